/*
 * Sorts gift definitions by their diamond value in descending order; each argument is cast to Gift
 * and must have a non-null diamond value.
 */
package tv.vellator.heiba.sortcomparator;

import java.util.Comparator;

import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;

public class RewardSortComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		Gift _lhs = (Gift) lhs;
		Gift _rhs = (Gift) rhs;
		int ret = 0;
		int left = _lhs.getDiamond().intValue();
		int right = _rhs.getDiamond().intValue();
		if (left < right) {
			ret = 1;
		} else if (left > right) {
			ret = -1;
		}
		return ret;
	}

}
