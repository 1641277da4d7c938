/*
 * Process-wide holder for the nearby list. getInstance creates one instance on first call, and its
 * constructor starts an empty list that reset empties and setArrNearbyList replaces.
 */
package tv.vellator.heiba.protocol.dataproxy;

import java.util.ArrayList;

import tv.vellator.heiba.network.IMNWProxy;

public class DiscoveryDataProxy extends IMNWProxy {

	private static DiscoveryDataProxy mInstance = null;

	private DiscoveryDataProxy() {
		arrNearbyList = new ArrayList<DPNearby>();
	}

	public static DiscoveryDataProxy getInstance() {
		if (mInstance == null) {
			mInstance = new DiscoveryDataProxy();
		}

		return mInstance;
	}

	public ArrayList<DPNearby> arrNearbyList = null;

	public void reset() {
		this.arrNearbyList.clear();
	}

	/**
	 * Keeps the given reference, so a later reset clears the caller's list too.
	 */
	public void setArrNearbyList(ArrayList<DPNearby> arrNearbyList) {
		this.arrNearbyList = arrNearbyList;
	}

}
