/*
 * Holds one member's link to an activity, with IDs as strings, a join time, an int relation code,
 * extra info and the user's Uinfo. Identity depends on uid alone, so equals, hashCode and
 * hash-based sets treat records with the same uid as one member.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 活动成员的实体类
 * 
 */
public class ActivityMember implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 活动ID
	 */
	private String aid;
	/**
	 * 入组时间
	 */
	private String ctime;
	/**
	 * 活动相关的类型 “1创建人 2管理员 3其他成员 4关注的”
	 */
	private int relation;// 1创建人 2管理员 3其他成员 4关注的
	/**
	 * 成员的扩展属性,比如：距离
	 */
	private MemberExtInfo extInfo;
	/**
	 * 用户ID
	 */
	private String uid;
	/**
	 * 高频式：用户的详细资料
	 */
	private Uinfo uinfo;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public MemberExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(MemberExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Uinfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(Uinfo uinfo) {
		this.uinfo = uinfo;
	}

	public ActivityMember(String aid, String ctime, int relation,
			MemberExtInfo extInfo, String uid, Uinfo uinfo) {
		this.aid = aid;
		this.ctime = ctime;
		this.relation = relation;
		this.extInfo = extInfo;
		this.uid = uid;
		this.uinfo = uinfo;
	}

	/**
	 * Hashes only uid, which matches equals; a null uid hashes to 31, since 31 * 1 + 0 is 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((uid == null) ? 0 : uid.hashCode());
		return result;
	}

	/**
	 * Two members are equal when both uids are null or both are equal strings, whatever their aid,
	 * relation or uinfo. A subclass instance never equals a plain ActivityMember, because the
	 * classes must match exactly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ActivityMember other = (ActivityMember) obj;
		if (uid == null) {
			if (other.uid != null)
				return false;
		} else if (!uid.equals(other.uid))
			return false;
		return true;
	}

	public ActivityMember() {

	}

	@Override
	public String toString() {
		// super.toString() here is Object's, which adds the class name and identity hash code;
		// extInfo and uinfo print through their own toString.
		return "ActivityMember [aid=" + aid + ", ctime=" + ctime
				+ ", relation=" + relation + ", extInfo=" + extInfo + ", uid="
				+ uid + ", uinfo=" + uinfo + ", toString()=" + super.toString()
				+ "]";
	}

}
