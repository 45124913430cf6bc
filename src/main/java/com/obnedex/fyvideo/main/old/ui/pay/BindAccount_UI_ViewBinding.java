/*
 * Connects the bank binding screen's fields to their views and clears them again. One constructor
 * searches the activity's decor view and the other searches a given view. Each field is looked up
 * by its id and cast to the declared type. unbind sets every field to null and can be called only
 * once.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.BandCardEditText;
import com.obnedex.fyvideo.R;

public class BindAccount_UI_ViewBinding implements Unbinder {
  private BindAccount_UI target;

  /**
   * Uses the whole window's decor view as the search root.
   */
  public BindAccount_UI_ViewBinding(BindAccount_UI target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccount_UI_ViewBinding(BindAccount_UI target, View source) {
    this.target = target;

    // Each lookup takes a field name, used in the error reported when the id is missing or the
    // view has the wrong type.
    target.mBuDingBankText = Utils.findRequiredViewAsType(source, R.id.mBuDingBankText, "field 'mBuDingBankText'", TextView.class);
    target.mBandCardEditText = Utils.findRequiredViewAsType(source, R.id.mBandCardEditText, "field 'mBandCardEditText'", BandCardEditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.mBankName, "field 'mBankName'", TextView.class);
    target.mBankCode = Utils.findRequiredViewAsType(source, R.id.mBankCode, "field 'mBankCode'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", TextView.class);
    target.mEndEvent = Utils.findRequiredViewAsType(source, R.id.mEndEvent, "field 'mEndEvent'", TextView.class);
    target.mBankUserName = Utils.findRequiredViewAsType(source, R.id.mBankUserName, "field 'mBankUserName'", EditText.class);
    target.mBenkLog = Utils.findRequiredViewAsType(source, R.id.mBenkLog, "field 'mBenkLog'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.mUUID = Utils.findRequiredViewAsType(source, R.id.mUUID, "field 'mUUID'", EditText.class);
    target.mBankTelNumber = Utils.findRequiredViewAsType(source, R.id.mBankTelNumber, "field 'mBankTelNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    BindAccount_UI target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuDingBankText = null;
    target.mBandCardEditText = null;
    target.mBankName = null;
    target.mBankCode = null;
    target.mCode = null;
    target.mEndEvent = null;
    target.mBankUserName = null;
    target.mBenkLog = null;
    target.btn_back = null;
    target.mUUID = null;
    target.mBankTelNumber = null;
  }
}
