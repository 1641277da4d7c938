package zaltavia.algorithm;

/**
 * Base64 helper of the library. The app only creates it once at start (ZaltaViaEntrance); it needs
 * no context.
 */
public final class Base64Helper {
    private static Base64Helper sInstance = null;

    private Base64Helper() {
    }

    public static Base64Helper getInstance() {
        if (sInstance == null) {
            synchronized (Base64Helper.class) {
                if (sInstance == null) {
                    sInstance = new Base64Helper();
                }
            }
        }
        return sInstance;
    }
}
