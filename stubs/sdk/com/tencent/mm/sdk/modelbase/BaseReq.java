/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelbase.BaseReq), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat; the transaction names it so that its response can be matched.
 */
public abstract class BaseReq {

	public String transaction;
}
