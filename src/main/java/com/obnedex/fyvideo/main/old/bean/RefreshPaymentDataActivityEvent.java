/*
 * Carries a single text message, stored in the public Message field.
 */
package com.obnedex.fyvideo.main.old.bean;

public class RefreshPaymentDataActivityEvent {

    public String Message;

    public RefreshPaymentDataActivityEvent(String message) {
        super();
        Message = message;
    }

}
