/*
 * Declares the account, asset, content and order endpoints as a Retrofit service interface, from
 * which Retrofit generates the implementation. Each POST annotation gives a path relative to the
 * base URL, and FormUrlEncoded methods send their String arguments as the named form fields. The
 * returned RxJava Observable sends its request only on subscription. Most paged lists carry
 * GsonPath naming the field that holds the rows: usually 'list', but 'record' for bank branches.
 * Several operations come in pairs that differ only by path, such as the login-password and
 * fund-password methods.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.Empty;
import com.bramerel.sdk.GsonPath;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.model.ResBankCardCheckResultModel;
import com.mivano.module_baibeibase.model.ResConsignSaleModel;
import com.mivano.module_baibeibase.model.ResCustomerServiceModel;
import com.mivano.module_baibeibase.model.ResHelperItemModel;
import com.mivano.module_baibeibase.model.ResIntegralInfoModel;
import com.mivano.module_baibeibase.model.ResInvateFirendModel;
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.model.ResOpenAccountInfoModel;
import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_baibeibase.model.ResPropertyTransferInInfoModel;
import com.mivano.module_baibeibase.model.ResPropertyTransferOutInfoModel;
import com.mivano.module_baibeibase.model.ResRegisterAboutSwitchModel;
import com.mivano.module_baibeibase.model.ResSignInfoModel;
import com.mivano.module_baibeibase.model.ResTokenExchangeFeeInfoModel;
import com.mivano.module_baibeibase.model.ResTokenGiveFeeInfoModel;
import com.mivano.module_baibeibase.model.ResWrExchangeFeeInfoModel;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All arguments are Strings, so callers format numbers, flags and dates themselves. A null Field
 * value is left out of the form, which lets optional filters simply be omitted.
 */
public interface IUserApi {


    //用户信息相关
    ///////////////////////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("api/customer/login")
    Observable<TokenInfo> login(@Field("username") String username, @Field("password") String password);

    /**
     * Like login and register, this returns TokenInfo. Its path has no auth prefix, unlike logout
     * and the account calls.
     */
    @FormUrlEncoded
    @POST("api/customer/mobileLogin")
    Observable<TokenInfo> loginShortcut(@Field("mobile") String mobile, @Field("verificationCode") String verificationCode);

    @POST("auth/api/customer/exitLogin")
    Observable<Empty> logout();

    @POST("api/customer/toRegister")
    Observable<ResRegisterAboutSwitchModel> getInviteCodeSwitch();

    /**
     * Both password and repeatPassword are sent as given; nothing in this interface checks that
     * they match.
     */
    @FormUrlEncoded
    @POST("api/customer/register")
    Observable<TokenInfo> register(
            @Field("mobile") String mobile,
            @Field("mobileVerificationCode") String mobileVerificationCode,
            @Field("invitationCode") String invitationCode,
            @Field("password") String password,
            @Field("repeatPassword") String repeatPassword);

    /**
     * Takes the same four fields as forgetPwdProperty and differs only in the customer path
     * instead of the account path.
     */
    @FormUrlEncoded
    @POST("api/customer/forgetPassword")
    Observable<Empty> forgetPwdLogin(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("repeatPassword") String repeatPassword,
            @Field("mobileVerificationCode") String mobileVerificationCode);

    /**
     * Mirrors resetPwdProperty field for field; only the path decides which password is changed.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/updatePassword")
    Observable<Empty> resetPwdLogin(
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("repeatPassword") String repeatPassword);

    @POST("api/customer/createQrCode")
    Observable<ResInvateFirendModel> getInvateFirendInfo();

    /**
     * Identical to getInvateFirendInfo except that its path carries the auth prefix.
     */
    @POST("auth/api/customer/createQrCode")
    Observable<ResInvateFirendModel> getInvateFirendInfoV2();

    @POST("auth/api/customer/getCustomer")
    Observable<UserInfo> getUserInfo();

    /**
     * Returns a bare list with no GsonPath, unlike the paged lists further down.
     */
    @POST("api/content/configuration/qq")
    Observable<List<ResCustomerServiceModel>> getCustomerServiceList();

    @FormUrlEncoded
    @POST("api/content/feedback/apiAddFeedback")
    Observable<Empty> submitSussestion(
            @Field("contactInformation") String contactInformation,
            @Field("content") String content);


    //用户资产相关
    ///////////////////////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("auth/api/account/updatePassword")
    Observable<Empty> resetPwdProperty(
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("repeatPassword") String repeatPassword);

    /**
     * Sends a single password field with no repeat value, unlike the update and forget calls
     * around it.
     */
    @FormUrlEncoded
    @POST("auth/api/account/insertFundPassword")
    Observable<Empty> setPwdPropertyFirst(@Field("password") String password);

    @FormUrlEncoded
    @POST("auth/api/account/forgetPassword")
    Observable<Empty> forgetPwdProperty(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("repeatPassword") String repeatPassword,
            @Field("mobileVerificationCode") String mobileVerificationCode);

    /**
     * Here FormUrlEncoded comes before GsonPath; the order of method annotations does not matter.
     * Passing null for startTime or endTime drops that field from the form.
     */
    @FormUrlEncoded
    @GsonPath(dataFiled = "list", object2List = true)
    @POST("auth/api/account/recordMoney/recordList")
    Observable<List<ResBalanceRecodeModel>> getBalanceRecodeList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("retype") String retype, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Shares ResBalanceRecodeModel and the same five fields with getBalanceRecodeList; only the
     * path differs.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/account/recordPassCard/getList")
    Observable<List<ResBalanceRecodeModel>> getTokenRecodeList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("retype") String retype, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Adds a beanType field to the balance-record arguments, as getIntegralRecodeList does, and
     * posts to a different path.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/account/recordEmpowermentBalance/recordList")
    Observable<List<ResBalanceRecodeModel>> getIntegralExchangeTokenRecodeList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("retype") String retype, @Field("beanType") String beanType, @Field("startTime") String startTime, @Field("endTime") String endTime);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/account/recordBean/recordList")
    Observable<List<ResBalanceRecodeModel>> getIntegralRecodeList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("retype") String retype, @Field("beanType") String beanType, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Takes no fields and is read directly as a list, without GsonPath.
     */
    @POST("auth/api/account/customerIntegral/getIntegralDetail")
    Observable<List<ResIntegralInfoModel>> getIntegralInfo();

    @POST("api/content/configuration/passCardExchangeRate")
    Observable<ResTokenExchangeFeeInfoModel> getTokenExchangeFeeInfo();

    @POST("api/content/configuration/getHandlingFeeGivingConfig")
    Observable<ResTokenGiveFeeInfoModel> getTokenGiveFeeInfo();

    /**
     * The exchange quantity is sent as the String number field; the fee model from
     * getTokenExchangeFeeInfo is not part of this request.
     */
    @FormUrlEncoded
    @POST("auth/api/account/customerBean/empowerment")
    Observable<Empty> tokenExchangeSubmit(
            @Field("number") String number);

    /**
     * Four String fields are sent: phone, userName, givingQuantity and a code.
     */
    @FormUrlEncoded
    @POST("auth/api/account/passCard/givePassCard")
    Observable<Empty> tokenGiveSubmit(@Field("phone") String phone,
                                      @Field("userName") String userName,
                                      @Field("givingQuantity") String givingQuantity,
                                      @Field("code") String code);

    @POST("api/content/configuration/extractProduct")
    Observable<ResWrExchangeFeeInfoModel> getWrExchangeFeeInfo();

    /**
     * Sends the quantity in the number field; the fee details come separately from
     * getWrExchangeFeeInfo.
     */
    @FormUrlEncoded
    @POST("auth/api/account/passCard/extractProduct")
    Observable<Empty> wrExchangeSubmit(@Field("number") String number);

    /**
     * Both the phone number and the operationType are passed through to the server as given.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/verification")
    Observable<Empty> changeMobile(@Field("mobile") String mobile,
                                   @Field("operationType") String operationType,
                                   @Field("code") String code);

    /**
     * Rows are taken from the 'record' field rather than 'list'. Only page is sent with no
     * pageSize, and null filter values such as key, province or city are left out of the form.
     */
    @GsonPath(dataFiled = "record", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/customer/getBankNode")
    Observable<List<ResOpenAccountBankSubInfoModel>> getOpenAccountBankSubInfoList(@Field("page") String page, @Field("bankCard") String bankCard, @Field("key") String key, @Field("province") String province, @Field("city") String city);

    @POST("auth/api/customer/getEmailAndAddress")
    Observable<ResOpenAccountInfoModel> getOpenAccountInfo();

    /**
     * Returns the same ResOpenAccountInfoModel as getOpenAccountInfo but from a different path.
     */
    @POST("auth/api/customer/toOpenAccount")
    Observable<ResOpenAccountInfoModel> getOpenAccountInfo2();

    /**
     * Sends thirteen form fields in declared order; any left null are dropped from the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/openAccount")
    Observable<Empty> openAccountSubmit(
            @Field("email") String email,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("realname") String realname,
            @Field("idcardNo") String idcardNo,
            @Field("bankCardNo") String bankCardNo,
            @Field("mobile") String mobile,
            @Field("bankNode") String bankNode,
            @Field("branchName") String branchName,
            @Field("bankTotalNode") String bankTotalNode,
            @Field("bankName") String bankName
    );

    /**
     * Takes page and pageSize but has no GsonPath, so its response is read as the list directly,
     * unlike the other paged lists.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/customerAddress/getAllAddress")
    Observable<List<ResAddrssModel>> getAddressList(@Field("pageSize") String pageSize, @Field("page") String page);

    @FormUrlEncoded
    @POST("auth/api/customer/customerAddress/deleteAddress")
    Observable<Empty> deleteAddress(@Field("id") String id);

    /**
     * The same id field as deleteAddress identifies the record. defaultAddress is a String, so the
     * caller picks its textual form.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/customerAddress/updateAddress")
    Observable<Empty> updateAddress(
            @Field("id") String id,
            @Field("receivingName") String receivingName,
            @Field("receivingMobile") String receivingMobile,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("receivingAddress") String receivingAddress,
            @Field("defaultAddress") String defaultAddress
    );


    @POST("auth/api/OrderWithdraw/isSingingFirst")
    Observable<ResSignInfoModel> isSignFirst();

    @POST("auth/api/cash/withdrawInfo")
    Observable<ResPropertyTransferOutInfoModel> getPropertyTransferOutInfo();

    /**
     * All transfer details, including the amount and the password, go out as plain String form
     * fields.
     */
    @FormUrlEncoded
    @POST("auth/api/cash/withdrawApplication")
    Observable<Empty> propertyTransferOut(@Field("orderAmt") String orderAmt,
                                          @Field("receiveAccount") String receiveAccount,
                                          @Field("bankName") String bankName,
                                          @Field("accountName") String accountName,
                                          @Field("password") String password);

    @POST("auth/api/account/signing/getSigningInfo")
    Observable<ResPropertyTransferInInfoModel> getPropertyTransferInInfo();

    /**
     * Sends seven fields, including a password, to the signingData path; getPropertyTransferInInfo
     * reads from a different signing path.
     */
    @FormUrlEncoded
    @POST("auth/api/account/signingData")
    Observable<Empty> sign(@Field("realName") String realName,
                           @Field("certificateNo") String certificateNo,
                           @Field("mobile") String mobile,
                           @Field("bankCardNo") String bankCardNo,
                           @Field("password") String password,
                           @Field("contactName") String contactName,
                           @Field("identity") String identity);

    @POST("auth/api/customer/realnameInfo")
    Observable<ResAutonymInfoModel> getAutonymInfo();

    /**
     * The real-name check takes four fields here, while checkBankCardNo checks a card number on
     * its own and returns a result model.
     */
    @FormUrlEncoded
    @POST("auth/api/customer/realnameVerification")
    Observable<Empty> autonymSubmit(@Field("realname") String realname,
                                    @Field("idcard") String idcard,
                                    @Field("bankCard") String bankCard,
                                    @Field("bankMobile") String bankMobile);

    @FormUrlEncoded
    @POST("auth/api/customer/bankCardVerification")
    Observable<ResBankCardCheckResultModel> checkBankCardNo(@Field("cardNo") String cardNo);

    @POST("auth/api/account/consignmentList")
    Observable<ResConsignSaleModel> getConsignSaleList();

    /**
     * Both price and fee are supplied by the caller; the server is only sent the two strings.
     */
    @FormUrlEncoded
    @POST("auth/api/account/consignmentApplication")
    Observable<Empty> consignSaleSubmit(@Field("price") String price,@Field("fee") String fee);

    //公告页面数据获取接口 ，支持分页
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/content/public/notice/pageList")
    Observable<List<ResAnnoItemModel>> getAnnoList(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * Looks up a single notice by id, using the same ResAnnoItemModel that the paged notice list
     * returns.
     */
    @FormUrlEncoded
    @POST("auth/api/content/public/notice/getById")
    Observable<ResAnnoItemModel> getAnnoDetail(@Field("id") String id);


    //帮助页面数据获取接口 ，支持分页
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/content/help/center/pageList")
    Observable<List<ResHelperItemModel>> getHelperList(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * Help entries are listed as ResHelperItemModel, but their detail is read into
     * ResAnnoItemModel.
     */
    @FormUrlEncoded
    @POST("auth/api/content/help/center/getById")
    Observable<ResAnnoItemModel> getHelperDetail(@Field("id") String id);

    /**
     * Adds a status filter to paging; a null status drops the field from the form.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/order/my/pageList")
    Observable<List<ResOrderListItemModel>> getOrderList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("status") String status);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/order/afterSale/pageList")
    Observable<List<ResAfterSaleListItemModel>> getAfterSaleRecodeList(@Field("pageSize") String pageSize, @Field("page") String page);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/product/collect/pageList")
    Observable<List<ResMyCollectModel>> getMyCollectList(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * All collection ids travel in the single shelfIds field; joining several ids into it is left
     * to the caller.
     */
    @FormUrlEncoded
    @POST("auth/api/product/collect/deleteByIds")
    Observable<Empty> deleteCollect(@Field("shelfIds") String shelfIds);
}
