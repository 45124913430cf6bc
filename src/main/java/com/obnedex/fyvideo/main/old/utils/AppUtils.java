/*
 * Small helpers: a sorted key=value string from a map, a display name for a payout account type,
 * and a switch for whether an EditText accepts input.
 */
package com.obnedex.fyvideo.main.old.utils;

import android.widget.EditText;

import com.obnedex.fyvideo.main.old.bean.BindBankTypeEnum;

import java.util.Map;
import java.util.TreeMap;

public class AppUtils {

    /**
     * The map as "k1=v1&k2=v2", keys in ascending order (the usual form for signing a request).
     */
    public String getMapString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys without touching the caller's map. For example, {b=2,
        // a=1} gives "a=1&b=2", an empty map gives "", and a null value is written as null.
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static String GetPayName(BindBankTypeEnum type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WXACCOUNT:
                return "微信";
            case ALIACCOUNT:
                return "支付宝";
            // Every type other than the WeChat and Alipay accounts is shown as a bank card.
            default:
                return "银行卡";
        }
    }

    public static void setEditTextEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setEnabled(editable);
    }
}
