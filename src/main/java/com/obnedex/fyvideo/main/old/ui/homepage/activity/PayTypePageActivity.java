/*
 * Shows the Alipay payment page for one order. launch packs the pay info, amount, amount type and
 * page type into the Intent. initView reads them back and stores the order number under
 * user/orderid. The pay button opens the Alipay client with the order's pay_info. When the type is
 * "2" the displayed amount is recomputed from a ratio the presenter returns; otherwise the passed
 * amount is shown. Every resume after the first, such as coming back from Alipay, asks the
 * presenter for the order state two seconds later, and a succeeded state clears the stored order
 * number.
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
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PayTypePageContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.PayTypePagePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

/**
 * 支付宝支付
 */
public class PayTypePageActivity extends BaseMvpActivity<PayTypePageContract.IView, PayTypePagePresenter> implements PayTypePageContract.IView {

    private PayInfoBean.PayInfo mBean;  // 支付宝支付信息

    /**
     * Amount passed in as text; it is formatted for display, or multiplied by the returned ratio
     * when the type is "2".
     */
    private String mNumCash;
    private String mType = "";

    /**
     * Chooses the ratio request for type "2": "0" calls getProportion, any other value calls
     * getFruitProportion.
     */
    private String mPageType = "";
    /**
     * Makes onResume skip the state query on the resume that follows creation, before the user has
     * had a chance to pay.
     */
    private boolean isFirst = true;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_pay)
    TextView mTvPay;     // 确认支付
    @BindView(R.id.tv_pay_cash)
    TextView mTvPayCash;

    public static void launch(Context context,PayInfoBean.PayInfo payInfo,String numCash,String type,String pageType) {
        Intent intent = new Intent(context, PayTypePageActivity.class);
        //添加要传递的参数，intent.putExtra(key, value);
        intent.putExtra("PAYINFO",payInfo);
        intent.putExtra("NUM",numCash);
        intent.putExtra("TYPE",type);
        intent.putExtra("PAGETYPE",pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            // Only an order id that is still stored, not yet cleared by a success, triggers the
            // query; the Handler posts to the main thread's looper after 2000 ms.
            String mOrderId = SPUtils.getData(this, "user", "orderid");
            if (CheckUtils.isNotNull(mOrderId)) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initView() {
        mBean = (PayInfoBean.PayInfo) getIntent().getSerializableExtra("PAYINFO");
        // Storing the order number here is what lets onResume query the state when the user comes
        // back from Alipay.
        SPUtils.keepDate(this, "user", "orderid", mBean.order_no);
        mNumCash = getIntent().getStringExtra("NUM");
        mType = getIntent().getStringExtra("TYPE");
        mPageType = getIntent().getStringExtra("PAGETYPE");

        // Type "2" leaves the amount to onReturnProportionSuccess. Other types show mNumCash with
        // the "0.00" pattern. A null or non-numeric value makes parseDouble throw, so the raw text
        // is shown instead.
        if (!"2".equals(mType)) {
            try {
                String numCash = CheckUtils.getDecimalFormat(Double.parseDouble(mNumCash), "0.00");
                mTvPayCash.setText(numCash);
            } catch (Exception e) {
                mTvPayCash.setText(mNumCash);
            }
        }
        tv_middle.setText("支付宝支付");
    }

    @Override
    protected void requestServer() {
        // The ratio is requested only when pay info arrived and the type is "2".
        if (CheckUtils.isNotNull(mBean) && "2".equals(mType)) {
            if ("0".equals(mPageType)) {
                mPresenter.getProportion();
            } else {
                mPresenter.getFruitProportion();
            }
        }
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_pay) {
            if (CheckUtils.isNotNull(mBean)) {  //调支付宝支付
                // If the Alipay app is not installed, a tip dialog is shown and nothing is
                // launched.
                if(!CommonAppConfig.isAppExist("com.eg.android.AlipayGphone")){
                    DialogUitl.showSimpleTipDialog(this,"您还未安装支付宝客户端,不能购买福币");
                    return;
                }
                //启动支付宝客户端，显示支付二维码界面
                String payUrl = "alipays://platformapi/startapp?saId=10000007&" + "qrcode=" +mBean.expend.pay_info;
                // pay_info is appended as-is as the qrcode parameter of the alipays: URI, and
                // ACTION_VIEW hands it to the app that handles that scheme.
                Intent intent =new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payUrl));
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onReturnPayTypeStateSuccess(PayStateSuccessBean bean) {
        // Only the "succeeded" status counts. Clearing the stored order id stops later resumes
        // from querying again, and the page closes once the dialog is confirmed. Any other status
        // leaves the id stored, so the next resume queries again.
        if (CheckUtils.isNotNull(bean.data.status) && "succeeded".equals(bean.data.status)) {    //支付成功
            SPUtils.keepDate(PayTypePageActivity.this, "user", "orderid", "");
            DialogUitl.outDialog(this, "您已经支付成功", "确定", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onReturnPayInfo(PayInfoBean bean) {

    }

    @Override
    public void onReturnProportionSuccess(ProportionBean bean) {
        if (CheckUtils.isNotNull(bean.data)) {
            String proportion = bean.data.paramValue + "";
            // The displayed amount is what Arith.mul returns for the passed amount and paramValue,
            // replacing the text set in initView.
            String cashContent = Arith.mul(mNumCash, proportion);
            mTvPayCash.setText(cashContent);
        }
    }
}
