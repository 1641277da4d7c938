/*
 * A ModuleBean holding one ShareArticleData payload, read and replaced through its getter and
 * setter.
 */
package tv.vellator.heiba.im.message;

public class ShareArticleModule extends ModuleBean {

	private static final long serialVersionUID = 1L;

	private ShareArticleData data;
	
	
	public ShareArticleData getData() {
		return data;
	}
	public void setData(ShareArticleData data) {
		this.data = data;
	}
	
	
}
