package com.obnedex.fyvideo.main.old.bean;

/*
 * The type Pay json bean.  支付实体类
 */
public class PayJsonBean {
    /**
     * The Rg id.
     */
    public String rgId;
    /**
     * The Rf id.
     */
    public String rfId;
    /**
     * The Num.
     */
    public String num;
    /**
     * The Pay way.
     */
    public String payWay;
    /**
     * The Type.
     */
    public String type;
}
