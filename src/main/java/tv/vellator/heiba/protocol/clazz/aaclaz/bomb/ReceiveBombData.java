/*
 * Response bean for received bomb packets. It holds a list of ReceiveBombInfo entries alongside
 * separate lists of Uinfo, RelationInfo and CloubRelation records. The class keeps no link between
 * the lists. The getters return the stored ArrayList objects themselves, so a caller that modifies
 * one changes this bean.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.club.CloubRelation;

/**
 * 我接收的红包信息
 */
public class ReceiveBombData extends BaseBean {
	/**
	 * Fixed serialVersionUID; keep it unchanged while serialized instances must stay readable.
	 */
	private static final long serialVersionUID = 1294615830480971124L;

	private ArrayList<ReceiveBombInfo> list;

	private ArrayList<Uinfo> userInfos;

	private ArrayList<RelationInfo> relationInfos;
	
	private ArrayList<CloubRelation> cloubRelation;

	public ArrayList<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(ArrayList<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}

	public ArrayList<RelationInfo> getRelationInfos() {
		return relationInfos;
	}

	public void setRelationInfos(ArrayList<RelationInfo> relationInfos) {
		this.relationInfos = relationInfos;
	}

	public ArrayList<CloubRelation> getCloubRelation() {
		return cloubRelation;
	}

	public void setCloubRelation(ArrayList<CloubRelation> cloubRelation) {
		this.cloubRelation = cloubRelation;
	}

	public ArrayList<ReceiveBombInfo> getList() {
		return list;
	}

	public void setList(ArrayList<ReceiveBombInfo> list) {
		this.list = list;
	}

	/**
	 * Prints all four lists through their elements' toString; a list that was never set prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "ReceiveBombData [list=" + list + ", userInfos=" + userInfos
				+ ", relationInfos=" + relationInfos + ", cloubRelation="
				+ cloubRelation + "]";
	}

}
