/*
 * Formats numbers, amounts and dates as display strings. One shared SimpleDateFormat and one
 * shared DecimalFormat are reused; each method first applies its pattern to them, and every method
 * that touches them is synchronized on the class. The date helpers turn epoch milliseconds into a
 * Calendar or Date before formatting. The amount helpers truncate, rather than round, large counts
 * into 万 or 亿 units.
 */
package com.syritix.guess.sdk.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rae.swift.Rx;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AppFormater {

    private static final String PATTERN_DATE       = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat();
    private static final DecimalFormat decimalFormat = new DecimalFormat();
    public  static final String PATTERN_DEFAULT_PRICE="###,###,###.##";

    /**
     * Above 100000000 the value is shown in 亿 and above 10000 in 万, truncated to two decimals,
     * then printed through float. For example, 150000 gives 15.00, which prints as "15.0万", and
     * 10001 gives 1.00, which prints as "1.0万". Exactly 10000 is not above the limit and prints as
     * "10000".
     */
    public static synchronized String formatAmount(int amount) {
        if (amount > 100000000) {
            BigDecimal div = BigDecimalUtil.divide(new BigDecimal(amount), new BigDecimal(100000000), 2);
            return div.floatValue() + "亿";
        } else if (amount > 10000) {
            BigDecimal div = BigDecimalUtil.divide(new BigDecimal(amount), new BigDecimal(10000), 2);
            return div.floatValue() + "万";
        }
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(amount);
    }

    public static synchronized String formatPrice(double price) {
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(price);
    }

    public static synchronized String format(String pattern,double value) {
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(value);
    }

    /**
     * Not synchronized itself; the shared formatter is guarded by the synchronized overload it
     * calls.
     */
    public static String formatDate(long milliseconds) {
        return formatDateTime(PATTERN_DATE, milliseconds);
    }

    public static String formatDateTime(long milliseconds) {
        return formatDateTime(PATTERN_DATE_TIME, milliseconds);
    }

    /**
     * If the pattern is rejected or formatting fails, the milliseconds are returned as a plain
     * decimal string.
     */
    public static synchronized String formatDateTime(String pattern, long milliseconds) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(milliseconds);
            dateFormat.applyPattern(pattern);
            return dateFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(milliseconds);
    }

    public static synchronized String formatMonthWeekDate(long milliseconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliseconds);
        dateFormat.applyPattern("MM月dd日 E");
        return dateFormat.format(cal.getTime());
    }

    /**
     * Adds a sign for display. "12.5" becomes "+12.5" and "0" stays "0". A value that already
     * starts with + or - is returned as is, and so is an empty or null value.
     */
    public static String formatAmount(String value) {
        if (!TextUtils.isEmpty(value)) {
            double amount = Rx.parseDouble(value);
            String symbol = "";
            if (amount > 0) {
                symbol = "+";
            } else if (amount < 0) {
                symbol = "-";
            }
            if (value.startsWith("-") || value.startsWith("+")) {
                return value;
            }
            return symbol + value;
        }
        return value;
    }

    public static String formatDefault(String value, String _default) {
        return TextUtils.isEmpty(value) ? _default : value;
    }

    /**
     * Changes the Calendar passed in and returns that same object, set to midnight of its day.
     */
    public static Calendar clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Both the given time and the current time are moved to midnight. If the two match, the result
     * is "今天 HH:mm"; otherwise, whether the day is in the past or the future, the result is "MM-dd
     * E HH:mm".
     */
    public static synchronized String formatFriendlyDate(long milliseconds) {
        String pattern = "HH:mm";
        dateFormat.applyPattern(pattern);
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds.
        String format = dateFormat.format(milliseconds);
        String head = "";
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliseconds);
        clearTime(cal);
        long dt = cal.getTimeInMillis();
        cal.setTimeInMillis(System.currentTimeMillis());
        clearTime(cal);
        long dn = cal.getTimeInMillis();
        // The difference is zero only when both midnights fall on the same calendar day.
        long d = Math.abs((dn - dt) / 1000);
        if (d == 0) {
            pattern = "%s %s";
            head = "今天";
            return String.format(pattern, head, format);
        }
        pattern = "MM-dd E HH:mm";
        return formatDateTime(pattern, milliseconds);
    }

    /**
     * Expects epoch milliseconds as text. Text that is not numeric, or is empty or null, is
     * returned unchanged.
     */
    public static String formatDateTime(String dateTime) {
        try {
            if (!TextUtils.isEmpty(dateTime)){
                return formatDateTime(Long.parseLong(dateTime));
            }
        } catch (Exception e) {
        }
        return dateTime;
    }
}
