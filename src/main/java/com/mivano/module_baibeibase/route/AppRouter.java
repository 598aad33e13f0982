/*
 * Central navigation layer for the app, built on ARouter. Each screen is addressed by a path
 * string held in a constant. Each routeTo method builds a Postcard for one path, attaches the
 * extras that screen reads under fixed keys, sets a fade-in/fade-out transition, and navigates
 * from the given Context. init must run with the Application before any Postcard is built. Screens
 * that need a session first pass through checkLogin, which opens the login page instead when no
 * user token exists. route turns a free-form path string into the matching navigation: a WeChat
 * pay command, a web URL, or an in-app path with or without a query.
 */
package com.mivano.module_baibeibase.route;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.model.ReqConsignSaleInfoModel;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.utils.UrlUtils;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_base.utils.SharedPreferencesProxy;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own. All members except initPostcard are static, so callers reach every
 * screen as AppRouter.routeToX(context, ...).
 */
public class AppRouter {

    // URL
    public static final String PATH_BASE_WEB_VIEW = "/base/webview";
    // 首页
    public static final String PATH_DEBUG_ACTIVITY = "/home/debug";
    /**
     * Opened only through routeToSplish, which always clears the task so the splash screen starts
     * a fresh back stack.
     */
    public static final String PATH_SPLISH_ACTIVITY = "/home/splish";
    public static final String PATH_GUIDE_ACTIVITY = "/home/guide";
    public static final String PATH_MAIN_ACTIVITY = "/home/main";
    /**
     * 0:首页;1:分类;2:购物车;3:交易;4:我的
     */
    public static final int PARAMS_TYPE_MAIN_NOT_JUMP = -1;
    /**
     * Values for the int "index" extra of the main screen. The routeToMain overloads that take no
     * index fall back to this home value of 0.
     */
    public static final int PARAMS_TYPE_MAIN_HOME = 0;
    public static final int PARAMS_TYPE_MAIN_CATEGORY = 1;
    public static final int PARAMS_TYPE_MAIN_SHOP_CART = 2;
    public static final int PARAMS_TYPE_MAIN_TRADE = 3;
    public static final int PARAMS_TYPE_MAIN_MY = 4;

    // 登录
    public static final String PATH_LOGIN_LOGIN = "/login/login";
    /**
     * Separate login path used by routeToLoginShortcut. It takes the same optional clear-task
     * behaviour as the normal login route.
     */
    public static final String PATH_LOGIN_LOGIN_SHORTCUT = "/login/login_shortcut";
    public static final String PATH_LOGIN_REGISTER = "/login/register";
    public static final String PATH_LOGIN_FORGET_PWD = "/login/forget_pwd";
    /**
     * Values for the int "type" extra passed by routeToForgetPwd. The forget-password screen reads
     * them to tell login, fund-password and already-logged-in resets apart.
     */
    public static final int PARAMS_TYPE_FORGETPWD_LOGIN = 0;
    public static final int PARAMS_TYPE_FORGETPWD_PROPERTY = 1;
    public static final int PARAMS_TYPE_FORGETPWD_LOGIN_BY_LOGGED = 2;

    /**
     * 修改登录密码 = 0;
     * 修改资金密码 = 1;
     */
    public static final String PATH_MY_CHANGE_PWD = "/my/change_pwd";
    /**
     * Values for the int "type" extra of routeToMyChangePwd: 0 changes the login password and 1
     * the fund password.
     */
    public static final int PARAMS_TYPE_CHANGE_PWD_LOGIN = 0;
    public static final int PARAMS_TYPE_CHANGE_PWD_PROPERTY = 1;
    /**
     * 设置资金密码 = 100;
     * 修改资金密码 = 101;
     */
    public static final String PATH_MY_CHANGE_PWD_FUND = "/my/change_pwd_fund";
    /**
     * Fund-password types start at 100, so they never coincide with the 0 and 1 values used by the
     * change-password screen. Both are sent as the int "type" extra of routeToMyChangePwdFund.
     */
    public static final int PARAMS_TYPE_CHANGE_PWD_FUND_FIRST = 100;
    public static final int PARAMS_TYPE_CHANGE_PWD_FUND_HAS = 101;

    public static final String PATH_MY_RESET_PWD = "/my/reset_pwd";

    public static final String PATH_MY_CHANGE_MOBILE_ONE = "/my/change_mobile_one";

    public static final String PATH_MY_CHANGE_MOBILE_TWO = "/my/change_mobile_two";

    public static final String PATH_MY_USERINFO = "/my/userinfo";
    /**
     * 订单列表类型
     */
    public static final int PARAMS_TYPE_ORDER_LIST_ALL = 0;
    /**
     * Order-list types travel as the int "type" extra of routeToMyOrderList. Its one-argument
     * overload sends 0, which matches the all-orders value.
     */
    public static final int PARAMS_TYPE_ORDER_LIST_PAYMENT_WAIT = 1;
    public static final int PARAMS_TYPE_ORDER_LIST_DELIVER_WAIT = 2;
    public static final int PARAMS_TYPE_ORDER_LIST_RECEIVER_WAIT = 3;
    public static final int PARAMS_TYPE_ORDER_LIST_COMPLETED = 4;
    public static final int PARAMS_TYPE_ORDER_LIST_CANCEL = 5;
    /**
     * Continues the same int sequence after cancelled orders. The two after-sale constants below
     * are Strings instead, matching the String "type" extra taken by the after-sale submit,
     * success and detail routes.
     */
    public static final int PARAMS_TYPE_AFTER_SALE = 6;
    public static final String PARAMS_TYPE_AFTER_SALE_REFUND = "type_after_sale_refund";
    public static final String PARAMS_TYPE_AFTER_SALE_EXCHANGE = "type_after_sale_exchange";

    /**
     * 消息
     */
    public static final String PATH_MY_ANNO_LIST = "/my/anno_list";

    public static final String PATH_MY_ANNO_DETAIL = "/my/anno_detial";
    /**
     * 帮助
     */
    public static final String PATH_MY_HELPER_LIST = "/my/helper_list";
    /**
     * String values suited to the String "type" argument of routeToMyAnnoDetail, which forwards it
     * unchanged as the "type" extra.
     */
    public static final String PARAMS_TYPE_WV_ANNO = "type_anno";
    public static final String PARAMS_TYPE_WV_HELPER = "type_helper";
    /**
     * 设置
     */
    public static final String PATH_MY_SETTING = "/my/setting";

    public static final String PATH_MY_SUGGESTION = "/my/suggestion";

    public static final String PATH_MY_BALANCE_RECODE = "/my/balance_recode";
    /**
     * Balance-record tab values, with -1 for no tab jump. routeToMyBalanceRecode itself attaches
     * no type extra.
     */
    public static final int PARAMS_TYPE_BALANCE_RECODE_NOT_JUMP = -1;
    public static final int PARAMS_TYPE_BALANCE_RECODE_ALL = 0;
    public static final int PARAMS_TYPE_BALANCE_RECODE_EXPENDITURE = 1;
    public static final int PARAMS_TYPE_BALANCE_RECODE_COME_IN = 2;

    /**
     * 抢兑价币兑换明细
     */
    public static final String PATH_MY_INTEGRAL_RECODE_LIST = "/my/integral_list";
    /**
     * String values for the "type" extra of routeToMyIntegralRecode. Two of them are also written
     * out as literals in routeToMyIntegralRecodeNormal and routeToMyMallAccountRecodeList, so
     * those literals must change together with these constants.
     */
    public static final String PARAMS_TYPE_BIG_INTEGRAL_EXCHANGE = "type_big_integral_exchange";
    public static final String PARAMS_TYPE_BIG_INTEGRAL = "type_big_integral_consumption";
    public static final String PARAMS_TYPE_BIG_MALL_ACCOUNT = "type_big_mall_account";
    public static final String PATH_MY_INTEGRAL_RECODE_LIST_EXCHANGE = "/my/integral_list_exchange";
    /**
     * Token兑换明细
     */
    public static final String PATH_MY_INTEGRAL_RECODE_LIST_TOKEN = "/my/integral_token_recode_list";
    /**
     * 价币明细
     */
    public static final int PARAMS_TYPE_INTEGRAL_NOT_JUMP = -1;
    /**
     * Integral-record tab values, shaped like the balance-record ones: -1 means no jump, and 0, 1
     * and 2 are all, expenditure and income.
     */
    public static final int PARAMS_TYPE_INTEGRAL_ALL = 0;
    public static final int PARAMS_TYPE_INTEGRAL_EXPENDITURE = 1;
    public static final int PARAMS_TYPE_INTEGRAL_COME_IN = 2;

    public static final String PATH_MY_CUSTOMER_SERVICE = "/my/customer_service";

    public static final String PATH_MY_ACCOUNT_SAFETY = "/my/account_safety";

    public static final String PATH_MY_INVITE_FIREND = "/my/invite_firend";

    public static final String PATH_MY_ADDR_LIST = "/my/addr_list";
    /**
     * Values for the String "from" extra of routeToMyAddrList. They let the address list know
     * whether it was opened normally, from an order detail or from order submission.
     */
    public static final String PARAMS_TYPE_ADDR_LIST_NORMAL = "type_normal";
    public static final String PARAMS_TYPE_ADDR_LIST_ORDER_DETAIL = "type_order_detail";
    public static final String PARAMS_TYPE_ADDR_LIST_ORDER_SUBMIT = "type_order_submit";
    public static final String PATH_MY_ADDR_ADD = "/my/addr_add";
    /**
     * Add and update markers for the address form. routeToMyAddrAdd itself sends only the
     * "address" parcelable.
     */
    public static final String PARAMS_TYPE_ADDRESS_ADD = "type_address_add";
    public static final String PARAMS_TYPE_ADDRESS_UPDATE = "type_address_update";

    public static final String PATH_MY_COLLECT_LIST = "/my/my_collect_list";

    public static final String PATH_MY_ORDER_LIST = "/my/order_list";

    public static final String PATH_MY_AFTER_SALE_LIST = "/my/after_sale_list";

    public static final String PATH_MY_AFTER_SALE_METHOD = "/my/after_sale_method";

    public static final String PATH_MY_AFTER_SALE_SUBMIT = "/my/after_sale_submit";

    public static final String PATH_MY_AFTER_SALE_SUBMIT_SUCCESS = "/my/after_sale_submit_success";

    public static final String PATH_MY_AFTER_SALE_DETAIL = "/my/after_sale_detail";

    // 签约
    public static final String PATH_MY_SIGNED = "/my/signed";

    public static final String PATH_MY_AUTONYM = "/my/certification";

    public static final String PATH_MY_SIGN_V2 = "/my/signed_v2";

    public static final String PATH_MY_OPEN_ACCOUNT_SEL_SUB_INFO = "/my/open_acount_sel_sub_info";

    public static final String PATH_MY_ABOUT_US = "/my/about_us";
    /**
     * 状态信息页面通用，通过type来区分
     */
    public static final String PATH_MY_SUCCESS_COMMON = "/my/success_common";
    /**
     * Values for the int "type" extra of routeToMySuccessCommon. Here signing is 1 and transfer is
     * 0, the reverse of declaration order.
     */
    public static final int PARAMS_TYPE_SUCCESS_SIGN = 1;
    public static final int PARAMS_TYPE_SUCCESS_TRANSFER = 0;
    //转账
    public static final String PATH_MY_TRANSFER_IN_AMOUNT = "/my/transfer_in_amount";

    public static final String PATH_MY_TRANSFER_OUT_AMOUNT = "/my/transfer_out_amount";
    // 寄售出售
    public static final String PATH_MY_CONSIGN_SALE = "/my/consign_sale";

    public static final String PATH_MY_CONSIGN_SALE_SUCCESS = "/my/consign_sale_success";

    //订单
    public static final String PATH_MY_ORDER_DETAIL = "/my/order_detail";

    /**
     * Reached through routeToOrderOrderSubmit, which hands over the chosen products as a
     * parcelable list.
     */
    public static final String PATH_ORDER_ORDER_SUBMIT = "/order/order_submit";
    /**
     * 支付
     */
    public static final String PATH_ORDER_PAYMENT = "/order/pay_payment";
    public static final String PATH_ORDER_PAY_SUCCESS = "/order/pay_success";
    /**
     * Values for the String "from" extra of routeToOrderPayment and routeToOrderPaySuccess. They
     * record whether payment began at submission, the order detail or the order list.
     */
    public static final String PARAMS_PAYMENT_FROM_SUBMIT = "from_payment_submit";
    public static final String PARAMS_PAYMENT_FROM_ORDER_DETAIL = "from_payment_order_detail";
    public static final String PARAMS_PAYMENT_FROM_ORDER_LIST = "from_payment_order_list";

    /**
     * 商城
     */
    public static final String PATH_MALL_SEARCH = "/mall/search";
    public static final String PATH_MALL_PRODUCT_LIST = "/mall/product_list";
    public static final String PATH_MALL_PRODUCT_DETAIL = "/mall/product_detail";

    /**
     * 大宗交易
     */
    //竞买
    public static final String PATH_TRADE_BUY = "/trade/buy";
    //挂单详情
    public static final String PATH_TRADE_DELIST_DETAIL = "/trade/delist_detail";
    public static final String PATH_TRADE_BUY_DELIST_DETAIL = "/trade/buy_delist_detail";
    //寄售
    public static final String PATH_TRADE_SELL = "/trade/sell";
    // 补仓
    public static final String PATH_TRADE_SELL_REMEDY = "/trade/sell_remedy";
    //币仓
    public static final String PATH_TRADE_TICKET = "/trade/ticket";
    //持仓
    public static final String PATH_TRADE_HOLD = "/trade/hold";
    //交易明细
    public static final String PATH_TRADE_TRANSACTION_HISTORY = "/trade/transaction_histroy";
    //交易记录
    public static final String PATH_TRADE_MARKET_TRADE_RECODE_LIST = "/trade/market_trade_recode_list";
    public static final String PATH_TRADE_PRODUCT_DETAIL = "/trade/product_detail";
    /**
     * 挂单买卖类型
     */
    public static final String PARAMS_TYPE_TRADE_DELIST_SELL = "type_delist_sell";
    /**
     * Listing and delisting sides, meant for the String "type" extra that routeToTradeDelistDetail
     * attaches next to the listing model.
     */
    public static final String PARAMS_TYPE_TRADE_DELIST_BUY = "type_delist_buy";
    public static final String PARAMS_TYPE_TRADE_LISTING_SELL = "type_listing_sell";
    public static final String PARAMS_TYPE_TRADE_LISTING_BUY = "type_listing_buy";

    /**
     * 币币兑换、赠送、转入
     */
    public static final String PATH_MY_TOKEN_EXCHANGE = "/my/token_exchange";
    public static final String PATH_MY_TOKEN_GIVE = "/my/token_give";
    public static final String PATH_MY_WR_EXCHANGE = "/my/wr_exchange";
    //资产转入明细
    public static final String PATH_MY_TOKEN_RECODE_LIST = "/my/token_recode_list";


    /**
     * 呼叫中心
     */
    public static final String PATH_CALL_MAIN = "/call/main";
    public static final String PATH_CALL_BILL_RECODE_LIST = "/call/bill_recode_list";

    /**
     * Must be called once with the Application, before any other method here builds a Postcard
     * through ARouter.getInstance().
     */
    public static void init(Application app) {
        ARouter.init(app);
    }

    /**
     * Turns on ARouter's debug mode, logging and stack-trace printing. ARouter expects these calls
     * before init, so a caller needs to run this first when it wants them.
     */
    public static void debug() {
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.printStackTrace();
    }

    /**
     * Plain overload chain: this calls routeToMain(context, false), which calls the full form with
     * index PARAMS_TYPE_MAIN_HOME (0).
     */
    public static void routeToMain(Context context) {
        routeToMain(context, false);
    }

    /**
     * Opens the main screen on the given tab without clearing the task. For example, index 3
     * selects the trade tab.
     */
    public static void routeToMain(Context context, int index) {
        routeToMain(context, false, index);
    }

    public static void routeToMain(Context context, boolean isClearTop) {
        routeToMain(context, isClearTop, PARAMS_TYPE_MAIN_HOME);
    }

    /**
     * Full form used by the other routeToMain overloads. It always sets the int "index" extra, so
     * the main screen can switch tabs even when it is reopened.
     */
    public static void routeToMain(Context context, boolean isClearTop, int index) {
        Postcard postCard = ARouter.getInstance().build(PATH_MAIN_ACTIVITY)
                .withInt("index", index);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so the main
        // screen becomes the only one and Back leaves the app.
        if (isClearTop) {
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // ARouter applies this transition only when the context is an Activity; with another
        // Context the screen opens without the fade.
        postCard.withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Always clears the task, which makes this the route that restarts the app flow from the
     * splash screen.
     */
    public static void routeToSplish(Context context) {
        ARouter.getInstance()
                .build(AppRouter.PATH_SPLISH_ACTIVITY)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToDebug(Context context) {
        ARouter.getInstance()
                .build(AppRouter.PATH_DEBUG_ACTIVITY)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToGuide(Context context) {
        ARouter.getInstance()
                .build(AppRouter.PATH_GUIDE_ACTIVITY)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Adds a String "from" extra naming the caller. This overload never clears the task.
     */
    public static void routeToLogin(Context context, String from) {
        ARouter.getInstance().build(AppRouter.PATH_LOGIN_LOGIN)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .withString("from", from)
                .navigation(context);
    }

    /**
     * Delegates to the boolean overload with false, so the login screen stacks on top of the
     * current one.
     */
    public static void routeToLogin(Context context) {
        routeToLogin(context, false);
    }

    /**
     * With isClearTop true the whole task is replaced, so Back from login cannot return to a
     * screen that needed the session. route uses this overload when an isLogin=1 path finds the
     * user logged out.
     */
    public static void routeToLogin(Context context, boolean isClearTop) {
        Postcard postCard = ARouter.getInstance().build(AppRouter.PATH_LOGIN_LOGIN);
        if (isClearTop) {
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        postCard.withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(context);
    }

    public static void routeToLoginShortcut(Context context) {
        routeToLoginShortcut(context, false);
    }

    /**
     * Same pattern as routeToLogin(Context, boolean), but for the shortcut login path.
     */
    public static void routeToLoginShortcut(Context context, boolean isClearTop) {
        Postcard postCard = ARouter.getInstance().build(AppRouter.PATH_LOGIN_LOGIN_SHORTCUT);
        if (isClearTop) {
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        postCard.withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(context);
    }

    public static void routeToRegister(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_LOGIN_REGISTER)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * type is one of the PARAMS_TYPE_FORGETPWD values and is sent as an int extra.
     */
    public static void routeToForgetPwd(Context context, int type) {
        ARouter.getInstance().build(AppRouter.PATH_LOGIN_FORGET_PWD)
                .withInt("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The URL goes under "url_webview" and the title under Intent.EXTRA_TITLE. The web view screen
     * reads both keys.
     */
    public static void routeToWebView(Context context, String url, String title) {
        ARouter.getInstance().build(AppRouter.PATH_BASE_WEB_VIEW)
                .withString("url_webview", url)
                .withString(Intent.EXTRA_TITLE, title)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Same keys as the three-argument form, with optional task clearing. route calls this overload
     * for http paths.
     */
    public static void routeToWebView(Context context, String url, String title, boolean isClearTop) {
        Postcard postCard = ARouter.getInstance().build(AppRouter.PATH_BASE_WEB_VIEW);
        if (isClearTop) {
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        postCard.withString("url_webview", url)
                .withString(Intent.EXTRA_TITLE, title)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Sends raw HTML under "html_webview" instead of a URL, so the same web view screen renders
     * given content rather than loading a page.
     */
    public static void routeToWebViewByHtml(Context context, String html, String title) {
        ARouter.getInstance().build(AppRouter.PATH_BASE_WEB_VIEW)
                .withString("html_webview", html)
                .withString(Intent.EXTRA_TITLE, title)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * checkLogin(context) opens the login page and returns false when no token exists, so the
     * target screen is skipped entirely. Every route guarded this way follows the same pattern.
     */
    public static void routeToMyChangePwd(Context context, int type) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CHANGE_PWD)
                .withInt("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * type is 100 to set a fund password for the first time or 101 to change an existing one.
     */
    public static void routeToMyChangePwdFund(Context context, int type) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CHANGE_PWD_FUND)
                .withInt("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The mobile change runs in two steps, and each step has its own login-guarded route.
     */
    public static void routeToMyChangeMobileOne(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CHANGE_MOBILE_ONE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyChangeMobileTwo(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CHANGE_MOBILE_TWO)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyUserInfo(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_USERINFO)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Opens without a login check, unlike the account-setting routes above.
     */
    public static void routeToMyAnnoList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ANNO_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Both id and type go as String extras; type is not checked against the PARAMS_TYPE_WV values.
     */
    public static void routeToMyAnnoDetail(Context context, String id, String type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ANNO_DETAIL)
                .withString("id", id)
                .withString("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyHelperList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_HELPER_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMySetting(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_SETTING)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMySuggestion(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_SUGGESTION)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyResetPwd(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_RESET_PWD)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Attaches no tab type, so the balance-record screen starts on its own default tab.
     */
    public static void routeToMyBalanceRecode(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_BALANCE_RECODE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * type selects which record list the shared integral screen shows, for example
     * PARAMS_TYPE_BIG_MALL_ACCOUNT for the mall account.
     */
    public static void routeToMyIntegralRecode(Context context, String type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_INTEGRAL_RECODE_LIST)
                .withString("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The exchange-record list has its own path rather than a type on the shared integral screen.
     */
    public static void routeToMyIntegralRecodeExchange(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_INTEGRAL_RECODE_LIST_EXCHANGE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    /**
     * The literal here equals PARAMS_TYPE_BIG_INTEGRAL.
     */
    public static void routeToMyIntegralRecodeNormal(Context context) {
        routeToMyIntegralRecode(context, "type_big_integral_consumption");
    }

    /**
     * The literal here equals PARAMS_TYPE_BIG_MALL_ACCOUNT.
     */
    public static void routeToMyMallAccountRecodeList(Context context) {
        routeToMyIntegralRecode(context, "type_big_mall_account");
    }

    public static void routeToMyAccountSafety(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ACCOUNT_SAFETY)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyInviteFirend(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_INVITE_FIREND)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * from is one of the PARAMS_TYPE_ADDR_LIST values and tells the list what to do with a chosen
     * address.
     */
    public static void routeToMyAddrList(Context context, String from) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ADDR_LIST)
                .withString("from", from)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Passes the address as the "address" parcelable. The form screen receives whatever model the
     * caller gives here.
     */
    public static void routeToMyAddrAdd(Context context, ResAddrssModel info) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ADDR_ADD)
                .withParcelable("address", info)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyCollectList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_COLLECT_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Opens the list with type 0, the PARAMS_TYPE_ORDER_LIST_ALL tab.
     */
    public static void routeToMyOrderList(Context context) {
        routeToMyOrderList(context, 0);
    }

    /**
     * type is an int from the PARAMS_TYPE_ORDER_LIST values, for example 1 to show orders waiting
     * for payment.
     */
    public static void routeToMyOrderList(Context context, int type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ORDER_LIST)
                .withInt("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyAfterSaleList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_AFTER_SALE_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Carries the order id as a String and the product as the "product" parcelable, so the method
     * screen knows which item the after-sale request is for.
     */
    public static void routeToMyAfterSaleMethod(Context context, String orderId, ResProductModel product) {
        ARouter.getInstance().build(AppRouter.PATH_MY_AFTER_SALE_METHOD)
                .withString("orderId", orderId)
                .withParcelable("product", product)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * type is the refund or exchange marker, and orderId identifies the order. Both are sent as
     * String extras.
     */
    public static void routeToMyAfterSaleSubmit(Context context, String type, String orderId) {
        ARouter.getInstance().build(AppRouter.PATH_MY_AFTER_SALE_SUBMIT)
                .withString("type", type)
                .withString("orderId", orderId)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    /**
     * Forwards only the after-sale type, so the success page can word itself for refund or
     * exchange.
     */
    public static void routeToMyAfterSaleSubmitSuccess(Context context, String type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_AFTER_SALE_SUBMIT_SUCCESS)
                .withString("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    /**
     * Uses the same "orderId" and "type" keys as the submit route, in the opposite argument order.
     */
    public static void routeToMyAfterSaleDetial(Context context, String orderId, String type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_AFTER_SALE_DETAIL)
                .withString("orderId", orderId)
                .withString("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyCustomerService(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_CUSTOMER_SERVICE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The signing, identity-check and second signing routes all require a token before opening.
     */
    public static void routeToMySigned(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_SIGNED)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyAutonym(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_AUTONYM)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMySignedV2(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_SIGN_V2)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Besides the login guard, sends the chosen bank number under the "bankNo" key.
     */
    public static void routeToMyOpenAccountSelSubInfo(Context context, String bankNo) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_OPEN_ACCOUNT_SEL_SUB_INFO)
                .withString("bankNo", bankNo)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyAboutUs(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ABOUT_US)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * type is PARAMS_TYPE_SUCCESS_SIGN (1) or PARAMS_TYPE_SUCCESS_TRANSFER (0).
     */
    public static void routeToMySuccessCommon(Context context, int type) {
        ARouter.getInstance().build(AppRouter.PATH_MY_SUCCESS_COMMON)
                .withInt("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Both transfer directions are login-guarded and carry no extras.
     */
    public static void routeToMyTransferInAmount(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_TRANSFER_IN_AMOUNT)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyTransferOutAmount(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_TRANSFER_OUT_AMOUNT)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyConsignSale(Context context) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CONSIGN_SALE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    /**
     * Sends the submitted consignment details under the "info" key, after the same login check as
     * the consignment screen itself.
     */
    public static void routeToMyConsignSaleSuccess(Context context, ReqConsignSaleInfoModel item) {
        if (!checkLogin(context)) return;
        ARouter.getInstance().build(AppRouter.PATH_MY_CONSIGN_SALE_SUCCESS)
                .withParcelable("info", item)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Sends only the order id. The detail screen loads the rest itself.
     */
    public static void routeToMyOrderDetail(Context context, String orderId) {
        ARouter.getInstance().build(AppRouter.PATH_MY_ORDER_DETAIL)
                .withString("orderId", orderId)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Uses withParcelableArrayList, so the list must be an ArrayList of parcelable product models.
     */
    public static void routeToOrderOrderSubmit(Context context, ArrayList<ResProductModel> list) {
        ARouter.getInstance().build(AppRouter.PATH_ORDER_ORDER_SUBMIT)
                .withParcelableArrayList("productList", list)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Sends the submitted order as "orderInfo" and a PARAMS_PAYMENT value as "from".
     */
    public static void routeToOrderPayment(Context context, ResOrderSubmitCompletedModel info, String from) {
        ARouter.getInstance().build(AppRouter.PATH_ORDER_PAYMENT)
                .withParcelable("orderInfo", info)
                .withString("from", from)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Forwards the same "from" value the payment screen received.
     */
    public static void routeToOrderPaySuccess(Context context, String from) {
        ARouter.getInstance().build(AppRouter.PATH_ORDER_PAY_SUCCESS)
                .withString("from", from)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMallSearch(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MALL_SEARCH)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The String "id" extra selects which product list to show.
     */
    public static void routeToMallProductList(Context context, String id) {
        ARouter.getInstance().build(AppRouter.PATH_MALL_PRODUCT_LIST)
                .withString("id", id)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMallProductDetial(Context context, String productId) {
        ARouter.getInstance().build(AppRouter.PATH_MALL_PRODUCT_DETAIL)
                .withString("productId", productId)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Index 0 opens the buy screen on its delist tab; routeToTradeBuyListing sends 1 for the
     * listing tab.
     */
    public static void routeToTradeBuyDelist(Context context, String productTradeNo, String productName) {
        routeToTradeBuy(context, 0, productTradeNo, productName);
    }

    public static void routeToTradeBuyListing(Context context, String productTradeNo, String productName) {
        routeToTradeBuy(context, 1, productTradeNo, productName);
    }

    /**
     * Shared builder for both buy tabs. It adds the product trade number and name so the buy
     * screen can show the product without another lookup.
     */
    public static void routeToTradeBuy(Context context, int index, String productTradeNo, String productName) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_BUY)
                .withInt("index", index)
                .withString("productTradeNo", productTradeNo)
                .withString("productName", productName)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Passes the whole listing as a parcelable together with a PARAMS_TYPE_TRADE listing or
     * delisting type.
     */
    public static void routeToTradeDelistDetail(Context context, ResTradeListingItemModel model, String type) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_DELIST_DETAIL)
                .withParcelable("model", model)
                .withString("type", type)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * 旧版买入流程：摘牌详情，BuyDelistDetailActivity 读取 "listingId"
     */
    public static void routeToTradeBuyDelistDetail(Context context, String listingId) {
        // Unlike routeToTradeDelistDetail, this route sends only the listing id as a String.
        ARouter.getInstance().build(AppRouter.PATH_TRADE_BUY_DELIST_DETAIL)
                .withString("listingId", listingId)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Mirrors the buy routes: index 0 is the delist tab and 1 is the listing tab of the sell
     * screen.
     */
    public static void routeToTradeSellDelist(Context context, String productTradeNo, String productName) {
        routeToTradeSell(context, 0, productTradeNo, productName);
    }

    public static void routeToTradeSellListing(Context context, String productTradeNo, String productName) {
        routeToTradeSell(context, 1, productTradeNo, productName);
    }

    public static void routeToTradeSell(Context context, int index, String productTradeNo, String productName) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_SELL)
                .withInt("index", index)
                .withString("productTradeNo", productTradeNo)
                .withString("productName", productName)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Sends the held position as "holdItem", the data the remedy screen works from.
     */
    public static void routeToTradeSellRemedy(Context context, ResMyHoldTradeItemModel model) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_SELL_REMEDY)
                .withParcelable("holdItem", model)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToTradeTicketList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_TICKET)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToTradeHoldList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_HOLD)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToTradeTransactionHistoryList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_TRANSACTION_HISTORY)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToTradeMarketTradeRecodeList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_MARKET_TRADE_RECODE_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Opens the trade product detail by its trade number. The mall product detail uses "productId"
     * instead.
     */
    public static void routeToTradeProductDetail(Context context, String productTradeNo) {
        ARouter.getInstance().build(AppRouter.PATH_TRADE_PRODUCT_DETAIL)
                .withString("productTradeNo", productTradeNo)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * The token exchange, token gift and WR exchange screens are opened without any login check or
     * extras.
     */
    public static void routeToMyTokenExchange(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_TOKEN_EXCHANGE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    public static void routeToMyTokenGive(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_TOKEN_GIVE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    public static void routeToMyWrExchange(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_WR_EXCHANGE)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Token exchange records have their own path, separate from the shared integral-record screen.
     */
    public static void routeToMyIntegralRecodeListToken(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_INTEGRAL_RECODE_LIST_TOKEN)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToMyTokenRecodeList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_MY_TOKEN_RECODE_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    /**
     * Call-centre routes carry no extras and no login check.
     */
    public static void routeToCallMain(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_CALL_MAIN)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }

    public static void routeToCallBillRecodeList(Context context) {
        ARouter.getInstance().build(AppRouter.PATH_CALL_BILL_RECODE_LIST)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context);
    }


    /**
     * More String values for the integral-record "type" extra, covering token and WR exchanges.
     */
    public static final String PARAMS_TYPE_BIG_INTEGRAL_EXCHANGE_TOKEN = "type_big_integral_exchange_token";
    public static final String PARAMS_TYPE_BIG_INTEGRAL_EXCHANGE_WR = "type_big_integral_exchange_wr";


    /**
     * Convenience form of route that never clears the task.
     */
    public static void route(Context context, String path) {
        route(context, path, false);
    }

    /**
     * Dispatches on the shape of path. WeChat pay commands come first, then the isLogin gate, then
     * http URLs go to the web view, and any other path is opened through ARouter, with or without
     * a query.
     */
    public static void route(Context context, String path, boolean isClearTop) {
        // Logs every path under the same tag before any checks, including paths that are not
        // payments.
        Log.i("wechat_pay", "path = " + path);
        // Null and empty paths both stop here with a toast, so the branches below can call
        // startsWith safely.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "跳转路径为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked before the generic query handling, and this branch always returns, so a pay
        // command is never treated as a screen path.
        if (path.startsWith("/pay/weixin")) {
            // 微信支付
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // UrlUtils.getParams may return null. In that case data is null too.
            Map<String, String> params = UrlUtils.getParams(path);
            String data = params != null ? params.get("data") : null;
            try {
                // A missing data parameter becomes "", and new JSONObject("") throws
                // JSONException, so the user sees the parameter-error toast and no request is
                // sent.
                JSONObject respJson = new JSONObject(data != null ? data : "");
                // 保存微信支付返回地址
                SharedPreferencesProxy.getInstance()
                        .create(IAppConfig.class)
                        .setWechatPayResultUrl(respJson.optString("returnUrl"));

                // Each PayReq field is copied from the matching key of the data JSON. optString
                // yields "" for a missing key rather than throwing.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = respJson.optString("partnerid");
                request.prepayId = respJson.optString("prepayid");
                request.packageValue = respJson.optString("package");
                request.nonceStr = respJson.optString("noncestr");
                request.timeStamp = respJson.optString("timestamp");
                request.sign = respJson.optString("sign");
                // The returnUrl is stored before this call, so it is already in preferences when
                // the payment result comes back.
                wxapi.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "支付参数错误！", Toast.LENGTH_SHORT).show();
            }
            // Returns after both success and failure, so nothing below runs for pay paths.
            return;
        }

        // Parsed once and reused for the login gate and the web-view title.
        Map<String, String> params = UrlUtils.getParams(path);

        // 处理登录状态
        if (params != null && params.containsKey("isLogin") && "1".equals(params.get("isLogin"))) {
            // The gate applies only when isLogin is exactly "1". For example
            // "/my/order_list?isLogin=1" sends a logged-out user to login. Any other value, or no
            // parameter, skips the check.
            if (!SessionManager.getDefault().isLogin()) {
                // Opens login instead of the target and does not keep path, so the original
                // destination is not resumed after logging in.
                AppRouter.routeToLogin(context, isClearTop);
                return;
            }
        }

        try {
            // The "http" prefix also matches "https", so both open in the app web view.
            if (path.startsWith("http")) {
                // 重定向到Web
                String title = null;
                // Without a title query parameter the title stays null.
                if (params != null && params.containsKey("title")) {
                    title = params.get("title");
                }
                routeToWebView(context, path, title, isClearTop);
            } else if (path.contains("?")) {
                // 借助占位域名解析路由路径和查询参数
                HttpUrl url = HttpUrl.parse("http://app.example" + (path.startsWith("/") ? "" : "/") + path);
                // HttpUrl.parse returns null when the built string is not a valid URL. The user
                // then gets a toast and nothing opens.
                if (url == null) {
                    Toast.makeText(context, "not match router:" + path, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the encoded path is used as the route, so the prefixed host never reaches
                // ARouter. For example "my/order_detail?orderId=12" becomes route
                // "/my/order_detail" with extras taken from the query.
                Postcard postCard = ARouter.getInstance().build(url.encodedPath());
                for (String key : url.queryParameterNames()) {
                    String value = url.queryParameter(key);
                    // Each query value is passed through Rx.parseInt to choose its extra type.
                    int nValue = Rx.parseInt(value);
                    // A non-zero result is sent as an int, so orderId=12 arrives as int 12. Any
                    // value Rx.parseInt maps to 0, including a literal "0", is sent as the
                    // original String instead.
                    if (nValue != 0) {
                        postCard.withInt(key, nValue);
                    } else {
                        postCard.withString(key, value);
                    }
                }
                // Both this branch and the plain-path branch use CLEAR_TOP, which pops activities
                // above an existing instance of the target. The routeTo methods use CLEAR_TASK
                // instead.
                if (isClearTop) {
                    postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // Navigates without passing the caller's context, unlike the plain-path branch
                // below.
                postCard.navigation();
            } else {
                // A path without "?" becomes the route directly, with no extras.
                Postcard postCard = ARouter.getInstance().build(path);
                if (isClearTop) {
                    postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                postCard.navigation(context);
            }
        } catch (Exception e) {
            // Any exception from building or navigating is only logged, with no message to the
            // user.
            Logger.e("route", "路由跳转失败：" + path, e);
        }
    }

    /**
     * Builds a Postcard from the path part of a route string, like the query branch of route. It
     * copies no query values as extras. It returns null after a toast when the string cannot be
     * parsed.
     */
    private Postcard initPostcard(String path, Context context) {
        HttpUrl url = HttpUrl.parse("http://app.example" + (path.startsWith("/") ? "" : "/") + path);
        if (url == null) {
            Toast.makeText(context, "not match router:" + path, Toast.LENGTH_SHORT).show();
            return null;
        }
        Postcard postCard = ARouter.getInstance().build(url.encodedPath());
        Map<String, String> params = UrlUtils.getParams(path);
        // With isJPush=1 in the query, NEW_TASK and CLEAR_TOP are added.
        if (params != null && params.containsKey("isJPush") && "1".equals(params.get("isJPush"))) {
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return postCard;
    }

    /**
     * 检查登录，跳转登录页面
     *
     * @return true已登录
     */
    public static boolean checkLogin(Context context) {
        // Same as checkLogin(true, context): a logged-out user is sent to the login page as a side
        // effect.
        return checkLogin(true, context);
    }

    public static boolean checkLogin(boolean autoJump, Context context) {
        // Any non-null token counts as logged in, even an empty one. The isLogin gate in route
        // asks SessionManager.isLogin() instead.
        if (SessionManager.getDefault().getUserToken() != null) {
            return true;
        }
        // With autoJump false the method only reports the state, so callers can decide what to
        // show without opening login.
        if (autoJump) {
            routeToLogin(context);
        }
        return false;
    }
}
