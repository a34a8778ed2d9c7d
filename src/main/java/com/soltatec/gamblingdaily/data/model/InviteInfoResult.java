/*
 * Wraps the single chip reward returned for a friend invitation, stored and returned unchanged.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 邀请好友结果
 */
public class InviteInfoResult {

    // 获得筹码
    private int awchip;

    public InviteInfoResult(int awchip) {
        this.awchip = awchip;
    }

    public int getAwchip() {
        return awchip;
    }

    public void setAwchip(int awchip) {
        this.awchip = awchip;
    }
}
