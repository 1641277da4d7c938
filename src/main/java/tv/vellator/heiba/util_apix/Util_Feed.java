/*
 * Reads a feed item: getPics parses its pics JSON array string into Logo objects with fastjson,
 * and getContent returns its text.
 */
package tv.vellator.heiba.util_apix;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;

public class Util_Feed
{

	public static List<Logo> getPics(DynamicBean dynamicBean)
	{
		// Stays null, not an empty list, when pics is null or empty; unlike getContent, this
		// method dereferences dynamicBean without a null check.
		List<Logo> list = null;
		if (!TextUtils.isEmpty(dynamicBean.getPics()))
		{
			list = JSON.parseArray(dynamicBean.getPics(), Logo.class);
		}

		return list;
	}

	public static String getContent(DynamicBean dynamicBean)
	{
		if (dynamicBean != null)
			return dynamicBean.getContent();
		else
			return null;
	}

}
