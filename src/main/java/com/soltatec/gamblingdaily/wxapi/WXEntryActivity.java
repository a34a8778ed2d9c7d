/*
 * Handles the sign-in result that WeChat delivers by intent. onCreate and onNewIntent both hand
 * that intent to wxApi.handleIntent, which calls back onReq or onResp. A granted result goes to
 * fetchAccessToken, whose subscriber posts the token event and then closes the activity; every
 * other path closes it at once. wxApi is the only state, and it must exist before any intent is
 * handled.
 */
package com.soltatec.gamblingdaily.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.soltatec.gamblingdaily.data.remote.WechatApiService;
import com.soltatec.gamblingdaily.netty.Event;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WeChat answers a sign-in here. The authorization code is swapped for an access token, which is
 * posted as a WxLogin event for the login screen; the activity then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before handleIntent so the callbacks below have an instance to work with; it is
        // built again each time the activity is created.
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the result being handled when
        // an existing instance is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are not acted on; the screen just closes.
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only a granted sign-in goes on to the token request; a denied or cancelled one just closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            fetchAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * The blocking execute() call runs on an io thread, and the callbacks run on the main thread,
     * where finish() and the post happen. The callable yields a single body, so onNext runs once
     * before onCompleted.
     */
    private void fetchAccessToken(final String code) {
        Observable.fromCallable(() -> WechatApiService.Creator.newWechatApiService()
                .accessToken(WECHAT_APP_ID, WECHAT_APP_SECRET, code, "authorization_code")
                .execute().body())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Reached only after onNext, so the event is already posted when the
                        // activity closes.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and no WxLogin event is posted for it.
                        Log.d("WXEntryActivity", String.valueOf(e.getMessage()), e);
                        finish();
                    }

                    @Override
                    public void onNext(String body) {
                        AccessTokenResp token = new Gson().fromJson(body, AccessTokenResp.class);
                        // The union id names the user across the maker's apps; without one the
                        // open id is sent.
                        String unid = token.unionid != null ? token.unionid : token.openid;
                        EventBus.getDefault().post(new Event.WxLogin(unid, token.access_token));
                    }
                });
    }

    /**
     * The fields of the sns/oauth2/access_token answer that the login needs.
     */
    static class AccessTokenResp {
        String access_token;
        String openid;
        String unionid;
    }
}
