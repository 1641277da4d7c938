/*
 * Null-tolerant accessors for shipping address data. Each field getter returns an empty string for
 * a null UserAddressInfo and otherwise the raw field, which may itself be null. getAid takes the
 * id of the first address in a UserListAddress.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.shopcity.UserAddressInfo;
import tv.vellator.heiba.protocol.clazz.shopcity.UserListAddress;

public class Util_UserListAddress {

	public static String getName(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getName();
	}

	public static String getMobile(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getMobile();
	}

	public static String getProvince(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getProvince();
	}

	public static String getCity(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getCity();
	}

	public static String getCounty(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getCounty();
	}

	public static String getDetail(UserAddressInfo addressInfo) {
		return addressInfo == null ? "" : addressInfo.getDetail();
	}

	/**
	 * 默认获取列表中的第一个ID
	 * 
	 * @param userListAddress
	 * @return
	 */
	public static String getAid(UserListAddress userListAddress) {
		// "0" is the fallback id when the list is null or empty; otherwise the first entry's aid
		// becomes text by appending "".
		String aid = "0";
		if (userListAddress != null && userListAddress.getList() != null && !userListAddress.getList().isEmpty()) {
			UserAddressInfo addressInfo = userListAddress.getList().get(0);
			aid = addressInfo.getAid() + "";
		}
		return aid;
	}
}
