/*
 * Describes one special list entry with an id, title, picture, description, data type, counts, a
 * list of Integer qids, ctime, hotTime and recomTime strings, a video URL and an isNew value, all
 * through plain getters and setters.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class TrainSpecialListItem implements Serializable {
	private Number id;
	private String title;
	private String pic;
	private String desc;
	private Integer dataType;
	/**
	 * count and addCount are primitive ints, so their getters return 0 rather than null before any
	 * set and cannot express a missing value.
	 */
	private int count;
	private int addCount;
	/**
	 * qids is the caller's list reference, null until setQids is called.
	 */
	private List<Integer> qids;
	private String ctime;
	private String videoUrl;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public void setIsNew(Number isNew) {
		this.isNew = isNew;
	}

	public Number getIsNew() {
		return isNew;
	}

	/**
	 * Declared after its accessors but still set to 0 when the object is created, so getIsNew
	 * returns 0 until setIsNew changes it.
	 */
	private Number isNew = 0;
	private String hotTime;
	private String recomTime;

	public void setQids(List<Integer> qids) {
		this.qids = qids;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setHotTime(String hotTime) {
		this.hotTime = hotTime;
	}

	public void setRecomTime(String recomTime) {
		this.recomTime = recomTime;
	}

	public List<Integer> getQids() {
		return qids;
	}

	public String getCtime() {
		return ctime;
	}

	public String getHotTime() {
		return hotTime;
	}

	public String getRecomTime() {
		return recomTime;
	}

	public void setId(Number id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Number getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getDesc() {
		return desc;
	}

	public int getAddCount() {
		return addCount;
	}

	public void setAddCount(int addCount) {
		this.addCount = addCount;
	}
}
