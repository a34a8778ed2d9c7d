/*
 * Saves a Weibo Oauth2AccessToken to a private SharedPreferences file and restores it later. Only
 * the uid and the token string are kept, so anything else the token carries is not restored by
 * readAccessToken.
 */
package com.soltatec.gamblingdaily.data.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token of the last authorization in its own preferences file.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read in this process right after this call sees the new values.
        editor.apply();
    }

    /**
     * The stored token; with none stored, a token whose uid and token are empty.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A new token is built on each call, and callers test for empty strings to tell that
        // nothing was saved.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        return token;
    }
}
