package zaltavia.device;

import zaltavia.algorithm.MD5Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts. getDeviceToken gives the token this device is known by at login: the MD5 of the
 * ANDROID_ID, or of a random UUID when the device has none. It is made once and kept in the
 * library's preferences, so it stays the same across runs.
 */
public final class DeviceHelper {
    private static final String SP_NAME = "adevlib_device";
    private static final String KEY_TOKEN = "device_token";
    /**
     * The ANDROID_ID that many devices of one old release share; it identifies nothing.
     */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static DeviceHelper sInstance = null;
    private Context mContext = null;
    private String mDeviceToken = null;

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        if (sInstance == null) {
            synchronized (DeviceHelper.class) {
                if (sInstance == null) {
                    sInstance = new DeviceHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 32 lowercase hex characters identifying this device.
     */
    public synchronized String getDeviceToken() {
        if (mDeviceToken != null) {
            return mDeviceToken;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String seed;
            if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
                seed = androidId;
            } else {
                seed = UUID.randomUUID().toString();
            }
            token = MD5Helper.getInstance().encrypt(seed);
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        mDeviceToken = token;
        return mDeviceToken;
    }
}
