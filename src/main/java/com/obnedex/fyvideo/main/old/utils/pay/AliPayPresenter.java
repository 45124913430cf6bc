/*
 * Starts an Alipay payment for an order and reports the outcome to an AliPayCallback. pay routes
 * by payment type and order flag to one of two server endpoints. Each endpoint method posts the
 * amount and order id and, on a "200" reply, passes the returned body to invokeAliPay. That method
 * runs the SDK's payV2 on a new thread and posts the result map to AliPayHandler, which turns the
 * result status into success, cancel or failure. setPayCallback must be called before pay because
 * it creates the handler.
 */
package com.obnedex.fyvideo.main.old.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.L;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.AliPayInfoBean;
import com.obnedex.fyvideo.main.old.listener.AliPayCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付Presenter类
 */

public class AliPayPresenter {
    /**
     * Needed by PayTask; when null, both endpoint methods return before any request.
     */
    private Activity activity;
    private AliPayCallback payCallback;
    /**
     * Created by setPayCallback; while null, invokeAliPay only logs the SDK result.
     */
    private AliPayHandler payHandler;

    public AliPayPresenter(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference(activity);
        this.activity = activityWeakReference.get();
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so call this on a
     * thread that has one, usually the main thread. That thread then receives the results, and
     * each call replaces the handler.
     */
    public void setPayCallback(AliPayCallback payCallback) {
        this.payCallback = payCallback;
        payHandler = new AliPayHandler(payCallback);
    }

    /**
     * An empty payType only shows a toast, and only "ali" starts a payment. For example,
     * pay("ali", "10", "A1", "0") goes to aliPayByShop, while any other orderFlag, null included,
     * goes to aliPay.
     */
    public void pay(String payType, String price, String orderNo, String orderFlag) {
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show(WordUtil.getString(R.string.pay_close));
            return;
        }
        switch (payType) {
            case "ali":
                if ("0".equals(orderFlag)) {
                    aliPayByShop(price, orderNo);
                } else {
                    aliPay(price, orderNo);
                }
                break;
            case "wx":
                break;
        }
    }

    /**
     * Sends the amount and order number under "amount" and "orderNo". It returns silently when
     * either value is empty, but only after the install check.
     */
    private void aliPay(String coin, String productId) {
        if (activity == null) return;
        boolean aliIsInstall = CommonAppConfig.isAppExist("com.eg.android.AlipayGphone");//判断是否有支付宝客户端
        if (!aliIsInstall) {
            ToastUtil.show(R.string.coin_ali_not_install);
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(coin)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("amount", coin);
        params.put("orderNo", productId);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.ALIPAY_PAY, params, AliPayInfoBean.class, new ICallBack<AliPayInfoBean>() {
            // Only errCode "200" launches the SDK; other codes show the server's errMsg and do not
            // notify payCallback.
            @Override
            public void onSuccess(AliPayInfoBean aliPayBean) {

                if ("200".equals(aliPayBean.errCode)) {
                    invokeAliPay(aliPayBean.data.body);
                } else {
                    ToastUtil.show(aliPayBean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Request failures go to the callback when one is set, otherwise to a toast.
                if (payCallback != null) {
                    payCallback.onFailed();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Same flow as aliPay, but it posts to the shop endpoint and sends the id under "orderId".
     */
    private void aliPayByShop(String coin, String productId) {
        if (activity == null) return;
        boolean aliIsInstall = CommonAppConfig.isAppExist("com.eg.android.AlipayGphone");//判断是否有支付宝客户端
        if (!aliIsInstall) {
            ToastUtil.show(R.string.coin_ali_not_install);
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(coin)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("amount", coin);
        params.put("orderId", productId);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.ALIPAY_PAY_SHOP, params, AliPayInfoBean.class, new ICallBack<AliPayInfoBean>() {
            @Override
            public void onSuccess(AliPayInfoBean aliPayBean) {

                if ("200".equals(aliPayBean.errCode)) {
                    invokeAliPay(aliPayBean.data.body);
                } else {
                    ToastUtil.show(aliPayBean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (payCallback != null) {
                    payCallback.onFailed();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs off the main thread. The
     * result map then travels back through a Message.
     */
    private void invokeAliPay(final String info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(info, true);
                L.e("支付宝返回结果----->" + result);
                // Without setPayCallback there is no handler, and the result is dropped after
                // logging.
                if (payHandler != null) {
                    Message message = Message.obtain();
                    message.obj = result;
                    payHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Runs on the handler's Looper thread and maps resultStatus to exactly one callback.
     */
    private static class AliPayHandler extends Handler {
        private AliPayCallback payCallback;

        public AliPayHandler(AliPayCallback payCallback) {
            WeakReference<AliPayCallback> callbackWeakReference = new WeakReference(payCallback);
            this.payCallback = callbackWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (payCallback != null) {
                Map<String, String> map = (Map<String, String>) msg.obj;
                if ("9000".equals(map.get("resultStatus"))) {//支付成功
                    payCallback.onSuccess();
                } else if ("6001".equals(map.get("resultStatus"))) {//取消支付
                    payCallback.onCancel();
                } else {
                    // Any other status, such as "4000", counts as failure.
                    payCallback.onFailed();
                }
            }
            // Clearing the callback means this handler reports at most one result; later payments
            // need another setPayCallback.
            payCallback = null;
        }
    }
}
