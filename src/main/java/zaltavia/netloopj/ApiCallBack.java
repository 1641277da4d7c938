/*
 * Gets request results by API name, plus onNetShow and onNetDismiss notifications.
 */
package zaltavia.netloopj;

public interface ApiCallBack {
    public void onDataArrival(Object o, String api);

    public void onDataFailed(Object o, String api);

    public void onNetShow();

    public void onNetDismiss();
}
