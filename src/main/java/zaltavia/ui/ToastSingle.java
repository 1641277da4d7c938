/*
 * Shows toasts through a lazily created shared instance, and only while the app's process is not
 * in the background. A single static toast is kept, so most show calls cancel the toast on screen
 * before creating the next one, while showAfter leaves it running. init must set the Context
 * first, since every call uses it.
 */
package zaltavia.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/**
 * make toast show at front
 */

public class ToastSingle {

    private static Toast sToast = null;
    private Context mContext = null;

    private ToastSingle() {
    }

    // single
    private static ToastSingle sInstance = null;

    public static ToastSingle getInstance() {

        if (sInstance == null) {
            // get synchronized lock
            synchronized (ToastSingle.class) {
                if (sInstance == null) {
                    sInstance = new ToastSingle();
                }

                // release lock
            }
        }

        return sInstance;

    }

    /**
     * Finds the process whose name equals the package name and reports whether its importance is
     * background; if no process matches it returns false, so toasts are still shown.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * show toast in short time
     *
     * @param info
     */
    public void show(String info) {

        if (!isBackground(mContext)) {
            if (null != sToast) {
                sToast.cancel();
            }

            // The new toast replaces the static reference so the next call can cancel it.
            sToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }


    /**
     * show toast in short time
     *
     * @param info
     */
    public void showAfter(String info) {
        if (!isBackground(mContext)) {
            // No cancel happens here, so a toast already on screen stays up and the new one is
            // shown after it.
            sToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * show full show support message in custom style
     *
     * @param info
     * @param duration
     * @param gravity
     */
    public void showFull(String info, int duration, int gravity) {

        if (!isBackground(mContext)) {

            if (null != sToast) {
                sToast.cancel();
            }

            sToast = Toast.makeText(mContext, info, duration);
            // Gravity is applied with zero x and y offsets.
            sToast.setGravity(gravity, 0, 0);
            sToast.show();
        }
    }

    /**
     * show full show support message in custom style
     *
     * @param strId
     * @param duration
     * @param gravity
     */
    public void showFull(int strId, int duration, int gravity) {

        String info = mContext.getString(strId);
        // An empty resource string is skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(info)) {
            showFull(info, duration, gravity);
        }

    }

    public void show(int strId) {

        // The current toast is cancelled before the string is resolved, so it disappears even when
        // the string is empty or the app is in the background.
        if (null != sToast) {
            sToast.cancel();
        }

        String info = mContext.getString(strId);
        if (!TextUtils.isEmpty(info)) {
            show(info);
        }

    }
}
