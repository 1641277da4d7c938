/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg.WXTextObject), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * Text to share.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
