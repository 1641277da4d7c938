/*
 * A ModuleBean holding one ShareActivityData; toString prints the parent's text first and then
 * this module's data.
 */
package tv.vellator.heiba.im.message;

public class ShareActivityModule extends ModuleBean {
	
	private static final long serialVersionUID = 1L;

	private ShareActivityData data;
	

	public ShareActivityData getData() {
		return data;
	}

	public void setData(ShareActivityData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return super.toString() + "ShareActivityModule [data=" + data + "]";
	}
	
}
