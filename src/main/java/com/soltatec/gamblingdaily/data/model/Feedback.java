/*
 * Holds one message in a feedback thread: the send time, content, message ID and a reply flag. All
 * four are strings stored as given, and isFromAdmin turns the flag into a boolean.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 返回最新消息结果集Model
 */
public class Feedback {

    // 发送时间
    private String sendtime;

    // 消息内容
    private String content;

    // 消息ID
    private String adid;

    // 是否系统答复
    private String isreply;

    /**
     * This reply-flag value marks a message as a system answer.
     */
    private static final String FROM_ADMIN = "1";

    /**
     * Only an exact "1" counts. isreply must be non-null, because equals is called on it.
     */
    public boolean isFromAdmin() {
        return isreply.equals(FROM_ADMIN);
    }

    public Feedback(String sendtime, String content, String adid, String isreply) {
        this.sendtime = sendtime;
        this.content = content;
        this.adid = adid;
        this.isreply = isreply;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getIsreply() {
        return isreply;
    }

    public void setIsreply(String isreply) {
        this.isreply = isreply;
    }

}
