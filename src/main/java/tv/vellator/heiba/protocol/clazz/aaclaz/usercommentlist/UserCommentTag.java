/*
 * Holds one comment tag entry as three independent fields: tag and tagNum as strings and star as a
 * Number, all null until set.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist;

import java.io.Serializable;

public class UserCommentTag implements Serializable {

	private String tag;
	private Number star;
	private String tagNum;

	public String getTag() {
		return tag;
	}

	public Number getStar() {
		return star;
	}

	public String getTagNum() {
		return tagNum;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setStar(Number star) {
		this.star = star;
	}

	public void setTagNum(String tagNum) {
		this.tagNum = tagNum;
	}

}
