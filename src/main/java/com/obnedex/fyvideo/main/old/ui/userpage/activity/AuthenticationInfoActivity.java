/*
 * Shows a read-only view of certification details. requestServer asks the presenter for them, and
 * OnReturnAuthenticationInfoSuccess writes the name, region, id number and certificate type into
 * the annotated views. Back closes the screen, and the service row opens JXInitActivity.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jxccp.ui.view.JXInitActivity;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AuthenticationInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.AuthenticationInfoContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.AuthenticationInfoPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

public class AuthenticationInfoActivity extends BaseMvpActivity<AuthenticationInfoContract.IView, AuthenticationInfoPresenter> implements AuthenticationInfoContract.IView {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AuthenticationInfoActivity.class));
    }

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.mService)
    TextView mService;


    @Override
    protected void initView() {
        tv_middle.setText("认证信息");
    }

    @Override
    protected void requestServer() {
        // The reply comes back through OnReturnAuthenticationInfoSuccess below.
        mPresenter.getAuthenticationInfo();
    }

    @Override
    protected void setListener() {
        // Both rows route to this activity's onClick.
        ll_back.setOnClickListener(this);
        mService.setOnClickListener(this);
    }

    @Override
    protected AuthenticationInfoPresenter createPresenter() {
        return new AuthenticationInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.mService:
                // Opens JXInitActivity with no extras; this screen stays on the back stack beneath
                // it.
                startActivity(new Intent(this, JXInitActivity.class));
                break;
        }
    }

    @Override
    public void OnReturnAuthenticationInfoSuccess(AuthenticationInfoBean response) {
        // Only a non-null response is shown. Province, city and district are joined with single
        // spaces, for example "P C D".
        if (CheckUtils.isNotNull(response)) {
            mTvName.setText(response.data.userName);
            mTvAddress.setText(response.data.province + " " + response.data.city + " " + response.data.district);
            mTvIdCard.setText(response.data.idCard);
            mTvType.setText(response.data.certTypeName);
        }
    }
}
