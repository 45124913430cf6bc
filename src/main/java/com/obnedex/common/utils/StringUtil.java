package com.obnedex.common.utils;

import com.obnedex.common.CommonAppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class StringUtil {

    private static final Random RANDOM = new Random();

    /**
     * Joins the parts in order; null parts add nothing.
     */
    public static String contact(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * A cloud file key: "android_" + uid + "_" + time to the millisecond + 4 random digits.
     */
    public static String generateFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return "android_" + CommonAppConfig.getInstance().getUid() + "_" + time + (1000 + RANDOM.nextInt(9000));
    }

    /**
     * A random cloud file key for an image.
     */
    public static String getRandomName() {
        return UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }
}
