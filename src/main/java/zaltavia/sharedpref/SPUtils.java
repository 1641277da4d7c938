/*
 * Keeps one lazily created shared instance that reads and writes string values in private
 * SharedPreferences files, using a default file name when none is given. init must supply a
 * Context before any read or write, since every access goes through it.
 */
package zaltavia.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedpreference utils
 */

public class SPUtils {
    private static final String TAG = "Utils";
    public static final String SP_DEF_NAME = "adevlib_sp";
    public static final String SP_DEF_VALUE = "";
    private static SPUtils sInstance = null;
    private Context mContext = null;

    private SPUtils() {


    }

    // single
    public static SPUtils getInstance() {
        // The check runs twice, outside and inside the lock, so only the first callers pay for
        // synchronization and only one instance is created.
        if (sInstance == null) {
            // get synchronized lock
            synchronized (SPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SPUtils();
                }

                // release lock
            }
        }

        return sInstance;

    }

    public void init(Context context) {
        this.mContext = context;
    }


    public String getValueInSharedPreference(String key) {
        return getValueInSharedPreference(SP_DEF_NAME, key);
    }

    public String getValueInSharedPreference(String spname, String key) {
        // A missing key, or a null preferences object, yields the empty-string default.
        String result = SP_DEF_VALUE;

        SharedPreferences prefx = this.mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        if (null != prefx) {
            result = prefx.getString(key, SP_DEF_VALUE);
        }

        return result;
    }

    public String getValueWithDefault(String spname, String key, String defaultvalue) {
        // The caller's default applies only to a missing key; if no preferences object is
        // returned, the result is the empty string instead.
        String result = SP_DEF_VALUE;

        SharedPreferences prefx = this.mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        if (null != prefx) {
            result = prefx.getString(key, defaultvalue);
        }

        return result;
    }

    public void setValueInSharedPreference(String key, String value) {
        setValueInSharedPreference(SP_DEF_NAME, key, value);
    }

    public void setValueInSharedPreference(String spname, String key, String value) {
        SharedPreferences prefx = this.mContext.getSharedPreferences(spname,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefx.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success flag is discarded
        // here.
        editor.commit();
    }
}
