/*
 * Lets the user enter an FY number and submit it as their ID through SettingUidPresenter, which
 * this activity serves as the contract view through getUid, isNull and onReturnUpdateUidSuccess.
 * The launch extras prefill the input with the current number. Tapping the submit icon first shows
 * a confirmation dialog, and only confirming calls UpdateUid. On a successful result an
 * UpdateUserInfoEvent is posted and the screen closes.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.SettingUidContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.SettingUidPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置id
 */
public class SettingUidActivity extends BaseMvpActivity<SettingUidContract.IView, SettingUidPresenter>
      implements SettingUidContract.IView {

  @BindView(R.id.ll_back)
  LinearLayout ll_back;
  @BindView(R.id.tv_middle)
  TextView tv_middle;
  @BindView(R.id.iv_set_uid)
  ImageView mIvSetUid;
  @BindView(R.id.ed_input_uid)
  EditText mEdInput;

  private String mSetUiNum = "";
  private String mFyNO = "";

  /**
   * initView reads both extras back under the same keys; only FYNO affects what is shown, by
   * prefilling the input.
   */
  public static void launch(Context context, String setNum, String fyNo) {
    Intent intent = new Intent(context, SettingUidActivity.class);
    intent.putExtra("SETNUM", setNum);
    intent.putExtra("FYNO", fyNo);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_set_id_view;
  }

  @Override
  protected void initView() {
    tv_middle.setText("设置FY号");
    mFyNO = getIntent().getStringExtra("FYNO");
    mSetUiNum = getIntent().getStringExtra("SETNUM");
    if (CheckUtils.isNotNull(mFyNO)) {
      mEdInput.setText(mFyNO);
      // Puts the cursor at the end so that typing continues after the existing number.
      mEdInput.setSelection(mFyNO.length());
    }
  }

  @Override
  protected void setListener() {
    ll_back.setOnClickListener(this);
    mIvSetUid.setOnClickListener(this);
  }

  @Override
  protected SettingUidPresenter createPresenter() {
    return new SettingUidPresenter();
  }

  @Override
  protected void requestServer() {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_set_uid:
        // No request is sent until the user confirms this dialog.
        DialogUitl.setDialog(SettingUidActivity.this, "ID变更后无法再次修改", "温馨提示", "",
              new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                  // mPresenter is the instance returned by createPresenter.
                  mPresenter.UpdateUid();
                }
              });
        break;
      case R.id.ll_back:
        finish();
        break;
    }
  }

  private void showTipDialog() {
    DialogUitl.setDialog(this, "开通VIP可变更用户FY号", "温馨提示", "去开通", new DialogUitl.SimpleCallback() {
      @Override
      public void onConfirmClick(Dialog dialog, String content) {
        // Confirming dismisses the dialog and also closes this screen.
        dialog.dismiss();
        finish();
      }
    });
  }

  @Override
  public void onReturnUpdateUidSuccess(BaseStringBean data) {
    // The event is posted and the screen closed only when CheckUtils.isNotNull accepts the
    // response; otherwise the screen stays open.
    if (CheckUtils.isNotNull(data)) {
      EventBus.getDefault().post(new UpdateUserInfoEvent(true));
      finish();
    }
  }

  @Override
  public String getUid() {
    // Trimmed, so input made only of spaces reaches the presenter as an empty string.
    return mEdInput.getText().toString().trim();
  }

  @Override
  public void isNull() {
    showMsg("请输入您的FY号ID");
  }
}
