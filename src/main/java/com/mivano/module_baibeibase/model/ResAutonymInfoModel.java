/*
 * Parcelable real-name verification data: ID card number, real name, bank card and bank-bound
 * mobile, all strings.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResAutonymInfoModel implements Parcelable {
    public String idcard;
    public String realname;
    public String bankCard;
    public String bankMobile;

    public ResAutonymInfoModel() {
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them; a mismatch would shift
     * values into the wrong fields without any error.
     */
    protected ResAutonymInfoModel(Parcel in) {
        idcard = in.readString();
        realname = in.readString();
        bankCard = in.readString();
        bankMobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idcard);
        dest.writeString(realname);
        dest.writeString(bankCard);
        dest.writeString(bankMobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ResAutonymInfoModel> CREATOR = new Creator<ResAutonymInfoModel>() {
        @Override
        public ResAutonymInfoModel createFromParcel(Parcel in) {
            return new ResAutonymInfoModel(in);
        }

        @Override
        public ResAutonymInfoModel[] newArray(int size) {
            return new ResAutonymInfoModel[size];
        }
    };
}
