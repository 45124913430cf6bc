/*
 * Display model for one ordered item; GoodTotalPrice is stored separately and nothing here derives
 * it from GoodUnitPrice and GoodNumber.
 */
package com.obnedex.fyvideo.main.old.bean;

import java.util.ArrayList;

public class EndOrderDataShowBean {
    public String GoodInageURL;//商品图片
    public String GoodName;//商品名称
    public String GoodUnitPrice;//商品单价
    public int GoodNumber;//数量
    public String GoodTotalPrice;//商品总价
    public  ArrayList<EndOrderAttrBean>EndOrderAttrBeanList;//定制的属性
    public ShowAdderessBean mShowAdderessBean;//收货地址
}
