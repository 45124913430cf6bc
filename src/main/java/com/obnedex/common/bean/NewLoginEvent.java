package com.obnedex.common.bean;

/**
 * EventBus event with no payload.
 */
public class NewLoginEvent {
}
