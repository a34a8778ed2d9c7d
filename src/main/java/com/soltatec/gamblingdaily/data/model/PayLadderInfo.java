/*
 * Holds two PayLadder lists, sprice and bprice, set by the constructor or replaced by the setters.
 * The list references are stored and returned as given, with no copy.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;

public class PayLadderInfo {
    private List<PayLadder> sprice;
    private List<PayLadder> bprice;

    public PayLadderInfo(List<PayLadder> sprice, List<PayLadder> bprice) {
        this.sprice = sprice;
        this.bprice = bprice;
    }

    public List<PayLadder> getSprice() {
        return sprice;
    }

    public void setSprice(List<PayLadder> sprice) {
        this.sprice = sprice;
    }

    public List<PayLadder> getBprice() {
        return bprice;
    }

    public void setBprice(List<PayLadder> bprice) {
        this.bprice = bprice;
    }
}
