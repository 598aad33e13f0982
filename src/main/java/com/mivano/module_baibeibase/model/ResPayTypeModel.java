/*
 * Describes one supported payment channel; isSel reports whether the server marked it as the
 * default.
 */
package com.mivano.module_baibeibase.model;

/**
 * 支持支付方式
 */

public class ResPayTypeModel {
    public String channelCode;
    public String channelName;
    public String imgUrl;
    public String asDefault;

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    public boolean isSel() {
        return "1".equals(asDefault);
    }
}
