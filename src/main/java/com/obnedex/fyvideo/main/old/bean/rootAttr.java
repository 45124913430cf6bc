/*
 * Holds ids, a num count and an attr list for one entry of goods.goods_list; attr starts null.
 */
package com.obnedex.fyvideo.main.old.bean;

import java.util.ArrayList;

public class rootAttr {
    public int id;
    public int cat_id;
    public int cart_id;
    public int goods_attr_id;
    public int num;
    public ArrayList<Attr> attr;
}
