/*
 * Orders groups by their ctime values in descending order, comparing the second group's ctime with
 * the first's. A null group or a null ctime makes the pair compare as equal.
 */
package tv.vellator.heiba.sortcomparator;

import java.util.Comparator;

import tv.vellator.heiba.protocol.clazz.train.Group;

public class TrainGroupComparator implements Comparator<Group> {

    public TrainGroupComparator() {
        super();
    }


    @Override
    public int compare(Group lhs, Group rhs) {
        int ret = 0;

        if (lhs != null && lhs.getCtime() != null && rhs != null && rhs.getCtime() != null) {
            ret = rhs.getCtime().compareTo(lhs.getCtime());
        }
        return ret;
    }

}
