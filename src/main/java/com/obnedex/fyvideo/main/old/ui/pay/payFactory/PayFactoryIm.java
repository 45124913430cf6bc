/*
 * Implements every PayFactoryIn method with an empty body, so calling any of the nine leaves the
 * activity and the presenter untouched.
 */
package com.obnedex.fyvideo.main.old.ui.pay.payFactory;

import android.app.Activity;

import com.obnedex.fyvideo.main.old.ui.pay.presenter.PaymentHallPresenter;

/**
 * Declares no fields, so separate instances behave the same.
 */
public class PayFactoryIm implements PayFactoryIn {
  /**
   * Like the eight methods below, accepts a null activity or presenter without error, since
   * neither is dereferenced.
   */
  @Override
  public void WXPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void ALIPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void WXPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void ALIPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void WXPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void ALIPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void BANKCARDPAY_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void BANKCARDPAY_APP_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }

  @Override
  public void BANKCARDPAY_H5_Method(Activity mActivity, PaymentHallPresenter mPresenter) {

  }
}
