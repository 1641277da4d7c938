package utils;

import android.os.Build;

/**
 * Release checks for the UI library module (com.calnotor).
 */
public class SDKUtils {

    /** Android 3.0, API 11: views can have layer types. */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
