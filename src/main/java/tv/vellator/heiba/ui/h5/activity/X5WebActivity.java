/*
 * Shows a web page in a Tencent X5 webview and links it to native screens and server calls.
 * localOnCreate prepares the window, then init reads the intent extras, picks either a standalone
 * webview or one inside a pull-to-refresh wrapper, builds the URL and registers a JavaScript
 * bridge. Page scripts call the bridge's send method with JSON, and it dispatches on the action
 * string to open profiles, groups, image viewers, share menus, comment dialogs or server requests.
 * Server replies come back through onDataArrival, keyed by request path. The fields aid,
 * articleInfo, property and tempView carry state between the bridge, the dialogs and those
 * replies.
 */
package tv.vellator.heiba.ui.h5.activity;

import zaltavia.acommon.ACommonHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.js.JS;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;
import tv.vellator.heiba.protocol.clazz.square.ArticleDetailInfo;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.JumpCenter;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.article.ArticleCommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.activity.buactivity.shopcity.ReceiveAddressActivity;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshX5WebView;
import tv.vellator.heiba.ui.view.x5webview.X5WebView;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util_apix.Util_Article;

public class X5WebActivity extends BaseActivity implements X5WebView.onJsEventListener, ApiCallBack, View.OnClickListener {

	/**
	 * Pull-to-refresh wrapper whose inner view serves as the webview on every page except article
	 * pages, where init hides it.
	 */
	private PullToRefreshX5WebView square_webview_pull;
	/**
	 * Set in init to either the wrapper's refreshable view or the standalone R.id.webView; it is
	 * null before init runs, which is why the lifecycle methods check it.
	 */
	private X5WebView mWebView = null;
	/**
	 * Built in init and overwritten in onPageStarted, so a pull-down refresh reloads the page that
	 * started last, not necessarily the first one.
	 */
	private String mstrUrl = null;
	private String title;
	private int tag = 0;// 0: path为接口路径 1: path为完整地址
	private boolean go_to_home = false;// 判断是否要回到主页
	private String backName = null;// 被回复人的用户名前缀
	private String url = null;// 分享出去的资讯地址
	/**
	 * Written from the intent, by the bridge's share and comment actions, and from articleInfo in
	 * the comment and feed-post paths, so it holds whichever article was touched most recently.
	 */
	private String aid = null;// 资讯id，用于评论和分享
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private EditText commentMsgEdit;
	/**
	 * May stay null until an article click request returns; the share buttons fetch it first when
	 * it is missing.
	 */
	private ArticleInfo articleInfo;
	// 点击帖子事件中的property
	private Number property;
	/**
	 * Share menu dialog, built once by showSelectShareMenu and then shown or hidden again.
	 */
	private Dialog mDialog;
	private Button ok;
	private ImageView cancel;
	private ActionSheetDialog sheetDialog;
	private View activity_share_friends_tv;
	private View activity_share_groups_tv;
	private View activity_share_activity_tv;
	private View activity_share_wxfriend_tv;
	private View activity_share_wxfriends_tv;
	private View activity_share_heiba_dynamics_tv;
	/**
	 * Share button whose click is waiting for article data; the /article/click/ reply replays
	 * onClick with it and then clears it.
	 */
	private View tempView;
	/**
	 * Request codes for screens opened from the page; a RESULT_OK from either one makes
	 * onActivityResult refresh the page.
	 */
	public static final int ACTION_PRIZE_GODIAMONDS = 1000;
	public static final int ACTION_USER_GOADDRESS = 1001;

	/**
	 * Hardware acceleration is requested only when the parsed SDK level is at least HONEYCOMB; if
	 * parsing throws, the trace is printed and the flag is not set.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// 窗口半透明格式，API 11 及以上开启硬件加速
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		try{
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow()
						.setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		// The layout must be set before init, which looks up R.id.webview_pull_wv and
		// R.id.webView.
		setContentView(R.layout.webview_layout);

		// The X5 kernel is pre-initialised and the small-webview mode is switched on before init
		// configures the webview and loads the first URL.
		QbSdk.preInit(this);
		webViewTransportTest();
		init();
	}

	/**
	 * Sets the static small-webview flag on X5WebView; it has no other effect in this class.
	 */
	private void webViewTransportTest() {
		X5WebView.setSmallWebViewEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends a pending article share report only when both preference values are non-empty,
		// then clears both, so each report goes out once; share() writes only the id.
		String aid = ACommonHelper.getInstance().getValueInSharedPreference("share_article_id");
		String result = ACommonHelper.getInstance().getValueInSharedPreference("share_article_result");
		if (!TextUtils.isEmpty(aid) && !TextUtils.isEmpty(result)) {
			getDataFromServer(EnumTasks.ARTICLE_SHARE, aid);
			ACommonHelper.getInstance().setValueInSharedPreference("share_article_id", "");
			ACommonHelper.getInstance().setValueInSharedPreference("share_article_result", "");
		}
		if (mWebView != null) {
			mWebView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mWebView != null) {
			mWebView.onPause();
		}
	}

	/**
	 * Reads the extras: the title decides the page mode, tag decides how path becomes a URL, and
	 * go_to_home decides what back does when there is no history.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		Intent intent = getIntent();
		String path = "";
		if (intent != null) {
			title = intent.getStringExtra("title");
			path = intent.getStringExtra("path");
			tag = intent.getIntExtra("tag", 0);
			go_to_home = intent.getBooleanExtra("go_to_home", false);
			// The article object and aid are read only for tag 1 with the title 资讯, which is the
			// mode that uses the share button and the standalone webview.
			if (tag == 1 && ("资讯").equals(title)) {
				articleInfo = (ArticleInfo) intent.getSerializableExtra("articleInfo");
				aid = intent.getStringExtra("aid");// 直接点击资讯跳转的aid
			}
		}

		setLeft(null);
		setTitle(title);
		if (tag == 1 && ("资讯").equals(title)) {
			getRightButton().setImageResource(R.drawable.share_img_selector);
			getRightButton().setVisibility(View.VISIBLE);
		} else if (tag == 0 && ("幸运抽奖").equals(title)) {
			setRight("获奖记录");
		}

		// Pull-up loading and scroll loading are turned off, so only pull-down refresh, which
		// reloads mstrUrl, can start from the wrapper.
		square_webview_pull = (PullToRefreshX5WebView) findViewById(R.id.webview_pull_wv);

		square_webview_pull.setPullLoadEnabled(false);

		// 设置是否可以上拉加载更多
		square_webview_pull.setScrollLoadEnabled(false);

		// Article pages use the standalone webview with the wrapper hidden; every other mode uses
		// the wrapper's inner view, so only those pages can be pulled to refresh.
		if (tag == 1 && ("资讯").equals(title)) {
			square_webview_pull.setPullRefreshEnabled(false);
			mWebView = (X5WebView) findViewById(R.id.webView);
			mWebView.setVisibility(View.VISIBLE);
			square_webview_pull.setVisibility(View.GONE);
		} else {
			mWebView = (X5WebView) square_webview_pull.getRefreshableView();
		}

		square_webview_pull.setOnRefreshListener(onRefreshListener);
		// The client, the event listener and the bridge are attached before loadUrl, so the first
		// page's start and finish events and its script calls are handled.
		mWebView.setWebViewClient(new X5WebViewClient());
		mWebView.setJsEventListener(this);
		/* 设置H5页面可支持javaScript */
		mWebView.getSettings().setJavaScriptEnabled(true);
		// h5js回调转自己的java
		mWebView.addJavascriptInterface(new HeibaApp(), "HeibaApp");
		// With tag 0, the path is passed as a one-element list to JSEnumTasks.createTaskUrl. With
		// tag 1, it is used as is. Any other tag leaves mstrUrl null.
		if (tag == 0) {
			List<String> list = new ArrayList<String>();
			list.add(path);
			mstrUrl = JSEnumTasks.createTaskUrl(list);
		} else if (tag == 1) {
			mstrUrl = path;
		}
		mWebView.loadUrl(mstrUrl);
		// 同步Cookie到webview
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();

		// Long-pressing an image opens the save or enlarge menu; returning false leaves the
		// webview's default long-press handling active.
		mWebView.getView().setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();

				String path = hitTestResult.getExtra();
				// IMAGE_TYPE continues into the next case, so showDealPicDialog runs twice; the
				// second call finds the sheet already showing and does nothing.
				switch (hitTestResult.getType()) {
				case WebView.HitTestResult.IMAGE_TYPE: // 长按图片保存下载
					showDealPicDialog(path);
				case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: // 长按图片保存下载
					showDealPicDialog(path);
					break;
				}
				return false;
			}
		});
	}

	/**
	 * A new sheet is built only when none is showing, so its items capture the current path; while
	 * a sheet is up, the old one and its old path stay.
	 */
	private void showDealPicDialog(final String path) {
		// 菜单需绑定当前长按的图片地址
		if (sheetDialog == null || !sheetDialog.isShowing()) {
			sheetDialog = new ActionSheetDialog(this).builder().addSheetItem("保存到本机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					downloadPic(path);
				}
			}).addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					Intent intent = new Intent(X5WebActivity.this, LookBigPicActivity.class);
					// The big-picture viewer gets a one-element list and index 0, so it shows only
					// the pressed image.
					intent.putExtra("index", 0);
					List<String> list = new ArrayList<String>();
					list.add(path);
					intent.putStringArrayListExtra("list", (ArrayList<String>) list);
					startActivity(intent);
				}
			});

		}
		if (!sheetDialog.isShowing()) {
			sheetDialog.show();
		}
	}

	/**
	 * Downloads the image through PictureLoader, shows the loading overlay while it runs, and
	 * closes the overlay on complete, failure and cancel alike.
	 */
	private void downloadPic(final String url) {
		PictureLoader.getInstance().downloadPic(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {
				if (sheetDialog != null) {
					sheetDialog.dismiss();
				}
				mApiView.showApiView();
			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				ToastSingle.getInstance().show("图片保存失败");
				mApiView.closeApiView();
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// The image folder is initialised before IMG_FOLDER is read; the file name comes
				// from getImgName(url), and the bitmap is written as PNG before its path is handed
				// to galleryAddPic.
				IMConstance.initCache(X5WebActivity.this);
				String path = IMConstance.IMG_FOLDER + IMConstance.getImgName(url);
				File file = new File(path);
				BitmapHelper.getInstance().saveBitmap2File(file, bitmap, Bitmap.CompressFormat.PNG, 100);
				CropImageHelper.galleryAddPic(X5WebActivity.this, path);
				ToastSingle.getInstance().show("图片已保存");
				mApiView.closeApiView();
			}

			@Override
			public void onLoadingCancelled(String s, View view) {
				ToastSingle.getInstance().show("图片保存失败");
				mApiView.closeApiView();
			}
		});
	}

	/**
	 * Pull-down reloads mstrUrl, which is the page last started; the pull-up handler is empty
	 * because init disables pull-up loading.
	 */
	private PullToRefreshBase.OnRefreshListener<WebView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<WebView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
			mWebView.loadUrl(mstrUrl);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		}

	};

	/**
	 * On the lucky-draw page, opens a new instance with title 获奖记录 and path /h5/prize/list/; tag
	 * defaults to 0, so that path goes through createTaskUrl. Everywhere else, toggles the share
	 * menu.
	 */
	@Override
	protected void onRightClick(View v) {
		if (tag == 0 && ("幸运抽奖").equals(title)) {
			Intent intent = new Intent(this, X5WebActivity.class);
			intent.putExtra("title", "获奖记录");
			intent.putExtra("path", "/h5/prize/list/");
			startActivity(intent);
		} else {
			showSelectShareMenu();
		}
	}

	/**
	 * Returns true when the click was handled here and false when the caller should go ahead with
	 * its default back action.
	 */
	@Override
	protected boolean onLeftClick(View view) {
		boolean flag = true;
		// This compares the toolbar text, which onGetTitle replaces with the page title, so the
		// exit check runs only while the toolbar still reads 幸运抽奖.
		if (tag == 0 && "幸运抽奖".equals(getTitleView().getText().toString())) {
			// The page's isOutPage() result comes back through an alert into AlertCallBack; only
			// "1" finishes, and true is returned at once, whatever the page answers later.
			String url = "javascript:alert(isOutPage())";
			mWebView.loadUrl(url);
			mWebView.setAlertCallBack(new X5WebView.AlertCallBack() {

				@Override
				public void alertMessage(String content) {
					if ("1".equals(content)) {
						finish();
					} else {
						ToastSingle.getInstance().show("正在进行抽奖操作，不可以退出！");
					}
				}

			});
		} else {
			// 回退按钮
			mWebView.stopLoading();
			// Page history is used up first; only when it is empty do go_to_home and the flag
			// decide what happens.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				// With no stored account, opens login and finishes. Otherwise it runs the connect
				// and my-info calls, and onDataArrival handles the /account/myinfo/ reply by
				// jumping to the main screen and finishing.
				if (go_to_home) {
					if (!MyInfoUtil.getInstance().isAccountInfoExist()) {
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
						finish();
					} else {
						LoginModel model = LoginModel.createLoginModel(this);
						model.initLoginParams(this);
						model.doConnectApi();
						model.doAccountMyInfoApi();
					}
				} else {
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * The system back action runs only when onLeftClick returns false, meaning no history, no
	 * go_to_home and not the lucky-draw page.
	 */
	@Override
	public void onBackPressed() {
		if (!onLeftClick(null)) {
			super.onBackPressed();
		}
	}

	/**
	 * 通过loadUrl执行assets中的imageload.js，给图片绑定点击事件
	 */
	private void addImageClickListener() {
		// The script is run only if reading it produced text; getFromAssets returns an empty
		// string on any error.
		String jsstr = getFromAssets("imageload.js");
		if (!TextUtils.isEmpty(jsstr)) {
			mWebView.loadUrl(jsstr);
		}
	}

	/**
	 * 读取assets中文件的内容，读取失败时返回空串
	 */
	private String getFromAssets(String fileName) {
		// Lines are appended without their line breaks, so the content returned is the file as one
		// line; any exception resets it to empty.
		String content = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";

			while ((line = bufReader.readLine()) != null) {
				content += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
			content = "";
		}
		return content;
	}

	/**
	 * The webview is stopped, emptied, freed and destroyed after the base teardown; the null check
	 * covers an activity closed before init ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.removeAllViews();
			mWebView.freeMemory();
			mWebView.destroy();
		}
	}

	/**
	 * Ends both refresh indicators for each URL the webview reports.
	 */
	@Override
	public boolean onLoadUrl(String urlstr) {
		square_webview_pull.onPullDownRefreshComplete();
		square_webview_pull.onPullUpRefreshComplete();
		boolean b = false;
		// A URL containing pay_result sets RESULT_OK, finishes, and is the only case that returns
		// true.
		if (urlstr.contains("pay_result")) {
			setResult(RESULT_OK);
			finish();
			b = true;
		}
		return b;
	}

	/**
	 * Any non-empty page title replaces the toolbar title, which later affects the check in
	 * onLeftClick.
	 */
	@Override
	public void onGetTitle(String webTitle) {
		if (!TextUtils.isEmpty(webTitle)) {
			setTitle(webTitle);
			// On the lucky-draw page, the right text is hidden while the page title is 领取钻石 and
			// set back to 获奖记录 on any other page.
			if (tag == 0 && TextUtils.equals(title, "幸运抽奖")) {
				if (TextUtils.equals(webTitle, "领取钻石")) {
					setRight("");
				} else {
					setRight("获奖记录");
				}
			}
		}
	}

	/**
	 * 从webview的页面上查看大图
	 */
	public void openImage(List<String> array, final int position) {
		// The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws.
		Intent intent = new Intent(this, LookBigPicActivity.class);
		intent.putExtra("index", position);
		intent.putStringArrayListExtra("list", (ArrayList<String>) array);
		startActivity(intent);
	}

	/**
	 * Opens the comment dialog; it returns with nothing shown when there is neither an article
	 * object nor an aid.
	 */
	@SuppressLint("InflateParams")
	private void showCommentDialog(String rnick) {
		if (articleInfo == null && TextUtils.isEmpty(aid)) {
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_article_commetn_layout, null);
		view.findViewById(R.id.cancle_comment_btn).setOnClickListener(this);
		view.findViewById(R.id.ok_comment_btn).setOnClickListener(this);
		final TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
		commentMsgEdit = (EditText) view.findViewById(R.id.comment_msg_edit);
		// With a reply nickname, the text starts with a fixed prefix; for example, rnick "amy"
		// gives "//@amy ", 7 characters, and the counter shows "7/500".
		if (!TextUtils.isEmpty(rnick)) {
			backName = "//@" + rnick + " ";
			commentMsgEdit.setText(backName);
			fontNumText.setText(backName.length() + "/" + 500);
		} else {
			backName = null;
		}
		// The cursor goes after any prefix, and the soft keyboard opens after KeyBoard's 300 ms
		// delay.
		commentMsgEdit.setSelection(commentMsgEdit.getText().toString().length());
		KeyBoard(commentMsgEdit, "open");
		commentMsgEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text over 500 characters shows a toast and posts message 1, and mHandler then
				// cuts it to 500; the change is applied after this callback returns.
				int keepNum = s.length();
				if (keepNum > 500) {
					ToastSingle.getInstance().show("对不起，字数请限制在500字以内");
					mHandler.sendEmptyMessage(1);
				}
				// When a prefix exists and the text is shorter than it, message 2 puts the prefix
				// back, so the "//@amy " start can't be partly deleted; the counter is not updated
				// on that pass.
				if ((!TextUtils.isEmpty(backName)) && keepNum < backName.length()) {
					mHandler.sendEmptyMessage(2);
				} else {
					fontNumText.setText(keepNum + "/" + 500);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The dialog's own buttons are hidden, so only the inflated layout's cancel and ok buttons
		// act, both routed to onClick.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, view, true);
		newOkOrCancleDialog.setTitle("我来说两句");
		// 隐藏取消、确定按钮
		newOkOrCancleDialog.getCancel().setVisibility(View.GONE);
		newOkOrCancleDialog.getOk().setVisibility(View.GONE);
		newOkOrCancleDialog.show();
	}

	/**
	 * After a 300 ms delay on the Timer's thread, shows the keyboard for "open" and hides it for
	 * any other status, then cancels the Timer so it runs only once.
	 */
	public void KeyBoard(final EditText mEditText, final String status) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (status.equals("open")) {
					imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
				} else {
					imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				}
				timer.cancel();
			}

		}, 300);

	}

	/**
	 * Applies the edits asked for by the comment watcher. Message 1 keeps the first 500
	 * characters. Message 2 restores backName and puts the cursor at its end.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				commentMsgEdit.setText(commentMsgEdit.getText().toString().substring(0, 500));
				break;
			case 2:
				commentMsgEdit.setText(backName);
				commentMsgEdit.setSelection(backName.length());
				break;
			}

		}
	};

	/**
	 * The bottom sheet is built once at full width, and its six entries all go to onClick; the ok
	 * button only closes it, and the close icon is hidden.
	 */
	@SuppressLint("InflateParams")
	private void showSelectShareMenu() {
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.Share_Theme_dialog);
			View view = getLayoutInflater().inflate(R.layout.share_activity_menu_layout, null);

			Window window = mDialog.getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);

			mDialog.setContentView(view);
			mDialog.setCanceledOnTouchOutside(true);

			ok = (Button) view.findViewById(R.id.dialog_ok_btn);
			cancel = (ImageView) view.findViewById(R.id.dialog_close_btn);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			cancel.setVisibility(View.GONE);

			activity_share_friends_tv = view.findViewById(R.id.activity_share_friends_tv);
			activity_share_friends_tv.setOnClickListener(this);
			activity_share_groups_tv = view.findViewById(R.id.activity_share_groups_tv);
			activity_share_groups_tv.setOnClickListener(this);
			activity_share_activity_tv = view.findViewById(R.id.activity_share_activity_tv);
			activity_share_activity_tv.setOnClickListener(this);
			activity_share_wxfriend_tv = view.findViewById(R.id.activity_share_wxfriend_tv);
			activity_share_wxfriend_tv.setOnClickListener(this);
			activity_share_wxfriends_tv = view.findViewById(R.id.activity_share_wxfriends_tv);
			activity_share_wxfriends_tv.setOnClickListener(this);
			activity_share_heiba_dynamics_tv = view.findViewById(R.id.activity_share_heiba_dynamics_tv);
			activity_share_heiba_dynamics_tv.setOnClickListener(this);
		}

		// Each call switches the menu: it is dismissed if showing and shown otherwise.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		} else if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * 与服务器通信
	 * 
	 * @param task
	 */
	private void getDataFromServer(EnumTasks task, String id) {
		// Each branch sends its request with this activity as the callback, so replies arrive in
		// onDataArrival or onDataFailed; a red-packet resend with an empty id only shows a toast.
		if (task == EnumTasks.REDPACKAGE_RESEND) {
			if (!TextUtils.isEmpty(id)) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("rpId", id);
				EnumTasks.REDPACKAGE_RESEND.newTaskMessage(this, params, this);
			} else {
				ToastSingle.getInstance().show("红包数据异常");
			}
		} else if (task == EnumTasks.ARTICLE_SHARE) {
			// The share report sends the given id as aid with no emptiness check.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("aid", id);
			EnumTasks.ARTICLE_SHARE.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.ARTICLE_COMMENT) {

			// The id argument is ignored here; the aid comes from articleInfo when present, else
			// the field. An empty aid sends nothing and shows nothing, while empty comment text
			// shows a toast.
			if (articleInfo != null) {
				aid = articleInfo.getAid() + "";
			}
			if (!TextUtils.isEmpty(aid)) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("aid", aid);
				String commentStr = commentMsgEdit.getText().toString();
				if (TextUtils.isEmpty(commentStr)) {
					ToastSingle.getInstance().show("评论内容不能为空");
				} else {
					params.put("content", commentStr);
					EnumTasks.ARTICLE_COMMENT.newTaskMessage(this, params, this);
				}
			}
		} else if (task == EnumTasks.ARTICLE_CLICK) {

			// Article details are requested only for a non-empty id; the reply fills articleInfo.
			if (!TextUtils.isEmpty(id)) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("aid", id);
				EnumTasks.ARTICLE_CLICK.newTaskMessage(this, params, this);
			} else {
				ToastSingle.getInstance().show("资讯数据异常");
			}
		}
	}

	/**
	 * Replies are told apart by request path; unknown paths are ignored.
	 */
	@Override
	public void onDataArrival(Object data, String tag) {
		if (TextUtils.equals(tag, "/redpackage/resend/")) {
			finish();
		} else if (TextUtils.equals(tag, "/user/feed/post/")) {
			// After a post to the user's feed, the share is reported unless getTop147 returns 1.
			ToastSingle.getInstance().show("分享成功");
			// 分享到动态成功后上报资讯分享
			int top147 = Util_Article.getTop147(articleInfo);
			// The aid is filled from articleInfo only when it is still empty, so an aid set
			// earlier by the bridge takes priority.
			if (TextUtils.isEmpty(aid) && articleInfo != null && articleInfo.getAid() != null) {
				aid = articleInfo.getAid().toString();
			}
			if ((top147 != 1) && (!TextUtils.isEmpty(aid))) {
				getDataFromServer(EnumTasks.ARTICLE_SHARE, aid);
			}
		} else if (TextUtils.equals(tag, "/article/share/")) {
		} else if (TextUtils.equals(tag, "/article/comment/")) {
			ToastSingle.getInstance().show("评论成功");
			// 评论成功后，直接调用h5中刷新评论列表的方法
			mWebView.loadUrl("javascript: getCommentList()");
		} else if (TextUtils.equals("/account/myinfo/", tag)) {
			JumpCenter.jump2MainActivity(this);
			finish();
		} else if (TextUtils.equals("/article/click/", tag)) {
			// The reply is parsed as ArticleDetailInfo; a property received earlier from the
			// bridge overrides the one in the fetched article.
			String json = data.toString();
			ArticleDetailInfo articleDetailInfo = JSON.parseObject(json, ArticleDetailInfo.class);
			if (articleDetailInfo != null && articleDetailInfo.getData() != null) {
				articleInfo = articleDetailInfo.getData();
				if (property != null) {
					articleInfo.setProperty(property.intValue());
				}
				// Replays the share button that started the fetch; if tempView is null, onClick
				// does nothing.
				onClick(tempView);
				tempView = null;
			}
		}
	}

	/**
	 * The failure payload is cast to String and parsed for error_code to pick a message; if
	 * parsing yields null, the generic failure text is shown.
	 */
	@Override
	public void onDataFailed(Object data, String tag) {
		String json = (String) data;
		BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	/**
	 * The network layer shows and closes the same loading overlay that page loads use.
	 */
	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// The share URL is rebuilt on every click from the article href plus a suffix that
			// starts with &, so it is appended to the href's query.
			StringBuffer sb = new StringBuffer();
			sb.append("&_jspv=");
			sb.append(3);
			sb.append("&_version=");
			sb.append("2.10.2");

			if (articleInfo != null) {
				url = articleInfo.getHref() + sb;
			}
			// v.getId() picks the action; the share ids match the views wired in
			// showSelectShareMenu, and the comment ids match the comment dialog layout.
			switch (v.getId()) {
			case R.id.cancle_comment_btn:
				newOkOrCancleDialog.dismiss();
				KeyBoard(commentMsgEdit, "close");
				break;
			// The dialog is dismissed before the request, but getDataFromServer still reads
			// commentMsgEdit, which keeps its text.
			case R.id.ok_comment_btn:
				newOkOrCancleDialog.dismiss();
				getDataFromServer(EnumTasks.ARTICLE_COMMENT, null);
				KeyBoard(commentMsgEdit, "close");
				break;
			// Without article data, the button is stored in tempView, an article click request is
			// sent with aid, and the method returns; the reply calls onClick again with this
			// button.
			case R.id.activity_share_heiba_dynamics_tv:// 分享到我的动态
			{
				mDialog.dismiss();
				if (articleInfo == null) {
					tempView = activity_share_heiba_dynamics_tv;
					getDataFromServer(EnumTasks.ARTICLE_CLICK, aid);
					return;
				}
				// The shared article is a fresh ArticleInfo with only the fields the feed entry
				// needs, and image stays null when the source has none.
				FeedShareBean data = new FeedShareBean();
				data.setType(FeedShareBean.APP_OBJTYPE_ARTICLE);
				data.setTargetId(articleInfo.getAid() + "");
				ArticleInfo shareArticleInfo = new ArticleInfo();
				shareArticleInfo.setTitle(articleInfo.getTitle());
				IconImg image = null;
				if (articleInfo.getImage() != null) {
					image = new IconImg();
					image.setThumb(articleInfo.getImage().getThumb());
					image.setThumb2(articleInfo.getImage().getThumb2());
				}
				shareArticleInfo.setImage(image);
				shareArticleInfo.setHref(articleInfo.getHref());
				shareArticleInfo.setAid(articleInfo.getAid());
				shareArticleInfo.setSummary(articleInfo.getSummary());
				shareArticleInfo.setProperty(articleInfo.getProperty());
				shareArticleInfo.setTop147(articleInfo.getTop147());
				data.setArticleInfo(shareArticleInfo);

				// The feed post reports to this activity; onDataArrival's /user/feed/post/ branch
				// then reports the share.
				FeedModel.addClubFeed(this, articleInfo.getSummary(), 2, "", "", articleInfo.getTitle(), JSON.toJSONString(data), this);
			}
				break;
			// Opens ShareArticleActivity with the full article; the intentTag chooses the friends
			// or groups page.
			case R.id.activity_share_friends_tv:
			{
				mDialog.dismiss();
				if (articleInfo == null) {
					tempView = activity_share_friends_tv;
					getDataFromServer(EnumTasks.ARTICLE_CLICK, aid);
					return;
				}
				Intent intent_shareFriends = new Intent(this, ShareArticleActivity.class);
				intent_shareFriends.putExtra("article", articleInfo);
				intent_shareFriends.putExtra("intentTag", "fragment_share_friends");// 分享到好友
				startActivity(intent_shareFriends);
			}
				break;
			case R.id.activity_share_groups_tv:
			{
				mDialog.dismiss();
				if (articleInfo == null) {
					tempView = activity_share_groups_tv;
					getDataFromServer(EnumTasks.ARTICLE_CLICK, aid);
					return;
				}
				Intent intent_shareFriends = new Intent(this, ShareArticleActivity.class);
				intent_shareFriends.putExtra("article", articleInfo);
				intent_shareFriends.putExtra("intentTag", "fragment_share_groups");// fragment_share_groups-分享到群
				startActivity(intent_shareFriends);
			}
				break;
			// Both buttons go through the same fetch-first step as the others, then call share
			// with type 1 or 0.
			case R.id.activity_share_wxfriends_tv: {
				mDialog.dismiss();
				if (articleInfo == null) {
					tempView = activity_share_wxfriends_tv;
					getDataFromServer(EnumTasks.ARTICLE_CLICK, aid);
					return;
				}
				share(1);
			}
				break;
			case R.id.activity_share_wxfriend_tv: {
				mDialog.dismiss();
				if (articleInfo == null) {
					tempView = activity_share_wxfriend_tv;
					getDataFromServer(EnumTasks.ARTICLE_CLICK, aid);
					return;
				}
				share(0);
			}
				break;
			// This entry only closes the menu.
			case R.id.activity_share_activity_tv:
				mDialog.dismiss();
				break;
			}
		}

	}

	/**
	 * Requires articleInfo and its property to be non-null, since intValue() is called straight
	 * away.
	 */
	private void share(final int type) {
		String imgUrl = null;
		int property = articleInfo.getProperty().intValue();
		// Property 1 or 2 uses the thumbnail, and 3 uses the first entry of the image array; any
		// other value, or an empty array, leaves imgUrl null.
		switch (property) {
		case 1:
		case 2:
			imgUrl = Util_Article.getThumb(articleInfo);
			break;
		case 3:
			List<String> imageAry = Util_Article.getImageAry(articleInfo);
			if (imageAry != null && imageAry.size() > 0) {
				imgUrl = imageAry.get(0);
			}
			break;
		}
		// Nothing is shared unless the image loads; the start, failure and cancel callbacks are
		// empty.
		PictureLoader.getInstance().downloadPic(imgUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// The image is scaled to 100 by 100 and compressed before it goes to
				// ShareUtil.shareWeb with the title, summary, share URL and type.
				bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
				ShareUtil.shareWeb(X5WebActivity.this, articleInfo.getTitle(), articleInfo.getSummary(), url, PhotoUploadModel.byteCopressBitmap(bitmap, 30L, true), type);
				// 记录待上报分享的资讯id，回到页面后上报
				int top147 = Util_Article.getTop147(articleInfo);
				// Only the article id is stored here; onResume sends the report when the result
				// key is also set, and articles whose getTop147 is 1 are never stored.
				if (top147 != 1) {
					ACommonHelper.getInstance().setValueInSharedPreference("share_article_id", articleInfo.getAid() + "");
				}
			}

			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
	}

	/**
	 * Object exposed to page scripts by addJavascriptInterface; send is its only method.
	 */
	class HeibaApp {
		@JavascriptInterface
		public void send(final String params) {
			// Calls to JavascriptInterface methods arrive off the UI thread, so all handling is
			// posted to the webview's thread.
			mWebView.post(new Runnable() {

				@Override
				public void run() {
					// The message is parsed into JS, and the first branch whose action and
					// required data match runs; unknown actions and null parses are ignored.
					JS js = JSON.parseObject(params, JS.class);
					if (js != null) {
						if (js.getData() != null && js.getData().getUid() != null
								&& "HeibaApp/view/user/".equals(js.getAction())) {
							// A profile opens only for a uid greater than zero.
							if (js.getData().getUid().longValue() > 0) {
								Intent intent = new Intent(X5WebActivity.this, PersonalHomeActivity.class);
								intent.putExtra("tag", 2);
								intent.putExtra("uid", js.getData().getUid().longValue());
								startActivity(intent);
							}
						} else if (js.getData() != null && js.getData().getUrl() != null
								&& "HeibaApp/go/".equals(js.getAction())) {
							// The page-supplied URL gets "&" and JSEnumTasks.getMustParams()
							// appended before loading, so it must already have a query string.
							mWebView.loadUrl(js.getData().getUrl() + "&" + JSEnumTasks.getMustParams());
						} else if (js.getData() != null && js.getData().getGid() != null
								&& "HeibaApp/view/group/".equals(js.getAction())) {
							Intent intent = new Intent(X5WebActivity.this, GroupHomePageActivity.class);
							intent.putExtra("gid", js.getData().getGid().toString());
							startActivity(intent);
						} else if (js.getData() != null && js.getData().getRpId() != null
								&& "HeibaApp/redpackage/resend/".equals(js.getAction())) {
							getDataFromServer(EnumTasks.REDPACKAGE_RESEND, js.getData().getRpId().toString());
						} else if (js.getData() != null && "HeibaApp/article/share/".equals(js.getAction())) {
							// Stores property and aid for the share flow and copies the property
							// into any loaded article before opening the menu.
							property = js.getData().getProperty();
							aid = js.getData().getAid();
							if (articleInfo != null) {
								articleInfo.setProperty(js.getData().getProperty());
							}
							showSelectShareMenu();
						} else if (js.getData() != null && "HeibaApp/comment/post/".equals(js.getAction())) {
							aid = js.getData().getAid();
							showCommentDialog(js.getData().getRnick());
						} else if (js.getData() != null && "HeibaApp/comment/list/".equals(js.getAction())) {
							Intent intent = new Intent(X5WebActivity.this, ArticleCommentActivity.class);
							intent.putExtra("aid", js.getData().getAid());

							startActivity(intent);
						} else if (js.getData() != null && js.getData().getImgList() != null
								&& js.getData().getImgList().size() > 0
								&& "HeibaApp/article/imageList/".equals(js.getAction())) {
							// The image index defaults to 0 when the page gives none.
							int index = 0;
							if (js.getData().getIndex() != null) {
								index = js.getData().getIndex().intValue();
							}

							openImage(js.getData().getImgList(), index);
						} else if ("HeibaApp/prize/goDiamonds/".equals(js.getAction())) {
							// The diamond mall and address screens open for a result, and
							// onActivityResult refreshes the page after either.
							Intent intent = new Intent(X5WebActivity.this, DiamondMallActivity.class);
							startActivityForResult(intent, ACTION_PRIZE_GODIAMONDS);
						} else if ("HeibaApp/user/goAddress/".equals(js.getAction())) {
							// The address screen needs a non-empty sendId; without one, only a
							// toast is shown.
							if (js.getData() != null && !TextUtils.isEmpty(js.getData().getSendId())) {
								Intent intent = new Intent(X5WebActivity.this, ReceiveAddressActivity.class);
								intent.putExtra("sendId", js.getData().getSendId());
								startActivityForResult(intent, ACTION_USER_GOADDRESS);
							} else {
								ToastSingle.getInstance().show("数据信息异常");
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Loading decisions are left to the base client; page start and finish drive the overlay and
	 * the refresh indicators.
	 */
	class X5WebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		// 页面开始加载时记录当前地址，非下拉刷新时显示加载框
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Storing each started URL makes pull-down refresh reload the current page.
			mstrUrl = url;
			// The overlay is skipped while a pull refresh is running, so that refresh isn't
			// covered.
			if (!square_webview_pull.isPullRefreshing()) {
				mApiView.showApiView();
			}
		}

		/**
		 * Closes the overlay if open and ends both refresh indicators, whichever one started the
		 * load.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mApiView.isShowApiView()) {
				mApiView.closeApiView();
			}
			square_webview_pull.onPullDownRefreshComplete();
			square_webview_pull.onPullUpRefreshComplete();
		}

		@Override
		public void onLoadResource(WebView webView, String s) {
			super.onLoadResource(webView, s);

		}
	}

	/**
	 * Only RESULT_OK triggers the refresh; cancelled or failed results leave the page unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes ask the wrapper to start a pull refresh with the same arguments.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_PRIZE_GODIAMONDS:
				square_webview_pull.doPullRefreshing(true, 500);
				break;
			case ACTION_USER_GOADDRESS:
				square_webview_pull.doPullRefreshing(true, 500);
				break;
			}
		}

	}

}
