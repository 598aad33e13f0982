/*
 * Models one shopping-cart line from the server, all values as strings, plus two client-side
 * selection flags for the normal and edit modes. It is Parcelable, so it can pass between screens.
 * The Parcel constructor and writeToParcel list the same fifteen strings and then the two flags in
 * the same order. Any field added to the class must be added at the same position in both methods,
 * or values read back land in the wrong fields.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车
 */

public class ResShopCartModel implements Parcelable {

    public String amount;
    public String compareAmount;
    public String customerNo;
    public String id;
    public String productImg;
    public String productName;
    public String quantity;
    public String shelfId;
    public String skuId;
    public String skuProperty;
    public String source;
    public String sourceText;
    public String status;
    public String stock;
    public String stockNotify;

    public boolean isSelNormal;// 普通状态的选中标记
    public boolean isSelEdit; // 编辑状态的选中标记

    /**
     * The read order must match writeToParcel exactly, because Parcel values have no names and are
     * read by position.
     */
    protected ResShopCartModel(Parcel in) {
        amount = in.readString();
        compareAmount = in.readString();
        customerNo = in.readString();
        id = in.readString();
        productImg = in.readString();
        productName = in.readString();
        quantity = in.readString();
        shelfId = in.readString();
        skuId = in.readString();
        skuProperty = in.readString();
        source = in.readString();
        sourceText = in.readString();
        status = in.readString();
        stock = in.readString();
        stockNotify = in.readString();
        // Each flag comes back from a byte; any nonzero byte is read as true.
        isSelNormal = in.readByte() != 0;
        isSelEdit = in.readByte() != 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(compareAmount);
        dest.writeString(customerNo);
        dest.writeString(id);
        dest.writeString(productImg);
        dest.writeString(productName);
        dest.writeString(quantity);
        dest.writeString(shelfId);
        dest.writeString(skuId);
        dest.writeString(skuProperty);
        dest.writeString(source);
        dest.writeString(sourceText);
        dest.writeString(status);
        dest.writeString(stock);
        dest.writeString(stockNotify);
        // Booleans are written as bytes: 1 for true, 0 for false.
        dest.writeByte((byte) (isSelNormal ? 1 : 0));
        dest.writeByte((byte) (isSelEdit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild cart lines and arrays of them from a Parcel.
     */
    public static final Creator<ResShopCartModel> CREATOR = new Creator<ResShopCartModel>() {
        @Override
        public ResShopCartModel createFromParcel(Parcel in) {
            return new ResShopCartModel(in);
        }

        @Override
        public ResShopCartModel[] newArray(int size) {
            return new ResShopCartModel[size];
        }
    };
}
