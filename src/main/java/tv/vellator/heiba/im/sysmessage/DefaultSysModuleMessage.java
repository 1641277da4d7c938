/*
 * Generic SysModuleMessage that keeps its payload as an unparsed params string. SysMsgList stores
 * its entries as this type.
 */
package tv.vellator.heiba.im.sysmessage;

/**
 * 默认的消息类型
 * 
 * 
 */
public class DefaultSysModuleMessage extends SysModuleMessage {

	private static final long serialVersionUID = 1L;

	private String params;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * Leaves every inherited field at its default, 0 for numbers and null for strings. As a
	 * result, modid is 0, which equals MODULE_DEFAULT.
	 */
	public DefaultSysModuleMessage(String params) {
		super();
		this.params = params;
	}

	public DefaultSysModuleMessage(long nid, int modid, long smid, int type,
			String targetId, int resultStatus, String extraId, String ctime,
			String content, String title, String params) {
		super(nid, modid, smid, type, targetId, resultStatus, extraId, ctime,
				content, title);
		this.params = params;
	}

	public DefaultSysModuleMessage() {
		super();
	}

	@Override
	public String toString() {
		return super.toString() + "DefaultModuleMessage [params=" + params
				+ "]";
	}

}
