/*
 * Static helpers over the training protocol objects, with no state of their own. They look items
 * up by qid, tid or category id, turning each number into its string form and returning the first
 * match. They also keep the two lists inside a TeachingUsertrainList in step: the three-argument
 * addTeachingTrainItem appends a paired train item and user item, and deleteTeachingTrainItem
 * removes such a pair by tid. The remaining methods read single fields with fixed defaults when
 * something is missing, or format percentages and time strings for display.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuIMHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainList;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;

/**
 * Every member is static, so callers use the class directly and nothing carries over between
 * calls.
 */
public class Util_TeachingUsertrainList {

	/**
	 * 获取指定的准备训练的数据的item对象（TeachingTrainItem）
	 * @param myTeachingUsertrainList TeachingUsertrainList对象
	 * @param qidLocal 已制定的qid
	 * @return
	 */
	public static TeachingTrainItem getTeachingTrainItem(TeachingUsertrainList myTeachingUsertrainList, String qidLocal) {
		// This overload searches getTrainList(), not getList(), of the user-train container, and
		// returns null when the container or that list is null or empty.
		if (myTeachingUsertrainList != null && myTeachingUsertrainList.getTrainList() != null && !myTeachingUsertrainList.getTrainList().isEmpty()) {
			for (TeachingTrainItem item : myTeachingUsertrainList.getTrainList()) {
				// The qid is compared by its string form, so a qid of 12 matches "12" but not
				// "012" or " 12".
				String qid = item.getQid() + "";
				if (TextUtils.equals(qid, qidLocal)) {
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取指定的准备训练的数据的item对象（TeachingTrainItem）
	 * @param HtrainList TeachingTrainItem列表
	 * @param qidLocal 已制定的qid
	 * @return
	 */
	public static TeachingTrainItem getTeachingTrainItem(List<TeachingTrainItem> HtrainList, String qidLocal) {
		// No empty check is needed here because an empty list simply skips the loop and falls
		// through to null.
		if (HtrainList != null) {
			for (TeachingTrainItem item : HtrainList) {
				String qid = item.getQid() + "";
				if (TextUtils.equals(qid, qidLocal)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 获取TeachingTrainList对象中的指定的准备训练的数据的item对象（TeachingTrainItem）
	 * @param myTeachingTrainList TeachingTrainList对象
	 * @param qidLocal 已指定的qid
	 * @return
	 */
	public static TeachingTrainItem getTeachingTrainItem(TeachingTrainList myTeachingTrainList, String qidLocal) {
		// Same search as above, but over the list held by a TeachingTrainList.
		if (myTeachingTrainList != null && myTeachingTrainList.getList() != null && !myTeachingTrainList.getList().isEmpty()) {
			for (TeachingTrainItem item : myTeachingTrainList.getList()) {
				String qid = item.getQid() + "";
				if (TextUtils.equals(qid, qidLocal)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 获取指定的训练后返回服务器的数据
	 * @param myTeachingUsertrainList myTeachingUsertrainList
	 * @param tidLocal 已指定的qid
	 * @return
	 */
	public static TeachingUsertrainItem getTeachingUsertrainItem(
			TeachingUsertrainList myTeachingUsertrainList, String tidLocal) {
		if (myTeachingUsertrainList != null && myTeachingUsertrainList.getList() != null && !myTeachingUsertrainList.getList().isEmpty()) {
			for (TeachingUsertrainItem item : myTeachingUsertrainList.getList()) {
				// Each item's qid, not its tid, is compared with the argument, which is why getTid
				// passes a qid here.
				String tid = item.getQid() + "";
				if (TextUtils.equals(tid, tidLocal)) {
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取技巧难易指数
	 * @param item item
	 * @return getLevel
	 */
	public static int getLevel(TeachingTrainItem item) {
		// -1 marks a missing item or level, so it stays apart from any real level value.
		return item != null && item.getLevel() != null ? item.getLevel().intValue() : -1;
	}

	/**
	 * 训练描述
	 * @param item item
	 * @return getDesc
	 */
	public static String getDesc(TeachingTrainItem item) {
		return item == null ? "" : item.getDesc();
	}

	/**
	 * 训练标准
	 * @param item item
	 * @return getStandard
	 */
	public static String getStandard(TeachingTrainItem item) {
		// A missing item or either count yields "0%" before any division is tried.
		if (item == null || item.getScoreCount() == null || item.getSuccessScore() == null) {
			return "0%";
		}
		int s = item.getSuccessScore().intValue();
		int n = item.getScoreCount().intValue();

		// The ratio is computed in float and truncated by the cast: 3 of 4 gives 75, and 2 of 3
		// gives 66.666… which becomes 66.
		int scale = (int) (100f * s / n);

		return scale + "%";
	}

	/**
	 * 组数
	 * @param item item
	 * @return getGroup
	 */
	public static int getGroup(TeachingUsertrainItem item) {
		int hasTrained = 0;
		if (item != null && item.getSetInfo() != null && item.getSetInfo().getGroup() != null) {
			for (int i = 0; i < item.getSetInfo().getGroup().size(); i++) {
				// Only groups whose pass value is exactly 1 are counted; a null or any other value
				// is skipped, so passes of 1, 0, 1 count as 2.
				if (item.getSetInfo().getGroup().get(i).getPass() != null && item.getSetInfo().getGroup().get(i).getPass().intValue() == 1) {
					hasTrained++;
				}
			}
		}
		return hasTrained;
	}
	
	/**
	 * 该组次之后的已完成的组次
	 * @param myUsertrainItem
	 * @param beginIndex
	 * @return
	 */
	public static int getBeforeCompleteGroup(TeachingUsertrainItem myUsertrainItem, int beginIndex) {
		int hasTrained = 0;
		if (myUsertrainItem != null && myUsertrainItem.getSetInfo() != null && myUsertrainItem.getSetInfo().getGroup() != null) {
			// Counting starts at beginIndex and runs to the end of the group list, so with passes
			// 1, 0, 1 and beginIndex 1 the result is 1.
			for (int i = beginIndex; i < myUsertrainItem.getSetInfo().getGroup().size(); i++) {
				if (myUsertrainItem.getSetInfo().getGroup().get(i).getPass() != null && myUsertrainItem.getSetInfo().getGroup().get(i).getPass().intValue() == 1) {
					hasTrained++;
				}
			}
		}
		return hasTrained;
	}

	/**
	 * 训练标准数（判断成功组次）
	 * @param item item
	 * @return getPassNum
	 */
	public static int getPassNum(TeachingUsertrainItem item) {
		int passNum = 0;
		// A missing item, setInfo or passNum reads as 0.
		if (item != null && item.getSetInfo() != null && item.getSetInfo().getPassNum() != null) {
			passNum = item.getSetInfo().getPassNum().intValue();
		}
		return passNum;
	}

	/**
	 * 通过已训练item删除对应的myTeachingUsertrainList中的需要训练的Item
	 * 
	 * @param myTeachingUsertrainList TeachingUsertrainList对象
	 * @param tidLocal 已指定的tid
	 */
	public static void deleteTeachingTrainItem(TeachingUsertrainList myTeachingUsertrainList, String tidLocal) {
		// Nothing changes unless both lists are non-empty and a tid is given.
		if (myTeachingUsertrainList == null || myTeachingUsertrainList.getList() == null || myTeachingUsertrainList.getTrainList() == null
				|| myTeachingUsertrainList.getList().isEmpty() || myTeachingUsertrainList.getTrainList().isEmpty()
				|| TextUtils.isEmpty(tidLocal)) {
			return;
		}
		
		for (int i = 0; i < myTeachingUsertrainList.getList().size(); i++) {
			TeachingUsertrainItem item = myTeachingUsertrainList.getList().get(i);
			// The user item is found by tid, and its qid is then used to find the matching entry
			// in the train list.
			String tid = item.getTid() + "";
			if (TextUtils.equals(tidLocal, tid)) {
				String qid = item.getQid() + "";
				for (int j = 0; j < myTeachingUsertrainList.getTrainList().size(); j++) {
					TeachingTrainItem trainItem = myTeachingUsertrainList.getTrainList().get(j);
					String trainQid = trainItem.getQid() + "";
					if (TextUtils.equals(qid, trainQid)) {
						// Only the first user item with this tid and the first train item with its
						// qid are removed, which undoes one call of the three-argument
						// addTeachingTrainItem.
						myTeachingUsertrainList.getTrainList().remove(j);
						myTeachingUsertrainList.getList().remove(i);
						return;
					}
				}
				// When no train item shares the qid, the method returns without removing the user
				// item either.
				return;
			}
		}
	}

	/**
	 * 通过已训练item添加对应的myTeachingUsertrainList中的需要训练的Item
	 * 
	 * @param myTeachingUsertrainList myTeachingUsertrainList
	 * @param qidLocal qidLocal
	 * @return the list added to, a new one when myTeachingUsertrainList is null
	 */
	public static TeachingUsertrainList addTeachingTrainItem(TeachingUsertrainList myTeachingUsertrainList, Number qidLocal) {
		// A null or negative qid leaves the argument untouched and returns it as given, which may
		// be null.
		if (qidLocal == null || qidLocal.intValue() < 0) {
			return myTeachingUsertrainList;
		}
		if (myTeachingUsertrainList == null) {
			myTeachingUsertrainList = new TeachingUsertrainList();
		}
		// Only the train list is created when missing; getList() is left as it is, possibly null.
		if (myTeachingUsertrainList.getTrainList() == null) {
			List<TeachingTrainItem> trainList = new ArrayList<TeachingTrainItem>();
			myTeachingUsertrainList.setTrainList(trainList);
		}
		TeachingTrainItem myTeachingTrainItem = new TeachingTrainItem();
		myTeachingTrainItem.setQid(qidLocal);
		// No duplicate check is made, so adding the same qid twice gives two entries, and the
		// lookups above return the first one.
		myTeachingUsertrainList.getTrainList().add(myTeachingTrainItem);
		return myTeachingUsertrainList;
	}

	/**
	 * 在点击训练的时候添加本地的list
	 * 
	 * @param myTeachingUsertrainList myTeachingUsertrainList
	 * @param qidLocal qidLocal
	 * @param tidLocal tidLocal
	 * @return the list added to, a new one when myTeachingUsertrainList is null
	 */
	public static TeachingUsertrainList addTeachingTrainItem(TeachingUsertrainList myTeachingUsertrainList, Number qidLocal,
			Number tidLocal) {
		if (qidLocal == null || qidLocal.intValue() < 0) {
			return myTeachingUsertrainList;
		}
		// A new container gets both lists, so the two add calls below never meet a null list.
		if (myTeachingUsertrainList == null) {
			myTeachingUsertrainList = new TeachingUsertrainList();
			List<TeachingTrainItem> trainList = new ArrayList<TeachingTrainItem>();
			myTeachingUsertrainList.setTrainList(trainList);
			List<TeachingUsertrainItem> userTrainList = new ArrayList<TeachingUsertrainItem>();
			myTeachingUsertrainList.setList(userTrainList);
		} else {
			if (myTeachingUsertrainList.getTrainList() == null) {
				List<TeachingTrainItem> trainList = new ArrayList<TeachingTrainItem>();
				myTeachingUsertrainList.setTrainList(trainList);
			}
			if (myTeachingUsertrainList.getList() == null) {
				List<TeachingUsertrainItem> userTrainList = new ArrayList<TeachingUsertrainItem>();
				myTeachingUsertrainList.setList(userTrainList);
			}
		}

		// The train item and user item share the same qid; deleteTeachingTrainItem relies on this
		// link to remove them together.
		TeachingTrainItem myTeachingTrainItem = new TeachingTrainItem();
		myTeachingTrainItem.setQid(qidLocal);
		myTeachingUsertrainList.getTrainList().add(myTeachingTrainItem);

		TeachingUsertrainItem userTrainItem = new TeachingUsertrainItem();
		userTrainItem.setTid(tidLocal);
		userTrainItem.setQid(qidLocal);
		myTeachingUsertrainList.getList().add(userTrainItem);
		return myTeachingUsertrainList;
	}

	/**
	 * 提交成功之后的tid
	 * 
	 * @param userTrainList userTrainList
	 * @param qidLocal 已指定的qid
	 * @return getTid
	 */
	public static int getTid(TeachingUsertrainList userTrainList, String qidLocal) {
		// The lookup matches on qid and reads that item's tid, giving -1 when no item matches or
		// its tid is null.
		TeachingUsertrainItem item = getTeachingUsertrainItem(userTrainList, qidLocal);
		return item != null && item.getTid() != null ? item.getTid().intValue() : -1;
	}

	/**
	 * 结束时间
	 * @param item item
	 * @return getEndTime
	 */
	public static String getEndTime(TeachingUsertrainItem item) {
		return item != null && item.getEndTime() != null ? item.getEndTime() : "";
	}

	/**
	 * 完成的次数
	 * @param item item
	 * @return getScore
	 */
	public static String getScore(TeachingUsertrainItem item) {
		return item != null && item.getScore() != null ? item.getScore() : "";
	}

	/**
	 * 用时
	 * @param item TeachingUsertrainItem
	 * @return getCountTime
	 */
	public static long getCountTime(TeachingUsertrainItem item) {
		long countTime = 0;
		// Adds up the seconds of every group, skipping groups whose value is null; no groups gives
		// 0.
		if (item != null && item.getSetInfo() != null && item.getSetInfo().getGroup() != null && !item.getSetInfo().getGroup().isEmpty()) {
			for (int i = 0; i < item.getSetInfo().getGroup().size(); i++) {
				if (item.getSetInfo().getGroup().get(i).getSencond() != null) {
					countTime += item.getSetInfo().getGroup().get(i).getSencond().longValue();
				}
			}
		}
		return countTime;
	}
	
	/**
	 * 获取技巧难易指数
	 * @param item item
	 * @return getLevel
	 */
	public static int getLevel(TeachingUsertrainItem item) {
		return item != null && item.getLevel() != null ? item.getLevel().intValue() : -1;
	}
	
	/**
	 * 遍历UserTrainItem对象，获取指定的TeachingTrainItem对象
	 * @param trainList TeachingTrainItem列表
	 * @param item UserTrainItem
	 * @return
	 */
	public static TeachingTrainItem getTeachingTrainItem(List<TeachingTrainItem> trainList, TeachingUsertrainItem item) {
		// The user item's qid is turned into a string and matched against the train list, so a
		// null item gives null.
		return item == null ? null : getTeachingTrainItem(trainList, item.getQid() + "");
	}
	
	/**
	 * 遍历TrainItem对象，拿出相匹配的categoryItem
	 * @param categoryList
	 * @param teachingTrainitem
	 * @return
	 */
	public static TeachingCategoryItem getTeachingCategoryItem(List<TeachingCategoryItem> categoryList, TeachingTrainItem teachingTrainitem) {
		return teachingTrainitem == null ? null : getTeachingCategoryItem(categoryList, teachingTrainitem.getCategoryId() + "");
	}
	
	/**
	 * 遍历list对象，获取TeachingCategoryItem对象
	 * @param categoryList
	 * @param categoryId
	 * @return
	 */
	public static TeachingCategoryItem getTeachingCategoryItem(List<TeachingCategoryItem> categoryList, String categoryId) {
		// An empty categoryId is rejected before the loop, so a missing id never matches.
		if (categoryList == null || categoryList.isEmpty() || TextUtils.isEmpty(categoryId)) {
			return null;
		}
		for (int i = 0; i < categoryList.size(); i++) {
			if (TextUtils.equals(categoryList.get(i).getCategoryId() + "", categoryId)) {
				return categoryList.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 获取图片的url
	 * @param item
	 * @return
	 */
	public static String getPic(TeachingCategoryItem item) {
		return item == null ? null : item.getPic();
	}
	
	/**
	 * 获取名称
	 * @param myTeachingTrainItem
	 * @return
	 */
	public static String getTitle(TeachingTrainItem myTeachingTrainItem) {
		return myTeachingTrainItem != null ? myTeachingTrainItem.getTitle() : "";
	}

	/**
	 * 获取时／分 eg：16：30
	 * @param item
	 * @return
	 */
	public static String getEndTime_min_sec(TeachingUsertrainItem item) {
		// For a value laid out as yyyy-MM-dd HH:mm:ss, characters 11 to 15 hold the hour and
		// minute; the length check makes sure the substring stays in range.
		if (item != null && item.getEndTime() != null && item.getEndTime().length() > 16) {
			return item.getEndTime().substring(11, 16);
		}
		return "";
	}
	
	/**
	 * 获取截止时间年／月／日
	 * @param item
	 * @return
	 */
	public static String getEndDate(TeachingUsertrainItem item) {
		// The first ten characters of that same layout hold the year, month and day.
		if (item != null && item.getEndTime() != null && item.getEndTime().length() > 10) {
			return item.getEndTime().substring(0, 10);
		}
		return "";
	}
	
	/**
	 * 当前的比例（达标程度）
	 * @param myUsertrainItem
	 * @param myTeachingTrainItem 
	 * @return
	 */
	public static String getProportion(TeachingUsertrainItem myUsertrainItem, TeachingTrainItem myTeachingTrainItem) {
		if (myUsertrainItem != null && myUsertrainItem.getScore() != null && myTeachingTrainItem != null && myTeachingTrainItem.getScoreCount() != null
				&& myUsertrainItem.getSecondCount() != null && myUsertrainItem.getSecondCount().intValue() > 0) {
			// The score is stored as a string and parsed here as an integer; the secondCount check
			// above keeps the divisor above zero.
			int score = Integer.valueOf(myUsertrainItem.getScore());
			int totalCount = myUsertrainItem.getSecondCount().intValue();
			// A score at or above the total is capped at "100%".
			if (score >= totalCount) {
				return "100%";
			} else {
				// The double is cut to one digit after the point: 1 of 3 gives 33.333333333333336,
				// the point is at index 2, substring(0, 4) keeps "33.3", and the result is
				// "33.3%"; 2 of 4 gives "50.0%".
				String value = 100.0 * score / totalCount + "";
				int end = value.indexOf(".");
				if (end > 0) {
					value = value.substring(0, end + 2);
				}
				return value + "%";
			}
		}
		return "0%";
	}

	/**
	 * 训练结束时间的显示文本
	 * @param item
	 * @return
	 */
	public static String getEndTime_Time(TeachingUsertrainItem item) {
		if (item == null) {
			return null;
		}
		String endTime = item.getEndTime();
		long endTimeLong = 0;
		try {
			// A parse failure is caught and printed, leaving the value at 0, so the method returns
			// null instead of throwing.
			endTimeLong = TimeTransHelper.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String strShow = null;
		// Only a positive parsed time is formatted, and the value is divided by 1000 before it is
		// passed to getDisplayTime.
		if (endTimeLong > 0) {
			strShow = BuIMHelper.getDisplayTime(endTimeLong / 1000);
		}
		return strShow;
	}
	
	/**
	 * 训练开始时间的显示文本
	 * @param item
	 * @return
	 */
	public static String getCTime_Time(TeachingUsertrainItem item) {
		// Same steps as getEndTime_Time, but it reads the ctime field.
		if (item == null) {
			return null;
		}
		String ctime = item.getCtime();
		long ctimeLong = 0;
		try {
			ctimeLong = TimeTransHelper.stringToLong(ctime, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String strShow = null;
		if (ctimeLong > 0) {
			strShow = BuIMHelper.getDisplayTime(ctimeLong / 1000);
		}
		return strShow;
	}
	
	/**
	 * 获取样图的url
	 * @param item
	 * @return
	 */
	public static String getThumb(TeachingTrainItem item) {
		// Null when the item or its logo is missing; otherwise whatever the logo holds as its
		// thumb.
		return item != null && item.getLogo() != null ? item.getLogo().getThumb() : null;
	}
	
	/**
	 * 获取当前的训练技巧的分类id
	 * @param categoryItem
	 * @return
	 */
	public static int getCategoryId(TeachingCategoryItem categoryItem) {
		// A missing item or id reads as 0 here, unlike getLevel, which uses -1.
		return categoryItem != null && categoryItem.getCategoryId() != null ? categoryItem.getCategoryId().intValue() : 0;
	}
	
	/**
	 * 获取当前的训练技巧的等级名称，默认D
	 * @param teachingTrainItem
	 * @return
	 */
	public static String getLevelName(TeachingTrainItem teachingTrainItem) {
		// "D" is used only when the item itself is null; a present item with no level name returns
		// its null.
		return teachingTrainItem != null ? teachingTrainItem.getLevelName() : "D";
	}
	
	/**
	 * 第一组的数量
	 * @param myUsertrainItem
	 * @return
	 */
	public static int getFirstGroupNum(TeachingUsertrainItem myUsertrainItem) {
		// Each step down to the first group's num is null-checked, so any gap gives 0.
		if (myUsertrainItem != null && myUsertrainItem.getSetInfo() != null && myUsertrainItem.getSetInfo().getGroup() != null 
				&& !myUsertrainItem.getSetInfo().getGroup().isEmpty() && myUsertrainItem.getSetInfo().getGroup().get(0) != null && myUsertrainItem.getSetInfo().getGroup().get(0).getNum() != null) {
			return myUsertrainItem.getSetInfo().getGroup().get(0).getNum().intValue();
		}
		return 0;
	}
	
	/**
	 * 训练的组数，默认10
	 * @param item
	 * @return
	 */
	public static int getGroupCount(TeachingTrainItem item) {
		// A missing group count defaults to 10 for a train item, while getTrainedGroupCount below
		// defaults to 0 for a user item.
		return item != null && item.getGroupCount() != null ? item.getGroupCount().intValue() : 10;
	}
	
	/**
	 * 该资源文件（无论是否通过）训练过的服务器相应的组数
	 * @param item
	 * @return
	 */
	public static int getTrainedGroupCount(TeachingUsertrainItem item) {
		return item != null && item.getGroupCount() != null ? item.getGroupCount().intValue() : 0;
	}
	
	/**
	 * 完成课程的人数
	 * @return
	 */
	public static int getCompletePeoplesNum(TeachingUsertrainList userTrainList) {
		return userTrainList != null && userTrainList.getCount() != null ? userTrainList.getCount().intValue() : 0;
	}
	
	/**
	 * 校内 UserTrainList的list数量
	 * @return
	 */
	public static int getListSize(TeachingUsertrainList userTrainList) {
		// Counts every entry in getList(), whether or not it has setInfo; getHaveTrainedSize below
		// counts only those that do.
		return userTrainList != null&& userTrainList.getList() != null ? userTrainList.getList().size() : 0;
	}
	
	/**
	 * 已有训练数据（setInfo不为空）的item数量
	 * @param userTrainList
	 * @return
	 */
	public static int getHaveTrainedSize(TeachingUsertrainList userTrainList) {
		int size = 0;
		if (userTrainList != null&& userTrainList.getList() != null && !userTrainList.getList().isEmpty()) {
			for (int i = 0; i < userTrainList.getList().size(); i++) {
				// An item counts as trained only when its setInfo is non-null.
				if (userTrainList.getList().get(i).getSetInfo() != null) {
					size++;
				}
			}
		}
		return size;
	}
	
	/**
	 * 该tid的训练号
	 * @param myUsertrainItem
	 * @return
	 */
	public static int getNum(TeachingUsertrainItem myUsertrainItem) {
		return myUsertrainItem != null && myUsertrainItem.getNum() != null ? myUsertrainItem.getNum().intValue() : 0;
	}
	
	/**
	 * usertrainList.getCount()，-1按0处理
	 * @return
	 */
	public static int getCount(TeachingUsertrainList usertrainList) {
		int count = usertrainList != null && usertrainList.getCount() != null ? usertrainList.getCount().intValue() : 0;
		// A stored count of -1 is shown as 0, as is a missing container or count.
		return count == -1 ? 0 : count;
	}
	
	/**
	 * 评论数据对应第几组的评分
	 * @param item
	 * @param number
	 * @return
	 */
	public static String getRating(TeachingUsertrainItem item, int number) {
		// number is 1-based, so group number n is read at index n - 1, and a number larger than
		// the group count gives "0%".
		if (item == null || item.getSetInfo() == null || item.getSetInfo().getGroup() == null || item.getSetInfo().getGroup().isEmpty() || item.getSetInfo().getGroup().size() < number || 
				item.getSetInfo().getGroup().get(number - 1).getScore() == null) {
			return "0%";
		}
		int score = item.getSetInfo().getGroup().get(number - 1).getScore().intValue();
		// Each score point is worth 20 percent, so a score of 3 gives "60%".
		return 20 * score + "%";
	}
	
}
