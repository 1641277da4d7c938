package tv.vellator.heiba.network.msg;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tv.vellator.heiba.network.AbsMessage;
import tv.vellator.heiba.network.IMNWManager;

/**
 * One frame of the IM socket.
 * <p>
 * On the wire a frame is an ASCII header line and a UTF-8 JSON body:
 * <pre>mark*type*bodyLength[*route]\n{json}</pre>
 * bodyLength counts the body's bytes. Frames the app sends add a fourth field, the value of the
 * route parameter (the indexId or uid that send() is given the name of); IMNWSocketConnect reads
 * the first three fields only. For a received frame mark and type come from the header and
 * apiParams holds the body as an org.json JSONObject; IMNWManager hands it to the proxy of the
 * mark, method "parseType" + Type.
 */
public class H8SocketMessage extends AbsMessage {

	// 服务标识: master, account, chat, system
	public String mark;
	// 消息类型: login, beat, chat, connectN...
	public String type;
	// 路由参数名
	public String routeKey;

	public H8SocketMessage() {
		msgType = CONNECT_SOCKET;
	}

	/**
	 * A new outgoing frame for mark and type; send() fills and sends it.
	 */
	public static H8SocketMessage createSocketMessage(String mark, String type) {
		H8SocketMessage message = new H8SocketMessage();
		message.mark = mark;
		message.type = type;
		return message;
	}

	/**
	 * Sends params as the JSON body. routeKey names the parameter whose value routes the frame
	 * (e.g. "indexId" for login and heartbeat, "uid" for chat). When the socket is not connected
	 * the frame comes back at once as "fail" + Type to the proxy of its mark.
	 */
	public void send(HashMap<String, Object> params, String routeKey) {
		this.routeKey = routeKey;
		this.apiParams = params == null ? new HashMap<String, Object>() : params;
		excute();
	}

	@Override
	public void excute() {
		IMNWManager.getInstance().sendMessage(this);
	}

	/**
	 * The JSON body of this frame.
	 */
	@SuppressWarnings("unchecked")
	public String getBody() {
		if (apiParams instanceof JSONObject) {
			return apiParams.toString();
		}
		if (apiParams instanceof Map) {
			return new JSONObject((Map<String, Object>) apiParams).toString();
		}
		return "{}";
	}

	/**
	 * The route value sent in the header, or "" when there is none.
	 */
	@SuppressWarnings("unchecked")
	private String getRouteValue() {
		if (routeKey == null || !(apiParams instanceof Map)) {
			return "";
		}
		Object value = ((Map<String, Object>) apiParams).get(routeKey);
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * The bytes of this frame: header line, then body.
	 */
	public byte[] getSocketData() {
		try {
			byte[] body = getBody().getBytes("UTF-8");
			StringBuilder head = new StringBuilder();
			head.append(mark).append('*').append(type).append('*').append(body.length);
			String route = getRouteValue();
			if (route.length() > 0) {
				head.append('*').append(route.replace("*", "").replace("\n", ""));
			}
			head.append('\n');
			byte[] headBytes = head.toString().getBytes("UTF-8");
			byte[] data = new byte[headBytes.length + body.length];
			System.arraycopy(headBytes, 0, data, 0, headBytes.length);
			System.arraycopy(body, 0, data, headBytes.length, body.length);
			return data;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "H8SocketMessage [mark=" + mark + ", type=" + type + ", body=" + getBody() + "]";
	}
}
