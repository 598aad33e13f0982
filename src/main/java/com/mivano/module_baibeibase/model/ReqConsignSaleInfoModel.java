/*
 * Parcelable holder for a consign-sale amount kept as a string, so it can be passed between
 * Android components.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqConsignSaleInfoModel implements Parcelable {
    public String amount;

    public ReqConsignSaleInfoModel(String amount) {
        this.amount = amount;
    }

    public ReqConsignSaleInfoModel() {
    }

    /**
     * Reads the one string writeToParcel writes; any field added later must be written and read in
     * the same order.
     */
    protected ReqConsignSaleInfoModel(Parcel in) {
        amount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ReqConsignSaleInfoModel> CREATOR = new Creator<ReqConsignSaleInfoModel>() {
        @Override
        public ReqConsignSaleInfoModel createFromParcel(Parcel in) {
            return new ReqConsignSaleInfoModel(in);
        }

        @Override
        public ReqConsignSaleInfoModel[] newArray(int size) {
            return new ReqConsignSaleInfoModel[size];
        }
    };
}
