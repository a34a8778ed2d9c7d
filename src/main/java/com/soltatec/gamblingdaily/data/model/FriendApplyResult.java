/*
 * Holds the reply to accepting or rejecting a friend request: the score gained, a level-up
 * indicator, the new total score and the current chips. All four are ints stored as given.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 同意/拒绝 好友申请返回结果
 */
public class FriendApplyResult {

    // 获得积分
    private int awscore;

    // 是否升级
    private int levelup;

    // 总积分
    private int score;

    // 当前拥有筹码
    private int chip;

    public FriendApplyResult(int awscore, int levelup, int score, int chip) {
        this.awscore = awscore;
        this.levelup = levelup;
        this.score = score;
        this.chip = chip;
    }

    public int getAwscore() {
        return awscore;
    }

    public void setAwscore(int awscore) {
        this.awscore = awscore;
    }

    /**
     * levelup is an int, not a boolean, and this class defines no mapping from its values, so
     * callers must interpret it.
     */
    public int getLevelup() {
        return levelup;
    }

    public void setLevelup(int levelup) {
        this.levelup = levelup;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }
}
