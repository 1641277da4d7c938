package zaltavia.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the running app: its package name and version name. init must run first
 * (ZaltaViaEntrance does it).
 */
public final class AppHelper {
    private static AppHelper sInstance = null;
    private Context mContext = null;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        if (sInstance == null) {
            synchronized (AppHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * The application's package name, e.g. "tv.vellator.heiba".
     */
    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * The versionName of the installed package, or "" when the package manager cannot tell it.
     */
    public String getVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            if (info != null && info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
