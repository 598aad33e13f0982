/*
 * Holds sign-in info; isFirstSign reports whether this is the first sign-in.
 */
package com.mivano.module_baibeibase.model;

/**
 * 签到
 */

public class ResSignInfoModel {

    public String firstSinging; //首次登录 true:是 false：否
    public boolean isFirstSign() {
        // Only the exact string "true" counts; null gives false.
        return "true".equals(firstSinging);
    }
}
