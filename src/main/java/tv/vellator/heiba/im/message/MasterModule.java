/*
 * A ModuleBean with a subType string, an int diamonds count defaulting to 0, and three ids typed
 * as Number so any boxed numeric type can be stored; toString lists all five fields.
 */
package tv.vellator.heiba.im.message;

public class MasterModule extends ModuleBean{
	
	private static final long serialVersionUID = 1L;

	private String subType;
	
	private int diamonds;
	
	/**
	 * This mid is a Number, while Message.mid is a String, so the two are not interchangeable
	 * without conversion.
	 */
	private Number mid;
	
	private Number masterUid;
	
	private Number uid;

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public int getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public Number getMid() {
		return mid;
	}

	public void setMid(Number mid) {
		this.mid = mid;
	}

	public Number getMasterUid() {
		return masterUid;
	}

	public void setMasterUid(Number masterUid) {
		this.masterUid = masterUid;
	}

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "MasterModule [subType=" + subType + ", diamonds=" + diamonds
				+ ", mid=" + mid + ", masterUid=" + masterUid + ", uid=" + uid
				+ "]";
	}

}
