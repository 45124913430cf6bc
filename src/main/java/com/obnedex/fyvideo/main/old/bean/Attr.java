/*
 * Two int ids, both 0 until set, with no JSON annotations.
 */
package com.obnedex.fyvideo.main.old.bean;

public class Attr {
    public int attr_group_id;
    public int attr_id;
}
