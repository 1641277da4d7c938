/*
 * Wraps a BaseBean result with a list of UserCommentTag entries and a total; total is stored as
 * given and is never worked out from the list's size.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 用户评论标签列表
 */
public class UserCommentTags extends BaseBean {

	private Integer total;
	private List<UserCommentTag> list;

	public Integer getTotal() {
		return total;
	}

	public List<UserCommentTag> getList() {
		return list;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setList(List<UserCommentTag> list) {
		this.list = list;
	}

}
