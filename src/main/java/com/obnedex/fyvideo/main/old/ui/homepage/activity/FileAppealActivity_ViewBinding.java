/*
 * Binds the ten views that FileAppealActivity marks with BindView to their layout ids, and nulls
 * them in unbind. The activity's click and commit code expects these fields to be set before it
 * runs. After unbind, any later use of the fields meets null.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.LinesEditView;

public class FileAppealActivity_ViewBinding implements Unbinder {
  private FileAppealActivity target;

  @UiThread
  public FileAppealActivity_ViewBinding(FileAppealActivity target) {
    // Searches the whole window via its decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileAppealActivity_ViewBinding(FileAppealActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, and the quoted field name
    // goes into that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_type, "field 'mIvSelect'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_pictrue, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'mIvAdd'", ImageView.class);
    target.mLinesEditView = Utils.findRequiredViewAsType(source, R.id.led_unbunding_explain, "field 'mLinesEditView'", LinesEditView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_appeal_phone, "field 'mEdPhone'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_appeal_type, "field 'mTvType'", TextView.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rl_appeal_type, "field 'mRlType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileAppealActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mIvSelect = null;
    target.mRecyclerView = null;
    target.mIvAdd = null;
    target.mLinesEditView = null;
    target.mEdPhone = null;
    target.mTvCommit = null;
    target.mTvType = null;
    target.mRlType = null;
  }
}
