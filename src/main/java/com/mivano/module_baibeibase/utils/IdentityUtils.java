/*
 * Checks an 18-character ID number and returns an error message, or an empty string when it
 * passes. checkIDCardValidate runs its checks in a fixed order (empty, length, 17 leading digits,
 * last character, birth date, check code) and returns the message of the first one that fails.
 * getCheckCode and isValidBirthday run only after the format checks, so their digit arithmetic and
 * parsing see digits only.
 */
package com.mivano.module_baibeibase.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 身份证号码校验（18位居民身份证）
 */
public class IdentityUtils {
    /**
     * 前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以11的余数（0-10）对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Only static methods are used, so no instance is ever made.
     */
    private IdentityUtils() {
    }

    /**
     * 校验身份证号码。The number must be 18 characters: 17 digits, then a digit or an upper-case
     * X; digits 7-14 a real birth date (yyyyMMdd) from 1900 up to today; and the last character
     * the check code of the first 17 digits (weighted sum mod 11).
     *
     * @return 空字符串表示校验通过，否则为错误提示
     */
    public static String checkIDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "请填写身份证号码";
        }
        if (idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        for (int i = 0; i < 17; i++) {
            if (!isDigit(idCard.charAt(i))) {
                return "身份证号码格式不正确";
            }
        }
        char last = idCard.charAt(17);
        // Only an upper-case X passes; a lower-case x fails here as a format error.
        if (!isDigit(last) && last != 'X') {
            return "身份证号码格式不正确";
        }
        // Zero-based characters 6 to 13 hold yyyyMMdd. The loop above guarantees they are digits,
        // so the parsing inside cannot throw.
        if (!isValidBirthday(idCard.substring(6, 14))) {
            return "身份证号码中的出生日期无效";
        }
        if (getCheckCode(idCard) != last) {
            return "身份证号码无效，请检查后重新填写";
        }
        return "";
    }

    /**
     * 由前17位计算校验码
     */
    static char getCheckCode(String idCard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit is multiplied by its weight. For example, a total of 189 leaves 189 % 11
            // = 2, which gives 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birthday = Calendar.getInstance();
        // clear() drops the current time of day, so the date is compared as midnight and a birth
        // date of today still passes.
        birthday.clear();
        birthday.set(year, month - 1, 1);
        // This uses the real length of the month, so day 31 in month 04 fails because April has 30
        // days.
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        return !birthday.after(Calendar.getInstance());
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
