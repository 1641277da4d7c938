/*
 * Orders gift summary entries by the diamond value of their matching gift definition, highest
 * first. Each compare call looks up both entries by gift id through Util_GiftList.getGift,
 * searching the two lists given to the constructor, so those lists must be set before sorting.
 */
package tv.vellator.heiba.sortcomparator;

import java.util.Comparator;

import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary.Gift;
import tv.vellator.heiba.util_apix.Util_GiftList;

public class GiftSortComparator implements Comparator<Object> {

    private GiftList giftList       = null;
    private GiftList masterGiftList = null;


    /**
     * Leaves both lists null; they are passed to the lookup unchanged.
     */
    public GiftSortComparator() {
        super();
    }


    public GiftSortComparator(GiftList giftList, GiftList masterGiftList) {
        super();
        this.giftList = giftList;
        this.masterGiftList = masterGiftList;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        Gift _lhs = (Gift) lhs;
        Gift _rhs = (Gift) rhs;
        int ret = 0;
        tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift _leftGift = Util_GiftList
                .getGift(_lhs.getGiftId().toString(), giftList, masterGiftList);
        tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift _rightGift = Util_GiftList
                .getGift(_rhs.getGiftId().toString(), giftList, masterGiftList);

        // A gift that is not found in the lists, or has no diamond value, is ordered after all
        // gifts that have one; two such gifts are reported as equal (0).
        long left = (_leftGift != null && _leftGift.getDiamond() != null)
                ? _leftGift.getDiamond().intValue() : Long.MIN_VALUE;
        long right = (_rightGift != null && _rightGift.getDiamond() != null)
                ? _rightGift.getDiamond().intValue() : Long.MIN_VALUE;
        // The result is reversed so that larger values sort first: with a left value of 10 and a
        // right value of 50, the method returns 1, which places the 50 gift ahead.
        if (left < right) {
            ret = 1;
        } else if (left > right) {
            ret = -1;
        }
        return ret;
    }

}
