/*
 * Stand-in for the app's server (tv.vellator.heiba): DISCOVERY_NEARBYLIST, one path that several
 * areas answer.
 */
package heibastub;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * DISCOVERY_NEARBYLIST ({@code /discovery/nearbylist/}) lists what is near a point, by its
 * {@code type} parameter (people, groups, clubs...), and each kind belongs to its own area: an
 * area adds its type with {@link #type}, and the path is served once for all of them. A type no
 * area answers is refused with 10002.
 */
final class Nearby {

	private static final Map<Http, Map<Integer, Http.Handler>> TYPES = new WeakHashMap<Http, Map<Integer, Http.Handler>>();

	private Nearby() {
	}

	/** Answers DISCOVERY_NEARBYLIST requests of the given type with handler. */
	static synchronized void type(Http http, int type, Http.Handler handler) {
		Map<Integer, Http.Handler> types = TYPES.get(http);
		if (types == null) {
			final Map<Integer, Http.Handler> byType = new HashMap<Integer, Http.Handler>();
			types = byType;
			TYPES.put(http, byType);
			http.route("/discovery/nearbylist/", req -> {
				Http.Handler h;
				synchronized (Nearby.class) {
					h = byType.get((int) req.num("type", -1));
				}
				if (h == null) {
					throw new ApiError(ApiError.MISS_PARAM, "no nearby list of type " + req.get("type"));
				}
				return h.handle(req);
			});
		}
		if (types.put(type, handler) != null) {
			throw new IllegalStateException("nearby type registered twice: " + type);
		}
	}
}
