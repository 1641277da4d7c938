/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.SearchServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the address of a point ({@code GET /v3/geocode/regeo} on the stand-in server) and reports
 * it to the listener on the main looper, with code 0, or a null result and a non-zero code when
 * the search fails.
 */
public class GeocodeSearch {

	/** Coordinates of the AMap kind, as the map and the location client give them. */
	public static final String AMAP = "amap";

	/** Receives the outcome of a search. */
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int code);

		void onGeocodeSearched(GeocodeResult result, int code);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Starts a point-to-address search; the listener hears of it on the main looper. */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("location", SearchServer.lngLat(query.point));
		params.put("radius", String.valueOf(Math.round(query.radius)));
		SearchServer.get("/v3/geocode/regeo", params, new SearchServer.Callback() {
			@Override
			public void onReply(JSONObject reply, int code) {
				RegeocodeResult result = null;
				if (reply != null) {
					RegeocodeAddress address = null;
					JSONObject regeocode = reply.getJSONObject("regeocode");
					if (regeocode != null) {
						JSONObject component = regeocode.getJSONObject("addressComponent");
						address = new RegeocodeAddress(SearchServer.text(regeocode, "formatted_address"),
								SearchServer.text(component, "building"),
								SearchServer.text(component, "neighborhood"));
					}
					result = new RegeocodeResult(address);
				}
				if (listener != null) {
					listener.onRegeocodeSearched(result, code);
				}
			}
		});
	}
}
