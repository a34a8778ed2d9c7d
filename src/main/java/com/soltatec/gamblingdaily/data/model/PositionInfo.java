/*
 * Carries three boxed totals (winchip, cost, tax) and a list of PositionDetail rows, stored
 * exactly as passed. Nothing is computed here, whereas PositionModel derives cost and profit/loss
 * from the details itself. Any of these fields may be null, and unboxing a null in arithmetic
 * throws NullPointerException.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;

public class PositionInfo {
    private Double winchip; //平仓盈亏
    private Double cost; //头寸成本
    private Double tax; //印花税率
    private List<PositionDetail> list; //明细

    public PositionInfo(Double winchip, Double cost, Double tax, List<PositionDetail> list) {
        this.winchip = winchip;
        this.cost = cost;
        this.tax = tax;
        this.list = list;
    }

    public Double getWinchip() {
        return winchip;
    }

    public void setWinchip(Double winchip) {
        this.winchip = winchip;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public List<PositionDetail> getList() {
        return list;
    }

    public void setList(List<PositionDetail> list) {
        this.list = list;
    }
}
