/*
 * Holds a list of VipProductInfo in a BaseBean subclass with a fixed version id.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class VipProductBeans extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getList returns non-null until setList replaces it, possibly with null.
	 */
	private ArrayList<VipProductInfo> list = new ArrayList<VipProductInfo>();

	public ArrayList<VipProductInfo> getList() {
		return list;
	}

	public void setList(ArrayList<VipProductInfo> list) {
		this.list = list;
	}
	
}
