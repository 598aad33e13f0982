/*
 * Holds the signed parameters of a WeChat payment request and can travel between components as a
 * Parcelable. notNull is a quick check before use. The Parcel constructor and writeToParcel walk
 * the same seven string fields in the same order.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 微信支付
 */

public class ResPayWeChatModel implements Parcelable {
    public String appId;
    public String dataPackage;
    public String partnerid;
    public String nonceStr;
    public String paySign;
    public String signType;
    public String timeStamp;

    /**
     * Checks only appId and paySign, so an object with both set passes even if the other fields
     * are empty; TextUtils.isEmpty treats null and "" alike.
     */
    public boolean notNull() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(paySign);
    }

    /**
     * The read order (appId, dataPackage, partnerid, nonceStr, paySign, signType, timeStamp) must
     * match writeToParcel field for field.
     */
    protected ResPayWeChatModel(Parcel in) {
        appId = in.readString();
        dataPackage = in.readString();
        partnerid = in.readString();
        nonceStr = in.readString();
        paySign = in.readString();
        signType = in.readString();
        timeStamp = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ResPayWeChatModel> CREATOR = new Creator<ResPayWeChatModel>() {
        @Override
        public ResPayWeChatModel createFromParcel(Parcel in) {
            return new ResPayWeChatModel(in);
        }

        @Override
        public ResPayWeChatModel[] newArray(int size) {
            return new ResPayWeChatModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(dataPackage);
        dest.writeString(partnerid);
        dest.writeString(nonceStr);
        dest.writeString(paySign);
        dest.writeString(signType);
        dest.writeString(timeStamp);
    }
}
