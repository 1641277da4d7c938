/*
 * Builds HTTP request URLs that start with IDefine.HTTP_HOST and IDefine.HTTP_PORT, followed by a
 * path or by path pieces, then ? or &, then the common parameters from getMustParams.
 */
package tv.vellator.heiba.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

public class JSEnumTasks
{

	/**
	 * Pieces are joined in list order with no separator, so each piece must carry its own slashes.
	 * ? is added only if no piece contained one, and & otherwise.
	 */
	public static String createTaskUrl(List<String> list){
		StringBuffer url = new StringBuffer();
		url.append("http://");
		url.append(IDefine.HTTP_HOST);
		url.append(":");
		url.append(IDefine.HTTP_PORT);

		for (int i = 0; i < list.size();i++){

			url.append(list.get(i));
		}


		if (!url.toString().contains("?")){
			url.append("?");
		}else{
			url.append("&");
		}

		url.append(getMustParams());

		return url.toString();
	}


	public static String createTaskUrl(String path){

		StringBuffer url = new StringBuffer();
		url.append("http://");
		url.append(IDefine.HTTP_HOST);
		url.append(":");
		url.append(IDefine.HTTP_PORT);

		url.append(path);

		if (!url.toString().contains("?")){
			url.append("?");
		}else{
			url.append("&");
		}


		url.append(getMustParams());

		return url.toString();


	}


	/**
	 * Always starts with _jspv=3 and ends with a fixed _version. The _verify parameter is added in
	 * between, URL-encoded with Uri.encode, only when LoginUtil's verify is non-empty; for
	 * example, verify abc gives _jspv=3&_verify=abc&_version=….
	 */
	public static String getMustParams() {
		StringBuffer url = new StringBuffer();
		url.append("_jspv=");
		url.append(3);
		String verify = LoginUtil.getInstance().getVerify();
		if (!TextUtils.isEmpty(verify)){
			url.append("&_verify=");
			url.append(Uri.encode(verify));
		}
			url.append("&_version=");
			url.append("2.10.2");
		return url.toString();
	}

}
