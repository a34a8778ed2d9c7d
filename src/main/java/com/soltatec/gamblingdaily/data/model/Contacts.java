/*
 * One friend entry as parsed from the server, plus a pin flag set on the client. Only top has a
 * setter, so the other four fields stay as received.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 好友列表中的一位好友
 * <p>
 * friid, nickname, nnpinyin and headimgurl come from the server. nickname is the remark name once
 * one has been saved. top is set on the client only and marks a friend pinned above the letter
 * sections.
 */
public class Contacts {

    // 好友用户ID
    private String friid;

    // 昵称（或备注名）
    private String nickname;

    // 昵称拼音，用于按字母分组
    private String nnpinyin;

    // 头像URL
    private String headimgurl;

    // 是否置顶
    private boolean top;

    public String getFriid() {
        return friid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNnpinyin() {
        return nnpinyin;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Changes only this object, and nothing in this class persists it, so the pin lasts as long as
     * the list that holds this entry.
     */
    public void setTop(boolean top) {
        this.top = top;
    }
}
