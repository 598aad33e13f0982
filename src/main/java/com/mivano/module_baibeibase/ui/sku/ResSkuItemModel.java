/*
 * Carries one shelf-listed SKU as string fields and formats its price and bonus-points label
 * according to whether shelfType is send_integral. As an ISkuItemModel it exposes
 * skuPropertyValsStr with a fixed ';' delimiter, which SkuHelper splits into option values.
 */
package com.mivano.module_baibeibase.ui.sku;

import java.math.BigDecimal;

public class ResSkuItemModel implements ISkuItemModel {
    public String maxdetuch; // 最大可抵扣
    public String plan;
    public String sellCount; // 限购总数
    public String stock; // 库存
    public String stockUnit; //库存单位

    public String integralType; // 积分类型
    public String typeId; // 渠道id
    public String parameter;
    public String notice;
    public String source;

    public String shelfId; // 上架id
    public String shelfType; // 上架类型
    public String shelfTime;
    public String shelfName; // 上架名称
    public String shelfNo; // 上架编号
    public String shelfPrice;  // 上架价格

    public String outNo; // 外部编号skuId
    public String sendIntegral; // 赠送积分
    public String productDesc; // 产品描述
    public String productImg; // 产品图片

    public String skuProperty; // sku属性
    public String spuNo; // spu编号
    public String skuNo; // sku编号
    public String productName; // 产品名称
    public String skuPropertyValsStr; // 属性值字符串
    public String status;
    public String linePrice; // 指导价
    public String unit;
    public String count; // 上架数量
    public String productId;
    public String brandId;
    public String brandTitle;
    public String module;
    public String skuId;


    public boolean showSendIntegral() {
        boolean isSendIntegral = false;
        // sendIntegral must parse as a decimal greater than zero, since compareTo returning at
        // least 1 means strictly greater. Null or non-numeric text throws inside the try and
        // counts as false. For example "5" gives true, while "0" or "abc" gives false.
        try {
            BigDecimal integralBig = new BigDecimal(sendIntegral);
            if (integralBig.compareTo(new BigDecimal("0")) >= 1) {
                isSendIntegral = true;
            }
        } catch (Exception e) {
            isSendIntegral = false;
        }
        // Both conditions are needed: the shelf type must be send_integral and the amount must be
        // positive.
        return isSendIntegral() && isSendIntegral;
    }

    public boolean isSendIntegral(){
        return "send_integral".equals(shelfType);
    }

    public String getFlagStr() {
        String flag = "--";
        if ("send_integral".equals(shelfType)) {
            flag = String.format("赠%s积分", sendIntegral);
        }
        return flag;
    }

    /**
     * For shelfType send_integral the price is formatted as "￥" before shelfPrice; for any other
     * type it is shelfPrice followed by 积分. The initial "%s" is replaced in both branches.
     */
    public String getPriceWithUnit() {
        String depositUnit = "%s";
        if (!"send_integral".equals(shelfType)) {
            depositUnit = "%s积分";
        } else {
            depositUnit = "￥%s";
        }

        return String.format(depositUnit, shelfPrice);
    }

    @Override
    public String getCondition() {
        return skuPropertyValsStr;
    }

    @Override
    public String getSkuId() {
        return this.skuId;
    }

    /**
     * Because this is fixed to ';', skuPropertyValsStr is expected in a form such as "red;256G",
     * with values in group order.
     */
    @Override
    public String getDelimiter() {
        return ";";
    }
}
