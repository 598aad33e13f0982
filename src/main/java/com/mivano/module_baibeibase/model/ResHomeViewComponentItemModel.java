/*
 * One home page area: its kind in areaCode, its look (colours, background, logo, list style,
 * scroll speed) and its child items in list. The TYPE_ constants give the string codes of the area
 * kinds. The three-argument constructor builds an area locally from only a code, a background
 * colour and an image.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

public class ResHomeViewComponentItemModel {

    /**
     * The search area's code is the string "logo", so compare against this constant and not
     * against the word search.
     */
    public static final String TYPE_SEARCH = "logo";//search
    public static final String TYPE_BANNER = "banner";//轮播
    public static final String TYPE_IMG_TXT_JUMP = "navigation";//图文跳转
    public static final String TYPE_AD = "activity";//广告
    public static final String TYPE_ANNOUNCEMENT = "notice";//公告
    public static final String TYPE_PRODUCT_TAB = "product";//产品tab

    /**
     * 背景图片
     */
    public String backImg;
    /**
     * 跑马灯滚动速度
     */
    public long scrollingSpeed;
    /**
     * 搜索框中提示热词
     */
    public String hotWord;
    /**
     * 是否显示LOGO
     */
    public String logoDisplay;
    /**
     * 字体颜色
     */
    public String textColor;
    /**
     * 区域代码
     */
    public String areaCode;
    /**
     * 列表样式
     */
    public String listStyle;
    /**
     * LogoID
     */
    public String logoImg;
    /**
     * 区域id
     */
    public String areaId;
    /**
     * 背景色
     */
    public String backColor;
    public String id;
    /**
     * 图片路径
     */
    public String image;
    public List<ResHomeItemSubModel> list;

    /**
     * No-arg constructor, kept alongside the three-argument one so Gson can create instances
     * through it.
     */
    public ResHomeViewComponentItemModel() {

    }

    /**
     * Every field other than these three, list included, stays null or zero.
     */
    public ResHomeViewComponentItemModel(String areaCode, String backColor, String backImg) {
        this.areaCode = areaCode;
        this.backColor = backColor;
        this.backImg = backImg;
    }

    /**
     * 搜索框是否显示
     */
    public boolean isShowLogo() {
        return !"hidden".equals(logoDisplay);
    }
}
