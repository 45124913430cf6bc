/*
 * Static helpers that keep no state of their own. Each user getter reads one key through SPUtils.
 * The rest find the Wi-Fi MAC among the network interfaces, check connectivity, hide the keyboard
 * and split strings.
 */
package com.obnedex.common.old.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logged-in user's values are read from SharedPreferences "user", where the login screens
 * keep them (SPUtils keys token, user_id, user_head, user_name, sign).
 */
public class Utils {

    public static String getToken(Context context) {
        return SPUtils.getData(context, SPUtils.USER, SPUtils.TOKEN);
    }

    public static String getUserID(Context context) {
        return SPUtils.getData(context, SPUtils.USER, SPUtils.USER_ID);
    }

    public static String getUserHead(Context context) {
        return SPUtils.getData(context, SPUtils.USER, SPUtils.USER_HEAD);
    }

    public static String getUserName(Context context) {
        return SPUtils.getData(context, SPUtils.USER, SPUtils.USER_NAME);
    }

    public static String getUserSign(Context context) {
        return SPUtils.getData(context, SPUtils.USER, SPUtils.SIGN);
    }

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or "02:00:00:00:00:00" when the system
     * does not reveal it.
     */
    public static String getMacAddress() {
        // Any error while listing interfaces is logged, and the placeholder address below is
        // returned instead.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0, compared ignoring case, is used, and only if its
                // hardware address can be read.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // For hex, the formatter treats a negative byte as unsigned, so each byte
                    // gives two lowercase digits; for example, -1 gives "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.log("getMacAddress " + e.getMessage());
        }
        return "02:00:00:00:00:00";
    }

    public static boolean isAccessNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline; isConnected also
        // treats a network that is still connecting as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Splits str at separator, dropping empty parts: "a.jpg,b.jpg" gives [a.jpg, b.jpg].
     */
    public static List<String> StringToList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" split as plain characters
        // rather than as regex.
        for (String s : str.split(java.util.regex.Pattern.quote(separator))) {
            // Parts are trimmed before the empty check. For example, " a , ,b" with "," gives [a,
            // b].
            if (!TextUtils.isEmpty(s.trim())) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
