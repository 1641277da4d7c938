/*
 * Base for screens that wrap their content in a shared title-bar layout. onCreateView inflates
 * that layout once and caches it in mContentView. It then binds the title views, tints the status
 * bar on KitKat and later, creates the API view, and hands over to the subclass's localOnCreate,
 * which fills the inner container through setContentView. The title setters and the click routing
 * rely on that first onCreateView having run. Arguments are mirrored into a private Intent so
 * subclasses can read them like activity extras, and resume and pause are reported to TCAgent.
 */
package tv.vellator.heiba.ui.fragment;

import zaltavia.net.business.apiview.IApiView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.readystatesoftware.systembartint.SystemBarTintManager.SystemBarConfig;
import com.tendcloud.tenddata.TCAgent;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.ui.view.title.TitleButton;
import tv.vellator.heiba.ui.view.title.TitleLayout;

public abstract class BaseFragment extends Fragment implements OnTouchListener {

    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;
    private TitleButton mBackBtn;
    private TitleButton mRightBtn;
    private TextView mTextTitle;
    private ProgressBar mProgressBar;
    private TitleLayout titleBarView;
    private ViewGroup mGroupContent = null;
    public View mContentView;
    public Handler mHandler = new Handler();
    /**
     * The subclass gets the back click first through onLeftClick, and a false return falls through
     * to the activity's back handling. The right button only forwards to onRightClick. The two are
     * told apart by reference.
     */
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBackBtn) {
                // 如果继承类没有处理直接关闭Activity
                if (!onLeftClick(v)) {
                    getActivity().onBackPressed();
                }
            } else if (v == mRightBtn) {
                onRightClick(v);
            }
        }
    };
    private Intent mIntent = new Intent();
    protected IApiView mApiView = null;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The intent's extras are replaced by a copy of the new bundle each time, so getIntent()
        // extras match getArguments().
        mIntent.replaceExtras(args);
    }

    /**
     * Return true to consume the back-button click; the default false lets the click call the
     * activity's onBackPressed.
     */
    protected boolean onLeftClick(View view) {
        return false;
    }

    protected void onRightClick(View view) {

    }

    protected TextView getTitleView() {
        return mTextTitle;
    }

    public TitleLayout getTitleBarView() {
        return titleBarView;
    }

    public TitleButton getLeftButton() {
        return mBackBtn;
    }

    public TitleButton getRightButton() {
        return mRightBtn;
    }

    public void setTitle(CharSequence title) {
        // A null or empty title hides the whole title bar instead of showing a blank one.
        titleBarView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTextTitle.setText(title);
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setLeft(String content) {
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setText(content);
    }

    /**
     * Non-null text swaps the button image for a transparent color and lets the height wrap the
     * text; null text only changes visibility and text.
     */
    public void setRight(String content) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(content);
        if (content != null) {
            mRightBtn.setImageResource(R.color.transparent);
            mRightBtn.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            mRightBtn.requestLayout();
        }
    }

    public void setRight(int id) {
        setRight(getContext().getString(id));
    }

    public void setTitleProgressVisibility(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts r to the main looper's queue, so it runs later even when called on the main thread.
     */
    protected void runOnUiThread(Runnable r) {
        (new Handler(Looper.getMainLooper())).post(r);
    }

    protected Intent getIntent() {
        return mIntent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only while mContentView is unset. Later calls, such as after returning
        // from the back stack, reuse the cached view and skip localOnCreate, so subclass setup
        // runs once.
        if (mContentView == null) {
            mContentView = initContentView(R.layout.activity_base, inflater, container);
            initTitleBarView();
            // The translucent-status flag needs API 19. The tint then colours the status bar area
            // behind the now-overlapping window top.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                setStatusBarTint();
            }
            if (mApiView == null) {
                mApiView = creatApiView();
            }
            localOnCreate(savedInstanceState);
        }
        return mContentView;
    }

    protected void setStatusBarTint() {
        // create our manager instance after the content view is set
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.view_title_background);

        // get system bar attribute
        SystemBarConfig config = tintManager.getConfig();
        // Pads the content down by the status-bar height from the tint manager's config so the
        // title bar is not drawn under the translucent status bar.
        mContentView.setPadding(0, config.getPixelInsetTop(false), 0, 0);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = this.getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected View initContentView(int resid, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(resid, container, false);
    }

    protected abstract void localOnCreate(Bundle savedInstanceState);

    /**
     * Detaches the cached content view from its container, so the next onCreateView can return the
     * same view to be attached again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mContentView.getParent()).removeView(mContentView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the TCAgent.onResume call below, so each visible period is reported with a
        // start and an end.
        TCAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(getContext());
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public Activity getContext() {
        // Prefers the inflated view's context. Before onCreateView it falls back to getActivity(),
        // which is null while the fragment is not attached.
        return mContentView == null ? this.getActivity() : (Activity) mContentView.getContext();
    }

    protected void initTitleBarView() {
        // Each of these ids must be present in the inflated base layout, because the button
        // listeners below are set without checks.
        titleBarView = (TitleLayout) mContentView.findViewById(R.id.title_bar);
        mBackBtn = (TitleButton) mContentView.findViewById(R.id.btn_left_base);
        mRightBtn = (TitleButton) mContentView.findViewById(R.id.btn_right_base);
        mTextTitle = (TextView) mContentView.findViewById(R.id.txt_title_base);
        mGroupContent = (ViewGroup) mContentView.findViewById(R.id.ll_activity_container);
        mProgressBar = (ProgressBar) mContentView.findViewById(R.id.progressBar1);
        mBackBtn.setOnClickListener(mClickListener);
        mRightBtn.setOnClickListener(mClickListener);
    }

    protected void setContentView(int resid) {
        // Inflates resid straight into the base layout's content container, after any views
        // already added there.
        View.inflate(getContext(), resid, mGroupContent);
    }

    protected void setContentView(View view) {
        mGroupContent.addView(view);
    }

    protected View findViewById(int id) {

        return mContentView.findViewById(id);
    }

    public View getmContentView() {
        return mContentView;
    }

    public void setmContentView(View mContentView) {
        this.mContentView = mContentView;
    }

    protected IApiView creatApiView(){
        return new CustomDialogApiView(getContext());
    }

    /**
     * Resolves the colour through the hosting activity first; if that throws, for example when
     * there is no context yet, it falls back to the application's resources.
     */
    public int getColor(int id) {
        int color;
        try {
            color = getContext().getResources().getColor(id);
        } catch (Exception e) {
            color = HeibaApplication.getInstance().getResources().getColor(id);
        }

        return color;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every fragment root uses this fragment as its touch listener and so goes through
        // myTouch.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return myTouch(v, event);
    }

    /**
     * The default true consumes touches that reach the root, so they do not pass on to views
     * underneath.
     */
    public boolean myTouch(View v, MotionEvent event) {
        return true;
    }

    public String getBaseString(int resId) {
        return getContext().getString(resId);
    }

}
