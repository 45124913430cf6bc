package com.obnedex.fyvideo.main.old.base;

import java.lang.ref.WeakReference;

/**
 * MVP base: the screen attaches itself as V in onCreate and detaches in onDestroy. The view is
 * held weakly, so a presenter callback arriving after detach finds getView() null.
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attach(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
