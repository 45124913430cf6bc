/*
 * Copies the resultStatus and result entries out of the raw map by walking its keys. Any other key
 * is ignored.
 */
package com.obnedex.fyvideo.main.old.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Wraps the map that Alipay's PayTask.payV2 returns: resultStatus ("9000" paid, "6001" cancelled)
 * and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must handle a null status.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
