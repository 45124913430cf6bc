/*
 * Loads the profile of a transfer recipient and submits a money transfer to that recipient. Both
 * requests are keyed by the user id the view returns from getUserId_2. The transfer checks only
 * that an amount is present, and it takes the trade password as an argument rather than from the
 * view. Replies with errCode "200" go to the view's success callbacks, and other codes are shown
 * through showMsg.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.TransferAccountContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class TransferAccountPresenter extends BasePresenter<TransferAccountContract.IView> implements TransferAccountContract.IPresenter {
    @Override
    public void getPersonInfo() {
        TransferAccountContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mView.getUserId_2());
        // No loading indicator is shown for this fetch, so neither reply path has one to hide.
        HttpHelper.getInstance().get(HttpConstant.GET_PERSON_INFO, map, PersonInfoBean.class, new ICallBack<PersonInfoBean>() {
            @Override
            public void onSuccess(PersonInfoBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPersonInfoSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    public void getTransferAccount(String tradePwd) {
        TransferAccountContract.IView mView = getView();
        if(CheckUtils.isNull(mView.getNum())){
            mView.isNumNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // money, remark and toUserId are sent exactly as the view returns them. Only money is
        // checked for presence, and remark is not checked at all.
        map.put("money",mView.getNum());
        map.put("remark",mView.getExplain());
        map.put("toUserId",mView.getUserId_2());
        map.put("tradePwd",tradePwd);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.TRANSFER_ACCOUNT, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnTransferAccountSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Unlike the failure paths of the other presenters here, this one also passes the
                // failure text to showMsg.
                mView.hideLoading();
                mView.showMsg(msg);
            }
        });
    }
}
