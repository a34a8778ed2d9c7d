// Stand-in for the Sina Weibo SDK 3.x SsoHandler (com.sina.weibo.sdk, weiboSDKCore), which no
// registry serves. authorize(...) answers its listener's onComplete, on the main thread as Weibo
// would on its return, with a Bundle holding a uid (made once per app key and device and kept),
// a fresh access_token and expires_in. authorizeCallBack(...) hands over the answer at once if it
// is still pending.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener pendingListener;
    private Bundle pendingAnswer;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("weibo_stand_in", Context.MODE_PRIVATE);
        String key = "uid_" + authInfo.getAppKey();
        String uid = prefs.getString(key, null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
            prefs.edit().putString(key, uid).apply();
        }
        Bundle answer = new Bundle();
        answer.putString("uid", uid);
        answer.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        answer.putString("expires_in", "157679999");
        pendingListener = listener;
        pendingAnswer = answer;
        MAIN.post(this::deliver);
    }

    /**
     * requestCode, resultCode and data are ignored here, so any activity result hands over a
     * pending answer. The Weibo SDK instead checks the result code and reads the authorization
     * result from the returned Intent.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        deliver();
    }

    private void deliver() {
        WeiboAuthListener listener = pendingListener;
        Bundle answer = pendingAnswer;
        pendingListener = null;
        pendingAnswer = null;
        if (listener != null) {
            listener.onComplete(answer);
        }
    }
}
