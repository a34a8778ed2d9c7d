/*
 * Holds the account figures returned after an in-app payment: what the top-up added and the
 * resulting totals. All of them are ints stored as given.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 应用内支付完成后查询账户及等级信息返回结果
 */
public class FetchingInfoAfterPayed {

    // 充值获得筹码
    private int chchip;

    // 充值获得积分
    private int chscore;

    // 总积分
    private int score;

    // 等级
    private int level;

    // 剩余筹码
    private int chip;

    // 剩余抽奖券
    private int ticket;

    /**
     * The order is the two gains (chips, then score), then total score, level, remaining chips and
     * tickets. All are ints, so a swapped argument still compiles.
     */
    public FetchingInfoAfterPayed(int chchip, int chscore, int score, int level, int chip, int ticket) {
        this.chchip = chchip;
        this.chscore = chscore;
        this.score = score;
        this.level = level;
        this.chip = chip;
        this.ticket = ticket;
    }

    /**
     * The gained amounts are stored beside the totals, not derived from them, and nothing here
     * checks that the totals include them.
     */
    public int getChchip() {
        return chchip;
    }

    public void setChchip(int chchip) {
        this.chchip = chchip;
    }

    public int getChscore() {
        return chscore;
    }

    public void setChscore(int chscore) {
        this.chscore = chscore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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
}
