/*
 * Holds one address as the strings the server sent and carries it between screens as a Parcelable.
 * writeToParcel and the Parcel constructor move all ten fields in one fixed order, and Android
 * rebuilds instances from a Parcel through CREATOR. Seven fields have setters for editing. udid,
 * section and status have none, so an edit leaves them unchanged.
 */
package com.soltatec.gamblingdaily.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 * <p>
 * Parcelable, so the edit screen can take it in its arguments Bundle. Every field is the raw string
 * the server sent.
 */
public class ShippingAddress implements Parcelable {

    // 状态为 "2" 的是默认地址
    private static final String STATUS_DEFAULT = "2";

    private String udid; // 地址ID
    private String realname; // 收货人
    private String tel; // 联系电话
    private String province; // 省
    private String city; // 市
    private String district; // 区/县
    private String section; // 地区编码
    private String add1; // 详细地址
    private String zipcode; // 邮编
    private String status; // 状态：2 默认地址

    /**
     * Returns false when status is null.
     */
    public boolean isDefault() {
        return status != null && status.equals(STATUS_DEFAULT);
    }

    public String getUdid() {
        return udid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSection() {
        return section;
    }

    public String getAdd1() {
        return add1;
    }

    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are needed.
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields the server left out come back as null after the
        // round trip.
        dest.writeString(this.udid);
        dest.writeString(this.realname);
        dest.writeString(this.tel);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.section);
        dest.writeString(this.add1);
        dest.writeString(this.zipcode);
        dest.writeString(this.status);
    }

    /**
     * Reads must begin at the parcel position where writeToParcel began writing, or every field
     * shifts into the wrong slot.
     */
    protected ShippingAddress(Parcel in) {
        this.udid = in.readString();
        this.realname = in.readString();
        this.tel = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.section = in.readString();
        this.add1 = in.readString();
        this.zipcode = in.readString();
        this.status = in.readString();
    }

    /**
     * Parcelable requires this exact name. Android looks it up when it reads the object back from
     * a Parcel.
     */
    public static final Parcelable.Creator<ShippingAddress> CREATOR = new Parcelable.Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel source) {
            return new ShippingAddress(source);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new ShippingAddress[size];
        }
    };
}
