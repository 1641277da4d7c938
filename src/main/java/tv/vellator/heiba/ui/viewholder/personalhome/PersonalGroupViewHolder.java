/*
 * Binds one row of the group list on the personal home page. initViews must run before bindData,
 * which fills the icon, level badge, name, member count, distance and creator marker from a
 * GroupNode through helper classes. Tapping the row opens the group home page for that group's gid
 * and then finishes the hosting PersonalHomeActivity.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import zaltavia.business.BuHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_Group;
import tv.vellator.heiba.util_apix.Util_GroupDetail;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_GroupMylist;

public class PersonalGroupViewHolder {
	
	public RoundImageViewByXfermode profile_common_icon;

	public RoundImageViewByXfermode profile_common_iconBg;

	public ImageView level_num;

	public TextView name;

	public TextView members;

	public TextView group_distance;
	
	public TextView group_creator;
	
	
	public void initViews(View convertView){
		
		profile_common_icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.profile_common_icon);

		profile_common_iconBg = (RoundImageViewByXfermode) convertView.findViewById(R.id.profile_common_icon_bg);

		level_num = (ImageView) convertView.findViewById(R.id.level_num);

		name = (TextView) convertView.findViewById(R.id.name);
		
		group_creator = (TextView) convertView.findViewById(R.id.group_creator_text);

		members = (TextView) convertView.findViewById(R.id.members);

		group_distance = (TextView) convertView.findViewById(R.id.group_distance);
		
	}
	
	
	public void bindData(final GroupNode groupNode,View itemView,final Context context){
		String thumb = Util_GroupMylist.getThumb(groupNode);
		String groupName = Util_Discovery_Nearbylist_Group.getName(groupNode);
		
		long myUid = LoginUtil.getInstance().getUid();
		
		// The creator marker shows only when the group's creator uid equals the logged-in uid, and
		// is removed from layout otherwise.
		if(Util_GroupMylist.getCreateUid(groupNode)==myUid){
			group_creator.setVisibility(View.VISIBLE);
		}else{
			group_creator.setVisibility(View.GONE);
		}
		
		
		// The raw distance from the node is formatted by BuHelper before display.
		String distance = BuHelper.paramedDistance(Util_GroupMylist.getDistance(groupNode));

		group_distance.setText(distance);

		// The name is set only when non-empty, so an empty name leaves whatever text the view
		// already held.
		if (!TextUtils.isEmpty(groupName)) {
			name.setText(groupName);
		}

		// With a thumb, a background frame picked from the group detail is shown and the thumbnail
		// is loaded into the icon. Without one, the frame is hidden and a stock icon picked from
		// the detail is used.
		if (!TextUtils.isEmpty(thumb)) {

			profile_common_iconBg.setVisibility(View.VISIBLE);

			profile_common_iconBg.setImageResource(Util_GroupInfo.getIcoBgRes(groupNode.getDetail()));

			PictureLoader.getInstance().loadImImage(thumb, profile_common_icon);

		} else {
			profile_common_iconBg.setVisibility(View.GONE);

			profile_common_icon.setImageResource(Util_GroupInfo.getIcoRes(groupNode.getDetail()));
		}

		// level
		level_num.setImageResource(Util_GroupInfo.getLevelIdenRes(groupNode.getDetail()));

		members.setText(Util_Discovery_Nearbylist_Group.getMemberString(groupNode));

		itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GroupHomePageActivity.class);
				// The gid comes from the group detail. After starting the group page, the context
				// is cast to PersonalHomeActivity and finished, so this row needs that activity as
				// its host.
				intent.putExtra("gid", Util_GroupDetail.getGid(groupNode.getDetail()));
				context.startActivity(intent);
				
				((PersonalHomeActivity)context).finish();
			}
		});
		
		
	}

}
