/*
 * Gives the app a clock corrected by a stored offset between server time and device time. The
 * offset lives in a field guarded by deltaLock and is saved in the default shared preferences
 * through ACommonHelper under DELTATIMEKEY, so it survives restarts. updateCurrentTimeMillis works
 * out the offset from a server date string, currentTimeMillis adds it to the device clock, and
 * clearDeltaBetweenServerAndClientTime resets it. ACommonHelper must be initialised before any of
 * these run, because they read and write preferences through it.
 */
package zaltavia;

import zaltavia.acommon.ACommonHelper;

import android.app.Application;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Appcation相关
 */
public class BaseAppcation extends Application {

	/**
	 * 在Application onCreate()时候应调用updateCurrentTimeMillis来更新DeltaBetweenServerAndClientTime，
	 * 来使currentTimeMillis()为正确的时间
	 */

	public static final String DELTATIMEKEY = "deltaBetweenServerAndClientTime";
	/**
	 * Set in onCreate, so getInstance returns null until the framework has created the
	 * Application.
	 */
	private static BaseAppcation baseAppcation;

	/**
	 * Zero means no offset is loaded yet, which makes currentTimeMillis try the stored value
	 * again.
	 */
	private Long deltaBetweenServerAndClientTime = 0L;

	private final Object deltaLock = new Object();

	@Override
	public void onCreate() {
		super.onCreate();
		baseAppcation = this;
	}

	public static BaseAppcation getInstance() {
		return baseAppcation;
	}

	/**
	 * 替代System.currentTimeMillis(),返回按服务器端与客户端时间差校正后的当前时间
	 */
	public long currentTimeMillis() {
		synchronized (deltaLock) {
			// A real offset of exactly zero also lands here, so the preference is read again on
			// every such call.
			if (deltaBetweenServerAndClientTime == 0) {
				String deltaBetweenServerAndClientTimeValue = ACommonHelper.getInstance().getValueInSharedPreference(
						DELTATIMEKEY);
				if (!TextUtils.isEmpty(deltaBetweenServerAndClientTimeValue)) {
					deltaBetweenServerAndClientTime = Long.valueOf(deltaBetweenServerAndClientTimeValue);
				}
			}
			return System.currentTimeMillis() + deltaBetweenServerAndClientTime;
		}
	}

	/**
	 * 更新服务器端与客户端的正确时间差
	 *
	 * @param serverTime 服务器接口返回的Date数据
	 */
	public void updateCurrentTimeMillis(String serverTime) {
		if (!TextUtils.isEmpty(serverTime)) {
			synchronized (deltaLock) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
				// The stored value is blanked first, so if parsing fails below the preference
				// stays empty.
				ACommonHelper.getInstance().setValueInSharedPreference(DELTATIMEKEY, "");
				// This sets the time zone for this parse only.
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				try {
					Date serverDateUAT = dateFormat.parse(serverTime);
					long temDeltaBetweenServerAndClientTime = serverDateUAT.getTime() - System.currentTimeMillis();
					// Small changes are ignored so that network delay does not keep moving the
					// clock: with a stored offset of 10000 ms and a new result of 10002 ms, the
					// difference is 2, so 10000 is kept; a new result of 14000 ms differs by 4000
					// and replaces it.
					if (Math.abs(temDeltaBetweenServerAndClientTime - deltaBetweenServerAndClientTime) > 3000) {
						deltaBetweenServerAndClientTime = temDeltaBetweenServerAndClientTime;
					}
					// Always writes back the offset in use, which may be the old one, so the value
					// blanked above is restored.
					ACommonHelper.getInstance().setValueInSharedPreference(DELTATIMEKEY,
							deltaBetweenServerAndClientTime + "");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void clearDeltaBetweenServerAndClientTime() {
		synchronized (deltaLock) {
			ACommonHelper.getInstance().setValueInSharedPreference(DELTATIMEKEY, "");
			deltaBetweenServerAndClientTime = 0L;
		}
	}
}
