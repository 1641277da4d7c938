/*
 * Wraps one nearby club's Data with an optional distance and type, and identifies entries by club
 * id for equality and hashing.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

public class NearbyAbstractClub {

	private Data data;
	private Integer distance;
	private Integer type;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (obj instanceof NearbyAbstractClub) {
			NearbyAbstractClub other = (NearbyAbstractClub) obj;
			Data d = other.getData();
			if (d != null && getData() != null) {
				// compare by value, consistent with hashCode
				if (String.valueOf(d.getClubId()).equals(String.valueOf(getData().getClubId()))) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public int hashCode() {

		// Entries with no data all hash to -1, while equals treats them as unequal. Ids hash by
		// their text, so 7 hashes as "7".
		return data == null ? -1 : String.valueOf(data.getClubId()).hashCode();
	}

	@Override
	public String toString() {
		return "NearbyAbstractClub [data=" + data + ", distance=" + distance + ", type=" + type + "]";
	}

}
