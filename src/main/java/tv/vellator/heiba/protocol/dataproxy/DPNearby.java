/*
 * Plain mutable record of one nearby entry: type, data id, distance.
 */
package tv.vellator.heiba.protocol.dataproxy;

public class DPNearby {
	public int type;
	public long dataId;
	public int distance;
}
