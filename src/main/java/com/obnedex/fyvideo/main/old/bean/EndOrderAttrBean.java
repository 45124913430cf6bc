/*
 * Int id plus two separate fields, atter and Atter; Java names are case-sensitive.
 */
package com.obnedex.fyvideo.main.old.bean;

public class EndOrderAttrBean {
    public int id;
    public String atter;
    public String Atter;
}
