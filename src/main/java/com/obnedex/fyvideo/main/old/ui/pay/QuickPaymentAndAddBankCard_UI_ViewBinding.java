/*
 * Connects each view field of the activity to its view in the layout, by looking up the view's id
 * under a root view and checking it has the expected type. unbind sets every field back to null.
 * Each field must keep the same name and type as its view, or the lookup fails.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class QuickPaymentAndAddBankCard_UI_ViewBinding implements Unbinder {
  private QuickPaymentAndAddBankCard_UI target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * runs.
   */
  public QuickPaymentAndAddBankCard_UI_ViewBinding(QuickPaymentAndAddBankCard_UI target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickPaymentAndAddBankCard_UI_ViewBinding(QuickPaymentAndAddBankCard_UI target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view is of another type.
    target.mBankUserName = Utils.findRequiredViewAsType(source, R.id.mBankUserName, "field 'mBankUserName'", EditText.class);
    target.mUUID = Utils.findRequiredViewAsType(source, R.id.mUUID, "field 'mUUID'", EditText.class);
    target.mBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.mBankAccountNumber, "field 'mBankAccountNumber'", EditText.class);
    target.mBankTelNumber = Utils.findRequiredViewAsType(source, R.id.mBankTelNumber, "field 'mBankTelNumber'", EditText.class);
    target.mBankCode = Utils.findRequiredViewAsType(source, R.id.mBankCode, "field 'mBankCode'", EditText.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.mFrom, "field 'mFrom'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.mBankName, "field 'mBankName'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", TextView.class);
    target.mPaymentAmount = Utils.findRequiredViewAsType(source, R.id.mPaymentAmount, "field 'mPaymentAmount'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.mPaymentAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.mPaymentAmountLinearLayout, "field 'mPaymentAmountLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuickPaymentAndAddBankCard_UI target = this.target;
    // A second call throws. The target is dropped first so that the activity and its views are no
    // longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankUserName = null;
    target.mUUID = null;
    target.mBankAccountNumber = null;
    target.mBankTelNumber = null;
    target.mBankCode = null;
    target.mFrom = null;
    target.btn_back = null;
    target.mBankName = null;
    target.mCode = null;
    target.mPaymentAmount = null;
    target.titleView = null;
    target.mPaymentAmountLinearLayout = null;
  }
}
