/*
 * Gson maps a payment response into an errCode/errMsg envelope and a DataBean describing the
 * order, with a nested ExpendBean carrying pay_info. Each field is bound by its @SerializedName
 * key, so Java names can change freely but the annotation strings must match the incoming JSON
 * keys.
 */
package com.obnedex.fyvideo.main.bean;

import com.google.gson.annotations.SerializedName;

public class FaceRecognitionPayBean {

  @SerializedName("data")
  public DataBean data;
  @SerializedName("errCode")
  public String errCode;
  @SerializedName("errMsg")
  public String errMsg;

  public static class DataBean {

    @SerializedName("app_id")
    public String app_id;
    @SerializedName("created_time")
    public String created_time;
    @SerializedName("expend")
    public ExpendBean expend;
    @SerializedName("id")
    public String id;
    @SerializedName("object")
    public String object;
    @SerializedName("order_no")
    public String order_no;
    @SerializedName("party_order_id")
    public String party_order_id;
    /**
     * Held as a string like every field here, so callers must parse it before doing any
     * arithmetic.
     */
    @SerializedName("pay_amt")
    public String pay_amt;
    @SerializedName("pay_channel")
    public String pay_channel;
    @SerializedName("prod_mode")
    public String prod_mode;
    @SerializedName("query_url")
    public String query_url;
    @SerializedName("status")
    public String status;

    public static class ExpendBean {

      @SerializedName("pay_info")
      public String pay_info;
    }
  }
}
