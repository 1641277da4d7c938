/*
 * Holds one shared context and offers shortcuts to resources, string shared preferences, screen
 * and keyboard handling, unit conversion and view inflation. Every method that uses mContext needs
 * init to have been called first, which ZaltaViaEntrance does with the Application. The preference
 * methods without a file name use SP_DEF_NAME, the same store that BaseAppcation uses for its time
 * offset.
 */
package zaltavia.acommon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用的方法
 */

public final class ACommonHelper {

    /**
     * Stays null until init, so calls made before it fail with a NullPointerException.
     */
    private Context mContext = null;

    private static ACommonHelper sInstance = null;

    public static final String SP_DEF_NAME = "adevlib_def_sp";

    private ACommonHelper() {
    }

    /**
     * Built lazily: the class lock is taken only while no instance exists yet.
     */
    public static ACommonHelper getInstance() {
        if (sInstance == null) {
            synchronized (ACommonHelper.class) {
                if (sInstance == null) {
                    sInstance = new ACommonHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 读取string xml 节点
     *
     * @param resId
     * @return
     */
    public String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * 读取color xml 节点
     *
     * @param resId
     * @return
     */
    public int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    /**
     * 从drawable目录下获取Bitmap
     *
     * @param resId
     * @return
     */
    public Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    /**
     * 将任意View转换为Bitmap的方法：
     *
     * @param v
     * @return
     */
    public Bitmap getBitmap(View v) {
        // Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Fill with white first
        canvas.drawColor(Color.WHITE);
        // The view is drawn over the white fill, so transparent areas come out white. A view that
        // has not been laid out has zero width or height, and createBitmap rejects that.
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * 插入值到Preferences中  (默认adevlib_def_sp)
     *
     * @param key
     * @param value
     */
    public void setValueInSharedPreference(String key, String value) {
        setValueInSharedPreference(SP_DEF_NAME, key, value);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is not used.
     */
    public void setValueInSharedPreference(String spname, String key, String value) {
        SharedPreferences prefx = mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefx.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 从Preferences中取值 (默认adevlib_def_sp)
     *
     * @param key
     * @return
     */
    public String getValueInSharedPreference(String key) {
        return getValueInSharedPreference(SP_DEF_NAME, key);
    }

    public String getValueInSharedPreference(String spname, String key) {
        // Returns null when the key has never been stored, which callers such as BaseAppcation
        // check for with TextUtils.isEmpty.
        String result = null;
        SharedPreferences prefs = mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        if (prefs != null) {
            result = prefs.getString(key, null);
        }
        return result;
    }

    /**
     * 获取SharedPreference，如果没有就得到default
     *
     * @param spname
     * @param key
     * @param defaultvalue
     * @return
     */
    public String getValueWithDefault(String spname, String key, String defaultvalue) {
        String result = null;
        SharedPreferences prefx = mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        if (prefx != null) {
            // The default is returned only when the key is absent; a stored empty string comes
            // back as it is.
            result = prefx.getString(key, defaultvalue);
        }
        return result;
    }

    /**
     * 获取屏幕参数
     *
     * @return
     */
    public int[] getWindowSize(Activity actxt) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = actxt.getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        // The array holds width first, then height, in pixels.
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideSoftKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // 延迟50ms执行
            final Timer delayHide = new Timer();
            delayHide.schedule(new TimerTask() {
                @Override
                public void run() {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Cancelling stops the timer's background thread once the single task has run.
                    delayHide.cancel();
                }
            }, 50);
        }
    }

    /**
     * 将dp值转换为px
     *
     * @param fDipValue
     * @return
     */
    public float dp2px(float fDipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // The 0.5 is a rounding bias for callers that cast to int. For example, 10 dp at density
        // 1.5 gives 15.5, which truncates to 15.
        return fDipValue * scale + 0.5f;
    }

    /**
     * 将sp值转换为px
     *
     * @param spValue
     * @return
     */
    public float sp2px(int spValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font size setting is included. For example, 14 sp at
        // 2.0 gives 28.5.
        return spValue * fontScale + 0.5f;
    }

    /**
     * 判断当前设备是否存在SD卡
     *
     * @return Boolean
     */
    public boolean isExitsSdcard() {
        // Only MEDIA_MOUNTED counts; read-only media reports false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得当前显示的Activity
     *
     * @return
     */
    public String getTopActivity() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the one in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

        if (runningTaskInfos != null) {
            return (runningTaskInfos.get(0).topActivity).getClassName();
        } else {
            return "";
        }
    }

    public View inflateView(int xmlResId) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with no parent, so the root's layout parameters from the XML are not applied
        // until the view is added somewhere.
        return inflater.inflate(xmlResId, null);
    }

    public View inflateView(int xmlResId, Activity activity) {
        // Uses the activity's inflater, so the activity's theme applies rather than the stored
        // context's.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(xmlResId, null);
    }

    /**
     * set view height
     * 
     * @param width     宽
     * @param propotion 宽高比例
     * @param v         要设置的view
     */
    public void setViewHeight(int width, double propotion, View v) {
       ViewGroup.LayoutParams lpl = v.getLayoutParams();
       // Height is width divided by the width-to-height ratio, truncated: 300 / 1.5 gives 200. A
       // ratio of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
       lpl.height = (int) (width / propotion);
       v.setLayoutParams(lpl);
    }

}
