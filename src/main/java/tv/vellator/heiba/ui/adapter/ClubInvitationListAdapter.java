/*
 * Lists candidate users for a club invitation, with a checkbox on each row. Selections are kept in
 * a boolean array that runs parallel to the user list. On every checkbox change, the whole array
 * is passed to an InvitatIndex callback. Users already recorded as invited in shared preferences
 * show a label instead of a checkbox. addData and setData resize the array and keep the existing
 * flags by index, while setIsSelect clears them all.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ClubInvitationListAdapter extends BaseAdapter {
	private List<Uinfo> userInfos = null;
	private LayoutInflater inflater = null;
	/**
	 * isSelect[i] is the selection for element i of userInfos. Its length is kept equal to the
	 * list size by the constructor, addData and setData.
	 */
	private boolean[] isSelect = null;
	private String clubId;
	private InvitatIndex invitatIndex;
	
	public ClubInvitationListAdapter(Context context, List<Uinfo> userInfos,String clubId,InvitatIndex invitatIndex) {
		this.userInfos = userInfos;
		this.clubId = clubId;
		this.invitatIndex = invitatIndex;
		inflater = LayoutInflater.from(context);
		// A new boolean array already holds false in every slot; the loop sets the same value
		// again.
		isSelect = new boolean[userInfos.size()];
		for (int i = 0; i < isSelect.length; i++) {
			isSelect[i] = false;
		}
	}
	@Override
	public int getCount() {
		return userInfos.size();
	}

	@Override
	public Uinfo getItem(int position) {
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_invitation_list_layout, null);
			holder.identity_icon = (ImageView) convertView.findViewById(R.id.identity_icon);
			holder.iconImg = (RoundImageViewByXfermode) convertView.findViewById(R.id.group_manager_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_manager_name);
			holder.age_sexText = (TextView) convertView.findViewById(R.id.sex_age_text);
			holder.identityText = (TextView) convertView.findViewById(R.id.identity_text);
			holder.constellationText = (TextView) convertView.findViewById(R.id.constellation);
			holder.skill_level = (TextView) convertView.findViewById(R.id.skill_level);
			holder.introText = (TextView) convertView.findViewById(R.id.group_intro_text);
			holder.select = (CheckBox) convertView.findViewById(R.id.select_cb);
			holder.invitated = (TextView) convertView.findViewById(R.id.invitated);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Uinfo user = userInfos.get(position);
		// The profile fields are filled only for a non-null entry.
		if (null != user) {
			int identifyIconResId = Util_Uinfo.getBeforNameIconResId(user);
			if (identifyIconResId == -1) {
				holder.identity_icon.setVisibility(View.GONE);
			}else {
				holder.identity_icon.setVisibility(View.VISIBLE);
				holder.identity_icon.setImageResource(identifyIconResId);
			}
			PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(user), holder.iconImg, R.drawable.user_nor_ico);
			// Sets the avatar's ring color from the user's data.
			holder.iconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(user));
			
			holder.nameText.setText(Util_Uinfo.getNick(user));
			holder.constellationText.setText(Util_Uinfo.getConstellation(user));
			holder.skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(user)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(user));
			
			int gender = Util_Uinfo.getGender(user);
			// Concatenating with "" makes setText take the age as text rather than treating the
			// int as a resource id.
			holder.age_sexText.setText(Util_Uinfo.getAged(user)+"");
			holder.age_sexText.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);
			
			String identifyStr = Util_Uinfo.getIdentify(user);
            if (TextUtils.isEmpty(identifyStr)){
            	holder.identityText.setVisibility(View.GONE);
	   	    }else{
	   	    	holder.identityText.setVisibility(View.VISIBLE);
	   	    	holder.identityText.setText(identifyStr);
	   	    	// The identity label's background must be a GradientDrawable; it is filled with
	   	    	// the same color used for the user's name.
	   	    	GradientDrawable strokeShape = (GradientDrawable) holder.identityText.getBackground();
	   	    	strokeShape.setColor(Util_Uinfo.getNameColorValue(user));
	   	    }
			
			holder.introText.setText(Util_Uinfo.getState(user));
			
		}
		// A new listener is set on every bind and captures this row's final position, so a
		// recycled checkbox writes into the current row's slot. The callback receives the
		// adapter's own array, not a copy.
		holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isSelect[position] = isChecked;
				invitatIndex.invitate(isSelect);
			}
		});
		
		// users already invited to this club are stored per login uid
		long uid = LoginUtil.getInstance().getUid(); 
		// Already-invited users are kept in a preference keyed "uid_clubId_invitation_club", and
		// the uid is looked for among the comma-separated entries of that stored value. Matching
		// rows lose the checkbox and show the invited label instead.
		String value = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_" + clubId + "_" + "invitation_club");
		if (value != null && ("," + value + ",").contains("," + userInfos.get(position).getUid() + ",")) {
			holder.select.setVisibility(View.GONE);
			holder.invitated.setVisibility(View.VISIBLE);
		}else{
			holder.select.setVisibility(View.VISIBLE);
			holder.invitated.setVisibility(View.GONE);
			// Restores the checkbox from the array, because a recycled view may still show another
			// row's state.
			holder.select.setChecked(isSelect[position]);
		}
		return convertView;
	}

	/**
	 * Returns the live array, so later changes in the adapter are visible through it.
	 */
	public boolean[] getIsSelect(){
		return isSelect;
	}
	
	/**
	 * Sets every flag to false and redraws; InvitatIndex is not called directly here.
	 */
	public void setIsSelect(){
		for (int i = 0; i < isSelect.length; i++) {
			isSelect[i] = false;
			
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the list the adapter holds, then grows the flags. For example, flags [T,F,T] plus
	 * two new users become [T,F,T,F,F].
	 */
	public void addData(List<Uinfo> userInfos) {
		this.userInfos.addAll(userInfos);
		boolean[] temp = new boolean[this.userInfos.size()];
		for (int i = 0; i < temp.length && i<isSelect.length; i++) {
			temp[i] = isSelect[i];			
		}
		isSelect = temp;
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the list, but the flags are kept by index, not by user. For example, flags [T,F,T]
	 * with a two-user list become [T,F]; a longer list gets false in the added slots.
	 */
	public void setData(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
		boolean[] temp = new boolean[this.userInfos.size()];
		for (int i = 0; i < temp.length && i<isSelect.length; i++) {
			temp[i] = isSelect[i];			
		}
		isSelect = temp;
		notifyDataSetChanged();
	}
	
	public static class ViewHolder{
		RoundImageViewByXfermode iconImg;
		ImageView identity_icon;
		Button setBtn;
		TextView nameText,age_sexText,identityText,constellationText, skill_level,introText,invitated;
		CheckBox select;
	}
	
	/**
	 * Implemented by the screen, which receives the full selection array after each checkbox
	 * change.
	 */
	public interface InvitatIndex{
		public void invitate(boolean[] isSelect);
	}
}
