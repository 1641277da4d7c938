/*
 * Backs a sectioned list of ended ball dates whose section header pins to the top while scrolling.
 * Rows come from confirmedList. The parallel lists of section titles and section start rows map
 * each row to its section through a binary search, and getView, the pinned-header callbacks and
 * the SectionIndexer methods all share that mapping. Each row shows the other party's avatar,
 * badge and nickname from userInfos, an unread dot, and an ending message chosen from the date
 * status and the current user's side.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.view.PinnedHeaderListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class YueQiuFailureAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
	private Context context;
	private LayoutInflater inflater;
	private List<RelatedDate> confirmedList = new ArrayList<RelatedDate>(); // 伴邀伴约数据源
	private List<String> mFriendsSections; // 区域域
	/**
	 * Holds, at the same index as each section title, the first row of that section. It must be
	 * sorted ascending for the binary search in getSectionForPosition.
	 */
	private List<Integer> mFriendsPositions;// 域索引
	private int mLocationPosition = -1;
	private UserInfos userInfos;

	public YueQiuFailureAdapter(Context context, List<RelatedDate> confirmedList, List<String> friendsSections, List<Integer> friendsPositions, UserInfos userInfos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The lists are stored by reference, so later changes the caller makes to them appear once
		// notifyDataSetChanged runs.
		this.confirmedList = confirmedList;
		this.mFriendsSections = friendsSections;
		this.mFriendsPositions = friendsPositions;
		this.userInfos=userInfos;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_yueqiu_failure_layout, null);
			holder.headParent = (LinearLayout) convertView.findViewById(R.id.friends_item_header_parent);
			holder.headText = (TextView) convertView.findViewById(R.id.friends_item_header_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.clubText = (TextView) convertView.findViewById(R.id.club_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.befor_time = (TextView) convertView.findViewById(R.id.befor_time);
			holder.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.head_img);
			holder.identityIcon = (ImageView) convertView.findViewById(R.id.identity_icon_img);
			holder.wait_confirming_text = (TextView) convertView.findViewById(R.id.wait_confirming_text);
			holder.confirming_img = (ImageView) convertView.findViewById(R.id.confirming_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.commentImg = (ImageView) convertView.findViewById(R.id.point_img);

		int num = confirmedList.get(position).getUnReadNum();
		// INVISIBLE rather than GONE keeps the dot's space, so row content does not shift when
		// there are no unread items.
		if (num == 0) {
			holder.commentImg.setVisibility(View.INVISIBLE);
		} else {
			holder.commentImg.setVisibility(View.VISIBLE);
		}
		
		// Starting guess for the other party's uid, kept as is only when the row lacks info or a
		// baby uid.
		long uid = Util_Date_List.getYueUid(confirmedList, position);
		// Fallback message for rows that lack info or a baby uid.
		String msg="双方解约，约球结束";
		if(confirmedList!=null && confirmedList.size()>0
				&& confirmedList.get(position).getInfo()!=null
				&& confirmedList.get(position).getInfo().getBabyUid()!=null){
			long yueUid = Util_Date_List.getYueUid(confirmedList, position);
			long babyUid=Util_Date_List.getBabyUid(confirmedList, position);
			long myUid = LoginUtil.getInstance().getUid();
			
			// tag records the current user's side: 1 when the current user is the baby uid, so the
			// other party is the yue uid; 0 otherwise, so the other party is the baby uid.
			// getDateFailureMsg words the message from that side.
			int tag=0;
			if(babyUid == myUid){//我自己是yue的小b
				 tag=1;
				 uid=yueUid;
			}else{//我自己不是，那就是自己是大B
				tag=0;
				uid=babyUid;
			}
			
			msg=getDateFailureMsg(confirmedList.get(position), tag);
		}
		
		
		holder.wait_confirming_text.setText(msg);
		
		

		// The header shows only on the first row of its section; with starts [0,3,7], that is rows
		// 0, 3 and 7.
		if (getPositionForSection(section) == position) {
			holder.headParent.setVisibility(View.VISIBLE);
			holder.headText.setText(mFriendsSections.get(section));
		} else {
			holder.headParent.setVisibility(View.GONE);
		}

		// Without user infos, or with uid -1, the row falls back to the default avatar, no badge
		// and an empty name, which also clears values left behind by a recycled view.
		if (userInfos != null && uid != -1) {
			// 获取对方用户信息
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos, uid+"");
			PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_nor_ico);
			holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (identity != -1) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(identity);
			} else {
				holder.identityIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(Util_Uinfo.getNick(uinfo));
			holder.nameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		} else {
			holder.icon.setImageResource(R.drawable.user_nor_ico);
			holder.identityIcon.setVisibility(View.GONE);
			holder.nameText.setText("");
		}
		holder.confirming_img.setBackgroundResource(R.drawable.yueqiu_failure_text);
		holder.timeText.setText(Util_Date_List.getTime(confirmedList.get(position)));
		holder.clubText.setText(Util_Date_List.getAddress(confirmedList.get(position)));
		holder.befor_time.setText(Util_Date_List.getCtime(confirmedList, position));
		return convertView;
	}
	
	/**
	 * Picks the ending message from the date status. Tag 0 words it for the side that is not the
	 * baby uid, and tag 1 for the baby uid. Expiry and auto-close read the same for both sides,
	 * and any other status keeps the generic default.
	 */
	private String getDateFailureMsg(RelatedDate relatedDate,int tag){
		String msg="约球结束";
		switch (relatedDate.getStatus()) {
		//tag==1的时候，意味着自己是yue的小b 
		case RelatedDate.DATE_RESPONSE_STATUS_REJECT:
			msg = tag==0 ? "对方拒绝接受约球邀请，约球结束" : "拒绝接受对方约球邀请，约球结束";
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHED:
			msg = tag==0 ? "对方同意你的解约，约球结束" : "对方提出解约，你已同意，约球结束";
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_EXPIRE:
			msg = "约球邀请到期，约球结束";
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_CANCEL:
			msg  = tag==0 ? "你已取消约球邀请，约球结束" : "对方取消约球邀请，约球结束";
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_AUTO_CLOSE:
			msg = "约球邀请自动关闭，约球结束";
			break;

		default:
			break;
		}
		return msg;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Keeps the pinned header in step with scrolling, provided this adapter is registered as
		// the list's scroll listener.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	/**
	 * 头状态：0 隐藏，1 显示，2 被推上
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || (mLocationPosition != -1 && mLocationPosition == position)) {
			return 0;
		}
		mLocationPosition = -1;
		int section = getSectionForPosition(position);
		int nextSectionPosition = getPositionForSection(section + 1);
		// State 2 means the next section's header is about to push this one up. With starts
		// [0,3,7], row 6 returns 2. Rows in the last section get -1 as the next start and return
		// 1.
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		// section is -1 for out-of-range rows, and the header then keeps its previous title.
		if (section >= 0) {
			String title = (String) getSections()[section];
			TextView textView = ((TextView) header.findViewById(R.id.friends_list_header_text));
			textView.setText(title);

		}
	}

	/**
	 * 获取所有区域名
	 */
	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	/**
	 * 根据区域索引获取区域第一条数据位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Returns -1 past the last section, which getPinnedHeaderState uses to treat the last
		// section as never pushed up.
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}
		return mFriendsPositions.get(section);
	}

	/**
	 * 根据定位获取区域索引
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// binarySearch returns the exact index when position starts a section, and otherwise
		// -(insertion point) - 1. The expression -index - 2 turns that into the section just
		// before the insertion point. With starts [0,3,7], position 5 gives -3, then section 1.
		// The first start must be 0, or earlier rows get -1.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	/**
	 * Cached in the convertView tag so that recycled rows skip most findViewById lookups.
	 */
	static class ViewHolder {
		LinearLayout headParent; // 头父容器
		TextView headText; // 头
		ImageView confirming_img; // 邀约标记
		TextView wait_confirming_text; // 等待确认
		ImageView commentImg;
		TextView timeText;
		TextView clubText;
		TextView nameText;
		TextView befor_time;
		RoundImageViewByXfermode icon;
		ImageView identityIcon;
	}

	/**
	 * Swaps in newly loaded user infos and redraws, so rows pick up the other party's avatar and
	 * name.
	 */
	public void setUserInfos(UserInfos userInfos) {
		this.userInfos = userInfos;
		notifyDataSetChanged();
	}
}
