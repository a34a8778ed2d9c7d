/*
 * Holds one account's balances and vote statistics as a plain mutable record. The constructor
 * takes all seven values in declaration order, and each getter and setter reads or replaces one
 * field with no checks. Nothing is derived from other fields, so keeping the counts consistent is
 * left to callers.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 账户信息Model
 */
public class AccountInfo {

    // 拥有现金
    private int cash;

    // 拥有筹码
    private int chip;

    // 豪华抽奖券
    private int ticket;

    // 最大单次盈利
    private double votemaxwin;

    // 盈利次数
    private int votewincount;

    // 参与次数
    private int votejoincount;

    // 最大连续盈利
    private int votemaxstra;

    /**
     * Arguments are assigned by position, so swapping two int arguments still compiles. The order
     * is cash, chip and ticket, then the win amount, win count, join count and streak.
     */
    public AccountInfo(int cash, int chip, int ticket, double votemaxwin, int votewincount, int votejoincount,
            int votemaxstra) {
        this.cash = cash;
        this.chip = chip;
        this.ticket = ticket;
        this.votemaxwin = votemaxwin;
        this.votewincount = votewincount;
        this.votejoincount = votejoincount;
        this.votemaxstra = votemaxstra;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    /**
     * votemaxwin is the only floating-point field here; the other six are ints.
     */
    public double getVotemaxwin() {
        return votemaxwin;
    }

    public void setVotemaxwin(double votemaxwin) {
        this.votemaxwin = votemaxwin;
    }

    public int getVotewincount() {
        return votewincount;
    }

    public void setVotewincount(int votewincount) {
        this.votewincount = votewincount;
    }

    public int getVotejoincount() {
        return votejoincount;
    }

    public void setVotejoincount(int votejoincount) {
        this.votejoincount = votejoincount;
    }

    public int getVotemaxstra() {
        return votemaxstra;
    }

    public void setVotemaxstra(int votemaxstra) {
        this.votemaxstra = votemaxstra;
    }
}
