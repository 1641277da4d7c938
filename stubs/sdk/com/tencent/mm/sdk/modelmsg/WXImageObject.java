/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg.WXImageObject), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An image to share. The picture is copied (as PNG bytes) when the object is made, so the caller
 * may recycle its bitmap afterwards.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
