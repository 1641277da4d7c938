package tv.vellator.heiba.protocol.clazz.aaclaz.blacklist;

import java.io.Serializable;

/**
 * One blacklist entry. uid and bUid are typed as Number, so read them through longValue() or
 * intValue() rather than casting to a concrete class.
 */
public class Black implements Serializable{

	private static final long serialVersionUID = 1L;

	private Number uid;
	
	private Number bUid;
	
	private String ctime;

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Number getBUid() {
		return bUid;
	}

	public void setBUid(Number bUid) {
		this.bUid = bUid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
}
