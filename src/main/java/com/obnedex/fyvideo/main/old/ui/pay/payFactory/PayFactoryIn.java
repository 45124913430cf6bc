/*
 * Declares one handler per payment route, each given the calling Activity and a
 * PaymentHallPresenter: WXPAY, ALIPAY and BANKCARDPAY, each in a plain, APP and H5 form.
 */
package com.obnedex.fyvideo.main.old.ui.pay.payFactory;

import android.app.Activity;

import com.obnedex.fyvideo.main.old.ui.pay.presenter.PaymentHallPresenter;

/**
 * Every method returns void, so an implementation can report results only through the presenter or
 * activity it receives.
 */
public interface PayFactoryIn {
    void WXPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter);//微信
    void ALIPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter);//支付宝
    void WXPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter);//app
    void ALIPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter);//app
    void WXPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter);//H5
    void ALIPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter);//H5
    void BANKCARDPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter);//银行卡
    void BANKCARDPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter);//银行卡
    void BANKCARDPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter);//银行卡
}
