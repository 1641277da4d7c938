package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

/**
 * Fields are null until set, except tag.
 */
public class TrainFeedShare implements Serializable {
	private Number qid;
	private String title;// 标题
	private String levelName;// levelName
	private String src;
	/**
	 * Starts at 1 for every new instance; setTag may replace it with any Integer or null.
	 */
	private Integer tag = 1;
	
	public Integer getTag() {
		return tag;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}

	public Number getQid() {
		return qid;
	}

	public String getTitle() {
		return title;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getSrc() {
		return src;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
