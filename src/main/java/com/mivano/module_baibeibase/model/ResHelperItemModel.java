/*
 * Help centre list entry that adds an id, link, visibility flag and excerpt text to the jump
 * fields inherited from CommonItemJumpModel.
 */
package com.mivano.module_baibeibase.model;

import com.google.gson.annotations.SerializedName;

public class ResHelperItemModel extends CommonItemJumpModel {

    /**
     * 帮助中心item的id
     */
    @SerializedName("id")
    public String id;

    public String link;
    /**
     * 隐藏 0显示 1 隐藏
     */
    public String hidden;
    /**
     * 内容 截取的名称
     */
    public String content;
}
