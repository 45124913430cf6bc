/*
 * Loads one page of account entries of the kind the view names in getAcctType, by GET, with no
 * loading indicator. A "200" errCode passes the bean to onReturnLuckyMoneyListSuccess, and any
 * other value shows errMsg. A request that fails in transport makes no view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyLuckyMoneyContract;

import java.util.HashMap;

public class MyLuckyMoneyPresenter extends BasePresenter<MyLuckyMoneyContract.IView> implements MyLuckyMoneyContract.IPresenter {
    @Override
    public void getLuckyMoneyList() {
        MyLuckyMoneyContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // This endpoint takes "page" and "limit" rather than the pageNumber and pageSize keys used
        // by the other presenters, so the view's paging values are sent under these names.
        map.put("page", mView.getPageNum());
        map.put("limit", mView.getPageSize());
        map.put("acctType", mView.getAcctType());
        // feeInDe is always sent, as an empty string.
        map.put("feeInDe","");
        HttpHelper.getInstance().get(HttpConstant.GET_ACCT_LIST, map, MyLuckMoneyBean.class,
                new ICallBack<MyLuckMoneyBean>() {
                    @Override
                    public void onSuccess(MyLuckMoneyBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnLuckyMoneyListSuccess(bean);
                        } else {
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
