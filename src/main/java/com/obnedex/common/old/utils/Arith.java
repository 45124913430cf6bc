package com.obnedex.common.old.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numeric strings.
 */
public class Arith {

    /**
     * v1 × v2 without trailing zeros, e.g. "100" × "0.5" gives "50".
     */
    public static String mul(String v1, String v2) {
        BigDecimal result = new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
        return result.stripTrailingZeros().toPlainString();
    }

    /**
     * v1 ÷ v2 rounded half-up to scale decimals; a negative scale throws.
     */
    public static double div1(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        return new BigDecimal(v1.trim()).divide(new BigDecimal(v2.trim()), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
