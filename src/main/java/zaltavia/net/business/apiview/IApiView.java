/*
 * Contract for one request-status view: show it plainly, by resource id or by text, reset it,
 * close it and ask whether it is shown.
 */
package zaltavia.net.business.apiview;

/**
 * 用于统一界面层面的操作
 */
public interface IApiView {
    public void showApiView();

    public void resetApiView();

    public void closeApiView();

    public boolean isShowApiView();

    /**
     * 显示特殊ui
     * @param resourceId
     */
    public void showApiView(int resourceId);

    /**
     * 按字符提示用户
     * @param resourceName 可为null时，则显示标准提示
     */
    public void showApiView(String resourceName);
}
