/*
 * Describes one entry in a nearby-user list: address, numeric distance, display distance text,
 * time text, type and extra info, plus a Data that carries the uid. Equality and hashing both go
 * through data.uid, so two entries with the same uid count as one in sets or maps, whatever their
 * other fields hold.
 */
package tv.vellator.heiba.protocol.clazz.disciverynearbylist;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;

public class NearbyAbstractUser implements Serializable {
	private static final long serialVersionUID = 4503363096928210195L;

	private String address;
	private Data data;
	/**
	 * Defaults to zero, so an entry that is never given a distance returns 0 rather than null.
	 */
	private Number distance = 0;
	private String mtime;
	private String pdistance;
	private Number type;
	private More moreInfo;

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (obj instanceof NearbyAbstractUser) {
			NearbyAbstractUser other = (NearbyAbstractUser) obj;
			Data d = other.getData();
			// An entry with null data is never equal to any other entry.
			if (d != null && getData() != null) {
				// Number.equals also checks the type, so an Integer uid 5 and a Long uid 5 are not
				// equal. A null uid on the other entry gives false even when this entry's uid is
				// also null.
				if (d.getUid() != null && d.getUid().equals(getData().getUid())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public int hashCode() {

		// Entries without data or without a uid all hash to -1, and equal entries share a uid, so
		// they also share a hash.
		return data == null || data.getUid() == null ? -1 : data.getUid().hashCode();
	}

	public void setMoreInfo(More moreInfo) {
		this.moreInfo = moreInfo;
	}

	public More getMoreInfo() {
		return this.moreInfo;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getPdistance() {
		return pdistance;
	}

	public void setPdistance(String pdistance) {
		this.pdistance = pdistance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Number getDistance() {
		return distance;
	}

	public void setDistance(Number distance) {
		this.distance = distance;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public Number getType() {
		return type;
	}

	public void setType(Number type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "NearbyAbstractUser [address=" + address + ", data=" + data
				+ ", distance=" + distance + ", mtime=" + mtime + ", type="
				+ type + "]";
	}

}
