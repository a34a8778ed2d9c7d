// Stand-in for the Tencent QQ Connect SDK's Tencent (com.tencent.tauth, open_sdk jar), which no
// registry serves. login(...) answers its listener's onComplete, on the main thread as QQ would
// on its return, with a JSONObject holding an openid (made once per app id and device and kept),
// a fresh access_token and expires_in; the session is then valid until logout or expiry.
// shareToQQ(...) answers onComplete. onActivityResultData(...) hands a still pending answer to
// the given listener, or to the login's own listener when null is given.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static final long EXPIRES_IN_SECONDS = 7776000L;
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static IUiListener pendingListener;
    private static Object pendingAnswer;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_stand_in", Context.MODE_PRIVATE);
        String openid = prefs.getString("openid_" + appId, null);
        if (openid == null) {
            openid = newHex();
            prefs.edit().putString("openid_" + appId, openid).apply();
        }
        accessToken = newHex();
        expiresAt = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000L;
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openid);
            answer.put("access_token", accessToken);
            answer.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answerLater(listener, answer);
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answerLater(listener, answer);
    }

    /**
     * requestCode, resultCode and data are ignored, so any activity result hands over whatever
     * answer is pending. The QQ SDK instead reads the answer from the returned Intent.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (pendingListener == null) {
            return false;
        }
        if (listener != null) {
            pendingListener = listener;
        }
        deliver();
        return true;
    }

    private static void answerLater(IUiListener listener, Object answer) {
        pendingListener = listener;
        pendingAnswer = answer;
        MAIN.post(Tencent::deliver);
    }

    private static void deliver() {
        IUiListener listener = pendingListener;
        Object answer = pendingAnswer;
        pendingListener = null;
        pendingAnswer = null;
        if (listener != null) {
            listener.onComplete(answer);
        }
    }

    private static String newHex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
