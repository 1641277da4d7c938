/*
 * Shows a paged, pull-to-refresh list of feed entries for one owner id (aid), with objType (4, 5
 * or 11) choosing the request, the right-hand button and the tag passed to creation screens.
 * initView wires the list and a scroll listener that feeds a visibility calculator. initData then
 * builds the backing list and adapter and requests the first page. Responses come back through
 * onDataArrival, which replaces the list on page 0, appends otherwise and advances page.
 * onActivityResult reloads after an entry is created or deleted, sends a recorded video on to a
 * create-video screen, and posts comments using static ids held by BaseDynamicViewHolder.
 */
package tv.vellator.heiba.ui.activity.buactivity.dynamic;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy;
import tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.calculator.ListItemsVisibilityCalculator;
import tv.vellator.heiba.ui.calculator.MultiListViewItemHolderActiveCalculator;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ListViewItemPositionGetter;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;

/**
 * 
 * 动态列表页
 * 
 */

public class DynamicListActivity extends BaseActivity implements ApiCallBack,
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * 动态添加图片
	 */
	private static final int FEEDCODE = 1001;

	/**
	 * 留言
	 */
	public static final int LEAVEMSGCODE = 1003;
	/**
	 * 录制视频返回码
	 */
	private static final int FEEDCODERECODERVIDEO = 1004;
	/**
	 * 创建视频动态返回码
	 */
	private static final int FEEDCODECREATVIDEO = 1005;

	/**
	 * 删除动态返回码
	 */
	private static final int FEED_CODE_DEL_FEED = 1007;

	private PullToRefreshListView pullToRefreshListView;
	private ListView msgListView;
	private ArrayList<DynamicBean> mDynamicBeans;

	private ActivityDynamicAdapter activityDynamicAdapter;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private String title;
	/**
	 * Counts pages loaded since the last reset, and each request's offset is pageSize * page:
	 * after two loaded pages of 20, the next request asks from offset 40.
	 */
	private int page = 0;
	private int pageSize = 20;
	/**
	 * Falls back to 4 when the intent has no objType. Values other than 4, 5 and 11 send no
	 * request at all.
	 */
	private int objType = 4;// 默认是4

	private String aid;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sysmsglist_layout);
		getmContentView().setBackgroundResource(R.color.white);
		aid = getIntent().getStringExtra("aid");

		if (getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
		} else {
			title = "动态列表";
		}

		objType = getIntent().getIntExtra("objType", 4);
		// initView must run first, because initData sets the adapter on msgListView, which
		// initView obtains.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets the calculator re-evaluate the visible items once the screen is back; it is skipped
		// while no entries are loaded.
		if (!mDynamicBeans.isEmpty())
			mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!mDynamicBeans.isEmpty())
			mListItemVisibilityCalculator.onStopAll(mItemsPositionGetter);
	}

	private void initView() {
		setTitle(title);
		setLeft(null);
		// The publish button shows for objType 4, is hidden for 11, and for 5 shows only when aid
		// equals the current user's uid.
		if (objType == 4) {// 发布
			setRight("发表");
		} else if (objType == 11) {
			setRight(null);
			getRightButton().setVisibility(View.GONE);
		} else if (objType == 5) {
			if (TextUtils.equals(aid, HeibaApplication.getInstance().getUid())) {
				// 我自己的动态列表
				setRight("发表");
			}
		}
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
		mItemsPositionGetter = new ListViewItemPositionGetter(msgListView);
		mListItemVisibilityCalculator = new MultiListViewItemHolderActiveCalculator();

		pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// mScrollState is the last value stored by onScrollStateChanged, so the calculator
				// sees whether the list is flinging, touching or idle.
				if (!mDynamicBeans.isEmpty())
					mListItemVisibilityCalculator.onScroll(mItemsPositionGetter, firstVisibleItem,
							visibleItemCount, mScrollState);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				mScrollState = scrollState;
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& !mDynamicBeans.isEmpty()) {
					mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
				}
			}

		});
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// The chooser dialog is rebuilt on every tap. Both options dismiss it through
		// newOkOrCancleDialog, which is assigned below before any click can reach the listeners.
		View selectCreateDynaimcView = getLayoutInflater().inflate(
				R.layout.selectcreatedynamic_layout, null);
		selectCreateDynaimcView.findViewById(R.id.selectcreatedynamic_photo_tv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentDynamic = new Intent(DynamicListActivity.this,
								DynamicCreateActivity.class);
						// The tag extra mirrors objType: 4 gives 1, 11 gives 2 and 5 gives 3.
						intentDynamic.putExtra("aid", aid);
						if (objType == 4) {
							intentDynamic.putExtra("tag", 1);
						} else if (objType == 11) {
							intentDynamic.putExtra("tag", 2);
						} else if (objType == 5) {
							intentDynamic.putExtra("tag", 3);
						}
						// A RESULT_OK for FEEDCODE makes onActivityResult reload the first page.
						startActivityForResult(intentDynamic, FEEDCODE);
						newOkOrCancleDialog.dismiss();
					}
				});
		selectCreateDynaimcView.findViewById(R.id.selectcreatedynamic_video_tv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentDynamic = new Intent(DynamicListActivity.this,
								VideosActiviy.class);
						// The recorded video comes back as FEEDCODERECODERVIDEO, and
						// onActivityResult then forwards it to DynamicCreateVideoActivity.
						startActivityForResult(intentDynamic, FEEDCODERECODERVIDEO);
						newOkOrCancleDialog.dismiss();
					}
				});
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, null,
				selectCreateDynaimcView, false);
		newOkOrCancleDialog.getContentView().setPadding(0, 0, 0, 0);
		((LinearLayout) newOkOrCancleDialog.getContentView().getParent().getParent()).setPadding(0,
				0, 0, 0);
		newOkOrCancleDialog.hidenOk(View.GONE);
		newOkOrCancleDialog.getDialog().setCanceledOnTouchOutside(true);
	}

	private void initData() {
		mDynamicBeans = new ArrayList<DynamicBean>();
		activityDynamicAdapter = new ActivityDynamicAdapter(this, mDynamicBeans);
		msgListView.setAdapter(activityDynamicAdapter);
		activityDynamicAdapter
				.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, final int position) {

						// Opens the detail screen 200 ms after the tap, passing the entry and
						// objType. A RESULT_OK under FEED_CODE_DEL_FEED then reloads the list.
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								Intent intent = new Intent(DynamicListActivity.this,
										DynamicDetailActivity.class);
								intent.putExtra("dynamicBean", (Serializable) mDynamicBeans
										.get(position));
								intent.putExtra("objType", objType);
								startActivityForResult(intent, FEED_CODE_DEL_FEED);
							}
						}, 200);
					}
				});
		activity_club_request();
	}

	private void activity_club_request() {
		switch (objType) {
		case 4:// 活动

			// The activity feed sends empty strings for its two cursor arguments, while the user
			// and club feeds send "0" on a fresh load.
			ActivityModel.getActivityFeedList(this, aid, "", "", pageSize, pageSize * page, this);
			break;
		case 5:// 我的动态

			FeedModel.userFeedList(this, aid, "0", "0", pageSize, pageSize * page, this);
			break;
		case 11:// 俱乐部动态

			FeedModel.clubFeedList(this, aid, "0", "0", pageSize, pageSize * page, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {

		String jsonStr = (String) data;
		// These three paths share one handler. Only objType 5 additionally stores the newest
		// entry's fid in shared preferences, under the current uid plus "_myFeedAfterFid".
		if (TextUtils.equals(apiPath, "/activity/feedlist/")
				|| TextUtils.equals(apiPath, "/user/feed/list/")
				|| TextUtils.equals(apiPath, "/user/feed/my/")) {
			pullToRefreshListView.onPullDownRefreshComplete();
			pullToRefreshListView.onPullUpRefreshComplete();
			DynamicBeans dynamicBeans = JSON.parseObject(jsonStr, DynamicBeans.class);
			// An empty or unparsable page turns off further loading and leaves page and the
			// current items as they are.
			if (dynamicBeans != null && dynamicBeans.getList() != null
					&& !dynamicBeans.getList().isEmpty()) {
				// The old items are cleared only after a non-empty first page arrives, so a
				// refresh that returns nothing keeps the current list.
				if (page == 0) {
					mDynamicBeans.clear();
					if (objType == 5) {// 记录我自己的myfeed的afterfid

						ACommonHelper.getInstance().setValueInSharedPreference(
								HeibaApplication.getInstance().getUid() + "_myFeedAfterFid",
								dynamicBeans.getList().get(0).getFid());
					}
				}
				// Page advances only on data: a first load moves page from 0 to 1, so the next
				// pull-up asks from offset 20.
				page++;
				mDynamicBeans.addAll(dynamicBeans.getList());
				activityDynamicAdapter.notifyDataSetChanged();
			} else {
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (TextUtils.equals(apiPath, "/cloub/feedlist/")) {
			// 俱乐部的
			pullToRefreshListView.onPullDownRefreshComplete();
			pullToRefreshListView.onPullUpRefreshComplete();
			// Club feed responses use the same replace-or-append paging, without the preference
			// write.
			DynamicBeans dynamicBeans = JSON.parseObject(jsonStr, DynamicBeans.class);
			if (dynamicBeans != null && dynamicBeans.getList() != null
					&& !dynamicBeans.getList().isEmpty()) {
				if (page == 0) {
					mDynamicBeans.clear();
				}
				page++;
				mDynamicBeans.addAll(dynamicBeans.getList());
				activityDynamicAdapter.notifyDataSetChanged();
			} else {
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (TextUtils.equals(apiPath, "/comment/post/")) {
			// After a comment is posted, the list is refreshed from page 0 so the new comment
			// appears.
			pullToRefreshListView.doPullRefreshing(true, 500);
			page = 0;
			pullToRefreshListView.setHasMoreData(true);
			activity_club_request();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// The failure body is parsed for an error code to show a mapped message. If parsing yields
		// null, a generic failure string is shown instead.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view appears only while the list is still empty, so paging over existing
		// items doesn't cover them.
		if (activityDynamicAdapter.isEmpty()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancel, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FEEDCODE:
			case FEEDCODECREATVIDEO:
				pullToRefreshListView.doPullRefreshing(true, 500);
				page = 0;
				pullToRefreshListView.setHasMoreData(true);
				activity_club_request();
				setResult(RESULT_OK);
				break;
			case LEAVEMSGCODE: {
				// 留言

				String msg = data.getStringExtra("msg");
				// The Juid extra arrives as an int and is sent as a string, e.g. 12 becomes "12".
				// Without the extra it stays the empty string.
				String Juid = "";
				if (data.hasExtra("Juid")) {
					Juid = data.getIntExtra("Juid", 0) + "";

				}
				// uid and fuid are static fields on BaseDynamicViewHolder. They are nulled after
				// the post so a later comment can't pick up stale targets.
				CommentModel.postComment(this, objType, BaseDynamicViewHolder.uid, Juid,
						BaseDynamicViewHolder.fuid, msg, "", this);
				BaseDynamicViewHolder.uid = null;
				BaseDynamicViewHolder.fuid = null;
				break;
			}
			case FEEDCODERECODERVIDEO:
				// 跳转到创建视频页面
				data.setClass(this, DynamicCreateVideoActivity.class);
				data.putExtra("aid", aid);
				if (objType == 4) {
					data.putExtra("tag", 1);
				} else if (objType == 11) {
					data.putExtra("tag", 2);
				} else if (objType == 5) {
					data.putExtra("tag", 3);
				}
				startActivityForResult(data, FEEDCODECREATVIDEO);
				break;
			// 删除动态返回
			case FEED_CODE_DEL_FEED:
				// The detail screen returned OK, so the list reloads from page 0 to reflect the
				// change.
				pullToRefreshListView.doPullRefreshing(true, 500);
				page = 0;
				pullToRefreshListView.setHasMoreData(true);
				activity_club_request();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新第一页
		page = 0;
		// Re-enables paging, which an earlier empty response may have switched off.
		pullToRefreshListView.setHasMoreData(true);
		activity_club_request();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up does nothing while the list is empty. For objType 5 and 11 it sends the last
		// loaded entry's fid as a cursor alongside the offset.
		if (!mDynamicBeans.isEmpty()) {

			switch (objType) {
			case 4:// 活动

				ActivityModel.getActivityFeedList(this, aid, "", "", pageSize, pageSize * page,
						this);
				break;
			case 5:// 我的动态
				FeedModel.userFeedList(this, aid, mDynamicBeans.get(mDynamicBeans.size() - 1)
						.getFid(), "0", pageSize, pageSize * page, this);
				break;
			case 11:// 俱乐部动态

				FeedModel.clubFeedList(this, aid, mDynamicBeans.get(mDynamicBeans.size() - 1)
						.getFid(), "", pageSize, pageSize * page, this);
				break;
			default:
				break;
			}
		}
	}

	public int getType() {
		return objType;

	}

	/**
	 * These fields are assigned in initView and read by the scroll listener, onResume and onStop.
	 */
	private ItemsPositionGetter mItemsPositionGetter;
	private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
	/**
	 * Starts idle and is then updated by onScrollStateChanged.
	 */
	private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
}
