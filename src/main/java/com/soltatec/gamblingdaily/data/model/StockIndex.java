/*
 * Holds one index quote and its trade settings as eighteen strings, one Double and four Integers,
 * and implements Parcelable so an instance can pass between Android components. writeToParcel
 * flattens the fields and the protected Parcel constructor restores them; the two must keep
 * exactly the same field order. CREATOR is the static hook Android calls to rebuild an instance,
 * delegating to that constructor.
 */
package com.soltatec.gamblingdaily.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockIndex implements Parcelable {
    public static final String CLOSE = "-";

    private String sname;
    private String scode;
    /**
     * The point values are strings, so arithmetic needs parsing first, e.g.
     * Double.parseDouble("3120.5"); non-numeric text throws NumberFormatException.
     */
    private String cpoint;
    private String hpoint;
    private String lpoint;
    private String opoint;
    private String chpoint;
    private String chapoint;
    private String yesendpoint;
    private String volume;
    private String trans;
    private String trade;
    private String tunitdesc;
    private String points;
    private String startam;
    private String stopam;
    private String startpm;
    private String stoppm;
    /**
     * tunit and the four lev fields are boxed, so each can be null; writeValue and readValue carry
     * a null through a parcel round trip.
     */
    private Double tunit;
    private Integer leverage;
    private Integer minlev;
    private Integer maxlev;
    private Integer steplev;

    /**
     * Takes all 23 fields in declaration order, which is also the parcel order; with so many
     * adjacent String parameters, swapping two arguments still compiles.
     */
    public StockIndex(String sname, String scode, String cpoint, String hpoint, String lpoint,
                      String opoint, String chpoint, String chapoint, String yesendpoint,
                      String volume, String trans, String trade, String tunitdesc, String points,
                      String startam, String stopam, String startpm, String stoppm, Double tunit,
                      Integer leverage, Integer minlev, Integer maxlev, Integer steplev) {
        this.sname = sname;
        this.scode = scode;
        this.cpoint = cpoint;
        this.hpoint = hpoint;
        this.lpoint = lpoint;
        this.opoint = opoint;
        this.chpoint = chpoint;
        this.chapoint = chapoint;
        this.yesendpoint = yesendpoint;
        this.volume = volume;
        this.trans = trans;
        this.trade = trade;
        this.tunitdesc = tunitdesc;
        this.points = points;
        this.startam = startam;
        this.stopam = stopam;
        this.startpm = startpm;
        this.stoppm = stoppm;
        this.tunit = tunit;
        this.leverage = leverage;
        this.minlev = minlev;
        this.maxlev = maxlev;
        this.steplev = steplev;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getCpoint() {
        return cpoint;
    }

    public void setCpoint(String cpoint) {
        this.cpoint = cpoint;
    }

    public String getHpoint() {
        return hpoint;
    }

    public void setHpoint(String hpoint) {
        this.hpoint = hpoint;
    }

    public String getLpoint() {
        return lpoint;
    }

    public void setLpoint(String lpoint) {
        this.lpoint = lpoint;
    }

    public String getOpoint() {
        return opoint;
    }

    public void setOpoint(String opoint) {
        this.opoint = opoint;
    }

    public String getChpoint() {
        return chpoint;
    }

    public void setChpoint(String chpoint) {
        this.chpoint = chpoint;
    }

    public String getChapoint() {
        return chapoint;
    }

    public void setChapoint(String chapoint) {
        this.chapoint = chapoint;
    }

    public String getYesendpoint() {
        return yesendpoint;
    }

    public void setYesendpoint(String yesendpoint) {
        this.yesendpoint = yesendpoint;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTunitdesc() {
        return tunitdesc;
    }

    public void setTunitdesc(String tunitdesc) {
        this.tunitdesc = tunitdesc;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getStartam() {
        return startam;
    }

    public void setStartam(String startam) {
        this.startam = startam;
    }

    public String getStopam() {
        return stopam;
    }

    public void setStopam(String stopam) {
        this.stopam = stopam;
    }

    public String getStartpm() {
        return startpm;
    }

    public void setStartpm(String startpm) {
        this.startpm = startpm;
    }

    public String getStoppm() {
        return stoppm;
    }

    public void setStoppm(String stoppm) {
        this.stoppm = stoppm;
    }

    public Double getTunit() {
        return tunit;
    }

    public void setTunit(Double tunit) {
        this.tunit = tunit;
    }

    public Integer getLeverage() {
        return leverage;
    }

    public void setLeverage(Integer leverage) {
        this.leverage = leverage;
    }

    public Integer getMinlev() {
        return minlev;
    }

    public void setMinlev(Integer minlev) {
        this.minlev = minlev;
    }

    public Integer getMaxlev() {
        return maxlev;
    }

    public void setMaxlev(Integer maxlev) {
        this.maxlev = maxlev;
    }

    public Integer getSteplev() {
        return steplev;
    }

    public void setSteplev(Integer steplev) {
        this.steplev = steplev;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sname);
        dest.writeString(this.scode);
        dest.writeString(this.cpoint);
        dest.writeString(this.hpoint);
        dest.writeString(this.lpoint);
        dest.writeString(this.opoint);

        dest.writeString(this.chpoint);
        dest.writeString(this.chapoint);
        dest.writeString(this.yesendpoint);
        dest.writeString(this.volume);
        dest.writeString(this.trans);
        dest.writeString(this.trade);

        dest.writeString(this.tunitdesc);
        dest.writeString(this.points);
        dest.writeString(this.startam);
        dest.writeString(this.stopam);
        dest.writeString(this.startpm);
        dest.writeString(this.stoppm);
        // writeValue instead of writeDouble or writeInt because these fields may be null, and a
        // primitive write would unbox and throw on null.
        dest.writeValue(this.tunit);
        dest.writeValue(this.leverage);
        dest.writeValue(this.minlev);
        dest.writeValue(this.maxlev);
        dest.writeValue(this.steplev);
    }

    /**
     * A parcel has no field names, so values are read back in the same order writeToParcel wrote
     * them; adding or moving a field on one side only makes every later read get the wrong value.
     */
    protected StockIndex(Parcel in) {
        this.sname = in.readString();
        this.scode = in.readString();
        this.cpoint = in.readString();
        this.hpoint = in.readString();
        this.lpoint = in.readString();
        this.opoint = in.readString();
        this.chpoint = in.readString();
        this.chapoint = in.readString();
        this.yesendpoint = in.readString();
        this.volume = in.readString();
        this.trans = in.readString();
        this.trade = in.readString();
        this.tunitdesc = in.readString();
        this.points = in.readString();
        this.startam = in.readString();
        this.stopam = in.readString();
        this.startpm = in.readString();
        this.stoppm = in.readString();
        // readValue returns Object, so each result is cast; a null written earlier reads back as
        // null, and a misordered read can throw ClassCastException here.
        this.tunit = (Double) in.readValue(Double.class.getClassLoader());
        this.leverage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minlev = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxlev = (Integer) in.readValue(Integer.class.getClassLoader());
        this.steplev = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when unparcelling; newArray builds typed
     * arrays such as StockIndex[4] for parcelled arrays.
     */
    public static final Parcelable.Creator<StockIndex> CREATOR = new Parcelable.Creator<StockIndex>() {
        @Override
        public StockIndex createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in write order.
            return new StockIndex(source);
        }

        @Override
        public StockIndex[] newArray(int size) {
            return new StockIndex[size];
        }
    };
}
