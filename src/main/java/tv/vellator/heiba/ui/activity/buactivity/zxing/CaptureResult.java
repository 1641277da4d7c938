/*
 * Holds the parsed form of a scanned string. For app links, type is the type query value and the
 * other query pairs go into a lazily created map; for any other string, type is the whole string.
 * CaptureResultHelper fills it through the package-private setters.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import java.util.HashMap;

/**
 * 二维码返回结果对象：如果结果是url，则解析url参数<br>
 * 否则，只保存结果字符串
 */
public class CaptureResult {

	public static final String PARAM_BUID = "buid";
	public static final String PARAM_ID = "id";

	public static final String TYPE_EMPLOYEE = "employee";
	public static final String TYPE_USER = "user";
	public static final String TYPE_GOODS = CaptureResultHelper.TYPE_GOODS;

	/** 二维码返回结果是否为url */
	private boolean mbUrl = false;
	/**
	 * Stays null until the first parameter is added, so getParam returns null when there are none.
	 */
	private HashMap<String, String> mHashMap = null;
	private String mstrType;

	/**
	 * 获取相应protocol
	 * 
	 * @return
	 */
	public String getType() {
		return mstrType;
	}

	/**
	 * 获取相应参数
	 * 
	 * @param name
	 *            参数名
	 * 
	 * @return 值
	 */
	public String getParam(String name) {
		return mHashMap == null ? null : mHashMap.get(name);
	}

	void setType(String type) {
		mstrType = type;
	}

	/**
	 * 添加参数
	 * 
	 * @param name
	 *            参数名
	 * @param value
	 *            参数值
	 */
	void addParams(String name, String value) {
		if (mHashMap == null) {
			mHashMap = new HashMap<String, String>();
		}
		mHashMap.put(name, value);
	}

	/**
	 * 结果是否为URL
	 * 
	 * @return
	 */
	public boolean isHeiba() {
		// Returns mbUrl, which is true only when the string started with the app link prefix.
		return mbUrl;
	}

	void setFromQRCodeFrgmnt(boolean isurl) {
		mbUrl = isurl;
	}

}
