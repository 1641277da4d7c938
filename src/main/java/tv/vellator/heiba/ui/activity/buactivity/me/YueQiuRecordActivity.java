/*
 * Fetches all of my dates in one request, splits them into four tabs by status, and shows one list
 * at a time through YueqiuRecordUIManager. Each tab owns three parallel lists, the rows, the day
 * labels and the row index where each label starts, and all three are handed to that tab's
 * adapter. When the date list arrives, fillLists rebuilds all four tabs and a second request
 * fetches the other players' profiles, which are then given to every adapter. refresh is the
 * RefreshDate callback and reruns the whole cycle; it also runs at creation and after the comment
 * screen returns OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.date.DateBean;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.adapter.YueQiuCompleteAdapter;
import tv.vellator.heiba.ui.adapter.YueQiuConfirmedAdapter;
import tv.vellator.heiba.ui.adapter.YueQiuConfirmingAdapter;
import tv.vellator.heiba.ui.adapter.YueQiuFailureAdapter;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;

/**
 * My date ("约球") record: my dates of the last year split into four tabs by status (waiting for
 * an answer, confirmed, finished, failed), each list grouped by the day it is played, with the
 * other players' profiles loaded afterwards.
 */
public class YueQiuRecordActivity extends BaseActivity implements ApiCallBack, YueQiuConfirmingAdapter.RefreshDate,
		RadioGroup.OnCheckedChangeListener {

	/** Request code of the comment screen opened from the finished list. */
	private static final int COMMENT_CODE = 1001;

	/**
	 * These constants index listViews, lists, sections and positions, so they must stay 0 to 3.
	 */
	private static final int TAB_CONFIRMING = 0;
	private static final int TAB_CONFIRMED = 1;
	private static final int TAB_COMPLETE = 2;
	private static final int TAB_FAILURE = 3;

	private final YueqiuRecordUIManager uiManager = new YueqiuRecordUIManager();
	private final ListView[] listViews = new ListView[4];

	/**
	 * Arrays of generic lists can only be created unchecked; index i of lists, sections and
	 * positions always belongs to tab i.
	 */
	@SuppressWarnings("unchecked")
	private final List<RelatedDate>[] lists = new List[] { new ArrayList<RelatedDate>(), new ArrayList<RelatedDate>(),
			new ArrayList<RelatedDate>(), new ArrayList<RelatedDate>() };
	@SuppressWarnings("unchecked")
	private final List<String>[] sections = new List[] { new ArrayList<String>(), new ArrayList<String>(),
			new ArrayList<String>(), new ArrayList<String>() };
	@SuppressWarnings("unchecked")
	private final List<Integer>[] positions = new List[] { new ArrayList<Integer>(), new ArrayList<Integer>(),
			new ArrayList<Integer>(), new ArrayList<Integer>() };

	private YueQiuConfirmingAdapter confirmingAdapter;
	private YueQiuConfirmedAdapter confirmedAdapter;
	private YueQiuCompleteAdapter completeAdapter;
	private YueQiuFailureAdapter failureAdapter;

	/**
	 * Remembered so fillLists can reapply the selected tab's empty hint after a reload.
	 */
	private int selectedTab = TAB_CONFIRMING;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yueqiu_record_layout);
		setTitle(R.string.screens_yueqiu_record_title);
		setLeft(null);
		listViews[TAB_CONFIRMING] = (ListView) findViewById(R.id.yueqiu_record_confirming_list);
		listViews[TAB_CONFIRMED] = (ListView) findViewById(R.id.yueqiu_record_confirmed_list);
		listViews[TAB_COMPLETE] = (ListView) findViewById(R.id.yueqiu_record_complete_list);
		listViews[TAB_FAILURE] = (ListView) findViewById(R.id.yueqiu_record_failure_list);
		uiManager.initViews(this, listViews[TAB_CONFIRMING], listViews[TAB_CONFIRMED], listViews[TAB_COMPLETE],
				listViews[TAB_FAILURE]);

		confirmingAdapter = new YueQiuConfirmingAdapter(this, lists[TAB_CONFIRMING], sections[TAB_CONFIRMING],
				positions[TAB_CONFIRMING], null, this);
		confirmedAdapter = new YueQiuConfirmedAdapter(this, lists[TAB_CONFIRMED], sections[TAB_CONFIRMED],
				positions[TAB_CONFIRMED], null, this);
		completeAdapter = new YueQiuCompleteAdapter(this, lists[TAB_COMPLETE], sections[TAB_COMPLETE],
				positions[TAB_COMPLETE], null);
		failureAdapter = new YueQiuFailureAdapter(this, lists[TAB_FAILURE], sections[TAB_FAILURE],
				positions[TAB_FAILURE], null);
		listViews[TAB_CONFIRMING].setAdapter(confirmingAdapter);
		listViews[TAB_CONFIRMED].setAdapter(confirmedAdapter);
		listViews[TAB_COMPLETE].setAdapter(completeAdapter);
		listViews[TAB_FAILURE].setAdapter(failureAdapter);

		((RadioGroup) findViewById(R.id.yueqiu_record_tab_group)).setOnCheckedChangeListener(this);
		// The tab is shown before any data exists, so the empty hint is visible until the date
		// list arrives.
		showTab(TAB_CONFIRMING);
		refresh();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.yueqiu_record_tab_confirmed) {
			showTab(TAB_CONFIRMED);
		} else if (checkedId == R.id.yueqiu_record_tab_complete) {
			showTab(TAB_COMPLETE);
		} else if (checkedId == R.id.yueqiu_record_tab_failure) {
			showTab(TAB_FAILURE);
		} else {
			// Any id not matched above falls back to the waiting tab.
			showTab(TAB_CONFIRMING);
		}
	}

	private void showTab(int tab) {
		selectedTab = tab;
		uiManager.updateUIBySelectedTabIndex(tab);
		// One empty view is shared by all tabs; its visibility depends only on the selected tab's
		// list.
		View empty = findViewById(R.id.yueqiu_record_empty_tv);
		empty.setVisibility(lists[tab].isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Loads my dates of the last year up to the end of the booking window (7 days ahead).
	 */
	@Override
	public void refresh() {
		MeModel.doYueqiuRecord(this, LoginUtil.getInstance().getUid(), Util_SelectDateTime.getOneDayValueStr(-365),
				Util_SelectDateTime.getOneDayValueStr(8), -1, this);
	}

	/**
	 * The tab a date belongs to: 0 waiting, 1 accepted or being cancelled, 4 finished, the rest failed.
	 */
	private static int tabOf(Number status) {
		// A null status is read as -1 before the switch.
		int s = status == null ? -1 : status.intValue();
		switch (s) {
		case RelatedDate.DATE_RESPONSE_STATUS_NONE:
			return TAB_CONFIRMING;
		case RelatedDate.DATE_RESPONSE_STATUS_ACCEPT:
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHING:
			return TAB_CONFIRMED;
		case RelatedDate.DATE_RESPONSE_STATUS_FINISH:
			return TAB_COMPLETE;
		// Every status not listed above, including values the app does not know, goes to the
		// failed tab.
		default:
			return TAB_FAILURE;
		}
	}

	private void fillLists(List<RelatedDate> dates) {
		// All four tabs are cleared first, so a reload replaces rows instead of appending, and a
		// null reply leaves every tab empty.
		for (int i = 0; i < 4; i++) {
			lists[i].clear();
			sections[i].clear();
			positions[i].clear();
		}
		if (dates != null) {
			for (RelatedDate relatedDate : dates) {
				// Dates keep the reply's order within each tab.
				lists[tabOf(relatedDate.getStatus())].add(relatedDate);
			}
		}
		// One section per playing day, in list order.
		for (int i = 0; i < 4; i++) {
			for (int p = 0; p < lists[i].size(); p++) {
				String begin = lists[i].get(p).getBeginTime();
				String day = TextUtils.isEmpty(begin) ? "" : (begin.length() >= 10 ? begin.substring(0, 10) : begin);
				// As in the received bomb list, only the last section is compared: days A, A, B
				// give sections A, B at positions 0, 2.
				if (sections[i].isEmpty() || !sections[i].get(sections[i].size() - 1).equals(day)) {
					sections[i].add(day);
					positions[i].add(p);
				}
			}
		}
		confirmingAdapter.notifyDataSetChanged();
		confirmedAdapter.notifyDataSetChanged();
		completeAdapter.notifyDataSetChanged();
		failureAdapter.notifyDataSetChanged();
		// Counts have changed, so the empty hint of the selected tab is recomputed.
		showTab(selectedTab);
	}

	/**
	 * Asks for the profiles of the other player of every date.
	 */
	private void requestUserInfos(List<RelatedDate> dates) {
		long me = LoginUtil.getInstance().getUid();
		// The LinkedHashSet drops repeated partners and keeps first-seen order: uids 12, 34, 12
		// are joined as "12,34".
		Set<Long> uids = new LinkedHashSet<Long>();
		for (int i = 0; i < dates.size(); i++) {
			long babyUid = Util_Date_List.getBabyUid(dates, i);
			long yueUid = Util_Date_List.getYueUid(dates, i);
			// When the baby uid is mine, the other player is the yue uid; otherwise it is the baby
			// uid. A result of -1 is skipped.
			long other = babyUid == me ? yueUid : babyUid;
			if (other != -1) {
				uids.add(other);
			}
		}
		// No profile request is sent when no date names another player.
		if (!uids.isEmpty()) {
			MeModel.getUserInfo(this, TextUtils.join(",", uids), this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		if (TextUtils.equals(apiPath, "/date/list/")) {
			DateBean dateBean = JSON.parseObject(json, DateBean.class);
			// A null bean still goes through fillLists, which empties every tab, but no profile
			// request follows.
			List<RelatedDate> dates = dateBean == null ? null : dateBean.getList();
			fillLists(dates);
			if (dates != null) {
				requestUserInfos(dates);
			}
		} else if (TextUtils.equals(apiPath, "/user/infos/")) {
			UserInfos userInfos = JSON.parseObject(json, UserInfos.class);
			// The same UserInfos object goes to all four adapters; it is null when the reply does
			// not parse.
			confirmingAdapter.setUserInfos(userInfos);
			confirmedAdapter.setUserInfos(userInfos);
			completeAdapter.setUserInfos(userInfos);
			failureAdapter.setUserInfos(userInfos);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The payload is parsed as BaseBean for the server error code; a null payload gives the
		// generic message. No list state changes on failure.
		BaseBean baseBean = data == null ? null : JSON.parseObject(data.toString(), BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Unlike the bomb record screen, the overlay shows for every request, including the
		// profile request.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result reloads; a cancelled comment screen leaves the lists as they are.
		if (requestCode == COMMENT_CODE && resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}
}
