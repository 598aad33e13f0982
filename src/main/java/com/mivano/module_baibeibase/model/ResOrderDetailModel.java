/*
 * Full detail of one order: amounts, payment, delivery, receiver, timestamps, status texts,
 * purchased products and after-sale state. Two helpers read afterSaleOrderStatus, one testing
 * whether it is set at all and the other whether it equals "init".
 */
package com.mivano.module_baibeibase.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResOrderDetailModel {

    /**
     * 地址
     */
    public String detailsAddress;
    /**
     * 实付金额
     */
    @SerializedName(value = "actualAmount", alternate = {"payAmount"})
    public String actualAmount;
    /**
     * 取消原因
     */
    public String cancelReason;
    /**
     * 支付方式：balance余额、integral积分、ali支付宝、wechat微信、bank银行
     */
    public String payWay;
    /**
     * 支付时间
     */
    public String payTime;
    /**
     * 快递单号
     */
    public String deliveryNo;
    /**
     * 商品总金额
     */
    public String totalAmount;
    /**
     * 快递公司
     */
    public String deliveryCompany;
    /**
     * 取消时间
     */
    public String cancelTime;
    /**
     * 完成时间
     */
    public String completedTime;
    /**
     * 客户编号
     */
    public String customerNo;
    /**
     * 服务费
     */
    public String freightAmount;
    /**
     * 是否可以修改地址
     */
    public boolean canEditAdd;
    /**
     * 支付选项
     */
    public List<CommonKeyValuePairModel> payList;
    /**
     * 购买商品列表
     */
    public List<ResProductModel> productList;
    public String refundStatus;
    public String refundStatusText;
    /**
     * 订单状态(pay_wait:等待支付,pay_timeout:支付超时,cancel:订单取消,deliver_wait:待发货，receive_wait：待收货, complete:订单完成)
     */
    public String status;
    /**
     * 赠送积分
     */
    public String sendIntegral;
    /**
     * 状态描述
     */
    public String statusText;
    /**
     * 支付方式
     */
    public String payWayText;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 备注
     */
    public String remark;
    /**
     * 收货人
     */
    public String receiverName;
    /**
     * 电话
     */
    public String receiverPhone;
    /**
     * 超时取消时间
     */
    public long autoCancelTime;
    /**
     * 售后单状态
     */
    public String afterSaleOrderStatus;
    public String afterSaleOrderStatusRemark;
    public boolean whetherToOpenAfterSaleOrder;

    /**
     * True only for the exact status "init"; null or any other status gives false.
     */
    public boolean isEnableForAfterSaleStatus() {
        return "init".equals(afterSaleOrderStatus);
    }

    /**
     * Any non-empty afterSaleOrderStatus, "init" included, returns true; null or empty returns
     * false.
     */
    public boolean isShowAfterSaleBtn() {
        return !TextUtils.isEmpty(afterSaleOrderStatus);
    }
}
