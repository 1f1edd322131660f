/*
 * Stand-in for the WeChat SDK (a sign-in service): the message shown in WeChat for a share.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A shared message: title, description, thumbnail and the shared object.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    /** The thumbnail as JPEG bytes. */
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Sets the thumbnail, kept as JPEG bytes in thumbData.
     */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
