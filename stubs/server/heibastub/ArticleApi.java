/*
 * Stand-in for the app's server (tv.vellator.heiba): its article paths and the web pages the app
 * opens in its web screen (articles, lucky draw, ranking, ledgers, training shares).
 */
package heibastub;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Articles are the seed's "articles" {aid, title, summary, author, adminUid, status, content,
 * tags [tid], property (1 one picture, 2 several), imagePid, click, zan, share, ctime}; the
 * column tags shown above them are the seed setting "piazza".articleShowTags [{tid, name}].
 * Comments on an article are rows of "comments" (as {@link CommentApi} keeps them) with objType
 * 12 and objId the aid; its shares are counted in "share" by ARTICLE_SHARE ({@link ShareApi}).
 * <p>
 * The pages are plain HTML built from what is stored. An article page ({@code /h5/article/view/
 * ?aid=}) shows the article and its comments, and talks to the app through its JavaScript bridge
 * {@code HeibaApp.send(json)} (actions HeibaApp/comment/post/, HeibaApp/comment/list/,
 * HeibaApp/article/share/, HeibaApp/article/imageList/); {@code getCommentList()} reloads the
 * comments. Paths under {@code /h5/} that no area serves exactly fall to this area; an unknown
 * one answers 404.
 */
class ArticleApi implements Area {

	/** objType of a comment on an article (CommentNode.APP_OBJTYPE_ARTICLE). */
	static final int ARTICLE = 12;
	/** Longest comment on an article. */
	static final int MAX_COMMENT = 500;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// SETTINGS_GETPIAZZASETTINGS -> data.articleShowTags
		http.route("/settings/getpiazzasettings/", req -> {
			JSONObject piazza = store.settings.getJSONObject("piazza");
			JSONObject data = new JSONObject();
			data.put("articleShowTags", piazza == null ? new JSONArray() : piazza.getJSONArray("articleShowTags"));
			return Views.out("data", data);
		});

		// ARTICLE_LIST: tagId, start, pageNum -> data {list, params}
		http.route("/article/list/", req -> {
			long tagId = req.num("tagId", 0);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject a : store.table("articles").find(a -> a.getIntValue("status") == 1
					&& (tagId <= 0 || (a.getJSONArray("tags") != null && a.getJSONArray("tags").contains((int) tagId))))) {
				rows.add(0, a);
			}
			JSONArray list = new JSONArray();
			for (JSONObject a : Views.page(rows, req, 0)) {
				list.add(info(store, a, false));
			}
			JSONObject params = new JSONObject();
			params.put("tagId", tagId);
			params.put("start", req.num("start", 0));
			params.put("pageNum", req.num("pageNum", 0));
			params.put("top", 0);
			params.put("orderType", 0);
			JSONObject data = new JSONObject();
			data.put("list", list);
			data.put("params", params);
			return Views.out("data", data);
		});

		// ARTICLE_CLICK: aid -> data (the article, its text too); counts a reading
		http.route("/article/click/", req -> {
			JSONObject a = article(store, req.needNum("aid"));
			a.put("click", a.getIntValue("click") + 1);
			return Views.out("data", info(store, a, true));
		});

		// ARTICLE_COMMENT: aid, content -> cid
		http.route("/article/comment/", req -> {
			long me = req.uid();
			JSONObject a = article(store, req.needNum("aid"));
			String content = req.need("content");
			if (content.length() > MAX_COMMENT) {
				throw new ApiError(ApiError.MISS_PARAM, "comment too long");
			}
			JSONObject row = CommentApi.add(store, ARTICLE, String.valueOf(a.getLongValue("aid")), me, 0, 0, 0, content,
					0, 0);
			a.put("comment", comments(store, a.getLongValue("aid")).size());
			return Views.out("cid", row.getLongValue("cid"));
		});

		// COMMENT_ARTICLELIST: objId (aid), start, pageNum -> list (newest first), total, userInfos
		http.route("/comment/articlelist/", req -> {
			JSONObject a = article(store, req.needNum("objId"));
			return CommentApi.page(store, comments(store, a.getLongValue("aid")), req);
		});

		// the web pages
		http.prefix("/h5/", req -> page(store, req));
	}

	// ================= articles

	static JSONObject article(Store store, long aid) {
		JSONObject a = store.table("articles").get(aid);
		if (a == null || a.getIntValue("status") != 1) {
			throw new ApiError(ApiError.MISS_PARAM, "no article " + aid);
		}
		return a;
	}

	/** The shown comments of an article, newest first. */
	static List<JSONObject> comments(Store store, long aid) {
		String objId = String.valueOf(aid);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : store.table("comments").find(c -> c.getIntValue("objType") == ARTICLE
				&& objId.equals(c.getString("objId")) && c.getIntValue("del") == 0)) {
			rows.add(0, c);
		}
		return rows;
	}

	/** An article as ArticleInfo reads it; withText adds its content. */
	static JSONObject info(Store store, JSONObject a, boolean withText) {
		JSONObject v = new JSONObject();
		long aid = a.getLongValue("aid");
		for (String k : new String[] { "aid", "title", "summary", "author", "adminUid", "editUid", "status", "ctime",
				"tags", "reward", "rewardDiamonds", "top", "top147", "Original" }) {
			if (a.containsKey(k)) {
				v.put(k, a.get(k));
			}
		}
		v.put("mtime", a.getString("mtime") == null ? a.getString("ctime") : a.getString("mtime"));
		v.put("property", a.getIntValue("property") <= 0 ? 1 : a.getIntValue("property"));
		v.put("click", a.getIntValue("click"));
		v.put("zan", a.getIntValue("zan"));
		v.put("comment", comments(store, aid).size());
		JSONObject image = Views.img(store, a.getLongValue("imagePid"));
		if (image.isEmpty()) {
			image = Views.img(store.abs("/static/article-" + aid + ".png?w=320&h=200"));
		}
		v.put("image", image);
		JSONArray thumbPids = new JSONArray();
		if (a.getLongValue("imagePid") > 0) {
			thumbPids.add(a.getLongValue("imagePid"));
		}
		v.put("thumbPids", thumbPids);
		JSONArray imageAry = new JSONArray();
		imageAry.add(image.getString("src"));
		v.put("imageAry", imageAry);
		JSONObject tagNames = new JSONObject();
		JSONObject piazza = store.settings.getJSONObject("piazza");
		if (piazza != null && a.getJSONArray("tags") != null) {
			for (Object t : piazza.getJSONArray("articleShowTags")) {
				JSONObject tag = (JSONObject) t;
				if (a.getJSONArray("tags").contains(tag.getIntValue("tid"))) {
					tagNames.put(tag.getString("tid"), tag.getString("name"));
				}
			}
		}
		v.put("tagNames", tagNames);
		v.put("href", store.abs("/h5/article/view/?aid=" + aid));
		if (withText) {
			v.put("content", a.getString("content"));
		}
		return v;
	}

	// ================= pages

	private static Object page(Store store, Req req) {
		String path = req.path.endsWith("/") ? req.path : req.path + "/";
		long me = req.uidOrZero();
		switch (path) {
		case "/h5/article/view/":
			return articlePage(store, req);
		case "/h5/prize/index/":
			return prizePage(store, me);
		case "/h5/prize/list/":
			return prizeListPage(store, me);
		case "/h5/piazza/list/":
			return piazzaPage(store);
		case "/h5/order/diamond_list/":
			return diamondPage(store, me);
		case "/h5/teaching/train/":
			return coursePage(store, req);
		case "/h5/teaching/rating/":
		case "/h5/teaching/user-train/":
			return userTrainingPage(store, req, path);
		default:
			return Reply.html(404, StartApi.page("页面不存在", "<p>没有这个页面：" + Reply.esc(req.path) + "</p>"));
		}
	}

	private static Reply articlePage(Store store, Req req) {
		JSONObject a = store.table("articles").get(req.num("aid", 0));
		if (a == null || a.getIntValue("status") != 1) {
			return Reply.html(404, StartApi.page("资讯不存在", "<p>这篇资讯不存在或已下线。</p>"));
		}
		long aid = a.getLongValue("aid");
		JSONObject info = info(store, a, true);
		StringBuilder b = new StringBuilder();
		b.append(StartApi.BRIDGE);
		b.append("<p class=\"author\">").append(Reply.esc(a.getString("author"))).append(" · ")
				.append(Reply.esc(a.getString("ctime"))).append(" · 阅读 ").append(a.getIntValue("click"))
				.append("</p>\n");
		b.append("<img src=\"").append(Reply.esc(info.getJSONObject("image").getString("src")))
				.append("\" onclick=\"heiba('HeibaApp/article/imageList/', {imgList: ['")
				.append(Reply.esc(info.getJSONObject("image").getString("src"))).append("'], index: 0})\">\n");
		for (String para : a.getString("content").split("\n")) {
			b.append("<p>").append(Reply.esc(para)).append("</p>\n");
		}
		String aidArg = "{aid: '" + aid + "', property: " + info.getIntValue("property") + "}";
		b.append("<p><button id=\"share\" onclick=\"heiba('HeibaApp/article/share/', ").append(aidArg)
				.append(")\">分享</button> <button id=\"comment\" onclick=\"heiba('HeibaApp/comment/post/', {aid: '")
				.append(aid).append("'})\">写评论</button></p>\n");
		List<JSONObject> comments = comments(store, aid);
		b.append("<h2>评论（<span id=\"comment-total\">").append(comments.size()).append("</span>）</h2>\n");
		b.append("<ul id=\"comments\">\n");
		for (JSONObject c : comments) {
			JSONObject u = store.table("users").get(c.getLongValue("suid"));
			String nick = u == null ? "" : u.getString("nick");
			b.append("<li onclick=\"heiba('HeibaApp/comment/post/', {aid: '").append(aid).append("', rnick: '")
					.append(Reply.esc(nick)).append("'})\"><a onclick=\"heiba('HeibaApp/view/user/', {uid: ")
					.append(c.getLongValue("suid")).append("})\">").append(Reply.esc(nick)).append("</a>：")
					.append(Reply.esc(c.getString("content"))).append("</li>\n");
		}
		b.append("</ul>\n<p><a id=\"all-comments\" onclick=\"heiba('HeibaApp/comment/list/', {aid: '").append(aid)
				.append("'})\">查看全部评论</a></p>\n");
		b.append("<script>\nfunction getCommentList() { location.reload(); }\n</script>\n");
		return Reply.html(StartApi.page(a.getString("title"), b.toString()));
	}

	private static Reply prizePage(Store store, long me) {
		StringBuilder b = new StringBuilder(StartApi.BRIDGE);
		JSONObject user = me > 0 ? store.table("users").get(me) : null;
		b.append("<p>我的钻石：<span id=\"diamond\">").append(user == null ? 0 : user.getLongValue("diamond"))
				.append("</span></p>\n");
		b.append("<p>每日签到可得钻石，钻石可在钻石商城兑换礼品。</p>\n");
		b.append("<p><button onclick=\"heiba('HeibaApp/prize/goDiamonds/', {})\">去钻石商城</button></p>\n");
		b.append("<script>\nvar drawing = false;\nfunction isOutPage() { return drawing ? '0' : '1'; }\n</script>\n");
		return Reply.html(StartApi.page("幸运抽奖", b.toString()));
	}

	private static Reply prizeListPage(Store store, long me) {
		StringBuilder b = new StringBuilder(StartApi.BRIDGE).append("<ul>\n");
		List<JSONObject> prizes = store.table("prizes").find(p -> p.getLongValue("uid") == me);
		for (JSONObject p : prizes) {
			b.append("<li>").append(Reply.esc(p.getString("name"))).append(" · ").append(Reply.esc(p.getString("ctime")));
			if (p.getLongValue("addressId") <= 0) {
				b.append(" <button onclick=\"heiba('HeibaApp/user/goAddress/', {sendId: '").append(p.getLongValue("id"))
						.append("'})\">填写收货地址</button>");
			}
			b.append("</li>\n");
		}
		if (prizes.isEmpty()) {
			b.append("<li>还没有获奖记录</li>\n");
		}
		return Reply.html(StartApi.page("获奖记录", b.append("</ul>\n").toString()));
	}

	/** 星光大道: users by their test score, best first. */
	private static Reply piazzaPage(Store store) {
		List<JSONObject> rated = new ArrayList<JSONObject>(store.table("users").find(u -> u.getJSONObject("testLevel") != null));
		rated.sort((x, y) -> Integer.compare(y.getJSONObject("testLevel").getIntValue("score"),
				x.getJSONObject("testLevel").getIntValue("score")));
		StringBuilder b = new StringBuilder(StartApi.BRIDGE).append("<ol>\n");
		for (JSONObject u : rated) {
			JSONObject t = u.getJSONObject("testLevel");
			b.append("<li><a onclick=\"heiba('HeibaApp/view/user/', {uid: ").append(u.getLongValue("uid")).append("})\">")
					.append(Reply.esc(u.getString("nick"))).append("</a> ").append(Reply.esc(t.getString("levelName")))
					.append("级 ").append(t.getIntValue("score")).append("分</li>\n");
		}
		if (rated.isEmpty()) {
			b.append("<li>还没有人完成球技测评</li>\n");
		}
		return Reply.html(StartApi.page("星光大道", b.append("</ol>\n").toString()));
	}

	/** 钻石明细: the diamonds the user has and the sign-in rewards that gave some. */
	private static Reply diamondPage(Store store, long me) {
		JSONObject user = me > 0 ? store.table("users").get(me) : null;
		StringBuilder b = new StringBuilder();
		b.append("<p>当前钻石：<span id=\"diamond\">").append(user == null ? 0 : user.getLongValue("diamond"))
				.append("</span></p>\n<ul>\n");
		for (JSONObject s : store.table("signs").find(s -> s.getLongValue("uid") == me)) {
			b.append("<li>").append(Reply.esc(s.getString("day"))).append(" 每日签到 +").append(s.getIntValue("reward"))
					.append("</li>\n");
		}
		return Reply.html(StartApi.page("钻石明细", b.append("</ul>\n").toString()));
	}

	private static Reply coursePage(Store store, Req req) {
		JSONObject q = store.table("courses").get(req.num("qid", 0));
		if (q == null) {
			return Reply.html(404, StartApi.page("课程不存在", "<p>这个课程不存在。</p>"));
		}
		StringBuilder b = new StringBuilder();
		b.append("<p>").append(Reply.esc(q.getString("desc"))).append("</p>\n");
		b.append("<p>等级 ").append(TrainApi.levelName(q.getIntValue("level"))).append(" · 每组击打 ")
				.append(q.getIntValue("groupNum")).append(" 次，成功 ").append(q.getIntValue("successScore"))
				.append(" 次为达标</p>\n");
		return Reply.html(StartApi.page(q.getString("title"), b.toString()));
	}

	private static Reply userTrainingPage(Store store, Req req, String path) {
		long uid = req.num("targetUid", req.num("uid", 0));
		JSONObject user = store.table("users").get(uid);
		if (user == null) {
			return Reply.html(404, StartApi.page("用户不存在", "<p>这个用户不存在。</p>"));
		}
		StringBuilder b = new StringBuilder();
		if (path.equals("/h5/teaching/rating/")) {
			JSONObject t = user.getJSONObject("testLevel");
			b.append("<p>").append(Reply.esc(user.getString("nick")));
			b.append(t == null ? " 还没有完成球技测评" : " 的球技测评：" + t.getIntValue("score") + "分，" + t.getString("levelName") + "级");
			b.append("</p>\n");
			return Reply.html(StartApi.page("球技测评", b.toString()));
		}
		b.append("<ul>\n");
		for (JSONObject t : store.table("usertrains").find(t -> t.getLongValue("uid") == uid && t.getIntValue("status") >= 0)) {
			JSONObject q = store.table("courses").get(t.getLongValue("qid"));
			b.append("<li>").append(Reply.esc(q == null ? "" : q.getString("title"))).append("：已训练 ")
					.append(t.getJSONArray("groups").size()).append(" 组</li>\n");
		}
		return Reply.html(StartApi.page(user.getString("nick") + "的训练记录", b.append("</ul>\n").toString()));
	}
}
