/*
 * Shows group search results, each row with an icon, name, level badge, address, member summary,
 * distance, a badge for the user's relation to the group and an optional status text. setData
 * copies the given groups into the adapter's own list, treating null as empty, then refreshes. Row
 * clicks go to a ChatListAdapter.OnItemClickListener with the row position when one is set.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupInfo;

public class GroupSearchAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter and never replaced; setData clears it and copies entries in, so the
	 * caller's list is not kept.
	 */
	private List<GroupInfo> list = new ArrayList<GroupInfo>();
	private LayoutInflater mInflater;
	private ChatListAdapter.OnItemClickListener onItemClickListener;

	public GroupSearchAdapter(Context context){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<GroupInfo> list) {
		this.list.clear();
		// A null argument leaves the list empty instead of throwing.
		if (null != list)
			this.list.addAll(list);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Every row uses the same layout, so all rows share one view type.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	/**
	 * Fixed, because ListView reads the count only when the adapter is set.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
			return list.size();

	}

	@Override
	public GroupInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.nearby_group_item1, null);
			holder.icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.group_ico);
			holder.icoBg = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.group_ico_bg);
			holder.name = (TextView) convertView.findViewById(R.id.group_name);
			holder.level = (ImageView) convertView
					.findViewById(R.id.group_level);
			holder.location_abstract = (TextView) convertView
					.findViewById(R.id.group_location_info);
			holder.members = (TextView) convertView
					.findViewById(R.id.group_members);
			holder.distance = (TextView) convertView
					.findViewById(R.id.group_location_distance);
			holder.iden = (TextView) convertView
					.findViewById(R.id.group_creator_iden);
			holder.status = (TextView) convertView
					.findViewById(R.id.group_creator_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GroupInfo info = list.get(position);
		// A null entry skips all binding, so a recycled row keeps the previous group's content.
		if(null != info){
			String thumb = Util_GroupInfo.getThumb(info);
			String name = Util_GroupInfo.getName(info);
			
			// With a thumbnail, the background ring is shown, the icon gets a 5 dp corner radius
			// and the image loads remotely; without one, the radius drops to 0, the ring is hidden
			// and a local icon resource is used.
			if (!TextUtils.isEmpty(thumb)) {
				holder.icoBg.setVisibility(View.VISIBLE);
				holder.icoBg.setImageResource(Util_GroupInfo.getIcoBgRes(info));
				holder.icon.setMdriverRadiusDp(5);
				PictureLoader.getInstance().loadImImage(thumb, holder.icon);
			} else {
				holder.icon.setMdriverRadiusDp(0);
				holder.icoBg.setVisibility(View.GONE);
				holder.icon.setImageResource(Util_GroupInfo.getIcoRes(info));
			}
			holder.level.setImageResource(Util_GroupInfo
					.getLevelIdenRes(info));
			holder.location_abstract.setText(Util_GroupInfo
					.getAddress(info));
			holder.members.setText(Util_GroupInfo.getMemberAbs(info));
			holder.distance.setText(Util_GroupInfo
					.getDistanceAbs(info));

			// 1 = owner, 2 = admin, 3 = member
			int relation = Util_GroupInfo.getMyRelation(info);
			holder.iden.setVisibility(View.VISIBLE);
			// mutate() gives this view its own drawable state, so recoloring one badge does not
			// recolor others sharing the same background; any other relation hides the badge.
			switch (relation) {
			case 1:
				holder.iden.setText("我是群主");
				((GradientDrawable) holder.iden.getBackground().mutate())
						.setColor(0xfffa662f);
				break;
			case 2:
				holder.iden.setText("管理员");
				((GradientDrawable) holder.iden.getBackground().mutate())
						.setColor(0xfffb9847);
				break;
			case 3:
				holder.iden.setText("已加入");
				((GradientDrawable) holder.iden.getBackground().mutate())
						.setColor(0xff38b162);
				break;
			default:
				holder.iden.setVisibility(View.GONE);
				break;
			}

			String groupStatus = Util_GroupInfo
					.getStatusAbs(info);

			// An empty status hides the text so no blank space remains; recycled rows are reset
			// either way.
			if (TextUtils.isEmpty(groupStatus)) {
				holder.status.setVisibility(View.GONE);
			} else {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(groupStatus);
			}

			holder.name.setVisibility(View.GONE);
			holder.name.setText(name);
			holder.name.setVisibility(View.VISIBLE);
		}
		
		tempConvertView = convertView;
		// Set anew on every bind so the listener captures this row's current position rather than
		// the one a recycled view was built for.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		
		return convertView;
	}

	private View tempConvertView;

	/**
	 * Fields are filled once when a view is inflated and then reused through the view's tag.
	 */
	public static class ViewHolder {
		public RoundImageViewByXfermode icon,icoBg;
		public TextView name,status,iden,location_abstract,distance,members;
		public ImageView level;
	}

}
