/*
 * Retrofit endpoints for the cart, checkout and payment, order management, after-sale requests
 * with image upload, and favourites. Most are form-encoded POSTs under auth/; the cancel-reason
 * list, the after-sale reason list and the image upload use api/. Multi-valued inputs such as
 * productList, ids and cardIds travel as single strings, so callers serialise them in a format
 * these signatures do not fix.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.model.PaySuccessInfoModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.model.ResAfterSaleInfoPreModel;
import com.mivano.module_baibeibase.model.ResOrderDetailModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitInfoModel;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.model.ResProductModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IShopCartApi {
    /**
     * Quantity goes as a string the caller formats, not as a number.
     */
    @FormUrlEncoded
    @POST("auth/api/order/cart/add")
    Observable<Empty> addShopCart(
            @Field("shelfId") String shelfId,
            @Field("skuId") String skuId,
            @Field("quantity") String quantity
    );

    /**
     * Filters cart rows by a status string. It has no GsonPath annotation, unlike the list calls
     * in IMallApi.
     */
    @FormUrlEncoded
    @POST("auth/api/order/cart/list")
    Observable<List<ResProductModel>> getProductList(
            @Field("status") String status
    );

    /**
     * Addresses a cart row by id and sends both skuId and quantity in the same request.
     */
    @FormUrlEncoded
    @POST("auth/api/order/cart/update")
    Observable<Empty> updateShopCartItem(
            @Field("id") String id,
            @Field("skuId") String skuId,
            @Field("quantity") String quantity
    );

    /**
     * ids is one string carrying every row to delete.
     */
    @FormUrlEncoded
    @POST("auth/api/order/cart/delete")
    Observable<Empty> removeProduct(
            @Field("ids") String ids
    );

    /**
     * Posts the chosen products as one productList string, the same field name used by
     * getOrderSubmitInfo and submitOrderTwo.
     */
    @FormUrlEncoded
    @POST("auth/api/order/cart/cartValidate")
    Observable<List<ResProductModel>> submitOrderOne(
            @Field("productList") String productList
    );

    @FormUrlEncoded
    @POST("auth/api/order/payInfo")
    Observable<ResOrderSubmitInfoModel> getOrderSubmitInfo(
            @Field("productList") String productList
    );

    /**
     * Creates the order from an address, a remark, the products and cardIds. The payment and order
     * calls below identify the order by orderNo.
     */
    @FormUrlEncoded
    @POST("auth/api/order/submit")
    Observable<ResOrderSubmitCompletedModel> submitOrderTwo(
            @Field("addressId") String addressId,
            @Field("remark") String remark,
            @Field("productList") String productList,
            @Field("cardIds") String cardIds
    );

    @FormUrlEncoded
    @POST("auth/api/order/payChannelList")
    Observable<List<ResPaymentModel>> getPayChannelList(@Field("orderNo") String orderNo);

    /**
     * Takes the chosen channel as channelId alongside the orderNo.
     */
    @FormUrlEncoded
    @POST("auth/api/order/pay")
    Observable<PaySuccessInfoModel> pay(@Field("orderNo") String orderNo, @Field("channelId") String channelId);

    @FormUrlEncoded
    @POST("auth/api/order/changeStatus")
    Observable<Empty> changePayStatus(@Field("orderNo") String orderNo, @Field("status") String status);

    @FormUrlEncoded
    @POST("auth/api/order/my/orderDetails")
    Observable<ResOrderDetailModel> getOrderDetailInfo(@Field("orderNo") String orderNo);

    /**
     * Same path as getAfterSaleDetailInfo, which also sends signer and declares
     * ResAfterSaleDetailModel as its result.
     */
    @FormUrlEncoded
    @POST("auth/api/order/afterSale/apiAfterSaleDetails")
    Observable<ResAfterSaleInfoPreModel> getAfterSaleInfoPre(@Field("orderItemNo") String orderItemNo, @Field("type") String type);

    /**
     * Takes no arguments and sits under api/, so it is neither form-encoded nor under the auth/
     * prefix.
     */
    @POST("api/order/cancelReason")
    Observable<List<String>> getOrderCancelList();

    @FormUrlEncoded
    @POST("auth/api/order/cancel")
    Observable<Empty> cancelOrder(@Field("orderNo") String orderNo, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("auth/api/order/my/modifyAddress")
    Observable<Empty> changeOrderDetailAddr(
            @Field("orderNo") String orderNo,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("receivingAddress") String receivingAddress,
            @Field("receivingName") String receivingName,
            @Field("receivingMobile") String receivingMobile
    );

    @FormUrlEncoded
    @POST("auth/api/order/confirmDelivery")
    Observable<Empty> receiverConfirm(
            @Field("orderNo") String orderNo
    );

    @FormUrlEncoded
    @POST("auth/api/order/delete")
    Observable<Empty> removeOrder(
            @Field("orderNo") String orderNo
    );

    @FormUrlEncoded
    @POST("auth/api/order/afterSale/cancelApplication")
    Observable<Empty> cancelAfterSaleApply(
            @Field("orderItemNo") String orderItemNo
    );

    @FormUrlEncoded
    @POST("api/content/configuration/reason")
    Observable<List<String>> getAfterSaleCancelList(
            @Field("type") String type
    );

    /**
     * Pays with a password rather than a channelId, unlike pay.
     */
    @FormUrlEncoded
    @POST("auth/api/order/balancePay")
    Observable<Empty> payByOwnerChannels(
            @Field("orderNo") String orderNo,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("auth/api/order/afterSale/apiAfterSaleDetails")
    Observable<ResAfterSaleDetailModel> getAfterSaleDetailInfo(
            @Field("orderItemNo") String orderItemNo,
            @Field("type") String type,
            @Field("signer") String signer
    );

    /**
     * Multipart rather than form-encoded. Each MultipartBody.Part in the list is added to the
     * request as the caller built it, and the result is declared as a single String.
     */
    @Multipart
    @POST("api/gateway/uploadImages")
    Observable<String> uploadImages(@Part List<MultipartBody.Part> files);

    /**
     * Every value, including the refund amounts, is a string. photo is one field, so several
     * images must share that single string.
     */
    @FormUrlEncoded
    @POST("auth/api/order/afterSale/submitApplication")
    Observable<Empty> submitAfterSaleInfo(
            @Field("orderItemNo") String orderItemNo,
            @Field("type") String type,
            @Field("returnReasons") String returnReasons,
            @Field("refuseMoney") String refuseMoney,
            @Field("refuseIntegral") String refuseIntegral,
            @Field("problemDescription") String problemDescription,
            @Field("photo") String photo
    );

    /**
     * Takes shelfIds and orderCartIds, each as one string.
     */
    @FormUrlEncoded
    @POST("auth/api/product/collect/save")
    Observable<Empty> collectProduct(
            @Field("shelfIds") String shelfIds,
            @Field("orderCartIds") String orderCartIds
    );

    /**
     * Sends the return shipment's logistics number and logistics name for one after-sale item.
     */
    @FormUrlEncoded
    @POST("auth/api/order/afterSale/shipping")
    Observable<Empty> submitDeliverForAfterSale(
            @Field("orderItemNo") String orderItemNo,
            @Field("sendLogisticsNo") String sendLogisticsNo,
            @Field("sendLogisticsName") String sendLogisticsName
    );
}
