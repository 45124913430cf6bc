/*
 * Runs the transfer screen. It shows the payee's name and avatar, collects an amount and a note,
 * and asks for a six-digit transaction password in a centred popup before passing the transfer to
 * the presenter. The presenter comes from createPresenter and is reached through mPresenter. It
 * can read the payee id, amount and note through the contract getters and reports back through the
 * onReturn callbacks and isNumNull. The popup is built once in initView and reused for every
 * attempt, with the entered password held in mPasswordContent between input and confirmation.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.login.contract.TransferAccountContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.TransferAccountPresenter;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

public class TransferAccountsActivity extends BaseMvpActivity<TransferAccountContract.IView, TransferAccountPresenter> implements TransferAccountContract.IView {

    @BindView(R.id.ed_transfer_num)
    EditText mEdTransferNum;
    @BindView(R.id.ed_transfer_explain)
    EditText mEdTransferExplain;
    @BindView(R.id.tv_transfer_account)
    TextView mTvTransferAccount;

    @BindView(R.id.iv_user_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_user_name)
    TextView mTvName;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    /**
     * Built in showSelectPopupWindow; the transfer button's handler expects it to exist already.
     */
    private CustomPopupWindow popWindow;
    private View contentView;
    /**
     * Replaced in initView by the USERID extra, which getStringExtra returns as null if the
     * starting intent lacks it.
     */
    private String mUserId = "";
    /**
     * Holds only an entry reported as finished by the split input. It is reset to empty after each
     * confirm or cancel, so a reopened popup starts blank.
     */
    private String mPasswordContent = "";

    /**
     * The payee id travels as the USERID extra that initView reads back.
     */
    public static void launch(Context context, String userId) {
        Intent mIntent = new Intent(context, TransferAccountsActivity.class);
        mIntent.putExtra("USERID", userId);
        context.startActivity(mIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    @Override
    protected void initView() {
        tv_middle.setText("转账");
        mUserId = getIntent().getStringExtra("USERID");

        showSelectPopupWindow();

    }

    @Override
    protected void requestServer() {
        mPresenter.getPersonInfo();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvTransferAccount.setOnClickListener(this);
    }

    @Override
    protected TransferAccountPresenter createPresenter() {
        return new TransferAccountPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_transfer_account:
                // Only opens the password popup; the transfer itself starts from the popup's
                // confirm button.
                popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    public void onReturnTransferAccountSuccess(BaseStringBean obj) {
        showMsg("转账成功");
        finish();
    }

    @Override
    public void onReturnPersonInfoSuccess(PersonInfoBean data) {
        // Name and avatar are filled only when the inner payload is present; otherwise the
        // layout's defaults stay.
        if (CheckUtils.isNotNull(data.data)) {
            mTvName.setText(data.data.nickName);
            GlideUtils.loadHeadImage(this, data.data.avatar, mIvHead);
        }
    }


    @Override
    public String getUserId_2() {
        return mUserId;
    }

    @Override
    public String getNum() {
        // Trimmed, so an amount typed as " 10 " is returned as "10".
        return mEdTransferNum.getText().toString().trim();
    }

    @Override
    public String getExplain() {
        return mEdTransferExplain.getText().toString().trim();
    }

    @Override
    public void isNumNull() {
        showMsg("请输入转账数额");
    }

    private void showSelectPopupWindow() {

        contentView = LayoutInflater.from(this).inflate(R.layout.input_pay_password, null);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mTvConfig = contentView.findViewById(R.id.tv_pay_config);
        SplitEditTextView splitEditTextView = contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {

            @Override
            public void onInputFinished(String text) {
                // Only this callback writes the buffer, so values reported through onInputChanged
                // are never stored.
                mPasswordContent = text;
            }

            @Override
            public void onInputChanged(String text) {
                super.onInputChanged(text);

            }
        });
        mTvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts exactly six characters. An empty buffer or a five-character entry shows
                // the six-digit prompt and leaves the popup open.
                if (com.obnedex.fyvideo.main.old.utils.CheckUtils.isNotNull(mPasswordContent) && mPasswordContent.length() == 6) {
                    if (popWindow != null) {
                        // Only the password is passed here; the presenter can get the payee,
                        // amount and note from the getters. The field and buffer are cleared right
                        // after, so the next attempt starts empty.
                        mPresenter.getTransferAccount(mPasswordContent);
                        popWindow.dismiss();
                        splitEditTextView.setText("");
                        mPasswordContent = "";
                    }
                } else {
                    showMsg("请输入6位交易密码");
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                    popWindow.dismiss();
                }
            }
        });

        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this) - ViewUtils.dp2px(this, 60), (ViewUtils.getHeight(this) / 3) + 50)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }
}
