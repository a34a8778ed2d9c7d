// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, weiboSDKCore), which no registry
// serves: the share request that carries a WeiboMultiMessage.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
