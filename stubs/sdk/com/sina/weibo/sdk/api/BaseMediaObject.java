// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, weiboSDKCore), which no registry
// serves: the fields every shared media object has.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
