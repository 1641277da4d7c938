package zaltavia.api;

import android.content.Context;

/**
 * Placeholder helper of the library, initialised with the others at start; it keeps nothing.
 */
public final class DummyHelper {
    private static DummyHelper sInstance = null;

    private DummyHelper() {
    }

    public static DummyHelper getInstance() {
        if (sInstance == null) {
            synchronized (DummyHelper.class) {
                if (sInstance == null) {
                    sInstance = new DummyHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
    }
}
