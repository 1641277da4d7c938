/*
 * Shows a paged list of articles split into columns, one per tag, all taken from the server. On
 * first creation it requests the piazza settings. When that reply arrives it builds one clickable
 * column per tag, resets a list and a page counter for each column, and requests the first page of
 * the selected column. Article replies are filed by their echoed tagId into the matching column's
 * list, and only the selected column's list is pushed into the single shared adapter. Pull-down
 * sets the selected column's page counter to zero and pull-up raises it by one, each just before a
 * new article request reads it.
 */
package tv.vellator.heiba.ui.fragment.bufragments.square;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.square.Artice;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.clazz.square.ArticleShowTags;
import tv.vellator.heiba.protocol.clazz.square.PiazzaTitle;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.adapter.SquareInfoAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.ColumnHorizontalScrollView;
import tv.vellator.heiba.ui.view.SquareListView;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshSquareListView;

/**
 * 文章Fragment
 */
public class ArticleFragment extends BaseFragment implements ApiCallBack,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshSquareListView pullToRefresh;
	private SquareListView listView;
	private SquareInfoAdapter adapter;
	private View mView;
	private PiazzaTitle piazzaTitle;
	private Artice artice;
	/**
	 * Page size. The request offset is this value times the column's page counter, so counter 2
	 * gives start 40.
	 */
	private int pageNum = 20;
	/**
	 * Window size from ACommonHelper. Index 0 is used as the screen width for column widths and
	 * for centring the column bar.
	 */
	private int[] screen = new int[2];
	/**
	 * Cleared on the first pull-down so that onNetShow stops showing the loading overlay. Nothing
	 * in this class sets it back to true.
	 */
	private boolean isShowApiView = true;
	/**
	 * Selected column. The same index is used in the tag list, articleInfos and startNums, so all
	 * three must stay in tag order.
	 */
	private int columnSelectIndex = 0;
	private ColumnHorizontalScrollView squareTitleColumnSv;
	private LinearLayout squareTitleColumnll;

	private View footerView;

	/** 各个栏目文章列表 */
	private ArrayList<List<ArticleInfo>> articleInfos = new ArrayList<List<ArticleInfo>>();
	/** 各个栏目分页开始 */
	private ArrayList<Integer> startNums = new ArrayList<Integer>();

	/**
	 * The content view is built once and reused on later calls, so localOnCreate and its settings
	 * request run only the first time.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContentView == null) {
			mContentView = initContentView(R.layout.activity_base, inflater,
					container);

			initTitleBarView();
			if (mApiView == null) {
				mApiView = creatApiView();
			}
			localOnCreate(savedInstanceState);
		}
		return mContentView;
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_square_article_layout);
		screen = ACommonHelper.getInstance().getWindowSize(getContext());
		// Views must exist before the request goes out, because the reply callback uses
		// pullToRefresh and the column bar.
		initViews();

		getDataFromServer(EnumTasks.SETTINGS_GETPIAZZASETTINGS);
	}

	/**
	 * A settings request sends no params. An article request reads the selected column's page
	 * counter, so startNums must already hold an entry at columnSelectIndex, or get throws. tagId
	 * is sent only when the tag list reaches that index.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.SETTINGS_GETPIAZZASETTINGS) {
			EnumTasks.SETTINGS_GETPIAZZASETTINGS.newTaskMessage(getContext(),
					null, this);
		} else if (task == EnumTasks.ARTICLE_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			int start = startNums.get(columnSelectIndex);
			if (piazzaTitle != null && piazzaTitle.getData() != null
					&& piazzaTitle.getData().getArticleShowTags() != null
					&& piazzaTitle.getData().getArticleShowTags().size() > columnSelectIndex)
				params.put("tagId", piazzaTitle.getData().getArticleShowTags()
						.get(columnSelectIndex).getTid().toString());
			// Offset in items: with pageNum 20 and page counter 3, the server is asked for items
			// from 60 on.
			params.put("start", "" + pageNum * start);
			params.put("pageNum", "" + pageNum);
			EnumTasks.ARTICLE_LIST
					.newTaskMessage(getContext(), params, this);
		}
	}

	/**
	 * Pull-up loading is on and scroll loading is off. The header and an empty footer are added
	 * before the adapter is set, and the adapter starts with an empty list that column data later
	 * replaces.
	 */
	private void initViews() {
		setTitle(null);
		pullToRefresh = (PullToRefreshSquareListView) findViewById(R.id.square_container_pull);
		pullToRefresh.setPullLoadEnabled(true);
		pullToRefresh.setScrollLoadEnabled(false);
		pullToRefresh.setOnRefreshListener(this);

		listView = pullToRefresh.getRefreshableView();
		Drawable drawable = getResources().getDrawable(R.color.gap_line);
		listView.setDivider(drawable);
		listView.setDividerHeight((int) ACommonHelper.getInstance().dp2px(0.5f));


		mView = LayoutInflater.from(getContext()).inflate(
				R.layout.fragment_square_article_content_layout, null);
		listView.addHeaderView(mView);

		footerView = new View(getContext());
		listView.addFooterView(footerView);
		List<ArticleInfo> list = new ArrayList<ArticleInfo>();
		adapter = new SquareInfoAdapter(getContext(), list);
		adapter.setOnItemClickListener(mOnItemClickListener);
		listView.setAdapter(adapter);

		squareTitleColumnSv = (ColumnHorizontalScrollView) findViewById(R.id.square_title_column_sv);
		squareTitleColumnll = (LinearLayout) findViewById(R.id.square_title_column_ll);
	}

	/**
	 * Opens the tapped article in X5WebActivity. Items with no href do nothing.
	 */
	private ChatListAdapter.OnItemClickListener mOnItemClickListener = new ChatListAdapter.OnItemClickListener() {
		public void onItemClick(View view, int position) {
			ArticleInfo articleInfo = adapter.getItem(position);
			if (articleInfo != null && articleInfo.getHref() != null) {
				Intent intent = new Intent(getActivity(), X5WebActivity.class);
				intent.putExtra("title", "资讯");
				intent.putExtra("tag", 1);
				// "&" and then the required params from JSEnumTasks are appended to the article's
				// href, joining them to it as further query parameters.
				String path = articleInfo.getHref() + "&";
				path = path + JSEnumTasks.getMustParams();
				intent.putExtra("path", path);
				intent.putExtra("articleInfo", articleInfo);
				startActivity(intent);
			}
		}
	};

	/**
	 * Both refresh indicators are stopped first for any reply, then the api path picks the parser.
	 * Replies from other paths only stop the indicators.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		pullToRefresh.onPullDownRefreshComplete();
		pullToRefresh.onPullUpRefreshComplete();

		String json = (String) data;
		if (TextUtils.equals(apiPath, "/settings/getpiazzasettings/")) {
			refreshPiazzaTitle(json);
		} else if (TextUtils.equals(apiPath, "/article/list/")) {
			artice = JSON.parseObject(json, Artice.class);
			refreshArticle();
		}
	}

	private void refreshArticle() {
		// A response is dropped unless its echoed params include tagId. It is filed under the
		// column whose tag matches that tagId.
		int index = -1;
		if (artice != null && artice.getData() != null
				&& artice.getData().getParams() != null
				&& artice.getData().getParams().getTagId() != null)
			index = findColumnIndex(artice.getData().getParams().getTagId());
		// A page counter of 0 replaces the column's list and any other value appends to it. If
		// columns A and B exist and B is selected, a late reply for A is stored in A's list only
		// and appears when A is tapped.
		if (index >= 0 && articleInfos.size() > index) {
			List<ArticleInfo> list = articleInfos.get(index);
			int start = startNums.get(index);
			if (start == 0) {
				list.clear();
				list.addAll(artice.getData().getList());
			} else {
				list.addAll(artice.getData().getList());
			}
			if (index == columnSelectIndex) {
				adapter.setData(list);
				setFooterView();
			}
		}
	}

	/**
	 * Compares the tagId as text against each tag's tid string and returns the first match. It
	 * returns -1 when there are no tags or no tag matches.
	 */
	private int findColumnIndex(Object tagId) {
		if (piazzaTitle != null && piazzaTitle.getData() != null
				&& piazzaTitle.getData().getArticleShowTags() != null) {
			for (int i = 0; i < piazzaTitle.getData().getArticleShowTags().size(); i++) {
				if (TextUtils.equals(String.valueOf(tagId), piazzaTitle.getData()
						.getArticleShowTags().get(i).getTid().toString()))
					return i;
			}
		}
		return -1;
	}

	/**
	 * Acts only when there are fewer than 10 rows. Each row is measured on its own until the
	 * heights add up to the space below the column bar: with 1000 px free and rows of 300 px, the
	 * loop stops after the fourth row at 1200.
	 */
	private void setFooterView() {
		if (adapter.getCount() < 10) {
			int residueH = getmContentView().getHeight()
					- squareTitleColumnSv.getHeight();
			int calculateH = 0;
			LinearLayout layout = new LinearLayout(getContext());

			// measure items until they fill the space below the column bar
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, null);
				layout.addView(listItem);
				// A spec of 0 is UNSPECIFIED, so the row measures at its content size.
				layout.measure(0, 0);
				calculateH += listItem.getMeasuredHeight();
				// The row is detached again so each row is measured alone in the throwaway layout.
				layout.removeAllViews();
				if (calculateH >= residueH) {
					break;
				}
			}
			if (residueH > calculateH) {
				int footHeight = residueH - calculateH;
			}
		}
	}

	private void refreshPiazzaTitle(String json) {
		// piazzaTitle is replaced even when the new settings hold no tags. In that case the column
		// bar and the stored lists are left as they were.
		piazzaTitle = JSON.parseObject(json, PiazzaTitle.class);

		if (piazzaTitle != null && piazzaTitle.getData() != null
				&& piazzaTitle.getData().getArticleShowTags() != null
				&& piazzaTitle.getData().getArticleShowTags().size() > 0) {
			initTabColumn(squareTitleColumnll, squareTitleColumnSv);
			initAdapter();
			getDataFromServer(EnumTasks.ARTICLE_LIST);
		}
	}

	/**
	 * Adds one empty list and one counter of 0 per tag, so their indexes line up with the tag
	 * order.
	 */
	private void initAdapter() {
		int count = piazzaTitle.getData().getArticleShowTags().size();
		articleInfos.clear();
		startNums.clear();
		for (int i = 0; i < count; i++) {
			List<ArticleInfo> list = new ArrayList<ArticleInfo>();
			articleInfos.add(list);
			startNums.add(0);
		}
	}

	/**
	 * 初始化TabColumn栏目项
	 */
	private void initTabColumn(LinearLayout radioGroup,
			ColumnHorizontalScrollView scrollView) {
		// Old column views are cleared first, so a repeated settings reply does not duplicate the
		// columns.
		radioGroup.removeAllViews();
		int count = piazzaTitle.getData().getArticleShowTags().size();
		scrollView.setParam(getActivity(), screen[0], radioGroup);
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		// With 5 or more tags, 4.5 columns fit across the screen and the bar scrolls; with fewer,
		// the width is split evenly. On a 1080 px screen, 3 tags get 360 each and 8 tags get 240
		// each. The caller ensures count is above 0.
		int mItemWidth = (int) (screen[0] / 4.5);
		if (count < 5) {
			mItemWidth = screen[0] / count;
		}
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			View columnLayout = mInflater.inflate(
					R.layout.item_square_column_layout, null);
			columnLayout.setLayoutParams(params);
			TextView localTextView = (TextView) columnLayout
					.findViewById(R.id.square_column_text);
			TextView category_line = (TextView) columnLayout
					.findViewById(R.id.square_column_line);
			category_line.setVisibility(View.INVISIBLE);
			ArticleShowTags tags = piazzaTitle.getData().getArticleShowTags()
					.get(i);
			localTextView.setText(tags.getName().trim());
			localTextView.setTextColor(getResources().getColorStateList(
					R.color.square_column_color));
			// Only the column at columnSelectIndex starts selected, with its underline shown.
			if (columnSelectIndex == i) {
				localTextView.setSelected(true);
				category_line.setVisibility(View.VISIBLE);
			}
			columnLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks every column view. Others are deselected, and the tapped one's child
					// index becomes the selected column. Child index equals tag index because each
					// column is added at position i.
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						View localView = radioGroup.getChildAt(i);
						if (localView != v) {
							TextView localTextView = (TextView) localView
									.findViewById(R.id.square_column_text);
							TextView category_line = (TextView) localView
									.findViewById(R.id.square_column_line);
							localTextView.setSelected(false);
							category_line.setVisibility(View.INVISIBLE);
						} else {
							TextView localTextView = (TextView) localView
									.findViewById(R.id.square_column_text);
							TextView category_line = (TextView) localView
									.findViewById(R.id.square_column_line);
							localTextView.setSelected(true);
							category_line.setVisibility(View.VISIBLE);
							columnSelectIndex = i;
							selectTab(columnSelectIndex);

							// An empty column requests the page given by its current counter. A
							// filled column shows its stored list without a network call.
							if (articleInfos.get(columnSelectIndex).size() <= 0) {
								getDataFromServer(EnumTasks.ARTICLE_LIST);
							} else {
								List<ArticleInfo> list = articleInfos
										.get(columnSelectIndex);
								adapter.setData(list);
								setFooterView();
							}
						}
					}
				}
			});

			radioGroup.addView(columnLayout, i, params);
		}
	}

	/**
	 * Stops both indicators, then parses the error text as a BaseBean to show the message for its
	 * error code. If parsing yields nothing, a generic failure string is shown.
	 */
	@Override
	public void onDataFailed(Object error, String apiPath) {
		pullToRefresh.onPullDownRefreshComplete();
		pullToRefresh.onPullUpRefreshComplete();
		BaseBean baseBeen = JSON.parseObject((String) error, BaseBean.class);
		if (baseBeen != null)
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		else
			ToastSingle.getInstance().show(R.string.getdata_failed);
	}

	@Override
	public void onNetShow() {
		// The overlay is skipped while a pull refresh or load is running, and always after the
		// first pull-down.
		if (!pullToRefresh.isPullRefreshing() && !pullToRefresh.isPullLoading()
				&& isShowApiView)
			mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isShowApiView = false;

		// Swaps the counter to 0 by removal and insertion at the same index. If startNums is empty
		// and the index is 0, this inserts the first counter so the following request can read it.
		if (columnSelectIndex < startNums.size())
			startNums.remove(columnSelectIndex);
		startNums.add(columnSelectIndex, 0);

		getDataFromServer(EnumTasks.ARTICLE_LIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		int start = 0;

		// Raises the counter, for example from 1 to 2, so the request asks for offset 40. With no
		// counter for the column, only the indicator is stopped.
		if (columnSelectIndex < startNums.size()) {
			start = startNums.get(columnSelectIndex);
			startNums.remove(columnSelectIndex);
			startNums.add(columnSelectIndex, start + 1);
			getDataFromServer(EnumTasks.ARTICLE_LIST);
		} else {
			pullToRefresh.onPullUpRefreshComplete();
		}
	}

	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int tab_postion) {
		// Scrolls so the chosen column's centre sits at the screen's centre: left 800, width 240
		// and screen 1080 give scrollX 800 + 120 - 540 = 380.
		columnSelectIndex = tab_postion;
		for (int i = 0; i < squareTitleColumnll.getChildCount(); i++) {
			View checkView = squareTitleColumnll.getChildAt(tab_postion);
			int width = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			int scrollX = l + width / 2 - screen[0] / 2;
			squareTitleColumnSv.smoothScrollTo(scrollX, 0);
		}

		// Sets the selected text state and underline for every column, so exactly the chosen one
		// is highlighted.
		for (int j = 0; j < squareTitleColumnll.getChildCount(); j++) {
			View checkView = squareTitleColumnll.getChildAt(j);
			boolean ischeck;
			if (j == tab_postion) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			TextView localTextView = (TextView) checkView
					.findViewById(R.id.square_column_text);
			TextView category_line = (TextView) checkView
					.findViewById(R.id.square_column_line);
			localTextView.setSelected(ischeck);
			category_line.setVisibility(ischeck ? View.VISIBLE
					: View.INVISIBLE);
		}
	}
}
