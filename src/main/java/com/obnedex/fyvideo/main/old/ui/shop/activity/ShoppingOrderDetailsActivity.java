/*
 * Shows one shop order's details, fetched from the server by order id, and lets the user pay for
 * or cancel the order while it is unpaid. launch puts the id in the "ID" extra, and initView reads
 * it back and calls getShopOrderId. A successful response goes to initData, which fills the views
 * and stores the order id, price and goods name in fields. For an unpaid order it also starts a
 * countdown that fetches the details again when it ends. The pay and cancel clicks use the stored
 * id, and each closes the screen once the server accepts the request.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.OrderDetailsBean;
import com.obnedex.fyvideo.main.old.bean.ShopPayOrderIdBean;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;
import com.obnedex.fyvideo.main.old.view.TimeOrderCancelCount;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShoppingOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.tv_order_name)
    TextView mTvName;
    @BindView(R.id.tv_order_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_address)
    TextView mTvAddress;

    @BindView(R.id.iv_shopping_img)
    ImageView mIvShopImg;
    @BindView(R.id.tv_order_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_order_shop_price)
    TextView mTvShopPrice;
    @BindView(R.id.tv_order_shop_color)
    TextView mTvShopColor;
    @BindView(R.id.tv_order_shop_num)
    TextView mTvShopNum;

    @BindView(R.id.tv_real_spending)
    TextView mTvRealSpending;

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;

    @BindView(R.id.tv_courier_number)
    TextView mTvCourierNumber;
    @BindView(R.id.tv_delivery_time)
    TextView mTvDeliveryTime;
    @BindView(R.id.tv_courier_status)
    TextView mTvCourierStatus;

    @BindView(R.id.tv_now_pay)
    TextView mTvNowPay;
    @BindView(R.id.tv_cancle_time)
    TextView mTvCancleTime;
    @BindView(R.id.tv_cancle_order)
    TextView mTvCancleOrder;
    @BindView(R.id.ll_cancel_time)
    LinearLayout mLlCancelTime;

    /**
     * Empty until initData runs, so a pay or cancel click before the first detail response sends
     * an empty id.
     */
    private String mId = "";
    private String mMoney = "";
    private String mShopName = "";
    /**
     * Created only for unpaid orders that have an auto_cancel_time and stays null otherwise, which
     * is why onDestroy checks it.
     */
    private TimeOrderCancelCount mTimeCount;

    /**
     * The "ID" key must match the one initView reads; if the extra is missing, getStringExtra
     * returns null and that null becomes the request id.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ShoppingOrderDetailsActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("订单详情");

        String txt = getIntent().getStringExtra("ID");
        getShopOrderId(txt);
    }

    @Override
    protected void requestServer() {

    }

    /**
     * Reads only the first goods entry and its first attribute, so an empty detail or attr_list
     * throws IndexOutOfBoundsException. It is called only for responses whose code is "0".
     */
    private void initData(OrderDetailsBean.OrderDetails data) {
        mTvName.setText(data.detail.name);
        mTvPhone.setText(data.detail.mobile);
        mTvAddress.setText(data.detail.address);

        ImgLoader.display(this,data.detail.detail.get(0).goods_info.pic_url,mIvShopImg);
        mTvShopName.setText(data.detail.detail.get(0).goods_info.name);
        mTvShopPrice.setText(data.detail.detail.get(0).total_original_price);
        // Joins the attribute group and name with two spaces, so group "Color" and name "Red" show
        // as "Color  Red".
        mTvShopColor.setText(data.detail.detail.get(0).goods_info.attr_list.get(0).attr_group_name+"  "+data.detail.detail.get(0).goods_info.attr_list.get(0).attr_name);
        // A num of 2 shows as "X 2".
        mTvShopNum.setText("X "+data.detail.detail.get(0).num);

        mTvRealSpending.setText(data.detail.total_pay_price);

        mTvOrderNo.setText(data.detail.order_no);
        mTvOrderTime.setText(data.detail.created_at);
        mTvSerialNumber.setText(data.detail.use_integral_num);
        mTvPayTime.setText(data.detail.pay_time);
        mTvPayMoney.setText(data.detail.total_pay_price);
        // Codes "4" and "5" get fixed labels and any other value is shown as is. If pay_type is
        // null, equals throws, and the catch writes the null value, which shows as empty text.
        try {
        if(data.detail.pay_type.equals("4")){
            mTvPayType.setText("支付宝");
        }else if (data.detail.pay_type.equals("5")){
            mTvPayType.setText("快捷支付");
        }else{
            mTvPayType.setText(data.detail.pay_type);
        }
        } catch (Exception e) {
            e.printStackTrace();
            mTvPayType.setText(data.detail.pay_type);
        }

        // The courier number is set only when CheckUtils.isNotNull accepts detailExpress, and it
        // is taken from the first entry; otherwise the view keeps its earlier text.
        if (CheckUtils.isNotNull(data.detail.detailExpress)) {
            mTvCourierNumber.setText(data.detail.detailExpress.get(0).express_no);
        }
        mTvDeliveryTime.setText(data.detail.send_time);
        mTvCourierStatus.setText(data.detail.status_text);

        // The pay click uses these values. mMoney comes from the first item's
        // goods_info.total_price, not from total_pay_price.
        mId = data.detail.id;
        mMoney = data.detail.detail.get(0).goods_info.total_price;
        mShopName = data.detail.detail.get(0).goods_info.name;

        //如果is_pay是0把立即支付跟取消订单显示
        if ("0".equals(data.detail.is_pay)) {
            mTvNowPay.setVisibility(View.VISIBLE);
            mTvCancleOrder.setVisibility(View.VISIBLE);
            mLlCancelTime.setVisibility(View.VISIBLE);

            if(CheckUtils.isNotNull(data.detail.auto_cancel_time)){
                // The countdown length is DateUtil's difference between the current time,
                // formatted by DateUtil.getDateTime, and auto_cancel_time. It ticks every 1000 ms
                // and writes to mTvCancleTime.
                Long min = DateUtil.getDifferenceDistanceTime(DateUtil.getDateTime(new Date()), data.detail.auto_cancel_time);
                mTimeCount = new TimeOrderCancelCount(this,
                        min, 1000L, mTvCancleTime, 0);
                mTimeCount.start();
                // When the countdown finishes, the details are fetched again with mId so the
                // screen shows the order's state after the deadline.
                mTimeCount.setOnFinishListener(new TimeOrderCancelCount.TimeFinishListener() {
                    @Override
                    public void OrderCancelTime() {
                        //倒计时结束后重新获取订单详情
                        getShopOrderId(mId);

                    }
                });
            }
        } else {
            // Paid orders hide the pay button, the cancel button and the countdown row.
            mTvNowPay.setVisibility(View.GONE);
            mTvCancleOrder.setVisibility(View.GONE);
            mLlCancelTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener, and onClick picks the action by view id.
        ll_back.setOnClickListener(this);

        mTvNowPay.setOnClickListener(this);
        mTvCancleOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_now_pay:
                //请求服务器id在跳订单页点确认订单
                getShopPayId(mId);
                break;
            case R.id.tv_cancle_order:
                CancelOrder(mId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_order_details;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown started in initData so that its finish listener does not refetch
        // for a closed screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only code "0" fills the screen. Any other code, or a failed request, leaves the views as
     * they were and shows the message.
     */
    public void getShopOrderId(String id) {
        // All three requests use the same base URL, HttpConstant.SHOP_HOME_PAGE, with a fixed
        // _mall_id of "1". They differ only in the route "r" and the order id.
        Map<String, Object> params = new HashMap<>();
        params.put("_mall_id", "1");
        params.put("r", "api/order/detail");
        params.put("id", id);

        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, OrderDetailsBean.class, new ICallBack<OrderDetailsBean>() {
            @Override
            public void onSuccess(OrderDetailsBean data) {
                if ("0".equals(data.code)) {
                    initData(data.data);
                } else {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * On code "0", passes the pay record id returned by the server (not the order id), together
     * with mMoney and mShopName from initData, to OrderPayActivity and then closes this screen.
     * Any other code, or a failure, shows the message instead.
     */
    public void getShopPayId(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("_mall_id", "1");
        params.put("id", id);
        params.put("r", "api/order/list-pay-data");

        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, ShopPayOrderIdBean.class, new ICallBack<ShopPayOrderIdBean>() {
            @Override
            public void onSuccess(ShopPayOrderIdBean data) {
                if ("0".equals(data.code)) {
                    OrderPayActivity.launch(ShoppingOrderDetailsActivity.this, data.data.id, mMoney, mShopName);
                    finish();
                } else {
                    ToastUtil.show(data.msg);
                }

            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Reads the response as ShopPayOrderIdBean only for its code and msg. On "0" it posts
     * PaySuccessEvent(true) on the default EventBus for any subscribers and closes the screen;
     * otherwise it shows the message.
     */
    public void CancelOrder(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("_mall_id", "1");
        params.put("id", id);
        params.put("r", "api/order/cancel");

        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, ShopPayOrderIdBean.class, new ICallBack<ShopPayOrderIdBean>() {
            @Override
            public void onSuccess(ShopPayOrderIdBean data) {
                if ("0".equals(data.code)) {
                    EventBus.getDefault().post(new PaySuccessEvent(true));
                    finish();
                } else {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }
        });
    }
}
