// Stand-in for the old WeChat Open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// the base of every request the app hands to WXAPIFactory's IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The kind of request: 1 sign-in, 2 message share, 5 payment. */
    public abstract int getType();
}
