/*
 * Carries a message exchanged with an HTML5 page: a done string, a Data payload and an action
 * string. Constants list the action path prefixes the page may send. The class is Serializable
 * with a fixed version id of 1. It has no logic beyond accessors, so matching an action against a
 * prefix happens elsewhere.
 */
package tv.vellator.heiba.protocol.clazz.js;

import java.io.Serializable;

public class JS implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * done is held as a String rather than a boolean, so it is checked by its text.
	 */
	private String done;
	private Data data;
	private String action;

	public String getDone() {
		return done;
	}

	public void setDone(String done) {
		this.done = done;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * HTML5页面直接使用App方法地址：<br>
	 * action :HeibaApp+具体接口名称
	 */

	public static final String ACTION_URL = "HeibaApp/go/"; // 单页打开不同的url
	/**
	 * Every constant begins with HeibaApp/ and ends with a slash, the same shape as ACTION_URL.
	 */
	public static final String ACTION_UID = "HeibaApp/view/user/"; // 查看用户
	public static final String ACTION_GID = "HeibaApp/view/group/"; // 查看圈子
	public static final String ACTION_CHANGE_TITLE = "HeibaApp/change_title/"; // 设置标题
	public static final String ACTION_ARTICLR_SHARE = "HeibaApp/article/share/"; // 文章分享
	public static final String ACTION_ARTICLE_IMAGELIST = "HeibaApp/article/imageList/"; // 显示图片列表
	/**
	 * The comment, red package, prize and address prefixes have no inline note. They follow the
	 * same HeibaApp/area/verb/ shape as the ones above.
	 */
	public static final String ACTION_COMMENT_LIST = "HeibaApp/comment/list/";
	public static final String ACTION_COMMENT_POST = "HeibaApp/comment/post/";
	public static final String ACTION_REDPACKAGE_RESEND = "HeibaApp/redpackage/resend/";
	public static final String ACTION_PRIZE_GODIAMONDS = "HeibaApp/prize/goDiamonds/";
	public static final String ACTION_USER_GOADDRESS = "HeibaApp/user/goAddress/";
}
