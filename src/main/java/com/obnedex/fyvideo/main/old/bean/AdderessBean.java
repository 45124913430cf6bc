/*
 * Plain holder of three strings, id, name and mobile, each null until assigned.
 */
package com.obnedex.fyvideo.main.old.bean;

public class AdderessBean {
    public String id;
    public String name;
    public String mobile;
}
