/*
 * Flat Gson model of four strings whose Java names match the JSON keys username, date, content and
 * headurl.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class MessageBean {

    @SerializedName("username")
    public String username;
    @SerializedName("date")
    public String date;
    @SerializedName("content")
    public String content;
    @SerializedName("headurl")
    public String headurl;
}
