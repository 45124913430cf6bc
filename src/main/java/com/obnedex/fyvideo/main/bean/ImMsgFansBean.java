/*
 * fastjson maps one fan-message record through annotated getter/setter pairs onto m-prefixed
 * private fields, covering id, uid, addtime, the attention flag and a nested UserBean under
 * userInfo.
 */
package com.obnedex.fyvideo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obnedex.common.bean.UserBean;

public class ImMsgFansBean {

  private String mId;
  private String mUid;
  private String mAddtime;
  private int mAttention;
  private UserBean mUserBean;

  @JSONField(name = "id")
  public String getId() {
    return mId;
  }

  @JSONField(name = "id")
  public void setId(String id) {
    this.mId = id;
  }

  @JSONField(name = "uid")
  public String getUid() {
    return mUid;
  }

  @JSONField(name = "uid")
  public void setUid(String uid) {
    this.mUid = uid;
  }

  @JSONField(name = "addtime")
  public String getAddtime() {
    return mAddtime;
  }

  @JSONField(name = "addtime")
  public void setAddtime(String addtime) {
    this.mAddtime = addtime;
  }

  /**
   * Both accessors carry the isattention key; changing one without the other makes serialization
   * and parsing use different names.
   */
  @JSONField(name = "isattention")
  public int getAttention() {
    return mAttention;
  }

  @JSONField(name = "isattention")
  public void setAttention(int attention) {
    this.mAttention = attention;
  }

  /**
   * The nested userInfo object is parsed into the shared UserBean type.
   */
  @JSONField(name = "userInfo")
  public UserBean getUserBean() {
    return mUserBean;
  }

  @JSONField(name = "userInfo")
  public void setUserBean(UserBean userBean) {
    this.mUserBean = userBean;
  }

}
