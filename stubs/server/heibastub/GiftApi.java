/*
 * Stand-in for the app's server (tv.vellator.heiba): its gift paths.
 */
package heibastub;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * GIFT_LIST: the gifts one can send (aaclaz/giftlist/Gift: giftId, name, diamond price, gType,
 * iconUrl), from the seed's "gifts".
 */
class GiftApi implements Area {

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.route("/gift/list/", req -> {
			List<JSONObject> gifts = store.table("gifts").find(g -> g.getIntValue("status") != 0);
			return list(store, Views.page(gifts, req, 0), "giftId");
		});
	}

	/** Gift rows (of "gifts", or MasterApi's "masterGifts", whose id is idKey) as a list of Gift. */
	static JSONObject list(Store store, List<JSONObject> gifts, String idKey) {
		JSONArray list = new JSONArray();
		for (JSONObject g : gifts) {
			JSONObject item = new JSONObject();
			item.put("giftId", String.valueOf(g.getLongValue(idKey)));
			item.put("name", g.getString("name"));
			item.put("diamond", g.getIntValue("diamond"));
			item.put("gType", g.getIntValue("gType"));
			item.put("iconUrl", Views.img(store.abs(g.getString("icon"))));
			list.add(item);
		}
		return Views.out("list", list);
	}
}
