/*
 * Base for screens that host support-library fragments in the fragment_template layout. onCreate
 * sets that layout, registers the activity with HeibaApplication, caches the FragmentManager and
 * creates the API view, so subclasses can use these after calling super.onCreate. Like
 * BaseActivity, it reports resume and pause to TCAgent, keeps the top-activity slot current,
 * uploads logs when no process of the package is in the foreground, and cancels this activity's
 * network requests on stop and on destroy.
 */
package tv.vellator.heiba.ui.activity;

import zaltavia.net.NetUtils;
import zaltavia.net.business.apiview.IApiView;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.util.LogUploadUtil;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected String TAG = this.getClass().getSimpleName();
	protected FragmentManager mFragmentManager;
	protected long mClickTime = 0;

	public FragmentManager getmFragmentManager() {
		return mFragmentManager;
	}

	private void initFragmentManager()
    {
        mFragmentManager = this.getSupportFragmentManager();
    }

	protected IApiView mApiView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls super to set fragment_template as the whole window content.
		super.setContentView(R.layout.fragment_template);

		HeibaApplication.getInstance().addActivity(this);

		initFragmentManager();
        mApiView = creatApiView();
	}


	protected void setStatusBarTint() {
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected IApiView creatApiView() {
		return new CustomDialogApiView(this);
	}

	/**
	 * Forwards the call to the last entry in the fragment manager's list, which must be a
	 * BaseFragment. Any exception, such as a failed cast or an index of -1 from an empty list, is
	 * caught and printed.
	 */
	public void setTitleProgressVisibility(boolean visible) {
		try {
			List<Fragment> fraList = mFragmentManager.getFragments();
			if (fraList != null) {
				BaseFragment fragment = (BaseFragment) fraList.get(fraList.size() - 1);
				fragment.setTitleProgressVisibility(visible);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		HeibaApplication.getInstance().setTop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);

		// Clears the top slot only if no other activity has taken it in the meantime.
		if (HeibaApplication.getInstance().getTop() == this) {
			HeibaApplication.getInstance().setTop(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		HeibaApplication.getInstance().removeActivity(this);
		IMNWManager.getInstance().cancelAllRequests(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Uploads logs only when the app has no foreground process and the network is available.
		if (!isAppOnForeground() && NetUtils.checkNetworkState(this)) {
			LogUploadUtil.uploadLog(null);
			LogUploadUtil.upLoadDebugLog(null);
		}
		IMNWManager.getInstance().cancelAllRequests(this);
	}

	public boolean isAppOnForeground() {

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves the task to the background only at the task root with an empty fragment back
		// stack; otherwise the default handling runs, which pops the back stack first.
		if(isRoot() && keyCode == KeyEvent.KEYCODE_BACK && mFragmentManager.getBackStackEntryCount()<=0) {
			moveTaskToBack(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected boolean isRoot() {
		return (this.isTaskRoot() || this.getParent() != null && this.getParent().isTaskRoot());
	}
}
