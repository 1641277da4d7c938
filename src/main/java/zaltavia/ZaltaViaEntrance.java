/*
 * Sets up the library's singletons and static helpers in one call, and is meant to run once with
 * the Application before any of them is used. Most helpers get the Application as their context.
 * AESHelper, Base64Helper and MD5Helper are only created through getInstance. The call order
 * matters in at least two places: ACommonHelper, which BaseAppcation's clock uses, comes second,
 * and AppHelper is initialised before ObjectPersistHelper because its package name is passed in.
 */
package zaltavia;

import zaltavia.acommon.ACommonHelper;
import zaltavia.algorithm.AESHelper;
import zaltavia.algorithm.Base64Helper;
import zaltavia.algorithm.MD5Helper;
import zaltavia.animation.AnimationHelper;
import zaltavia.api.AssertFileApi;
import zaltavia.api.DummyHelper;
import zaltavia.app.AppHelper;
import zaltavia.device.DeviceHelper;
import zaltavia.file.FileHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.log.Log;
import zaltavia.persist.ObjectPersistHelper;
import zaltavia.sharedpref.SPUtils;
import zaltavia.sound.SoundManager;
import zaltavia.sound.SoundPoolUtil;
import zaltavia.ui.ToastSingle;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * 初始化各静态程式
 *
 */
public class ZaltaViaEntrance {

    /**
     * Must run on a thread that may touch Android services, normally from Application.onCreate.
     */
    public static void initAdevlib(Application application) {
        // init Log
        Log.init(application);
        // init ACommonHelper
        ACommonHelper.getInstance().init(application);
        // init AESHelper
        AESHelper.getInstance();
        // init AnimationHelper
        AnimationHelper.getInstance().init(application);
        // init Base64Helper
        Base64Helper.getInstance();
        // init MD5Helper
        MD5Helper.getInstance();
        // init AssertFileApi
        AssertFileApi.getInstance().init(application);
        // init DummyHelper
        DummyHelper.getInstance().init(application);
        // init AppHelper
        AppHelper.getInstance().init(application);
        // init DeviceHelper
        DeviceHelper.getInstance().init(application);
        // init FileHelper
        FileHelper.getInstance().init(application);
        // init BitmapHelper
        BitmapHelper.getInstance().init(application);
        // init ObjectPersistHelper
        ObjectPersistHelper.getInstance().init(application, AppHelper.getInstance().getPackageName());
        // init SPUtils
        SPUtils.getInstance().init(application);
        // init Sound
        AudioManager mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The audio and vibrator system services are fetched here and handed to SoundPoolUtil
        // instead of being looked up there.
        Vibrator mVibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        SoundPoolUtil.getInstance().init(application, mAudioManager, mVibrator);
        // SoundManager.init takes no context, so it comes after SoundPoolUtil has been given its
        // services.
        SoundManager.getInstance().init();
        // init ToastSingle
        ToastSingle.getInstance().init(application);
    }
}
