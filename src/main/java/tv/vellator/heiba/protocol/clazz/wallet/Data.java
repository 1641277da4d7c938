package tv.vellator.heiba.protocol.clazz.wallet;

import java.io.Serializable;

/**
 * Serializable wallet state for one uid. Every value is boxed and may be null when absent.
 */
public class Data implements Serializable {
	
	/**
	 * 没有绑卡提现过
	 */
	public static final int MONEY_DRAW_WITH_NO = 0;
	
	/**
	 * 已经绑卡提现过
	 */
	public static final int MONEY_DRAW_WITH_HAVE = 1;

	/**
	 * A fixed serialVersionUID keeps older serialized forms readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private Number uid;

	/**
	 * Compare against MONEY_DRAW_WITH_NO or MONEY_DRAW_WITH_HAVE through intValue(), after a null
	 * check, because this is an Integer and not an int.
	 */
	private Integer moneyDrawStatus;
	
	private Number totalGiftDiamond;

	private Number leftGiftDiamond;

	private Number currMaxSendId;

	private Number applyRewardStatus;

	private Number rcvNum;

	private Number _cost;

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Integer getMoneyDrawStatus() {
		return moneyDrawStatus;
	}

	public void setMoneyDrawStatus(Integer moneyDrawStatus) {
		this.moneyDrawStatus = moneyDrawStatus;
	}

	public Number getTotalGiftDiamond() {
		return totalGiftDiamond;
	}

	public void setTotalGiftDiamond(Number totalGiftDiamond) {
		this.totalGiftDiamond = totalGiftDiamond;
	}

	public Number getLeftGiftDiamond() {
		return leftGiftDiamond;
	}

	public void setLeftGiftDiamond(Number leftGiftDiamond) {
		this.leftGiftDiamond = leftGiftDiamond;
	}

	public Number getCurrMaxSendId() {
		return currMaxSendId;
	}

	public void setCurrMaxSendId(Number currMaxSendId) {
		this.currMaxSendId = currMaxSendId;
	}

	public Number getApplyRewardStatus() {
		return applyRewardStatus;
	}

	public void setApplyRewardStatus(Number applyRewardStatus) {
		this.applyRewardStatus = applyRewardStatus;
	}

	public Number getRcvNum() {
		return rcvNum;
	}

	public void setRcvNum(Number rcvNum) {
		this.rcvNum = rcvNum;
	}

	public Number get_cost() {
		return _cost;
	}

	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

}
