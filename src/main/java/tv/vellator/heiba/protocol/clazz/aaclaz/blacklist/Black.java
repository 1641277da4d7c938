package tv.vellator.heiba.protocol.clazz.aaclaz.blacklist;

import java.io.Serializable;

/**
 * One blacklist entry. uid is typed as Number, so read it through longValue() or intValue()
 * rather than casting to a concrete class; bUid is an Integer.
 */
public class Black implements Serializable{

	private static final long serialVersionUID = 1L;

	private Number uid;
	
	private Integer bUid;
	
	private String ctime;

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Integer getBUid() {
		return bUid;
	}

	public void setBUid(Integer bUid) {
		this.bUid = bUid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
}
