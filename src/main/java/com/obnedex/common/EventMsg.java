/*
 * Holds a single integer event-code constant, RedMsg, set to 0x1.
 */
package com.obnedex.common;

public class EventMsg {
    public static final int RedMsg = 0x1;
}
