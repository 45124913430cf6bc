package com.obnedex.fyvideo.main.old.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's "yyyy-MM-dd HH:mm:ss" form and the display patterns below.
 */
public class DateUtil {

    public static final String datePattern = "yyyy-MM-dd HH:mm:ss";
    public static final String hourdatePattern = "yyyy-MM-dd HH:mm";
    public static final String datePatternFormatcn = "yyyy年MM月dd日";

    /**
     * A millisecond timestamp as text in the pattern; text that is not a number is returned as is.
     */
    public static String LongToString(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return getDateStrByFormat(new Date(Long.parseLong(time.trim())), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String getDateStrByFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getDateTime(Date date) {
        return getDateStrByFormat(date, datePattern);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd"; null when neither fits.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{datePattern, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Milliseconds from start to end (both date texts), never below 0.
     */
    public static Long getDifferenceDistanceTime(String start, String end) {
        Date from = parseDate(start);
        Date to = parseDate(end);
        if (from == null || to == null) {
            return 0L;
        }
        return Math.max(0L, to.getTime() - from.getTime());
    }
}
