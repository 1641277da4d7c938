/*
 * Shows an agreement page for an identity role in a pull-to-refresh web view, and lets the user
 * agree and move on to the matching upload fragment. The role type from AppUseProtocolInfo picks
 * both the page URL and the agree button label, but only when getComeFrom() is
 * "IdentityAuthFragment_Common". The url field is shared: loadUrl sets it, and pull-down refresh
 * reloads it. MyWebViewClient shows mApiView while a page loads and clears the refresh state when
 * it finishes. onDestroy tears down the web view.
 */
package tv.vellator.heiba.ui.fragment.bufragments.identity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.identity.AppUseProtocolInfo;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.view.AuthWebView;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshWebView;

public class AppUseProtocolFragment extends BaseFragment implements
		View.OnClickListener, AuthWebView.onJsEventListener {
	
	private static final String ANGEL_URL = "http://203.0.113.10:8081/doc/view/?name=policy:angel";
	private static final String MANAGER_URL = "http://203.0.113.10:8081/doc/view/?name=policy:manager";
	private static final String STAR_URL = "http://203.0.113.10:8081/doc/view/?name=policy:star";
	private static final String REAL_NAME_URL = "http://203.0.113.10:8081/doc/view/?name=policy:finance";
	private PullToRefreshWebView auth_webview_pull;
	private AuthWebView mWebView = null;
	private AppUseProtocolInfo appUsePInfo = null;
	
	private Button mAgreeBtn = null;
	private String url;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// If the layout cannot be set, the fragment is swapped for IdentityAuthFragment_Shared and
		// returns early, so every view field below stays null.
		try {
			setContentView(R.layout.authprotocol);

		} catch (Exception e) {
			IdentityAuthFragment_Shared commonAuthFragment = new IdentityAuthFragment_Shared();
			FragmentTransform.showFragments(getFragmentManager(),
					commonAuthFragment, null);
			return;
		}
		
		// The info may be null, so every later use of it is guarded.
		appUsePInfo = IPAHelper.getInstance().getAppUseProtocolInfo("X_2_AppUseProtocolFragment");
		
		setLeft(null);
		setTitle("认证协议");
		auth_webview_pull = (PullToRefreshWebView) findViewById(R.id.webview_pull_wv);
		// Only pull-down refresh is active, because pull-up and scroll loading are turned off.
		auth_webview_pull.setPullLoadEnabled(false);
		auth_webview_pull.setScrollLoadEnabled(false);
		auth_webview_pull.setOnRefreshListener(onRefreshListener);
		
		// The refreshable view must really be an AuthWebView, or this cast throws.
		mWebView = (AuthWebView) auth_webview_pull.getRefreshableView();
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setJsListener(this);

		if (appUsePInfo != null && mWebView != null) {
			loadUrl(appUsePInfo ,mWebView);
		}
		
		mAgreeBtn = (Button) findViewById(R.id.identity_agree);
		mAgreeBtn.setOnClickListener(this);
		
		String comeFrom = null;
		if (appUsePInfo != null) {
			comeFrom = appUsePInfo.getComeFrom();
		}
		// TextUtils.equals returns false for a null comeFrom, so appUsePInfo is non-null inside
		// this branch. For example, type 5 labels the button for the star role, and any type other
		// than 3, 4, 5 or 7 keeps the layout's label.
		if (TextUtils.equals(comeFrom, "IdentityAuthFragment_Common")) {
			int wangRoleType = appUsePInfo.getType();//应用协议界面根据用户类型显示不同的界面
			if (wangRoleType != -1) {
				switch (wangRoleType) {
				case 3:
					mAgreeBtn.setText("认证为天使");//界面显示内容
					break;

				case 4:
					mAgreeBtn.setText("认证为俱乐部经理");
					break;
					
				case 5:
					mAgreeBtn.setText("认证为明星");
					break;
					
				case 7:
					mAgreeBtn.setText("财务认证");
					break;
					
				default:
					break;
				}
			}
		}

	}

	/**
	 * Maps type 3, 4, 5 and 7 to their policy URLs, and passes each through IDefine.serverUrl
	 * before loading. For any other type that is not -1, url keeps its earlier value and is loaded
	 * anyway.
	 */
	private void loadUrl(AppUseProtocolInfo appUsePInfo ,WebView webView) {
		
		if (TextUtils.equals(appUsePInfo.getComeFrom(), "IdentityAuthFragment_Common")) {
			int wantRoleType = appUsePInfo.getType();
			if (wantRoleType != -1) {
				switch (wantRoleType) {
				case 3:
					
					url = ANGEL_URL;
					break;

				case 4:
					url = MANAGER_URL;
					break;
					
				case 5:
					url = STAR_URL;
					break;
					
				case 7:
					url = REAL_NAME_URL;
					break;
				default:
					break;
				}
				webView.loadUrl(IDefine.serverUrl(url));
			}
		}
	}
	

	/**
	 * mWebView is null if localOnCreate returned early, hence the check.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.removeAllViews();
			mWebView.freeMemory();
			mWebView.destroy();
		}
	}

	/**
	 * onPageStarted skips the loading view during a pull refresh, because the pull header already
	 * shows progress.
	 */
	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (!auth_webview_pull.isPullRefreshing()) {
				mApiView.showApiView();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mApiView.isShowApiView()) {
				mApiView.closeApiView();
			}
			auth_webview_pull.onPullDownRefreshComplete();
			auth_webview_pull.onPullUpRefreshComplete();
		}

	}

	/**
	 * A pull-down reloads the url field directly, without passing it through serverUrl.
	 */
	private PullToRefreshBase.OnRefreshListener<WebView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<WebView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
			mWebView.loadUrl(url);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		}

	};

	/**
	 * Type 7 opens RealNameIdentityInfoUploadFragment with no arguments. Other types pass the role
	 * under "role", so type 3 gives role=3.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.identity_agree:
			if (appUsePInfo != null) {
				if (TextUtils.equals(appUsePInfo.getComeFrom(),
						"IdentityAuthFragment_Common")) {
					int wangRoleType = appUsePInfo.getType();
					if (wangRoleType != -1) {
						
						if (wangRoleType == 7) {
							RealNameIdentityInfoUploadFragment fragment=new RealNameIdentityInfoUploadFragment();
							FragmentTransform.showFragments(getFragmentManager(), fragment, "RealNameIdentityInfoUploadFragment");
							return;
					}
						
						IdentityInfoUploadFragment fragment = new IdentityInfoUploadFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("role", wangRoleType);
						fragment.setArguments(bundle);
						
						FragmentTransform.showFragments(getFragmentManager(), fragment, "IdentityInfoUploadFragment");
					}
				}
			}

			break;

		default:
			break;
		}
	}
	

	/**
	 * Always clears both refresh states first. A URL containing "pay_result" sets RESULT_OK and
	 * finishes the host activity, then returns true.
	 */
	@Override
	public boolean onLoadUrl(String url) {
		auth_webview_pull.onPullDownRefreshComplete();
		auth_webview_pull.onPullUpRefreshComplete();

		boolean hasHandled = false;
		// 支付成功后跳转
		if (url.contains("pay_result")) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
			hasHandled = true;
		}

		return hasHandled;
	}

	/**
	 * Left empty, so the fixed title set in localOnCreate never changes.
	 */
	@Override
	public void onGetTitle(String title) {
	}

}
