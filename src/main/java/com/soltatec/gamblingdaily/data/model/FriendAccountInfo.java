/*
 * Holds a friend's profile, rank and betting statistics as one mutable record. Fifteen values
 * arrive through the constructor in declaration order, and each accessor reads or replaces one
 * field. There is no parsing, no validation and no value computed from another.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 好友信息
 */
public class FriendAccountInfo {

    // 性别
    private String sex;

    // 昵称
    private String nickname;

    // 年龄
    private int age;

    // 出生日期
    private String birthday;

    // 头像图片地址
    private String headimgurl;

    // 总积分
    private int score;

    // 等级
    private int level;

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
     * betmonview is carried as a raw string and returned unchanged by its getter.
     */
    private String betmonview;

    /**
     * betopview is likewise kept as a raw string.
     */
    private String betopview;

    /**
     * This is a long positional list with several adjacent ints: score, level, chip and ticket,
     * then the win, join and streak counts. A swapped argument compiles without error, so keep
     * call sites in exactly this order.
     */
    public FriendAccountInfo(String sex, String nickname, int age, String birthday, String headimgurl, int score,
            int level, int chip, int ticket, double votemaxwin, int votewincount, int votejoincount, int votemaxstra,
            String betmonview, String betopview) {
        this.sex = sex;
        this.nickname = nickname;
        this.age = age;
        this.birthday = birthday;
        this.headimgurl = headimgurl;
        this.score = score;
        this.level = level;
        this.chip = chip;
        this.ticket = ticket;
        this.votemaxwin = votemaxwin;
        this.votewincount = votewincount;
        this.votejoincount = votejoincount;
        this.votemaxstra = votemaxstra;
        this.betmonview = betmonview;
        this.betopview = betopview;
    }

    /**
     * sex is a plain string, and no set of allowed values is enforced.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Age is stored as sent, not computed from birthday, so the two can disagree if only one of
     * them is changed.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Birthday stays a string; no date format is parsed or checked here.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    /**
     * votemaxwin is a double, unlike the other statistics, so fractional amounts are preserved.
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

    /**
     * The getters for the two view strings return whatever was last stored, which may be null if
     * null was passed in.
     */
    public String getBetmonview() {
        return betmonview;
    }

    public void setBetmonview(String betmonview) {
        this.betmonview = betmonview;
    }

    public String getBetopview() {
        return betopview;
    }

    public void setBetopview(String betopview) {
        this.betopview = betopview;
    }
}
