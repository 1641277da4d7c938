/*
 * Serializable album entry with numeric ids (album, object, pid, suid), object type, status and
 * sort order. It also holds string times, src, thumb, exif and title, plus a nested ImgInfo, each
 * kept as given with no checks.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.ImgInfo;

/**
 * 相册详情（相册）
 */
public class IdpidUrl implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Numeric ids use the Number type, so the stored subclass depends on whoever sets them;
	 * compare them with longValue, since equals between Integer and Long is false.
	 */
	private Number albumId;
    /**
     * ctime, mtime and exif are raw Strings, and nothing here parses dates or exif content.
     */
    private String ctime;
	private String exif;
	/**
	 * getImgInfo returns the stored ImgInfo reference itself.
	 */
	private ImgInfo imgInfo;
	private String mtime;
	private Number objId;
	private Number objType;
	private Number pid;
	/**
	 * sortOrder is a nullable Number, so callers sorting by it must handle null themselves.
	 */
	private Number sortOrder;
	private String src;
	private Number status;
	private Number suid;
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

	public Number getPid() {
		return pid;
	}

	public void setPid(Number pid) {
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

	public Number getStatus() {
		return status;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public Number getSuid() {
		return suid;
	}

	public void setSuid(Number suid) {
		this.suid = suid;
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
