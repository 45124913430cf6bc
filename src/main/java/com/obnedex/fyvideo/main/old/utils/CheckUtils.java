package com.obnedex.fyvideo.main.old.utils;

import android.os.SystemClock;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Input checks and amount formatting shared by the screens and presenters.
 */
public class CheckUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static long sLastClickTime = -1;

    /**
     * Null, an empty or blank string, the text "null", and an empty collection or map count as
     * no value.
     */
    public static boolean isNotNull(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            String s = obj.toString().trim();
            return s.length() > 0 && !"null".equalsIgnoreCase(s);
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        return true;
    }

    /**
     * A number read from JSON is 0 when the server sent none.
     */
    public static boolean isNotNull(double value) {
        return value != 0;
    }

    public static boolean isNull(Object obj) {
        return !isNotNull(obj);
    }

    /**
     * True when the previous accepted click was less than ms ago; otherwise this click is
     * accepted and remembered.
     */
    public static boolean isFastClicking(int ms) {
        long now = SystemClock.uptimeMillis();
        if (sLastClickTime >= 0 && now - sLastClickTime < ms) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isCellPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Letters and digits only, with at least one of each.
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
    }

    /**
     * Resident ID number: 18 characters with a valid birth date and check character (or the old
     * 15-digit form).
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^\\d{15}$")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[\\dX]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Two decimals, cut off rather than rounded up, so a balance is never shown larger than it is.
     */
    public static String getDecimalFormat(double value) {
        return getDecimalFormat(value, "0.00");
    }

    public static String getDecimalFormat(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }
}
