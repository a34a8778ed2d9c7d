/*
 * Holds one stock-index order, either the latest one or one looked up by betid: its trade
 * settings, times, points, status and rewards as the server sent them. Volume, duration and
 * leverage are numeric, while points, times, status and rewards stay strings. isUp is the only
 * method that interprets a field.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 取最后1条或根据betid取相应订单的数据结果Model
 */
public class LastBuyStockIndexResult {

    // 交易类型
    // 1=买涨
    private String tratype;

    // 交易数量
    private float volume;

    // 交易时长
    private int tratime;

    // 交易杠杆
    private int leverage;

    // 当前指数
    private String cpoint;

    // 提交时间
    private String buytime;

    // 服务器当前时间
    private String curtime;

    /**
     * batime is kept as a raw string, and nothing here relates it to buytime or curtime.
     */
    private String batime;

    // 交易状态
    private String bastatus;

    /**
     * bapoint, like cpoint, is a string, so any numeric comparison between them must parse both
     * first.
     */
    private String bapoint;

    // 奖励筹码
    private String winchip;

    // 奖励的抽奖券
    private String winticket;

    // 手续费
    private String tax;

    /**
     * curtime comes before batime in the arguments, the reverse of the field order; the other
     * arguments follow declaration order.
     */
    public LastBuyStockIndexResult(String tratype, float volume, int tratime, int leverage, String cpoint,
            String buytime, String curtime, String batime, String bastatus, String bapoint, String winchip,
            String winticket, String tax) {
        this.tratype = tratype;
        this.volume = volume;
        this.tratime = tratime;
        this.leverage = leverage;
        this.cpoint = cpoint;
        this.buytime = buytime;
        this.curtime = curtime;
        this.batime = batime;
        this.bastatus = bastatus;
        this.bapoint = bapoint;
        this.winchip = winchip;
        this.winticket = winticket;
        this.tax = tax;
    }

    /**
     * Returns true only when tratype is exactly "1"; every other value gives false. tratype must
     * be non-null, because equals is called on it.
     */
    public boolean isUp() {
        return tratype.equals("1");
    }

    public String getTratype() {
        return tratype;
    }

    public void setTratype(String tratype) {
        this.tratype = tratype;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getTratime() {
        return tratime;
    }

    public void setTratime(int tratime) {
        this.tratime = tratime;
    }

    public int getLeverage() {
        return leverage;
    }

    public void setLeverage(int leverage) {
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

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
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

    /**
     * The rewards and tax are strings, so a caller that sums them has to parse each one.
     */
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
}
