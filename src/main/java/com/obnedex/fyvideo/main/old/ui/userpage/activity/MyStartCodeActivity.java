/*
 * Shows the signed-in user's avatar, name and signature from locally stored values, plus a QR code
 * built from data the presenter fetches. initView fills in the profile right away; requestServer
 * asks for the code data, and getMyStartCodeSuccess turns it into a bitmap with RQcode.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.MyStartCodeContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.MyStartCodePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.RQcode;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

/**
 * 我的扫一扫
 */

public class MyStartCodeActivity extends BaseMvpActivity<MyStartCodeContract.IView, MyStartCodePresenter>
        implements MyStartCodeContract.IView {


    /**
     * Named ll_back but bound to the iv_back image; onClick matches it by that id.
     */
    @BindView(R.id.iv_back)
    ImageView ll_back;

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;

    @BindView(R.id.tv_user_name)
    TextView mTvName;

    @BindView(R.id.tv_sign)
    TextView mTvSign;

    @BindView(R.id.iv_rqcode)
    ImageView mIvRqCode;


    public static void launch(Context context) {
        Intent intent = new Intent(context, MyStartCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_code;
    }

    @Override
    protected void initView() {
        // The profile comes from local storage rather than the request, so it shows before the
        // server answers.
        GlideUtils.loadHeadImage(this, Utils.getUserHead(this), mIvHead);
        mTvName.setText(Utils.getUserName(this));
        mTvSign.setText(Utils.getUserSign(this));

    }

    @Override
    protected void requestServer() {
        mPresenter.getMyStartCode();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected MyStartCodePresenter createPresenter() {
        return new MyStartCodePresenter();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getMyStartCodeSuccess(MyStartCodeBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // The QR payload is userId and codeType joined by a comma, e.g. userId 1024 and
            // codeType 2 give "1024,2"; no image is set while the response is null.
            mIvRqCode.setImageBitmap(RQcode.getRQcode(bean.data.userId + "," + bean.data.codeType));
        }
    }

}
