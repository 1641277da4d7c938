/*
 * Shows a club list with two row kinds: ordinary club rows and separator headers. A separator's
 * index is stored in mSeparatorsSet when it is added through addSeparatorItem. getItemViewType
 * checks that set, so ListView recycles each kind only into rows of the same kind. The add methods
 * append and notify, and removeAllData clears items and separator indices together. Taps on club
 * rows are passed with their position to a ChatListAdapter.OnItemClickListener.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.discoverycontactlistclub.ContactAbstractClub;
import tv.vellator.heiba.protocol.clazz.discoverycontactlistclub.DiscoveryContactListClub;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.util_apix.ContactClubDataUtil;

public class ContactClubAdapter extends BaseAdapter {

	private List<ContactAbstractClub> mData = new ArrayList<ContactAbstractClub>();

	/**
	 * This set holds the positions of separator rows in mData. The positions stay correct because
	 * this class only appends items or clears everything; it never removes a single item.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	private Context mContext;
	private static final int CLUB_COMMON = 0;
	private static final int TYPE_SEPARATOR = 1;
	/**
	 * ListView requires every view type to fall in 0 to getViewTypeCount() - 1, so this is one
	 * more than the largest type, giving 2.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	public ContactClubAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	public List<ContactAbstractClub> getData() {
		return mData;
	}

	/**
	 * A null or empty list adds nothing, but the adapter still notifies. dlist itself must not be
	 * null.
	 */
	public void addData(DiscoveryContactListClub dlist) {
		List<ContactAbstractClub> nearbyAbstractList = dlist.getList();
		if (nearbyAbstractList != null && nearbyAbstractList.size() > 0) {
			mData.addAll(nearbyAbstractList);
		}
		notifyDataSetChanged();
	}

	public void addItem(final ContactAbstractClub item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(final ContactAbstractClub item) {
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

	@Override
	public int getItemViewType(int position) {
		// For example, if separators were added at 0 and 4, positions 0 and 4 get TYPE_SEPARATOR
		// and every other position gets CLUB_COMMON.
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR
				: CLUB_COMMON;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public ContactAbstractClub getItem(int position) {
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
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// Which layout is inflated depends on the type. Because types are reported per position, a
		// recycled convertView always carries the holder fields for its own kind.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case CLUB_COMMON:
				convertView = mInflater.inflate(R.layout.nearby_club_item1, null);
				holder.name = (TextView) convertView.findViewById(R.id.club_name);
				holder.address = (TextView) convertView
						.findViewById(R.id.club_address);
				holder.distance = (TextView) convertView
						.findViewById(R.id.club_distance);
				holder.fenNum = (TextView) convertView
						.findViewById(R.id.club_fen_num);
				holder.angleNum = (TextView) convertView
						.findViewById(R.id.club_angle_num);
				holder.babyNum = (TextView) convertView
						.findViewById(R.id.club_baby_num);
				holder.actionNum = (TextView) convertView
						.findViewById(R.id.club_activity_num);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.club_ratingBar);
				holder.ico = (ImageView) convertView.findViewById(R.id.club_ico);
				holder.iconBg = (ImageView) convertView.findViewById(R.id.club_icon_bg);
				holder.recommend =  (ImageView) convertView.findViewById(R.id.club_recommended_img);
				holder.managerBg = (ImageView) convertView.findViewById(R.id.club_manager_img);
				holder.mapIcon = (ImageView) convertView.findViewById(R.id.club_map_icon);
				holder.clubFocuImg = (ImageView) convertView.findViewById(R.id.club_focu_img);
				break;
			case TYPE_SEPARATOR:
				convertView = mInflater.inflate(R.layout.nearby_club_item2, null);
				holder.name = (TextView) convertView
						.findViewById(R.id.textSeparator);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Separator rows set only their text and return early, so they get no click listener.
		if (type == TYPE_SEPARATOR) {
			ContactAbstractClub sep = mData.get(position);
			if (sep != null) {
				holder.name.setText(ContactClubDataUtil.getName(sep));
			}
			return convertView;
		}
		// The recommend badge is hidden on every club row.
		holder.recommend.setVisibility(View.GONE);
		ContactAbstractClub abs = mData.get(position);
		if (abs != null) {
			holder.name.setVisibility(View.GONE);
			holder.name.setText(ContactClubDataUtil.getName(abs));
			holder.name.setVisibility(View.VISIBLE);
			holder.distance.setText(ContactClubDataUtil.getBuDistance(abs));
			
			holder.ratingBar.setRating(ContactClubDataUtil.getScore(abs));
			holder.address.setText(ContactClubDataUtil.getAddress(abs));

			String thumb = ContactClubDataUtil.getThumb(abs);
			// With no thumbnail, the default club image is shown. The frame is made INVISIBLE
			// rather than GONE, so it still keeps its layout space.
			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImImage(thumb, holder.ico);
				holder.iconBg.setVisibility(View.VISIBLE);
			} else{
				holder.ico.setImageResource(R.drawable.club_normal_bg);
				holder.iconBg.setVisibility(View.INVISIBLE);
			}

			holder.fenNum.setText(ContactClubDataUtil.getMemberNum(abs) + "");
			holder.angleNum.setText(ContactClubDataUtil.getAngleNum(abs) + "");
			holder.babyNum.setText(ContactClubDataUtil.getBabyNum(abs) + "");
			// The activity count is always shown as the fixed text "0".
			holder.actionNum.setText("0");
			
			int relation = ContactClubDataUtil.getMyRelation(abs);
			// Relation 0 hides both marks, 1 shows the manager badge, and 2 or 3 show the follow
			// mark. Other values leave the visibility from this view's previous bind.
			switch (relation) {
			case 0:
				holder.managerBg.setVisibility(View.GONE);
				holder.clubFocuImg.setVisibility(View.GONE);
				break;
			case 1:
				holder.managerBg.setVisibility(View.VISIBLE);
				holder.clubFocuImg.setVisibility(View.GONE);
				break;
			case 2:
			case 3:
				holder.clubFocuImg.setVisibility(View.VISIBLE);
				holder.managerBg.setVisibility(View.GONE);
				break;
			}
		}
		tempConvertView = convertView;
		// The listener captures this bind's position and hands it to the external listener with
		// the clicked view.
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

	public static class ViewHolder {
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView fenNum;
		public TextView angleNum;
		public TextView babyNum;
		public TextView actionNum;
		public RatingBar ratingBar;
		public ImageView ico;
		public ImageView iconBg;
		public ImageView recommend;
		public ImageView managerBg;
		public ImageView mapIcon;
		public ImageView clubFocuImg;
	}
}
