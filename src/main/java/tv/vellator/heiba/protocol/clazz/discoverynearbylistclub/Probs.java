/*
 * Stores extra club properties nested in the club Data: an id, opening time and phone text, two
 * lists of uid strings and an int flag. toString prints every field, and each field is exposed
 * through a plain getter and setter.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

import java.io.Serializable;
import java.util.List;

public class Probs implements Serializable {

	private static final long serialVersionUID = 6643039640388460757L;

	private String oid;
	private String openTime;
	private String tel;

	/**
	 * Both uid lists stay null until they are set, so callers that iterate them need a null check.
	 */
	private List<String> mingxingUids;
	private List<String> baobeiUids;

	/**
	 * An int, so it reads 0 when the source never sets it.
	 */
	private int hideTianshi;

	@Override
	public String toString() {
		return "Probs [oid=" + oid + ", openTime=" + openTime + ", tel=" + tel + ", mingxingUids=" + mingxingUids
				+ ", baobeiUids="
				+ baobeiUids + ", hideTianshi=" + hideTianshi + "]";
	}

	public int getHideTianshi() {
		return hideTianshi;
	}

	public void setHideTianshi(int hideTianshi) {
		this.hideTianshi = hideTianshi;
	}

	public List<String> getMingxingUids() {
		return mingxingUids;
	}

	public void setMingxingUids(List<String> mingxingUids) {
		this.mingxingUids = mingxingUids;
	}

	public List<String> getBaobeiUids() {
		return baobeiUids;
	}

	public void setBaobeiUids(List<String> baobeiUids) {
		this.baobeiUids = baobeiUids;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
