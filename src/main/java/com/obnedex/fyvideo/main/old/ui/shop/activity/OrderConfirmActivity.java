/*
 * Shows an order summary built from two JSON strings in the intent, then submits the order and
 * polls until the order exists. initView decodes the display string into EndOrderDataShowBean to
 * fill the views. The pay button posts the send string unchanged as form_data. When the submit
 * reply has data, timeLoop polls the pay-data route with the returned queue_id and token every 3
 * s. A reply with a positive order id stops the timer, opens OrderPayActivity and finishes.
 * mTimer, countTimer and mOrderSuccessBean are shared by OkHttp callback threads, the Timer thread
 * and main-thread posts.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.OrderSuccessBean;
import com.obnedex.fyvideo.main.old.base.QOrderBean;
import com.obnedex.fyvideo.main.old.bean.EndOrderDataShowBean;
import com.obnedex.fyvideo.main.old.bean.SendOrderBean;
import com.obnedex.fyvideo.main.old.ui.shop.presenter.ShopRecordPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OrderConfirmActivity extends BaseMvpActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_order_name)
    TextView mTvName;
    @BindView(R.id.tv_order_phone)
    TextView mTvPhone;//电话
    @BindView(R.id.tv_order_address)
    TextView mTvAddress;//地址
    @BindView(R.id.iv_shopping_img)
    ImageView mIvShopImg;//商品图片
    @BindView(R.id.tv_order_shop_name)
    TextView mTvShopName;//商品名称
    @BindView(R.id.tv_order_shop_price)
    TextView mTvShopPrice;//商品单价
    @BindView(R.id.tv_order_shop_color)
    TextView mTvShopColor;//样式
    @BindView(R.id.tv_order_shop_num)
    TextView mTvShopNum;//件数
    @BindView(R.id.tv_real_spending)
    TextView mTvRealSpending;//实际花费
    @BindView(R.id.tv_now_pay)
    TextView mTvPay;//立即支付

    private EndOrderDataShowBean mEndOrderDataShowBean;
    private SendOrderBean mSendOrderBean;

    String mSendOrderData;
    String mShowOrderData;

    /**
     * At most one polling timer at a time. timeLoop cancels the previous one, and a found order, a
     * network failure, the tick limit and onDestroy all cancel it.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Timer.schedule takes milliseconds: the first poll fires after 100 ms and the rest every 3000
     * ms.
     */
    private static final int DELAY = 100;
    private static final int PERIOD = 3000;
    private int countTimer = 0;
    OrderSuccessBean mOrderSuccessBean;

    private void timeLoop() {
        showLoading("");
        // Resets the tick count, so each new submit gets a full polling budget.
        countTimer = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick is posted to the main thread, so countTimer is changed and SelectOrder
                // is started from there.
                mTvPay.post(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: ticks 1 to 10 see countTimer 0 to 9 and only poll. Tick 11, about
                        // 30.1 s in, sees 10, cancels the timer and hides the loading view, then
                        // still polls once. That makes at most 11 requests.
                        if (countTimer == 10) {
                            if (mTimer!=null){
                                mTimer.cancel();
                            }
                            hideLoading();
                        }
                        countTimer++;
                        SelectOrder();
                    }
                });

            }
        };

        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    /**
     * Both arguments are JSON strings. mSendOrderData is forwarded to the server unparsed, and
     * mShowOrderData feeds the views.
     */
    public static void launch(Context context, String mSendOrderData, String mShowOrderData) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("mSendOrderData", mSendOrderData);
        intent.putExtra("mShowOrderData", mShowOrderData);
        context.startActivity(intent);

    }


    @Override
    protected void initView() {
        tv_middle.setText("订单确认");
        mSendOrderData = getIntent().getStringExtra("mSendOrderData");
        mShowOrderData = getIntent().getStringExtra("mShowOrderData");
        Gson g = new Gson();
        // Gson returns null for a null or empty string, and initData then throws when it
        // dereferences the bean.
        mEndOrderDataShowBean = g.fromJson(mShowOrderData, EndOrderDataShowBean.class);
        mSendOrderBean = g.fromJson(mSendOrderData, SendOrderBean.class);
        initData(mEndOrderDataShowBean);
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
    }

    @Override
    protected ShopRecordPresenter createPresenter() {
        return new ShopRecordPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_now_pay://立即支付
                Log.e("YSYTAG",mSendOrderData);
                sendOrder(mSendOrderData);
                break;
        }
    }

    /**
     * Builds a fresh OkHttpClient for each call. The route and mall id go in the query string, and
     * the caller's access token goes in a header.
     */
    public void sendOrder(String mSendOrderData) {
        showLoading("");
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody body = new FormBody.Builder()
                .add("form_data", mSendOrderData)
                .build();

        final Request request = new Request.Builder()
                .url(HttpConstant.SHOP_HOME_PAGE + "?_mall_id=1&r=api/order/submit")
                .post(body)
                .addHeader("Connection", "keep-alive")
                .addHeader("X-App-Platform", "wxapp")
                .addHeader("X-App-Version", "4.2.60")
                .addHeader("X-Access-Token", Utils.getToken(CommonAppContext.getInstance()))
                .addHeader("referer", CommonAppConfig.HOST)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                hideLoading();
                mTvPay.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(e.getMessage());
                    }
                });
                Log.d("SYSTAG", "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string before parsing.
                String result = response.body().string();
                try {
                    Gson g = new Gson();
                    mOrderSuccessBean = g.fromJson(result, OrderSuccessBean.class);
                    // Polling starts only when the reply has data, and SelectOrder depends on that
                    // data. Otherwise the server message is shown, or nothing at all if Gson
                    // returned null.
                    if (mOrderSuccessBean!=null && mOrderSuccessBean.getData()!=null){
                        timeLoop();
                    }else {
                        mTvPay.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (mOrderSuccessBean != null) {
                                    showToast(mOrderSuccessBean.getMsg());
                                }
                            }
                        });
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                    mTvPay.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast(e.getMessage());
                        }
                    });
                }

            }
        });
    }

    /**
     * Reads queue_id and token from mOrderSuccessBean. This is only reached through timeLoop,
     * which runs after sendOrder has checked that the data is non-null.
     */
    public void SelectOrder() {
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody body = new FormBody.Builder()
                .add("queue_id", mOrderSuccessBean.getData().getQueue_id())
                .add("token", mOrderSuccessBean.getData().getToken())
                .build();
        final Request request = new Request.Builder()
                .url(HttpConstant.SHOP_HOME_PAGE + "?_mall_id=1&r=api/order/pay-data")
                .post(body)
                .addHeader("Connection", "keep-alive")
                .addHeader("X-App-Platform", "wxapp")
                .addHeader("X-App-Version", "4.2.60")
                .addHeader("X-Access-Token", Utils.getToken(CommonAppContext.getInstance()))
                .addHeader("referer", CommonAppConfig.HOST)

                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                hideLoading();
                if (mTimer != null) {
                    mTimer.cancel();
                }
                showToast(e.getMessage());
                Log.e("SYSTAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //请求成功
                    String responseBody = response.body().string();
                    // getInstanceByJson returns Object, hence the cast. An empty body yields null,
                    // which the catch below absorbs.
                    final  QOrderBean mSelectOderResultBean = (QOrderBean) getInstanceByJson(QOrderBean.class , responseBody);
                    if (mSelectOderResultBean.code == 0) {
                        // A positive id means the order exists. An id of 0 leaves the timer
                        // running, so the next tick polls again.
                        if (mSelectOderResultBean.data.id + 0 > 0) {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            hideLoading();
                            // The order id is passed as a string, together with the total price
                            // and name from the display bean.
                            OrderPayActivity.launch(OrderConfirmActivity.this, mSelectOderResultBean.data.id + "", mEndOrderDataShowBean.GoodTotalPrice,
                                    mEndOrderDataShowBean.GoodName);
                            finish();
                        }
                    }else {
                        // A non-zero code shows the message but does not cancel the timer, so
                        // polling goes on until the tick limit.
                        mTvPay.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showToast(mSelectOderResultBean.msg);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors are only printed and the timer keeps running.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Appends at most two attribute pairs, each followed by two spaces. For a list of three
     * entries only entries 0 and 1 appear.
     */
    private void initData(EndOrderDataShowBean mEndOrderDataShowBean) {
        StringBuffer mAtter = new StringBuffer();
        if (mEndOrderDataShowBean.EndOrderAttrBeanList != null) {
            if (mEndOrderDataShowBean.EndOrderAttrBeanList.size() >= 1) {
                mAtter.append(mEndOrderDataShowBean.EndOrderAttrBeanList.get(0).Atter + "  " + mEndOrderDataShowBean.EndOrderAttrBeanList.get(0).atter + "  ");
            }
            if (mEndOrderDataShowBean.EndOrderAttrBeanList.size() >= 2) {
                mAtter.append(mEndOrderDataShowBean.EndOrderAttrBeanList.get(1).Atter + "  " + mEndOrderDataShowBean.EndOrderAttrBeanList.get(1).atter + "  ");
            }
        }
        mTvName.setText(mEndOrderDataShowBean.mShowAdderessBean.name);
        mTvPhone.setText(mEndOrderDataShowBean.mShowAdderessBean.mobile);
        mTvAddress.setText(mEndOrderDataShowBean.mShowAdderessBean.address);
        ImgLoader.display(OrderConfirmActivity.this, mEndOrderDataShowBean.GoodInageURL, mIvShopImg);
        mTvShopName.setText(mEndOrderDataShowBean.GoodName);
        // Prices arrive as strings: for example "12.5" is parsed to 12.5 and shown as "￥12.50". A
        // null or non-numeric value makes parseDouble throw.
        mTvShopPrice.setText("￥" + CheckUtils.getDecimalFormat(Double.parseDouble(mEndOrderDataShowBean.GoodUnitPrice), "0.00"));
        mTvShopColor.setText(mAtter.toString());
        mTvShopNum.setText("x " + mEndOrderDataShowBean.GoodNumber);
        mTvRealSpending.setText("￥" + CheckUtils.getDecimalFormat(Double.parseDouble(mEndOrderDataShowBean.GoodTotalPrice), "0.00"));

    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so no new polls are posted after destruction. Requests already
        // enqueued can still complete.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Decodes any JSON string into the given class with a fresh Gson instance. The caller casts
     * the result.
     */
    public Object getInstanceByJson(Class<?> c,String gsonString) {
        Gson mGson = new Gson();
        return  mGson.fromJson(gsonString, c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_order_comfirm;
    }

}
