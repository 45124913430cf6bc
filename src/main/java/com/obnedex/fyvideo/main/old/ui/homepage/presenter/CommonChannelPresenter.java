/*
 * Backs the channel live screen with three requests: a GET for the ordinary channel list, a GET
 * for VIP channel access, and a JSON post that pays with a trade password to open live. Each
 * method reads the view once through getView and sends its parameters. On reply code "200" it
 * hands the parsed bean to the matching view callback; otherwise it shows the server's errMsg.
 * None of the three raises a loading indicator.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;
import com.obnedex.fyvideo.main.old.bean.VipChannelBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonChannelContract;

import java.util.HashMap;

/**
 * @Description 普通渠道直播
 **/
public class CommonChannelPresenter extends BasePresenter<CommonChannelContract.IView> implements CommonChannelContract.IPresenter {


    /**
     * 请求普通直播列表
     */
    @Override
    public void getCommonChannelList() {
        // The view is held in a final local so the anonymous callback below can refer to it when
        // the reply arrives.
        final CommonChannelContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // No query parameters are needed, but an empty map is still passed to the helper.
        HttpHelper.getInstance().get(HttpConstant.GET_LIVE_VERFICATION, map, CommonChannelBean.class, new ICallBack<CommonChannelBean>() {
            @Override
            public void onSuccess(CommonChannelBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnCommonChannelListSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            // A transport failure here makes no call on the view, so the screen keeps what it
            // showed before and gets no message.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 获取vip直播
     */
    @Override
    public void getVipChannelJurisdiction() {
        final CommonChannelContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_ARCHOR_INFO, map, VipChannelBean.class, new ICallBack<VipChannelBean>() {
            @Override
            public void onSuccess(VipChannelBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnVipChannelJurisdiction(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void toPayOpenLive(String password) {
        final CommonChannelContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The password is sent unchanged under the key tradePwd, through the JSON post helper
        // rather than get.
        map.put("tradePwd", password);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.PAY_FIRUT_INFO, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnToPayOpenLive(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            // On transport failure the view is shown the error message, and nothing was set to
            // loading here, so there is nothing to clear.
            @Override
            public void onFailed(String error) {
                mView.showMsg(error);
            }
        });
    }
}
