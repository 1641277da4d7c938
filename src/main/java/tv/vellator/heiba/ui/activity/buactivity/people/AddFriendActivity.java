/*
 * Screen that searches either users or training question types, chosen by the int "tag" intent
 * extra, and in user mode also offers shortcuts to the address book and to WeChat and QQ
 * invitations. Search text goes through doSearch to SearchPeopleModel, and replies come back
 * through onDataArrival and onDataFailed, keyed by API path, to fill the user adapter or the
 * training adapter. In training mode the TeachingUsertrainList from the "train" extra is held as
 * state, grown when a launched training screen returns a qid, and handed back as the activity
 * result on leaving. initView must run before initData, because initData reads tag and the list
 * view that initView sets.
 */
package tv.vellator.heiba.ui.activity.buactivity.people;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainList;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.adapter.FriendVisitorListAdapter;
import tv.vellator.heiba.ui.adapter.TeachingTrainAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Function：提供界面：添加好友、添加练球题型 , 有2个参数 tag： 1:添加好友 2:添加练球题型（需要配合 extra TeachingUsertrainList）
 */
public class AddFriendActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private LinearLayout addfriendll;
	private ListView AddFriendLv;
	private EditText searchEt;
	// QQ分享
	private Tencent mTencent;
	/**
	 * Shared by shareToQQ and onActivityResult; each of the three outcomes only shows a toast.
	 */
	private IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			ToastSingle.getInstance().show("分享取消");
		}

		@Override
		public void onComplete(Object response) {
			ToastSingle.getInstance().show("分享成功");
		}

		@Override
		public void onError(UiError e) {
			ToastSingle.getInstance().show("分享失败");
		}
	};
	/**
	 * Bit flags sent as "cflag" in the QQ share bundle. shareToQQ ORs 0x02 into it, so the value
	 * goes from 0 to 2 on the first share and stays 2 after that.
	 */
	private int mExtarFlag = 0x00;

	private FriendVisitorListAdapter adapter;
	private TeachingTrainAdapter trainAdapter;
	private UserInfos userInfos;

	// tag：1 添加好友 2：添加练球题型
	private int tag = 0;

	/**
	 * Used only when tag is 2. It is null if the caller sent no "train" extra; onActivityResult
	 * replaces it and onLeftClick returns it.
	 */
	private TeachingUsertrainList teachingUsertrainList;

	/**
	 * Request code for opening a training screen on a question not yet in the user's list;
	 * onActivityResult matches it to add the returned qid.
	 */
	public static final int TRAIN_SEARCH_CODE = 1000;

	private SearchPeopleModel mSearchPeopleModel;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The model is set up with this activity before the layout is inflated, so doSearch can
		// call it as soon as the user submits.
		mSearchPeopleModel = SearchPeopleModel.createSearchPeopleModel(this);
		mSearchPeopleModel.init(this);
		setContentView(R.layout.addfriend_layout);
		// Kept for shareToQQ and onActivityResult; the latter null-checks it before forwarding
		// results.
		mTencent = Tencent.createInstance(Constants.TENCENT_APP_ID,
				getApplicationContext());
		initView();
		initData();
	}

	private void initView() {
		// A missing extra gives 0, which selects the generic add-friend title, no automatic
		// keyboard and the user-search adapter.
		this.tag = getIntent().getIntExtra("tag", 0);
		this.teachingUsertrainList = (TeachingUsertrainList) getIntent()
				.getSerializableExtra("train");

		if(tag==1){
			setTitle("搜索好友");
		}else if(tag==2){
			setTitle("搜索训练题型");
		}else{
			setTitle(R.string.add_friend);
		}
		
		setLeft(null);
		setRight("搜索");
		
		searchEt = (EditText) findViewById(R.id.addfriend_search_et);
		// Returns true only for the IME search action, so other editor actions keep their default
		// handling.
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isOk = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch(searchEt
							.getText().toString().trim());
					isOk = true;
				}
				return isOk;
			}
		});
		findViewByIdClick(R.id.addfriend_address_tv);
		findViewByIdClick(R.id.addfriend_wx_tv);
		findViewByIdClick(R.id.addfriend_qq_tv);
		findViewByIdClick(R.id.addfriend_sina_tv);
		addfriendll = (LinearLayout) findViewById(R.id.addfriend_ll);
		AddFriendLv = (ListView) findViewById(R.id.addfriend_serch_lv);

		// In both search modes the field takes focus and the soft keyboard is shown shortly after,
		// so the user can type straight away.
		if (tag == 1 || tag == 2) {
			
			searchEt.setFocusable(true);
			searchEt.setFocusableInTouchMode(true);
			searchEt.requestFocus();
			
			// 延迟弹出软键盘
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) searchEt.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(searchEt, 0);
				}
			}, 500);
		}

		// Training mode hides the invitation shortcuts and shows the result list at once, even
		// while it is still empty.
		if (tag == 2) {
			addfriendll.setVisibility(View.GONE);
			AddFriendLv.setVisibility(View.VISIBLE);
			searchEt.setHint("输入题型名称");
		}
	}
	
	/**
	 * Takes trimmed text. Empty input shows a mode-specific toast and sends nothing. Otherwise,
	 * tag 2 runs a training search with this activity as the callback, and every other tag runs a
	 * user search by HID or nickname.
	 */
	public void doSearch(String content) {
		if (TextUtils.isEmpty(content)) {
			String toast = "搜索HID或者昵称不能为空";
			if (tag == 2) {
				toast = "搜索题型不能为空";
			}
			ToastSingle.getInstance().show(toast);
		} else {
			if (tag == 2) {
				mSearchPeopleModel.searcaTrain(this, content, this);
			} else {
				mSearchPeopleModel.searchUser(content);
			}
		}
	}

	@Override
	protected boolean onLeftClick(View view) {
		// Only training mode sets a result; it returns the possibly updated list under the same
		// "train" key it arrived with.
		if (tag == 2) {
			Intent intent = new Intent();
			intent.putExtra("train", teachingUsertrainList);
			setResult(RESULT_OK, intent);
		}
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back acts like the left button, so training mode still delivers its list to the caller.
		onLeftClick(null);
	}

	@Override
	protected void onRightClick(View view) {
		// The right button is labelled "search" and submits the same text as the keyboard action.
		super.onRightClick(view);
		doSearch(searchEt.getText().toString().trim());
	}

	public void findViewByIdClick(int i) {
		findViewById(i).setOnClickListener(this);
	}

	private void initData() {

		if (tag == 2) {
			List<TeachingTrainItem> list = new ArrayList<TeachingTrainItem>();
			List<Integer> qids = new ArrayList<Integer>();
			// The adapter starts empty; onDataArrival fills it after a training search.
			trainAdapter = new TeachingTrainAdapter(this, list, null, 1);
			AddFriendLv.setAdapter(trainAdapter);

			trainAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					TeachingTrainItem item = trainAdapter.getItem(position);
					if (item != null) {
						Intent intent = new Intent(AddFriendActivity.this,
								VellatorTrainVideoActivity.class);
						
						
						// Looks up the user's record for this question by its qid as a string; the
						// group count and pass count are derived from that record.
						TeachingUsertrainItem trainItem = Util_TeachingUsertrainList.getTeachingUsertrainItem(teachingUsertrainList, "" + item.getQid());
						int group = Util_TeachingUsertrainList.getTrainedGroupCount(trainItem);
						int passNum = Util_TeachingUsertrainList.getPassNum(trainItem);

						intent.putExtra("qid", item.getQid().intValue());
						intent.putExtra("group", group);
						intent.putExtra("title", item.getTitle());
						

						// If the question is already in the user's list, the screen opens with tag
						// 4, its tid and the completed groups. Otherwise it opens with tag 2 and
						// the current list size.
						if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, ""+ item.getQid()) != null) {
							intent.putExtra("tag", 4);
							intent.putExtra("tid", Util_TeachingUsertrainList.getTid(teachingUsertrainList, ""+ item.getQid()));
							intent.putExtra("completeGroup",passNum);
						} else {
							intent.putExtra("tag", 2);
							intent.putExtra("trainListNum",Util_TeachingUsertrainList.getListSize(teachingUsertrainList));
						}

						// Known questions open directly and this screen closes. New ones open for
						// a result, so the returned qid can be added and sent back.
						if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, ""+ item.getQid()) == null) {
							startActivityForResult(intent, TRAIN_SEARCH_CODE);
						} else {
							startActivity(intent);
							finish();
						}
					}
				}
			});
		} else {
			// User mode starts with an empty UserInfos wrapper for the adapter to fill from search
			// replies.
			userInfos = new UserInfos();
			List<Uinfo> list = new ArrayList<Uinfo>();
			userInfos.setList(list);
			adapter = new FriendVisitorListAdapter(AddFriendActivity.this,
					userInfos);
			AddFriendLv.setAdapter(adapter);
			adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Opens the chosen user's home page with tag 0 and the uid read from the
					// Uinfo.
					Uinfo uinfo = (Uinfo) adapter.getItem(position);
					Intent i = new Intent(AddFriendActivity.this,
							PersonalHomeActivity.class);
					i.putExtra("tag", 0);
					i.putExtra("uid", Util_Uinfo.getUid(uinfo));
					startActivity(i);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addfriend_address_tv:
			// 进入通讯录
			startActivity(new Intent(this, AddressListActivity.class));
			break;
		case R.id.addfriend_wx_tv:
			// 微信
			shareToWeiChat();
			break;
		case R.id.addfriend_qq_tv:
			// QQ
			shareToQQ();
			break;
		case R.id.addfriend_sina_tv:
			// 新浪微博
			ToastSingle.getInstance().show("新浪暂无嘿吧关联");
			break;
		}
	}

	public void shareToWeiChat() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WEICHAT_APP_ID, true);

		// 将应用的appId注册到微信
		api.registerApp(Constants.WEICHAT_APP_ID);
		// A false return from openWXApp produces the "WeChat not installed" toast and nothing is
		// sent; on true, a text message is built.
		boolean b = api.openWXApp();
		if (!b) {
			ToastSingle.getInstance().show("未安装微信");
		} else {
			// The HID in the invitation comes from the last cached account info.
			AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
			String hidString = MyInfoUtil.getHid(myinfo);
			
			String content = "我安装了最新的台球约球APP[嘿吧]," +
				     		"嘿吧HID：" + hidString + "。" +
				     		"嘿，约个球吧！嘿吧官网 http://www.app.example";
			
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;
			
			// 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
			WXMediaMessage msg = new WXMediaMessage(textObj);
			msg.description = content;

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The app clock's current millis, as a string, tags the request.
			req.transaction = ""
					+ HeibaApplication.getInstance().currentTimeMillis(); // transaction字段用于唯一标识一个请求
			req.message = msg;
			// WXSceneSession sends to a chat, not to the timeline.
			req.scene = SendMessageToWX.Req.WXSceneSession;// 设置发送到好友(WXSceneSession)或到朋友圈(WXSceneTimeline)

			// 调用api接口发送数据到微信
			api.sendReq(req);
		}
	}

	public void shareToQQ() {
		// The QQ bundle carries a target URL, title, summary with the user's HID, app name, cflag
		// and req_type 1.
		Bundle params = new Bundle();
		params.putString("targetUrl",
				"http://www.app.example");
		
		AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		String hidString = MyInfoUtil.getHid(myinfo);
		
        String title = "我安装了最新的台球约球APP[嘿吧]";
		params.putString("title",
				title);
		
		String summary = "嘿吧HID：" + hidString + "。" +
    		"嘿，约个球吧！嘿吧官网 http://www.app.example";

		params.putString("summary", summary);
		params.putString("appName", "嘿吧");

		mExtarFlag |= 0x02;
		params.putInt("cflag", mExtarFlag);
		params.putInt("req_type", 1);
		mTencent.shareToQQ(AddFriendActivity.this, params, qqShareListener);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Replies on both paths arrive as a JSON string and are parsed with fastjson.
		String result = (String) data;
		if (apiPath.equals("/user/search/")) {
			UserInfos us = JSON.parseObject(result, UserInfos.class);
			// A non-empty result replaces the adapter's data and swaps the shortcuts for the list.
			// An empty or unparsable result clears the list, shows the shortcuts again and toasts
			// "no user found".
			if (us != null && us.getUserInfos() != null
					&& us.getUserInfos().size() > 0) {
				adapter.clearData();
				adapter.addData(us);
				adapter.notifyDataSetChanged();
				addfriendll.setVisibility(View.GONE);
				AddFriendLv.setVisibility(View.VISIBLE);
			} else {
				adapter.clearData();
				adapter.notifyDataSetChanged();
				addfriendll.setVisibility(View.VISIBLE);
				AddFriendLv.setVisibility(View.GONE);
				ToastSingle.getInstance().show("对不起，未搜索到相应用户");
			}
		} else if (TextUtils.equals(apiPath,
				"/teaching/train-list/")) {
			TeachingTrainList ttList = JSON.parseObject(result,
					TeachingTrainList.class);
			if (ttList != null && ttList.getList() != null
					&& ttList.getList().size() > 0) {
				// Non-empty training results go to addData; an empty reply calls removeData and
				// toasts "no question found".
				trainAdapter.addData(ttList.getList());
			} else {
				trainAdapter.removeData();
				ToastSingle.getInstance().show("对不起，未搜索到相应题目");
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String path) {
		String resultError = (String) data;
		// Parsed before the path check, but used only by the fallback branch for other paths.
		BaseBean baseBeen = JSON.parseObject(resultError, BaseBean.class);
		if (path.equals("/user/search/")) {
			ToastSingle.getInstance().show("对不起，未搜索到相应用户");
		} else if (TextUtils.equals(path,
				"/teaching/train-list/")) {
			ToastSingle.getInstance().show("对不起，未搜索到相应题型");
		} else {
			// For other paths, the error code is turned into a message by DError; if the body
			// could not be parsed, a generic "check and retry" string is shown.
			if (baseBeen != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(baseBeen.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.get_failed_please_check);
			}
		}
	}

	@Override
	public void onNetShow() {
		// Shows the shared network progress view while a request runs; onNetDismiss closes it.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 腾讯分享回调
		Tencent.onActivityResultData(requestCode, resultCode, data,
				qqShareListener);

		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TRAIN_SEARCH_CODE:
				// A missing qid reads as -1. The qid is added to the list, then onLeftClick
				// returns the updated list and finishes.
				int qid = data.getIntExtra("qid", -1);
				teachingUsertrainList = Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, Integer.valueOf(qid));
				onLeftClick(null);
				break;
			}
		}
	}
}
