/*
 * Plain holder of address, name and mobile strings, with no JSON key annotations.
 */
package com.obnedex.fyvideo.main.old.bean;

public class ShowAdderessBean {
    public String address;
    public String name;
    public String mobile;
}
