/*
 * Describes one ad slot: where it shows (areaType), what kind it is (adType), and its Content
 * payload, plus status and creation and modification times kept as strings. The AD_AREATYPE_ and
 * AD_ADTYPE_ constants both start at 1, so a value such as 3 means the article area in areaType
 * but plain text in adType.
 */
package tv.vellator.heiba.protocol.clazz.adinfo;

import java.io.Serializable;

/**
 * 广告位
 */
public class Advertise implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 开屏广告
	 */
	public static final int AD_AREATYPE_START_APP = 1;
	/**
	 * 首页上部大图
	 */
	public static final int AD_AREATYPE_PIAZZA_TOP = 2;
	/**
	 * 首页文章集合处
	 */
	public static final int AD_AREATYPE_PIAZZA_ARTICLE = 3;
	/**
	 * 大学课程上部大图
	 */
	public static final int AD_AREATYPE_TEACHING_BANNER = 4;
	/**
	 * 大学课程视频正下方
	 */
	public static final int AD_AREATYPE_TEACHING_DOWN_VIDEO = 5;
	/**
	 * 大学课程视频暂停后
	 */
	public static final int AD_AREATYPE_TEACHING_VIDEO_PAUSE = 6;
	/**
	 * 大学课程视频播放结束后
	 */
	public static final int AD_AREATYPE_TEACHING_VIDEO_STOP = 7;
	/**
	 * 图片
	 */
	public static final int AD_ADTYPE_IMAGE = 1;
	/**
	 * 图片带url
	 */
	public static final int AD_ADTYPE_IMAGE_URL = 2;
	/**
	 * 纯文本
	 */
	public static final int AD_ADTYPE_TEXT = 3;
	/**
	 * 文本带url
	 */
	public static final int AD_ADTYPE_TEXT_URL = 4;

	/**
	 * 外链——URL地址分享的http地址
	 */
	public static final int AD_ADTYPE_URL = 5;

	/**
	 * 活动
	 */
	public static final int AD_ADTYPE_ACTIVITY = 6;

	/**
	 * 文章
	 */
	public static final int AD_ADTYPE_ARTICLE = 7;

	/**
	 * 普通用户资料页
	 */
	public static final int AD_ADTYPE_USER_HOME = 8;

	/**
	 * 商城首页
	 */
	public static final int AD_ADTYPE_SHOP_INDEX = 9;
	/**
	 * Ids, platform and status are held as Number, so the actual subtype depends on whatever
	 * filled them.
	 */
	private Number adId;
	private Number plat;
	/**
	 * This is held as an Integer, so read the code with intValue() before comparing. Using ==
	 * between two Integer objects compares references, not values.
	 */
	private Integer areaType;
	/**
	 * Compared against the AD_ADTYPE_ constants; unboxing it while null, for example in a switch,
	 * throws NullPointerException.
	 */
	private Integer adType;
	private Content content;
	private Number status;
	private String ctime;
	private String mtime;

	public Number getAdId() {
		return adId;
	}

	public void setAdId(Number adId) {
		this.adId = adId;
	}

	public Number getPlat() {
		return plat;
	}

	public void setPlat(Number plat) {
		this.plat = plat;
	}

	public Integer getAreaType() {
		return areaType;
	}

	public void setAreaType(Integer areaType) {
		this.areaType = areaType;
	}

	public Integer getAdType() {
		return adType;
	}

	public void setAdType(Integer adType) {
		this.adType = adType;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public Number getStatus() {
		return status;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	/**
	 * Quotes only ctime and mtime. Content does not override toString, so the content part prints
	 * as the default class name and hash.
	 */
	public String toString() {
		return "Advertise{adId=" + this.adId + ", plat=" + this.plat + ", areaType=" + this.areaType + ", adType="
				+ this.adType + ", content=" + this.content + ", status=" + this.status + ", ctime='" + this.ctime
				+ '\'' + ", mtime='" + this.mtime + '\'' + '}';
	}
}
