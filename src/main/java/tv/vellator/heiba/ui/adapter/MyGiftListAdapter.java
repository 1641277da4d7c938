/*
 * Shows a list of gift records, each row with the gift's icon, name and value, a fixed label, a
 * message, a time and a user nickname. Pages of records and user info are appended into the
 * adapter's own lists through addData and dropped through removeAllData, and each append or clear
 * refreshes the list. For each row, getView finds the gift definition by id in giftList and
 * masterGiftList, and finds the nickname by target uid in the user info gathered so far. The tag
 * passed to the constructor picks the label text for every row.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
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
import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.mygift.MyGift;
import tv.vellator.heiba.protocol.clazz.mygift.RelatedGift;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.util_apix.Util_GiftList;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class MyGiftListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	private MyGift gift;
	private UserInfos userInfos;

	private GiftList masterGiftList;
	private GiftList giftList;
	private int tag;

	/**
	 * tag 0 and 1 pick the two label texts. masterGiftList stays null until setMastGiftList is
	 * called, so gift lookups see only giftList until then.
	 */
	public MyGiftListAdapter(Context context, GiftList giftList, int tag) {
		this.mContext = context;
		this.giftList = giftList;
		this.tag = tag;

		inflater = LayoutInflater.from(context);
		// Empty lists are created up front so that getCount returns 0 and addData can call addAll
		// before any data has arrived.
		this.gift = new MyGift();
		List<RelatedGift> gifts = new ArrayList<RelatedGift>();
		gift.setList(gifts);
		userInfos = new UserInfos();
		List<GeoInfo> geoInfos = new ArrayList<GeoInfo>();
		List<Uinfo> list = new ArrayList<Uinfo>();
		List<Uinfo> users = new ArrayList<Uinfo>();
		userInfos.setGeoInfos(geoInfos);
		userInfos.setList(list);
		userInfos.setUserInfos(users);
	}

	@Override
	public int getCount() {
		return gift.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return gift.getList().get(position);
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
			convertView = inflater.inflate(R.layout.item_gift_reward_layout,
					null);
			holder.giftImg = (ImageView) convertView.findViewById(R.id.gift_img);
			holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
			holder.giftValue = (TextView) convertView.findViewById(R.id.gift_value);
			holder.senderTag = (TextView) convertView.findViewById(R.id.sender_tag);
			holder.senderName = (TextView) convertView.findViewById(R.id.sender_name);
			holder.senderLanguage = (TextView) convertView
					.findViewById(R.id.send_language);
			holder.senderTime = (TextView) convertView.findViewById(R.id.send_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// For tag values other than 0 and 1 the label is left unset, so it keeps the layout text
		// or the text of a recycled row.
		if(tag == 0){
			holder.senderTag.setText("赠送给：");
		}else if(tag == 1){
			holder.senderTag.setText("赠送者：");
		}
		
		holder.senderTime.setText(gift.getList().get(position).getCtime());
		String msg = gift.getList().get(position).getMsg();
		// A null or empty message is replaced by a fixed default message, so the text view never
		// shows blank.
		if(TextUtils.isEmpty(msg)){
			msg = "小小心意，略表敬意";
		}
		holder.senderLanguage.setText(msg);
		// The record's gift id, as a string, is the lookup key. When no gift matches, the image,
		// name and value are not touched and may still show a recycled row's gift.
		Gift gif = Util_GiftList.getGift(gift.getList().get(position).getGiftId().toString(), giftList, masterGiftList);
		if(gif != null){
			PictureLoader.getInstance().loadImImage(gif.getIconUrl().getThumb(), holder.giftImg);
			holder.giftName.setText(gif.getName());
			// Only gift types 5 and 6 show a count. For example, a count of 3 and a diamond value
			// of 10 gives "3X10", while a count of 0 or less gives "10".
			if(Util_GiftList.getGType(gif) == 5 || Util_GiftList.getGType(gif) == 6){
				int num = Util_GiftList.getNum(gift.getList().get(position));
				if(num > 0){
					holder.giftValue.setText(num + "X" + gif.getDiamond());
				}else{
					holder.giftValue.setText(gif.getDiamond() + "");
				}
			}else{
				holder.giftValue.setText(gif.getDiamond() + "");
			}
		}
		// The nickname comes from every user gathered by earlier addData calls. If no user
		// matches, the name view keeps its previous text.
		Uinfo uinfo = Util_UserInfos.getUinfo(userInfos, gift.getList().get(position).getTargetUid().toString());
		if(uinfo != null){
			holder.senderName.setText(uinfo.getNick());
		}
		return convertView;
	}

	/**
	 * Records and all three user info lists are cleared together, so no nickname from an old page
	 * can match a new record.
	 */
	public void removeAllData() {
		gift.getList().clear();
		userInfos.getGeoInfos().clear();
		userInfos.getList().clear();
		userInfos.getUserInfos().clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces, so duplicate records across pages are kept. The parameters
	 * shadow the fields, which is why this. is needed on each target.
	 */
	public void addData(MyGift gift, UserInfos userInfos) {
		this.gift.getList().addAll(gift.getList());
		this.userInfos.getGeoInfos().addAll(userInfos.getGeoInfos());
		this.userInfos.getList().addAll(userInfos.getList());
		this.userInfos.getUserInfos().addAll(userInfos.getUserInfos());
		notifyDataSetChanged();
	}

	/**
	 * The refresh makes visible rows look up their gifts again against the new list.
	 */
	public void setGiftList(GiftList giftList) {
		this.giftList = giftList;
		notifyDataSetChanged();
	}
	
	public void setMastGiftList(GiftList masterGiftList){
		this.masterGiftList = masterGiftList;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView giftImg;
		TextView giftName;
		TextView giftValue;

		TextView senderTag;
		TextView senderName;
		TextView senderLanguage;
		TextView senderTime;
	}
	
	/**
	 * Uses the same lookup as getView and returns null when the target uid has no gathered user.
	 * position must be within getCount.
	 */
	public Uinfo getUinfo(int position){
		return Util_UserInfos.getUinfo(userInfos, gift.getList().get(position).getTargetUid().toString());
	}

}
