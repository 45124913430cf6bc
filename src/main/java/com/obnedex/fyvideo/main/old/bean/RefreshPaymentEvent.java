/*
 * Carries one boolean flag, set by the constructor and read from the public field
 * RefreshPaymentEventBean.
 */
package com.obnedex.fyvideo.main.old.bean;

/**
 * 刷新充值界面的事件
 */
public class RefreshPaymentEvent {


    public boolean RefreshPaymentEventBean;

    public RefreshPaymentEvent(boolean refreshPaymentEventBean) {
        super();
        RefreshPaymentEventBean = refreshPaymentEventBean;
    }



}
