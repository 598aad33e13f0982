/*
 * Quote summary of one tradable product: latest, open, high, low and yesterday's price, best bid
 * and ask, daily volume and turnover, and the order-book levels. isRise and isNotChange read the
 * sign and size of the updown text. updateDataByPush overwrites the price and change fields from a
 * live push. It is Parcelable so it can travel inside an Intent or Bundle.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class ResKlineTradeProductInfoModel implements Parcelable {
    /**
     * 最新价格
     */
    public String lastPrice;
    /**
     * 涨跌
     */
    public String updown;
    /**
     * 涨跌比
     */
    public String updownRate;
    /**
     * 买1的数量
     */
    public String buyCount;
    /**
     * 买1 的价格
     */
    public String buyPrice;
    /**
     * 今日总成交额
     */
    public String dealAmount;
    /**
     * 今日成交量
     */
    public String dealCount;
    /**
     * 今日最高价
     */
    public String highPrice;
    /**
     * 今日最低价
     */
    public String lowPrice;
    /**
     * 今日开盘价
     */
    public String openPrice;
    /**
     * 商品交易号
     */
    public String productTradeNo;
    /**
     * 卖1数量
     */
    public String sellCount;
    /**
     * 卖1价格
     */
    public String sellPrice;
    /**
     * 昨日价格
     */
    public String yestPrice;

    public String productName;

    public List<ResKLineStallModel> sellPricePositionList;

    public List<ResKLineStallModel> buyPricePositionList;

    public ResKlineTradeProductInfoModel() {

    }

    /**
     * Reads the fourteen string fields from lastPrice to yestPrice in the order writeToParcel
     * writes them. The two must stay in step, or values shift into the wrong fields.
     */
    protected ResKlineTradeProductInfoModel(Parcel in) {
        lastPrice = in.readString();
        updown = in.readString();
        updownRate = in.readString();
        buyCount = in.readString();
        buyPrice = in.readString();
        dealAmount = in.readString();
        dealCount = in.readString();
        highPrice = in.readString();
        lowPrice = in.readString();
        openPrice = in.readString();
        productTradeNo = in.readString();
        sellCount = in.readString();
        sellPrice = in.readString();
        yestPrice = in.readString();
    }

    /**
     * Rising only when updown starts with "+". "+0.50" counts as rising; "-0.50", an unsigned
     * "0.50" and null do not. "+0.00" also returns true, and isNotChange is what separates that
     * case.
     */
    public boolean isRise() {
        return updown != null && updown.startsWith("+");
    }

    public boolean isNotChange() {
        // Null, empty or one-character text such as "+" counts as unchanged before any parsing.
        boolean result = TextUtils.isEmpty(updown) || (updown.length() < 2);
        if (result)
            return true;
        try {
            BigDecimal bigDecimal = new BigDecimal("0");
            // Drops the first character as a sign and compares the rest with zero.
            // BigDecimal.compareTo ignores scale, so "+0.00" gives true and "-1.2" gives false. A
            // remainder that does not parse, such as "+abc", leaves result false.
            BigDecimal b1 = new BigDecimal(updown.substring(1));
            result = bigDecimal.compareTo(b1) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static final Creator<ResKlineTradeProductInfoModel> CREATOR = new Creator<ResKlineTradeProductInfoModel>() {
        @Override
        public ResKlineTradeProductInfoModel createFromParcel(Parcel in) {
            return new ResKlineTradeProductInfoModel(in);
        }

        @Override
        public ResKlineTradeProductInfoModel[] newArray(int size) {
            return new ResKlineTradeProductInfoModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastPrice);
        dest.writeString(updown);
        dest.writeString(updownRate);
        dest.writeString(buyCount);
        dest.writeString(buyPrice);
        dest.writeString(dealAmount);
        dest.writeString(dealCount);
        dest.writeString(highPrice);
        dest.writeString(lowPrice);
        dest.writeString(openPrice);
        dest.writeString(productTradeNo);
        dest.writeString(sellCount);
        dest.writeString(sellPrice);
        dest.writeString(yestPrice);
    }

    /**
     * A null push is ignored. Only lastPrice, updown and updownRate follow the push; volume,
     * turnover, high, low and the bid/ask fields keep their loaded values.
     */
    public void updateDataByPush(ResKLineWSPushModel resKLineWSPushModel) {
        if (resKLineWSPushModel == null) {
            return;
        }
        this.lastPrice = resKLineWSPushModel.price;
        this.updown = resKLineWSPushModel.updown;
        this.updownRate = resKLineWSPushModel.updownRate;
    }
}
