// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, weiboSDKCore), which no registry
// serves: the base of a request sent through IWeiboShareAPI.sendRequest.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
