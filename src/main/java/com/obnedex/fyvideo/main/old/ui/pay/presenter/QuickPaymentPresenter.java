/*
 * Presenter for a quick-payment screen. It binds a bank card by sending card details and then
 * confirming an SMS code, pays with a bound card and confirms that by SMS code, polls sign and pay
 * orders by order number, and buys items through two purchase endpoints. Each method takes the
 * attached view, builds a parameter map (mostly from view getters), and sends it through the
 * shared HttpHelper singleton. A result counts as success only when errCode equals "200". Other
 * codes and transport failures go to MessageErre with a string tag naming the request, and with
 * "500" as the code when the transport failed. The confirm and query methods read the order number
 * held by the view, so the view must hold one before they are called.
 */
package com.obnedex.fyvideo.main.old.ui.pay.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.pay.contract.QuickPaymentContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

/**
 * Keeps no fields of its own. Every method reads the view from BasePresenter when it is called and
 * hands that reference to its callbacks.
 */
public class QuickPaymentPresenter extends BasePresenter<QuickPaymentContract.IView> implements QuickPaymentContract.IPresenter {

    @Override
    public void getQuickSign() {
        // The callbacks use this captured reference instead of calling getView again when the
        // response arrives.
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();

        // The map is empty, so the request carries no parameters.
        HttpHelper.getInstance().get(HttpConstant.getQuickSign, map, PersonalBankCardInformationBean.class, new ICallBack<PersonalBankCardInformationBean>() {
            @Override
            public void onSuccess(PersonalBankCardInformationBean bean) {
                try {
                    // Putting the literal first means a null errCode fails the comparison instead
                    // of throwing. A null bean still throws, and the catch below absorbs it.
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            mView.QuickSignSuccess(bean);
                        }
                    } else {
                        // Tag "1" marks errors from this lookup; the server's own errMsg and
                        // errCode are passed through unchanged.
                        mView.MessageErre("1", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown inside the view callback, is only
                    // printed. The view then receives neither success nor error.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("1", msg, "500");

            }
        });
    }

    @Override
    public void quickPay(final TimeCount timer, final TextView view, final Context context, String busiType, String extendData, String quickId) {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("busiType", busiType);
        map.put("extendData", extendData);
        map.put("quickId", quickId);
        HttpHelper.getInstance().post(HttpConstant.quickPay, map, AnyBean.class, new ICallBack<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                try {
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            // The timer starts before the view is told of success, so the
                            // countdown is already running when QuickPaySuccess executes. A
                            // rejected or failed request never starts it.
                            timer.start();
                            mView.QuickPaySuccess(bean);
                        }
                    } else {
                        // Tag "2" marks payment-request errors.
                        mView.MessageErre("2", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("2", msg, "500");

            }
        });
    }

    @Override
    public void quickPaySmsOk() {
        final QuickPaymentContract.IView mView = getView();
        // Both checks return silently: an empty order number or code sends nothing and gives the
        // view no message.
        if (TextUtils.isEmpty(mView.getOrderNo())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getMessageCode())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The view's current order number and typed code are sent as orderNo and verifyCode.
        map.put("orderNo", mView.getOrderNo());
        map.put("verifyCode", mView.getMessageCode());
        HttpHelper.getInstance().post(HttpConstant.quickPaySmsOk, map, AnyBean.class, new ICallBack<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                try {
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            mView.QuickPaySmsOkSuccess(bean);
                        }
                    } else {
                        // Tag "5" is shared with quickSignSmsOk, so the tag alone does not tell
                        // the view which confirmation failed.
                        mView.MessageErre("5", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("5", msg, "500");

            }
        });
    }

    @Override
    public void quickSign(final TimeCount timer, final TextView view, final Context context) {
        final QuickPaymentContract.IView mView = getView();
        // The six checks run in order, and the first empty field aborts with no request and no
        // feedback. For example, if only the mobile is blank, nothing is sent and the timer is not
        // started.
        if (TextUtils.isEmpty(mView.getUUIDName())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getUUID())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getbankCode())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getbankName())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getcardNo())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getmobile())) {
            return;
        }
        // The view's UUIDName is sent as userName and UUID as idCard. The bank fields and mobile
        // go under their own names.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bankCode", mView.getbankCode());
        map.put("bankName", mView.getbankName());
        map.put("cardNo", mView.getcardNo());
        map.put("mobile", mView.getmobile());
        map.put("userName", mView.getUUIDName());
        map.put("idCard", mView.getUUID());
        HttpHelper.getInstance().post(HttpConstant.quickSign, map, AnyBean.class, new ICallBack<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                try {
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            // As in quickPay, the countdown starts only once the server has
                            // accepted the request with "200".
                            timer.start();
                            mView.SendQuickSignSuccess(bean);
                        }
                    } else {
                        // Tag "4" marks errors from sending the signing request.
                        mView.MessageErre("4", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("4", msg, "500");

            }
        });
    }

    @Override
    public void quickSignSmsOk() {
        final QuickPaymentContract.IView mView = getView();
        // The same silent guards as quickPaySmsOk apply before the signing code is confirmed.
        if (TextUtils.isEmpty(mView.getOrderNo())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getMessageCode())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", mView.getOrderNo());
        map.put("verifyCode", mView.getMessageCode());
        HttpHelper.getInstance().post(HttpConstant.quickSignSmsOk, map, AnyBean.class, new ICallBack<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                try {
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            mView.QuickSignSmsOkSuccess(bean);
                        }
                    } else {
                        // Tag "5" is reused here, matching the payment confirmation.
                        mView.MessageErre("5", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("5", msg, "500");

            }
        });
    }

    @Override
    public void SelectBankCardInformation() {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Fetches the card list with an empty parameter map.
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_NEW_BLANK, map, OpenBlankBean.class, new ICallBack<OpenBlankBean>() {
            @Override
            public void onSuccess(OpenBlankBean bean) {
                try {
                    if ("200".equals(bean.errCode)) {
                        if (CheckUtils.isNotNull(bean)) {
                            // An empty list produces no callback at all, neither success nor
                            // error. A null list throws, and the catch below absorbs it.
                            if (bean.list.size() != 0) {
                                mView.SelectBankCardInformationSuccess(bean);
                            }
                        }
                    } else {
                        // Tag "6" marks card-list errors.
                        mView.MessageErre("6", bean.errMsg, bean.errCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("6", msg, "500");

            }
        });
    }

    @Override
    public void UserInfo() {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Unlike the methods above, there is no try/catch here. An exception from the view
                // callback or from a null bean is not absorbed in this method.
                if ("200".equals(bean.errCode)) {
                    mView.UserInfoSuccess(bean);
                } else {
                    // Tag "7" marks user-info errors.
                    mView.MessageErre("7", bean.errMsg, bean.errCode);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("7", msg, "500");
            }
        });
    }

    @Override
    public void getFukCoinPay(String num, String payWay, String rfId, String type) {
        final QuickPaymentContract.IView mView = getView();
        // The loading indicator is shown before the request. Both callbacks hide it first, so it
        // is cleared on every outcome that reaches a callback.
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("payWay", payWay);
        map.put("rfId", rfId);
        map.put("type", type);
        // Sent through postParamsJsonStr rather than the post used by the quick-pay calls.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_FB_BUY, map, PayInfoBean.class,
                new ICallBack<PayInfoBean>() {
                    @Override
                    public void onSuccess(PayInfoBean bean) {
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnFukCoinPaySuccess(bean);
                        } else {
                            // A non-200 reply only shows the server message through showMsg and
                            // does not call MessageErre. Only a transport failure reaches
                            // MessageErre, with tag "8".
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                        mView.MessageErre("8", msg, "500");
                    }
                });
    }

    @Override
    public void getFruitPay(String num, String payWay, String rgId, String type) {
        final QuickPaymentContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("payWay", payWay);
        // This endpoint takes its id under the key rgId, where getFukCoinPay uses rfId.
        map.put("rgId", rgId);
        map.put("type", type);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.FRUIT_PAY, map, PayInfoBean.class,
                new ICallBack<PayInfoBean>() {
                    @Override
                    public void onSuccess(PayInfoBean bean) {
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnFruitPaySuccess(bean);
                        } else {
                            // As in getFukCoinPay, a server rejection goes to showMsg, while a
                            // transport failure uses tag "9".
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                        mView.MessageErre("9", msg, "500");

                    }
                });
    }

    @Override
    public void queryQuickPayOrder() {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // No emptiness check is made here, so whatever order number the view returns is sent as
        // is.
        map.put("orderNo", mView.getOrderNo());
        HttpHelper.getInstance().get(HttpConstant.queryQuickPayOrder, map, AnyBean.class, new ICallBack<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                if ("200".equals(bean.errCode)) {
                    // Status "2" is the only one reported as success and status "3" is reported as
                    // an error. Any other status, or null data, gives the view no callback.
                    if (bean.data != null && bean.data.status.equals("2")) {
                        mView.queryQuickPayOrderSuccess(bean);
                    }
                    if (bean.data != null && bean.data.status.equals("3")) {
                        // In this branch errCode is "200", so the view receives tag "500" together
                        // with code "200" and the server's message.
                        mView.MessageErre("500", bean.errMsg, bean.errCode);
                    }
                } else {
                    // Every error path in the query methods uses tag "500" rather than a
                    // request-specific tag.
                    mView.MessageErre("500", bean.errMsg, bean.errCode);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("500", msg, "500");

            }
        });
    }

    @Override
    public void queryQuickSignOrder() {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", mView.getOrderNo());
        // The reply is parsed as PersonalBankCardInformationBean, the same type getQuickSign
        // returns.
        HttpHelper.getInstance().get(HttpConstant.queryQuickSignOrder, map, PersonalBankCardInformationBean.class, new ICallBack<PersonalBankCardInformationBean>() {
            @Override
            public void onSuccess(PersonalBankCardInformationBean bean) {
                if ("200".equals(bean.errCode)) {
                    // Same status handling as queryQuickPayOrder: "2" is success, "3" is an error,
                    // and anything else is ignored.
                    if (bean.data != null && bean.data.status.equals("2")) {
                        mView.queryQuickSignOrderSuccess(bean);
                    }
                    if (bean.data != null && bean.data.status.equals("3")) {
                        mView.MessageErre("500", bean.errMsg, bean.errCode);
                    }
                } else {
                    mView.MessageErre("500", bean.errMsg, bean.errCode);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.MessageErre("500", msg, "500");

            }
        });
    }

    @Override
    public void ProportionalCalculation(String paramCode) {
        final QuickPaymentContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // paramCode is the only parameter, and it is passed through unchanged.
        map.put("paramCode", paramCode);
        mView.showLoading("");
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, ProportionBean.class,
                new ICallBack<ProportionBean>() {
                    @Override
                    public void onSuccess(ProportionBean bean) {
                        // The loading indicator is hidden before the result is checked, as in the
                        // purchase methods.
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.ProportionalCalculationSuccess(bean);
                        } else {
                            // Server rejections carry tag "10".
                            mView.MessageErre("10", bean.errMsg, bean.errCode);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                        // Transport failures here use tag "500" instead of "10", so the view
                        // cannot tell them apart from query failures by tag.
                        mView.MessageErre("500", msg, "500");
                    }
                });
    }

}
