/*
 * Central table of server endpoint paths and client settings for the network layer. It holds two
 * base URLs and two flags read from BuildConfig. Every path is a relative string with no leading
 * slash, and both base URLs end in one, so joining a base and a path gives exactly one separator.
 * The paths are grouped by feature: account and fund passwords, orders and after-sale, mall and
 * search, cart and payment, addresses, market data and trading. Apart from those groups, the file
 * keeps no logic or state.
 */
package com.mivano.module_baibeibase.http;

import com.mivano.module_baibeibase.BuildConfig;

public final class ApiConstant {

    /**
     * Read from BuildConfig once, when the class initialises. The field is not final, so other
     * code can change it at runtime and later reads see the change, which the static final paths
     * below do not allow.
     */
    public static boolean sIsApiUrlLocalDebug = BuildConfig.IS_API_URL_LOCAL_DEBUG;
    /**
     * Follows the same pattern as sIsApiUrlLocalDebug, copied from its own BuildConfig flag.
     */
    public static boolean sIsApiParamsLocalDebug = BuildConfig.IS_API_PARAMS_LOCAL_DEBUG;
    /**
     * A plain mutable static, so its current value is read at runtime instead of being inlined
     * into callers at compile time.
     */
    public static String CHANNEL = "official";
    /**
     * A static final String with a literal value is a compile-time constant. Classes that use it
     * get the text inlined and must be recompiled to pick up a change.
     */
    public static final String API_BASE_URL = "http://api-gateway.example:19002/";
    /**
     * Not final, unlike API_BASE_URL, so it can be reassigned at runtime. Code that already copied
     * the value keeps the old one.
     */
    public static String API_BASE_URL_LOCAL = "http://192.168.100.58:8002/";

    /**
     * This and the three constants after it are compile-time constants, inlined into every class
     * that reads them.
     */
    public static final String API_CLIENT_ID = "001";
    public static final String API_CLIENT_SECRET = "";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String API_SECRET = "YOUR_API_SECRET";


    /**
     * A compile-time int constant inlined at each use, so a change takes effect only in callers
     * that are recompiled.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Has the same endpoint tail as PATH_SMS_SEND_CHANGE_MOBILE; the two differ only by the auth/
     * prefix, so they reach separate server paths.
     */
    public static final String PATH_SMS_SEND = "api/customer/requestMobileVerificationCode";
    public static final String PATH_SMS_SEND_CHANGE_MOBILE = "auth/api/customer/requestMobileVerificationCode";
    public static final String PATH_USER_REGISTER = "api/customer/register";
    public static final String PATH_USER_REGISTER_GET_INVITECODE_SWITCH = "api/customer/toRegister";
    /**
     * Login, register and the invite-code switch take no auth/ prefix, while logout on the next
     * line does.
     */
    public static final String PATH_USER_LOGIN = "api/customer/login";
    public static final String PATH_USER_LOGOUT = "auth/api/customer/exitLogin";
    public static final String PATH_USER_AUTONYM_SUBMIT = "auth/api/customer/realnameVerification";//实名认证的接口
    public static final String PATH_USER_OPEN_ACCOUNT_SUBMIT = "auth/api/customer/openAccount";//开户
    public static final String PATH_USER_CHANGE_PWD_PROPERTY = "auth/api/account/updatePassword";//修改资金密码
    public static final String PATH_USER_CONSIGN_SALE_SUBMIT = "auth/api/account/consignmentApplication";//委托售卖
    public static final String PATH_USER_WR_EXCHANGE_SUBMIT = "auth/api/account/passCard/extractProduct";//藏品兑换
    public static final String PATH_USER_TOKEN_EXCHANGE_SUBMIT = "auth/api/account/customerBean/empowerment";//藏品兑换积分
    public static final String PATH_USER_INTEGRAL_EXCHANGE_TOKEN_RECODE_LIST = "auth/api/account/recordEmpowermentBalance/recordList";//授权余额兑换积分的记录
    /**
     * The login-password change lives under customer/, while the fund-password change in
     * PATH_USER_CHANGE_PWD_PROPERTY lives under account/.
     */
    public static final String PATH_USER_CHANGE_PWD_LOGIN = "auth/api/customer/updatePassword";
    public static final String PATH_USER_BALANCE_RECODE_LIST = "auth/api/account/recordMoney/recordList";//余额的使用记录列表
    public static final String PATH_USER_ORDER_LIST = "auth/api/order/my/pageList";//我的订单列表
    public static final String PATH_USER_MY_COLLECT_LIST = "auth/api/product/collect/pageList";//我的收藏列表
    public static final String PATH_SHOP_CART_ADD_COLLECT = "auth/api/product/collect/save";//新增收藏
    public static final String PATH_USER_MY_COLLECT_DELETE = "auth/api/product/collect/deleteByIds";//删除收藏
    /**
     * One of the few user paths without auth/; it shares the api/content/configuration/ group with
     * the fee-ratio lookups below.
     */
    public static final String PATH_USER_CUSTOMER_SERVICE = "api/content/configuration/qq";
    public static final String PATH_USER_SIGN = "auth/api/account/signingData";
    public static final String PATH_USER_SIGN_FIRST = "auth/api/OrderWithdraw/isSingingFirst";
    public static final String PATH_USER_GET_WR_EXCHANGE_FEE_INFO = "api/content/configuration/extractProduct";//提取数字藏品的手续费比例
    public static final String PATH_USER_GET_TOKEN_GIVE_FEE_INFO = "api/content/configuration/getHandlingFeeGivingConfig";//赠送通证的手续费比例
    public static final String PATH_USER_GET_OPEN_ACCOUNT_INFO = "auth/api/customer/getEmailAndAddress";//开户信息收集的签约信息
    public static final String PATH_USER_GET_OPEN_ACCOUNT_INFO_2 = "auth/api/customer/toOpenAccount";//开户信息收集的其他信息

    public static final String PATH_USER_TOKEN_RECODE_LIST = "auth/api/account/recordPassCard/getList";
    /**
     * PATH_USER_INVATE_FIREND_INFO_V2 has the same tail under auth/, and both constants exist side
     * by side.
     */
    public static final String PATH_USER_INVATE_FIREND_INFO = "api/customer/createQrCode";//邀请好友的地址
    public static final String PATH_USER_INVATE_FIREND_INFO_V2 = "auth/api/customer/createQrCode";//邀请好友的地址
    public static final String PATH_USER_HELPER_LIST = "auth/api/content/help/center/pageList";//帮有中心列表
    public static final String PATH_USER_HELPER_DETAIL = "auth/api/content/help/center/getById";//帮有中心信息详情
    public static final String PATH_USER_ANNO_LIST = "auth/api/content/public/notice/pageList";//公告列表
    public static final String PATH_USER_ANNO_DETAIL = "auth/api/content/public/notice/getById";//公告信息详情
    public static final String PATH_USER_SUGGESTION = "api/content/feedback/apiAddFeedback";//意见反馈
    public static final String PATH_USER_INTEGRAL_INFO = "auth/api/account/customerIntegral/getIntegralDetail";//积分概览
    public static final String PATH_USER_INTEGRAL_RECODE_LIST = "auth/api/account/recordBean/recordList";//积分获取记录
    public static final String PATH_USER_INFO = "auth/api/customer/getCustomer";//我的资产信息
    public static final String PATH_USER_LOGIN_SHORTCUT = "api/customer/mobileLogin";//快速登录的接口
    /**
     * The login-password reset takes no auth/ prefix, while the fund-password reset on the next
     * line does.
     */
    public static final String PATH_USER_FORGET_PWD_LOGIN = "api/customer/forgetPassword";//忘记密码
    public static final String PATH_USER_FORGET_PWD_PROPERTY = "auth/api/account/forgetPassword";
    public static final String PATH_USER_GET_CONSIGN_SALE_LIST = "auth/api/account/consignmentList";//委托售卖的订单列表
    public static final String PATH_USER_GET_OPEN_ACCOUNT_BANK_SUB_INFO_LIST = "auth/api/customer/getBankNode";//开户银行支行节点级联列表
    public static final String PATH_USER_GET_AUTONYM_INFO = "auth/api/customer/realnameInfo";//实名认证的接口
    public static final String PATH_USER_CHECK_BANK_CARD_NO = "auth/api/customer/bankCardVerification";//检查银行卡号的接口
    public static final String PATH_USER_PROPERTY_TRANSFER_OUT_INFO = "auth/api/cash/withdrawInfo";//提现申请提交后的转账记录
    public static final String PATH_USER_PROPERTY_TRANSFER_OUT = "auth/api/cash/withdrawApplication";//提现申请接口提交申请
    public static final String PATH_USER_PROPERTY_TRANSFER_IN_INFO = "auth/api/account/signing/getSigningInfo";//转入信息展示
    /**
     * Shares the auth/api/account/ group with the other fund-password paths, updatePassword and
     * forgetPassword.
     */
    public static final String PATH_USER_SET_PWD_PROPERTY_FIRST = "auth/api/account/insertFundPassword";//设置资金密码
    public static final String PATH_USER_TOKEN_GIVE_SUBMIT = "auth/api/account/passCard/givePassCard";//赠送藏品
    public static final String PATH_USER_AFTER_SALE_RECODE_LIST = "auth/api/order/afterSale/pageList";//售后申请列表
    //    发起售后
    public static final String PATH_SHOP_CART_AFTER_SALE_INFO_PRE = "auth/api/order/afterSale/apiAfterSaleDetails";//发起售后页面信息
    /**
     * PATH_SHOP_CART_AFTER_SALE_INFO_PRE above and PATH_SHOP_CART_AFTER_SALE_DETAIL_INFO below
     * hold the identical string. They are separate constants, so editing one leaves the other
     * unchanged.
     */
    public static final String PATH_SHOP_CART_AFTER_SALE_INFO_SUBMIT = "auth/api/order/afterSale/submitApplication";//提交售后申请
    public static final String PATH_SHOP_CART_AFTER_SALE_GET_REASON = "api/content/configuration/reason";//申请售后时的退回原因
    /**
     * Image uploads go through api/gateway/ without auth/, and the plural uploadImages is a
     * different endpoint from the single uploadImage.
     */
    public static final String PATH_SHOP_CART_AFTER_SALE_UPLOAD_IMAGE = "api/gateway/uploadImage";
    public static final String PATH_SHOP_CART_AFTER_SALE_UPLOAD_IMAGES = "api/gateway/uploadImages";
    //  查看物流信息（提交售后退货信息）
    public static final String PATH_SHOP_CART_AFTER_SALE_SUBMIT_DELIVER = "auth/api/order/afterSale/shipping";//提交退货物流信息
    //  售后服务详情及进度信息
    public static final String PATH_SHOP_CART_AFTER_SALE_DETAIL_INFO = "auth/api/order/afterSale/apiAfterSaleDetails";//售后服务详情及进度信息
    /**
     * Shares the auth/api/order/afterSale/ prefix with the after-sale list, submit, shipping and
     * detail paths.
     */
    public static final String PATH_SHOP_CART_AFTER_SALE_DETAIL_CANCEL = "auth/api/order/afterSale/cancelApplication";//取消售后申请


    //    权限通证的兑换费用
    public static final String PATH_USER_GET_TOKEN_EXCHANGE_FEE_INFO = "api/content/configuration/passCardExchangeRate";
    //应用市场文件地址
    public static final String PATH_APP_CONFIG_INFO = "api/content/configuration/versionOperator";
    //应用交易配置地址
    public static final String PATH_APP_TRADE_CONFIG_INFO = "api/trade/config/get";

    //话费网关，以auth开头的表示需要登录后访问的地址
    public static final String PATH_CALL_BILL_RECODE_LIST = "auth/api/public/casually/call/findCallPageList";//话费充值的充值记录列表
    /**
     * All three call paths start with auth/ even though they also contain a public/ segment.
     */
    public static final String PATH_CALL_GET_USERINFO = "auth/api/public/casually/call/getUserInfo";
    public static final String PATH_CALL_INIT = "auth/api/public/casually/call/initUser";
    public static final String PATH_CALL_RECHARGE = "auth/api/public/casually/call/recharge";

    //商城首页接口
    public static final String PATH_MALL_HOME = "api/content/index";

    //商城产品列表(接口改版)
    public static final String PATH_MALL_LIST_V2 = "api/product/groupProduct/indexProductList";
    //商城详情介绍(接口改版)
    public static final String PATH_MALL_DETAIL_V2 = "api/product/productShelf/productContentInfo";
    //商城详情SKU接口(接口改版)
    public static final String PATH_MALL_DETAIL_SKU = "api/product/productShelf/buyProducts";
    /**
     * The banner path uses api/banner/, outside the content and product groups around it.
     */
    public static final String PATH_MALL_BANNER = "api/banner/memberBanner";
    //搜索热词
    public static final String PATH_SEARCH_HOT_WORDS = "api/content/hotWord";
    //模糊搜索
    public static final String PATH_SEARCH_KEY_WORDS = "api/product/productShelf/shelfNameSearch";
    //搜索产品列表
    public static final String PATH_SEARCH_PRODUCT_LIST = "api/product/productShelf/searchProduct";
    //分类列表
    public static final String PATH_CATEGORY_ONE = "api/product/category/firstCategorys";
    //二级分类
    public static final String PATH_CATEGORY_TWO = "api/product/category/nextCategorys";
    //分类查询产品列表
    public static final String PATH_CATEGORY_PRODUCT_LIST = "api/product/category/indexCategoryProducts";

    //收藏回显接口
    public static final String PATH_MALL_GET_COLLECT_FLAG = "auth/api/product/collect/checkCollect";

    //提交订单，第一步地址
    public static final String PATH_SHOP_CART_SUBMIT_ORDER_ONE = "auth/api/order/cart/cartValidate";
    //提交订单第二步执行的接口
    public static final String PATH_SHOP_CART_SUBMIT_ORDER_TWO = "auth/api/order/submit";
    //购物车添加
    public static final String PATH_SHOP_CART_ADD = "auth/api/order/cart/add";
    //购物车列表
    public static final String PATH_SHOP_CART_LIST = "auth/api/order/cart/list";
    //购物车条目更新接口
    public static final String PATH_SHOP_CART_UPDATE_ITEM = "auth/api/order/cart/update";
    /**
     * Cart add, list, update and delete share auth/api/order/cart/, and cartValidate sits in the
     * same group.
     */
    public static final String PATH_SHOP_CART_REMOVE_PRODUCT = "auth/api/order/cart/delete";
    //订单提交前页信息
    public static final String PATH_SHOP_CART_ORDER_SUBMIT_INFO = "auth/api/order/payInfo";
    //订单支付前置接口
    public static final String PATH_SHOP_CART_PAY = "auth/api/order/pay";
    /**
     * changeStatus and balancePay share auth/api/order/ with pay and payChannelList.
     */
    public static final String PATH_SHOP_CART_PAY_CHANGE_STATUS = "auth/api/order/changeStatus";
    public static final String PATH_SHOP_CART_PAY_BY_OWNER_CHANNELS = "auth/api/order/balancePay";
    //支付渠道列表
    public static final String PATH_SHOP_CART_PAY_TYPE_LIST = "auth/api/order/payChannelList";
    //订单详情接口
    public static final String PATH_SHOP_CART_ORDER_DETAIL_INFO = "auth/api/order/my/orderDetails";
    //更新订单详情接口
    public static final String PATH_SHOP_CART_ORDER_DETAIL_ADDR = "auth/api/order/my/modifyAddress";
    //获取取消订单的理由
    public static final String PATH_SHOP_CART_ORDER_GET_CANCEL_REASON = "api/order/cancelReason";
    //取消订单
    public static final String PATH_SHOP_CART_ORDER_CANCEL = "auth/api/order/cancel";
    //确认收货
    public static final String PATH_SHOP_CART_ORDER_RECEIVER_CONFIRM = "auth/api/order/confirmDelivery";
    //删除订单接口
    public static final String PATH_SHOP_CART_ORDER_DELETE = "auth/api/order/delete";

    //地址接口
    public static final String PATH_USER_GET_ADDRESS_LIST = "auth/api/customer/customerAddress/getAllAddress";
    /**
     * Update and delete share auth/api/customer/customerAddress/ with the address list path.
     */
    public static final String PATH_USER_ADDRESS_UPDATE = "auth/api/customer/customerAddress/updateAddress";
    public static final String PATH_USER_ADDRESS_DELETE = "auth/api/customer/customerAddress/deleteAddress";
    public static final String PATH_USER_ADDRESS_ADD = "auth/api/customerAddress/insertAddress";

    //行情相关接口
    //分时图数据
    public static final String PATH_MARKET_MINUTE_INFO = "api/quotation/currentDayAllMinuteKLine";
    //K线图
    public static final String PATH_MARKET_KLINE_INFO = "api/quotation/kLine";
    //交易品的行情信息请求
    public static final String PATH_MARKET_TRADE_PRODUCT_INFO = "api/quotation/productQuote";
    //其他的额外信息
    public static final String PATH_MARKET_TRADE_PRODUCT_OTHER_INFO = "api/trade/tradeProduct/getTradeProductPic";

    /**
     * Holds the same string as PATH_CATEGORY_PRODUCT_LIST and
     * PATH_TRADE_GET_TRADE_PRODUCT_DETIAL_INFO. Each is an independent constant, so changing one
     * leaves the others pointing at the old path.
     */
    public static final String PATH_TRADE_GET_TRADE_PRODUCT_LIST = "api/product/category/indexCategoryProducts";

    public static final String PATH_TRADE_GET_TRADE_PRODUCT_DETIAL_INFO = "api/product/category/indexCategoryProducts";

    //寄售相关接口，接口名称，接口地址，还有其他相关接口
    public static final String PATH_TRADE_GET_LISTING_SELL_LIST = "api/trade/product/category/indexCategoryProducts";
    /**
     * PATH_TRADE_GET_LISTING_SELL_LIST above differs from the category product path only by the
     * trade/ segment after api/.
     */
    public static final String PATH_TRADE_GET_LISTING_SELL_ITEM_DETAIL = "auth/api/trade/entrust/myEntrustDetails";

    /**
     * Every trade path from here to the end of the class carries auth/, unlike the market-data
     * paths above.
     */
    public static final String PATH_TRADE_HOME_BANNER_LIST = "auth/api/trade/globalConfig";
    public static final String PATH_TRADE_LISTING_LIST = "auth/api/trade/entrust/current";
    /**
     * Same string as PATH_TRADE_MY_TICKET_LIST, so both names resolve to one endpoint.
     */
    public static final String PATH_TRADE_LISTING_SELL_LIST = "auth/api/trade/entrust/myEntrustList";
    public static final String PATH_TRADE_HOLD_LIST = "auth/api/trade/entrust/myHoldList";
    public static final String PATH_TRADE_MY_TICKET_LIST = "auth/api/trade/entrust/myEntrustList";
    public static final String PATH_TRADE_LISTING_INFO = "auth/api/trade/listInfo";
    /**
     * listInfo, list and delist are sibling paths directly under auth/api/trade/.
     */
    public static final String PATH_TRADE_TRADE_LISTING = "auth/api/trade/list";
    public static final String PATH_TRADE_TICKET_REVOKE = "auth/api/trade/entrust/revoke";
    /**
     * Batch revoke is a separate endpoint directly under auth/api/trade/, not a variant of
     * entrust/revoke.
     */
    public static final String PATH_TRADE_TICKET_REVOKE_V2 = "auth/api/trade/batchRevoke";
    public static final String PATH_TRADE_TRADE_DELIST = "auth/api/trade/delist";
    //注意，寄售协议与交易协议差别
    public static final String PATH_TRADE_PROTOCOL_SIGN = "auth/api/customer/confirmSign";
    /**
     * Same string as PATH_TRADE_MARKET_TRADE_RECODE_LIST on the next line.
     */
    public static final String PATH_TRADE_TRANSACTION_HISTORY_LIST = "auth/api/trade/historyTrade/customerHistoryList";
    public static final String PATH_TRADE_MARKET_TRADE_RECODE_LIST = "auth/api/trade/historyTrade/customerHistoryList";
    //钱包首页我持有的列表
    public static final String PATH_TRADE_MY_HOLD_LIST = "auth/api/trade/holdPosition/getPageList";
    /**
     * Shares auth/api/trade/holdPosition/ with the hold-list path just above.
     */
    public static final String PATH_TRADE_MY_HOLD_OTHER_INFO = "auth/api/trade/holdPosition/getTotalMarketValue";
    //获取交易品的基本信息，是不是启用，手续费，等等
    public static final String PATH_TRADE_PRODUCT_LIST = "auth/api/trade/productList";
}
