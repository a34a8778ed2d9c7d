// Stand-in for the Sina Weibo SDK 3.x WeiboShareSDK (com.sina.weibo.sdk, weiboSDKCore), which no
// registry serves. The API it makes registers at once and answers each sendRequest as a
// successful share: the listener's onComplete runs on the main thread with a Bundle holding the
// request's transaction and the token it was sent with.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private final Handler main = new Handler(Looper.getMainLooper());

            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                                       String token, WeiboAuthListener listener) {
                Bundle answer = new Bundle();
                answer.putString("transaction", request.transaction);
                answer.putString("access_token", token);
                main.post(() -> listener.onComplete(answer));
                return true;
            }
        };
    }
}
