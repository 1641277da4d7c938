/*
 * System message that carries its payload as a raw params string on top of the SysModuleMessage
 * fields. The constructors either set only params or pass the ten base fields to the parent.
 */
package tv.vellator.heiba.im.sysmessage;

public class ActivitySysModuleMessage extends SysModuleMessage {
	private static final long serialVersionUID = 1L;

	private String params;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public ActivitySysModuleMessage(String params) {
		super();
		this.params = params;
	}

	public ActivitySysModuleMessage(long nid, int modid, long smid, int type,
			String targetId, int resultStatus, String extraId, String ctime,
			String content, String title, String params) {
		super(nid, modid, smid, type, targetId, resultStatus, extraId, ctime,
				content, title);
		this.params = params;
	}

	public ActivitySysModuleMessage() {
		super();
	}

	@Override
	public String toString() {
		return super.toString() + "DefaultModuleMessage [params=" + params
				+ "]";
	}

}
