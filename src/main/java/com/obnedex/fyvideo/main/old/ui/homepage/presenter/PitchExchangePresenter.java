/*
 * Loads an exchange list and wallet details for an exchange page, and submits an exchange built
 * from values the view supplies. getPitchExchange reads type, num and yfId from the view and takes
 * only the password from its argument. It returns early through isNumNull, sending nothing, when
 * CheckUtils.isNull is true for num. A response counts as success only when errCode equals "200";
 * otherwise errMsg is shown. On transport failure getPitchExchange shows the error text,
 * getMyWalletInfo only hides its loading indicator, and getPitchExchangeList makes no view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PitchExchangeContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class PitchExchangePresenter extends BasePresenter<PitchExchangeContract.IView> implements PitchExchangeContract.IPresenter {
    @Override
    public void getPitchExchangeList() {
        PitchExchangeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The list request sends an empty parameter map and shows no loading indicator.
        HttpHelper.getInstance().get(HttpConstant.PITCH_CHANGE_LIST, map, PitchExchangeListBean.class, new ICallBack<PitchExchangeListBean>() {
            @Override
            public void onSuccess(PitchExchangeListBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPitchExchangeListSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }

    @Override
    public void getPitchExchange(String pwd) {
        PitchExchangeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The num check runs before any request is built, so an empty num sends nothing and the
        // view hears about it through isNumNull rather than showMsg.
        if (CheckUtils.isNull(mView.getNum())) {
            mView.isNumNull();
            return;
        }
        map.put("type", mView.getType());
        map.put("pwd", pwd);
        // getNum is called again here rather than reusing the checked value, so the value sent is
        // whatever the view returns at this point.
        map.put("num", mView.getNum());
        map.put("yfId", mView.getyfId());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.PITCH_CHANGE, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPitchExchangeSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                // Here the transport error string itself is passed to showMsg, unlike the wallet
                // and list calls in this class.
                mView.showMsg(error);
            }
        });
    }

    @Override
    public void getMyWalletInfo() {
        PitchExchangeContract.IView mView = getView();
        // The loading indicator is shown before the request and hidden as the first step of both
        // callbacks.
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_WALLE_INFO, map, MyWalletBean.class, new ICallBack<MyWalletBean>() {
            @Override
            public void onSuccess(MyWalletBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnMyWalletInfoSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }
}
