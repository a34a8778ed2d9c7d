/*
 * Represents one incoming friend request: the invitation message ID plus the requesting user's ID,
 * nickname, the nickname's pinyin form and avatar URL. All five are strings stored as given.
 */
package com.soltatec.gamblingdaily.data.model;

public class FriendApply {

    // 邀请消息ID
    private String adid;

    // 请求方用户ID
    private String appuserid;

    // 请求方用户昵称
    private String nickname;

    // 昵称拼音
    private String nnpinyin;

    // 头像URL
    private String headimgurl;

    /**
     * Arguments match the field order. Because all five are strings, a swapped pair compiles
     * unnoticed.
     */
    public FriendApply(String adid, String appuserid, String nickname, String nnpinyin, String headimgurl) {
        this.adid = adid;
        this.appuserid = appuserid;
        this.nickname = nickname;
        this.nnpinyin = nnpinyin;
        this.headimgurl = headimgurl;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The pinyin form is supplied alongside the nickname, not derived from it here, so updating
     * one leaves the other stale.
     */
    public String getNnpinyin() {
        return nnpinyin;
    }

    public void setNnpinyin(String nnpinyin) {
        this.nnpinyin = nnpinyin;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
