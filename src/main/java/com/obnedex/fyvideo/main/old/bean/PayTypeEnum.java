package com.obnedex.fyvideo.main.old.bean;

//支付方式枚举
public enum PayTypeEnum {

    WXPAY,//微信支付
    WXPAY_H5,//微信H5支付
    WXPAY_APP,//微信APP支付
    ALIPAY,//支付宝
    ALIPAY_H5,//支付宝H5
    ALIPAY_APP,//支付宝APP
    BANKCARDPAY,//银联
    BANKCARDPAY_H5,//银联H5
    BANKCARDPAY_APP;//银联APP支付

}
