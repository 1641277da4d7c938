/*
 * Orders List entries by diamond value, largest first, by subtracting the first entry's value from
 * the second's.
 */
package tv.vellator.heiba.sortcomparator;

import java.util.Comparator;

import tv.vellator.heiba.protocol.clazz.shouhu.List;

public class ShouhuSortComparator implements Comparator<List> {

	@Override
	public int compare(List object1, List object2) {
		return (object2.getDiamond().intValue()-object1.getDiamond().intValue());
	}

}
