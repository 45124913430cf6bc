/*
 * Fills the Me tab's header from the user-info request and sends its three buttons to other
 * screens. init finds the views and sets a default avatar, which stays while logged out or until
 * an avatar loads. loadData asks for the info only when logged in and, on a 200 answer with data,
 * writes the avatar, name, number and signature. A failed or non-200 answer leaves whatever was
 * shown before.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyWalletActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.HashMap;

/**
 * "Me" tab: the logged-in user's avatar, name, FY number and signature (GET_USER_INFO, read again
 * each time the tab is shown), with entries to edit the profile, open my home page and my wallet.
 */
public class MainMeViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    private ImageView mAvatar;
    private TextView mName;
    private TextView mIdVal;
    private TextView mSign;

    public MainMeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    @Override
    public void init() {
        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mIdVal = findViewById(R.id.id_val);
        mSign = findViewById(R.id.sign);
        // Default head until a loaded avatar replaces it; an answer with an empty avatar URL keeps
        // it.
        mAvatar.setImageResource(R.mipmap.default_head);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_wallet).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (!CommonAppConfig.getInstance().isLogin()) {
            // Logged out: no request is made and the views keep their current content.
            return;
        }
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, new HashMap<String, Object>(), UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // errCode is compared as a string; any other code, or missing data, changes
                // nothing.
                if ("200".equals(bean.errCode) && bean.data != null) {
                    if (!TextUtils.isEmpty(bean.data.avatar)) {
                        GlideUtils.loadHeadImage(mContext, bean.data.avatar, mAvatar);
                    }
                    mName.setText(bean.data.nickName);
                    // Falls back to the user id when the FY number is empty.
                    mIdVal.setText("FY\u53f7:" + (TextUtils.isEmpty(bean.data.fyNo) ? bean.data.userId : bean.data.fyNo));
                    // An empty signature shows a hint string instead.
                    mSign.setText(TextUtils.isEmpty(bean.data.sign) ? mContext.getString(R.string.main_me_sign_hint) : bean.data.sign);
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_edit) {
            UserInfoActivity.launch(mContext);
        } else if (id == R.id.btn_home) {
            // Opens the home page of the logged-in user's own uid.
            RouteUtil.forwardUserHome(CommonAppConfig.getInstance().getUid());
        } else if (id == R.id.btn_wallet) {
            MyWalletActivity.launch(mContext);
        }
    }
}
