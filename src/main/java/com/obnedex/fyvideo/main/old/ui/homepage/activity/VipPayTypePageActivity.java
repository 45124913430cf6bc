/*
 * Shows the VIP price passed in the NUM extra and pays it through the Alipay app. Tapping pay asks
 * the presenter for order info. onReturnPayInfo then stores the order number in SPUtils under
 * user/orderid and opens Alipay by URI. When the user comes back, onResume waits two seconds and
 * asks the presenter for that order's state. A "succeeded" status clears the stored number and
 * shows a dialog; confirming it posts PaySuccessEvent, which VipHyActivity uses to refresh its VIP
 * data, and closes this screen.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.old.utils.Arith;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayStateSuccessBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PayTypePageContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.PayTypePagePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * vip 选择支付方式
 */
public class VipPayTypePageActivity extends BaseMvpActivity<PayTypePageContract.IView, PayTypePagePresenter> implements PayTypePageContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_pay_cash)
    TextView mTvPayCash;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /**
     * Price text from the NUM extra, and the base for the amount computed in
     * onReturnProportionSuccess.
     */
    private String mNumCash;

    public static void launch(Context context, String num) {
        Intent intent = new Intent(context, VipPayTypePageActivity.class);
        intent.putExtra("NUM", num);
        context.startActivity(intent);
    }

    /**
     * Skips the status check on the first onResume after creation, so only returning from another
     * screen, such as Alipay, triggers it.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            // An empty stored id, as written after a success, skips the check.
            String mOrderId = SPUtils.getData(this, "user", "orderid");
            if (CheckUtils.isNotNull(mOrderId)) {
                // The query runs two seconds after resuming, on a Handler bound to the main
                // thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPresenter.getPayTypeState(mOrderId);

                    }
                }, 2000);
            }
        }
        isFirst = false;
    }

    @Override
    protected void initView() {
        mNumCash = getIntent().getStringExtra("NUM");
        mTvPayCash.setText(mNumCash);
        tv_middle.setText("支付宝支付");
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
    }

    @Override
    protected PayTypePagePresenter createPresenter() {
        return new PayTypePagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay:
                // Only requests pay info here; the Alipay launch happens in onReturnPayInfo.
                mPresenter.getPayInfo();
                break;
        }
    }

    @Override
    public void onReturnPayTypeStateSuccess(PayStateSuccessBean bean) {
        // Any status other than "succeeded" does nothing, so the stored id stays and is checked
        // again on the next resume.
        if (CheckUtils.isNotNull(bean.data.status) && "succeeded".equals(bean.data.status)) {
            // Clearing the stored id stops later resumes from querying this order again.
            SPUtils.keepDate(this, "user", "orderid", "");
            DialogUitl.outDialog(this, "您已经支付成功", "确定", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    EventBus.getDefault().post(new PaySuccessEvent(true));
                    finish();
                }
            });
        }
    }

    @Override
    public void onReturnProportionSuccess(ProportionBean bean) {
        if (CheckUtils.isNotNull(bean.data)) {
            // The result of Arith.mul on mNumCash and paramValue replaces the shown price.
            String exchangeCash = Arith.mul(mNumCash, bean.data.paramValue + "");
            mTvPayCash.setText(exchangeCash);
        }
    }

    @Override
    public void onReturnPayInfo(PayInfoBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Without the Alipay package installed no order id is saved, so returning to this page
            // triggers no check.
            boolean appExist = CommonAppConfig.isAppExist("com.eg.android.AlipayGphone");
            if (!appExist) {
                DialogUitl.showSimpleTipDialog(this, "您还未安装支付宝客户端,不能购买福币");
            } else {
                // 保存订单号，返回页面时查询支付状态
                SPUtils.keepDate(this, "user", "orderid", bean.data.order_no);
                // pay_info is appended as the qrcode parameter of an alipays scheme URI, which the
                // VIEW intent hands to the Alipay app.
                String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.data.expend.pay_info;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(alipayqr);
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }
}
