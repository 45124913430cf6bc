/*
 * Lets the user edit a nickname: initView sets the title bar and fills the text box from a
 * "USERNAME" intent extra, and setListener sends back and done taps to onClick. On done, the
 * trimmed text is length-checked and then mPresenter.setUserName is called, while getUserName
 * gives out that same trimmed text. getUserNameSuccess hands the trimmed name back to the caller
 * under "USERNAME" with result code 201 and closes the screen.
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

public class UserNameUpdateActivity extends BaseMvpActivity<UserNameUpdateContract.IView, UserNameUpdatePresenter>
        implements UserNameUpdateContract.IView {
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_page_tag)
    TextView mTvTag;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ed_input_info)
    EditText mEdText;
    private String mUserName="";
    /**
     * Starts the screen with no extras, so the text box opens empty; a caller that wants the
     * current name filled in must put a "USERNAME" string extra itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserNameUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {;
        tv_middle.setText("修改昵称");
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        mUserName = getIntent().getStringExtra("USERNAME");
        if(CheckUtils.isNotNull(mUserName)){
            mEdText.setText(mUserName);
        }
    }

    @Override
    protected void setListener() {
        // Both views share this activity as their listener, so onClick tells them apart by view
        // id.
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
    }


    @Override
    protected UserNameUpdatePresenter createPresenter() {
        return new UserNameUpdatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_username_update;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // Characters are counted after trimming: a 30-character name goes on to the
                // presenter, while 31 shows the message and returns without any request.
                if(mEdText.getText().toString().trim().length()>30){
                    showMsg("请输入15位内的字符昵称");
                    return;
                }
                mPresenter.setUserName();
                break;
        }
    }

    @Override
    public void getUserNameSuccess(BaseStringBean baseStringBean) {
        Intent intent = new Intent();
        intent.putExtra("USERNAME",mEdText.getText().toString().trim());
        // The caller must match result code 201 in onActivityResult to read the new name from the
        // "USERNAME" extra.
        setResult(201,intent);
        finish();
    }

    @Override
    public void getSignSuccess(BaseStringBean baseStringBean) {

    }

    @Override
    public String getUserName() {
        return mEdText.getText().toString().trim();
    }

    @Override
    public String getSign() {
        return null;
    }

    @Override
    public void UserNameNull() {
        showMsg(getResources().getString(R.string.please_input_username));
    }

    @Override
    public void SignNull() {

    }
}
