package com.obnedex.common.views;

/**
 * The first commit's input callback (fyvideo.main.old.listener.OnInputListener) under the name
 * the common module's callers import; SplitEditTextView takes either.
 */
public abstract class OnInputListener extends com.obnedex.fyvideo.main.old.listener.OnInputListener {
}
