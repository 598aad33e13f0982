/*
 * One price level of the order book, holding a unit price and a total amount, with a display
 * colour and a name. It is Parcelable, so it can be put into an Intent or Bundle.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResKLineStallModel implements Parcelable {
    /**
     * 单价
     */
    public String price;
    /**
     * 总量
     */
    public String amount;
    public int color;
    public String name;

    public ResKLineStallModel() {

    }

    /**
     * Reads amount, price and name in the exact order writeToParcel writes them. Parcel strings
     * carry no keys, so both methods must change together or values land in the wrong fields.
     */
    protected ResKLineStallModel(Parcel in) {
        amount = in.readString();
        price = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(price);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResKLineStallModel> CREATOR = new Creator<ResKLineStallModel>() {
        @Override
        public ResKLineStallModel createFromParcel(Parcel in) {
            return new ResKLineStallModel(in);
        }

        @Override
        public ResKLineStallModel[] newArray(int size) {
            return new ResKLineStallModel[size];
        }
    };
}
