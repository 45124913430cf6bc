/*
 * Fills the activity's bound view fields by finding each id under a root view, and on unbind sets
 * those fields back to null.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name is used in that error message.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mRlAutograph = Utils.findRequiredViewAsType(source, R.id.rl_user_autograph, "field 'mRlAutograph'", RelativeLayout.class);
    target.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    target.mIvhead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvhead'", CircleImageView.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rl_info_sex, "field 'mRlSex'", RelativeLayout.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_info_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_info_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'mTvAddress'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvSign'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvPendant = Utils.findRequiredViewAsType(source, R.id.iv_pendant, "field 'mIvPendant'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops this activity's references to the views once binding ends.
    target.ll_back = null;
    target.tv_middle = null;
    target.mRlAutograph = null;
    target.mRlUsername = null;
    target.mIvhead = null;
    target.mRlSex = null;
    target.mRlBirthday = null;
    target.mRlAddress = null;
    target.mTvAddress = null;
    target.mTvBirthday = null;
    target.mTvSex = null;
    target.mTvSign = null;
    target.mTvUserId = null;
    target.mTvUserName = null;
    target.mIvPendant = null;
  }
}
