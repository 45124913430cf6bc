package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page of a screen, not a View: the constructor inflates getLayoutId() for the parent and calls
 * init(), so subclasses must not give their fields initial values (they would overwrite what init set).
 * addToParent() attaches the page; subscribeActivityLifeCycle() calls onDestroy() when the activity
 * is destroyed; loadData() is called each time the page is shown.
 */
public abstract class AbsMainViewHolder {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    private boolean mShowed;
    private LifecycleEventObserver mLifecycleObserver;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected abstract int getLayoutId();

    public abstract void init();

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void subscribeActivityLifeCycle() {
        if (mContext instanceof LifecycleOwner && mLifecycleObserver == null) {
            mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        onDestroy();
                    }
                }
            };
            ((LifecycleOwner) mContext).getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    public void loadData() {
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public void release() {
    }

    public void onDestroy() {
        if (mContext instanceof LifecycleOwner && mLifecycleObserver != null) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(mLifecycleObserver);
            mLifecycleObserver = null;
        }
    }
}
