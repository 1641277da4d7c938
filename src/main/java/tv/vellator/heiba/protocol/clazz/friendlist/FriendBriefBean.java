/*
 * Carries three counters on top of whatever BaseBean holds: followed users, fans and friends.
 * toString prints only these three counters.
 */
package tv.vellator.heiba.protocol.clazz.friendlist;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class FriendBriefBean extends BaseBean {
	/**
	 * All three counts are primitive ints, so a missing value reads as 0 and cannot be told apart
	 * from a real zero.
	 */
	private int focusTotal; // 已关注数
	private int fanTotal; // 粉丝数
	private int friendTotal; // 好友数

	private static final long serialVersionUID = 1L;

	public int getFocusTotal() {
		return focusTotal;
	}

	public void setFocusTotal(int focusTotal) {
		this.focusTotal = focusTotal;
	}

	public int getFanTotal() {
		return fanTotal;
	}

	public void setFanTotal(int fanTotal) {
		this.fanTotal = fanTotal;
	}

	public int getFriendTotal() {
		return friendTotal;
	}

	public void setFriendTotal(int friendTotal) {
		this.friendTotal = friendTotal;
	}

	@Override
	public String toString() {
		return "FriendBriefBean [focusTotal=" + focusTotal + ", fanTotal="
				+ fanTotal + ", friendTotal=" + friendTotal + "]";
	}
	
	
}
