/*
 * Base type for network requests. It carries connection-type codes, HTTP method names and
 * parameter key names, along with each request's parameters and type.
 */
package tv.vellator.heiba.network;

/**
 * 消息类,包括HTTP消息,Socket消息
 * 
 */
public abstract class AbsMessage {

	// 连接协议类型
	public static final int CONNECT_HTTPS = 0;
	public static final int CONNECT_HTTP = 1;
	public static final int CONNECT_SOCKET = 2;
	public static final int CONNECT_FILEUPLOAD = 3;
	public static final int CONNECT_HTTP_DEFAUT = 4;
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String HTTP_KEY_VERSION = "_version";
	public static final String HTTP_KEY_VERIFY = "_verify";
	// 当前API消息请求的参数
	public Object apiParams;
	// 消息类型
	public int msgType;

	/**
	 * Each subclass decides how its request is sent.
	 */
	public abstract void excute();

}
