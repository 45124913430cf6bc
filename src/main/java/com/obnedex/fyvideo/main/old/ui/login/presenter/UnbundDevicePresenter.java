/*
 * Unbinds a device using a phone number and an SMS code, and sends that code. Both methods require
 * a phone that CheckUtils.isCellPhoneNumber accepts. Unbinding also needs a code from the view,
 * and each method returns after the first failing check. Requests post JSON maps through the
 * shared HttpHelper, keyed "cellphone" rather than the "mobile" used by the login presenters.
 * Replies hide loading and show errMsg for any code other than "200".
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.UnbundDeviceContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

public class UnbundDevicePresenter extends BasePresenter<UnbundDeviceContract.IView> implements UnbundDeviceContract.IPresenter {


    @Override
    public void unbundingDevice() {
        // The view is read once and captured by the callback below.
        UnbundDeviceContract.IView mView = getView();
        if(CheckUtils.isNull(mView.getPhone())){
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if (CheckUtils.isNull(mView.getCode())) {
            mView.codeIsNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The phone goes under cellphone and the entered code under code, and no other fields are
        // sent.
        map.put("cellphone", mView.getPhone());
        map.put("code", mView.getCode());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UNBUNDING_DEVICE, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.UnBundingDeviceSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void sendSms(TextView mTvSendVerification, Context context) {
        UnbundDeviceContract.IView mView = getView();
        if(CheckUtils.isNull(mView.getPhone())){
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("cellphone", mView.getPhone());
        // Here SEND_SMS is posted as JSON with only cellphone. The login presenters call the same
        // constant by GET with mobile and trade.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SEND_SMS, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    // On success only the TimeCount starts, and no success callback is made on the
                    // view.
                    new TimeCount(context, 60000, 1000, mTvSendVerification, 1).start();
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                new TimeCount(context, 60000, 1000, mTvSendVerification, 1).start();
                mView.hideLoading();
            }
        });
    }
}
