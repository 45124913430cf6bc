/*
 * Declares the view and presenter sides of order payment: the presenter sends quick pay, SMS
 * confirmation, pay method and payment status requests. It answers through the view's success
 * callbacks or MessageErre, and the SMS step reads the order number and code from the view.
 */
package com.obnedex.fyvideo.main.old.ui.shop.contract;

import android.content.Context;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.view.TimeCount;

public interface OrderPayContract {

    interface IView extends BaseView {
        String getOrderNo();

        String getMessageCode();

        // 确认支付
        void QuickPaySuccess(AnyBean anyBean);

        // 短信验证
        void QuickPaySmsOkSuccess(AnyBean anyBean);

        // 支付方式
        void getUserPayWaySuccess(PayTypeAnyBean anyBean);

        // 支付查询
        void orderPayQuerySuccess(PayAnyBean anyBean);

        /**
         * mCode is set by the presenter to tell which request failed, errMsg is the text to show,
         * and requestCode holds the server errCode or "500" when the request itself failed.
         */
        void MessageErre(String mCode, String errMsg, String requestCode);
    }
    interface IPresenter {

        void quickPay(TimeCount mTimeCount, Context mContext, String OrderNo, String quickId, String amount);

        void quickPaySmsOk();

        void getUserPayWay();

        void orderPayQuery(String OrderNo);
    }
}
