package zaltavia.net.business.apiview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The library's standard IApiView: a modal progress dialog shown while a request runs on the
 * given screen (ApiCounterViewManager keeps one per Context). Failures to show or dismiss, e.g.
 * once the screen is gone, are printed and swallowed.
 */
public class DialogApiView implements IApiView {
    private static final String DEFAULT_TIP = "正在加载...";

    private Context mContext = null;
    private ProgressDialog mDialog = null;

    public DialogApiView(Context context) {
        mContext = context;
        mDialog = createDialog(context);
    }

    private static ProgressDialog createDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(DEFAULT_TIP);
        return dialog;
    }

    @Override
    public void showApiView() {
        showApiView((String) null);
    }

    /**
     * Builds a fresh dialog; the old one is dismissed first.
     */
    @Override
    public void resetApiView() {
        closeApiView();
        mDialog = createDialog(mContext);
    }

    @Override
    public void closeApiView() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isShowApiView() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows the dialog with the text of the string resource resourceId.
     */
    @Override
    public void showApiView(int resourceId) {
        String tip = null;
        try {
            tip = mContext.getString(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showApiView(tip);
    }

    /**
     * Shows the dialog with resourceName as its text, or the standard "正在加载..." when it is null.
     */
    @Override
    public void showApiView(String resourceName) {
        try {
            mDialog.setMessage(resourceName == null ? DEFAULT_TIP : resourceName);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
