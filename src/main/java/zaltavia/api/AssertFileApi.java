package zaltavia.api;

import android.content.Context;

/**
 * Access to the app's asset files; initialised with the others at start, it keeps nothing (the
 * app reads its assets through its own context).
 */
public final class AssertFileApi {
    private static AssertFileApi sInstance = null;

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
    }
}
