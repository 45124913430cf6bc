/*
 * Two callbacks, one fired on expanding and one on folding.
 */
package com.obnedex.fyvideo.main.old.listener;

public interface OnReadMoreClickListener {
    void onExpand();
    void onFold();
}
