/*
 * Shows a full-width bottom dialog with a payment amount and bank card details from a QuickSBean,
 * and forwards two actions to a MyCCOnClickListener. The four-argument constructor inflates the
 * layout, looks up the text views, wires the two click handlers and fills the views through
 * initViewData before setting the content view.
 */
package com.obnedex.fyvideo.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;

public class PayVerifiedDialog extends Dialog {

  public TextView mPaymentAmount;
  public TextView mBankUserName;
  public TextView mUUID;
  public TextView mBankAccountNumber;
  public TextView mBankName;
  public TextView mBankTelNumber;
  public TextView mBankCode;
  public TextView mCode;

  public PayVerifiedDialog(Context context) {
    super(context);
  }

  protected PayVerifiedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public PayVerifiedDialog(Context context, int themeResId, MyCCOnClickListener myCCOnClickListener, PayTypeAnyBean.QuickSBean openBlank,String amount) {
    super(context, themeResId);
    View view = getLayoutInflater().inflate(R.layout.dialog_verifled_pay, null);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    mPaymentAmount = view.findViewById(R.id.mPaymentAmount);
    mBankUserName = view.findViewById(R.id.mBankUserName);
    mUUID = view.findViewById(R.id.mUUID);
    mBankAccountNumber = view.findViewById(R.id.mBankAccountNumber);
    mBankName = view.findViewById(R.id.mBankName);
    mBankTelNumber = view.findViewById(R.id.mBankTelNumber);
    mBankCode = view.findViewById(R.id.mBankCode);
    mCode = view.findViewById(R.id.mCode);
    // Code 1 carries mBankCode's text as read at click time, so it reflects whatever the view
    // holds when tapped.
    view.findViewById(R.id.mPayVEndPay).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        myCCOnClickListener.click(1,mBankCode.getText().toString());
      }
    });

    // Tapping the mCode view sends code 2 with an empty string.
    mCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        myCCOnClickListener.click(2,"");
      }
    });
    // Must follow the findViewById calls above, since initViewData writes into those fields.
    initViewData(openBlank,amount);
    super.setContentView(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = getWindow();
    win.setGravity(Gravity.BOTTOM);
    WindowManager manager = win.getWindowManager();
    Display display = manager.getDefaultDisplay();
    WindowManager.LayoutParams params = win.getAttributes();
    // Only the width is forced to the display width; the height stays as the theme or layout gives
    // it.
    params.width = display.getWidth();
    win.setAttributes(params);
  }

  /**
   * Copies holder name, id card, card number, bank name and phone from the bean; mBankCode and
   * mCode are left untouched here.
   */
  public void initViewData(PayTypeAnyBean.QuickSBean openBlankBean,String amount) {
      mPaymentAmount.setText(amount);
      mBankUserName.setText(openBlankBean.userName);
      mUUID.setText(openBlankBean.idCard);
      mBankAccountNumber.setText(openBlankBean.cardNo);
      mBankName.setText(openBlankBean.bankName);
      mBankTelNumber.setText(openBlankBean.mobile);
  }

}
