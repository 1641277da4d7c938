package zaltavia.sound;

/**
 * The library's sound manager, initialised at start by ZaltaViaEntrance; it needs no context.
 */
public final class SoundManager {
    private static SoundManager sInstance = null;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        if (sInstance == null) {
            synchronized (SoundManager.class) {
                if (sInstance == null) {
                    sInstance = new SoundManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
    }
}
