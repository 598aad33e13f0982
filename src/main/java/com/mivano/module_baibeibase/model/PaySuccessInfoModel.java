/*
 * Parcelable result of a successful payment: the order number plus optional WeChat pay data, built
 * here only from a Parcel.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySuccessInfoModel implements Parcelable {
    public String orderNo;
    public ResPayWeChatModel wxPayVo;

    /**
     * False when wxPayVo is null, otherwise whatever its notNull() reports.
     */
    public boolean isWeChatPay(){
        return wxPayVo != null && wxPayVo.notNull();
    }

    public static final Creator<PaySuccessInfoModel> CREATOR = new Creator<PaySuccessInfoModel>() {
        @Override
        public PaySuccessInfoModel createFromParcel(Parcel in) {
            return new PaySuccessInfoModel(in);
        }

        @Override
        public PaySuccessInfoModel[] newArray(int size) {
            return new PaySuccessInfoModel[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them, orderNo then wxPayVo; changing one
     * order without the other corrupts the copy.
     */
    protected PaySuccessInfoModel(Parcel in) {
        orderNo = in.readString();
        wxPayVo = in.readParcelable(ResPayWeChatModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeParcelable(wxPayVo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
