/*
 * Lets the user edit their personal signature, prefilled from a "SIGN" extra when one is given.
 * Publishing calls the presenter's setSign; its callbacks either return the trimmed text to the
 * caller with result code 202 and close, or show a prompt through SignNull. getSign exposes the
 * trimmed field text, and the user-name parts of the shared contract are left empty.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.UserNameUpdateContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.UserNameUpdatePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

public class AutographUpdateActivity extends BaseMvpActivity<UserNameUpdateContract.IView, UserNameUpdatePresenter> implements UserNameUpdateContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ed_input_info)
    EditText mEdText;
    /**
     * Replaced in initView by the "SIGN" extra, which may be null; the isNotNull check then leaves
     * the field blank.
     */
    private String mSign="";

    /**
     * Adds no "SIGN" extra and uses startActivity, so a caller wanting prefill or the 202 result
     * must build its own intent and start this screen for a result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AutographUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("编辑个性签名");
        tv_right.setText("发布");
        mSign=getIntent().getStringExtra("SIGN");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        if(CheckUtils.isNotNull(mSign)){
            mEdText.setText(mSign);
        }
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected UserNameUpdatePresenter createPresenter() {
        return new UserNameUpdatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_autograph_update;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                mPresenter.setSign();
                break;
        }
    }

    /**
     * User-name members of the shared contract; this screen edits only the signature.
     */
    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void getUserNameSuccess(BaseStringBean bean) {

    }

    /**
     * Reads the field again rather than a stored copy, so the returned text is whatever is in the
     * field when the callback runs.
     */
    @Override
    public void getSignSuccess(BaseStringBean bean) {
        Intent intent = new Intent();
        intent.putExtra("SIGN", mEdText.getText().toString().trim());
        setResult(202, intent);
        finish();
    }

    @Override
    public String getSign() {
        return mEdText.getText().toString().trim();
    }

    @Override
    public void SignNull() {
        showMsg(getResources().getString(R.string.please_input_sign));
    }

    @Override
    public void UserNameNull() {

    }
}
