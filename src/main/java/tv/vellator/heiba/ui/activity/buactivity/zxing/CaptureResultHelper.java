/*
 * Turns a scanned string into a CaptureResult and returns null for null or empty input. A string
 * that starts with the app link prefix has each query pair split out, so ...?&type=goods&id=7
 * gives type goods and parameter id 7; any other string keeps the whole text as its type.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptureResultHelper {

	private static final String MATCH_HEIBA = "http://www.company.example/?&type";

	/** url参数 */
	private static final String MATCH_PARAMS = "(?:[\\?|&]+)(.+?)=([^&?]*)";

	public static final String TYPE_GOODS = "goods";

	public static CaptureResult parseResult(String resultStr) {
		if (TextUtils.isEmpty(resultStr)) {
			return null;
		}
		CaptureResult result = new CaptureResult();
		if (resultStr.startsWith(MATCH_HEIBA)) {
			// 若属于本应用的url
			result.setFromQRCodeFrgmnt(true);
			String pakStr = MATCH_PARAMS;
			Pattern p = Pattern.compile(pakStr);
			Matcher match = p.matcher(resultStr);
			String patk;
			// A repeated parameter name overwrites the earlier value.
			while (match != null && match.find()) {
				patk = match.group(1);
				if ("type".equals(patk)) {
					// 保存在type
					result.setType(match.group(2));
				} else {
					result.addParams(patk, match.group(2));
				}
			}
		} else {
			result.setFromQRCodeFrgmnt(false);
			// 保存字符串
			result.setType(resultStr);
		}
		return result;
	}
}
