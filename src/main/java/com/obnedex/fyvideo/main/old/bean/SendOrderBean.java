/*
 * Groups an address object, an item list and an address id string.
 */
package com.obnedex.fyvideo.main.old.bean;

import java.util.ArrayList;

public class SendOrderBean {
    public AdderessBean address;
    public ArrayList<goods> list;
    public String address_id;
}
