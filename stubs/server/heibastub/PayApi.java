/*
 * Stand-in for the app's server (tv.vellator.heiba): its pay-order paths (a billing stand-in:
 * no order paid through a provider is ever confirmed).
 */
package heibastub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * ACCOUNT_PAY_CHANNEL_LIST (the providers: 18 WeChat Pay, 16 Alipay), ACCOUNT_PAY_CREATE_ORDER
 * (pType, productId, channelId, appId, amount in fen -> data {orderId, out_trade_no, wxExtInfo
 * {prepay_id, ...}, status 0}) and ACCOUNT_PAY_FINISH_ORDER (orderId -> data {orderId, status}).
 * Orders are rows of "payOrders" (uid, pType, productId, channelId, amount, status 0 unpaid / 1 paid
 * / 2 failed, out_trade_no, ctime). Only the provider could confirm a payment, and no provider
 * answers this stand-in: an order paid through WeChat Pay or Alipay stays unpaid (finish answers
 * status 0).
 * <p>
 * Other buying areas extend this class: {@link #amount} prices the products of their order types
 * (here the only priced type is "2", a balance top-up of the amount asked); a subclass registered
 * in {@link Areas} instead of this one serves the same three paths with its own products.
 */
class PayApi implements Area {

	/** WeChat Pay and Alipay, as ChannelList rows. */
	static final int WECHAT = 18;
	static final int ALIPAY = 16;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// ACCOUNT_PAY_CHANNEL_LIST -> list [{id, name}]
		http.route("/account/pay/channel-list/", req -> {
			req.uid();
			JSONArray list = new JSONArray();
			list.add(channel(WECHAT, "微信支付"));
			list.add(channel(ALIPAY, "支付宝"));
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("_cost", 0);
			return out;
		});

		// ACCOUNT_PAY_CREATE_ORDER: pType, productId, channelId, appId, amount -> data
		http.route("/account/pay/create-order", req -> {
			long uid = req.uid();
			int channelId = (int) req.num("channelId", 0);
			if (channelId != WECHAT && channelId != ALIPAY) {
				throw new ApiError(ApiError.MISS_PARAM, "channelId " + req.get("channelId"));
			}
			String pType = req.need("pType");
			String productId = req.get("productId", "");
			long amount = amount(store, req, pType, productId);
			if (amount <= 0) {
				throw new ApiError(ApiError.MISS_PARAM, "no price for " + pType + "/" + productId);
			}
			JSONObject o = new JSONObject();
			o.put("uid", uid);
			o.put("pType", pType);
			o.put("productId", productId);
			o.put("channelId", channelId);
			o.put("amount", amount);
			o.put("status", 0);
			o.put("ctime", Store.now());
			store.table("payOrders").put(o);
			long id = o.getLongValue("id");
			o.put("out_trade_no", "HB" + (100000000L + id));
			JSONObject data = orderData(o);
			if (channelId == WECHAT) {
				JSONObject wx = new JSONObject();
				wx.put("prepay_id", "wx" + o.getString("out_trade_no"));
				wx.put("appid", req.get("appId", ""));
				wx.put("trade_type", "APP");
				data.put("wxExtInfo", wx);
			}
			return Views.out("data", data);
		});

		// ACCOUNT_PAY_FINISH_ORDER: orderId -> data {orderId, status}
		http.route("/account/pay/finish-order", req -> {
			long uid = req.uid();
			JSONObject o = store.table("payOrders").get(req.needNum("orderId"));
			if (o == null || o.getLongValue("uid") != uid) {
				throw new ApiError(10189, "no order " + req.get("orderId"));
			}
			// no provider confirms a payment to this stand-in: the order stays as it is (unpaid)
			return Views.out("data", orderData(o));
		});
	}

	/**
	 * The price in fen of an order of pType for productId: here a balance top-up ("2") of the
	 * amount asked; 0 for anything not sold.
	 */
	protected long amount(Store store, Req req, String pType, String productId) {
		return "2".equals(pType) ? req.num("amount", 0) : 0;
	}

	private static JSONObject channel(int id, String name) {
		JSONObject c = new JSONObject();
		c.put("id", id);
		c.put("name", name);
		return c;
	}

	private static JSONObject orderData(JSONObject o) {
		JSONObject data = new JSONObject();
		data.put("orderId", String.valueOf(o.getLongValue("id")));
		data.put("out_trade_no", o.getString("out_trade_no"));
		data.put("status", o.getIntValue("status"));
		return data;
	}
}
