/*
 * Parcelable start/end time pair sent as request parameters; both are stored as strings, and no
 * format is checked here.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqDateModel implements Parcelable {
    public String startTime;
    public String endTime;

    public ReqDateModel() {
    }

    /**
     * startTime must be read before endTime to mirror writeToParcel; swapping either side swaps
     * the two values.
     */
    protected ReqDateModel(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<ReqDateModel> CREATOR = new Creator<ReqDateModel>() {
        @Override
        public ReqDateModel createFromParcel(Parcel in) {
            return new ReqDateModel(in);
        }

        @Override
        public ReqDateModel[] newArray(int size) {
            return new ReqDateModel[size];
        }
    };
}
