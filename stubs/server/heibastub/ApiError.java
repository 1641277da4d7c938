/*
 * Stand-in for the app's server (tv.vellator.heiba): an API call refused with one of the server's
 * error codes.
 */
package heibastub;

/**
 * Thrown by a handler to answer {@code {"error_code":code}}. The codes are the server's own, as the
 * app reads them (protocol/messageproxy/DError): 10002 a parameter missing, 10003 phone already
 * used, 10007 wrong user name or password, 10012 not logged in, 10016 a wrong verify, 10042 the
 * verify was replaced by a log-in on another device, 10061 a wrong SMS code, ...
 */
public class ApiError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public static final int MISS_PARAM = 10002;
	public static final int PHONE_EXIST = 10003;
	public static final int UNABLE_RESPONSE = 10004;
	public static final int NICK_TOO_LONG = 10005;
	public static final int BAD_PASSWORD = 10006;
	public static final int WRONG_ID_PWD = 10007;
	public static final int NO_PERMISSION = 10009;
	public static final int NO_TARGET_USER = 10011;
	public static final int NOT_LOGGED_IN = 10012;
	public static final int BAD_VERIFY = 10016;
	public static final int NO_GROUP = 10021;
	public static final int VERIFY_REPLACED = 10042;
	public static final int WRONG_MOBCODE = 10061;
	public static final int NO_PHOTO = 10103;
	public static final int NO_MOBCODE = 10136;
	public static final int NOT_GROUP_MEMBER = 10248;

	public final int code;

	public ApiError(int code) {
		super("error_code " + code);
		this.code = code;
	}

	public ApiError(int code, String why) {
		super("error_code " + code + ": " + why);
		this.code = code;
	}
}
