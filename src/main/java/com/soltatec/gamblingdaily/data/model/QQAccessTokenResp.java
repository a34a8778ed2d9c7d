/*
 * Two fields named after the JSON keys, underscore included, so a parser that matches names can
 * fill them. There are no setters.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * The JSON that QQ login hands to IUiListener.onComplete; only the openid and the access token are
 * read.
 */
public class QQAccessTokenResp {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
