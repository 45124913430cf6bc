package com.obnedex.common;

/**
 * EventBus message carrying one int code (see EventMsg).
 */
public class BaseEventBus {

    public int msgCode;

    public BaseEventBus(int msgCode) {
        this.msgCode = msgCode;
    }
}
