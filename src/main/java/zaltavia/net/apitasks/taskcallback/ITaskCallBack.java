/*
 * Receives server data and shows or hides the current task's API UI.
 */
package zaltavia.net.apitasks.taskcallback;

public interface ITaskCallBack {
	public void disPatchServerData(Object obj);

	public void showCurrTaskApiUi();

	public void hideCurrTaskApiUi();
}
