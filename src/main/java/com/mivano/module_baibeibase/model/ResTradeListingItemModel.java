/*
 * Models one order entry in a trading listing: customer, entrust number and count, price, product,
 * direction and remaining count. It is Parcelable, so it can pass between screens. The Parcel
 * constructor and writeToParcel must handle the nine strings in the same order. isSell reads the
 * direction field.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上架商品信息
 */

public class ResTradeListingItemModel implements Parcelable {

    public String customerName;
    public String customerNo;
    public String entrustCount; // 委托数量
    public String entrustNo;
    public String price;
    public String productTradeNo; // 商品代码
    public String productName; // 名称
    public String direction;
    public String waitCount;

    public boolean isSell() {
        // Only the exact string "sell" counts as a sell order; null or any other value gives
        // false.
        return "sell".equals(direction);
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch would shift values into the wrong
     * fields.
     */
    protected ResTradeListingItemModel(Parcel in) {
        customerName = in.readString();
        customerNo = in.readString();
        entrustCount = in.readString();
        entrustNo = in.readString();
        price = in.readString();
        productTradeNo = in.readString();
        productName = in.readString();
        direction = in.readString();
        waitCount = in.readString();
    }

    /**
     * Lets the object be created without a Parcel, for example by JSON parsing.
     */
    public ResTradeListingItemModel(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them.
        dest.writeString(customerName);
        dest.writeString(customerNo);
        dest.writeString(entrustCount);
        dest.writeString(entrustNo);
        dest.writeString(price);
        dest.writeString(productTradeNo);
        dest.writeString(productName);
        dest.writeString(direction);
        dest.writeString(waitCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds items and arrays of them from a Parcel for Android.
     */
    public static final Creator<ResTradeListingItemModel> CREATOR = new Creator<ResTradeListingItemModel>() {
        @Override
        public ResTradeListingItemModel createFromParcel(Parcel in) {
            return new ResTradeListingItemModel(in);
        }

        @Override
        public ResTradeListingItemModel[] newArray(int size) {
            return new ResTradeListingItemModel[size];
        }
    };
}
