/*
 * Drives the quick payment flow. quickPay sends the order id, quickId and amount, and
 * quickPaySmsOk confirms with the SMS code the view holds. getUserPayWay loads the pay methods,
 * and orderPayQuery asks for the payment status. Each method reads the view once through getView
 * and reports back through its callbacks. A reply counts as success only when errCode is "200",
 * and any reply with another errCode and any transport failure goes to MessageErre with a code
 * naming the request.
 */
package com.obnedex.fyvideo.main.old.ui.shop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.ui.shop.contract.OrderPayContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.IView> implements OrderPayContract.IPresenter {

    @Override
    public void quickPay(TimeCount mTimeCount, Context mContext, String OrderNo, String quickId, String amount) {
        // The view is read once here and captured by the callback, so replies go to the view that
        // was attached when the request began.
        OrderPayContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", OrderNo);
        params.put("quickId", quickId);
        params.put("amount", amount);
        HttpHelper.getInstance().post(HttpConstant.orderQuickPay_SHOP, params, AnyBean.class,
                new ICallBack<AnyBean>() {
                    @Override
                    public void onSuccess(AnyBean bean) {
                        try {
                            // On errCode "200" the TimeCount is started before QuickPaySuccess, so
                            // it runs even if the view callback throws. An exception anywhere in
                            // this block is caught and printed, and the view then gets no error
                            // callback.
                            if ("200".equals(bean.errCode)) {
                                if (CheckUtils.isNotNull(bean)) {
                                    mTimeCount.start();
                                    mView.QuickPaySuccess(bean);
                                }
                            } else {
                                // "2" marks a quick pay error; requestCode carries the server
                                // errCode, while onFailed passes "500" instead.
                                mView.MessageErre("2",bean.errMsg,bean.errCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.MessageErre("2",message,"500");
                    }
                });
    }

    @Override
    public void quickPaySmsOk() {
        OrderPayContract.IView mView = getView();
        // Both guards return silently, so an empty order number or SMS code sends no request and
        // tells the view nothing.
        if (TextUtils.isEmpty(mView.getOrderNo())) {
            return;
        }
        if (TextUtils.isEmpty(mView.getMessageCode())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", mView.getOrderNo());
        params.put("verifyCode", mView.getMessageCode());
        HttpHelper.getInstance().post(HttpConstant.quickPaySmsOk_SHOP, params, AnyBean.class,
                new ICallBack<AnyBean>() {
                    @Override
                    public void onSuccess(AnyBean bean) {
                        try {
                            if ("200".equals(bean.errCode)) {
                                if (CheckUtils.isNotNull(bean)) {
                                    mView.QuickPaySmsOkSuccess(bean);
                                }
                            } else {
                                // "5" marks an SMS confirmation error, both for server errors and
                                // for transport failures.
                                mView.MessageErre("5",bean.errMsg,bean.errCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.MessageErre("5",message,"500");
                    }
                });
    }

    @Override
    public void getUserPayWay() {
        OrderPayContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        // Only this method in the presenter shows a loading indicator, and both callback branches
        // hide it before reporting.
        mView.showLoading("");
        HttpHelper.getInstance().get(HttpConstant.getUserPayWay, params, PayTypeAnyBean.class,
                new ICallBack<PayTypeAnyBean>() {
                    @Override
                    public void onSuccess(PayTypeAnyBean bean) {
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.getUserPayWaySuccess(bean);
                        } else {
                            // A server error is reported as "10" but a transport failure below as
                            // "500", so the view sees two different codes for the same request.
                            mView.MessageErre("10",bean.errMsg,bean.errCode);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideLoading();
                        mView.MessageErre("500",message,"500");
                    }
                });
    }

    @Override
    public void orderPayQuery(String OrderNo) {
        OrderPayContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", OrderNo);
        HttpHelper.getInstance().get(HttpConstant.orderPayQuery_SHOP, params, PayAnyBean.class,
                new ICallBack<PayAnyBean>() {
                    @Override
                    public void onSuccess(PayAnyBean bean) {
                        // With errCode "200" the outcome depends on data.status. "2" goes to
                        // orderPayQuerySuccess and "3" to MessageErre with "800". Any other
                        // status, or null data, produces no callback at all.
                        if ("200".equals(bean.errCode)) {
                            if(bean.data!=null&&bean.data.status.equals("2")){
                                mView.orderPayQuerySuccess(bean);
                            }
                            if(bean.data!=null&&bean.data.status.equals("3")){
                                mView.MessageErre("800",bean.errMsg,bean.errCode);
                            }
                        } else {
                            mView.MessageErre("800",bean.errMsg,bean.errCode);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Transport failures also use "800" but with requestCode "500", so the
                        // view can tell them from server errors only by requestCode.
                        mView.MessageErre("800",message,"500");
                    }
                });
    }
}
