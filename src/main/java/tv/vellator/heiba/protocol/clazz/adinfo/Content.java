/*
 * Holds the payload of one ad. Which fields matter depends on the ad type in the owning Advertise:
 * an image path, display text, a share URL, a target id, and a flag for opening outside.
 */
package tv.vellator.heiba.protocol.clazz.adinfo;

import java.io.Serializable;

public class Content implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 图片地址，-—域名不需要带，拼的时候拼上 比如adType 为2或者4的时候需要拼上地址
	 */
	private String imgUrl;
	/**
	 * 需要显示文本 比如adType为1的时候不需要
	 */
	private String text;
	/**
	 * url地址 该地址为分享链接的http地址
	 */
	private String url;
	/**
	 * adType为6的时候志愿活动id， adType为7的时候文章id
	 */
	private Number targetId;

	/**
	 * 0-不打开外态、1-打开外态
	 */
	private Integer openOut;

	public void setText(String text) {
		this.text = text;
	}

	public void setTargetId(Number targetId) {
		this.targetId = targetId;
	}

	/**
	 * Stored boxed, so a missing value stays null rather than defaulting to 0.
	 */
	public void setOpenOut(Integer openOut) {
		this.openOut = openOut;
	}

	public String getText() {
		return this.text;
	}

	/**
	 * Typed as Number; callers read it with longValue or intValue to match the id's range.
	 */
	public Number getTargetId() {
		return this.targetId;
	}

	public Integer getOpenOut() {
		return this.openOut;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
