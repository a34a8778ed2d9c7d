// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, weiboSDKCore), which no registry
// serves: the message a Weibo share request carries.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
