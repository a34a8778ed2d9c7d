// Stand-in for the old WeChat Open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// a web page shared through WXMediaMessage.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
