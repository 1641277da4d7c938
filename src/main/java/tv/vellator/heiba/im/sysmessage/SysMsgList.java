/*
 * Bean extending BaseBean that carries a list of DefaultSysModuleMessage entries. The list is null
 * until setList is called.
 */
package tv.vellator.heiba.im.sysmessage;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class SysMsgList extends BaseBean {
	private static final long serialVersionUID = 1L;
	private ArrayList<DefaultSysModuleMessage> list;

	public ArrayList<DefaultSysModuleMessage> getList() {
		return list;
	}

	public void setList(ArrayList<DefaultSysModuleMessage> list) {
		this.list = list;
	}
}
