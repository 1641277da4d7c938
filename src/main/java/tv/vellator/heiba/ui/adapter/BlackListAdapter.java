/*
 * Backs a list of blocked users from a BlackList that holds two lists read by the same index:
 * block records from getBlackList and user details from getUserInfos. The row count comes from the
 * block records, while getView reads user details at the same position, so both lists must stay
 * equal in length and aligned; addData, clearData and removeData always change both together. Row
 * views are inflated once and reused through a ViewHolder kept in the view's tag. Row clicks go,
 * with their position, to the listener set through setOnItemClickListener.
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

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.Black;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 黑名单
 */
public class BlackListAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Held by reference; the data methods below edit the lists this object returns instead of
	 * keeping a separate copy.
	 */
	private BlackList blackList;

	public BlackListAdapter(Context c, BlackList blackList) {
		this.mContext = c;
		this.blackList = blackList;
		inflater = LayoutInflater.from(c);
	}
	
	@Override
	public int getCount() {
		// getUserInfos must be at least this long, because getView indexes it with the same
		// position.
		return blackList.getBlackList().size();
	}

	@Override
	public Object getItem(int position) {
		return blackList.getBlackList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id belongs to a different user after removeData
		// shifts the rows.
		return position;
	}
	
	/**
	 * When this is null, row clicks are ignored.
	 */
	private ChatListAdapter.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	private View tempConvertView;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row looks up its child views; a recycled row takes them from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_black_list_layout, null);
			holder.identity_icon = (ImageView) convertView.findViewById(R.id.identity_icon);
			holder.iconImg = (RoundImageViewByXfermode) convertView.findViewById(R.id.group_manager_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_manager_name);
			holder.age_sexText = (TextView) convertView.findViewById(R.id.sex_age_text);
			holder.identityText = (TextView) convertView.findViewById(R.id.identity_text);
			holder.constellationText = (TextView) convertView.findViewById(R.id.constellation);
			holder.skill_level = (TextView) convertView.findViewById(R.id.skill_level);
			holder.time = (TextView) convertView.findViewById(R.id.black_time_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Uinfo uinfo = blackList.getUserInfos().get(position);
		
		int type = Util_Uinfo.getBeforNameIconResId(uinfo);
		// -1 means the user has no badge; GONE also removes the badge's space from the row.
		if (type == -1) {
			holder.identity_icon.setVisibility(View.GONE);
		} else {
			holder.identity_icon.setVisibility(View.VISIBLE);
			holder.identity_icon.setImageResource(type);
		}
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.iconImg, R.drawable.user_nor_ico);
		holder.iconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		holder.nameText.setText(Util_Uinfo.getNick(uinfo));
		
		holder.constellationText.setText(Util_Uinfo.getConstellation(uinfo));
		// An empty skill level sets fallback text, but the next line makes it INVISIBLE, so the
		// view keeps its space without showing it; a level such as "A" is shown as the prefix plus
		// "A".
		holder.skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级" : "球技"+Util_Uinfo.getSkillLevel(uinfo));
		holder.skill_level.setVisibility(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? View.INVISIBLE : View.VISIBLE);
		
		int gender = Util_Uinfo.getGender(uinfo);
		holder.age_sexText.setText(Util_Uinfo.getAged(uinfo) + "");
		// Gender 0 gets the male background and every other value gets the female one.
		holder.age_sexText.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);
		
		String identify = Util_Uinfo.getIdentify(uinfo);
		if(TextUtils.isEmpty(identify)){
			holder.identityText.setVisibility(View.GONE);
		}else{
			holder.identityText.setVisibility(View.VISIBLE);
			holder.identityText.setText(identify);
			// The identity label's background must be a GradientDrawable, or this cast throws; its
			// fill color is set to the user's name color.
			GradientDrawable gradientDrawable = (GradientDrawable) holder.identityText.getBackground();
			gradientDrawable.setColor(Util_Uinfo.getNameColorValue(uinfo));
		}
		
		// The block time comes from the block record at this position, not from the user details.
		holder.time.setText("拉黑时间:"+blackList.getBlackList().get(position).getCtime());
		
		
		tempConvertView = convertView;
		// A new listener is attached on each bind so that a recycled view reports its current
		// position instead of the one it had when it was first created.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener != null){
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder{
		ImageView identity_icon;
		RoundImageViewByXfermode iconImg;
		TextView nameText, age_sexText;
		TextView identityText;
		TextView constellationText;
		TextView skill_level;
		TextView time; 
	}
	
	/**
	 * Appending both lists in the same order keeps each record aligned with its user; none of
	 * these data methods calls notifyDataSetChanged.
	 */
	public void addData(BlackList blackList){
		this.blackList.getBlackList().addAll(blackList.getBlackList());
		this.blackList.getUserInfos().addAll(blackList.getUserInfos());
	}
	
	public void clearData(){
		blackList.getBlackList().clear();
		blackList.getUserInfos().clear();
	}
	
	/**
	 * The same index is removed from both lists, so the rows after it shift down together.
	 */
	public void removeData(int pos){
		blackList.getBlackList().remove(pos);
		blackList.getUserInfos().remove(pos);
	}
	
}
