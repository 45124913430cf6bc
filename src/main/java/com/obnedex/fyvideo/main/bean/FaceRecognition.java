/*
 * Gson maps a response into errCode and errMsg strings plus a nested PersonInfo holding a name and
 * value pair.
 */
package com.obnedex.fyvideo.main.bean;

import com.google.gson.annotations.SerializedName;

public class FaceRecognition {

  @SerializedName("errCode")
  public String errCode;
  @SerializedName("errMsg")
  public String errMsg;
  @SerializedName("data")
  public PersonInfo data;

  public static class PersonInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
  }
}
