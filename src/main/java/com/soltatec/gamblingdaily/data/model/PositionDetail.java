/*
 * Holds one position row and derives figures from its string prices. getProfitLoss, getUpsAndDowns
 * and getPositionCost parse cpoint and bapoint on every call, so their results follow whatever
 * bapoint holds at that moment. PositionModel's groups overwrite bapoint with a new price and then
 * add these results up, and PositionModel.divideByCate uses isHandling to keep only open rows. For
 * Parcelable, writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.soltatec.gamblingdaily.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 持仓明细
 */
public class PositionDetail implements Parcelable {
    /**
     * getProfitLoss treats "1" as +1 and every other value, "2" included, as -1. A null value
     * throws NullPointerException there once the bapoint guard passes.
     */
    private String tratype;//(持仓类型 1看涨 2看跌)
    private String betid;//(ID)
    private String sicode;//(标的代码)
    private String sname;//(标的名称)
    /**
     * volume, and leverage in getProfitLoss, are unboxed in the calculations, so a null in either
     * throws NullPointerException whenever the price guard passes.
     */
    private Float volume;
    private Integer tratime;
    private Integer leverage;
    private String cpoint;//(持仓成本)
    private String buytime;//(持仓时间)
    private String batime;
    /**
     * isHandling compares this with IS_HANDLING, so only "0" counts as open, and null counts as
     * not open.
     */
    private String bastatus;//(持仓状态 0持仓 1已经平仓)
    /**
     * This is the price the calculations compare with cpoint, and
     * PositionDetailCate.setCurrentPoints overwrites it. Only null, empty or the exact text "0"
     * give 0.0. A value like "0.00" passes the guard and is parsed.
     */
    private String bapoint;
    private String winchip;//平仓盈亏
    private String winticket;
    private String tax;

    private static final String IS_HANDLING = "0";

    /**
     * Parameters start with betid and then tratype, the reverse of the field order, so positional
     * callers must follow this signature.
     */
    public PositionDetail(String betid, String tratype, String sicode, String sname, Float volume,
                          Integer tratime, Integer leverage, String cpoint, String buytime, String
                                  batime, String bastatus, String bapoint, String winchip, String winticket, String tax) {
        this.betid = betid;
        this.tratype = tratype;
        this.sicode = sicode;
        this.sname = sname;
        this.volume = volume;
        this.tratime = tratime;
        this.leverage = leverage;
        this.cpoint = cpoint;
        this.buytime = buytime;
        this.batime = batime;
        this.bastatus = bastatus;
        this.bapoint = bapoint;
        this.winchip = winchip;
        this.winticket = winticket;
        this.tax = tax;
    }

    /**
     * 计算持仓盈亏=（现价-持仓价）*持仓数*持仓类型(看涨则正数，看跌则负数)*杠杆
     */
    public Double getProfitLoss() {
        // Stays 0.0 unless the bapoint guard passes. Example: tratype "2", bapoint "10.5", cpoint
        // "10", volume 2 and leverage 3 give -1 times 0.5 times 2 times 3 = -3.0. A non-numeric
        // price throws NumberFormatException from parseDouble.
        Double profitLoss = 0.0;
        if (getBapoint() != null && !getBapoint().equals("0") && !getBapoint().isEmpty()) {
            Double type = getTratype().equals("1") ? 1.0 : -1.0;
            profitLoss = type * (Double.parseDouble(getBapoint()) - Double.parseDouble(getCpoint())) * getVolume()
                    * getLeverage();
        }

        return profitLoss;
    }

    /**
     * 计算预估涨跌
     */
    public Double getUpsAndDowns() {
        Double upsAndDowns = 0.0;
        if (getBapoint() != null && !getBapoint().equals("0") && !getBapoint().isEmpty()) {
            // Takes the raw difference bapoint minus cpoint, ignoring direction, volume and
            // leverage. With bapoint "10.5" and cpoint "10" it is 0.5 for either tratype.
            upsAndDowns = Double.parseDouble(getBapoint()) - Double.parseDouble(getCpoint());
        }

        return upsAndDowns;
    }

    /**
     * 计算头寸成本
     */
    public Double getPositionCost() {
        // Uses only volume and cpoint, with no leverage: volume 2 and cpoint "10" give 20.0.
        // Unlike the other two methods, a cpoint of "0" is not excluded and simply yields 0.0.
        Double positionCost = 0.0;
        if (getCpoint() != null && !getCpoint().isEmpty()) {
            positionCost = getVolume() * Double.parseDouble(getCpoint());
        }

        return positionCost;
    }

    public boolean isHandling() {
        return IS_HANDLING.equals(bastatus);
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getTratype() {
        return tratype;
    }

    public void setTratype(String tratype) {
        this.tratype = tratype;
    }

    public String getBetid() {
        return betid;
    }

    public void setBetid(String betid) {
        this.betid = betid;
    }

    public String getSicode() {
        return sicode;
    }

    public void setSicode(String sicode) {
        this.sicode = sicode;
    }

    public Float getVolume() {
        return volume;
    }

    public void setVolume(Float volume) {
        this.volume = volume;
    }

    public Integer getTratime() {
        return tratime;
    }

    public void setTratime(Integer tratime) {
        this.tratime = tratime;
    }

    public Integer getLeverage() {
        return leverage;
    }

    public void setLeverage(Integer leverage) {
        this.leverage = leverage;
    }

    public String getCpoint() {
        return cpoint;
    }

    public void setCpoint(String cpoint) {
        this.cpoint = cpoint;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getBatime() {
        return batime;
    }

    public void setBatime(String batime) {
        this.batime = batime;
    }

    public String getBastatus() {
        return bastatus;
    }

    public void setBastatus(String bastatus) {
        this.bastatus = bastatus;
    }

    public String getBapoint() {
        return bapoint;
    }

    public void setBapoint(String bapoint) {
        this.bapoint = bapoint;
    }

    public String getWinchip() {
        return winchip;
    }

    public void setWinchip(String winchip) {
        this.winchip = winchip;
    }

    public String getWinticket() {
        return winticket;
    }

    public void setWinticket(String winticket) {
        this.winticket = winticket;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the reads in the Parcel constructor. Boxed fields go
        // through writeValue, so a null volume, tratime or leverage comes back as null.
        dest.writeString(this.tratype);
        dest.writeString(this.betid);
        dest.writeString(this.sicode);
        dest.writeString(this.sname);
        dest.writeValue(this.volume);
        dest.writeValue(this.tratime);
        dest.writeValue(this.leverage);
        dest.writeString(this.cpoint);
        dest.writeString(this.buytime);
        dest.writeString(this.batime);
        dest.writeString(this.bastatus);
        dest.writeString(this.bapoint);
        dest.writeString(this.winchip);
        dest.writeString(this.winticket);
        dest.writeString(this.tax);
    }

    protected PositionDetail(Parcel in) {
        this.tratype = in.readString();
        this.betid = in.readString();
        this.sicode = in.readString();
        this.sname = in.readString();
        this.volume = (Float) in.readValue(Float.class.getClassLoader());
        this.tratime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.leverage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cpoint = in.readString();
        this.buytime = in.readString();
        this.batime = in.readString();
        this.bastatus = in.readString();
        this.bapoint = in.readString();
        this.winchip = in.readString();
        this.winticket = in.readString();
        this.tax = in.readString();
    }

    /**
     * PositionDetailCate's createTypedArrayList uses this to rebuild its detail list from a
     * Parcel.
     */
    public static final Parcelable.Creator<PositionDetail> CREATOR = new Parcelable.Creator<PositionDetail>() {
        @Override
        public PositionDetail createFromParcel(Parcel source) {
            return new PositionDetail(source);
        }

        @Override
        public PositionDetail[] newArray(int size) {
            return new PositionDetail[size];
        }
    };
}
