/*
 * Holds one real-time quote as thirteen string fields with getters and setters, plus two checks on
 * the trade code. No constructor is declared, so Java supplies a no-argument one and every field
 * starts null until a setter or reflective field access fills it.
 */
package com.soltatec.gamblingdaily.data.model;

public class StockRealtimeData {
    /**
     * Quote values stay as strings; parse them before doing any arithmetic.
     */
    private String cpoint;
    private String trade;
    private String chapoint;
    private String sname;
    private String ctime;
    private String trans;
    private String hpoint;
    private String volume;
    private String scode;
    private String ltime;
    private String lpoint;
    private String chpoint;
    private String cdate;

    /**
     * True only when trade is exactly "1"; equals is called on trade itself, so a null trade, as
     * on a fresh instance before setTrade, throws NullPointerException.
     */
    public boolean isTradeAvailable() {
        return trade.equals("1");
    }

    /**
     * True only for "2", so the two checks are never both true; a code such as "0" or "3" makes
     * both false.
     */
    public boolean isSuspended() {
        return trade.equals("2");
    }

    public String getCpoint() {
        return cpoint;
    }

    public void setCpoint(String cpoint) {
        this.cpoint = cpoint;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getChapoint() {
        return chapoint;
    }

    public void setChapoint(String chapoint) {
        this.chapoint = chapoint;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getHpoint() {
        return hpoint;
    }

    public void setHpoint(String hpoint) {
        this.hpoint = hpoint;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getLtime() {
        return ltime;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }

    public String getLpoint() {
        return lpoint;
    }

    public void setLpoint(String lpoint) {
        this.lpoint = lpoint;
    }

    public String getChpoint() {
        return chpoint;
    }

    public void setChpoint(String chpoint) {
        this.chpoint = chpoint;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }
}
