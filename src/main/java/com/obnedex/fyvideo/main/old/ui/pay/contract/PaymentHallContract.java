/*
 * Defines the view and presenter interfaces for a payment screen that covers bank-card quick
 * signing and paying by SMS code, order creation, payment status queries and listing pay ways. The
 * presenter reads form input through the view's getters, sends it to the server, and reports back
 * through one success method per request or through MessageErre. BaseView supplies showLoading and
 * hideLoading, which PaymentHallPresenter calls on this view around several requests.
 */
package com.obnedex.fyvideo.main.old.ui.pay.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.view.TimeCount;

public class PaymentHallContract {
  public interface IView extends BaseView {

    /**
     * In PaymentHallPresenter both SMS confirms and both status queries read this; the confirms
     * send nothing when it is empty.
     */
    String getOrderNo();//订单ID

    String getMessageCode();//验证码

    String getbankCode();//银行编号

    String getbankName();//银行名

    String getcardNo();//银行卡号

    String getmobile();//手机号

    String getUUIDName();//姓名

    String getUUID();//身份证号

    void QuickSignSuccess(PersonalBankCardInformationBean bean);//申请授权

    void QuickSignSmsOkSuccess(AnyBean bean);//申请授权验证

    void QuickPaySuccess(AnyBean bean);//申请支付

    void QuickPaySmsOkSuccess(AnyBean bean);//支付验证

    void SelectBankCardInformationSuccess(OpenBlankBean bean);//选择绑定的银行卡

    void SendQuickSignSuccess(AnyBean bean);//发送授权短信

    /**
     * Single error sink for every request: PaymentHallPresenter passes a seat string naming the
     * request ("2" quickPay, "4" quickSign, "5" either SMS confirm, "6" bank card list), the
     * server or transport message, and the server errCode or "500" when the request itself failed.
     */
    void MessageErre(String seat, String messageErre, String code);

    void queryQuickPayOrderSuccess(AnyBean bean);//查询支付短信

    void queryQuickSignOrderSuccess(PersonalBankCardInformationBean bean);//查询验证短信

    void ProportionalCalculationSuccess(ProportionBean bean);//按钮

    void createOrderSuccess(PayAnyBean bean);//创建订单

    void orderAliPaySuccess(PayAnyBean bean);//支付宝

    void orderPayQuerySuccess(PayAnyBean bean);//支付信息

    void getUserPayWaySuccess(PayTypeAnyBean bean);
  }

  public interface IPresenter {

    void SelectBankCardInformation();//银行卡情况

    void ProportionalCalculation(String paramCode);//按钮

    void queryQuickSignOrder();//查询验证短信

    void queryQuickPayOrder();//查询支付短信

    void quickSign(TimeCount timer, TextView quickPay, final Context context);//申请签约

    void quickSignSmsOk();//确认申请验证短信

    void quickPay(final TimeCount timer, final Context context, String UUID, String UUIDName, String uuid);//申请支付

    void quickPaySmsOk();//验证确认支付

    void createOrder(String busiType, String extendData);//创建订单

    void orderAliPay(String orderNo);//支付宝

    void orderPayQuery(String orderNo);//支付信息

    void getUserPayWay();

  }
}
