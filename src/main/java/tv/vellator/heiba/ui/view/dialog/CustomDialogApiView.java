/*
 * Adapts a CustomDialog to the IApiView interface so callers can show, hide and query it by
 * message text or string resource. The dialog is built once in the constructor from the stored
 * context, and resetApiView builds a new one from that same context. The show and close methods
 * catch and print any exception instead of passing it to the caller.
 */
package tv.vellator.heiba.ui.view.dialog;

import zaltavia.net.business.apiview.IApiView;

import android.content.Context;

/*
 * 封装的加载圈圈View，此View需要和网络联系到一起
 * */
public class CustomDialogApiView implements IApiView {

	Context mContext = null;
	private CustomDialog mPd = null;

	public CustomDialogApiView(Context ct) {
		mContext = ct;
		mPd = CustomDialog.createDialog(mContext);
	}

	public void setMessage(String msg) {
		mPd.setMessage(msg);
	}

	@Override
	public void showApiView(int resTxtRes) {
		try {
			mPd.setMessage(resTxtRes);
			mPd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showApiView(String tiptext) {
		try {
			mPd.setMessage(tiptext);
			mPd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void showApiView() {
		try {
			mPd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void closeApiView() {
		try {
			mPd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetApiView() {
		// The previous dialog is replaced but not dismissed here, so close it first if it may
		// still be showing.
		mPd = CustomDialog.createDialog(mContext);
	}

	@Override
	public boolean isShowApiView() {
		return (mPd != null && mPd.isShowing());
	}

}
