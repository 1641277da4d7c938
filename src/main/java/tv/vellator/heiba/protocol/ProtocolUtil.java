/*
 * Turns a list of strings into JSON array text, letting fastjson quote and escape each element.
 */
package tv.vellator.heiba.protocol;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ProtocolUtil {

	/**
	 * 将字符串集合转换成JSON数组格式
	 * 
	 * @param favorList
	 *            完整数据集合
	 * @return JSON格式数据
	 */
	public static String getStrJson(List<String> favorList) {

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// A null list fails here with NullPointerException; an empty list skips the loop and
		// yields [].
		for (int i = 0; i < favorList.size(); i++) {
			String favor = favorList.get(i);
			sb.append(JSON.toJSONString(favor));
			// A comma goes only between elements, so a and b become ["a","b"] with no trailing
			// comma.
			if (i < favorList.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}

}
