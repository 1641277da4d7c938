/*
 * Lets the user pick one contiguous block of time cells within one of seven days and returns the
 * chosen global cell indices to the calling activity. The activity requests the date list for the
 * next seven days, marks cells already taken by related dates through the adapter, and limits
 * choices to the slot range parsed from the "timeSlot" extra. The grid click listener adds or
 * removes cells two at a time in the shared dateTimeSelect list. After each change it refreshes
 * the summary labels. The tabs and arrows move the day index, and the commit button sends the
 * sorted list back with RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.date.DateBean;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.SelectTimeGvAdapter;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.util_apix.Util_DateInfo;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;

/**
 * Handles its own click events and acts as the API callback for the date list request started in
 * initData.
 */
public class DateSelectTimeActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {
	/**
	 * Identifier read from the "id" extra and passed to DateModel.getDateList.
	 */
	private String id;
	private List<RelatedDate> relatedDates;
	// 总共7天为0-6
	private int index = 0;
	/**
	 * Global cell indices taken by related dates; the adapter is built with this same list, so
	 * filling it later and notifying the adapter updates the grid.
	 */
	private ArrayList<Integer> dateTimeIndex;
	/**
	 * Sorted global indices of selected cells, each stored as index * cellsPerDay + position; it
	 * may arrive prefilled from the "dateTimeSelect" extra and is also handed to the adapter.
	 */
	private ArrayList<Integer> dateTimeSelect;
	private SelectTimeGvAdapter mSelectTimeGvAdapter;
	private GridView timeGv;
	private TextView topTv1, topTv2, topTv3, bottomTv1, bottomTv2, bottomTv3,
			timeTv, timeSlotTv, timeLenghtTv;
	private View tabView1, tabView3;
	private ImageView leftImg, rightImg;
	private String timeSlot;// 可选的时间段
	/**
	 * -2 means not yet parsed, -1 means no slot limit, and other values are the cell range passed
	 * to the adapter.
	 */
	private int slotBeginIndex = -2;
	private int slotEndindex = -2;

	@Override
	protected void localOnCreate(Bundle savelInstanceState) {
		setContentView(R.layout.create_date_selecttime_layout);
		id = getIntent().getStringExtra("id");
		// 获取可选的时间段
		timeSlot = getIntent().getStringExtra("timeSlot");
		if (getIntent().hasExtra("dateTimeSelect"))
			dateTimeSelect = getIntent().getIntegerArrayListExtra(
					"dateTimeSelect");
		// initView must run first because initData attaches the listener and adapter to timeGv and
		// writes to the text views it finds.
		initView();
		initData();

	}

	/**
	 * Sets up grid selection, starts the date list request, parses the allowed slot range and
	 * builds the adapter; dateTimeSelect is made non-null here before any click or summary refresh
	 * can read it.
	 */
	private void initData() {
		// 选中时间
		timeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 每天的刻度数量
				int num = mSelectTimeGvAdapter.getCount();
				TextView textView = (TextView) view
						.findViewById(R.id.select_time_status_tv);
				// 选中状态为空
				if (TextUtils.isEmpty(textView.getText().toString())) {
					// 之前未选择过
					if (dateTimeSelect.isEmpty()) {
						// 不是最后一个位置，优先判断后一方向是否可以添加
						if (position < mSelectTimeGvAdapter.getCount() - 1) {
							TextView textView1 = (TextView) timeGv.getChildAt(
									position + 1).findViewById(
									R.id.select_time_status_tv);
							if (TextUtils.isEmpty(textView1.getText()
									.toString())) {
								selectTimeView(position);
								selectTimeView(position + 1);
							} else {
								if (position > 0) {
									textView1 = (TextView) timeGv.getChildAt(
											position - 1).findViewById(
											R.id.select_time_status_tv);
									if (TextUtils.isEmpty(textView1.getText()
											.toString())) {
										selectTimeView(position);
										selectTimeView(position - 1);
									}
								}
							}
						}
						// 选中最后一个位置，判断前一方向是否可以添加
						else {
							TextView textView1 = (TextView) timeGv.getChildAt(
									position - 1).findViewById(
									R.id.select_time_status_tv);
							if (TextUtils.isEmpty(textView1.getText()
									.toString())) {
								selectTimeView(position);
								selectTimeView(position - 1);
							}
						}
					}
					// 有被选过的
					else {
						// 不是在同一天
						if (index != dateTimeSelect
								.get(dateTimeSelect.size() - 1) / num) {
							ToastSingle.getInstance().show("\u53ea\u80fd\u9009\u62e9\u540c\u4e00\u5929\u7684\u8fde\u7eed\u65f6\u95f4\u5757");
						} else {
							// 判断是否已经选过的数据存在两边
							if (dateTimeSelect.contains(index * num + position
									+ 2 - 1 + 1)
									|| (dateTimeSelect.contains(index * num
											+ position - 1) && position != mSelectTimeGvAdapter
											.getCount() - 1)) {
								TextView textView1 = (TextView) timeGv
										.getChildAt(position + 1).findViewById(
												R.id.select_time_status_tv);
								if (TextUtils.isEmpty(textView1.getText()
										.toString())) {
									selectTimeView(position);
									selectTimeView(position + 1);
									return;
								}
							}
							// Mirror case: the clicked cell and position - 1 are added when the
							// block ends at position - 2 or starts at position + 1 (not on the
							// first cell).
							if (dateTimeSelect.contains(index * num
									+ position - 2)
									|| (dateTimeSelect.contains(index * num
											+ position + 1) && position != 0)) {
								TextView textView1 = (TextView) timeGv
										.getChildAt(position - 1).findViewById(
												R.id.select_time_status_tv);
								if (TextUtils.isEmpty(textView1.getText()
										.toString())) {
									selectTimeView(position);
									selectTimeView(position - 1);
									return;
								}
							}
							// Reached only if neither extension applied, because each successful
							// branch returns first.
							ToastSingle.getInstance().show("\u53ea\u80fd\u9009\u62e9\u8fde\u7eed\u65f6\u95f4\u5757");
						}

					}
				}
				// 取消选中
				else {
					if (dateTimeSelect.isEmpty()) {
						return;
					} else {
						// 时刻已经被选中
						int dateSelected = dateTimeSelect.indexOf(index * num
								+ position);
						if (dateSelected >= 0) {
							// 两端
							if (dateSelected == 0
									|| dateSelected == dateTimeSelect.size() - 2) {
								cancelTimeView(position);
								cancelTimeView(position + 1);
							} else if (dateSelected == dateTimeSelect.size() - 1
									|| dateSelected == 1) {
								cancelTimeView(position);
								cancelTimeView(position - 1);
							} else {
								ToastSingle.getInstance().show("\u53ea\u80fd\u4ece\u4e24\u7aef\u5f00\u59cb\u53d6\u6d88");
								return;
							}
						}
					}
				}
			}

			// Resets one cell's look, removes its global index and refreshes the summary; the
			// Integer cast makes remove match by value, not by list position.
			private void cancelTimeView(int position) {
				View view = timeGv.getChildAt(position);
				SelectTimeGvAdapter.ViewHolder viewHolder = (SelectTimeGvAdapter.ViewHolder) view.getTag();
				viewHolder.selectStatus.setVisibility(View.GONE);
				viewHolder.status.setText("");
				viewHolder.time.setTextColor(0xff333333);
				view.setBackgroundColor(0xfffcfbfa);
				dateTimeSelect.remove((Integer) (index
						* mSelectTimeGvAdapter.getCount() + position));
				Collections.sort(dateTimeSelect);
				initSeletTimeView();
			}

			// Marks one cell as chosen, shows the label of the following cell as its end time and
			// records its global index.
			private void selectTimeView(int position) {
				View view = timeGv.getChildAt(position);
				SelectTimeGvAdapter.ViewHolder viewHolder = (SelectTimeGvAdapter.ViewHolder) view.getTag();
				viewHolder.time.setTextColor(0xffffffff);
				viewHolder.status.setTextColor(0xffffffff);
				// 选中最后一个，后面的时间用00：00
				if (position == mSelectTimeGvAdapter.getCount() - 1) {
					viewHolder.status.setText("-00:00");
				} else
					viewHolder.status.setText("-"
							+ SelectTimeGvAdapter.getData().get(position + 1));
				viewHolder.status.setTextSize(12);
				viewHolder.selectStatus.setVisibility(View.VISIBLE);
				view.setBackgroundColor(0xff22d2b2);
				dateTimeSelect.add((Integer) (index
						* mSelectTimeGvAdapter.getCount() + position));
				// Sorting keeps the first and last elements as the block's ends, which the
				// end-only removal and the summary rely on.
				Collections.sort(dateTimeSelect);
				initSeletTimeView();
			}
		});

		relatedDates = new ArrayList<RelatedDate>();
		// Asks for dates from day offset 0 to day offset 7; the result arrives in onDataArrival or
		// onDataFailed.
		DateModel.getDateList(this, id, -1,
				Util_SelectDateTime.getOneDayValueStr(0),
				Util_SelectDateTime.getOneDayValueStr(7), this);
		// 初始化可选时间段
		if (!TextUtils.isEmpty(timeSlot)) {
			// Only a value with exactly two comma-separated parts is parsed; anything else leaves
			// both slot indices at -2.
			String[] timeStr = TextUtils.split(timeSlot, ",");
			if (timeStr.length == 2) {
				slotBeginIndex = Util_SelectDateTime
						.getTimePositionSlot(timeStr[0]);
				slotEndindex = Util_SelectDateTime
						.getTimePositionSlot(timeStr[1]);
				// 没有设置时间，或者时间设置错误，让他全部可以选择
				if (slotBeginIndex != -1 || slotEndindex > 0) {
					if (slotBeginIndex == -1) {
						slotBeginIndex = 0;
					}
					if (slotEndindex <= 0) {
						slotEndindex = SelectTimeGvAdapter.getData().size() - 1;
					} else {
						slotEndindex = slotEndindex - 1;
					}
					// An end before the start means the range wraps past midnight, so one day's
					// cell count is added: with 48 cells, begin 40 and raw end 4 give end 3 + 48 =
					// 51.
					if (slotEndindex < slotBeginIndex) {
						slotEndindex = slotEndindex
								+ SelectTimeGvAdapter.getData().size();
					}
				} else {
					slotBeginIndex = -1;
					slotEndindex = -1;
				}
			}
		}
		dateTimeIndex = new ArrayList<Integer>();
		if (dateTimeSelect == null)
			dateTimeSelect = new ArrayList<Integer>();
		mSelectTimeGvAdapter = new SelectTimeGvAdapter(dateTimeIndex,
				dateTimeSelect, slotBeginIndex, slotEndindex,
				DateSelectTimeActivity.this);
		timeGv.setAdapter(mSelectTimeGvAdapter);
		initTitleTab();
		initSeletTimeView();
	}

	/**
	 * Shows the day, the start and end labels of the block and its length as half the selected
	 * cell count, or clears all three when nothing is chosen.
	 */
	private void initSeletTimeView() {
		if (dateTimeSelect.isEmpty()) {
			timeTv.setText("");
			timeSlotTv.setText("");
			timeLenghtTv.setText("");
		} else {
			timeTv.setText(Util_SelectDateTime.getTimeValueForIndex(index,
					"MM\u6708dd\u65e5 "));
			// Modulo cells per day turns the first global index back into a position in that day's
			// label list.
			String timeSlot = SelectTimeGvAdapter.getData().get(
					dateTimeSelect.get(0)
							% SelectTimeGvAdapter.getData().size())
					+ "-";
			// This local index holds the last selected global index and hides the day field inside
			// this block.
			int index = dateTimeSelect.get(dateTimeSelect.size() - 1);
			// When the next cell would start a new day, the end is shown as 00:00; with 48 cells,
			// last index 47 gives 48 % 48 == 0.
			if ((index + 1) % SelectTimeGvAdapter.getData().size() == 0)
				timeSlot += "00:00";
			else
				timeSlot += SelectTimeGvAdapter.getData().get(
						(index + 1) % SelectTimeGvAdapter.getData().size());
			timeSlotTv.setText(timeSlot);
			timeLenghtTv.setText("(" + dateTimeSelect.size() / 2 + "\u5c0f\u65f6)");
		}

	}

	/**
	 * Shows labels for the previous, current and next day, hides the arrow and tab past either
	 * edge of the 0 to 6 range, and gives the adapter the new day.
	 */
	private void initTitleTab() {
		bottomTv1.setText(Util_SelectDateTime.getTimeValueForIndex(index - 1));
		bottomTv2.setText(Util_SelectDateTime.getTimeValueForIndex(index));
		bottomTv3.setText(Util_SelectDateTime.getTimeValueForIndex(index + 1));
		initCenterTab();
		// Hiding the left arrow on day 0 and the right arrow on day 6 keeps the unchecked arrow
		// handlers in onClick inside the range.
		switch (index) {
		case 6:
			rightImg.setVisibility(View.GONE);
			tabView3.setVisibility(View.INVISIBLE);
			initLeftTab();
			break;
		case 0:
			leftImg.setVisibility(View.GONE);
			tabView1.setVisibility(View.INVISIBLE);
			initRightTab();
			break;
		default:
			leftImg.setVisibility(View.VISIBLE);
			rightImg.setVisibility(View.VISIBLE);
			tabView1.setVisibility(View.VISIBLE);
			tabView3.setVisibility(View.VISIBLE);
			initLeftTab();
			initRightTab();
			break;
		}
		mSelectTimeGvAdapter.setIndex(index);
		mSelectTimeGvAdapter.notifyDataSetChanged();
	}

	/**
	 * Only days 0 and 1 get a caption above the centre tab.
	 */
	private void initCenterTab() {
		switch (index) {
		case 0:
			topTv2.setVisibility(View.VISIBLE);
			topTv2.setText("\u4eca\u5929");
			break;
		case 1:
			topTv2.setVisibility(View.VISIBLE);
			topTv2.setText("\u660e\u5929");
			break;
		default:
			topTv2.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The right tab shows a caption only on day 0, when it points at day 1.
	 */
	private void initRightTab() {
		switch (index) {
		case 0:
			topTv3.setVisibility(View.VISIBLE);
			topTv3.setText("\u660e\u5929");
			break;
		default:
			topTv3.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The left tab shows a caption only on days 1 and 2, when it points at day 0 or day 1.
	 */
	private void initLeftTab() {
		switch (index) {
		case 1:
			topTv1.setVisibility(View.VISIBLE);
			topTv1.setText("\u4eca\u5929");
			break;
		case 2:
			topTv1.setVisibility(View.VISIBLE);
			topTv1.setText("\u660e\u5929");
			break;
		default:
			topTv1.setVisibility(View.GONE);
			break;
		}
	}

	private void initView() {
		setTitle("\u9009\u62e9\u9884\u7ea6\u65f6\u95f4");
		setLeft(null);
		setRight("\u6e05\u9664");
		topTv1 = (TextView) findViewById(R.id.create_date_selecttime_tab_top_tv1);
		topTv2 = (TextView) findViewById(R.id.create_date_selecttime_tab_top_tv2);
		topTv3 = (TextView) findViewById(R.id.create_date_selecttime_tab_top_tv3);
		bottomTv1 = (TextView) findViewById(R.id.create_date_selecttime_tab_bottom_tv1);
		bottomTv2 = (TextView) findViewById(R.id.create_date_selecttime_tab_bottom_tv2);
		bottomTv3 = (TextView) findViewById(R.id.create_date_selecttime_tab_bottom_tv3);
		timeTv = (TextView) findViewById(R.id.create_date_selecttime_time_tv);
		timeSlotTv = (TextView) findViewById(R.id.create_date_selecttime_timeslot_tv);
		timeLenghtTv = (TextView) findViewById(R.id.create_date_selecttime_timelenght_tv);
		timeGv = (GridView) findViewById(R.id.create_date_selecttime_time_gv);
		leftImg = (ImageView) findViewById(R.id.create_date_selecttime_title_left_ico);
		rightImg = (ImageView) findViewById(R.id.create_date_selecttime_title_right_ico);
		tabView1 = findViewById(R.id.create_date_selecttime_tab_view1);
		tabView3 = findViewById(R.id.create_date_selecttime_tab_view3);
		tabView1.setOnClickListener(this);
		findViewById(R.id.create_date_selecttime_tab_view2)
				.setOnClickListener(this);
		tabView3.setOnClickListener(this);
		leftImg.setOnClickListener(this);
		rightImg.setOnClickListener(this);
		findViewById(R.id.create_date_selecttime_commit_bt).setOnClickListener(
				this);
	}

	/**
	 * The right title button clears the whole selection on every day and refreshes the grid and
	 * the summary.
	 */
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		dateTimeSelect.clear();
		mSelectTimeGvAdapter.notifyDataSetChanged();
		initSeletTimeView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tabs move the day only inside 0 to 6 and keep dateTimeSelect, so a later click on
		// another day is refused.
		case R.id.create_date_selecttime_tab_view1:
			if (index != 0) {
				index--;
				initTitleTab();
			}
			break;
		case R.id.create_date_selecttime_tab_view2:
			break;
		case R.id.create_date_selecttime_tab_view3:
			if (index != 6) {
				index++;
				initTitleTab();
			}
			break;
		case R.id.create_date_selecttime_title_left_ico:
			index--;
			initTitleTab();
			break;
		case R.id.create_date_selecttime_title_right_ico:
			index++;
			initTitleTab();
			break;
		// The default branch handles the commit button, the only other id with this listener; it
		// refuses an empty selection.
		default:
			// 确认时间
			if (dateTimeSelect.isEmpty()) {
				ToastSingle.getInstance().show("\u81f3\u5c11\u9009\u4e2d\u4e00\u5c0f\u65f6");
			} else {
				Intent data = new Intent();
				// dateTimeSelect is an ArrayList<Integer>, so it goes into the Intent as a
				// Serializable extra.
				data.putExtra("dateTimeSelect", dateTimeSelect);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}

	/**
	 * Handles only "/date/list/" and ignores an empty or null list, so the grid then stays
	 * unblocked.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String result = (String) data;
		if (apiPath.equals("/date/list/")) {
			// 约会信息
			DateBean dateBean = JSON.parseObject(result, DateBean.class);
			if (dateBean != null && dateBean.getList() != null
					&& !dateBean.getList().isEmpty()) {
				RelatedDate myDate = Util_DateInfo.getMyShowDateInfo(dateBean);
				// 是否已经有预约
				if (myDate == null
						|| (myDate.getStatus() != 5 && myDate.getStatus() >= 2)) {
					relatedDates.addAll(dateBean.getList());
					List<Integer> dates = Util_SelectDateTime
							.getRelatedDatesIndex(relatedDates);
					// The cells of the related dates are appended to the list the adapter shares,
					// then it is notified to redraw.
					dateTimeIndex.addAll(dates);
					mSelectTimeGvAdapter.notifyDataSetChanged();
				} else {
					ToastSingle.getInstance().show("\u4f60\u4e0e\u5b9d\u8d1d\u5df2\u7ecf\u6709\u9884\u7ea6\uff01");
					finish();
				}

			}

		}

	}

	/**
	 * Shows the message mapped from the error code when the failure body parses, or a generic
	 * string resource when it does not.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		String result = (String) data;
		BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	/**
	 * Shows and hides the base activity's loading view while a request is running.
	 */
	@Override
	public void onNetShow() {
		mApiView.showApiView();

	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();

	}

}
