// Stand-in for the old WeChat Open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// the base of every answer IWXAPI.handleIntent passes to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /** The kind of request answered: 1 sign-in, 2 message share, 5 payment. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
