/*
 * Holds one search result with nickname, friid, headimgurl and an isfriend flag string.
 * isAlreadyFriend compares that flag with ALREADY_FRIEND.
 */
package com.soltatec.gamblingdaily.data.model;

public class SearchFriend {
    private String nickname;
    private String friid;
    private String headimgurl;
    private String isfriend;
    public static final String ALREADY_FRIEND = "1";

    public SearchFriend(String nickname, String friid, String headimgurl, String isfriend) {
        this.nickname = nickname;
        this.friid = friid;
        this.headimgurl = headimgurl;
        this.isfriend = isfriend;
    }

    /**
     * True only for exactly "1", and any other value means not a friend. A null isfriend throws
     * NullPointerException, because equals is called on the field.
     */
    public boolean isAlreadyFriend() {
        return isfriend.equals(ALREADY_FRIEND);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFriid() {
        return friid;
    }

    public void setFriid(String friid) {
        this.friid = friid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }
}
