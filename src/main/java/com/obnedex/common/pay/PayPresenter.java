/*
 * The setters must be called before pay(). pay() sends the order request, and its response goes
 * either to aliPay or to wxPay. aliPay signs the order and runs the Alipay task on a new thread,
 * then posts the outcome back through the main-looper handler to onPayResult. wxPay hands the
 * server's fields to the WeChat API. release() cancels the request and nulls the activity and
 * callback, so responses that arrive later are dropped.
 */
package com.obnedex.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.request.GetRequest;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.utils.L;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * Pays an Appapi order: the order is made by the Ali or Wx service name with the caller's
 * "&k=v&..." params, then paid through Alipay (order string signed here with the partner key)
 * or WeChat (the server's prepay fields).
 */
public class PayPresenter {

    private Activity mActivity;
    private String mServiceNameAli;
    private String mServiceNameWx;
    private String mAliCallbackUrl;
    private String mAliPartner;
    private String mAliSellerId;
    private String mAliPrivateKey;
    private String mWxAppID;
    private PayCallback mPayCallback;
    /**
     * This handler brings the Alipay outcome back from the worker thread to the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PayPresenter(Activity activity) {
        mActivity = activity;
    }

    public void setServiceNameAli(String serviceNameAli) {
        mServiceNameAli = serviceNameAli;
    }

    public void setServiceNameWx(String serviceNameWx) {
        mServiceNameWx = serviceNameWx;
    }

    public void setAliCallbackUrl(String aliCallbackUrl) {
        mAliCallbackUrl = aliCallbackUrl;
    }

    public void setAliPartner(String aliPartner) {
        mAliPartner = aliPartner;
    }

    public void setAliSellerId(String aliSellerId) {
        mAliSellerId = aliSellerId;
    }

    public void setAliPrivateKey(String aliPrivateKey) {
        mAliPrivateKey = aliPrivateKey;
    }

    public void setWxAppID(String wxAppID) {
        mWxAppID = wxAppID;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    public void pay(final String payType, final String money, final String goodsName, String orderParams) {
        // Any payType other than "ali" or "wx" leaves service null. It then ends in the same
        // pay_close toast as an unset service name.
        final boolean ali = "ali".equals(payType);
        String service = ali ? mServiceNameAli : "wx".equals(payType) ? mServiceNameWx : null;
        if (TextUtils.isEmpty(service) || mActivity == null) {
            ToastUtil.show(R.string.pay_close);
            return;
        }
        // The same "getPayOrder" string is passed to cancel in release().
        GetRequest<String> request = HttpClient.getInstance().get(service, "getPayOrder");
        // Each pair is split at its first '='. For example, "&uid=5&coin=a=b" sends uid=5 and
        // coin=a=b. Pairs without a key are skipped, such as the empty one before a leading '&',
        // or "=x".
        for (String pair : orderParams.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                request.params(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code, empty info or a released presenter shows the server's msg and
                // stops; the PayCallback is not called.
                if (code != 0 || info.length == 0 || mActivity == null) {
                    ToastUtil.show(msg);
                    return;
                }
                // info[0] holds a JSON object. Alipay needs only its orderid, while wxPay reads
                // the prepay fields from it.
                JSONObject obj = JSON.parseObject(info[0]);
                if (ali) {
                    aliPay(obj.getString("orderid"), money, goodsName);
                } else {
                    wxPay(obj);
                }
            }
        });
    }

    private void aliPay(String orderId, String money, String goodsName) {
        // Builds Alipay's quoted key="value" order string. Money and goodsName are inserted as
        // given, and goodsName fills both subject and body.
        String order = "partner=\"" + mAliPartner + "\"&seller_id=\"" + mAliSellerId
                + "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + goodsName + "\"&body=\"" + goodsName
                + "\"&total_fee=\"" + money + "\"&notify_url=\"" + mAliCallbackUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        final String orderInfo;
        try {
            // The exact order bytes are signed with SHA1WithRSA, using the Base64 PKCS#8 key from
            // setAliPrivateKey. The Base64 signature is URL-encoded before it is appended.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(mAliPrivateKey, Base64.DEFAULT))));
            signature.update(order.getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            orderInfo = order + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            L.e("PayPresenter", "sign failed: " + e.getMessage());
            onPayResult(false);
            return;
        }
        // The activity is captured now, so a later release() that nulls mActivity does not affect
        // the task already started.
        final Activity activity = mActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only resultStatus "9000" counts as paid; any other status or a null map reports
                // failure.
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(paid);
                    }
                });
            }
        }).start();
    }

    private void wxPay(JSONObject obj) {
        // The API object is created and registered with the app id on every WeChat payment.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mWxAppID);
        api.registerApp(mWxAppID);
        PayReq req = new PayReq();
        req.appId = mWxAppID;
        req.partnerId = obj.getString("partnerid");
        req.prepayId = obj.getString("prepayid");
        req.packageValue = obj.getString("package");
        req.nonceStr = obj.getString("noncestr");
        req.timeStamp = obj.getString("timestamp");
        req.sign = obj.getString("sign");
        // This method reports only a request that fails to send; it never reports success.
        if (!api.sendReq(req)) {
            onPayResult(false);
        }
    }

    private void onPayResult(boolean paid) {
        // After release() the callback is null, so late results are ignored.
        if (mPayCallback == null) {
            return;
        }
        if (paid) {
            mPayCallback.onSuccess();
        } else {
            mPayCallback.onFailed();
        }
    }

    /**
     * Cancels the pending order request and drops the activity and callback. An Alipay thread that
     * is already running goes on, but its result reaches no callback.
     */
    public void release() {
        HttpClient.getInstance().cancel("getPayOrder");
        mActivity = null;
        mPayCallback = null;
    }
}
