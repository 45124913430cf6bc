/*
 * Shows the number of fruits needed to open live streaming, and collects a six-digit trade
 * password in a popup before asking the presenter to pay. initView builds the popup, and onClick
 * relies on popWindow and contentView being set by then. requestServer fetches the price directly
 * through HttpHelper, not through the presenter. The password is stored in mPasswordContent when
 * the split input reports completion, and it is cleared together with the input whenever the popup
 * is confirmed or cancelled.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpFragment;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;
import com.obnedex.fyvideo.main.old.bean.VipChannelBean;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonChannelContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.CommonChannelPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

import java.util.HashMap;

public class VipChannelFragment extends BaseMvpFragment<CommonChannelContract.IView, CommonChannelPresenter> implements CommonChannelContract.IView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_to_pay_gz)
    TextView mTvToPay;
    /**
     * Holds the password only after the input reports it finished. Otherwise it is empty, which
     * the confirm button rejects.
     */
    private String mPasswordContent = "";
    /**
     * The popup's layout, also used as the anchor passed to showAtLocation.
     */
    private View contentView;
    /**
     * Built in showSelectPopupWindow, and null until initView has run.
     */
    private CustomPopupWindow popWindow;

    public static VipChannelFragment newInstance() {
        VipChannelFragment fragment = new VipChannelFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // The popup is built up front so the pay button can show it straight away.
        showSelectPopupWindow();
    }

    @Override
    protected void requestServer() {
        getOpenLiveFruitNum();
    }

    @Override
    protected void setListener() {
        mTvToPay.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_view;
    }

    @Override
    protected CommonChannelPresenter createPresenter() {
        return new CommonChannelPresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the pay button is registered with this listener in setListener.
        if (id == R.id.tv_to_pay_gz) {

            popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);   // 在屏幕中央显示密码输入窗口
        }
    }

    private void showSelectPopupWindow() {
        // Inflated without a parent because the popup window, not the fragment layout, hosts it.
        contentView = LayoutInflater.from(context).inflate(R.layout.input_pay_password, null);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = contentView.findViewById(R.id.tv_pay_config);


        SplitEditTextView splitEditTextView = (SplitEditTextView) contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {

            @Override
            public void onInputFinished(String result) {
                // Only completed input is stored. onInputChanged does not touch the field, so
                // partly typed digits never reach the confirm check.
                mPasswordContent = result;
            }

            @Override
            public void onInputChanged(String result) {
                super.onInputChanged(result);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires exactly six characters. Five digits show the prompt, and six go to the
                // presenter.
                if (CheckUtils.isNotNull(mPasswordContent) &&
                        mPasswordContent.length() == 6) {
                    if (popWindow != null) {
                        // After sending, the popup closes and both the input and the stored
                        // password reset, so reopening starts blank.
                        mPresenter.toPayOpenLive(mPasswordContent);
                        popWindow.dismiss();
                        splitEditTextView.setText("");
                        mPasswordContent = ""; // 密码置空

                    }
                } else {
                    showMsg("请输入6位交易密码");
                }
            }
        });
        // 设置按钮点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    splitEditTextView.setText("");
                    mPasswordContent = ""; // 密码置空
                    popWindow.dismiss();
                }
            }
        });
        // Sized from ViewUtils. If getWidth returns 1080 and dp2px(60) returns 180, the width is
        // 900. A getHeight of 1920 gives 640 + 50 = 690 in height.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(context)
                // 设置外部布局
                .setView(contentView)
                // 设置焦点
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(context) - ViewUtils.dp2px(context, 60), ViewUtils.getHeight(context) / 3 + 50)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)    // 自定义PopWindow显示的动画效果
                .create();

    }

    @Override
    public void onReturnVipChannelJurisdiction(VipChannelBean bean) {

    }

    @Override
    public void onReturnToPayOpenLive(BaseStringBean bean) {

    }

    @Override
    public void onReturnCommonChannelListSuccess(CommonChannelBean bean) {

    }

    public void getOpenLiveFruitNum() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks the server for the amount configured under this fixed code key.
        map.put("code", "OPEN_VIP_ANCHOR_AMOUNT");
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_LIVE_NUM, map, VipChannelBean.class, new ICallBack<VipChannelBean>() {
            @Override
            public void onSuccess(VipChannelBean bean) {
                // The title changes only for errCode "200". Other codes and onFailed leave the
                // layout's existing text.
                if ("200".equals(bean.errCode)) {
                    // A blank value falls back to the string resource instead of showing an empty
                    // count.
                    if (CheckUtils.isNotNull(bean.data.value)) {
                        // 设置开通直播权限需要的果子数
                        mTvTitle.setText("开通直播需要支付" + bean.data.value + "个果子");

                    } else {
                        mTvTitle.setText(getResources().getString(R.string.live_jurisdiction));
                    }

                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }
}
