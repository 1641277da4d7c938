/*
 * Holds the chat constants for send type, send status and sender flag, plus the media cache
 * folders that the rest of the IM code reads as shared static state. initCache must run with a
 * Context first, and until then the folder fields keep their short relative defaults.
 * getDiskCacheDir resolves each folder, preferring the external cache and falling back to the
 * internal one.
 */
package tv.vellator.heiba.im;

import zaltavia.sdk.SDKHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class IMConstance {
    public static final int TYPE_SEND_SINGLE = 1;
    public static final int TYPE_SEND_GROUP = 2;

    public static final int STATUE_SEND_ING = 1;
    public static final int STATUE_SUECCES = 0;
    public static final int STATUE_FAIL = 2;

    public static final int IS_ME_NO = 0;
    public static final int IS_ME_YES = 1;

    public final static String APP_ID = "001";
    public static final String STAFF_APP_ID = "002";
    public static final String CUSTOMER_APPID = "001";

    public static final int MIN_RECORD_TIME = 1 * 1000;
    public static final String ROLE_USER = "user";
    public static final String ROLE_EMPLOYER = "employer";
    public static final String ROLE = "user";

    /**
     * initCache overwrites these with absolute paths, so read them only after it has run.
     */
    public static String FILE_FOLDER = "";
    public static String VOICE_FOLDER = "/voice";
    public static String IMG_FOLDER = "/img";
    public static String VIDEO_FOLDER = "/video";


    public static void initCache(Context context) {
        FILE_FOLDER = getDiskCacheDir(context, "file").getAbsolutePath();
        VOICE_FOLDER = getDiskCacheDir(context, "voice").getAbsolutePath();
        VIDEO_FOLDER = getDiskCacheDir(context, "video").getAbsolutePath();
        IMG_FOLDER = getDiskCacheDir(context, "img").getAbsolutePath();
        FileUtils.creatDir(FILE_FOLDER);
        FileUtils.creatDir(VOICE_FOLDER);
        FileUtils.creatDir(IMG_FOLDER);
        FileUtils.creatDir(VIDEO_FOLDER);
    }


    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheFile = getExternalCacheDir(context);
        // When no external cache directory is returned, the path of the app's internal cache is
        // used instead.
        final String cachePath = cacheFile != null ? cacheFile.getAbsolutePath() :
                context.getCacheDir().getPath();

        // With an external cache of "/x/cache" and uniqueName "voice", the result is
        // "/x/cache/voice". The directory is not created here.
        return new File(cachePath + File.separator + uniqueName);
    }

    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        if (SDKHelper.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        // When the SDKHelper check is false, storage is reported as removable.
        return true;
    }

    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {
        if (SDKHelper.hasFroyo()) {
            return context.getExternalCacheDir();
        }
        // This fallback builds the external cache path by hand from the package name.
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    public static String getImgName(String paths) {

        // The result keeps the slash, so "a/b/c.jpg" gives "/c.jpg". A path with no slash gives
        // index -1, and substring then throws.
        int lastIndexOf = paths.lastIndexOf("/");
        return paths.substring(lastIndexOf, paths.length());

    }

    public static final int M_ACTIVITY_REQ_CODE_TAKE_PHOTO = 0x1001;
    public static final int M_ACTIVITY_REQ_CODE_OPEN_ALBUM = 0x1002;
    public static final String IS_STORE_CHAT = "is_store_chat";
}
