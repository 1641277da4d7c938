/*
 * Holds one ranking entry as a serializable bean: gift id, area type, user id and total count.
 * Each is a boxed Number that stays null until set and may hold any numeric subclass, so
 * null-check before taking a primitive value.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary;

import java.io.Serializable;

/**
 * 礼物列表
 */
public class Gift implements Serializable
{	
	private static final long serialVersionUID = 1L;
	//礼物id
	private Number giftId;
	//礼物范围
	private Number areaType;
	//用户id
	private Number uid;
	//礼物总数量
	private Number totalNum;
	
	public Number getGiftId() {
		return giftId;
	}
	public void setGiftId(Number giftId) {
		this.giftId = giftId;
	}
	public Number getAreaType() {
		return areaType;
	}
	public void setAreaType(Number areaType) {
		this.areaType = areaType;
	}
	public Number getUid() {
		return uid;
	}
	public void setUid(Number uid) {
		this.uid = uid;
	}
	public Number getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(Number totalNum) {
		this.totalNum = totalNum;
	}
	
	
}
