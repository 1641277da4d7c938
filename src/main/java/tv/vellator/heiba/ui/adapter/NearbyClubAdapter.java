/*
 * Lists nearby clubs as a mix of ordinary club rows and separator rows. A row is a separator only
 * if it was added through addSeparatorItem, which records its index in mSeparatorsSet.
 * getItemViewType reads that set, so ListView recycles each row only into a view of the same kind.
 * getView then fills either the separator title or the full club card from NearbyClubDataUtil.
 * onFocus and onUnFocus turn a TextView into a follow/unfollow toggle: each click sends CLUB_FOCUS
 * or CLUB_UNFOCUS, and on success updates the club's relation and member count and rewires the
 * view for the opposite action.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.DiscoveryNearbyListClub;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.NearbyAbstractClub;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.nearby.NearbyClubDataUtil;

public class NearbyClubAdapter extends BaseAdapter {

	private List<NearbyAbstractClub> mData = new ArrayList<NearbyAbstractClub>();
	/**
	 * Holds indices into mData. They stay correct only because items are appended at the end and
	 * removeAllData clears both collections together.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	private LayoutInflater mInflater;
	private Context mContext;

	private static final int CLUB_COMMON = 0;

	private static final int TYPE_SEPARATOR = 1;
	/**
	 * ListView needs view types from 0 to getViewTypeCount() - 1. Here that range is 0
	 * (CLUB_COMMON) and 1 (TYPE_SEPARATOR), so the count is 2.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	public NearbyClubAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = context;
	}

	public List<NearbyAbstractClub> getData(){
		return mData;
	}
	
	/**
	 * A null or empty page adds nothing but still triggers a refresh. dlist itself must not be
	 * null.
	 */
	public void addData(DiscoveryNearbyListClub dlist) {
		List<NearbyAbstractClub> nearbyAbstractList = dlist.getList();
		if (nearbyAbstractList != null && nearbyAbstractList.size() > 0) {
			mData.addAll(nearbyAbstractList);
		}
		notifyDataSetChanged();
	}

	public void addItem(NearbyAbstractClub item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(NearbyAbstractClub item) {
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
		// Any position not in the set counts as a club row, including every item added through
		// addData or addItem.
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : CLUB_COMMON;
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
	public NearbyAbstractClub getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);
		// A recycled convertView always matches this row's type, so the holder taken from its tag
		// has the fields this branch needs. Separator holders fill only name.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case CLUB_COMMON:
				convertView = mInflater.inflate(R.layout.nearby_club_item1, null);
				holder.name = (TextView) convertView.findViewById(R.id.club_name);
				holder.address = (TextView) convertView.findViewById(R.id.club_address);
				holder.distance = (TextView) convertView.findViewById(R.id.club_distance);
				holder.fenNum = (TextView) convertView.findViewById(R.id.club_fen_num);
				holder.angleNum = (TextView) convertView.findViewById(R.id.club_angle_num);
				holder.babyNum = (TextView) convertView.findViewById(R.id.club_baby_num);
				holder.actionNum = (TextView) convertView.findViewById(R.id.club_activity_num);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.club_ratingBar);
				holder.ico = (ImageView) convertView.findViewById(R.id.club_ico);
				holder.iconBg = (ImageView) convertView.findViewById(R.id.club_icon_bg);
				holder.recommend = (ImageView) convertView.findViewById(R.id.club_recommended_img);
				holder.managerBg = (ImageView) convertView.findViewById(R.id.club_manager_img);
				holder.mapIcon = (ImageView) convertView.findViewById(R.id.club_map_icon);
				holder.clubFocuImg = (ImageView) convertView.findViewById(R.id.club_focu_img);
				
				break;

			case TYPE_SEPARATOR:
				convertView = mInflater.inflate(R.layout.nearby_club_item2, null);
				holder.name = (TextView) convertView.findViewById(R.id.textSeparator);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		NearbyAbstractClub abs = mData.get(position);
		// Separator rows return early because their holder has none of the club card views.
		if (type == TYPE_SEPARATOR) {
			if (abs != null) {
				holder.name.setText(NearbyClubDataUtil.getName(abs));
			}
			return convertView;
		}
		// The recommended badge is hidden on every club row.
		holder.recommend.setVisibility(View.GONE);
		if(abs != null){
			holder.name.setVisibility(View.GONE);
			holder.name.setText(NearbyClubDataUtil.getName(abs));
			holder.name.setVisibility(View.VISIBLE);
			holder.address.setText(NearbyClubDataUtil.getAddress(abs));
			holder.distance.setText(NearbyClubDataUtil.getBuDistance(abs));
			holder.ratingBar.setRating(NearbyClubDataUtil.getScore(abs));
			String thumb = NearbyClubDataUtil.getThumb(abs);
			// Both branches set the icon and the background visibility, so a recycled row never
			// keeps the previous club's picture or frame.
			if(!TextUtils.isEmpty(thumb)){
				PictureLoader.getInstance().loadImImage(thumb, holder.ico);
				holder.iconBg.setVisibility(View.VISIBLE);
			}else{
				holder.ico.setImageResource(R.drawable.club_normal_bg);
				holder.iconBg.setVisibility(View.INVISIBLE);
			}
			holder.fenNum.setText("" + NearbyClubDataUtil.getMemberNum(abs));
			holder.angleNum.setText("" + NearbyClubDataUtil.getAngleNum(abs));
			holder.babyNum.setText("" + NearbyClubDataUtil.getBabyNum(abs));
			// The activity count is always shown as "0" and is not read from the club data.
			holder.actionNum.setText("0");
			
			// Relation 0 hides both badges, 1 shows the manager badge, and 2 or 3 show the
			// followed badge. Any other value leaves the badges as the recycled row had them.
			int relation = NearbyClubDataUtil.getMyRelation(abs);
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

		return convertView;
	}

	/**
	 * Gives tv1 the followed look. A click sends CLUB_UNFOCUS with clubType 1 and the club id. On
	 * success the relation becomes 0 and the member count drops by one (20 becomes 19), and
	 * onFocus rewires the same view as a follow button.
	 */
	private void onUnFocus(final ViewHolder holder, final int position, final NearbyAbstractClub abs, TextView tv1){
		tv1.setTextSize(14);
		tv1.setBackgroundResource(0);
		tv1.setTextColor(mContext.getResources().getColor(R.color.cell_font));
		tv1.setText("√已关注");
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("clubType", "1");
				param.put("clubId", "" + abs.getData().getClubId());
				EnumTasks.CLUB_UNFOCUS.newTaskMessage(mContext, param, new ApiCallBack() {
					
					@Override
					public void onNetShow() {
						
					}
					
					@Override
					public void onNetDismiss() {
						
					}
					
					@Override
					public void onDataFailed(Object data, String apiPath) {
						// The failure payload is cast to String and parsed as a BaseBean. If
						// parsing yields null, the generic getdata_failed text is shown; otherwise
						// the message is taken from DError for the error code.
						String json = (String) data;
						BaseBean baseBeen = JSON.parseObject(json,BaseBean.class);
						String error = mContext.getResources().getString(R.string.getdata_failed);
						if(baseBeen != null){
							error = DError.errorMessage(baseBeen.getError_code());
						}
						ToastSingle.getInstance().show(error);
					}
					
					@Override
					public void onDataArrival(Object json, String apiPath) {
						Data data = abs.getData();
						data.setMyrelation(0);
						data.setMemberNum(data.getMemberNum() - 1);
						abs.setData(data);
						// position is captured when the listener is created, so the updated club
						// is written back at that index even if the list has changed since.
						mData.set(position, abs);
						onFocus(holder, position, abs, (TextView) v);
					}
				});
			}
		});
	}
	
	/**
	 * Gives tv1 the unfollowed look. A click sends CLUB_FOCUS. On success the relation becomes 3,
	 * which getView shows as the followed badge, the member count rises by one, and onUnFocus
	 * rewires the view as an unfollow button.
	 */
	private void onFocus(final ViewHolder holder, final int position, final NearbyAbstractClub abs, TextView tv1){
		tv1.setBackgroundResource(R.drawable.join_bg);
		tv1.setTextSize(16);
		tv1.setText("关注");
		tv1.setTextColor(mContext.getResources().getColor(R.color.white));
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("clubType", "1");
				param.put("clubId", "" + abs.getData().getClubId());
				EnumTasks.CLUB_FOCUS.newTaskMessage(mContext, param, new ApiCallBack() {
					
					@Override
					public void onNetShow() {
						
					}
					
					@Override
					public void onNetDismiss() {
						
					}
					
					@Override
					public void onDataFailed(Object data, String apiPath) {
						String json = (String) data;
						BaseBean baseBeen = JSON.parseObject(json,BaseBean.class);
						String error = mContext.getResources().getString(R.string.getdata_failed);
						if(baseBeen != null){
							error = DError.errorMessage(baseBeen.getError_code());
						}
						ToastSingle.getInstance().show(error);
					}
					
					@Override
					public void onDataArrival(Object json, String apiPath) {
						Data data = abs.getData();
						data.setMyrelation(3);
						data.setMemberNum(data.getMemberNum() + 1);
						abs.setData(data);
						mData.set(position, abs);
						onUnFocus(holder, position, abs, (TextView) v);
					}
				});
			}
		});
	}
	
	/**
	 * Club rows fill every field. Separator rows fill only name, so other fields are null on those
	 * holders.
	 */
	public static class ViewHolder {
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView fenNum;
		public TextView angleNum;
		public TextView babyNum;
		public TextView actionNum;
		public ImageView ico;
		public ImageView iconBg;
		public RatingBar ratingBar;
		public ImageView recommend;
		public ImageView managerBg;
		public ImageView mapIcon;
		public ImageView clubFocuImg;
	}

}
