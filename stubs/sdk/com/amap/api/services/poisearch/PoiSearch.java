/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Searches places by keyword and type, within a city ({@code GET /v3/place/text}) or around a
 * point ({@code GET /v3/place/around}) when a bound is set, on the stand-in server, and reports
 * the page to the listener on the main looper with code 0, or an empty page with a non-zero code
 * when the search fails.
 */
public class PoiSearch {

	/** Receives the outcome of a search. */
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int code);

		void onPoiItemDetailSearched(PoiItemDetail detail, int code);
	}

	/** What to search: keywords, a type code ("|" between several) and a city, page by page. */
	public static class Query {
		private final String query;
		private final String ctgr;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String query, String ctgr, String city) {
			this.query = query;
			this.ctgr = ctgr;
			this.city = city;
		}

		/** Places per page. */
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** The page wanted, the first being 0. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	/** A circle around a point, its radius in metres. */
	public static class SearchBound {
		private final LatLonPoint center;
		private final int radiusInMeters;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radiusInMeters = radiusInMeters;
		}
	}

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Starts the search; the listener hears of it on the main looper. */
	public void searchPOIAsyn() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("keywords", query.query == null ? "" : query.query);
		if (query.ctgr != null && query.ctgr.length() > 0) {
			params.put("types", query.ctgr);
		}
		params.put("offset", String.valueOf(query.pageSize));
		// The server counts pages from 1.
		params.put("page", String.valueOf(query.pageNum + 1));
		String path;
		if (bound != null) {
			path = "/v3/place/around";
			params.put("location", SearchServer.lngLat(bound.center));
			params.put("radius", String.valueOf(bound.radiusInMeters));
		} else {
			path = "/v3/place/text";
			params.put("city", query.city == null ? "" : query.city);
		}
		SearchServer.get(path, params, new SearchServer.Callback() {
			@Override
			public void onReply(JSONObject reply, int code) {
				ArrayList<PoiItem> items = new ArrayList<PoiItem>();
				if (reply != null) {
					JSONArray pois = reply.getJSONArray("pois");
					if (pois != null) {
						for (int i = 0; i < pois.size(); i++) {
							JSONObject poi = pois.getJSONObject(i);
							if (poi == null) {
								continue;
							}
							PoiItem item = new PoiItem(SearchServer.text(poi, "id"),
									SearchServer.point(SearchServer.text(poi, "location")),
									SearchServer.text(poi, "name"), SearchServer.text(poi, "address"));
							item.setTel(SearchServer.text(poi, "tel"));
							items.add(item);
						}
					}
				}
				if (listener != null) {
					listener.onPoiSearched(new PoiResult(items), code);
				}
			}
		});
	}
}
