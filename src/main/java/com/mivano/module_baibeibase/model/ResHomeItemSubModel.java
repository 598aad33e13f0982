/*
 * Child entry of a home page component, holding its link, image, titles and a set of ids and style
 * codes sent by the server. Through IJumperModel it exposes title, image and url, so jump-handling
 * code can read any implementer the same way.
 */
package com.mivano.module_baibeibase.model;

public class ResHomeItemSubModel implements IJumperModel {
    public String id;
    /**
     * 跳转的网址
     */
    public String url;
    /**
     * 图片路径
     */
    public String image;
    /**
     * 菜单名字
     */
    public String menuName;
    /**
     * 标题
     */
    public String title;
    /**
     * 广告id
     */
    public String activityId;
    /**
     * 流程样式
     */
    public String displayStyle;
    /**
     * 组名称id
     */
    public String groupId;

    /**
     * 纵向或者横向布局列表样式 vertical（纵向），  horizontal（横向）
     */
    public String listStyle;
    /**
     * 显示的商品来源 home_page_product（首页商品）
     */
    public String commoditySource;
    /**
     * 广告显示样式 five_simplified（5个简略展示），five_perspective（五个透视一个快速）
     * seven_simplified（7个简略展示），seven_perspective（七个透视一个快速）
     */
    public String displayCount;
    /**
     * 导航ID
     */
    public String navigationId;
    /**
     * 首页商品ID
     */
    public String homeProductId;
    /**
     * 公告id
     */
    public String noticeId;
    /**
     * 首页分组背景ID
     */
    public String bannerId;

    /**
     * Returns title, not menuName, so an entry that carries only menuName yields null here.
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Maps the interface's img onto the image field; this class has no img field.
     */
    @Override
    public String getImg() {
        return image;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
