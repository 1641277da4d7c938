/*
 * Shows a list of GroupNode rows and forwards taps to a ChatListAdapter.OnItemClickListener with
 * the row position. Each row's views are found once by the inner ViewHolder's initView and filled
 * on every bind by bindData. Groups with content type 3 get a reduced row showing only the name,
 * address, distance, members and an icon chosen by member count. All other groups show a relation
 * badge, status text, thumbnail or default icon, level and mute mark. The data, inflater and
 * context fields are protected, so subclasses can reuse them.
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

import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_GroupMylist;

public class ContactGroupAdapter extends BaseAdapter {

	/**
	 * A LinkedList, so get(position) in getView and changeItemType walks the list in linear time.
	 */
	protected List<GroupNode> mData = new LinkedList<GroupNode>();
	protected LayoutInflater mInflater;
	protected Context context;

	public ContactGroupAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addData(List<GroupNode> grouplist) {
		mData.addAll(grouplist);
		notifyDataSetChanged();
	}

	/**
	 * Returns -1 both for a null item and for an item not found by equals. That -1 is exactly what
	 * changeItemType ignores.
	 */
	public int indexOf(GroupNode item) {
		if (item != null) {
			if(mData != null){
				return mData.indexOf(item);
			}else{
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * A negative index, such as -1 from indexOf, does nothing. The type is changed only when the
	 * group's current type is GROUP_TYPE_TALK, and only then does the adapter notify.
	 */
	public void changeItemType(int index ,GroupInfo groupInfo){
		if(index >= 0){
			GroupNode groupNodeTem = mData.get(index);
			if(groupNodeTem.getDetail().getType() == GroupInfo.GROUP_TYPE_TALK){
				groupNodeTem.getDetail().setType(groupInfo.getType());
				notifyDataSetChanged();
			}
		}
	}
	
	public void addItem(GroupNode item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first element equal to item; if nothing matches, the list is unchanged but the
	 * adapter still notifies.
	 */
	public void removeItem(GroupNode item) {
		mData.remove(item);
		notifyDataSetChanged();
	}

	public void removeAllData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public GroupNode getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ChatListAdapter.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private View tempConvertView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.nearby_group_item1, null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupNode groupNode = mData.get(position);
		holder.bindData(groupNode);
		tempConvertView = convertView;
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
	 * A non-static inner class, so each holder keeps a reference to its adapter.
	 */
	public class ViewHolder {
		public View convertView;
		public RoundImageViewByXfermode icon;
		public RoundImageViewByXfermode icoBg;
		public TextView name;
		public ImageView level;
		public TextView location_abstract;
		public TextView members;
		public TextView distance;
		public TextView iden;
		public TextView status;
		public ImageView muteImg;

		protected void initView(View convertView) {
			this.convertView = convertView;
			this.icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.group_ico);
			this.icoBg = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.group_ico_bg);
			this.name = (TextView) convertView.findViewById(R.id.group_name);
			this.level = (ImageView) convertView
					.findViewById(R.id.group_level);
			this.location_abstract = (TextView) convertView
					.findViewById(R.id.group_location_info);
			this.members = (TextView) convertView
					.findViewById(R.id.group_members);
			this.distance = (TextView) convertView
					.findViewById(R.id.group_location_distance);
			this.iden = (TextView) convertView
					.findViewById(R.id.group_creator_iden);
			this.status = (TextView) convertView
					.findViewById(R.id.group_creator_status_tv);
			this.muteImg = (ImageView) convertView
					.findViewById(R.id.group_mute_img);
		}

		/**
		 * Every view that only one branch sets is shown or hidden explicitly in both branches.
		 * This keeps recycled rows from showing the previous group's state.
		 */
		public void bindData(GroupNode groupNode) {
			String thumb = Util_GroupMylist.getThumb(groupNode);
			String name = Util_GroupMylist.getName(groupNode);
			this.name.setVisibility(View.GONE);
			this.name.setText(name);
			this.name.setVisibility(View.VISIBLE);
			String address = Util_GroupMylist.getAddress(groupNode);
			this.location_abstract.setText(address);

			String distanceInfo = Util_GroupMylist.getBuDistance(groupNode);
			this.distance.setText(distanceInfo);
			
			this.members.setText(Util_GroupMylist.getMemberAbs(groupNode));			
			// Content type 3 hides the badge, status, level, mute mark and icon frame, and picks
			// the icon from the member count alone.
			if (Util_GroupInfo.getContentType(groupNode.getDetail()) == 3) {
				this.iden.setVisibility(View.GONE);
				this.status.setVisibility(View.GONE);
				this.level.setVisibility(View.GONE);
				this.muteImg.setVisibility(View.GONE);
				this.icoBg.setVisibility(View.GONE);
				this.icon.setImageResource(Util_GroupInfo.getMemberNumIdenResId(groupNode.getDetail().getMemberNum().intValue()));			
			}else{
				// The cast unboxes the relation, so getRelation must not return null here.
				int relation = (Integer) groupNode.getRelation();
				iden.setVisibility(View.VISIBLE);
				// Relation 1, 2 and 3 show an owner, admin or joined label, each on its own
				// background color. Any other relation hides the badge.
				switch (relation) {
				case 1:
					this.iden.setText("我是群主");
					((GradientDrawable) iden.getBackground())
							.setColor(0xfffa662f);
					break;
				case 2:
					this.iden.setText("管理员");
					((GradientDrawable) iden.getBackground())
							.setColor(0xfffb9847);
					break;
				case 3:
					this.iden.setText("已加入");
					((GradientDrawable) iden.getBackground())
							.setColor(0xff38b162);
					break;
				default:
					this.iden.setVisibility(View.GONE);
					break;
				}
				
				String groupStatus = Util_GroupMylist.getStatusAbs(groupNode);
				// An empty or null status hides the status view instead of leaving it blank.
				if(TextUtils.isEmpty(groupStatus)){
					this.status.setVisibility(View.GONE);
				}else{
					this.status.setVisibility(View.VISIBLE);
					this.status.setText(groupStatus);
				}
				// With a thumbnail, a background frame chosen for the group is shown and the image
				// is loaded into the icon. Without one, the frame is hidden and a fallback icon
				// resource is used.
				if (!TextUtils.isEmpty(thumb)) {
					this.icoBg.setVisibility(View.VISIBLE);
					this.icoBg.setImageResource(Util_GroupMylist.getIcoBgRes(groupNode));
					PictureLoader.getInstance().loadImImage(thumb,this.icon);
				} else {
					this.icoBg.setVisibility(View.GONE);
					this.icon.setImageResource(Util_GroupMylist.getIcoRes(groupNode));
				}
				this.level.setVisibility(View.VISIBLE);
				this.level.setImageResource(Util_GroupMylist.getLevelIdenRes(groupNode));
				// A mute status of exactly 0 shows the mute mark; any other value hides it.
				this.muteImg.setVisibility(Util_GroupMylist.getMuteStatus(groupNode) == 0 ? View.VISIBLE
						: View.GONE);
			}
		}
	}

}
