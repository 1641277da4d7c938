/*
 * Lists a user's completed "yueqiu" date records in a sectioned list with a pinned header, showing
 * the other party's profile, the date's time and place, the fee and the comment state of both
 * sides. getView works out the viewer's role from the logged-in uid, and that role decides the
 * layout, whose profile is shown and which comment button is filled. Comment text comes either
 * from shared preferences or from a request whose reply reaches apiCallBack. The reply finds its
 * button through the shared map, using the key "<uid>_send_comment_date_<cid>". The section start
 * rows in mFriendsPositions back both SectionIndexer and the pinned header logic.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentInfo;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.date.DateCommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.YueQiuRecordActivity;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.view.PinnedHeaderListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class YueQiuCompleteAdapter extends BaseAdapter implements SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reset to -1 by getPinnedHeaderState and never set to anything else here.
	 */
	private int mLocationPosition = -1;

	/**
	 * mFriendsSections.get(i) is the title of section i. mFriendsPositions.get(i) is the first row
	 * of section i and must be in ascending order for the binary search in getSectionForPosition.
	 */
	private List<String> mFriendsSections;
	private List<Integer> mFriendsPositions;
	private List<RelatedDate> confirmedList = new ArrayList<>();
	private UserInfos userInfos;
	/**
	 * Viewer's role for the row being built: 1 when the logged-in user is the record's baby uid, 0
	 * when they are not, and -1 before any row has had a baby uid. The field outlives one getView
	 * call, so a row without info reuses the previous row's role.
	 */
	private int isGuest_AngleBaby = -1;
	/**
	 * Maps a comment key "<uid>_send_comment_date_<cid>" to the button that should show that
	 * comment. A later row with the same key replaces the earlier entry, so a late reply goes to
	 * the most recently bound button.
	 */
	private Map<String, TextView> map = new HashMap<>();

	public YueQiuCompleteAdapter(Context context,
			List<RelatedDate> confirmedList, List<String> mFriendsSections,
			List<Integer> mFriendsPositions, UserInfos userInfos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The lists are kept by reference, so changes made by the caller show up after
		// notifyDataSetChanged.
		this.confirmedList = confirmedList;
		this.mFriendsSections = mFriendsSections;
		this.mFriendsPositions = mFriendsPositions;
		this.userInfos = userInfos;
	}

	@Override
	public int getCount() {
		return confirmedList.size();
	}

	@Override
	public RelatedDate getItem(int position) {
		return confirmedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int section = getSectionForPosition(position);
		// Every call inflates a fresh row and a fresh holder, so convertView is never reused and
		// no state carries over from a recycled view.
		final ViewHolder holder = new ViewHolder();
		if(confirmedList != null && confirmedList.size()>0
				&& confirmedList.get(position).getInfo() != null 
				&& confirmedList.get(position).getInfo().getBabyUid() != null ){
			long babyUid = confirmedList.get(position).getInfo().getBabyUid();
			long uid = LoginUtil.getInstance().getUid();
			// Role example: with the logged-in uid 42 and babyUid 42, the role is 1 and the angle
			// layout is used. Any other babyUid gives role 0 and the guest layout.
			if(babyUid == uid){
				/**我是被邀请者,邀请者是对方角色**/
				isGuest_AngleBaby = 1;
			}else{
				/**我是邀请者,被邀请者是我的玩伴**/
				isGuest_AngleBaby = 0;
			}
		}
		if(isGuest_AngleBaby == 0){
			convertView = inflater.inflate(R.layout.item_yueqiu_guest_complete_layout, null);
		}else{
			convertView = inflater.inflate(R.layout.item_yueqiu_angle_complete_layout, null);
		}
		holder.headParent = (LinearLayout) convertView.findViewById(R.id.friends_item_header_parent);
		holder.headText = (TextView) convertView.findViewById(R.id.friends_item_header_text);
		holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
		holder.clubText = (TextView) convertView.findViewById(R.id.club_text);
		holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
		holder.befor_time = (TextView) convertView.findViewById(R.id.befor_time);
		holder.icon = (RoundImageViewByXfermode)convertView.findViewById(R.id.head_img);
		holder.identityIcon = (ImageView) convertView.findViewById(R.id.identity_icon_img);
		holder.receive_comment_btn = (TextView) convertView.findViewById(R.id.reveive_comment_btn);
		holder.send_comment_btn = (TextView) convertView.findViewById(R.id.send_comment_btn);
		holder.fee_text = (TextView) convertView.findViewById(R.id.fee_text);
		holder.commentImg = (ImageView) convertView.findViewById(R.id.point_img);
		holder.confirmingImg = (ImageView) convertView.findViewById(R.id.confirming_img);
		holder.confirmingImg.setBackgroundResource(R.drawable.yueqiu_complete_text);
		int num = confirmedList.get(position).getUnReadNum();
		// The unread marker stays INVISIBLE rather than GONE, so the row layout does not shift.
		if(num == 0){
			holder.commentImg.setVisibility(View.INVISIBLE);
		}else{
			holder.commentImg.setVisibility(View.VISIBLE);
		}
		// uid starts as the yue uid and is then switched to the other party. Role 0 shows the baby
		// and role 1 shows the yue user. While the role is still -1, the yue uid is kept.
		long uid = Util_Date_List.getYueUid(confirmedList,position);
		long yueUid = Util_Date_List.getYueUid(confirmedList,position);
		long babyUid = Util_Date_List.getBabyUid(confirmedList, position);
		if(isGuest_AngleBaby == 0){
			uid = babyUid;
		}else if(isGuest_AngleBaby == 1){
			uid = yueUid;
		}
		// The section header shows only on the row where its section begins.
		if (getPositionForSection(section) == position) {
			holder.headParent.setVisibility(View.VISIBLE);
			holder.headText.setText(mFriendsSections.get(section));
		} else {
			holder.headParent.setVisibility(View.GONE);
		}
		// The profile is filled only when user infos are loaded and uid is not -1. setUserInfos
		// redraws the rows once the infos arrive.
		if(userInfos!=null && uid!=-1){
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos, uid+"");
			PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_nor_ico);
			holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
			// Because each row is freshly inflated, hiding the identity icon here never needs to
			// be undone for another record.
			if(identity != -1){
				holder.identityIcon.setImageResource(identity);
			}else{
				holder.identityIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(Util_Uinfo.getNick(uinfo));
			holder.nameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		}
		holder.timeText.setText(Util_Date_List.getTime(confirmedList.get(position)));
		holder.clubText.setText(Util_Date_List.getAddress(confirmedList.get(position)));
		holder.befor_time.setText(Util_Date_List.getCtime(confirmedList,position));
		// The fee line is filled only for role 1.
		if(isGuest_AngleBaby == 1){
			holder.fee_text.setText(getmsg(confirmedList.get(position)));
		}
		// Comment ids stay 0 when the record has no comment JSON or the JSON lacks a uid key. A
		// JSONException is logged and the zeros are kept.
		long yueCid = 0;
		long babyCid = 0;
		String comment = Util_Date_List.getComment(confirmedList.get(position));
		if(!TextUtils.isEmpty(comment)){
			try {
				// The comment JSON maps each participant's uid (as a string key) to that
				// participant's comment id.
				JSONObject object = new JSONObject(comment);
				if(object.has(""+Util_Date_List.getYueUid(confirmedList, position))){
					yueCid = object.getLong(""+Util_Date_List.getYueUid(confirmedList, position));
				}
				if(object.has(""+Util_Date_List.getBabyUid(confirmedList, position))){
					babyCid = object.getLong(""+Util_Date_List.getBabyUid(confirmedList, position));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String dateId = confirmedList.get(position).getDateId().toString();
		// Status codes: 0 means neither side has commented, 2 means both have, 1 means only the
		// yue side has, and -1 means only the baby side has. Any other value leaves the buttons as
		// the layout defines them.
		switch(Util_Date_List.getCommentStatus(confirmedList.get(position))){
		case 0://双方均未评价
			holder.receive_comment_btn.setText("对方未评论");
			holder.send_comment_btn.setText("评价对方");
			holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_cyan);
			holder.send_comment_btn.setTextColor(context.getResources().getColor(R.color.white));
			break;
		case 2://双方均已评价
			// key1 is the yue side's comment and key2 is the baby side's. Role 0 shows its own
			// comment (key1) on the send button and the other side's on the receive button; role 1
			// swaps them.
			String key2 = Util_Date_List.getBabyUid(confirmedList, position)+"_send_comment_date_"+babyCid;
			String key1 = Util_Date_List.getYueUid(confirmedList, position)+"_send_comment_date_"+yueCid;
			if(isGuest_AngleBaby == 0){
				map.put(key2, holder.receive_comment_btn);
				map.put(key1, holder.send_comment_btn);
			}else if(isGuest_AngleBaby == 1){
				map.put(key1, holder.receive_comment_btn);
				map.put(key2, holder.send_comment_btn);
			}
			holder.receive_comment_btn.setText("收到的评价：");
			holder.send_comment_btn.setText("我评价对方：");
			holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_whrite);
			holder.send_comment_btn.setTextColor(Color.DKGRAY);
			// The map entries must be put before refreshComment, because its cached path looks up
			// the button by the same key.
			refreshComment(key2,dateId,babyCid);
			refreshComment(key1,dateId,yueCid);
			break;
		case 1://仅约球方已评价
			String key3 = Util_Date_List.getYueUid(confirmedList, position)+"_send_comment_date_"+yueCid;
			if(isGuest_AngleBaby == 0){
				holder.receive_comment_btn.setText("对方未评论");
				holder.send_comment_btn.setText("我评价对方：");
				holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_whrite);
				holder.send_comment_btn.setTextColor(Color.DKGRAY);
				map.put(key3, holder.send_comment_btn);
			}else if(isGuest_AngleBaby == 1){
				holder.receive_comment_btn.setText("收到的评价：");
				holder.send_comment_btn.setText("评价对方");
				holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_cyan);
				holder.send_comment_btn.setTextColor(context.getResources().getColor(R.color.white));
				map.put(key3, holder.receive_comment_btn);
			}
			refreshComment(key3,dateId,yueCid);
			break;
		case -1://仅球童已评价
			String key4 = Util_Date_List.getBabyUid(confirmedList, position)+"_send_comment_date_"+babyCid;
			if(isGuest_AngleBaby == 0){
				holder.receive_comment_btn.setText("收到的评价：");
				holder.send_comment_btn.setText("评价对方");
				holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_cyan);
				holder.send_comment_btn.setTextColor(context.getResources().getColor(R.color.white));
				map.put(key4, holder.receive_comment_btn);
			}else if(isGuest_AngleBaby == 1){
				holder.receive_comment_btn.setText("对方未评论");
				holder.send_comment_btn.setText("我评价对方：");
				holder.send_comment_btn.setBackgroundResource(R.drawable.btn_background_whrite);
				holder.send_comment_btn.setTextColor(Color.DKGRAY);
				map.put(key4, holder.send_comment_btn);
			}
			refreshComment(key4,dateId,babyCid);
			break;
		default:
			break;
		}
		// A click acts only while the button reads "评价对方", which the switch sets only when the
		// viewer has not yet commented.
		holder.send_comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("评价对方".equals(holder.send_comment_btn.getText().toString().trim())){
					//跳转到评价页面
					Intent intent = new Intent(context,DateCommentActivity.class);
					// Results come back to the activity with request code 1001. The cast means
					// this adapter must be built with a YueQiuRecordActivity context.
					intent.putExtra("dateInfo", confirmedList.get(position).getInfo());
					((YueQiuRecordActivity)context).startActivityForResult(intent, 1001);
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Uses the comment text cached in shared preferences under the key when there is one.
	 * Otherwise it asks the server for comment cid, and apiCallBack handles the reply. For
	 * example, a cached value appends to the label "收到的评价：", and the label stays gray while the
	 * value turns red.
	 */
	private void refreshComment(String key4,String dateId,long cid){
		String msg = ACommonHelper.getInstance().getValueInSharedPreference(key4);
		if(TextUtils.isEmpty(msg)){
			DateModel.getDateComment(context, dateId, cid+"", apiCallBack);
		}else{
			TextView btn = map.get(key4);
			btn.setText(setBtnTextStyle(btn.getText().toString().trim().length(), 
					btn.getText().toString().trim()+msg));
		}
		
	}
	
	/**
	 * Builds the fee line only for finished records; any other status gives an empty, unstyled
	 * string.
	 */
	private SpannableString getmsg(RelatedDate relatedDate) {
		String msg = "";
		switch (relatedDate.getStatus()) {
		case RelatedDate.DATE_RESPONSE_STATUS_FINISH:
			long endTime = 0l;
			long beginTime  = 0l;
			long signTime = 0l;
			try {
				// If parsing fails, the times that were not parsed stay 0, so the duration is
				// computed from those zeros.
				endTime = TimeTransHelper.stringToLong(relatedDate.getEndTime(), "yyyy-MM-dd HH:mm:ss");
				beginTime = TimeTransHelper.stringToLong(relatedDate.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
				signTime = TimeTransHelper.stringToLong(relatedDate.getInfo().getSignTime(), "yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long d_value = endTime - beginTime;
			int num = 1;
			// Hours are billed with a minimum of one, and a remainder of 15 minutes or more counts
			// as a full hour. For example, 2h20m gives (140+45)/60 = 3, while 2h10m gives
			// (130+45)/60 = 2. The total is that count times the pay value, formatted by
			// parseMoney.
			if(d_value > 60 * 60 * 1000){
				num = (int)((d_value + 60 * 45 * 1000)/(60*60*1000));
			}
			String value = Util_Uinfo.parseMoney(num * relatedDate.getInfo().getPayValue().longValue());
			msg = "收到的约球费：" + value +"元";
			break;
		}
		SpannableString spanString = new SpannableString(msg);
		if(TextUtils.isEmpty(msg)){
			return spanString;
		}
        ForegroundColorSpan span_gray = new ForegroundColorSpan(Color.DKGRAY);
        // The label is gray, the amount is red, and the final character "元" is gray again. The
        // three spans split the string at the label's length and at length-1.
        spanString.setSpan(span_gray, 0, ("收到的约球费："+"").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        ForegroundColorSpan span_red = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(span_red, "收到的约球费：".length(), msg.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.DKGRAY), msg.length()-1, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 判断一个约球记录是否正在进行中
	 */
	private boolean isComing(RelatedDate relatedDate) {
		boolean isComing = true;
		long cur_time = HeibaApplication.getInstance().currentTimeMillis();// 当前时间
		long signTime = 0l;
		long beginTime = 0l;// 约球预计开始时间
		long endTime = 0l;// 约球预计结束时间
		try {
			signTime = TimeTransHelper.stringToLong(relatedDate.getInfo()
					.getSignTime(), "yyyy-MM-dd HH:mm:ss");
			beginTime = TimeTransHelper.stringToLong(relatedDate.getBeginTime(),
					"yyyy-MM-dd HH:mm:ss");
			endTime = TimeTransHelper.stringToLong(relatedDate.getEndTime(),
					"yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Without a sign time, the record is in progress only between the planned begin and end.
		// With a sign time, the end moves to the sign time plus the planned length. For example, a
		// 14:00–16:00 date signed at 14:30 stays in progress until 16:30.
		if (signTime <= 0) {
			if (cur_time >= beginTime && cur_time <= endTime) {
				isComing = true;
			}else{
				isComing = false;
			}
		} else {
			endTime = signTime + (endTime - beginTime);
			if (cur_time <= endTime) {
				isComing = true;
			}else{
				isComing = false;
			}
		}
		return isComing;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the first visible row to the list so it can place the pinned header for that row.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		int section = 0;
		// Returns 0 (no header) for a negative position or a position equal to mLocationPosition.
		// It returns 2 on the last row before the next section starts, where the next header meets
		// the pinned one, and 1 otherwise.
		if (position < 0
				|| (mLocationPosition != -1 && mLocationPosition == position)) {
			return 0;
		}

		mLocationPosition = -1;
		section = getSectionForPosition(position);
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1
				&& position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		// A row before the first section start maps to section -1, and then the header text is
		// left unchanged.
		if (section >= 0) {
			String title = (String) getSections()[section];
			((TextView) header.findViewById(R.id.friends_list_header_text))
					.setText(title);
		}
	}

	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns -1 for a section outside the list. getPinnedHeaderState relies on this for the
		// last section, which has no next section.
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}
		return mFriendsPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		// A miss gives -(insertion point)-1, so -index-2 is the section whose start comes just
		// before the position. For example, with starts [0,3,7], position 5 searches to -3 and
		// maps to section 1, while position 7 is found at index 2.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	static class ViewHolder {
		LinearLayout headParent;
		TextView headText;
		RoundImageViewByXfermode icon;
		ImageView identityIcon;
		TextView nameText;
		TextView timeText;
		TextView clubText;
		TextView receive_comment_btn;
		TextView send_comment_btn;
		TextView fee_text;
		TextView befor_time;
		ImageView commentImg;
		ImageView confirmingImg;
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
			// The failure body is read as a BaseBean, and its error code becomes the toast text.
			// When parsing gives no bean, a generic failure string is shown instead.
			String jsonStr = (String) data;
			BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
			if (accountLogin != null) {
				String msg = DError.errorMessage(accountLogin.getError_code());
				ToastSingle.getInstance().show(msg);
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
		}

		@Override
		public void onDataArrival(Object data, String apiPath) {
			// Only comment replies are handled. The button is found through the sender uid and
			// comment id in the reply, which form the same key that getView put in the map. A
			// reply whose button is no longer mapped is dropped.
			if (TextUtils.equals(apiPath, "/date/comment-get/")) {
				CommentInfo commentInfo = JSON.parseObject(data.toString(),CommentInfo.class);
				if(commentInfo!=null && commentInfo.getDetail()!=null){
					long sendUid = Util_CommentList.getSuid(commentInfo.getDetail());
					long cid = Util_CommentList.getCid(commentInfo.getDetail());
					TextView btn = map.get(sendUid+"_send_comment_date_"+cid);
					if(btn!=null){
						String tag = Util_CommentList.getCommnetTag(commentInfo.getDetail());
						// The comment tag is appended after the button's current label, and the
						// label's length marks where the gray part ends.
						tag = btn.getText().toString().trim() + tag;
						btn.setText(setBtnTextStyle(btn.getText().toString().trim().length(), tag));
					}
				}
			}
		}
	};
	
	/**
	 * 设置btn显示文字的样式
	 */
	private SpannableString setBtnTextStyle(int n,String str){
        // The first n characters are gray and the rest is red. n must not be greater than the
        // length of str.
        SpannableString spanString = new SpannableString(str);  
        ForegroundColorSpan span_gray = new ForegroundColorSpan(Color.DKGRAY);
        spanString.setSpan(span_gray, 0, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        ForegroundColorSpan span_red = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(span_red, n, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
	
	/**
	 * Replacing the infos and redrawing lets rows bound before the infos arrived fill in their
	 * names and avatars.
	 */
	public void setUserInfos(UserInfos userInfos){
		this.userInfos = userInfos;
		notifyDataSetChanged();
	}
	
}
