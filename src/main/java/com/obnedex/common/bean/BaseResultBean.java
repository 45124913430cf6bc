package com.obnedex.common.bean;

/**
 * Wap envelope whose data is a plain string, e.g. {"errCode":"200","errMsg":"","data":"12"}.
 */
public class BaseResultBean {

    private String errCode;
    private String errMsg;
    private String data;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getData() {
        return data;
    }
}
