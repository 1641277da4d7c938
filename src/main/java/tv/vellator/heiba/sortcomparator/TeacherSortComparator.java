/*
 * Orders BaiInfo entries by ascending top-order value, returning their difference; for example,
 * values 2 and 5 give -3.
 */
package tv.vellator.heiba.sortcomparator;

import java.util.Comparator;

import tv.vellator.heiba.protocol.clazz.bai.BaiInfo;

public class TeacherSortComparator implements Comparator<BaiInfo> {

	@Override
	public int compare(BaiInfo teacher0, BaiInfo teacher1) {
		return (teacher0.getTopOrder().intValue()-teacher1.getTopOrder().intValue());
	}

}
