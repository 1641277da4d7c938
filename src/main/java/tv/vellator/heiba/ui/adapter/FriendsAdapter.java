/*
 * Drives a sectioned list of related date records whose group header can pin to the top while
 * scrolling. The caller supplies the rows plus two parallel lists: section titles and the
 * ascending row index where each section starts. getSectionForPosition and getPositionForSection
 * translate between rows and sections. getView uses them to show a header on a section's first row
 * and to hide the connector line before the next section, while getPinnedHeaderState and
 * configurePinnedHeader give PinnedHeaderListView the same lookups and onScroll keeps it updated.
 * Avatars and names are looked up by uid in userInfos, which setUserInfos can replace later.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.datetime.TimeTransHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.DetachDate;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.view.PinnedHeaderListView;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class FriendsAdapter extends BaseAdapter implements SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

	private Context context;

	private LayoutInflater inflater;

	private List<String> mFriendsSections;

	private List<Integer> mFriendsPositions;

	private UserInfos userInfos;
	
	/**
	 * Row index for which getPinnedHeaderState returns 0; -1 means none, and that method sets it
	 * back to -1 after each check that gets past the early return.
	 */
	private int mLocationPosition = -1;

	private List<RelatedDate> completedList = new ArrayList<RelatedDate>();
	
	/**
	 * All lists are kept by reference; friendsPositions[i] must be the starting row of
	 * friendsSections[i], sorted ascending and starting at 0 so that every row falls in a section.
	 */
	public FriendsAdapter(Context context, List<RelatedDate> completedList, List<String> friendsSections, List<Integer> friendsPositions, UserInfos userInfos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.completedList = completedList;
		this.mFriendsSections = friendsSections;
		this.mFriendsPositions = friendsPositions;
		this.userInfos = userInfos;
		
	}

	public int getCount() {
		return completedList.size();
	}

	public RelatedDate getItem(int position) {
		return completedList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final int section = getSectionForPosition(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_pinned_listview, null);
			holder.headParent = (LinearLayout) convertView
					.findViewById(R.id.friends_item_header_parent);
			holder.headText = (TextView) convertView
					.findViewById(R.id.friends_item_header_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time_text);
			holder.clubText = (TextView) convertView
					.findViewById(R.id.club_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.comment_text);
			holder.msgText = (TextView) convertView.findViewById(R.id.msg_text);
			holder.commentNum = (TextView) convertView
					.findViewById(R.id.comment_num);
			holder.tagImg = (ImageView) convertView.findViewById(R.id.tag_img);
			holder.icon = (ImageView) convertView.findViewById(R.id.head_img);
			holder.iconBg = (ImageView) convertView
					.findViewById(R.id.head_border_img);
			holder.identityBg = (ImageView) convertView
					.findViewById(R.id.identity_icon_img);
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int BandId = 0;
		// Only the first row of a section shows the inline header; with starts [0, 3, 7], rows 0,
		// 3 and 7 show one.
		if (getPositionForSection(section) == position) {
			holder.headParent.setVisibility(View.VISIBLE);
			holder.headText.setText(mFriendsSections.get(section));
		} else {
			holder.headParent.setVisibility(View.GONE);

		}

		// Without user records, the avatar, badge and name keep whatever an earlier bind set on
		// this row.
		if (userInfos != null) {
			String uid = completedList.get(position).getInfo().getUid()
					.toString();
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos, uid);
			PictureLoader.getInstance().loadImImage(
					Util_Uinfo.getThumb(uinfo), holder.icon);
			holder.iconBg.setImageResource(Util_Uinfo.getBeforColorResId(uinfo));
			
			BandId = Util_Uinfo.getBeforNameIconResId(uinfo);
			
			// -1 means no identity icon; INVISIBLE keeps its space in the layout.
			if(BandId != -1){
				holder.identityBg.setImageResource(BandId);
				holder.identityBg.setVisibility(View.VISIBLE);
			}else{
				holder.identityBg.setVisibility(View.INVISIBLE);
			}
			
			holder.nameText.setText(Util_Uinfo.getNick(uinfo));
			holder.nameText.setTextColor(Util_Uinfo
					.getNameColorValue(uinfo));
		}

		holder.timeText.setText(getTime(completedList.get(position)));
		holder.timeText.setTextColor(context.getResources().getColor(Util_Date_List.getDateListHeadColorResId(completedList.get(position))));
		// Requires info, location and address object to be present on every row.
		holder.clubText.setText(completedList.get(position).getInfo().getLocation().getAddressObj().getName());
		holder.commentText.setText(getComment(completedList.get(position)));
		holder.msgText.setText(getmsg(completedList.get(position)));
				
		holder.headParent.setBackgroundResource(Util_Date_List.getDateListHeadColorResId(completedList.get(position)));
		holder.tagImg.setBackgroundResource(Util_Date_List.getDateListTagImgResId(completedList.get(position)));
		holder.line1.setBackgroundColor(context.getResources().getColor(Util_Date_List.getDateListHeadColorResId(completedList.get(position))));
		// The lower connector is hidden when the next row starts a new section, since positions
		// holds section starts; the check below also hides it on the final row.
		if (mFriendsPositions.contains(position + 1)) {
			holder.line2.setVisibility(View.INVISIBLE);
		} else {
			holder.line2.setBackgroundColor(context.getResources().getColor(Util_Date_List.getDateListHeadColorResId(completedList.get(position))));
			holder.line2.setVisibility(View.VISIBLE);
		}
		
		if(position == completedList.size() -1 ){
			holder.line2.setVisibility(View.INVISIBLE);
		}
		
		
		
		// A count of 0 hides the unread badge; any other value is shown as text.
		int num = completedList.get(position).getUnReadNum();
		
		if(num == 0){
			holder.commentNum.setVisibility(View.INVISIBLE);
		}else{
			holder.commentNum.setVisibility(View.VISIBLE);
			holder.commentNum.setText(num+"");
		}

		return convertView;
	}

	
	/**
	 * Maps the row's status code to the status line: 0 awaiting acceptance, 1 and 5 accepted, 2
	 * rejected, 3 cancellation pending or answered, 4 finished with the fee, 6 expired, 7
	 * cancelled, 8 closed automatically; any other code yields an empty string.
	 */
	private String getmsg(RelatedDate relatedDate){
		int status = relatedDate.getStatus();
		String msg = "";
		switch (status) {
		case 0:
			msg = "等待对方接受";
			break;
		case 1:
		case 5:
			msg = "对方已接受";
			break;
		case 2:
		case 3:
		case 6:
		case 7:
		case 8:
			if(status == 2){
				msg = "已拒绝";
			}else if(status == 3){
				msg = "解约成功";
				// For status 3 the detach sub-status picks the text; a sub-status matching none of
				// the three constants keeps the default "cancellation succeeded" text.
				if(relatedDate.getInfo().getExtInfo().getDetachDate().getStatus() == DetachDate.DATE_DETACH_STATUS_NONE){
					msg = "等待对方回应是否解约";
				}else if(relatedDate.getInfo().getExtInfo().getDetachDate().getStatus() == DetachDate.DATE_DETACH_STATUS_YES){
					msg = "对方同意解约";
				}else if (relatedDate.getInfo().getExtInfo().getDetachDate().getStatus() == DetachDate.DATE_DETACH_STATUS_NO) {
					msg = "对方拒绝解约";
				}
			}else if(status == 6){
				msg = "约球已过期";
			}else if(status == 7){
				msg = "约球已取消";
			}else if(status == 8){
				msg = "约球自动关闭";
			}
			
			break;

		case 4:
			String payInfo = "";
			long pastTime = 0;
			try {
				// Both times are parsed as "yyyy-MM-dd HH:mm:ss"; if either fails, pastTime stays
				// 0 and payInfo stays empty, so one hour is billed.
				long beginTime = TimeTransHelper.stringToLong(relatedDate.getInfo().getSignTime(), "yyyy-MM-dd HH:mm:ss");
				long endTime = TimeTransHelper.stringToLong(relatedDate.getInfo().getFinishTime(), "yyyy-MM-dd HH:mm:ss");
				pastTime = endTime - beginTime;
				
				// The displayed duration adds the value from Util_SelectDateTime to the elapsed
				// time before formatting it as hours and minutes; billing uses pastTime alone.
				long shijiTime = endTime - beginTime + Util_SelectDateTime.getCurrentTimeOneDayMillis();
				 payInfo = TimeTransHelper.longToString(shijiTime, "HH小时mm分");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			 
			long chazhi = 45 * 60 * 1000;
			
			int oneBiaoZhun = 60 * 60 * 1000;
			
			int baseNum = 0;

			// 不足一小时按一小时计, 超出部分满 15 分钟进位
			if(pastTime <= oneBiaoZhun){
				baseNum = 1; 
			}else{
				// Adding 45 minutes before integer division makes a partial hour count once 15
				// minutes of it are used: 75 minutes gives (75 + 45) / 60 = 2, 74 minutes gives
				// 119 / 60 = 1, and 150 minutes gives 195 / 60 = 3.
				baseNum = (int) ((pastTime + chazhi) / oneBiaoZhun);
			}
			
			// The per-hour pay value times the billed hours goes to Util_Uinfo.parseMoney to
			// produce the amount text.
			String onePayValue = Util_Uinfo.parseMoney(relatedDate.getInfo().getPayValue().longValue() * baseNum);

			msg = "打球时长:"+payInfo+" 合计"+ onePayValue+"元";
			break;
		}

		return msg;
	}

	/**
	 * Detects who has commented by checking whether the comment string contains each uid as text;
	 * later checks overwrite earlier ones, so when both uids are present the both-commented label
	 * wins.
	 */
	private String getComment(RelatedDate relatedDate) {
		String ret = "";
		String commentString = relatedDate.getInfo().getExtInfo().getComment();
		if (!TextUtils.isEmpty(commentString)) {

			
			// relatedDate.getUid() is treated as the current user and getInfo().getUid() as the
			// other party.
			if (commentString.contains("" + relatedDate.getUid())) {
				ret += "我已评论";
			}
			if (commentString.contains("" + relatedDate.getInfo().getUid())) {
				ret = "对方已评论";
			}
			if (commentString.contains("" + relatedDate.getInfo().getUid())
					&& commentString.contains("" + relatedDate.getUid())) {

				ret = "双方已评论";
			}
		}
		return ret;
	}

	/**
	 * Cuts each timestamp between its first space and its last colon and joins the two with '~',
	 * so time parts 09:30:00 and 11:00:00 give "09:30~11:00"; both strings need a space and a
	 * colon, or substring throws.
	 */
	private String getTime(RelatedDate relatedDate) {

		StringBuffer sb = new StringBuffer();
		String beginTime = relatedDate.getBeginTime();
		int beginIndex = beginTime.indexOf(" ");

		int endIndex = beginTime.lastIndexOf(":");

		sb.append(beginTime.substring(beginIndex + 1, endIndex) + "~");

		String endTime = relatedDate.getEndTime();

		beginIndex = endTime.indexOf(" ");

		endIndex = endTime.lastIndexOf(":");
		sb.append(endTime.substring(beginIndex + 1, endIndex));
		return sb.toString();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Keeps the pinned header in step with the first visible row on every scroll callback; any
	 * other kind of list view is ignored.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	// 0: 隐藏, 1: 显示, 2: 被下一分组头顶起
	public int getPinnedHeaderState(int position) {
		// A negative position, or the stored location, gives 0 (hidden).
		if (position < 0
				|| (mLocationPosition != -1 && mLocationPosition == position)) {
			return 0;
		}
		mLocationPosition = -1;

		int section = getSectionForPosition(position);
		// Returns 2 on the last row of a section so the next header can push this one up: with
		// starts [0, 3, 7], row 6 is in section 1, whose successor starts at 7. The last section
		// has no successor (-1), so its rows return 1.
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1
				&& position == nextSectionPosition - 1) {
			return 2;
		}

		return 1;
	}

	/**
	 * Only the header title is updated and alpha is unused; a row outside the list gives section
	 * -1 and leaves the text unchanged.
	 */
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		if (section >= 0) {
			String title = (String) this.getSections()[section];
			TextView tView = ((TextView) header
					.findViewById(R.id.friends_list_header_text));
			tView.setText(title);
		}
	}

	/**
	 * Copies the titles into a new array on every call.
	 */
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	// 分组在列表中的起始位置, 越界返回 -1
	public int getPositionForSection(int section) {
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}

		return (int) mFriendsPositions.get(section);
	}

	// 列表位置所属的分组, 越界返回 -1
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// binarySearch needs the section starts sorted. A miss returns -(insertion point) - 1, and
		// -index - 2 turns that into insertion point - 1, the section whose start comes before the
		// row. With starts [0, 3, 7], row 5 misses with -3 and maps to section 1, and row 3 hits
		// index 1 directly.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);

		return index >= 0 ? index : -index - 2;
	}

	static class ViewHolder {
		LinearLayout headParent;// 分组头
		TextView headText;// 分组
		TextView timeText;// 时间
		TextView clubText;// 地点
		TextView nameText;// 昵称
		TextView commentText;// 评论
		TextView msgText;// 消息
		TextView commentNum;// 未读数
		ImageView tagImg;// 标签图标
		ImageView icon; // 头像
		ImageView iconBg; // 头像背景
		ImageView identityBg; // 身份图标
		View line1;
		View line2;
	}
	
	/**
	 * Replacing the records triggers a full rebind, so rows pick up avatars and names that were
	 * missing before.
	 */
	public void setUserInfos(UserInfos userInfos) {
		this.userInfos = userInfos;
		notifyDataSetChanged();
	}
}
