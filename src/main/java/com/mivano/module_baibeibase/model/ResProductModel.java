/*
 * Models a product or cart/order line as returned by the server, using Gson annotations so one
 * class accepts several JSON key names. Helper methods derive display state from string fields:
 * shelf status, favourite state, stock notification and whether bonus points are given. They also
 * build price labels whose unit depends on shelfType. The class is Parcelable; the Parcel
 * constructor and writeToParcel must list the same fields in the same order.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品
 */

public class ResProductModel implements Parcelable {

    public String productDesc;
    public String spuNo;
    public String productId;
    public String productImg;
    public String shelfType;
    public String id;
    /**
     * Not written to or read from the Parcel, so it is null on an instance rebuilt through
     * CREATOR.
     */
    public List<ResProductImgItemModel> imageList;
    public String shelfId;
    public String customerNo;
    /**
     * Gson fills this from either "minShelfPrice" or "amount" in the JSON and writes it under
     * "minShelfPrice".
     */
    @SerializedName(value = "minShelfPrice", alternate = {"amount"})
    public String minShelfPrice;
    /**
     * Accepts either "shelfName" or "productName" from the JSON.
     */
    @SerializedName(value = "shelfName", alternate = {"productName"})
    public String shelfName;
    public String sendIntegral;
    public String source;
    public String sourceText;
    public String freightType;
    public String linePrice;
    public float compareAmount;
    /**
     * Accepts either "status" or "shelfStatus"; isStockOut compares it with "unshelf".
     */
    @SerializedName(value = "status", alternate = {"shelfStatus"})
    public String status;
    public String sellCount;


    /**
     * 是否下架
     *
     * @return
     */
    public boolean isStockOut() {
        /**
         * 商品状态:上架shelf;下架unshelf
         */
        return "unshelf".equals(status);
    }


    /**
     * 是否收藏
     * @return
     */
    public boolean isCollectId() {
        // A product counts as favourited whenever collectId is non-empty; null or "" means not
        // favourited.
        return !TextUtils.isEmpty(collectId);
    }

    /**
     * 缺货通知
     */
    public String stock;
    public String stockNotify;

    public boolean isNotifiStock() {
        // Only the exact lowercase string "true" counts; null gives false.
        return "true".equals(stockNotify);
    }

    public boolean showSendIntegral() {// 是否显示赠送积分
        boolean positive;
        try {
            // Parses sendIntegral as a decimal, and compareTo returns 1 only for a value above
            // zero. For example "5" gives true, while "0" and "-3" give false. Null or non-numeric
            // text throws, and the catch turns that into false.
            positive = new BigDecimal(sendIntegral).compareTo(new BigDecimal("0")) >= 1;
        } catch (Exception e) {
            positive = false;
        }
        // Both conditions must hold: the shelf type gives points and the amount is positive.
        return isSendIntegral() && positive;
    }

    public boolean isSendIntegral() {
        return "send_integral".equals(shelfType);
    }

    public String getFlagStr() {
        String flagStr = "--";
        if ("send_integral".equals(shelfType)) {
            // For example, sendIntegral "20" gives "赠20积分"; a null sendIntegral is formatted as
            // "null".
            flagStr = String.format("赠%s积分", sendIntegral);
        }
        return flagStr;
    }

    public String getPriceWithUnit() {
        String str = "";
        // For shelfType "send_integral" the price is shown in yuan, and every other type shows it
        // in points. For example, minShelfPrice "99" becomes "￥99" or "99积分".
        if ("send_integral".equals(shelfType))
            str = "￥" + "%s";
        else
            str = "%s" + "积分";
        return String.format(str, minShelfPrice);
    }

    /**
     * A non-empty value also drives isCollectId.
     */
    public String collectId;// 收藏商品ID

    /**
     * Gson reads either "quantity" or "count" into this field.
     */
    @SerializedName(value = "quantity", alternate = {"count"})
    public String count;// 数量

    public String skuProperty; // 属性  购物车 订单 订单属性处理
    public String skuId;// sku
    public String startBuyNum;
    public String notice;

    /**
     * Client-side selection flags, separate for the normal and edit modes; they travel through the
     * Parcel as bytes.
     */
    public boolean isSelNormal;// 普通状态的选中标记
    public boolean isSelEdit; // 编辑状态的选中标记


    /**
     * Reads fields in the exact order writeToParcel writes them; adding a field needs a matching
     * line at the same position in both methods.
     */
    protected ResProductModel(Parcel in) {
        minShelfPrice = in.readString();
        productDesc = in.readString();
        productId = in.readString();
        productImg = in.readString();
        shelfId = in.readString();
        shelfName = in.readString();
        source = in.readString();
        sourceText = in.readString();
        spuNo = in.readString();
        freightType = in.readString();
        linePrice = in.readString();
        compareAmount = in.readFloat();
        customerNo = in.readString();
        id = in.readString();
        count = in.readString();
        skuId = in.readString();
        skuProperty = in.readString();
        status = in.readString();
        stock = in.readString();
        stockNotify = in.readString();
        collectId = in.readString();
        // Booleans are stored as bytes, where 1 means true and any nonzero byte reads back as
        // true.
        isSelNormal = in.readByte() != 0;
        isSelEdit = in.readByte() != 0;
        shelfType = in.readString();
        sendIntegral = in.readString();
        sellCount = in.readString();
        startBuyNum = in.readString();
        notice = in.readString();
    }

    /**
     * No-arg constructor used when the object is built without a Parcel, for example by JSON
     * parsing or by hand.
     */
    public ResProductModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor line for line.
        dest.writeString(minShelfPrice);
        dest.writeString(productDesc);
        dest.writeString(productId);
        dest.writeString(productImg);
        dest.writeString(shelfId);
        dest.writeString(shelfName);
        dest.writeString(source);
        dest.writeString(sourceText);
        dest.writeString(spuNo);
        dest.writeString(freightType);
        dest.writeString(linePrice);
        dest.writeFloat(compareAmount);
        dest.writeString(customerNo);
        dest.writeString(id);
        dest.writeString(count);
        dest.writeString(skuId);
        dest.writeString(skuProperty);
        dest.writeString(status);
        dest.writeString(stock);
        dest.writeString(stockNotify);
        dest.writeString(collectId);
        dest.writeByte((byte) (isSelNormal ? 1 : 0));
        dest.writeByte((byte) (isSelEdit ? 1 : 0));
        dest.writeString(shelfType);
        dest.writeString(sendIntegral);
        dest.writeString(sellCount);
        dest.writeString(startBuyNum);
        dest.writeString(notice);
    }

    public String getPriceLineWithUnit() {
        // A missing or empty linePrice returns "" rather than a label with a unit.
        if (TextUtils.isEmpty(linePrice)) {
            return "";
        }
        String str = "";
        // Uses the same unit rule as getPriceWithUnit, applied to linePrice.
        if ("send_integral".equals(shelfType))
            str = "￥" + "%s";
        else
            str = "%s" + "积分";
        return String.format(str, linePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResProductModel> CREATOR = new Creator<ResProductModel>() {
        @Override
        public ResProductModel createFromParcel(Parcel in) {
            return new ResProductModel(in);
        }

        @Override
        public ResProductModel[] newArray(int size) {
            return new ResProductModel[size];
        }
    };
}
