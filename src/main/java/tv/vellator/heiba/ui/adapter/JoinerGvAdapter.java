/*
 * Fills a grid with a fixed number of slots, set by setMax, rather than one cell per member. Slots
 * below the member count show that member's avatar, name color, an icon when the open type is 1,
 * and a sign marker. Later slots show an empty background numbered from 1. Because the count is
 * max, members at or past max are not shown. If setMax is never called, max stays 0 and the grid
 * is empty.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class JoinerGvAdapter extends BaseAdapter {

	private ArrayList<ActivityMember> activityMembers;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Number of grid cells. It is independent of the member list size.
	 */
	private int max;

	public JoinerGvAdapter(ArrayList<ActivityMember> activityMember,
			Context context) {
		super();
		this.activityMembers = activityMember;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	@Override
	public int getCount() {
		return max;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the member.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_info_join_item_layout, null);
			viewHolder.bg = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.activity_info_join_item_bg);
			viewHolder.ico = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.activity_info_join_item_ico);
			viewHolder.signTv = (TextView) convertView
					.findViewById(R.id.activity_info_join_item_sign_tv);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.activity_info_join_item_name);
			viewHolder.position = (TextView) convertView
					.findViewById(R.id.activity_info_join_item_position);
			viewHolder.joinImg = (ImageView) convertView
					.findViewById(R.id.activity_info_join_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Positions inside the member list show that member; the rest fall through to the
		// empty-slot branch.
		if (position < activityMembers.size()) {
			ActivityMember activityMember = activityMembers.get(position);
			Uinfo uinfo = activityMember.getUinfo();
			// -1 means no color: the name falls back to black and the avatar border to
			// transparent.
			int color = Util_Uinfo.getBeforColorResId(uinfo);
			// The empty-slot branch sets a colored background, so a recycled cell must be reset to
			// transparent when it shows a member.
			viewHolder.bg.setImageResource(R.color.transparent);
			// With no thumbnail the default user icon is set directly, without calling the loader.
			if (TextUtils.isEmpty(uinfo.getIconImg().getThumb())) {
				viewHolder.ico.setImageResource(R.drawable.user_nor_ico);
			} else {
				PictureLoader.getInstance().loadImImage(
						uinfo.getIconImg().getThumb(), viewHolder.ico);
			}
			// Only open type 1 shows the extra icon; a missing ext info hides it.
			if (activityMember.getExtInfo() != null
					&& activityMember.getExtInfo().getOpenType() == 1) {
				viewHolder.joinImg.setVisibility(View.VISIBLE);
				viewHolder.joinImg
						.setImageResource(R.drawable.activity_info_join_wx_ico);
			} else {
				viewHolder.joinImg.setVisibility(View.GONE);
			}
			// When the nickname is empty the uid is shown as text instead, for example uid 1001
			// shows "1001".
			viewHolder.name
					.setText(TextUtils.isEmpty(uinfo.getNick()) ? uinfo
							.getUid().toString() : uinfo.getNick());
			if (color != -1) {
				viewHolder.name.setTextColor(context.getResources().getColor(
						color));
				viewHolder.ico.setDriverColorResId(color);
			} else {
				viewHolder.name.setTextColor(Color.BLACK);
				viewHolder.ico.setDriverColorResId(R.color.transparent);
			}
			// The marker shows only when ext info and its sign exist and the sign type is
			// non-zero.
			if (activityMember.getExtInfo() != null
					&& activityMember.getExtInfo().getSign() != null
					&& activityMember.getExtInfo().getSign().getSignType() != 0) {
				viewHolder.signTv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.signTv.setVisibility(View.GONE);
			}
		} else {
			// 空位：显示序号
			viewHolder.joinImg.setVisibility(View.GONE);
			// Slot numbers start at 1: position 4 shows "5".
			viewHolder.position.setText("" + (position + 1));
			viewHolder.bg.setImageResource(R.color.activity_info_join_bg);
			viewHolder.name.setText("");
			// Clears any avatar left from a member that this recycled cell showed before.
			viewHolder.ico.setImageResource(R.color.transparent);
			viewHolder.signTv.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public RoundImageViewByXfermode bg;
		public RoundImageViewByXfermode ico;
		public TextView signTv;
		public TextView position;
		public TextView name;
		public ImageView joinImg;
	}

}
