/*
 * Base for screens that share a common title bar layout. onCreate registers the activity with the
 * application, inflates the base layout once, applies a tinted translucent status bar on API 19
 * and up, binds the title bar and content container, and creates the API view, and only then calls
 * the subclass's localOnCreate. setContentView is overridden so subclass layouts go into the
 * container instead of replacing the whole window. Lifecycle callbacks report to TCAgent, keep
 * HeibaApplication's top-activity slot current, upload logs once the app has left the foreground,
 * and cancel this activity's network requests.
 */
package tv.vellator.heiba.ui.activity;

import zaltavia.net.NetUtils;
import zaltavia.net.business.apiview.IApiView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.ui.view.title.TitleButton;
import tv.vellator.heiba.util.LogUploadUtil;

public abstract class BaseActivity extends Activity {
	protected String			TAG					= this.getClass().getSimpleName();

	protected View 				mContentView 		= null;
	private TitleButton 		mBackBtn;
	private TitleButton 		mRightBtn;
	private TextView 			mTextTitle;
	private ViewGroup 			titleBarView 		= null;
	private ProgressBar 		mProgressBar;

	/**
	 * Created once in onCreate by creatApiView, which subclasses can override to supply a
	 * different implementation.
	 */
	protected IApiView 			mApiView 			= null;

	/**
	 * The container that receives subclass layouts. It stays null until initTitleBarView runs, so
	 * setContentView must not be called before onCreate.
	 */
	protected ViewGroup 		mGroupContent 		= null;

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity.
	 */
	public Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HeibaApplication.getInstance().addActivity(this);

		// Because of this check, the base layout, title bar setup and localOnCreate run only when
		// no content view was set earlier, for example through setmContentView.
		if (null == mContentView) {
			mContentView = getLayoutInflater().inflate(R.layout.activity_base, null);

			// Calls super because this class's own setContentView overloads add to mGroupContent,
			// which does not exist yet.
			super.setContentView(mContentView);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
				setStatusBarTint();
			}
			// Must run before localOnCreate so that subclasses can call setContentView, setTitle
			// and the button setters.
			initTitleBarView();
            if (null == mApiView) {
                mApiView = creatApiView();
            }
			localOnCreate(savedInstanceState);
		}
	}

	protected void setStatusBarTint() {
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.view_title_background);

		SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
		// Pads the root view by the top inset and the bottom inset that the tint manager reports,
		// so content is not drawn under the translucent bars.
		mContentView.setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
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

	@Override
	public void setContentView(int resid) {
		// Inflates the layout into the container below the title bar; calling it again adds
		// another layout rather than replacing the first.
		LayoutInflater.from(this).inflate(resid, mGroupContent, true);
	}

	@Override
	public void setContentView(View view) {
        mGroupContent.addView(view);
	}
	/**
	 * @Title: localOnCreate
	 * @Description: Activity类容初始化，替代OnCreate
	 * @param savedInstanceState
	 * @return void
	 */
	protected abstract void localOnCreate(Bundle savedInstanceState);

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);

		// Marks this activity as the top one; onPause clears the slot only if it still points to
		// this activity.
		HeibaApplication.getInstance().setTop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);

		if (HeibaApplication.getInstance().getTop() == this) {
			HeibaApplication.getInstance().setTop(null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Uploads logs only when no process of this package has foreground importance and the
		// network is available, so moving between the app's own screens does not trigger an
		// upload.
		if (!isAppOnForeground() && NetUtils.checkNetworkState(this)) {
			LogUploadUtil.uploadLog(null);
			LogUploadUtil.upLoadDebugLog(null);
		}

		// Cancels the requests registered for this activity on every stop, whether or not logs
		// were uploaded.
		IMNWManager.getInstance().cancelAllRequests(this);
	}

	//判断是否在前台运行
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true only when a running process whose name equals the package name has
		// foreground importance; a null process list gives false.
		String packageName = getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregisters the activity from the application's list, then detaches the root view from
		// its parent window view.
		HeibaApplication.getInstance().removeActivity(this);
		((ViewGroup) mContentView.getParent()).removeView(mContentView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// At the task root, Back moves the whole task to the background instead of finishing the
		// activity, so the activity is kept.
		if(isRoot() && keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected boolean isRoot() {
		// Also true when this activity is embedded in a parent that is the task root.
		return (this.isTaskRoot() || this.getParent() != null && this.getParent().isTaskRoot());
	}

    /* *********View Manager Start*********** */
	private OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The left button falls back to onBackPressed unless onLeftClick returns true to
			// consume the click.
			if (v == mBackBtn) {
				if (!onLeftClick(v)) {
					onBackPressed();
				}

			} else if (v == mRightBtn) {
				onRightClick(v);
			}
		}
	};

	protected boolean onLeftClick(View view) {
		return false;
	}
	protected void onRightClick(View view) {
	}
	protected TextView getTitleView() {
		return mTextTitle;
	}
    public ViewGroup getTitleBarView() {
        return titleBarView;
    }

	public TitleButton getLeftButton()
	{
		return mBackBtn;
	}
	public TitleButton getRightButton()
	{
		return mRightBtn;
	}

	@Override
	public void setTitle(CharSequence title) {
		// An empty or null title hides the whole title bar, including both buttons and the
		// progress bar inside it.
		titleBarView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		mTextTitle.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	public void setLeft(String content) {
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setText(content);
	}

	public void setRight(String content) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText(content);
		// With non-null text, the button's image is replaced by a transparent color so only the
		// text shows.
		if(content != null)
		{
			mRightBtn.setImageResource(R.color.transparent);
			mRightBtn.requestLayout();
		}
	}

	public void setRight(int id) {
		setRight(getString(id));
	}


	public void setTitleProgressVisibility(boolean visible) {
		mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected String getPageName() {
		return this.getClass().getSimpleName();
	}

	protected void initTitleBarView() {

		// Requires activity_base to contain all of these ids; the two buttons are used right away,
		// so they must be present.
		titleBarView = (ViewGroup) mContentView.findViewById(R.id.title_bar);
		mBackBtn = (TitleButton)mContentView.findViewById(R.id.btn_left_base);
		mRightBtn = (TitleButton)mContentView.findViewById(R.id.btn_right_base);
		mTextTitle = (TextView)mContentView.findViewById(R.id.txt_title_base);

		mGroupContent = (ViewGroup) mContentView.findViewById(R.id.ll_activity_container);
		mProgressBar = (ProgressBar) mContentView.findViewById(R.id.progressBar1);

		mBackBtn.setOnClickListener(mClickListener);
		mRightBtn.setOnClickListener(mClickListener);
	}

    protected IApiView creatApiView() {
        return new CustomDialogApiView(this);
    }
	/* *********View Manager End*********** */


	public int getColorValue(int resId) {
		return getResources().getColor(resId);
	}

	/**
	 * @return the mContentView
	 */
	public View getmContentView() {
		return mContentView;
	}

	/**
	 * @param mContentView the mContentView to set
	 */
	public void setmContentView(View mContentView) {
		this.mContentView = mContentView;
	}


}
