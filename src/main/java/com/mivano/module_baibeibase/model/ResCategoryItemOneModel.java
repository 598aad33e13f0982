/*
 * Gson-mapped node of the category tree that can also stand for a product or a group. The string
 * code in end marks how deep a category is and the one in type marks what the node holds. The two
 * helpers compare those codes with the constants by exact string match.
 */
package com.mivano.module_baibeibase.model;

import com.google.gson.annotations.SerializedName;

public class ResCategoryItemOneModel {

    public static final String TYPE_NOT_END = "0";
    public static final String TYPE_END = "1";
    public static final String TYPE_IS_PRODUCT = "2";
    public static final String TYPE_IS_GROUP = "3";


    /**
     * 产品id
     */
    @SerializedName(value = "id", alternate = {"productId"})
    public String id;

    /**
     * 图标
     */
    @SerializedName(value = "img", alternate = "productImg")
    public String img;
    /**
     * 是否是3,2级节点
     * 0不是，1是,2是产品类型
     */
    public String end = TYPE_END;

    public String showStatus;

    public String parentId;

    /**
     * 货架名称
     */
    @SerializedName(value = "title", alternate = "shelfName")
    public String title;

    /**
     * 序号
     */
    public String seq;

    /**
     * 3 分组类型 2，产品类型 1，类型待定
     */
    public String type;

    public boolean hasSel = false;

    /**
     * True only when end equals TYPE_END. Because end starts as TYPE_END, a node whose JSON leaves
     * out end still counts as an end category.
     */
    public boolean isEndCategory() {
        return TYPE_END.equals(end);
    }

    public boolean isProduct() {
        return TYPE_IS_PRODUCT.equals(type);
    }

}
