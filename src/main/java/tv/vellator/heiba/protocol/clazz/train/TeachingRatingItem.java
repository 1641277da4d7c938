/*
 * Describes one rated item by an Integer qid, a title, a description, a ball type name and a group
 * count.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TeachingRatingItem implements Serializable {
	/**
	 * qid is an Integer here but a Number in the other training beans, so moving a value across
	 * needs intValue(), and a null qid throws when unboxed.
	 */
	private Integer qid;
	private String title;
	private String desc;
	private String ballTypeName;
	private Number groupCount;

	public Integer getQid() {
		return qid;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getBallTypeName() {
		return ballTypeName;
	}

	public Number getGroupCount() {
		return groupCount;
	}

	public void setQid(Integer qid) {
		this.qid = qid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setBallTypeName(String ballTypeName) {
		this.ballTypeName = ballTypeName;
	}

	public void setGroupCount(Number groupCount) {
		this.groupCount = groupCount;
	}

}
