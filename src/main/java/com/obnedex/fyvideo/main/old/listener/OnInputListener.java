/*
 * Subclasses must handle the finished code, while overriding the per-change hook is optional
 * because it does nothing by default.
 */
package com.obnedex.fyvideo.main.old.listener;

/**
 * 输入时回调
 */
public abstract class OnInputListener {
    public void onInputChanged(String code) {

    }

    public abstract void onInputFinished(String code);
}
