package tv.vellator.heiba.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Conversions between the AMap map types and the AMap search types.
 */
public class AMapUtil {

	/**
	 * The search-API point at the map position latLng; null gives null.
	 */
	public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
		if (latLng == null) {
			return null;
		}
		return new LatLonPoint(latLng.latitude, latLng.longitude);
	}
}
