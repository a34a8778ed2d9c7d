/*
 * Immutable triple of boxed totals. The constructor stores all three values as given, nulls
 * included, and the class adds nothing but getters.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 持仓汇总，取自PositionInfo并存入偏好设置
 * <p>
 * The totals are boxed Doubles and may be null, so check them before unboxing.
 */
public class GrandTotalInfo {
    private Double winchip; //平仓盈亏
    private Double cost; //头寸成本
    private Double tax; //印花税率

    public GrandTotalInfo(Double winchip, Double cost, Double tax) {
        this.winchip = winchip;
        this.cost = cost;
        this.tax = tax;
    }

    public Double getWinchip() {
        return winchip;
    }

    public Double getCost() {
        return cost;
    }

    public Double getTax() {
        return tax;
    }
}
