/*
 * Callbacks for a chosen slider position and for a search request.
 */
package com.obnedex.fyvideo.main.old.listener;

public interface SliderBarListener {
    public void silderbarCallback(int position);

    void searchCallback();
}
