package zaltavia.algorithm;

/**
 * AES helper of the library. The app only creates it once at start (ZaltaViaEntrance); it needs no
 * context.
 */
public final class AESHelper {
    private static AESHelper sInstance = null;

    private AESHelper() {
    }

    public static AESHelper getInstance() {
        if (sInstance == null) {
            synchronized (AESHelper.class) {
                if (sInstance == null) {
                    sInstance = new AESHelper();
                }
            }
        }
        return sInstance;
    }
}
