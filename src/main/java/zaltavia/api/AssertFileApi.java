package zaltavia.api;

import android.content.Context;

/**
 * Access to the app's asset files. init keeps the application context the assets are read
 * through.
 */
public final class AssertFileApi {
    private static AssertFileApi sInstance = null;
    private Context mContext = null;

    private AssertFileApi() {
    }

    public static AssertFileApi getInstance() {
        if (sInstance == null) {
            synchronized (AssertFileApi.class) {
                if (sInstance == null) {
                    sInstance = new AssertFileApi();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context.getApplicationContext();
    }
}
