package com.obnedex.fyvideo.main.old.bean;

/**
 * The int passed in is never changed afterwards and is read back by getPlayOrPause.
 */
public class PauseVideoEvent {

    /**
     * The Play or pause page.
     */
    private int playOrPausePage;


    /**
     * Instantiates a new Pause video event.
     *
     * @param playOrPause the play or pause
     */
    public PauseVideoEvent(int playOrPause) {

        this.playOrPausePage = playOrPause;
    }

    /**
     * Gets play or pause.
     *
     * @return the play or pause
     */
    public int getPlayOrPause() {

        return playOrPausePage;
    }
}
