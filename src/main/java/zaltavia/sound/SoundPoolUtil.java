package zaltavia.sound;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * The library's sound and vibration helper, initialised at start by ZaltaViaEntrance with the
 * audio and vibrator services; nothing in the app plays through it, so it keeps nothing. (The
 * app's own message sound with its per-chat settings is tv.vellator.heiba.util.SoundPoolUtil.)
 */
public final class SoundPoolUtil {
    private static SoundPoolUtil sInstance = null;

    private SoundPoolUtil() {
    }

    public static SoundPoolUtil getInstance() {
        if (sInstance == null) {
            synchronized (SoundPoolUtil.class) {
                if (sInstance == null) {
                    sInstance = new SoundPoolUtil();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, AudioManager audioManager, Vibrator vibrator) {
    }
}
