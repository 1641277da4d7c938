/*
 * Wraps app-wide broadcasts through the application instance. Receivers are registered and
 * unregistered for a single action, and sent intents carry an error bundle and a JSON bundle under
 * fixed keys. A blank-string check and a helper that wraps a string under the data key are also
 * offered.
 */
package tv.vellator.heiba.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import tv.vellator.heiba.HeibaApplication;

public class BroadCastUtil
{
	
	public final static String BUNDLE_ERRORINFO = "errorInfo";
	public final static String BUNDLE_ERROR_CODE = "errorcode";
	public final static String BUNDLE_ERROR_MESSAGE = "errormessage";

	public final static String BUNDLE_JSON_BUNDLE = "jsonbundle";
	public final static String DATA = "data";

	/**
	 * 注册广播
	 *
	 * @param noti
	 * @param receiver
	 */
	public static void registerReceiver(String noti, BroadcastReceiver receiver)
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(noti);
		HeibaApplication.getInstance().registerReceiver(receiver, intentFilter);
	}

	/**
	 * 注销广播
	 *
	 * @param receiver
	 */
	public static void unregisteReceiver(BroadcastReceiver receiver)
	{
		HeibaApplication.getInstance().unregisterReceiver(receiver);
	}

	/**
	 * 发送广播
	 *
	 * @param noti
	 * @param errorBundle
	 * @param jsonbundle
	 */
	public static void sendBroadcase(String noti, Bundle errorBundle, Bundle jsonbundle)
	{
		Intent intent = new Intent();
		intent.setAction(noti);
		// Receivers read both extras back with BUNDLE_ERRORINFO and BUNDLE_JSON_BUNDLE; each
		// bundle is put as given, null included.
		intent.putExtra(BUNDLE_ERRORINFO, errorBundle);
		intent.putExtra(BUNDLE_JSON_BUNDLE, jsonbundle);
		HeibaApplication.getInstance().sendBroadcast(intent);
	}

	public static boolean checkBlankString(String str)
	{
		// Whitespace-only text counts as blank, e.g. "  " returns true.
		if (null == str || str.trim().isEmpty())
		{
			return true;
		} else
		{
			return false;
		}
	}
	/***
	 * 封装消息体，用于发送广播
	 * @return
	 */
	public static Bundle createJsonBundle(Object data)
	{
		Bundle jsonBundle = new Bundle();
		// The cast throws ClassCastException when data is not a String; null data stores null.
		jsonBundle.putString(DATA, (String) data);
		return jsonBundle;
	}
}
