/*
 * Carries the result of a completed order payment (amount paid, order number and an optional
 * notice) and lets it travel between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the three fields in the same order: payAmount, then orderNo, then
 * notice.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付完成
 */

public class ResOrderSubmitCompletedModel implements Parcelable {

    public float payAmount;
    public String orderNo;
    public String notice;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a reordered line on either
     * side would shift every later value.
     */
    protected ResOrderSubmitCompletedModel(Parcel in) {
        payAmount = in.readFloat();
        orderNo = in.readString();
        notice = in.readString();
    }

    /**
     * Leaves notice null, which writeString and readString carry through a Parcel round trip
     * unchanged.
     */
    public ResOrderSubmitCompletedModel(String orderNo, float payAmount) {
        this.orderNo = orderNo;
        this.payAmount = payAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float goes first to match the read order in the Parcel constructor.
        dest.writeFloat(payAmount);
        dest.writeString(orderNo);
        dest.writeString(notice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResOrderSubmitCompletedModel> CREATOR = new Creator<ResOrderSubmitCompletedModel>() {
        @Override
        public ResOrderSubmitCompletedModel createFromParcel(Parcel in) {
            return new ResOrderSubmitCompletedModel(in);
        }

        @Override
        public ResOrderSubmitCompletedModel[] newArray(int size) {
            return new ResOrderSubmitCompletedModel[size];
        }
    };
}
