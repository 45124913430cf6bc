/*
 * Goods record filled by fastjson and passed between components as a Parcelable. The parcel
 * constructor reads the nine fields in exactly the order writeToParcel writes them, so a field
 * that is added or moved must change in both places. Prices are kept as the strings received
 * rather than as numbers.
 */
package com.obnedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Goods linked to videos (getGoodsInfo, getGoodsRecord, getShopDetail lists).
 */
public class GoodsBean implements Parcelable {

    private String id;
    private String uid;
    private String name;
    private String thumb;
    private String des;
    private String price;
    /**
     * Maps the JSON key old_price onto this field.
     */
    @JSONField(name = "old_price")
    private String oldPrice;
    private String href;
    private int status;

    /**
     * The no-argument constructor lets fastjson create an instance before it fills the fields.
     */
    public GoodsBean() {
    }

    /**
     * Reads must follow writeToParcel exactly: seven strings, then the old price and href, then
     * the status int last.
     */
    protected GoodsBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        name = in.readString();
        thumb = in.readString();
        des = in.readString();
        price = in.readString();
        oldPrice = in.readString();
        href = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(des);
        dest.writeString(price);
        dest.writeString(oldPrice);
        dest.writeString(href);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * Parcelable needs a public static CREATOR, which is used to rebuild the object and to size
     * arrays of it.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
