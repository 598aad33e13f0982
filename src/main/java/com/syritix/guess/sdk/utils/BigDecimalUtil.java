/*
 * Static BigDecimal helpers. Nearly every operation cuts the result to a fixed scale by truncating
 * toward zero (DOWN), not by rounding. The class also has parsing with a fallback value,
 * null-tolerant conversion to long, and comparisons where a tie goes to the left argument. It
 * cannot be instantiated.
 */
package com.syritix.guess.sdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    private BigDecimalUtil() {}

    /**
     * 快捷截断舍入
     */
    public static BigDecimal round(Object value, int scale) {
        // String.valueOf turns null into "null", which the BigDecimal constructor rejects with
        // NumberFormatException.
        return round(String.valueOf(value), scale);
    }

    public static BigDecimal round(String value, int scale) {
        // ROUND_DOWN truncates toward zero: "2.789" at scale 2 gives 2.78, and "-2.789" gives
        // -2.78.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal round(String value, int scale, RoundingMode mode) {
        return new BigDecimal(value).setScale(scale, mode);
    }

    public static final boolean isNotEmpty4Long(BigDecimal value) {
        return value != null && value.longValue() != 0;
    }

    public static final long coverToLong(BigDecimal value) {
        return value == null ? 0 : value.longValue();
    }

    public static BigDecimal sub(BigDecimal a, BigDecimal b, int scale) {
        if (a == null) {
            return null;
        }
        // Dividing by 1 at the given scale with DOWN works like setScale(scale, DOWN). A null a
        // gives null.
        return a.subtract(b).divide(BigDecimal.valueOf(1), scale, RoundingMode.DOWN);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        return a.add(b).divide(BigDecimal.valueOf(1), scale, RoundingMode.DOWN);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return add(a, b, 2);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        // A zero divisor throws ArithmeticException. 10 divided by 3 at scale 2 gives 3.33.
        return a.divide(b, scale, RoundingMode.DOWN);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        return a.multiply(b).setScale(scale, RoundingMode.DOWN);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b).setScale(2, RoundingMode.DOWN);
    }

    public static BigDecimal getBigDecimal(String value, String e) {
        BigDecimal result;
        try {
            // If value cannot be parsed, e is parsed as the fallback. If e also cannot be parsed,
            // that second exception propagates.
            result = new BigDecimal(value);
        } catch (Exception e1) {
            result = new BigDecimal(e);
        }
        return result;
    }

    public static String toFloat(String value) {
        // Text that cannot be parsed becomes "0". toPlainString never uses exponent form, so "1e3"
        // becomes "1000".
        return getBigDecimal(value, "0").toPlainString();
    }

    public static BigDecimal max(BigDecimal left, BigDecimal right) {
        // When the values compare equal, left is returned, even if the scales differ (for example
        // 1.0 and 1.00).
        if (left.compareTo(right) < 0) {
            return right;
        }
        return left;
    }

    public static BigDecimal min(BigDecimal left, BigDecimal right) {
        if (left.compareTo(right) > 0) {
            return right;
        }
        return left;
    }

}
