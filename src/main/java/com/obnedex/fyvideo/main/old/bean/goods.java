/*
 * Holder with defaults: distance, use_integral and user_coupon_id start at 0, remark starts empty
 * rather than null, order_form starts as an empty list, and goods_list is null until assigned.
 */
package com.obnedex.fyvideo.main.old.bean;

import java.util.ArrayList;

public class goods {
    public int mch_id;
    public int distance = 0;
    public String remark = "";

    public ArrayList<String> order_form = new ArrayList<>();
    public ArrayList<rootAttr> goods_list;
    public int use_integral = 0;
    public int user_coupon_id = 0;
}
