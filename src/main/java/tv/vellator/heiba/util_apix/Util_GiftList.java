/*
 * Looks up gifts in a GiftList by id, diamond price or type, and reads their name, thumbnail or
 * counts. Most lookups scan the list in order and return the first match or null. Some methods
 * fall back to the application-wide list held by HeibaApplication. The three-argument variants
 * search a primary list before a master list. getGift(Context, String) also calls GiftModel's
 * getGiftList when the cached list is empty or lacks the id.
 */
package tv.vellator.heiba.util_apix;

import android.content.Context;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary.GiftContent;
import tv.vellator.heiba.protocol.clazz.mygift.RelatedGift;
import tv.vellator.heiba.ui.models.giftlist.GiftModel;

public class Util_GiftList {
	
	/**
	 * Returns the cached gift or null. On an empty cache or an unknown id, it calls GiftModel's
	 * getGiftList(context) and still returns null for this call.
	 */
	public static Gift getGift(Context context,String giftId){
		GiftList giftList = HeibaApplication.getInstance().getGiftList();
		Gift gift = null;
		if (giftList == null || giftList.getList() == null
				|| giftList.getList().isEmpty()) {
			GiftModel.createGiftModel().getGiftList(context);
		} else {
			// The probe Gift carries only the id. indexOf finds the entry through Gift's equals,
			// so the match depends on what that method compares.
			gift = new Gift();
			gift.setGiftId(giftId);
			int index = giftList.getList().indexOf(gift);
			if (index == -1) {
				gift = null;
				GiftModel.createGiftModel().getGiftList(context);
			} else {
				gift = giftList.getList().get(index);
			}
		}
		return gift;
	}

	/**
	 * A null giftList means the application-wide list is searched instead. giftId must be non-null
	 * because equals is called on it, and no match gives null.
	 */
	public static Gift getGift(String giftId, GiftList giftList) {
		Gift gift = null;
		if (giftList == null) {
			giftList = HeibaApplication.getInstance().getGiftList();
		}
		if (giftList == null || giftList.getList() == null) {
			return gift;
		}
		for (int i = 0; i < giftList.getList().size(); i++) {
			if (giftId.equals(giftList.getList().get(i).getGiftId())) {
				gift = giftList.getList().get(i);
				break;
			}
		}
		return gift;
	}

	/**
	 * The int id is compared as its decimal string, so 12 matches "12". The first match wins, and
	 * no match gives null.
	 */
	public static String getThumb(GiftList giftList, int giftId) {
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if (("" + giftId).equals(giftList.getList().get(i).getGiftId())) {
					url = giftList.getList().get(i).getIconUrl().getThumb();
					break;
				}
			}
		}
		return url;
	}

	public static String getName(GiftList giftList, int giftId) {
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if (("" + giftId).equals(giftList.getList().get(i).getGiftId())) {
					url = giftList.getList().get(i).getName();
					break;
				}
			}
		}
		return url;
	}

	/**
	 * 根据钻石数获取giftId
	 * 
	 * @param giftList
	 * @return 无id则返回null
	 */
	public static String getGiftId(GiftList giftList, int diamond) {
		// When several gifts share a diamond price, the first in list order wins. Gifts with a
		// null price are skipped.
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if ((giftList.getList().get(i).getDiamond() != null)
						&& (diamond == giftList.getList().get(i).getDiamond())) {
					url = giftList.getList().get(i).getGiftId();
					break;
				}
			}
		}
		return url;
	}

	/**
	 * 根据钻石数和gtype获取giftId
	 * 
	 * @param giftList
	 * @return 无id则返回null
	 */
	public static String getGiftId(GiftList giftList, int diamond, int type) {
		// Both price and gType must match, and a gift with either value null never matches. For
		// example, diamond 10 with type 2 skips a 10-diamond gift of type 1.
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if ((giftList.getList().get(i).getDiamond() != null)
						&& (diamond == giftList.getList().get(i).getDiamond())
						&& giftList.getList().get(i).getGType() != null
						&& giftList.getList().get(i).getGType() == type) {
					url = giftList.getList().get(i).getGiftId();
					break;
				}
			}
		}
		return url;
	}

	/**
	 * Searches giftList first, or the application-wide list when it is null, and then
	 * masterGiftList. A primary entry therefore shadows a master entry with the same id. giftId
	 * must be non-null.
	 */
	public static Gift getGift(String giftId, GiftList giftList,
			GiftList masterGiftList) {

		if (giftList == null) {
			giftList = HeibaApplication.getInstance().getGiftList();
		}
		if (giftList != null && giftList.getList() != null) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if (giftId.equals(giftList.getList().get(i).getGiftId())) {

					return giftList.getList().get(i);
				}
			}
		}

		if (masterGiftList != null && masterGiftList.getList() != null) {
			for (int i = 0; i < masterGiftList.getList().size(); i++) {
				if (giftId.equals(masterGiftList.getList().get(i).getGiftId())) {
					return masterGiftList.getList().get(i);
				}
			}
		}

		return null;
	}

	/**
	 * Searches giftList, then masterGiftList, by the decimal string of giftId. A null giftList is
	 * skipped rather than replaced by the application-wide list, unlike getGift.
	 */
	public static String getThumb(int giftId, GiftList giftList,
			GiftList masterGiftList) {
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if (("" + giftId).equals(giftList.getList().get(i).getGiftId())) {
					url = giftList.getList().get(i).getIconUrl().getThumb();
					return url;
				}
			}
		}

		if (masterGiftList != null && masterGiftList.getList() != null
				&& masterGiftList.getList().size() > 0) {
			for (int i = 0; i < masterGiftList.getList().size(); i++) {
				if (("" + giftId).equals(masterGiftList.getList().get(i).getGiftId())) {
					url = masterGiftList.getList().get(i).getIconUrl().getThumb();

					break;
				}
			}
		}

		return url;
	}

	/**
	 * Uses the same order as the three-argument getThumb: primary list first, then master. Returns
	 * null when neither list holds the id.
	 */
	public static String getName(GiftList giftList, int giftId,
			GiftList MasterGiftlist) {
		String url = null;
		if (giftList != null && giftList.getList() != null
				&& giftList.getList().size() > 0) {
			for (int i = 0; i < giftList.getList().size(); i++) {
				if (("" + giftId).equals(giftList.getList().get(i).getGiftId())) {
					url = giftList.getList().get(i).getName();
					return url;
				}
			}
		}

		if (MasterGiftlist != null && MasterGiftlist.getList() != null
				&& MasterGiftlist.getList().size() > 0) {
			for (int i = 0; i < MasterGiftlist.getList().size(); i++) {
				if (("" + giftId).equals(MasterGiftlist.getList().get(i).getGiftId())) {
					url = MasterGiftlist.getList().get(i).getName();
					break;
				}
			}
		}

		return url;
	}

	/***
	 * 获取礼物总数的接口
	 * @param giftSumary
	 * @param position
	 * @return
	 */
	public static String getTotalNum(GiftContent giftSumary, int position) {
		// Stays "0" when the summary or its list is missing, or when position is outside
		// 0..size-1, such as position 3 on a three-item list.
		String num = "0";

		if (giftSumary != null && giftSumary.getList() != null
				&& (position >= 0 && position < giftSumary.getList().size())) {
			num = "" + giftSumary.getList().get(position).getTotalNum();
		}
		return num;
	}
	
	/**
	 * -1 marks a missing gift or gType.
	 */
	public static int getGType(Gift gift) {
		int gType = -1;
		if ((gift != null) && (gift.getGType() != null)) {
			gType = gift.getGType();
		}
		return gType;
	}

	/**
	 * 0 when gift or its count is null.
	 */
	public static int getNum(RelatedGift gift) {
		int num = 0;
		if (gift != null && gift.getNum() != null)
			num = gift.getNum();

		return num;
	}
	
}
