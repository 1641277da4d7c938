package zaltavia.sound;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * The library's sound and vibration helper. init hands it the application context and the audio
 * and vibrator services, fetched once at start by ZaltaViaEntrance. (The app's own message sound
 * with its per-chat settings is tv.vellator.heiba.util.SoundPoolUtil.)
 */
public final class SoundPoolUtil {
    private static SoundPoolUtil sInstance = null;

    private Context mContext = null;
    private AudioManager mAudioManager = null;
    private Vibrator mVibrator = null;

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
        this.mContext = context;
        this.mAudioManager = audioManager;
        this.mVibrator = vibrator;
    }
}
