/*
 * Holds string codes for the order states and turns product lists into JSON request bodies. Each
 * ResProductModel is wrapped in a request model, ReqSubmitOrderCheckModel for the order check or
 * ReqSubmitOrderModel for submission. The resulting list is serialized with a new Gson instance.
 */
package com.mivano.module_baibeibase.biz;

import com.google.gson.Gson;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.ReqSubmitOrderCheckModel;
import com.mivano.module_baibeibase.model.ReqSubmitOrderModel;
import com.mivano.module_baibeibase.model.ResProductModel;

import java.util.ArrayList;
import java.util.List;

public class OrderHelper {

    /** 全部 */
    public static final String ORDER_TYPE_ALL     = "all";
    /** 待付款 */
    public static final String ORDER_TYPE_PAYMENT_WAIT     = "wait";
    /** 待发货 */
    public static final String ORDER_TYPE_DELIVER_WAIT      = "undelivery";
    /** 待收货 */
    public static final String ORDER_TYPE_RECEIVER_WAIT      = "deliveryed";
    /** 已完成 */
    public static final String ORDER_TYPE_COMPLETED      = "completed";
    /** 已取消 */
    public static final String ORDER_TYPE_CANCEL      = "cancel";

    /**
     * @param products
     * @return 商品列表的json，列表为空时返回""
     */
    public static String getReqProductsForSubmitOrderCheck(List<ResProductModel> products) {
        // An empty list yields "" rather than "[]", so callers can detect the no-products case by
        // string emptiness.
        if(Rx.isEmpty(products)) {
            return "";
        }
        List<ReqSubmitOrderCheckModel> submitOrderProducts = new ArrayList<>();
        for(int i = 0;i < products.size();i++) {
            // Order is kept: the i-th request entry is built from the i-th product, so three
            // products give a JSON array of three objects.
            submitOrderProducts.add(new ReqSubmitOrderCheckModel(products.get(i)));
        }
        return new Gson().toJson(submitOrderProducts);
    }

    /**
     * @param products
     * @return 商品列表的json，列表为空时返回""
     */
    public static String getReqProductsForSubmitOrder(List<ResProductModel> products) {
        if(Rx.isEmpty(products)) {
            return "";
        }
        List<ReqSubmitOrderModel> submitOrderProducts = new ArrayList<>();
        for(int i = 0;i < products.size();i++) {
            // Same mapping as the check variant but with ReqSubmitOrderModel, so the two payloads
            // differ only in the fields each request model carries.
            submitOrderProducts.add(new ReqSubmitOrderModel(products.get(i)));
        }
        return new Gson().toJson(submitOrderProducts);
    }
}
