/*
 * Update metadata as the server sent it. All four values are strings, and the class offers getters
 * only.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 版本更新信息
 * <p>
 * Both versions are version codes sent as strings; callers parse them with Integer.parseInt.
 */
public class UpdateInfo {

    // 最新版本号
    private String appversion;

    // 最低可用版本号，低于它须强制更新
    private String lowestversion;

    // 安装包下载地址
    private String url;

    // 更新说明
    private String content;

    /**
     * Integer.parseInt throws NumberFormatException on a null or non-numeric value, so check both
     * versions before comparing them.
     */
    public String getAppversion() {
        return appversion;
    }

    public String getLowestversion() {
        return lowestversion;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
