/*
 * Holds a registration switch that says whether a field is required.
 */
package com.mivano.module_baibeibase.model;

/**
 * 注册相关开关
 */

public class ResRegisterAboutSwitchModel {

    public String isMust;

    /*
     *是否必填 0 否 1 是
     */
    public boolean isMust() {
        // Only "1" means required; null or any other value gives false.
        return "1".equals(isMust);
    }
}
