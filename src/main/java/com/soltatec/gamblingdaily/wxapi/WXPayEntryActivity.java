/*
 * Receives WeChat's payment result through wxApi.handleIntent, either from onCreate or, for a
 * reused instance, from onNewIntent, and always closes after one callback.
 */
package com.soltatec.gamblingdaily.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltatec.gamblingdaily.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment here, for chips and for warnings alike. The answer is shown with the
 * texts the Alipay path shows; the activity then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WECHAT_APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent() matches the result now being handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success. Any other code, a user cancel included, shows the failure
        // text, and the response type is not checked.
        ToastUtil.show(resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付失败");
        finish();
    }
}
