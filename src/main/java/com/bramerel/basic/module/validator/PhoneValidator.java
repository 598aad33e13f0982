/*
 * Checks a phone number string against one fixed pattern; validate delegates to isMobile, and
 * getMessage supplies the failure prompt.
 */
package com.bramerel.basic.module.validator;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码校验器：11位数字，1开头，第二位为3-9
 */
public class PhoneValidator implements IValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public boolean isMobile(String value) {
        // Null or empty input fails before the regex is run.
        return !TextUtils.isEmpty(value) && MOBILE.matcher(value).matches();
    }

    @Override
    public boolean validate(String value) {
        return isMobile(value);
    }

    @Override
    public String getMessage() {
        return "请输入正确的手机号码";
    }
}
