/*
 * Carries the reply to an avatar request: an answer code and message, plus the server URL and
 * image path. Each is a string stored as given and exposed through getters and setters with no
 * parsing.
 */
package com.soltatec.gamblingdaily.data.model;

public class AvatarResp {
    private static final String SUCCESS = "1";

    // 图片服务器URL
    private String httpUrl;

    // 图片路径
    private String headimgurl;

    // 请求应答码，1=成功
    private String appcode;

    // 请求应答内容
    private String appmsg;

    /**
     * The code comes first here, ahead of the URL, path and message, which differs from the field
     * order.
     */
    public AvatarResp(String appcode, String httpUrl, String headimgurl, String appmsg) {
        this.appcode = appcode;
        this.httpUrl = httpUrl;
        this.headimgurl = headimgurl;
        this.appmsg = appmsg;
    }

    /**
     * The accessors spell it httpurl, while the field is httpUrl.
     */
    public String getHttpurl() {
        return httpUrl;
    }

    public void setHttpurl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getAppmsg() {
        return appmsg;
    }

    public void setAppmsg(String appmsg) {
        this.appmsg = appmsg;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }
}
