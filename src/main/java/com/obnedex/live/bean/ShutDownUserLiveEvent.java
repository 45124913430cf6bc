/*
 * Event carrying a live id and a stream name, both public fields set by the constructor.
 */
package com.obnedex.live.bean;

public class ShutDownUserLiveEvent {
    public String stream;

    public ShutDownUserLiveEvent(String liveid, String stream) {
        this.LiveID = liveid;
        this.stream = stream;
    }

    public String LiveID;
}
