/*
 * Stores six numeric results, four Doubles and two Integers, given through the constructor and
 * exposed by getters and setters; it computes nothing itself.
 */
package com.soltatec.gamblingdaily.data.model;

public class StockSellOutResult {
    /**
     * All boxed, so any value may be null; arithmetic such as winchip + 1 unboxes it and throws
     * NullPointerException on null.
     */
    private Double winchip;
    private Double winticket;
    private Double bapoint;
    private Double tax;
    private Integer ticket;
    private Integer chip;

    /**
     * Parameter order matches field order; an int literal cannot fill the four Double slots, since
     * Java will not widen and box in one step, so pass 5.0, not 5.
     */
    public StockSellOutResult(Double winchip, Double winticket, Double bapoint, Double tax,
                              Integer ticket, Integer chip) {
        this.winchip = winchip;
        this.winticket = winticket;
        this.bapoint = bapoint;
        this.tax = tax;
        this.ticket = ticket;
        this.chip = chip;
    }

    public Double getWinchip() {
        return winchip;
    }

    public void setWinchip(Double winchip) {
        this.winchip = winchip;
    }

    public Double getWinticket() {
        return winticket;
    }

    public void setWinticket(Double winticket) {
        this.winticket = winticket;
    }

    public Double getBapoint() {
        return bapoint;
    }

    public void setBapoint(Double bapoint) {
        this.bapoint = bapoint;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Integer getTicket() {
        return ticket;
    }

    public void setTicket(Integer ticket) {
        this.ticket = ticket;
    }

    public Integer getChip() {
        return chip;
    }

    public void setChip(Integer chip) {
        this.chip = chip;
    }
}
