/*
 * One holding of a traded product: quantity, cost, latest price, market value, profit and loss and
 * how many can be sold, with the product's name and image. It implements Parcelable so it can
 * travel inside an Intent or Bundle.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResMyHoldTradeItemModel implements Parcelable {
    public String productImg;
    /**
     * 成本
     */
    public String costPrice;
    /**
     * 客户编号
     */
    public String customerNo;
    /**
     * 持仓数量
     */
    public String remaindCount;

    /**
     * 市值
     */
    public String marketValue;

    /**
     * 名字
     */
    public String productName;

    /**
     * 最新价格
     */
    public String lastPrice;

    /**
     * 商品交易号
     */
    public String productTradeNo;
    /**
     * 持仓盈亏
     */
    public String profitAndLoss;
    /**
     * 可卖数
     */
    public String canSellCount;

    public String id;

    public ResMyHoldTradeItemModel() {

    }

    /**
     * Reads the eleven fields in the order writeToParcel writes them, productImg first and id
     * last. Parcel strings carry no names, so reordering one side without the other shifts values
     * into the wrong fields.
     */
    protected ResMyHoldTradeItemModel(Parcel in) {
        productImg = in.readString();
        costPrice = in.readString();
        customerNo = in.readString();
        remaindCount = in.readString();
        marketValue = in.readString();
        productName = in.readString();
        lastPrice = in.readString();
        productTradeNo = in.readString();
        profitAndLoss = in.readString();
        canSellCount = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productImg);
        dest.writeString(costPrice);
        dest.writeString(customerNo);
        dest.writeString(remaindCount);
        dest.writeString(marketValue);
        dest.writeString(productName);
        dest.writeString(lastPrice);
        dest.writeString(productTradeNo);
        dest.writeString(profitAndLoss);
        dest.writeString(canSellCount);
        dest.writeString(id);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel; it hands
     * the parcel to the protected constructor.
     */
    public static final Creator<ResMyHoldTradeItemModel> CREATOR = new Creator<ResMyHoldTradeItemModel>() {
        @Override
        public ResMyHoldTradeItemModel createFromParcel(Parcel in) {
            return new ResMyHoldTradeItemModel(in);
        }

        @Override
        public ResMyHoldTradeItemModel[] newArray(int size) {
            return new ResMyHoldTradeItemModel[size];
        }
    };
}
