/*
 * Parses a string into a float, double or int, and returns the caller's default for null or empty
 * input or any parse exception. For example, convertToInt("12", 0) gives 12, while "1.5" or ""
 * gives 0. Float and double parsing trim surrounding whitespace but Integer.parseInt does not, so
 * " 3" gives 3.0 as a float but the default as an int.
 */
package com.obnedex.common.old.http;

import android.text.TextUtils;

public class ConverUtil {

    public static float convertToFloat(String value, float result) {
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return result;
        }
    }

    public static double convertToDouble(String value, double result) {
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return result;
        }
    }

    public static int convertToInt(String value, int result) {
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return result;
        }
    }
}
