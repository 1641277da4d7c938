/*
 * Backs a pinned-header list of confirmed dates, building each row from a RelatedDate and wiring
 * its two buttons to sign-in, time extension, detach requests and detach responses. getView picks
 * one of three row layouts from the current user's role in the date and the date's status. It then
 * binds the other party's profile and a rating bar, which are refreshed from cached or fetched
 * More data. Section lookup relies on two parallel lists, section titles and the ascending start
 * position of each section, searched by binary search. Every network action reports to one shared
 * ApiCallBack, which disables the most recently clicked button and, for sign-in and detach
 * responses, asks the owner to reload through refreshDate.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.DateOrder;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.date.DatePayOrderActivity;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.CommentCustomView;
import tv.vellator.heiba.ui.view.PinnedHeaderListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * 约球界面 已确定列表
 */
public class YueQiuConfirmedAdapter extends BaseAdapter implements
		SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter,
		AbsListView.OnScrollListener {

	/**
	 * -1 means no position is recorded; getPinnedHeaderState returns 0 for a matching position and
	 * otherwise clears this back to -1.
	 */
	private int mLocationPosition = -1;

	private LayoutInflater inflater;
	private List<RelatedDate> confirmedList = new ArrayList<RelatedDate>();

	/**
	 * Rating bar of the most recently bound row for each other-party uid string, overwritten on
	 * every bind; updateImage looks bars up here.
	 */
	private Map<String, CommentCustomView> map = new HashMap<String, CommentCustomView>();

	private UserInfos userInfos;
	private String path = "file:///android_asset/";

	private List<String> mFriendsSections; // 分组标题
	/**
	 * Start position of each section, parallel to mFriendsSections; it must be ascending because
	 * getSectionForPosition binary-searches it.
	 */
	private List<Integer> mFriendsPositions;

	private NewOkOrCancleDialog newOkOrCancleDialog1, newOkOrCancleDialog2,
			newOkOrCancleDialog3;
	private Dialog mDialog;

	private Context context;
	
	/**
	 * 1 when the logged-in uid equals the row's babyUid, 0 when it differs, -1 before any row has
	 * set it. Because this is a field, a row whose info or babyUid is null keeps the value left by
	 * the previously bound row.
	 */
	private int isGuest_AngleBaby = -1;

	/**
	 * Invoked after a successful sign-in or detach response so the owner can reload the list.
	 */
	private YueQiuConfirmingAdapter.RefreshDate refreshDate;
	/**
	 * Last receive or refuse button clicked in any row; the shared callback disables whichever
	 * button this points to when the response arrives.
	 */
	private TextView button;

	/**
	 * Keeps the caller's lists by reference, so the caller must keep sections and positions in
	 * step with confirmedList and call notifyDataSetChanged after changing them.
	 */
	public YueQiuConfirmedAdapter(Context context,
			List<RelatedDate> confirmedList, List<String> mFriendsSections,
			List<Integer> mFriendsPositions, UserInfos userInfos,
			YueQiuConfirmingAdapter.RefreshDate refreshDate) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.confirmedList = confirmedList;
		this.mFriendsSections = mFriendsSections;
		this.mFriendsPositions = mFriendsPositions;
		this.userInfos = userInfos;
		this.refreshDate = refreshDate;
	}

	public int getCount() {
		return this.confirmedList.size();
	}

	public RelatedDate getItem(int position) {
		return confirmedList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call and convertView is never reused, so no state carries
	 * over between rows.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		final int section = getSectionForPosition(position);
		ViewHolder holder = new ViewHolder();

		int status = -1;
		// The role is decided only when the row has info and a babyUid; status stays -1 otherwise,
		// which sends the row to the failure layout unless an earlier row left the role at 0.
		if (confirmedList != null && confirmedList.size() > 0
				&& confirmedList.get(position).getInfo() != null
				&& confirmedList.get(position).getInfo().getBabyUid() != null) {

			long babyUid = confirmedList.get(position).getInfo().getBabyUid();
			long uid = LoginUtil.getInstance().getUid();
			if (babyUid == uid) {
				isGuest_AngleBaby = 1;
			} else {
				isGuest_AngleBaby = 0;
			}

			status = confirmedList.get(position).getStatus();

		}

		// Guest rows always get the guest layout, while the angel layout is used only for status
		// 5; every other combination, including role -1, shows the failure layout.
		if (isGuest_AngleBaby == 0) {
			convertView = inflater.inflate(
					R.layout.item_yueqiu_guest_confirmed_layout, null);

		} else if (isGuest_AngleBaby == 1 && status == 5) {
			convertView = inflater.inflate(
					R.layout.item_yueqiu_angle_confirmed_layout, null);

		} else {
			convertView = inflater.inflate(
					R.layout.item_yueqiu_failure_layout, null);
		}

		holder.headParent = (LinearLayout) convertView
				.findViewById(R.id.friends_item_header_parent);
		holder.headText = (TextView) convertView
				.findViewById(R.id.friends_item_header_text);
		holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
		holder.clubText = (TextView) convertView.findViewById(R.id.club_text);
		holder.nameText = (TextView) convertView.findViewById(R.id.name_text);

		holder.befor_time = (TextView) convertView
				.findViewById(R.id.befor_time);
		holder.icon = (RoundImageViewByXfermode) convertView
				.findViewById(R.id.head_img);
		holder.identityIcon = (ImageView) convertView
				.findViewById(R.id.identity_icon_img);
		holder.comment_cc = (CommentCustomView) convertView
				.findViewById(R.id.comment_cc);

		holder.Refuse_btn = (TextView) convertView
				.findViewById(R.id.Refuse_btn);
		holder.receive_btn = (TextView) convertView
				.findViewById(R.id.receive_btn);
		holder.wait_confirming_text = (TextView) convertView
				.findViewById(R.id.wait_confirming_text);
		holder.confirming_img = (ImageView) convertView
				.findViewById(R.id.confirming_img);
		holder.commentImg = (ImageView) convertView
				.findViewById(R.id.point_img);
		// The displayed uid starts as yueUid; a guest sees the babyUid, a role-1 user sees the
		// yueUid, and role -1 keeps yueUid.
		long uid = Util_Date_List.getYueUid(confirmedList, position);
		long yueUid = Util_Date_List.getYueUid(confirmedList, position);
		long babyUid = Util_Date_List.getBabyUid(confirmedList, position);

		if (isGuest_AngleBaby == 0) {
			uid = babyUid;
		} else if (isGuest_AngleBaby == 1) {
			uid = yueUid;
		} 

		// Captures this row's role because the field is overwritten as later rows bind, and the
		// click handlers run after that.
		final int rowRole = isGuest_AngleBaby;
		if (isGuest_AngleBaby == 0 || (isGuest_AngleBaby == 1 && status == 5)) {
				holder.receive_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String dateId = confirmedList.get(position).getDateId()
								.toString();
						// Role 1 agrees to the detach request. Role 0 signs in while the refuse
						// button is visible, but asks for extra time once isComing has hidden it.
						if (rowRole == 1) {
							responseDetachDate(dateId, 1);
						} else if (rowRole == 0) {
							if (holder.Refuse_btn.isShown()) {
								beginDate(confirmedList.get(position));
							} else {

								showAddDateTimeDialog(confirmedList.get(position));
							}
						}
						// Recorded after the request starts; the response arrives later through
						// apiCallBack and disables this button.
						button = holder.receive_btn;
					}

				});

				holder.Refuse_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String dateId = confirmedList.get(position).getDateId()
								.toString();
						if (rowRole == 1) {
							responseDetachDate(dateId, 0);
						} else if (rowRole == 0) {
							detachDate(dateId);
						}
						// Role 1 refuses the detach request (0), and a guest opens the detach
						// request dialog.
						button = holder.Refuse_btn;
					}
				});

		}
		// During an in-progress guest date the refuse button is hidden and the receive button is
		// relabelled for an extension; the receive click checks this visibility.
		if (isGuest_AngleBaby == 0) {
			if (isComing(confirmedList.get(position))) {
				holder.Refuse_btn.setVisibility(View.GONE);
				holder.receive_btn.setText("申请约球延时");
			}
		}

		// The header shows only on a section's first row. With positions [0,3], row 3 is section
		// 1, and getPositionForSection(1) is 3, so it shows; row 4 is also section 1, but 3 is not
		// 4, so it is hidden.
		if (getPositionForSection(section) == position) {
			holder.headParent.setVisibility(View.VISIBLE);
			holder.headText.setText(mFriendsSections.get(section));

		} else {
			holder.headParent.setVisibility(View.GONE);
		}
		// Registered before profile binding so that updateImage, called from initSocialView, can
		// find this row's bar.
		map.put(uid + "", holder.comment_cc);
		if (userInfos != null && uid != -1) {
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos, uid + "");
			PictureLoader.getInstance().loadImage(
					Util_Uinfo.getThumb(uinfo), holder.icon,
					R.drawable.user_nor_ico);
			
			holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
			// -1 from getBeforNameIconResId means the user has no identity icon, so the view is
			// hidden.
			if(identity!=-1){
			holder.identityIcon.setImageResource(identity);

			}else{
			holder.identityIcon.setVisibility(View.GONE);

			}
			holder.nameText.setText(Util_Uinfo.getNick(uinfo));
			holder.nameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
			// Must follow the map.put above, or the cached rating could not be drawn into this
			// row.
			initSocialView(uinfo);
		} 


		holder.confirming_img
				.setBackgroundResource(R.drawable.yueqiu_confirmed_text);

		holder.timeText.setText(Util_Date_List
				.getTime(confirmedList.get(position)));
		holder.clubText.setText(Util_Date_List.getAddress(confirmedList
				.get(position)));

		holder.befor_time.setText(Util_Date_List.getCtime(confirmedList,
				position));
		
		int num = confirmedList.get(position).getUnReadNum();
		if(num==0){
			// INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift.
			holder.commentImg.setVisibility(View.INVISIBLE);
		}else{
			holder.commentImg.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/*判断是不是正在进行的约球场次*/
	private boolean isComing( RelatedDate relatedDate ) {

		// Once signed in, a date lasts its booked span counted from the sign time. Begin 14:00,
		// end 16:00 and sign 13:50 give an end of 15:50, so at 15:00 this returns true. An empty
		// or all-zero sign time leaves dtimeValue at 0, and so does any ParseException, since the
		// sign time is parsed last; both cases give false.
		long nowValue = HeibaApplication.getInstance().currentTimeMillis();
		long begintimeValue = 0;
		long endtimeValue = 0;
		long dtimeValue = 0;
		try {
			begintimeValue = TimeTransHelper.stringToLong(
					relatedDate.getBeginTime(),
					"yyyy-MM-dd HH:mm:ss");
			endtimeValue = TimeTransHelper
					.stringToLong(relatedDate.getEndTime(),
							"yyyy-MM-dd HH:mm:ss");
			if (TextUtils.isEmpty(relatedDate.getInfo().getSignTime())
					|| TextUtils.equals("0000-00-00 00:00:00",
							relatedDate.getInfo().getSignTime())) {
				dtimeValue = 0;
			} else {
				dtimeValue = TimeTransHelper.stringToLong(
						relatedDate.getInfo().getSignTime(),
						"yyyy-MM-dd HH:mm:ss");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		boolean isComing = false;
		if (dtimeValue > 0) {

			long endcountTime = dtimeValue + endtimeValue - begintimeValue;
			if (nowValue <= endcountTime) {
				isComing = true;
				return isComing;
			}
		}
		return isComing;
	}

	private void refuseDate(final String dateId) {

		// Asks for confirmation, then answers the date with code 2 and a fixed apology message
		// through the shared callback.
		newOkOrCancleDialog1 = NewOkOrCancleDialog
				.selectInfoDialog((Activity) context,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DateModel
										.responseDate(
												context,
												dateId,
												"实现抱歉，最近很忙，时间刚好不凑巧，暂时无法预约。",
												2, apiCallBack);
								newOkOrCancleDialog1.dismiss();
							}
						}, true);
		newOkOrCancleDialog1.setMsg(("实现抱歉，最近很忙，时间刚好不凑巧，暂时无法预约。"));
		newOkOrCancleDialog1.setTitle("确定拒绝");

	}

	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Lets the pinned header follow the first visible row on every scroll.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}

	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for a negative position or the recorded one, 2 for the last row before the
		// next section starts, and 1 otherwise. With positions [0,3], row 2 gives 2; in the last
		// section getPositionForSection returns -1, giving 1.
		if (position < 0
				|| (mLocationPosition != -1 && mLocationPosition == position)) {
			return 0;
		}
		mLocationPosition = -1;
		final int section = getSectionForPosition(position);
		final int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1
				&& position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		final int section = getSectionForPosition(position);
		// An out-of-range position gives section -1, leaving the header text unchanged.
		if (section >= 0) {
			final String title = (String) getSections()[section];
			((TextView) header.findViewById(R.id.friends_list_header_text))
					.setText(title);
		}
	}

	@Override
	public int getPositionForSection(final int section) {
		// Out-of-range sections give -1, which getPinnedHeaderState relies on to detect the last
		// section.
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}
		return mFriendsPositions.get(section);
	}

	public int getSectionForPosition(final int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		// A miss returns -(insertion point)-1, and -index-2 turns it into the section before the
		// insertion point. With positions [0,3,7], position 5 yields -3 and then section 1. A
		// position before the first start yields -1.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	static class ViewHolder {
		RoundImageViewByXfermode icon;
		LinearLayout headParent;
		TextView headText, nameText, timeText, clubText, befor_time,
				wait_confirming_text;
		ImageView identityIcon, confirming_img,commentImg;
		TextView Refuse_btn, receive_btn;
		CommentCustomView comment_cc;
	}

	/**
	 * Rebinding lets rows that were drawn before profiles loaded show names and avatars.
	 */
	public void setUserInfos(UserInfos userInfos) {
		this.userInfos = userInfos;
		this.notifyDataSetChanged();
	}

	private void initSocialView(Uinfo uinfo) {

		// Draws the cached More record at once, then fetches from the network if it is missing or
		// older than 600000 ms (ten minutes).
		More moreInfo = HeibaApplication.getInstance().getMoreInfoDao()
				.queryById(Util_Uinfo.getUid(uinfo) + "");
		updateImage(moreInfo);
		if (moreInfo == null
				|| (HeibaApplication.getInstance().currentTimeMillis() - moreInfo
						.getLastTime() > 10 * 60 * 1000)) {
			getUinfo(Util_Uinfo.getUid(uinfo) + "");
		}

	}

	private void getUinfo(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			SearchPeopleModel.getUserMoreInfo(context, uid,
					apiCallBack);
		}
	}

	private ApiCallBack apiCallBack = new ApiCallBack() {

		@Override
		public void onNetShow() {

		}

		@Override
		public void onNetDismiss() {

		}

		@Override
		public void onDataFailed(Object data, String apiPath) {
			// Failure data is expected as a JSON string; a parsed error code becomes a localized
			// message, otherwise a generic failure toast is shown.
			String loMsg = (String) data;
			BaseBean accountLogin = JSON.parseObject(loMsg, BaseBean.class);
			if (accountLogin != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(accountLogin.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
		}

		@Override
		public void onDataArrival(Object data, String apiPath) {

			// Sign-in and detach-response successes disable the clicked button and reload; detach
			// requests and paid orders only disable it. Other API paths change nothing here.
			if (TextUtils
					.equals(apiPath, "/date/response-detach/")
					|| TextUtils.equals(apiPath, "/date/sign/")) {

				button.setBackgroundResource(R.drawable.btn_background_no_click);

				button.setClickable(false);
				button.setFocusable(false);
				refreshDate.refresh();
			} else if (TextUtils.equals(apiPath, "/date/detach/")
					|| TextUtils.equals(apiPath,
							"/date/addPayDateOrder/")) {
				button.setBackgroundResource(R.drawable.btn_background_no_click);

				button.setClickable(false);
				button.setFocusable(false);
			}

		}
	};

	protected void updateImage(More more) {
		if (more == null) {
			return;
		}
		CommentCustomView showImage = map.get(more.getUid() + "");
		if (showImage == null) {
			return;
		}

		// The good bar takes getStarGood's share, the middle bar getStarSoso's and the bad bar
		// getStarBad's. Counts of good 3, soso 1 and bad 0 give 75, 25 and 0. Integer truncation
		// can sum below 100, so 1, 1, 1 give 33 each.
		int wellNum = more.getStarBad();
		int normalNum = more.getStarSoso();
		int badNum = more.getStarGood();
		if (wellNum > 0 || normalNum > 0 || badNum > 0) {
			showImage.setVisibility(View.VISIBLE);
			int sumNum = wellNum + normalNum + badNum;
			int wellW = (int) (wellNum * 100.0 / sumNum);
			int normalW = (int) (normalNum * 100.0 / sumNum);
			int badW = (int) (badNum * 100.0 / sumNum);

			showImage.setGoodProgress(badW);
			showImage.setMiddleProgress(normalW);
			showImage.setBadProgress(wellW);
		} else {
			showImage.setVisibility(View.GONE);
		}
	}

	
	/**
	 * 显示约球倒计时：距离约球开始、超时开始、约球进行中、约球结束
	 * @param textview
	 * @param relatedDate
	 */
	public void refreshTime( TextView textview ,RelatedDate relatedDate) {
		if (textview == null || relatedDate == null) {
			return;
		}
		// Before sign-in the row counts down to the start, turning red under ten minutes, or shows
		// overtime in red after the start. Once signed in, the end moves to sign time plus the
		// booked span, and remaining time turns red under ten minutes. Past the relevant end it
		// shows the ended text and returns. Colour is only ever set to red here, never restored.
		String timestr = "距离约球开始";

		long nowValue = HeibaApplication.getInstance().currentTimeMillis();
		long begintimeValue = 0;
		long endtimeValue = 0;
		long dtimeValue = 0;
		try {
			begintimeValue = TimeTransHelper.stringToLong(
					relatedDate.getBeginTime(),
					"yyyy-MM-dd HH:mm:ss");
			endtimeValue = TimeTransHelper
					.stringToLong(relatedDate.getEndTime(),
							"yyyy-MM-dd HH:mm:ss");
			if (TextUtils.isEmpty(relatedDate.getInfo().getSignTime())
					|| TextUtils.equals("0000-00-00 00:00:00",
							relatedDate.getInfo().getSignTime())) {
				dtimeValue = 0;
			} else {
				dtimeValue = TimeTransHelper.stringToLong(
						relatedDate.getInfo().getSignTime(),
						"yyyy-MM-dd HH:mm:ss");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		String countTimeStr;
		if (dtimeValue <= 0) {
			// 距离约球开始
			countTimeStr = Util_MemeberTime.getCountDownTimeStr(relatedDate.getInfo().getDtime());

			if (nowValue <= begintimeValue) {

				if (begintimeValue - nowValue < 10 * 60 * 1000) {
					textview.setTextColor(0xffff6c54);
				}

			} else if (nowValue > endtimeValue) {

				// 约球结束
				textview.setText("约球结束");
				return;
			} else {
				// 签到超时
				timestr = "预约时间已到，超时开始 ";
				textview.setTextColor(0xffff6c54);

			}
		} else {
			// 约球进行中
			endtimeValue = dtimeValue + endtimeValue - begintimeValue;

			countTimeStr = Util_MemeberTime.getCountDownTimeStr(endtimeValue);
			if (nowValue > endtimeValue) {
				textview.setText("约球结束");
				return;
			}
			timestr = "约球进行中，剩余时间 ";
			if (endtimeValue - nowValue < 10 * 60 * 1000) {
				textview.setTextColor(0xffff6c54);

			}
		}

		String resultStr = timestr + "\n" + countTimeStr;
		textview.setText(resultStr);
	}
	
	
	/**
	 * 回应解约申请
	 * @param dateId
	 * @param isAngle 1 同意，0 拒绝
	 */
	private void responseDetachDate(final String dateId, int isAngle) {
		Location location = null;

		// Detach responses need a location fix newer than ten minutes; older or missing fixes show
		// a toast and send nothing.
		location = MyLocationUtil.getInstance().getRealLastLocation();


		if (location == null
				|| HeibaApplication.getInstance().currentTimeMillis()
						- location.getLastTime() > 10 * 60 * 1000) {
			ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
			return;
		}

		Double localLat = Double.valueOf(location.getLat());
		Double localLon = Double.valueOf(location.getLon());
		// Coordinates pass through Converter.gcj_decrypt, read back under the keys lat and lon,
		// and are sent as strings.
		Map<String, Double> emap = Converter.gcj_decrypt(localLat, localLon);

		localLat = emap.get("lat"); // 城市定位纬度
		localLon = emap.get("lon"); // 城市定位经度
		String altitude2 = location.getAlt(); // 城市定位高度
		String areaName2 = location.getAddress();

		DateModel.responseDetachDate(context, dateId,
				areaName2, localLat + "", localLon + "", altitude2,
				isAngle, apiCallBack);
	}
	
	
	/**
	 * 申请解约
	 * @param dateId
	 */
	private void detachDate(final String dateId) {

		// The location check runs only when the user confirms, so a stale fix is caught after the
		// dialog closes.
		newOkOrCancleDialog2 = NewOkOrCancleDialog.selectInfoDialog(context,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newOkOrCancleDialog2.dismiss();

						Location location = null;

						location = MyLocationUtil.getInstance()
								.getRealLastLocation();


						if (location == null
								|| HeibaApplication.getInstance()
										.currentTimeMillis()
										- location.getLastTime() > 10 * 60 * 1000) {
							ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
							return;
						}

						Double localLat = Double
								.valueOf(location.getLat());
						Double localLon = Double
								.valueOf(location.getLon());
						Map<String, Double> emap = Converter
								.gcj_decrypt(localLat, localLon);
						localLat = emap.get("lat"); // 城市定位纬度
						localLon = emap.get("lon"); // 城市定位经度
						String altitude2 = location.getAlt(); // 城市定位高度
						String areaName2 = location.getAddress();

						DateModel.detachDate(context, dateId,
								areaName2, localLat + "", localLon
										+ "", altitude2, apiCallBack);
					}
				}, true);
		newOkOrCancleDialog2.setMsg("是否确认要申请解约？(请务必与对方协商后再发起申请)");
		newOkOrCancleDialog2.setTitle("申请解约");

	}

	
	/**
	 * 客人追加约球时长
	 */
	private final String[] addTimeValues = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12" };
	/**
	 * Shared between dialogs, so the next dialog opens at the last choice.
	 */
	private int selectIndx;

	private void showAddDateTimeDialog(final RelatedDate relatedDate) {

		mDialog = new Dialog(context, R.style.Theme_dialog);
		View view = inflater.inflate(
				R.layout.date_title_addtime_hint_layout, null);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		view.findViewById(R.id.chat_title_date_addtime_close_bt)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						mDialog.dismiss();

					}
				});

		Button goonBt = (Button) view
				.findViewById(R.id.chat_title_date_addtime_ok_bt);

		WheelView pickerView = (WheelView) view
				.findViewById(R.id.chat_title_date_addtime_picker);

		List<String> data = new ArrayList<String>();
		for (int m = 0; m < addTimeValues.length; m++) {
			data.add(addTimeValues[m]);
		}

		pickerView.setItems(data);
		pickerView.setOffset(1);
		pickerView.setSeletion(selectIndx);
		pickerView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			public void onSelected(int selectedIndex, String item) {

				// Maps the selected text back to its index in addTimeValues.
				for (int m = 0; m < addTimeValues.length; m++) {
					if (addTimeValues[m].equals(item)) {
						selectIndx = m;
						break;
					}
				}
			}
		});

		goonBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mDialog.dismiss();
				
				addDateTime(relatedDate);
			}
		});
		mDialog.show();

	}
	
	private void addDateTime(RelatedDate relatedDate){

		if (relatedDate != null) {
			// The cost is hours times the per-hour pay value: selectIndx 2 with payValue 50 gives
			// 3 hours and 150.
			long userValue = Util_Uinfo.getMoneyValue(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo());
			long lbdValue = (selectIndx + 1) * relatedDate.getInfo().getPayValue().longValue();
			Uinfo obabyUinfo = Util_UserInfos.getUinfo(userInfos,
					relatedDate.getInfo().getBabyUid().toString());
			// Falls back to the local profile store when the in-memory profiles lack the baby.
			if (obabyUinfo == null) {
				obabyUinfo = HeibaApplication.getInstance().getUinfoDao()
						.queryById(relatedDate.getInfo().getBabyUid().toString());
			}
			if (obabyUinfo == null) {
				ToastSingle.getInstance().show("获取用户信息失败");

				return;
			}
			
			String strTime = null;
			try {
				long datelongEnd = TimeTransHelper.stringToLong(
						relatedDate.getEndTime(),
						"yyyy-MM-dd HH:mm:ss");
				// The new end is the old end plus hours in milliseconds: 16:00 plus 3 hours gives
				// 19:00. A parse failure leaves strTime null.
				long datelongAdd = datelongEnd + (selectIndx + 1) * 60
						* 60 * 1000L;
				strTime = TimeTransHelper.longToString(datelongAdd,
						"yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Enough balance, or a baby of people type 1, extends directly; otherwise the
			// pay-order screen opens with the computed amount and the new time range.
			if (userValue >= lbdValue
					|| Util_Uinfo.getPeopleType(obabyUinfo) == 1) {
				// 增加约球 时间
				if(TextUtils.isEmpty(strTime)){
					ToastSingle.getInstance().show("数据异常");
					return;
				}
				DateModel
				.addDateTime(context, relatedDate.getDateId().toString(), strTime,
						apiCallBack);
			} else {
				// 去充值
				DateOrder dateOrder = new DateOrder(); 

				dateOrder.setAddressName(Util_Date_List.getAddress(relatedDate));
				dateOrder.setDateTimeStr(Util_Date_List.getTime(relatedDate.getBeginTime(), strTime));
				dateOrder.setUid(Util_Date_List.getBabyUid(relatedDate));
				dateOrder.setPayValueCount(lbdValue);
				Intent it = new Intent(context,
						DatePayOrderActivity.class);
				it.putExtra("dateOrder", dateOrder);
				it.putExtra("intentTag", "addDateTime");
				context.startActivity(it);
			}

		}

	
	}
	
	/**
	 * 客人签到，最早可提前一小时
	 * @param relatedDate
	 */
	private void beginDate(final RelatedDate relatedDate ){

		// Sign-in is refused more than 3600000 ms (one hour) before the start; after the start the
		// difference is negative, so it is allowed.
		long millisecond = MessageTimeUtil
				.getTimeValue(relatedDate.getBeginTime());
		if (millisecond
				- HeibaApplication.getInstance().currentTimeMillis() > 1 * 60 * 60 * 1000) {

			ToastSingle.getInstance().show("只能提前一个小时签到");
			return;
		}
		// As with detaching, the location freshness check runs only after the user confirms.
		newOkOrCancleDialog3 = NewOkOrCancleDialog.selectInfoDialog(context,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						newOkOrCancleDialog3.dismiss();

						Location location = null;

						location = MyLocationUtil.getInstance()
								.getRealLastLocation();


						if (location == null
								|| HeibaApplication.getInstance()
										.currentTimeMillis()
										- location.getLastTime() > 10 * 60 * 1000) {
							ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
							return;
						}

						Double localLat = Double
								.valueOf(location.getLat());
						Double localLon = Double
								.valueOf(location.getLon());
						Map<String, Double> emap = Converter
								.gcj_decrypt(localLat, localLon);
						localLat = emap.get("lat"); // 城市定位纬度
						localLon = emap.get("lon"); // 城市定位经度
						String altitude2 = location.getAlt(); // 城市定位高度
						String areaName2 = location.getAddress();

						DateModel.signDate(context, relatedDate.getDateId().toString(),
								areaName2, localLat + "", localLon
										+ "", altitude2, apiCallBack);
					}
				}, true);
		
		
		
		newOkOrCancleDialog3.setMsg("若已开始，请点确定");
		newOkOrCancleDialog3.setTitle("约球开始");

	
	}
}
