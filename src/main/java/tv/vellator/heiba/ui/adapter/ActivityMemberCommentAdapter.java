/*
 * Lists the members taking part in an activity, each with avatar, name and a selection mark. Each
 * row shows the member's thumbnail or a default icon, the nickname or, when that is empty, the
 * uid, and a name and avatar-border colour from Util_Uinfo. A row counts as selected when the
 * caller's map holds the member's uid as a key; the map is read on every bind, so changes to it
 * appear once the list redraws.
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
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 描述：参加活动的会员列表适配器
 * 
 */
public class ActivityMemberCommentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ActivityMember> activityMembers;
	/**
	 * Only its keys are read here and the Integer values are ignored; the map may be null, in
	 * which case no row is selected.
	 */
	private HashMap<String, Integer> selectLeverMap;
	
	public ActivityMemberCommentAdapter(ArrayList<ActivityMember> activityMembers, Context context, HashMap<String, Integer> selectLeverMap) {
		this.activityMembers = activityMembers;
		this.context = context;
		this.selectLeverMap = selectLeverMap;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activityMembers.size();
	}

	@Override
	public Object getItem(int position) {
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
			// Inflated with a null parent, so the layout parameters of the row layout's root are
			// not applied.
			convertView = inflater.inflate(R.layout.activity_comment_item_layout, null);
			viewHolder.ico = (RoundImageViewByXfermode)convertView.findViewById(R.id.activity_comment_item_ico);
			viewHolder.selectIco = (ImageView)convertView.findViewById(R.id.activity_comment_item_select_ico);
			viewHolder.name = (TextView)convertView.findViewById(R.id.activity_comment_item_name);
			viewHolder.itemBg = convertView.findViewById(R.id.activity_comment_item_bg);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ActivityMember activityMember = activityMembers.get(position);
		Uinfo uinfo = activityMember.getUinfo();
		int resId = Util_Uinfo.getBeforColorResId(uinfo);

		// An empty or null thumbnail URL shows the default user icon instead of starting a load.
		if (TextUtils.isEmpty(uinfo.getIconImg().getThumb())) {
			viewHolder.ico.setImageResource(R.drawable.user_nor_ico);
		} else {
			PictureLoader.getInstance().loadImImage(uinfo.getIconImg().getThumb(), viewHolder.ico);
		}
		
		viewHolder.name.setText(TextUtils.isEmpty(uinfo.getNick()) ? uinfo.getUid().toString() : uinfo.getNick() );
		
		// -1 from getBeforColorResId means no colour: the name turns black and the avatar border
		// transparent.
		if (resId != -1) {
			viewHolder.name.setTextColor(context.getResources().getColor(resId));
			viewHolder.ico.setDriverColorResId(resId);
		} else {
			viewHolder.name.setTextColor(Color.BLACK);
			viewHolder.ico.setDriverColorResId(R.color.transparent);
		}
		
		// Both branches set visibility and background, since a recycled row keeps whatever the
		// previous member left on it.
		if (selectLeverMap != null && selectLeverMap.containsKey(activityMember.getUid())) {
			viewHolder.selectIco.setVisibility(View.VISIBLE);
			viewHolder.itemBg.setBackgroundResource(R.drawable.activity_comment_item_bg_shape);
		} else {
			viewHolder.selectIco.setVisibility(View.GONE);
			viewHolder.itemBg.setBackgroundResource(R.color.transparent);
		}	
		
		return convertView;
	}
	
	/**
	 * Views of one row, looked up once and kept as the row's tag.
	 */
	class ViewHolder {
		public RoundImageViewByXfermode ico;
		public ImageView selectIco;
		public TextView name;
		public View itemBg;
	}
}
