package com.obnedex.common.event;

/**
 * Posted when the session is no longer accepted or the user logs out.
 */
public class LoginInvalidEvent {
}
