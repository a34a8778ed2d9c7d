/*
 * Holds the outcome of a stock-index purchase as the server reported it. The trade ID, point,
 * times, cost and remaining chips are stored as given, with no parsing or cross-checks between
 * them.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 购买股指期货结果Model
 */
public class BuyStockIndexResult {

    // 交易ID
    private String betid;

    // 当前点数
    private String cpoint;

    // 购买时间
    private String buytime;

    /**
     * batime has no comment of its own; like the other time fields, it is kept as a raw string.
     */
    private String batime;

    // 服务器当前时间
    private String curtime;

    // 消耗筹码
    private float costchip;

    // 剩余筹码
    private int chip;

    /**
     * Parameters follow field order. costchip is a float while the remaining chip count is an int,
     * so a fractional cost is kept but the balance is whole.
     */
    public BuyStockIndexResult(String betid, String cpoint, String buytime, String batime, String curtime,
            float costchip, int chip) {
        this.betid = betid;
        this.cpoint = cpoint;
        this.buytime = buytime;
        this.batime = batime;
        this.curtime = curtime;
        this.costchip = costchip;
        this.chip = chip;
    }

    public String getBetid() {
        return betid;
    }

    public void setBetid(String betid) {
        this.betid = betid;
    }

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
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

    public float getCostchip() {
        return costchip;
    }

    public void setCostchip(float costchip) {
        this.costchip = costchip;
    }

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }
}
