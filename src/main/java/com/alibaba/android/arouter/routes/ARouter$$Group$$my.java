/*
 * Adds the activity routes of group "my" to the supplied map, 42 entries in all, keyed by path and
 * written in alphabetical order of the path. Each entry carries group "my", null parameter types,
 * priority -1 and extra Integer.MIN_VALUE, so the entries differ only in path and destination
 * class. Most destinations come from the module_biz_my package, some from its sale and sign
 * subpackages. A path must be looked up exactly as spelled here, because the key is matched by
 * string equality. Several paths do not follow their class names, as noted below.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_biz_my.AboutUsActivity;
import com.mivano.module_biz_my.AccountSafetyActivity;
import com.mivano.module_biz_my.AddrAddActivity;
import com.mivano.module_biz_my.AddressListActivity;
import com.mivano.module_biz_my.AfterSaleDetailActivity;
import com.mivano.module_biz_my.AfterSaleListActivity;
import com.mivano.module_biz_my.AfterSaleMethodActivity;
import com.mivano.module_biz_my.AfterSaleSubmitActivity;
import com.mivano.module_biz_my.AfterSaleSubmitSuccessActivity;
import com.mivano.module_biz_my.AnnoDetialActivity;
import com.mivano.module_biz_my.AnnoListActivity;
import com.mivano.module_biz_my.BalanceRecodeActivity;
import com.mivano.module_biz_my.ChangeMobileOneActivity;
import com.mivano.module_biz_my.ChangeMobileTwoActivity;
import com.mivano.module_biz_my.ChangePwdActivity;
import com.mivano.module_biz_my.ChangePwdForFundActivity;
import com.mivano.module_biz_my.CustomerServiceActivity;
import com.mivano.module_biz_my.HelperListActivity;
import com.mivano.module_biz_my.IntegralRecodeListActivity;
import com.mivano.module_biz_my.IntegralRecodeListExchangeActivity;
import com.mivano.module_biz_my.IntegralRecodeListTokenActivity;
import com.mivano.module_biz_my.InvateFirendActivity;
import com.mivano.module_biz_my.MyCollectActivity;
import com.mivano.module_biz_my.OrderDetailActivity;
import com.mivano.module_biz_my.OrderListActivity;
import com.mivano.module_biz_my.ResetPwdActivity;
import com.mivano.module_biz_my.SettingActivity;
import com.mivano.module_biz_my.SuccessCommonActivity;
import com.mivano.module_biz_my.SuggestionActivity;
import com.mivano.module_biz_my.TokenExchangeActivity;
import com.mivano.module_biz_my.TokenGiveActivity;
import com.mivano.module_biz_my.TokenRecodeListActivity;
import com.mivano.module_biz_my.UserInfoActivity;
import com.mivano.module_biz_my.WRExchangeActivity;
import com.mivano.module_biz_my.sale.ConsignSaleActivity;
import com.mivano.module_biz_my.sale.ConsignSaleSuccessActivity;
import com.mivano.module_biz_my.sign.AutonymActivity;
import com.mivano.module_biz_my.sign.OpenAccountActivity;
import com.mivano.module_biz_my.sign.OpenAccountSelBankSubInfoActivity;
import com.mivano.module_biz_my.sign.SignedActivity;
import com.mivano.module_biz_my.sign.TransferInAmountActivity;
import com.mivano.module_biz_my.sign.TransferOutAmountActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and path argument are the same string on every line; if only one of them were edited,
    // lookups and the metadata's reported path would no longer agree.
    atlas.put("/my/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/my/about_us", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/account_safety", RouteMeta.build(RouteType.ACTIVITY, AccountSafetyActivity.class, "/my/account_safety", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/addr_add", RouteMeta.build(RouteType.ACTIVITY, AddrAddActivity.class, "/my/addr_add", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/addr_list", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/my/addr_list", "my", null, -1, Integer.MIN_VALUE));
    // The four after_sale routes and "after_sale_submit_success" are separate keys; each resolves
    // to its own activity class, not to one shared screen.
    atlas.put("/my/after_sale_detail", RouteMeta.build(RouteType.ACTIVITY, AfterSaleDetailActivity.class, "/my/after_sale_detail", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/after_sale_list", RouteMeta.build(RouteType.ACTIVITY, AfterSaleListActivity.class, "/my/after_sale_list", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/after_sale_method", RouteMeta.build(RouteType.ACTIVITY, AfterSaleMethodActivity.class, "/my/after_sale_method", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/after_sale_submit", RouteMeta.build(RouteType.ACTIVITY, AfterSaleSubmitActivity.class, "/my/after_sale_submit", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/after_sale_submit_success", RouteMeta.build(RouteType.ACTIVITY, AfterSaleSubmitSuccessActivity.class, "/my/after_sale_submit_success", "my", null, -1, Integer.MIN_VALUE));
    // The paths "/my/anno_detial" and "/my/anno_list" are matched as written, so callers must use
    // this exact spelling.
    atlas.put("/my/anno_detial", RouteMeta.build(RouteType.ACTIVITY, AnnoDetialActivity.class, "/my/anno_detial", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/anno_list", RouteMeta.build(RouteType.ACTIVITY, AnnoListActivity.class, "/my/anno_list", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/balance_recode", RouteMeta.build(RouteType.ACTIVITY, BalanceRecodeActivity.class, "/my/balance_recode", "my", null, -1, Integer.MIN_VALUE));
    // "/my/certification" resolves to AutonymActivity from the sign subpackage; the path does not
    // repeat the class name, so a search by class name will not find this key.
    atlas.put("/my/certification", RouteMeta.build(RouteType.ACTIVITY, AutonymActivity.class, "/my/certification", "my", null, -1, Integer.MIN_VALUE));
    // "change_mobile_one" and "change_mobile_two" are distinct keys, each with its own destination
    // class.
    atlas.put("/my/change_mobile_one", RouteMeta.build(RouteType.ACTIVITY, ChangeMobileOneActivity.class, "/my/change_mobile_one", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/change_mobile_two", RouteMeta.build(RouteType.ACTIVITY, ChangeMobileTwoActivity.class, "/my/change_mobile_two", "my", null, -1, Integer.MIN_VALUE));
    // "/my/change_pwd" and "/my/change_pwd_fund" point to two different classes, ChangePwdActivity
    // and ChangePwdForFundActivity.
    atlas.put("/my/change_pwd", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/my/change_pwd", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/change_pwd_fund", RouteMeta.build(RouteType.ACTIVITY, ChangePwdForFundActivity.class, "/my/change_pwd_fund", "my", null, -1, Integer.MIN_VALUE));
    // The two consign_sale routes resolve to classes in the sale subpackage, not in the module
    // root.
    atlas.put("/my/consign_sale", RouteMeta.build(RouteType.ACTIVITY, ConsignSaleActivity.class, "/my/consign_sale", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/consign_sale_success", RouteMeta.build(RouteType.ACTIVITY, ConsignSaleSuccessActivity.class, "/my/consign_sale_success", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/customer_service", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/my/customer_service", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/helper_list", RouteMeta.build(RouteType.ACTIVITY, HelperListActivity.class, "/my/helper_list", "my", null, -1, Integer.MIN_VALUE));
    // Three integral paths map to three list classes: "integral_list" to
    // IntegralRecodeListActivity, "integral_list_exchange" to IntegralRecodeListExchangeActivity,
    // and "integral_token_recode_list" to IntegralRecodeListTokenActivity.
    atlas.put("/my/integral_list", RouteMeta.build(RouteType.ACTIVITY, IntegralRecodeListActivity.class, "/my/integral_list", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/integral_list_exchange", RouteMeta.build(RouteType.ACTIVITY, IntegralRecodeListExchangeActivity.class, "/my/integral_list_exchange", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/integral_token_recode_list", RouteMeta.build(RouteType.ACTIVITY, IntegralRecodeListTokenActivity.class, "/my/integral_token_recode_list", "my", null, -1, Integer.MIN_VALUE));
    // The key "/my/invite_firend" and the class InvateFirendActivity are spelled differently;
    // navigation goes by the key string alone.
    atlas.put("/my/invite_firend", RouteMeta.build(RouteType.ACTIVITY, InvateFirendActivity.class, "/my/invite_firend", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/my_collect_list", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/my/my_collect_list", "my", null, -1, Integer.MIN_VALUE));
    // "/my/open_acount_sel_sub_info" resolves to OpenAccountSelBankSubInfoActivity in the sign
    // subpackage and has to be requested with this exact key.
    atlas.put("/my/open_acount_sel_sub_info", RouteMeta.build(RouteType.ACTIVITY, OpenAccountSelBankSubInfoActivity.class, "/my/open_acount_sel_sub_info", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/my/order_detail", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/my/order_list", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/reset_pwd", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/my/reset_pwd", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/setting", "my", null, -1, Integer.MIN_VALUE));
    // "/my/signed" maps to SignedActivity and "/my/signed_v2" to OpenAccountActivity; both are in
    // the sign subpackage but are separate routes with separate classes.
    atlas.put("/my/signed", RouteMeta.build(RouteType.ACTIVITY, SignedActivity.class, "/my/signed", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/signed_v2", RouteMeta.build(RouteType.ACTIVITY, OpenAccountActivity.class, "/my/signed_v2", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/success_common", RouteMeta.build(RouteType.ACTIVITY, SuccessCommonActivity.class, "/my/success_common", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/suggestion", RouteMeta.build(RouteType.ACTIVITY, SuggestionActivity.class, "/my/suggestion", "my", null, -1, Integer.MIN_VALUE));
    // The token routes, exchange, give and recode list, each name their own class.
    atlas.put("/my/token_exchange", RouteMeta.build(RouteType.ACTIVITY, TokenExchangeActivity.class, "/my/token_exchange", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/token_give", RouteMeta.build(RouteType.ACTIVITY, TokenGiveActivity.class, "/my/token_give", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/token_recode_list", RouteMeta.build(RouteType.ACTIVITY, TokenRecodeListActivity.class, "/my/token_recode_list", "my", null, -1, Integer.MIN_VALUE));
    // The transfer-in and transfer-out routes both resolve to classes in the sign subpackage.
    atlas.put("/my/transfer_in_amount", RouteMeta.build(RouteType.ACTIVITY, TransferInAmountActivity.class, "/my/transfer_in_amount", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/transfer_out_amount", RouteMeta.build(RouteType.ACTIVITY, TransferOutAmountActivity.class, "/my/transfer_out_amount", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/my/userinfo", "my", null, -1, Integer.MIN_VALUE));
    // "/my/wr_exchange" is the last entry; its position has no effect on lookup, because a Map
    // keeps no order that lookups depend on.
    atlas.put("/my/wr_exchange", RouteMeta.build(RouteType.ACTIVITY, WRExchangeActivity.class, "/my/wr_exchange", "my", null, -1, Integer.MIN_VALUE));
  }
}
