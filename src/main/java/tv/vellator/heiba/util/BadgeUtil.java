package tv.vellator.heiba.util;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shows the unread count as a badge on the launcher icon, in the way the device's launcher
 * understands: on Xiaomi through the notification being posted, on Sony and HTC through their
 * broadcasts, elsewhere (Samsung, LG and the launchers that copied them) through the
 * BADGE_COUNT_UPDATE broadcast. A count of 0 clears the badge.
 */
public class BadgeUtil {

	/** Launchers show at most two digits. */
	private static final int MAX_COUNT = 99;

	/**
	 * @param notification the notification about to be posted, which Xiaomi's launcher reads its
	 *            count from; may be null, then Xiaomi shows no change
	 */
	public static void setBadgeCount(Context context, Notification notification, int count) {
		if (context == null) {
			return;
		}
		if (count < 0) {
			count = 0;
		}
		if (count > MAX_COUNT) {
			count = MAX_COUNT;
		}
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
		try {
			if (manufacturer.contains("xiaomi")) {
				setXiaomiBadge(notification, count);
			} else if (manufacturer.contains("sony")) {
				setSonyBadge(context, count);
			} else if (manufacturer.contains("htc")) {
				setHtcBadge(context, count);
			} else {
				setDefaultBadge(context, count);
			}
		} catch (Exception e) {
			// A launcher without badge support ignores or rejects the request; nothing else to do.
			e.printStackTrace();
		}
	}

	private static void setXiaomiBadge(Notification notification, int count) throws Exception {
		if (notification == null) {
			return;
		}
		Field field = notification.getClass().getDeclaredField("extraNotification");
		Object extraNotification = field.get(notification);
		Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
		method.invoke(extraNotification, count);
	}

	private static void setSonyBadge(Context context, int count) {
		String launcherClass = getLauncherClassName(context);
		if (launcherClass == null) {
			return;
		}
		Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass);
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
		context.sendBroadcast(intent);
	}

	private static void setHtcBadge(Context context, int count) {
		String launcherClass = getLauncherClassName(context);
		if (launcherClass == null) {
			return;
		}
		Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
		intent.putExtra("com.htc.launcher.extra.COMPONENT",
				new ComponentName(context.getPackageName(), launcherClass).flattenToShortString());
		intent.putExtra("com.htc.launcher.extra.COUNT", count);
		context.sendBroadcast(intent);
	}

	private static void setDefaultBadge(Context context, int count) {
		String launcherClass = getLauncherClassName(context);
		if (launcherClass == null) {
			return;
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launcherClass);
		context.sendBroadcast(intent);
	}

	/**
	 * The class name of the app's launcher activity, or null when the app declares none.
	 */
	private static String getLauncherClassName(Context context) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null || launch.getComponent() == null) {
			return null;
		}
		return launch.getComponent().getClassName();
	}
}
