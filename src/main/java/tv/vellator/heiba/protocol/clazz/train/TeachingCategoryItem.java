/*
 * Describes one category entry by id, name, status, picture string and count, with getters,
 * setters and a toString that lists all five fields.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TeachingCategoryItem implements Serializable {
	private Number categoryId;
	private String name;
	/**
	 * Typed as Number, so readers convert with intValue() and must check for null first.
	 */
	private Number status;
	private String pic;
	private Number count;

	public Number getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}

	public Number getStatus() {
		return status;
	}

	public String getPic() {
		return pic;
	}

	public Number getCount() {
		return count;
	}

	public void setCategoryId(Number categoryId) {
		this.categoryId = categoryId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	@Override
	public String toString() {
		// name and pic are wrapped in single quotes while the Number fields are printed bare; any
		// unset field appears as null.
		return "TeachingCategoryItem{" + "categoryId=" + categoryId + ", name='" + name + '\'' + ", status=" + status
				+ ", pic='" + pic + '\'' + ", count=" + count + '}';
	}
}
