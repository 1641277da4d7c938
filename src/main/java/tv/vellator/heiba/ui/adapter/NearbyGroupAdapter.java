/*
 * Lists nearby groups appended from DiscoveryNearbyListGroup pages. Separator positions are
 * recorded and reported as a second view type, but getView inflates the same group layout for
 * every row and fills it the same way. Each row's icon, level, address, member text, distance,
 * relation badge and status come from NearbyGroupDataUtil and Util_GroupInfo. A tap on a row
 * passes the view and its position to the listener set through setOnItemClickListener.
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
import java.util.TreeSet;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.DiscoveryNearbyListGroup;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.NearbyAbstractGroup;
import tv.vellator.heiba.ui.activity.buactivity.nearby.NearbyGroupDataUtil;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupInfo;

public class NearbyGroupAdapter extends BaseAdapter {

	private ChatListAdapter.OnItemClickListener onItemClickListener;

	private ArrayList<NearbyAbstractGroup> mData = new ArrayList<NearbyAbstractGroup>();
	/**
	 * Indices into mData, in the same way as the club adapter. Here they affect only the type that
	 * getItemViewType reports.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	private LayoutInflater mInflater;
	private Context context;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	public NearbyGroupAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ArrayList<NearbyAbstractGroup> getData(){
		return mData;
	}
	
	/**
	 * A null list is skipped, but the refresh still runs. nearbyListGroup itself must not be null.
	 */
	public void addData(DiscoveryNearbyListGroup nearbyListGroup) {
		if(nearbyListGroup.getList() != null){
			mData.addAll(nearbyListGroup.getList());
		}
		notifyDataSetChanged();
	}

	public void addItem(NearbyAbstractGroup item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(NearbyAbstractGroup item) {
		mData.add(item);
		// save separator position
		mSeparatorsSet.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	public void removeAllData() {
		mData.clear();
		mSeparatorsSet.clear();
		notifyDataSetChanged();
	}

	/**
	 * Rows added with addSeparatorItem are TYPE_SEPARATOR, all others TYPE_ITEM.
	 */
	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Fixed, because ListView reads the count only when the adapter is set.
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public NearbyAbstractGroup getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * May be null; taps are then ignored.
	 */
	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/*
	 * convertView参数用于将之前加载好的布局进行缓存，以便之后可以进行重用
	 */
	private View tempConvertView;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.nearby_group_item1,
							null);
					holder.icon = (RoundImageViewByXfermode) convertView
							.findViewById(R.id.group_ico);
					holder.icoBg = (RoundImageViewByXfermode) convertView
							.findViewById(R.id.group_ico_bg);
					holder.name = (TextView) convertView
							.findViewById(R.id.group_name);
					holder.level = (ImageView) convertView
							.findViewById(R.id.group_level);
					holder.location_abstract = (TextView) convertView
							.findViewById(R.id.group_location_info);
					holder.members = (TextView) convertView
							.findViewById(R.id.group_members);
					holder.distance = (TextView) convertView
							.findViewById(R.id.group_location_distance);
					holder.iden = (TextView) convertView.findViewById(R.id.group_creator_iden);
					holder.status = (TextView) convertView.findViewById(R.id.group_creator_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips all binding, so the row keeps whatever a recycled view last showed.
		NearbyAbstractGroup groupAbs = mData.get(position);
		if (groupAbs != null) {
			String thumb = NearbyGroupDataUtil.getThumb(groupAbs);
			String name = NearbyGroupDataUtil.getName(groupAbs);
			// With a thumbnail, the level frame is shown and the icon gets a 5 dp corner radius
			// before loading. Without one, the frame is hidden, the radius is 0, and a local icon
			// resource chosen from the group data is used.
			if (!TextUtils.isEmpty(thumb)) {
				holder.icoBg.setVisibility(View.VISIBLE);
				holder.icoBg
						.setImageResource(Util_GroupInfo.getIcoBgRes(groupAbs
								.getData()));
				holder.icon.setMdriverRadiusDp(5);
				PictureLoader.getInstance().loadImImage(thumb, holder.icon);
			} else {
				holder.icon.setMdriverRadiusDp(0);
				holder.icoBg.setVisibility(View.GONE);
				holder.icon.setImageResource(Util_GroupInfo.getIcoRes(groupAbs
						.getData()));
			}
			holder.level.setImageResource(Util_GroupInfo
					.getLevelIdenRes(groupAbs.getData()));
			holder.location_abstract.setText(NearbyGroupDataUtil
					.getAddress(groupAbs));
			holder.members.setText(NearbyGroupDataUtil
					.getMemberAbs(groupAbs));
			holder.distance.setText(NearbyGroupDataUtil
					.getDistanceAbs(groupAbs));
			
			// Relations 1, 2 and 3 show a badge with its own text and colour; any other value
			// hides it. mutate() gives this view its own drawable state, so recolouring one badge
			// does not recolour badges in other rows that share the same background resource.
			int relation = NearbyGroupDataUtil.getMyRelation(groupAbs);
			holder.iden.setVisibility(View.VISIBLE);
			switch (relation) {
			case 1:
				holder.iden.setText("我是群主");
				((GradientDrawable)holder.iden.getBackground().mutate()).setColor(0xFFFA662F);
				break;
			case 2:
				holder.iden.setText("管理员");
				((GradientDrawable)holder.iden.getBackground().mutate()).setColor(0xFFFB9847);
				break;
			case 3:
				holder.iden.setText("已加入");
				((GradientDrawable)holder.iden.getBackground().mutate()).setColor(0xFF38B162);
				break;
			default:
				holder.iden.setVisibility(View.GONE);
				break;
			}
			
			// An empty or null status hides the status view, so a recycled row does not keep an
			// old status.
			String groupStatus = NearbyGroupDataUtil.getStatusAbs(groupAbs);
			if(TextUtils.isEmpty(groupStatus)){
				holder.status.setVisibility(View.GONE);
			}else {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(groupStatus);
			}
			
			holder.name.setVisibility(View.GONE);
			holder.name.setText(name);
			holder.name.setVisibility(View.VISIBLE);
		}
		tempConvertView = convertView;
		// A new listener is set on every bind, so a recycled view always reports the position it
		// currently shows, not the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * One holder per inflated row. It is stored in the view's tag and reused when ListView passes
	 * the view back as convertView.
	 */
	public static class ViewHolder {
		public RoundImageViewByXfermode icoBg;
		public RoundImageViewByXfermode icon;
		public ImageView level;
		public TextView name;
		public TextView location_abstract;
		public TextView members;
		public TextView distance;
		public TextView iden;
		public TextView status;
	}
}
