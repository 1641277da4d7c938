/*
 * Describes one photo entry as plain Serializable fields with getters and setters. It carries ids,
 * type and order numbers, text timestamps and metadata, an ImgInfo and image path strings. Nothing
 * is validated, derived or ordered here, so any sorting or status handling is left to the code
 * that reads these values.
 */
package tv.vellator.heiba.protocol.clazz.photologolist;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.ImgInfo;

/**
 * 个人相册的node
 */
public class PhotoLogoNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private Number albumId;
	private String ctime;
	/**
	 * exif arrives as one string, and nothing here parses it into separate fields.
	 */
	private String exif;
	private ImgInfo imgInfo;
	private String mtime;
	private Number objId;
	private Number objType;
	/**
	 * pid is a boxed Integer that starts null, so unboxing it before it is set throws a
	 * NullPointerException.
	 */
	private Integer pid;
	/**
	 * sortOrder is only stored; no comparator in this class uses it.
	 */
	private Number sortOrder;
	private String src;
	/**
	 * status is text here, unlike the Number status in RelatedGift, so compare it as a string.
	 */
	private String status;
	private String thumb;
	private String title;

	public Number getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Number albumId) {
		this.albumId = albumId;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getExif() {
		return exif;
	}

	public void setExif(String exif) {
		this.exif = exif;
	}

	public ImgInfo getImgInfo() {
		return imgInfo;
	}

	public void setImgInfo(ImgInfo imgInfo) {
		this.imgInfo = imgInfo;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public Number getObjId() {
		return objId;
	}

	public void setObjId(Number objId) {
		this.objId = objId;
	}

	public Number getObjType() {
		return objType;
	}

	public void setObjType(Number objType) {
		this.objType = objType;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public Number getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Number sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}
