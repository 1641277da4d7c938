/*
 * Keeps, in one process-wide instance, the API names each ApiCallBack has registered and not yet
 * unregistered. Each callback maps to a list of names. Registering appends a name, unregistering
 * removes one occurrence, and the callback's entry is dropped once its list is empty. Every method
 * holds the instance's monitor, and the synchronized helper calls re-enter that same lock.
 */
package zaltavia.netloopj;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ApiRecord {
    private static ApiRecord sInstance = null;
    /**
     * A callback with no entry, or with an empty list, counts as finished.
     */
    private HashMap<ApiCallBack, List<String>> sCallBackMap = new HashMap<ApiCallBack, List<String>>();

    private ApiRecord() {
    }

    public static ApiRecord getInstance() {
        if (sInstance == null) {
            synchronized (ApiRecord.class) {
                if (sInstance == null) {
                    sInstance = new ApiRecord();
                }
            }
        }
        return sInstance;
    }

    /**
     * Duplicate names are kept: registering "a" twice adds two entries, and "a" keeps running
     * until it is unregistered twice.
     */
    public void registApi(ApiCallBack callback, String api) {
        synchronized (this) {
            // When this is false, the list exists and is not empty. So a list is created only when
            // the entry is absent.
            if (allApiFinish(callback)) {
                List<String> apilist = sCallBackMap.get(callback);
                if (apilist == null) {
                    apilist = new LinkedList<String>();
                    sCallBackMap.put(callback, apilist);
                }
                apilist.add(api);
            } else {
                sCallBackMap.get(callback).add(api);
            }
        }
    }

    public void unregistApi(ApiCallBack callback, String api) {
        synchronized (this) {
            if (!allApiFinish(callback)) {
                List<String> apilist = sCallBackMap.get(callback);
                apilist.remove(api);
            }
            // Checked again after the removal, so the entry goes as soon as its last name is gone.
            if (allApiFinish(callback)) {
                sCallBackMap.remove(callback);
            }
        }
    }

    /**
     * Forgets all pending names for the callback at once.
     */
    public void unregistAllApi(ApiCallBack callback) {
        synchronized (this) {
            sCallBackMap.remove(callback);
        }
    }

    public synchronized boolean allApiFinish(ApiCallBack callback) {
        return sCallBackMap.get(callback) == null || sCallBackMap.get(callback).size() == 0;
    }

    public synchronized boolean isApiRunning(ApiCallBack callback, String apiName) {
        if (!allApiFinish(callback)) {
            List<String> apilist = sCallBackMap.get(callback);
            for (String apiX : apilist) {
                // TextUtils.equals also treats two null names as equal.
                if (TextUtils.equals(apiX, apiName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
