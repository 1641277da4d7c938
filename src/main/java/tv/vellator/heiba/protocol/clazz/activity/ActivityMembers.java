/*
 * Wraps a BaseBean result with an ArrayList of ActivityMember entries; toString prints each
 * element through ActivityMember's own toString.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 活动成员的列表
 * 
 */
public class ActivityMembers extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 活动成员表
	 */
	private ArrayList<ActivityMember> list;

	public ArrayList<ActivityMember> getList() {
		return list;
	}

	public void setList(ArrayList<ActivityMember> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ActivityMembers [list=" + list + "]";
	}

}
