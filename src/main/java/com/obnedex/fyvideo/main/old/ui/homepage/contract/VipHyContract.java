/*
 * Pairs the presenter requests for a user's VIP information and the open-VIP cash configuration
 * with the view callbacks that receive each result as a bean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;

public interface VipHyContract {
    interface IPresenter{
        /*获取用户VIP相关信息*/
        void getVipInfo();
        //获取开通会员 打卡率 人数 以及平台抽成比例配置形参
        void getOpenVipCash();
    }
    interface IView extends BaseView {
        /*获取用户VIP相关信息回调*/
        void onReturnVipInfoSuccess(UserInfoBean userInfoBean);
        //获取开通会员 打卡率 人数 以及平台抽成比例配置形参
        void onReturnOpenVipCashSuccess(ProportionBean listBean);
    }
}
