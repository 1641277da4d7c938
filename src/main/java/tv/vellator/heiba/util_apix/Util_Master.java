/*
 * Null-safe readers for a MasterApplyInfo's inner info: getMid returns the mid as a string or
 * null, and getStatus returns the status or -1 when the object, its info or that field is missing.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;

public class Util_Master {

	public static String getMid(MasterApplyInfo masterApplyInfo) {
		String mid = null;
		if (masterApplyInfo != null && masterApplyInfo.getInfo() != null
				&& masterApplyInfo.getInfo().getMid() != null) {
			mid = masterApplyInfo.getInfo().getMid().toString();
		}
		return mid;
	}
	
	public static int getStatus(MasterApplyInfo masterApplyInfo) {
		int status = -1;
		if (masterApplyInfo != null && masterApplyInfo.getInfo() != null
				&& masterApplyInfo.getInfo().getStatus() != null) {
			status = masterApplyInfo.getInfo().getStatus().intValue();
		}
		return status;
	}

}
