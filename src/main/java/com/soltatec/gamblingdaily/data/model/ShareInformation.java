/*
 * Holds fixed values for sharing the app: a title, body text, a subject, a page address, and two
 * logo sources, one bundled as a resource and one remote.
 */
package com.soltatec.gamblingdaily.data.model;

import com.soltatec.gamblingdaily.R;

public class ShareInformation {
    public static final String TITLE = "模拟实盘交易,交流、资讯一手掌握";
    public static final String CONTENT = "示例理财---国内首款股指预警APP";
    public static final String SUBJECT = "分享";
    public static final String URL = "http://img.app.example/html/appabout.html";
    /**
     * An int resource id from the generated R class, so it loads with no network fetch, unlike
     * LOGO_URL.
     */
    public static final int LOGO_RES = R.mipmap.ic_launcher;
    public static final String LOGO_URL = "http://img.app.example/html/logo.png";
}
