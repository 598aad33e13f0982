/*
 * Entry of the personal-centre menu: a constant id that says which entry it is, an icon resource
 * and a label.
 */
package com.mivano.module_baibeibase.model;

public class ResMyItemModel {
    /**
     * Order ids are 0 to 3 plus 12, and service ids are 4 to 11. All thirteen values are distinct,
     * so a new entry needs an unused number.
     */
    public static final int ID_ORDER_PAYMENT_WAIT = 0;//待付款
    public static final int ID_ORDER_DELIVER_WAIT = 1;//待发货
    public static final int ID_ORDER_RECEIVE_WAIT = 2;//待收货
    public static final int ID_ORDER_COMPLET = 3;//全部订单
    public static final int ID_ORDER_AFTER_SALE = 12;//售后订单

    public static final int ID_SERVER_COLLECT = 4;//我的收藏
    public static final int ID_SERVER_INVITE_FRIEND = 5;//邀请好友
    public static final int ID_SERVER_CUSTOMER = 6;//联系客服
    public static final int ID_SERVER_SUGGESTION = 7;//意见反馈
    public static final int ID_SERVER_ADDRESS = 8;//收货地址
    public static final int ID_SERVER_ANNO = 9;//消息通知
    public static final int ID_SERVER_HELPER = 10;//帮助中心
    public static final int ID_SERVER_SETTING = 11;//设置中心

    /**
     * 图标资源
     */
    public int res;
    /**
     * 名称
     */
    public String txt;
    public int id;

    /**
     * Arguments arrive as id, res, txt, which is a different order from the field declarations;
     * res is an int resource id.
     */
    public ResMyItemModel(int id, int res, String txt) {
        this.id = id;
        this.res = res;
        this.txt = txt;
    }
}
