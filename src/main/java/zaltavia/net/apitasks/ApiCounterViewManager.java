/*
 * Keeps one shared manager that gives each Context its own request counter and its own
 * dialog-based view. Each object is made on the first request for that Context and reused after
 * that. A remove call drops the entry, so the next get builds a fresh object. The view and counter
 * maps are separate, so removing one leaves the other in place.
 */
package zaltavia.net.apitasks;

import zaltavia.net.apitasks.apicounter.ApiCounter;
import zaltavia.net.apitasks.apicounter.IApiCounter;
import zaltavia.net.business.apiview.DialogApiView;
import zaltavia.net.business.apiview.IApiView;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiCounterViewManager {
    private static ApiCounterViewManager instance = null;
    private Map<Context, IApiView> sApiViewMap = null;
    private Map<Context, IApiCounter> sApiCounterMap = null;

    private ApiCounterViewManager() {
        sApiViewMap = new HashMap<Context, IApiView>();
        sApiCounterMap = new HashMap<Context, IApiCounter>();
    }

    /**
     * Lazy creation with a double check: the lock is taken only while no instance exists yet.
     */
    public static ApiCounterViewManager getInstance() {
        if (instance == null) {
            synchronized (ApiCounterViewManager.class) {
                if (instance == null) {
                    instance = new ApiCounterViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Repeated calls with one Context return the same counter. After removeApiCounter, a new
     * counter starts again at zero.
     */
    public IApiCounter getApiCounter(Context context) {
        if (!sApiCounterMap.containsKey(context)) {
            sApiCounterMap.put(context, new ApiCounter());
        }
        return sApiCounterMap.get(context);
    }

    /**
     * Removing a Context that has no entry does nothing.
     */
    public void removeApiCounter(Context context) {
        if (sApiCounterMap.containsKey(context)) {
            sApiCounterMap.remove(context);
        }
    }

    /**
     * The DialogApiView is built with the same Context it is keyed by.
     */
    public IApiView getIApiView(Context context) {
        if (!sApiViewMap.containsKey(context)) {
            sApiViewMap.put(context, new DialogApiView(context));
        }
        return sApiViewMap.get(context);
    }

    public void removeIApiView(Context context) {
        if (sApiViewMap.containsKey(context)) {
            sApiViewMap.remove(context);
        }
    }
}
