/*
 * Holds the src, thumb and thumb2 address strings of a gift icon as a serializable bean; each
 * value is stored and returned as given, with no checks, and stays null until its setter runs.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.giftlist;

import java.io.Serializable;

/**
 * 礼物icon下载地址类
 */
public class IconUrl implements Serializable 
{
	
	private static final long serialVersionUID = 1L;
	private String src;
	private String thumb2;
	private String thumb;
	
	
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public String getThumb2() {
		return thumb2;
	}
	public void setThumb2(String thumb2) {
		this.thumb2 = thumb2;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	
}
