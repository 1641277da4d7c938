package tv.vellator.heiba.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import tv.vellator.heiba.HeibaApplication;

/**
 * The UUID this install identifies the device by (login "uuid", upload file names). Made once,
 * from the ANDROID_ID when the device has a usable one, else at random, and kept in the
 * preferences file "device_id" so it stays the same across runs.
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";
	/** The ANDROID_ID that many devices of one old release share; it identifies nothing. */
	private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

	private static DeviceUuidFactory instance;

	private final UUID uuid;

	/**
	 * Built from the application context on first use.
	 */
	public static DeviceUuidFactory getInstance() {
		if (instance == null) {
			synchronized (DeviceUuidFactory.class) {
				if (instance == null) {
					instance = new DeviceUuidFactory(HeibaApplication.getInstance());
				}
			}
		}
		return instance;
	}

	private DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		UUID value = null;
		if (!TextUtils.isEmpty(id)) {
			try {
				value = UUID.fromString(id);
			} catch (IllegalArgumentException e) {
				value = null;
			}
		}
		if (value == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
				try {
					value = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
				} catch (UnsupportedEncodingException e) {
					value = UUID.randomUUID();
				}
			} else {
				value = UUID.randomUUID();
			}
			prefs.edit().putString(PREFS_DEVICE_ID, value.toString()).commit();
		}
		uuid = value;
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
