/*
 * Declares the view and presenter interfaces for a quick payment screen, with the same bank-card
 * sign, SMS confirm, bank card list and status query calls as PaymentHallContract. In place of
 * order creation and pay-way listing it adds a user info request and two payment requests,
 * getFruitPay and getFukCoinPay, whose results return through onReturnFruitPaySuccess and
 * onReturnFukCoinPaySuccess. Form input comes from the view's getters and failures go to
 * MessageErre.
 */
package com.obnedex.fyvideo.main.old.ui.pay.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.view.TimeCount;

public class QuickPaymentContract {
  public interface IView extends BaseView {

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

    void MessageErre(String seat, String messageErre, String code);

    void queryQuickPayOrderSuccess(AnyBean bean);//查询支付短信

    void queryQuickSignOrderSuccess(PersonalBankCardInformationBean bean);//查询验证短信

    void ProportionalCalculationSuccess(ProportionBean bean);//按钮

    /**
     * Along with the two onReturn methods below, this is the only view callback here that
     * PaymentHallContract's view lacks.
     */
    void UserInfoSuccess(UserInfoBean bean);//用户信息

    void onReturnFruitPaySuccess(PayInfoBean weChatPayBean);//微信返回支付

    void onReturnFukCoinPaySuccess(PayInfoBean weChatPayBean);//支付宝返回

  }

  public interface IPresenter {

    void SelectBankCardInformation();//银行卡情况

    void ProportionalCalculation(String paramCode);//按钮

    void queryQuickSignOrder();//查询验证短信

    void queryQuickPayOrder();//查询支付短信

    void quickSign(TimeCount timer, TextView quickPay,final Context context);//申请签约

    void quickSignSmsOk();//确认申请验证短信

    /**
     * Differs from PaymentHallContract's quickPay by also taking a TextView after the timer, so an
     * implementation must match this parameter list, not the other one.
     */
    void quickPay(TimeCount timer, TextView quickPay,final Context context, String UUID, String UUIDName, String uuid);//申请支付

    void quickPaySmsOk();//验证确认支付

    void getQuickSign();//获取签约临时身份

    void UserInfo();//用户信息

    /**
     * getFruitPay and getFukCoinPay take the same four strings in the same order: picUrl,
     * orderType, payType, paramCodes.
     */
    void getFruitPay(String picUrl, String orderType, String payType, String paramCodes);//微信支付

    void getFukCoinPay(String picUrl, String orderType, String payType, String paramCodes);//支付宝支付

  }
}
