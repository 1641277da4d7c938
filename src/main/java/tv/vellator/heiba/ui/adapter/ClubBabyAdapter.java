/*
 * Lists the users held in a UserInfos in a ListView. Each row shows an avatar, an optional
 * identity icon, the nickname in a per-user color, an age badge styled by gender, the
 * constellation and the skill level. Rows are recycled through a ViewHolder kept in each view's
 * tag. Count and row data are read live from userInfos.getUserInfos().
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

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ClubBabyAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference; getCount and getView always read its current list.
	 */
	private UserInfos userInfos;
	public ClubBabyAdapter(Context context, UserInfos userInfos) {
		this.context = context;
		this.userInfos = userInfos;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return userInfos.getUserInfos().size();
	}

	@Override
	public Object getItem(int position) {
		return userInfos.getUserInfos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates its layout and caches the child views in the holder. A recycled row
		// reuses the tag, so every field below is set again for the new position.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_club_baby_layout, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			
			holder.identityIconImg = (ImageView)convertView.findViewById(R.id.identity_icon_img);
			holder.name = (TextView)convertView.findViewById(R.id.name_text);
			holder.sex = (TextView)convertView.findViewById(R.id.sex_text);
			holder.constellation = (TextView)convertView.findViewById(R.id.constellation_text);
			holder.skillLevel = (TextView)convertView.findViewById(R.id.skill_level);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// List elements are expected to be Uinfo; any other type throws ClassCastException here.
		Uinfo uinfo = userInfos.getUserInfos().get(position);
		
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_default_square);
		
		int identifyResId = Util_Uinfo.getBeforNameIconResId(uinfo);
		// A result of -1 means no icon; GONE also removes the space the icon takes.
		if (identifyResId!=-1){
			holder.identityIconImg.setImageResource(identifyResId);
			holder.identityIconImg.setVisibility(View.VISIBLE);
		}else{
			holder.identityIconImg.setVisibility(View.GONE);
		}

		
		holder.name.setText(Util_Uinfo.getNick(uinfo));
		holder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		
		int gender = Util_Uinfo.getGender(uinfo);
    	// Gender 0 gets the male background; any other value gets the female one.
    	holder.sex.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);
    	// Concatenating with "" turns the age into a string, so setText(CharSequence) is called
    	// instead of the setText(int) resource-id overload.
    	holder.sex.setText(Util_Uinfo.getAged(uinfo)+"");
		
		holder.constellation.setText(Util_Uinfo.getConstellation(uinfo));
		
				
		// An empty skill level shows the unrated label; otherwise the level is shown after a fixed
		// prefix.
		holder.skillLevel.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(uinfo));
		
		return convertView;
	}
	
	static class ViewHolder{
		ImageView icon;
		ImageView identityIconImg; 
		TextView name,sex,constellation,skillLevel;
	}

}
