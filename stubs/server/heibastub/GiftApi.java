/*
 * Stand-in for the app's server (tv.vellator.heiba): its gift paths.
 */
package heibastub;

import java.util.ArrayList;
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
			List<JSONObject> gifts = new ArrayList<JSONObject>(store.table("gifts").find(g -> g.getIntValue("status") != 0));
			JSONArray list = new JSONArray();
			for (JSONObject g : Views.page(gifts, req.num("start", 0), req.num("pageNum", 0))) {
				JSONObject item = new JSONObject();
				item.put("giftId", String.valueOf(g.getLongValue("giftId")));
				item.put("name", g.getString("name"));
				item.put("diamond", g.getIntValue("diamond"));
				item.put("gType", g.getIntValue("gType"));
				String icon = store.abs(g.getString("icon"));
				JSONObject iconUrl = new JSONObject();
				iconUrl.put("src", icon);
				iconUrl.put("thumb", icon);
				iconUrl.put("thumb2", icon);
				item.put("iconUrl", iconUrl);
				list.add(item);
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			return out;
		});
	}
}
