/*
 * Bank branch record for account opening: full and short bank name, bank code, branch name,
 * address, region, phone and coordinates, with id as the branch key. It is Parcelable, so an
 * instance can travel inside an Intent or Bundle.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResOpenAccountBankSubInfoModel implements Parcelable {

    /**
     * 银行全称
     */
    public String name;
    /**
     * 银行简称
     */
    public String bank;
    /**
     * 开户支行名字
     */
    public String lname;
    /**
     * 经度
     */
    public String lng;
    /**
     * 省份
     */
    public String province;
    /**
     * 城市
     */
    public String city;
    /**
     * 地区
     */
    public String district;
    /**
     * 电话
     */
    public String tel;
    /**
     * 联行号(核心id)
     */
    public String id;
    /**
     * 地址
     */
    public String addr;
    /**
     * 所属银行编码
     */
    public String bankcode;
    /**
     * 纬度
     */
    public String lat;

    public ResOpenAccountBankSubInfoModel() {

    }

    /**
     * Reads the twelve strings in the exact order writeToParcel writes them, name first and lat
     * last. Parcel values carry no keys, so reordering either side shifts later values into the
     * wrong fields.
     */
    protected ResOpenAccountBankSubInfoModel(Parcel in) {
        name = in.readString();
        bank = in.readString();
        lname = in.readString();
        lng = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        tel = in.readString();
        id = in.readString();
        addr = in.readString();
        bankcode = in.readString();
        lat = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bank);
        dest.writeString(lname);
        dest.writeString(lng);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(tel);
        dest.writeString(id);
        dest.writeString(addr);
        dest.writeString(bankcode);
        dest.writeString(lat);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild instances and arrays; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<ResOpenAccountBankSubInfoModel> CREATOR = new Creator<ResOpenAccountBankSubInfoModel>() {
        @Override
        public ResOpenAccountBankSubInfoModel createFromParcel(Parcel in) {
            return new ResOpenAccountBankSubInfoModel(in);
        }

        @Override
        public ResOpenAccountBankSubInfoModel[] newArray(int size) {
            return new ResOpenAccountBankSubInfoModel[size];
        }
    };
}
