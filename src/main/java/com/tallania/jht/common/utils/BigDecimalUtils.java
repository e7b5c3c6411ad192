package com.tallania.jht.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact money arithmetic on number texts; results are texts with the given number of decimals,
 * rounded half up unless a rounding mode is given.
 */
public class BigDecimalUtils {

    public static String add(String v1, String v2, int scale) {
        // Non-number text throws NumberFormatException, and null throws NullPointerException.
        // Example: add("1.005", "0", 2) gives "1.01".
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String add(String v1, String v2, String v3, int scale) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).add(new BigDecimal(v3))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 - v2.
     */
    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 - v2 - v3.
     */
    public static String sub(String v1, String v2, String v3, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).subtract(new BigDecimal(v3))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 / v2 with scale decimals; roundingMode is one of the BigDecimal.ROUND_* values
     * (1 = ROUND_DOWN, 4 = ROUND_HALF_UP).
     */
    public static String div(String v1, String v2, int scale, int roundingMode) {
        // A divisor of "0" throws ArithmeticException. A roundingMode outside 0..7 throws
        // IllegalArgumentException. Example: div("10", "3", 2, 4) gives "3.33".
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.valueOf(roundingMode)).toPlainString();
    }

    public static String round(String v, int scale) {
        // round("2.345", 2) gives "2.35". toPlainString never uses exponent notation.
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
