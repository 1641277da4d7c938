/*
 * Keeps its own list of ChatPeopleBean, each conversation matched by uid value. addItem moves a
 * conversation to the top, addItems merges in place or appends, and update and remove act only on
 * an existing uid. getView takes names and pictures from the application's local Uinfo and
 * GroupInfo stores. For a person not stored yet, it starts getUinfo, whose saved answer redraws
 * the rows so the next bind finds the user. Rows are recycled through a ViewHolder kept as the
 * row's tag.
 */
package tv.vellator.heiba.ui.adapter.im;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import com.alibaba.fastjson.JSON;

import zaltavia.netloopj.ApiCallBack;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_GroupDetail;
import tv.vellator.heiba.util_apix.Util_Sysmsg;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Conversation list: one row per ChatPeopleBean (a person, a group, the strangers' chats (type 2),
 * or a system module whose type is its uid, module id = type - 3) with avatar, name, last message, time and unread count. Its
 * nested {@link OnItemClickListener} is the row-click callback shared by many list adapters.
 */
public class ChatListAdapter extends BaseAdapter {

	/**
	 * Row click callback: the clicked row's view and its position.
	 */
	public interface OnItemClickListener {
		/**
		 * position is the row's index in the adapter's list.
		 */
		void onItemClick(View view, int position);
	}

	private LayoutInflater inflater;
	/**
	 * Never null: setChats swaps in an empty list when given null.
	 */
	private ArrayList<ChatPeopleBean> chats = new ArrayList<ChatPeopleBean>();

	public ChatListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list.
	 */
	public ArrayList<ChatPeopleBean> getChats() {
		// Changing the returned list bypasses notifyDataSetChanged. The rows show the change only
		// after the next redraw.
		return chats;
	}

	public void setChats(ArrayList<ChatPeopleBean> chats) {
		// The caller's list is kept itself, so its later changes appear at the next redraw.
		this.chats = chats == null ? new ArrayList<ChatPeopleBean>() : chats;
		notifyDataSetChanged();
	}

	/**
	 * Puts the conversation first: an entry with the same uid is replaced, keeping the stored name
	 * when the new bean has none.
	 */
	public void addItem(ChatPeopleBean chat) {
		// Example: chats [A,B,C], then addItem(B2) with B's uid and an empty name. B is removed,
		// B2 takes B's name, and the list becomes [B2,A,C].
		int index = indexOf(chat);
		if (index >= 0) {
			ChatPeopleBean old = chats.remove(index);
			if (TextUtils.isEmpty(chat.getName())) {
				chat.setName(old.getName());
			}
		}
		// A new uid also goes to the top. A bean with a null uid never matches, so each add of one
		// inserts another row.
		chats.add(0, chat);
		notifyDataSetChanged();
	}

	public void addItems(Collection<ChatPeopleBean> items) {
		// items must not be null. Unlike addItem, a match keeps its place and its new bean keeps
		// no old name. New uids go to the end, and there is one redraw after the loop.
		for (ChatPeopleBean chat : items) {
			int index = indexOf(chat);
			if (index >= 0) {
				chats.set(index, chat);
			} else {
				chats.add(chat);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the entry with the same uid in place.
	 */
	public void update(ChatPeopleBean chat) {
		// An unknown uid changes nothing and skips the redraw.
		int index = indexOf(chat);
		if (index >= 0) {
			chats.set(index, chat);
			notifyDataSetChanged();
		}
	}

	public void remove(ChatPeopleBean chat) {
		int index = indexOf(chat);
		if (index >= 0) {
			chats.remove(index);
			notifyDataSetChanged();
		}
	}

	private int indexOf(ChatPeopleBean chat) {
		if (chat == null || chat.getUid() == null) {
			return -1;
		}
		for (int i = 0; i < chats.size(); i++) {
			ChatPeopleBean item = chats.get(i);
			// Uids are compared by longValue, not equals, so equal values in different boxed types
			// still match. A null uid on either side never matches.
			if (item.getUid() != null && item.getUid().longValue() == chat.getUid().longValue()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public ChatPeopleBean getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView icon;
		TextView nickName, time, lastMsg, msgNum;
	}

	/**
	 * Fetches a user missing from the local cache, as AbsReceiveView does; once saved, the rows are
	 * shown again with his name and picture.
	 */
	private void getUinfo(String uid) {
		// A new model and request are made on each call, using the inflater's context.
		SearchPeopleModel model = SearchPeopleModel.createSearchPeopleModel(inflater.getContext());
		model.init(new ApiCallBack() {

			@Override
			public void onNetShow() {
			}

			@Override
			public void onNetDismiss() {
			}

			@Override
			public void onDataFailed(Object msg, String code) {
			}

			@Override
			public void onDataArrival(Object data, String code) {
				// The answer is read as a JSON string, and only its first user is kept. It is
				// stamped with the application's clock before being stored. A failed or empty
				// answer changes nothing, so the row keeps the default picture.
				UserInfos uinfos = JSON.parseObject((String) data, UserInfos.class);
				if (uinfos != null && uinfos.getUserInfos() != null && !uinfos.getUserInfos().isEmpty()) {
					Uinfo info = uinfos.getUserInfos().get(0);
					info.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
					HeibaApplication.getInstance().getUinfoDao().saveOrUpdate(info);
					// The redraw lets queryById in getView find the newly stored user.
					notifyDataSetChanged();
				}
			}
		});
		model.getUserInfo(uid);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chat, parent, false);
			vh = new ViewHolder();
			vh.icon = (ImageView) convertView.findViewById(R.id.item_chat_icon);
			vh.nickName = (TextView) convertView.findViewById(R.id.item_chat_nickName_view);
			vh.time = (TextView) convertView.findViewById(R.id.item_chat_time_view);
			vh.lastMsg = (TextView) convertView.findViewById(R.id.item_chat_lastMsg_view);
			vh.msgNum = (TextView) convertView.findViewById(R.id.item_chat_lastMsgNum_view);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ChatPeopleBean bean = getItem(position);
		String name = bean.getName();
		// A null uid becomes an empty string, used both for store lookups and as the fallback
		// name.
		String uid = bean.getUid() == null ? "" : bean.getUid().toString();
		switch (bean.getType()) {
		case 0: {
			Uinfo uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(uid);
			if (uinfo != null) {
				// The stored nick replaces the bean's name only when it is not empty. The same
				// rule applies to group names below.
				if (!TextUtils.isEmpty(Util_Uinfo.getNick(uinfo))) {
					name = Util_Uinfo.getNick(uinfo);
				}
				PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), vh.icon, R.drawable.user_nor_ico);
			} else {
				vh.icon.setImageResource(R.drawable.user_nor_ico);
				getUinfo(uid);
			}
			break;
		}
		case 1: {
			GroupInfo groupInfo = HeibaApplication.getInstance().getGroupInfoDao().queryById(uid);
			if (groupInfo != null) {
				if (!TextUtils.isEmpty(groupInfo.getName())) {
					name = groupInfo.getName();
				}
				PictureLoader.getInstance().loadImage(Util_GroupDetail.getThumb(groupInfo), vh.icon, R.drawable.user_nor_ico);
			} else {
				// Unlike a person, a group missing from the store is not fetched here.
				vh.icon.setImageResource(R.drawable.user_nor_ico);
			}
			break;
		}
		case 2:
			// the row holding the strangers' chats
			vh.icon.setImageResource(R.drawable.moshengren_msg_ico);
			break;
		default:
			// Example: type 5 asks for module 2's icon.
			vh.icon.setImageResource(Util_Sysmsg.getSysmsgRes(bean.getType() - 3));
			break;
		}
		// The uid stands in for a missing name. When both are empty the row shows empty text.
		vh.nickName.setText(TextUtils.isEmpty(name) ? uid : name);
		vh.time.setText(MessageTimeUtil.getDisplayTime(bean.getLastTime(), HeibaApplication.getInstance().currentTimeMillis()));

		String lastMsg = bean.getLastMsg();
		if (TextUtils.isEmpty(lastMsg)) {
			vh.lastMsg.setText("");
		} else if (bean.getType() == 1 && bean.getAtState() == 1) {
			vh.lastMsg.setText(Html.fromHtml("<font color=\"#ff4a4a\">[有人@我]</font>" + lastMsg));
		} else {
			vh.lastMsg.setText(Html.fromHtml(lastMsg));
		}

		int total = bean.getTotal();
		// Zero or less hides the badge. INVISIBLE keeps its space, so the row layout does not
		// shift.
		if (total <= 0) {
			vh.msgNum.setText(null);
			vh.msgNum.setVisibility(View.INVISIBLE);
		} else {
			// The badge background uses type - 3 for every row type, so person, group and stranger
			// rows pass -3, -2 and -1.
			vh.msgNum.setBackgroundResource(Util_Sysmsg.getSysmsgNumBgRes(bean.getType() - 3));
			// Counts up to 99 show as written, and 100 or more show "99+". For example, 42 shows
			// "42" and 150 shows "99+".
			vh.msgNum.setText(total < 100 ? String.valueOf(total) : "99+");
			vh.msgNum.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
