/*
 * Shows two paged lists, the received bombs in day sections and the sent bombs, switched by a
 * radio group, with a totals line above them. One ApiCallBack serves three requests and routes
 * each reply by its API path: the counts, a received page, or a sent page. Each list keeps its own
 * loading and has-more flags. The received list loads at creation, while the sent list waits until
 * its tab is first opened. A page is requested with the list's current size as offset, and the
 * scroll listener asks for the next page once the last row is visible.
 */
package tv.vellator.heiba.ui.activity.buactivity.bomb;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombData;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombTotalData;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombTotalInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.ReceiveBombData;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.ReceiveBombInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.BombRecordMeAdapter;
import tv.vellator.heiba.ui.adapter.BombRecordReceiveAdapter;
import tv.vellator.heiba.ui.models.bombmodel.BombModel;

/**
 * Bomb record: the bombs I received (grouped by day, to be defused) and the bombs I sent, in two
 * tabs, with the counts of the statistics call above them. Both lists page 20 at a time.
 */
public class BombRecordActivity extends BaseActivity implements ApiCallBack, RadioGroup.OnCheckedChangeListener {

	private static final int PAGE_NUM = 20;

	private TextView totalTv;
	private View emptyView;
	private ListView receiveListView;
	private ListView meListView;

	/**
	 * receiveSections and receivePositions are parallel: entry k is a day label and the index in
	 * receiveList of that day's first row. The same list objects are passed to the receive
	 * adapter's constructor.
	 */
	private final List<ReceiveBombInfo> receiveList = new ArrayList<ReceiveBombInfo>();
	private final List<String> receiveSections = new ArrayList<String>();
	private final List<Integer> receivePositions = new ArrayList<Integer>();
	private final List<BombInfo> meList = new ArrayList<BombInfo>();

	private BombRecordReceiveAdapter receiveAdapter;
	private BombRecordMeAdapter meAdapter;

	/**
	 * Both start true so the first request goes through; each turns false on an empty or short
	 * page or on any failure, and after that its list sends no more requests.
	 */
	private boolean receiveHasMore = true, meHasMore = true;
	private boolean receiveLoading, meLoading;
	/**
	 * Set by the first loadMe so later switches to the sent tab do not reload; it stays true even
	 * if that request fails.
	 */
	private boolean meLoaded;
	private BombTotalInfo totalInfo;
	private boolean showReceive = true;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bomb_record_layout);
		setTitle(R.string.screens_bomb_record_title);
		setLeft(null);
		totalTv = (TextView) findViewById(R.id.bomb_record_total_tv);
		receiveListView = (ListView) findViewById(R.id.bomb_record_tab_receive_lsv);
		meListView = (ListView) findViewById(R.id.bomb_record_tab_me_lsv);
		emptyView = findViewById(R.id.bomb_record_empty_tv);

		receiveAdapter = new BombRecordReceiveAdapter(this, receiveSections, receivePositions, receiveList,
				R.layout.bomb_record_receive_item_layout);
		receiveListView.setAdapter(receiveAdapter);
		meAdapter = new BombRecordMeAdapter(this, meList, R.layout.bomb_record_me_item_layout);
		meListView.setAdapter(meAdapter);
		// One listener class serves both lists, and the flag picks which list's next page it
		// loads.
		receiveListView.setOnScrollListener(new LoadMoreListener(true));
		meListView.setOnScrollListener(new LoadMoreListener(false));

		((RadioGroup) findViewById(R.id.bomb_record_tab_group)).setOnCheckedChangeListener(this);

		// The counts and the first received page are requested together; the empty hint stays
		// visible until a page with rows arrives.
		BombModel.getBombCount(this, this);
		updateEmpty();
		loadReceive();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the receive tab is treated as the sent tab.
		showReceive = checkedId == R.id.bomb_record_tab_receive_tv;
		receiveListView.setVisibility(showReceive ? View.VISIBLE : View.GONE);
		meListView.setVisibility(showReceive ? View.GONE : View.VISIBLE);
		// Opening the sent tab the first time, for example, starts loadMe with offset 0; opening
		// it again only toggles visibility.
		if (!showReceive && !meLoaded) {
			loadMe();
		}
		showTotal();
		updateEmpty();
	}

	/**
	 * Shows the empty hint over the shown list while that list has no rows.
	 */
	private void updateEmpty() {
		emptyView.setVisibility((showReceive ? receiveList : meList).isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void loadReceive() {
		// onScroll fires repeatedly while the last row is visible, so this guard keeps a single
		// request in flight and stops paging after the last page.
		if (receiveLoading || !receiveHasMore) {
			return;
		}
		receiveLoading = true;
		// The offset is the number of rows already held: after two full pages of 20 the next
		// request asks from 40.
		BombModel.getBombList(this, receiveList.size(), PAGE_NUM, this);
	}

	private void loadMe() {
		if (meLoading || !meHasMore) {
			return;
		}
		meLoading = true;
		meLoaded = true;
		BombModel.getMyBombList(this, meList.size(), PAGE_NUM, this);
	}

	/**
	 * Loads the next page when the list is scrolled to its last row.
	 */
	private class LoadMoreListener implements AbsListView.OnScrollListener {
		private final boolean receive;

		LoadMoreListener(boolean receive) {
			this.receive = receive;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Example: 20 rows, first visible 14, 6 visible gives 14 + 6 >= 20, so the next page
			// is requested. A zero total never triggers, so an empty list does not page here.
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
				if (receive) {
					loadReceive();
				} else {
					loadMe();
				}
			}
		}
	}

	/**
	 * Groups the received bombs by the day they arrived: one section per day, in list order.
	 */
	private void rebuildSections() {
		receiveSections.clear();
		receivePositions.clear();
		for (int i = 0; i < receiveList.size(); i++) {
			String ctime = receiveList.get(i).getCtime();
			// The first ten characters of ctime name the day; shorter values are used whole, and a
			// null or empty time goes into the empty-string section.
			String day = TextUtils.isEmpty(ctime) ? "" : (ctime.length() >= 10 ? ctime.substring(0, 10) : ctime);
			// Only the last section is compared, so days A, A, B, A give sections A, B, A starting
			// at positions 0, 2, 3.
			if (receiveSections.isEmpty() || !receiveSections.get(receiveSections.size() - 1).equals(day)) {
				receiveSections.add(day);
				receivePositions.add(i);
			}
		}
	}

	private void showTotal() {
		// Blank until the counts reply parses to a non-null bean.
		if (totalInfo == null) {
			totalTv.setText("");
		} else if (showReceive) {
			totalTv.setText(getString(R.string.screens_bomb_record_receive_total, totalInfo.getGet_boomCount(),
					totalInfo.getGet_diamondCount()));
		} else {
			totalTv.setText(getString(R.string.screens_bomb_record_send_total, totalInfo.getPost_boomCount(),
					totalInfo.getPost_diamondCount()));
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// The reply is cast to a String; all three branches parse it as JSON.
		String json = (String) data;
		if (TextUtils.equals(apiPath, "/boom/statcount/")) {
			BombTotalData totalData = JSON.parseObject(json, BombTotalData.class);
			if (totalData != null) {
				totalInfo = totalData.getData();
			}
			showTotal();
		} else if (TextUtils.equals(apiPath, "/boom/getboomlist/")) {
			receiveLoading = false;
			ReceiveBombData receiveBombData = JSON.parseObject(json, ReceiveBombData.class);
			if (receiveBombData == null || receiveBombData.getList() == null || receiveBombData.getList().isEmpty()) {
				receiveHasMore = false;
			} else {
				receiveAdapter.addData(receiveBombData);
				receiveList.addAll(receiveBombData.getList());
				// A page shorter than 20 is taken as the last: 13 rows sets receiveHasMore to
				// false.
				receiveHasMore = receiveBombData.getList().size() >= PAGE_NUM;
				// Sections are rebuilt over the whole list after each page, not only the new rows.
				rebuildSections();
			}
			receiveAdapter.notifyDataSetChanged();
			updateEmpty();
		} else if (TextUtils.equals(apiPath, "/boom/getmyboomlist/")) {
			meLoading = false;
			BombData bombData = JSON.parseObject(json, BombData.class);
			if (bombData == null || bombData.getList() == null || bombData.getList().isEmpty()) {
				meHasMore = false;
			} else {
				meList.addAll(bombData.getList());
				meHasMore = bombData.getList().size() >= PAGE_NUM;
			}
			meAdapter.notifyDataSetChanged();
			updateEmpty();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// A failed page ends paging for that list with no retry; the counts request only shows the
		// message below.
		if (TextUtils.equals(apiPath, "/boom/getboomlist/")) {
			receiveLoading = false;
			receiveHasMore = false;
		} else if (TextUtils.equals(apiPath, "/boom/getmyboomlist/")) {
			meLoading = false;
			meHasMore = false;
		}
		// The failure payload is parsed as BaseBean so the server error code can be shown; a null
		// payload gives the generic message.
		BaseBean baseBean = data == null ? null : JSON.parseObject(data.toString(), BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading overlay shows only while both lists are empty, so paging does not cover rows
		// already shown.
		if (receiveList.isEmpty() && meList.isEmpty()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
}
