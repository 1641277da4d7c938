/*
 * Fills a grid of group members with an avatar and a display name. The name prefers the memo in
 * the member's own info, then a memo found in the static friendMemoData, then the real nickname.
 * The tag set at construction changes the cell count: tag 1 limits it, and tag 3 adds one extra
 * cell, drawn as an add button, while the member count is below maxNum. friendMemoData is static,
 * so every instance and every caller of getFriendMemo share it.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoInfo;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class GroupMemberAdapter extends BaseAdapter {

	private Context context;
	private GroupMemberList memberList = null;
	private LayoutInflater inflater;
	private int tag = 1;
	/**
	 * Defaults to 0, so with tag 3 no add cell appears until setMaxNum sets a value above the
	 * member count.
	 */
	private int maxNum;
	private static FriendMemoData friendMemoData;

	public static FriendMemoData getFriendMemoData() {
		return friendMemoData;
	}

	/**
	 * Copies the gid and entries into a new object, so later edits to the caller's list are not
	 * seen here; a null argument or a null list clears the shared memos.
	 */
	public static void setFriendMemoData(FriendMemoData m) {

		if (m != null && m.getList() != null) {
			friendMemoData = new FriendMemoData();
			friendMemoData.setGid(m.getGid());
			friendMemoData.getList().addAll(m.getList());
		} else {
			friendMemoData = null;
		}

	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public GroupMemberAdapter(Context context, GroupMemberList memberList,
			int tag) {
		this.context = context;
		this.memberList = memberList;
		this.tag = tag;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		int num = memberList.getList().size();
		// tag 1 caps the grid at 16 members; tag 3 adds a trailing "add" cell while below maxNum
		if (tag == 1 && num > 16)
			num = 16;
		else if (tag == 3 && num < maxNum)
			num += 1;
		// For example, tag 1 with 20 members returns 16, and tag 3 with 5 members and maxNum 10
		// returns 6.
		return num;
	}

	@Override
	public GroupMember getItem(int position) {
		return memberList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.item_group_member_layout, null);
			holder.icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.member_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any position past the member list, which only the extra tag 3 cell reaches, is drawn as
		// the add cell.
		if (position < memberList.getList().size()) {
			Uinfo uinfo = memberList.getList().get(position).getUinfo();

			PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
					holder.icon, R.drawable.user_nor_ico);
			holder.icon
					.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

			String friendmemo = Util_Uinfo.getFriendMemo(uinfo);
			String memo = getFriendMemo(uinfo);

			String name = !TextUtils.isEmpty(friendmemo) ? friendmemo
					: !TextUtils.isEmpty(memo) ? memo : Util_Uinfo
							.getRealNick(uinfo);
			holder.name.setText(name);
			holder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		} else {

			// The ring color is set to transparent because a recycled cell may still carry a
			// member's color.
			holder.icon.setDriverColorResId(R.color.transparent);
			holder.icon.setImageResource(R.drawable.add_img_ico);
			holder.name.setText("添加");
			holder.name.setTextColor(context.getResources().getColor(
					R.color.cell_font));
		}

		return convertView;
	}

	/**
	 * Looks up a memo by building a probe holding only the uid and calling indexOf, so a match
	 * depends on FriendMemoInfo.equals; no match, a null uinfo or no memo data gives an empty
	 * string.
	 */
	public static String getFriendMemo(Uinfo uinfo) {

		if (uinfo == null || friendMemoData == null
				|| friendMemoData.getList() == null)
			return "";

		FriendMemoInfo temp = new FriendMemoInfo();
		temp.setUid(uinfo.getUid());
		int index = friendMemoData.getList().indexOf(temp);

		if (index >= 0) {
			FriendMemoInfo fmi = friendMemoData.getList().get(index);
			return fmi.getMemo();
		}

		return "";
	}

	/**
	 * Appends to the list inside memberList, so the constructor must have received a non-null
	 * memberList.
	 */
	public void addAll(List<GroupMember> ordinaryList) {
		memberList.getList().addAll(ordinaryList);
		notifyDataSetChanged();
	}

	public void removeAll() {
		memberList.getList().clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		RoundImageViewByXfermode icon;
		TextView name;
	}
}
