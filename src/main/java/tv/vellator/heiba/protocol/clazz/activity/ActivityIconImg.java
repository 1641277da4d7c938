/*
 * Describes one image record in an album, with its owner given by objType and objId, plus its
 * album, order, status and uploader. It also holds three image strings, src, thumb and thumb2, and
 * an ImgInfo with scaling data. Every field is a nullable reference with a plain getter and
 * setter. Nothing links or checks the values against each other, for example that objId is a user
 * ID when objType is 1.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.ImgInfo;

public class ActivityIconImg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Number pid;
	private Number objType;// 相册对象类型，1：用户，其它再扩充，见字典表 #dic_obj_type
	private Number objId;// 作品属于的对象ID,当 obj_type=1时，它为user_id
	private Number albumId;// 相册ID
	private String title;// 照片名称或描述
	private Number sortOrder;// 图片顺序
	private ImgInfo imgInfo;// 图片缩放信息
	private String ctime;// 创建时间
	private String mtime;// 最后修改时间
	private String exif;
	/**
	 * status is a Number and starts null, so a check for the 0 value needs a null test and a
	 * numeric comparison such as intValue() == 0; equals on Number also compares the boxed type,
	 * so an Integer 0 is not equal to a Long 0.
	 */
	private Number status;// 状态，0：正常，不等于0不显示
	private Number suid;// 添加图片用户ID
	private String src;
	private String thumb2;
	private String thumb;

	public Number getSuid() {
		return suid;
	}

	public void setSuid(Number suid) {
		this.suid = suid;
	}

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

	public Number getObjType() {
		return objType;
	}

	public void setObjType(Number objType) {
		this.objType = objType;
	}

	public Number getObjId() {
		return objId;
	}

	public void setObjId(Number objId) {
		this.objId = objId;
	}

	public Number getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Number albumId) {
		this.albumId = albumId;
	}

	public Number getPid() {
		return pid;
	}

	public void setPid(Number pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Number getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Number sortOrder) {
		this.sortOrder = sortOrder;
	}

	public ImgInfo getImgInfo() {
		return imgInfo;
	}

	public void setImgInfo(ImgInfo imgInfo) {
		this.imgInfo = imgInfo;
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

	public String getExif() {
		return exif;
	}

	public void setExif(String exif) {
		this.exif = exif;
	}

	public Number getStatus() {
		return status;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

}
