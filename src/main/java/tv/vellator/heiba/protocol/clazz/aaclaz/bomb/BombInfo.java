/*
 * Holds one bomb packet: its amounts, reach, progress counters, status and times, plus nested
 * BombSetInfo and BombAreaInfo objects. The int constants name the allowed values of status and
 * areaType, but the setters store any int without checking it.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class BombInfo extends BaseBean{

	/**发放中**/
	public static final int BOOM_STATUS_SENDING = 1; 
	/**开奖**/
	public static final int BOOM_STATUS_OPENING = 2;
	/**结束**/
	public static final int BOOM_STATUS_FINISH = 3;
	
	/**数量**/
	public static final int BOOM_AREATYPE_NUM = 1; 
	/**同城**/
	public static final int BOOM_AREATYPE_CITY = 2; 
	/**不限地区**/
	public static final int BOOM_AREATYPE_NOLIMIT = 3; 
	
	
	private static final long serialVersionUID = 1L;

	/**
	 * Typed as Number, like uid, so read it through longValue() or intValue() instead of casting
	 * to a concrete class.
	 */
	private Number boomId;			//爆汗包id
	private Number uid;				//用户id
	
	/**
	 * boomNum, sendNum and openNum are primitive longs, so they read 0 when never set.
	 */
	private long boomNum;		//爆汗包数量
	private long diamond;			//钻石数量
	
	private String adContent;		//爆汗包广告语
	/**
	 * Compare against the BOOM_AREATYPE_ constants: 1 is NUM, 2 is CITY and 3 is NOLIMIT. A value
	 * that was never set reads 0, which matches none of them.
	 */
	private int areaType;			//爆汗包范围，1:按号码；2:同城；3:全国
	/**
	 * ctime, finishTime and boomTime are kept as plain strings, and no parsing or format check
	 * happens here.
	 */
	private String ctime;			//创建时间
	
	private long sendNum;			//发送成功数量
	private long openNum;			//领取/开包数量
	/**
	 * Compare against BOOM_STATUS_SENDING (1), BOOM_STATUS_OPENING (2) and BOOM_STATUS_FINISH (3).
	 * A value that was never set reads 0, which matches none of them.
	 */
	private int status;				//爆汗包状态，1:发放中；2:开奖；3:结束
	private String finishTime;		//开奖/结束时间
	
	/**
	 * Both nested beans stay null unless set, and toString prints them through their own toString.
	 */
	private BombSetInfo setInfo;	//发送时设置参数
	private BombAreaInfo areaInfo;	//地区信息
	private String boomTime;		//发爆汗包时间
	
	
	
	public Number getBoomId() {
		return boomId;
	}
	public void setBoomId(Number boomId) {
		this.boomId = boomId;
	}
	public Number getUid() {
		return uid;
	}
	public void setUid(Number uid) {
		this.uid = uid;
	}
	public long getBoomNum() {
		return boomNum;
	}
	public void setBoomNum(long boomNum) {
		this.boomNum = boomNum;
	}
	public long getDiamond() {
		return diamond;
	}
	public void setDiamond(long diamond) {
		this.diamond = diamond;
	}
	public String getAdContent() {
		return adContent;
	}
	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}
	public int getAreaType() {
		return areaType;
	}
	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public long getSendNum() {
		return sendNum;
	}
	public void setSendNum(long sendNum) {
		this.sendNum = sendNum;
	}
	public long getOpenNum() {
		return openNum;
	}
	public void setOpenNum(long openNum) {
		this.openNum = openNum;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * 1:发放中；2:开奖；3:结束
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public BombSetInfo getSetInfo() {
		return setInfo;
	}
	public void setSetInfo(BombSetInfo setInfo) {
		this.setInfo = setInfo;
	}
	public BombAreaInfo getAreaInfo() {
		return areaInfo;
	}
	public void setAreaInfo(BombAreaInfo areaInfo) {
		this.areaInfo = areaInfo;
	}
	public String getBoomTime() {
		return boomTime;
	}
	public void setBoomTime(String boomTime) {
		this.boomTime = boomTime;
	}
	/**
	 * Lists every field except boomTime.
	 */
	@Override
	public String toString() {
		return "BombInfo [boomId=" + boomId + ", uid=" + uid + ", boomNum="
				+ boomNum + ", diamond=" + diamond + ", adContent="
				+ adContent + ", areaType=" + areaType + ", ctime=" + ctime
				+ ", sendNum=" + sendNum + ", openNum=" + openNum
				+ ", status=" + status + ", finishTime=" + finishTime
				+ ", setInfo=" + setInfo + ", areaInfo=" + areaInfo + "]";
	}
	
}
