/*
 * Holds one delivery address as eight strings and carries it between screens as a Parcelable. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them, so a new
 * field must be added at the same place in both. The default flag stays a string and is read only
 * through isDefaultAddr. id has a getter but no setter, so it can only be filled by reading a
 * parcel.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址。defaultAddress 为 "true"/"false" 字符串；id 为空表示新地址。
 * Parcelable，用于在页面之间传递（编辑地址、选择地址）。
 */
public class ResAddrssModel implements Parcelable {

    private String id;
    private String receivingName; // 收货人
    private String receivingMobile; // 收货人手机号
    private String province;
    private String city;
    private String area;
    private String receivingAddress; // 详细地址
    private String defaultAddress; // 是否默认地址 "true"/"false"

    public ResAddrssModel() {
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR; the read order must match
     * writeToParcel field for field, or every later value shifts.
     */
    protected ResAddrssModel(Parcel in) {
        id = in.readString();
        receivingName = in.readString();
        receivingMobile = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        receivingAddress = in.readString();
        defaultAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(id);
        dest.writeString(receivingName);
        dest.writeString(receivingMobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(receivingAddress);
        dest.writeString(defaultAddress);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel, and newArray
     * supplies typed arrays of them.
     */
    public static final Creator<ResAddrssModel> CREATOR = new Creator<ResAddrssModel>() {
        @Override
        public ResAddrssModel createFromParcel(Parcel in) {
            return new ResAddrssModel(in);
        }

        @Override
        public ResAddrssModel[] newArray(int size) {
            return new ResAddrssModel[size];
        }
    };

    /**
     * Only the exact string "true" counts as the default address.
     */
    public boolean isDefaultAddr() {
        // For example, "True" or "1" give false, and a null field gives false without throwing.
        return "true".equals(defaultAddress);
    }

    public String getId() {
        return id;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public String getReceivingMobile() {
        return receivingMobile;
    }

    public void setReceivingMobile(String receivingMobile) {
        this.receivingMobile = receivingMobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
