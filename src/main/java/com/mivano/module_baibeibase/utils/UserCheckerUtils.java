/*
 * Validates user-entered emails, bank card numbers, names, phone numbers and passwords. Apart from
 * checkEmail and isChineseChar, each check shows a short toast through the application instance in
 * BramerelBaseApplication.sInstance naming the first rule that failed. Those checks start with
 * checkNotNull, which rejects null or empty input with the caller's hint. Later length and pattern
 * tests run only when earlier ones pass, so each call shows at most one toast.
 */
package com.mivano.module_baibeibase.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivano.module_baibeibase.ui.BramerelBaseApplication;

import java.util.regex.Pattern;

public class UserCheckerUtils {

    /**
     * Two or more characters, all in the basic CJK range, matched against the whole string by
     * isChineseChar.
     */
    public static String REG_CHINESE_CHAR = "[\\u4e00-\\u9fa5]{2,}";
    public static String REG_ID_CARD = "[\\u4e00-\\u9fa5]";
    /**
     * An allowed three-digit prefix plus eight digits, eleven in all: "13812345678" matches,
     * "12012345678" does not.
     */
    public static String REG_PHONE = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
    public static String REG_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * Letters and digits only, with at least one of each: "abc123" matches, "abcdef" and "abc_12"
     * do not.
     */
    public static String REG_PWD_ONE = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+)[a-zA-Z0-9]+$";
    public static String REG_PWD_TWO = "^\\d{6}";
    public static String REG_USERNMAE = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+)[a-zA-Z0-9]+$";

    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // Pattern.matches needs the whole string to match, so no extra text may surround the
        // address.
        return Pattern.matches(REG_EMAIL, email);
    }

    public static boolean checkBankCardNo(String str) {
        boolean result = checkNotNull(str, "银行卡号不能为空！");
        if (result) {
            // Only the length, 16 to 19 characters, is tested; the characters themselves are not.
            if (str.length() < 16 || str.length() > 19) {
                Toast.makeText(BramerelBaseApplication.sInstance, "银行卡输入有误", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }
        return result;
    }

    public static boolean isChineseChar(String str) {
        if (str == null) {
            return false;
        }
        return str.matches(REG_CHINESE_CHAR);
    }

    public static boolean checkUsernameIsValidV2(String username) {
        // The 6-20 length rule runs first, so a name failing both rules shows only the length
        // toast.
        boolean result = checkUsernameIsValid(username);
        if (result) {
            if (!username.matches(REG_USERNMAE)) {
                Toast.makeText(BramerelBaseApplication.sInstance, "用户名必须包含数字及字符", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }
        return result;
    }

    public static boolean checkUsernameIsValid(String username) {
        boolean result = checkNotNull(username, "用户名不能为空！");
        if (result) {
            if (username.length() < 6 || username.length() > 20) {
                Toast.makeText(BramerelBaseApplication.sInstance, "用户名为6-20位", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }
        return result;
    }

    public static boolean checkMobileIsValid(String phone) {
        boolean result = checkNotNull(phone, "手机号不能为空！");
        if (result && phone.length() != 11) {
            Toast.makeText(BramerelBaseApplication.sInstance, "手机号长度为11位", Toast.LENGTH_SHORT).show();
            result = false;
        } else if (result && !phone.matches(REG_PHONE)) {
            Toast.makeText(BramerelBaseApplication.sInstance, "无效的手机号！", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    public static boolean checkMobileIsValidV2(String phone) {
        boolean result = checkNotNull(phone, "手机号不能为空！");
        if (result && phone.length() != 11) {
            Toast.makeText(BramerelBaseApplication.sInstance, "手机号长度为11位", Toast.LENGTH_SHORT).show();
            result = false;
        } else if (result && !phone.startsWith("1")) {
            Toast.makeText(BramerelBaseApplication.sInstance, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    public static boolean checkPwdIsValid(String password) {
        boolean result = checkNotNull(password, "密码不能为空！");
        if (result && (password.length() < 6 || password.length() > 20)) {
            Toast.makeText(BramerelBaseApplication.sInstance, "密码长度为(6-20字符)", Toast.LENGTH_SHORT).show();
            result = false;
        } else if (result && !password.matches(REG_PWD_ONE)) {
            Toast.makeText(BramerelBaseApplication.sInstance, "密码必须包含数字及字符", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    public static boolean checkPwdIsValidV2(String password) {
        boolean result = checkNotNull(password, "密码不能为空！");
        // Unlike checkPwdIsValid, any characters are accepted once the length is 6 to 20.
        if (result && (password.length() < 6 || password.length() > 20)) {
            Toast.makeText(BramerelBaseApplication.sInstance, "密码长度为(6-20字符)", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    public static boolean checkPwdIsValidNumber(String password) {
        boolean result = checkNotNull(password, "密码不能为空！");
        // Only the length of six is tested here.
        if (result && password.length() != 6) {
            Toast.makeText(BramerelBaseApplication.sInstance, "密码长度为6位数字", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    public static boolean checkWalletName(String account) {
        // Only emptiness is checked, with the username hint.
        return checkNotNull(account, "用户名不能为空！");
    }

    public static boolean checkNotNull(String msg, String hintMsg) {
        // Null and "" are treated alike; a string of spaces is not empty and passes.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(BramerelBaseApplication.sInstance, hintMsg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
