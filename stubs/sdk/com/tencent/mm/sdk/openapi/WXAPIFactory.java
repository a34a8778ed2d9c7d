// Stand-in for the old WeChat Open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves.
// The API it makes behaves as if WeChat were installed: registerApp, isWXAppInstalled and
// isWXAppSupportAPI answer true (isWXAppInstalled false after a test's setInstalledForTests(false)).
// sendReq answers the way WeChat does, by starting the app's own
// activity (<package>.wxapi.WXEntryActivity, or .wxapi.WXPayEntryActivity for a payment) with
// extras that handleIntent turns into the answer for the handler:
// - SendAuth.Req: a granted sign-in (ERR_OK) with a code made from the request, state echoed;
// - SendMessageToWX.Req: a successful share (ERR_OK);
// - PayReq: a billing request, answered unpaid (ERR_USER_CANCEL). Without a WXPayEntryActivity
//   in the app nothing is answered.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "wxapi_stand_in_type";
    private static final String EXTRA_ERR_CODE = "wxapi_stand_in_err_code";
    private static final String EXTRA_TRANSACTION = "wxapi_stand_in_transaction";
    private static final String EXTRA_CODE = "wxapi_stand_in_code";
    private static final String EXTRA_STATE = "wxapi_stand_in_state";
    private static final String EXTRA_PREPAY_ID = "wxapi_stand_in_prepay_id";
    private static final String EXTRA_EXT_DATA = "wxapi_stand_in_ext_data";

    private static volatile boolean installed = true;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    /**
     * checkSignature is ignored, so both overloads make the same API. In the WeChat SDK, true
     * makes the API check the installed WeChat app's signature before using it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    /**
     * For tests only (the app never calls it): makes isWXAppInstalled answer as if WeChat were
     * missing (false) or installed (true, the default).
     */
    public static void setInstalledForTests(boolean isInstalled) {
        installed = isInstalled;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String activity = ".wxapi.WXEntryActivity";
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                String seed = appId + "|" + auth.scope + "|" + auth.state + "|" + System.nanoTime();
                intent.putExtra(EXTRA_CODE, UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
                intent.putExtra(EXTRA_STATE, auth.state);
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            } else if (req instanceof PayReq) {
                activity = ".wxapi.WXPayEntryActivity";
                intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            } else {
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            }
            String pkg = context.getPackageName();
            intent.setComponent(new ComponentName(pkg, pkg + activity));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case 1:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                    break;
                case 5:
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                    pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                    resp = pay;
                    break;
                default:
                    resp = new SendMessageToWX.Resp();
                    break;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
