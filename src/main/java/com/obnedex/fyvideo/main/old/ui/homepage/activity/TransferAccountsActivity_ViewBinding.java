/*
 * Binds the transfer screen's seven view fields to views found by id and clears them on unbind.
 * These are the back button, title, amount and note inputs, transfer button, payee avatar and
 * payee name. The one-argument constructor searches the activity's decor view, while the
 * two-argument form accepts any root view.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class TransferAccountsActivity_ViewBinding implements Unbinder {
  private TransferAccountsActivity target;

  public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mEdTransferNum = Utils.findRequiredViewAsType(source, R.id.ed_transfer_num, "field 'mEdTransferNum'", EditText.class);
    target.mEdTransferExplain = Utils.findRequiredViewAsType(source, R.id.ed_transfer_explain, "field 'mEdTransferExplain'", EditText.class);
    target.mTvTransferAccount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_account, "field 'mTvTransferAccount'", TextView.class);
    // The view at iv_user_head must be a CircleImageView, or binding fails here.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws instead of running a second time.
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mEdTransferNum = null;
    target.mEdTransferExplain = null;
    target.mTvTransferAccount = null;
    target.mIvHead = null;
    target.mTvName = null;
  }
}
