package com.obnedex.fyvideo.main.old.listener;

/**
 * Posted with the text decoded from a QR code in a picked photo.
 */
public class ScanPhotoEvent {

    private String result;

    public ScanPhotoEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
