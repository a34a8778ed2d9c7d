/*
 * Holds one market quote together with its trading hours, leverage limits and the user's follow
 * status, with every value kept as a String. The type field carries a code "1", "2" or "3", which
 * the is- and set- helpers compare against the three constants. The trade field carries "1" or
 * "2", read by isTradeAvailable and isSuspended. writeToParcel and the Parcel constructor let
 * instances pass between Android components. SoltatecService returns instances of it from its
 * stock watch and subscription calls.
 */
package com.soltatec.gamblingdaily.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockSubscription implements Parcelable {

    /**
     * Codes are compared with String.equals, so they match only the exact text "1", "2" or "3",
     * never a padded or numeric form.
     */
    private static final String TYPE_SUBSCRIBE = "1"; // 已订阅
    private static final String TYPE_FOCUS = "2";     // 关注
    private static final String TYPE_DEFAULT_FOCUS = "3";    // 默认关注

    /**
     * Prices, volumes, times and leverage are all Strings, so callers must parse them before doing
     * arithmetic or comparisons.
     */
    private String sname; // 股票名称
    private String scode; // 股票代码
    private String chapoint; // 涨跌点
    private String cpoint; // 当前指数
    private String hpoint;
    private String lpoint;
    private String opoint;
    private String chpoint;
    private String yesendpoint; // 昨收
    private String volume; // 成交量
    private String trans; // 成交额
    private String trade; // 是否可以交易 1 可交易；2 停牌
    private String tunit; // 当前报价点对应的金额单位
    private String tunitdesc; // 当前报价点对应的金额单位描述
    private String points; // 报价点
    private String startam; // 上午开盘时间
    private String stopam; // 上午收盘时间
    private String startpm; // 下午开盘时间
    private String stoppm; // 下午收盘时间
    private String leverage; // 杠杆
    private String minlev; // 最小杠杆
    private String maxlev; // 最大杠杆
    private String steplev; // 杠杆步进
    private String httpurl;
    private String logo; // 图标
    private String type;  // 关注类型：1 已订阅,2 关注, 3 默认关注

    /**
     * Takes all 26 fields in the order they are declared and parceled. Because every argument is a
     * String, swapping two of them still compiles and silently stores the values in the wrong
     * fields.
     */
    public StockSubscription(String sname, String scode, String chapoint, String cpoint, String hpoint, String lpoint, String opoint, String chpoint, String yesendpoint, String volume, String trans, String trade, String tunit, String tunitdesc, String points, String startam, String stopam, String startpm, String stoppm, String leverage, String minlev, String maxlev, String steplev, String httpurl, String logo, String type) {
        this.sname = sname;
        this.scode = scode;
        this.chapoint = chapoint;
        this.cpoint = cpoint;
        this.hpoint = hpoint;
        this.lpoint = lpoint;
        this.opoint = opoint;
        this.chpoint = chpoint;
        this.yesendpoint = yesendpoint;
        this.volume = volume;
        this.trans = trans;
        this.trade = trade;
        this.tunit = tunit;
        this.tunitdesc = tunitdesc;
        this.points = points;
        this.startam = startam;
        this.stopam = stopam;
        this.startpm = startpm;
        this.stoppm = stoppm;
        this.leverage = leverage;
        this.minlev = minlev;
        this.maxlev = maxlev;
        this.steplev = steplev;
        this.httpurl = httpurl;
        this.logo = logo;
        this.type = type;
    }

    /**
     * A null type gives false here instead of reaching equals. For example, type "1" gives true,
     * and "2" or "3" gives false.
     */
    public boolean isSubscribe() {
        return type != null && type.equals(TYPE_SUBSCRIBE);
    }

    /**
     * Overwrites whatever follow code was stored, so an entry with "2" or "3" stops reporting
     * isFocus or isDefaultFocus once this is called.
     */
    public void setSubscribe() {
        setType(TYPE_SUBSCRIBE);
    }

    /**
     * True only for "2". A default-focus entry with "3" gives false here, so code that treats both
     * as followed must also call isDefaultFocus.
     */
    public boolean isFocus() {
        return type.equals(TYPE_FOCUS);
    }

    public boolean isDefaultFocus() {
        return type.equals(TYPE_DEFAULT_FOCUS);
    }

    /**
     * "1" means tradable and "2" means suspended. Any other value, such as "0", makes both this
     * and isSuspended return false.
     */
    public boolean isTradeAvailable() {
        return trade.equals("1");
    }

    public boolean isSuspended() {
        return trade.equals("2");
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

    public String getChapoint() {
        return chapoint;
    }

    public void setChapoint(String chapoint) {
        this.chapoint = chapoint;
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

    public String getTunit() {
        return tunit;
    }

    public void setTunit(String tunit) {
        this.tunit = tunit;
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

    public String getLeverage() {
        return leverage;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public String getMinlev() {
        return minlev;
    }

    public void setMinlev(String minlev) {
        this.minlev = minlev;
    }

    public String getMaxlev() {
        return maxlev;
    }

    public void setMaxlev(String maxlev) {
        this.maxlev = maxlev;
    }

    public String getSteplev() {
        return steplev;
    }

    public void setSteplev(String steplev) {
        this.steplev = steplev;
    }

    public String getHttpurl() {
        return httpurl;
    }

    public void setHttpurl(String httpurl) {
        this.httpurl = httpurl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores any string unchecked. A value outside "1", "2" and "3" makes all three type checks
     * return false, apart from the null cases noted above.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sname);
        dest.writeString(this.scode);
        dest.writeString(this.chapoint);
        dest.writeString(this.cpoint);
        dest.writeString(this.hpoint);
        dest.writeString(this.lpoint);
        dest.writeString(this.opoint);
        dest.writeString(this.chpoint);
        dest.writeString(this.yesendpoint);
        dest.writeString(this.volume);
        dest.writeString(this.trans);
        dest.writeString(this.trade);
        dest.writeString(this.tunit);
        dest.writeString(this.tunitdesc);
        dest.writeString(this.points);
        dest.writeString(this.startam);
        dest.writeString(this.stopam);
        dest.writeString(this.startpm);
        dest.writeString(this.stoppm);
        dest.writeString(this.leverage);
        dest.writeString(this.minlev);
        dest.writeString(this.maxlev);
        dest.writeString(this.steplev);
        dest.writeString(this.httpurl);
        dest.writeString(this.logo);
        dest.writeString(this.type);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A mismatch would shift
     * every later value into the wrong field without raising any error.
     */
    protected StockSubscription(Parcel in) {
        this.sname = in.readString();
        this.scode = in.readString();
        this.chapoint = in.readString();
        this.cpoint = in.readString();
        this.hpoint = in.readString();
        this.lpoint = in.readString();
        this.opoint = in.readString();
        this.chpoint = in.readString();
        this.yesendpoint = in.readString();
        this.volume = in.readString();
        this.trans = in.readString();
        this.trade = in.readString();
        this.tunit = in.readString();
        this.tunitdesc = in.readString();
        this.points = in.readString();
        this.startam = in.readString();
        this.stopam = in.readString();
        this.startpm = in.readString();
        this.stoppm = in.readString();
        this.leverage = in.readString();
        this.minlev = in.readString();
        this.maxlev = in.readString();
        this.steplev = in.readString();
        this.httpurl = in.readString();
        this.logo = in.readString();
        this.type = in.readString();
    }

    /**
     * Android looks up a static field with exactly this name to rebuild parcelled instances.
     * createFromParcel hands the source straight to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<StockSubscription> CREATOR = new Parcelable.Creator<StockSubscription>() {
        @Override
        public StockSubscription createFromParcel(Parcel source) {
            return new StockSubscription(source);
        }

        @Override
        public StockSubscription[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The framework fills
            // it when it unparcels a typed array.
            return new StockSubscription[size];
        }
    };
}
