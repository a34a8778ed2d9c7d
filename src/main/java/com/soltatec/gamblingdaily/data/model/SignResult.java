/*
 * Stores a list of Rule entries and one Award, each a plain holder of int counters with getters
 * and setters. No logic links the rules to the award; the class keeps exactly what the constructor
 * or setters receive.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;

/**
 * 签到结果
 */

public class SignResult {
    /**
     * Stored by reference, not copied, so later changes the caller makes to the passed list show
     * through getRule.
     */
    private List<Rule> rule;
    private Award award;

    public SignResult(List<Rule> rule, Award award) {
        this.rule = rule;
        this.award = award;
    }

    public List<Rule> getRule() {
        return rule;
    }

    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    /**
     * A non-static inner class, so each Award keeps a hidden reference to an enclosing SignResult;
     * code outside needs an existing instance to build one, as in result.new Award(3, 10, 5, 0,
     * 100, 50).
     */
    public class Award {
        /**
         * contimes, awchip and awscore share names with Rule's three fields; levelup, chip and
         * score are kept only here.
         */
        private int contimes;
        private int awchip;
        private int awscore;
        private int levelup;
        private int chip;
        private int score;

        public Award(int contimes, int awchip, int awscore, int levelup, int chip, int score) {
            this.contimes = contimes;
            this.awchip = awchip;
            this.awscore = awscore;
            this.levelup = levelup;
            this.chip = chip;
            this.score = score;
        }

        public int getContimes() {
            return contimes;
        }

        public void setContimes(int contimes) {
            this.contimes = contimes;
        }

        public int getAwchip() {
            return awchip;
        }

        public void setAwchip(int awchip) {
            this.awchip = awchip;
        }

        public int getAwscore() {
            return awscore;
        }

        public void setAwscore(int awscore) {
            this.awscore = awscore;
        }

        public int getLevelup() {
            return levelup;
        }

        public void setLevelup(int levelup) {
            this.levelup = levelup;
        }

        public int getChip() {
            return chip;
        }

        public void setChip(int chip) {
            this.chip = chip;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * Also non-static, so a SignResult instance is needed to create one; it carries only the first
     * three fields that Award also has.
     */
    public class Rule {
        private int contimes;
        private int awchip;
        private int awscore;

        public Rule(int contimes, int awchip, int awscore) {
            this.contimes = contimes;
            this.awchip = awchip;
            this.awscore = awscore;
        }

        public int getContimes() {
            return contimes;
        }

        public void setContimes(int contimes) {
            this.contimes = contimes;
        }

        public int getAwchip() {
            return awchip;
        }

        public void setAwchip(int awchip) {
            this.awchip = awchip;
        }

        public int getAwscore() {
            return awscore;
        }

        public void setAwscore(int awscore) {
            this.awscore = awscore;
        }
    }
}
