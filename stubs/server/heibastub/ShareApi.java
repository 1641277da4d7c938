/*
 * Stand-in for the app's server (tv.vellator.heiba): the count of articles shared into chats.
 */
package heibastub;

import com.alibaba.fastjson.JSONObject;

/**
 * ARTICLE_SHARE: the app reports an article it shared into a chat; the article row of "articles"
 * (see ArticleApi) counts its shares in "share". The share itself travels over the IM socket.
 */
class ShareApi implements Area {

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// ARTICLE_SHARE: aid -> share (the new count)
		http.route("/article/share/", req -> {
			req.uid();
			JSONObject article = ArticleApi.article(store, req.needNum("aid"));
			article.put("share", article.getIntValue("share") + 1);
			return Views.out("share", article.getIntValue("share"));
		});
	}
}
