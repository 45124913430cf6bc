package com.obnedex.fyvideo.main.old.bean;

/**
 * Declaration order fixes ordinal(), so reordering the constants changes any stored ordinal
 * values.
 */
public enum BindBankTypeEnum {
    //微信
    WXACCOUNT,
    //阿里
    ALIACCOUNT,
    //银行卡
    BANKCARDACCOUNT
}
