/*
 * Stand-in for the WeChat SDK (a sign-in service): a web page link to share.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * The link a shared {@link WXMediaMessage} opens.
 */
public class WXWebpageObject {
    /** The page's address. */
    public String webpageUrl;

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
