/*
 * Static string helpers for display. They pad text or replace empty text, parse numbers with a
 * fallback to zero, mask phone numbers, names and card numbers, and shorten long addresses. They
 * also format epoch milliseconds as dates and times and render amounts with a fixed number of
 * decimals. The methods keep no state and build each result from their arguments. Dates use
 * yyyy-MM-dd or yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.mivano.module_baibeibase.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {

    /**
     * Full-width ideographic space, so that a run of them matches the width of wide characters of
     * the same count.
     */
    private static final String REPLACE_PLACE_HOLDER = "\u3000";
    private static final String REPLACE_NULL = "--";

    public static String getTxtReplacePlaceHolder(String txt, String txtDefault){
        // Empty or null text counts as length 0, so only txtDefault is returned.
        return getTxtReplacePlaceHolder(TextUtils.isEmpty(txt) ? 0 : txt.length(), txtDefault);
    }

    public static String getTxtReplacePlaceHolder(int count, String txtDefault){
        StringBuffer stringBuffer = new StringBuffer();
        // The post-decrement loop runs count times; a zero or negative count adds nothing.
        while (count-->0){
            stringBuffer.append(REPLACE_PLACE_HOLDER);
        }
        return stringBuffer.append(txtDefault).toString();
    }

    public static String getTxtReplaceNull(String txt){
        return getTxtReplaceNull(txt,REPLACE_NULL);
    }

    public static String getTxtReplaceNull(String txt, String replaceTxt){
        return TextUtils.isEmpty(txt) ? replaceTxt : txt;
    }

    /**
     * Any failure, including null input, logs the stack trace and returns 0.
     */
    public static float formatStr2Float(String str) {
        float f = 0;
        try {
            f = Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static int formatStr2Int(String str) {
        int f = 0;
        try {
            f = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static String formatPhone(String phone) {
        // Replaces characters 3 to 6 with four asterisks; e.g. "abcdefghijk" becomes
        // "abc****hijk". Text shorter than 7 characters is returned as is.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    public static String formatAddr(String addr) {
        if (TextUtils.isEmpty(addr)) {
            return null;
        }
        // At 16 or more characters, the first and last 8 are kept with six dots between them; e.g.
        // a 20-character address becomes 8 + 6 + 8 = 22 characters.
        if (addr.length() < 16) {
            return addr;
        }
        return addr.substring(0, 8) + "......" + addr.substring(addr.length() - 8, addr.length());
    }
    public static String formatAddr10(String addr) {
        if (TextUtils.isEmpty(addr)) {
            return null;
        }
        // Same scheme with a 20-character threshold, 10 characters on each side and three dots.
        if (addr.length() < 20) {
            return addr;
        }
        return addr.substring(0, 10) + "..." + addr.substring(addr.length() - 10, addr.length());
    }

    public static String formatTimeHMS(long millisecond) {
        // Whole days are dropped first, so the result wraps every 24 hours; e.g. 90061000 ms (1
        // day, 1 h, 1 min, 1 s) gives "01:01:01".
        millisecond -= millisecond / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS;
        long d = millisecond / DateUtils.HOUR_IN_MILLIS;
        millisecond -= d * DateUtils.HOUR_IN_MILLIS;
        long m = millisecond / DateUtils.MINUTE_IN_MILLIS;
        millisecond -= m * DateUtils.MINUTE_IN_MILLIS;
        long s = millisecond / DateUtils.SECOND_IN_MILLIS;
        return String.format("%02d:%02d:%02d", d, m, s);
    }

    public static String formatTime(long millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(millisecond));
    }

    public static String formatTime(String millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and it is not
        // caught here.
        return formatter.format(new Date(Long.parseLong(millisecond)));
    }

    public static String formatTimeYMDHMS(String millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(Long.parseLong(millisecond)));
    }

    public static long formatStrToTime(String formatTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Returns -1 when the text does not match yyyy-MM-dd.
        long millisecond = -1;
        try {
            millisecond = formatter.parse(formatTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    public static String formatAccountName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        int length = name.length();
        // Keeps the first and last characters and stars the rest; e.g. 4 characters give one, two
        // stars and one. Two characters become the first one plus a star, and a single character
        // is returned unchanged.
        if (length > 2) {
            String first = name.substring(0, 1);
            String last = name.substring(length - 1, length);
            String mid = "";
            for (int i = length - 2; i > 0; i--) {
                mid += "*";
            }
            return first + mid + last;
        } else if (length > 1) {
            return name.substring(0, 1) + "*";
        }
        return name;
    }

    public static String formatBankNo(String bankNo) {
        if (TextUtils.isEmpty(bankNo)) {
            return bankNo;
        }

        int length = bankNo.length();
        // Over 10 characters, the first 6 and last 4 are kept with one star per middle character;
        // e.g. 16 digits give 6 + 6 stars + 4. Ten or fewer are returned as is.
        if (length > 10) {
            String first = bankNo.substring(0, 6);
            String last = bankNo.substring(length - 4, length);
            String mid = "";
            for (int i = length - 10; i > 0; i--) {
                mid += "*";
            }
            return first + mid + last;
        }
        return bankNo;
    }

    public static String formatDataPlaceHolder(int num, int predictLength) {
        return formatDataPlaceHolder(num, predictLength, "0", true);
    }

    public static String formatDataPlaceHolder(int num, int predictLength, String fillChar, boolean frontFill) {
        String s = num + "";
        int sLength = s.length();
        // Strings already at or over predictLength are returned unchanged, with a minus sign
        // counted in the length; e.g. 5 with length 2 becomes "05".
        if (sLength >= predictLength) {
            return s;
        }
        int i = predictLength - sLength;
        while (i > 0) {
            i--;
            if (frontFill) {
                s = fillChar + s;
            } else {
                s += fillChar;
            }
        }
        return s;
    }

    /**
     * 格式化金额
     *
     * @param src
     * @return
     */
    public static String formatAmount(String src) {
        return formatAmount(src, 2);
    }

    /**
     * 格式化金额
     *
     * @param src 原始数据
     * @param afterB  . 之后，保留几位数
     * @return
     */
    public static String formatAmount(String src, int afterB) {
        StringBuilder sb = new StringBuilder();
        // Empty input becomes "0", so the result is a zero amount such as "0.00".
        src = TextUtils.isEmpty(src) ? "0" : src;
        String[] split = src.split("\\.");
        // Only the part before the first dot and the part right after it are used, and extra
        // decimals are cut rather than rounded; e.g. "1.239" gives "1.23" and "1.5" gives "1.50".
        sb.append(split[0]).append(".");
        if (split.length > 1) {
            int length = split[1].length();
            if (length >= afterB){
                sb.append(split[1].substring(0,afterB));
                afterB = 0;
            } else {
              afterB -= length;
              sb.append(split[1]);
            }
        }

        while (afterB > 0){
            afterB--;
            sb.append("0");
        }
        return sb.toString();

    }

    /**
     * 格式化金额
     *
     * @param src 原始数据
     * @return
     */
    public static String formatAmountV2(String src) {
        return formatAmountV2(src,2);
    }

    /**
     * 格式化金额
     *
     * @param src 原始数据
     * @param afterB  . 之后，保留几位数
     * @return
     */
    public static String formatAmountV2(String src, int afterB) {
        // Empty input gives "--" instead of a zero amount.
        if(TextUtils.isEmpty(src)) return REPLACE_NULL;
        return formatAmount(src,afterB);

    }
}
