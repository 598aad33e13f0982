/*
 * Server result codes, mostly as strings, with int twins for most negative codes so that callers
 * can compare either the raw code text or its parsed value. Each String and int pair has to be
 * changed together to stay in step.
 */
package com.mivano.module_baibeibase.http;

public final class ApiStateCode {

    /**
     * SUCCESS exists only as an int, unlike the other codes here.
     */
    public static final int SUCCESS = 200;

    /**
     * The leading zero survives only as a string; parsed as a number, the code becomes 10.
     */
    public static final String NOT_MORE = "010";
    /**
     * 用户已登录，但未进行实名认证
     */
    public static final String STATE_CODE_AUTONYM_UNCOMPLETED = "-405";
    public static final int STATE_CODE_AUTONYM_UNCOMPLETED_INT = -405;
    /**
     * 用户已登录，但未进行开户处理
     */
    public static final String STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED = "-406";
    public static final int STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED_INT = -406;
    /**
     * 未完成签署转让协议
     */
    public static final String ERROR_EXIST_BIND_PHONE = ("-205");
    /**
     * Shares -406 with STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED, so a string switch cannot list both as
     * case labels, and matching on the code cannot tell them apart.
     */
    public static final String NO_ADDRESS = ("-406");
    public static final String IS_SHOW_CHECK_BUY_COUNT = ("-408");
    /**
     * Same value as ERROR_EXIST_BIND_PHONE, with the same limit on matching.
     */
    public static final String STATE_CODE_SIGN_FAILED = ("-205");
    public static final int STATE_CODE_SIGN_FAILED_INT = -205;
    /**
     * 用户已登录，但未输入支付密码
     */
    public static final String STATE_CODE_NEED_PWD = "-207";
    public static final int STATE_CODE_NEED_PWD_INT = -207;
    /**
     * 用户已登录，但未设置资产交易密码
     */
    public static final String STATE_CODE_NOT_PWD_PROPERTY = "-206";
    public static final int STATE_CODE_NOT_PWD_PROPERTY_INT = -206;
    /**
     * 下单支付时余额不足
     */
    public static final String STATE_CODE_BALANCE_INSUFFICIENT = "-902";
    public static final int STATE_CODE_BALANCE_INSUFFICIENT_INT = -902;
    /**
     * 下单支付时商品库存不足
     */
    public static final String STATE_CODE_PRODUCT_STOCK_OUT = "-903";
    public static final int STATE_CODE_PRODUCT_STOCK_OUT_INT = -903;
    /**
     * 下单支付时在订单存在效期内 跳转订单确定页重新支付
     */
    public static final String STATE_CODE_PAY_AGAIN = "-906";
    public static final int STATE_CODE_PAY_AGAIN_INT = -906;
    /**
     * 购买产品时限时抢购时间未到
     */
    public static final String STATE_CODE_DELIST_BUY_OUTTIME = "-995";
    public static final int STATE_CODE_TRADE_DELIST_BUY_OUTTIME_INT = -995;

    /**
     * 微信登陆失败重连超时
     */
    public static final String WECHAT_LOGIN_TIMEOUT = "100";
    /**
     * Neither this code nor WECHAT_LOGIN_TIMEOUT has an int twin.
     */
    public static final String WECHAT_BIND_MOBILE = "-9993";
    public static final String TOKEN_EXPIRED = "-994";
    public static final int TOKEN_EXPIRED_INT = -994;
}
