/*
 * Binds each GroupMember of a GroupMemberList to one avatar row. The member's Uinfo supplies the
 * picture and frame color, and its relation number picks the label.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * A group's owner and admins (relation 1 and 2): avatar with a "群主" or "管理员" label.
 */
public class GroupAdminAdapter extends CommonAdapter<GroupMember> {

	public GroupAdminAdapter(Context context, GroupMemberList memberList) {
		// A null memberList leaves the data null, which CommonAdapter.getCount turns into zero
		// rows.
		super(context, memberList == null ? null : memberList.getList(), R.layout.item_group_admin_layout);
	}

	@Override
	public void convert(ViewHolder helper, GroupMember member, int position) {
		Uinfo uinfo = member.getUinfo();
		RoundImageViewByXfermode icon = helper.getView(R.id.icon_img);
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), icon, R.drawable.user_nor_ico);
		icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		Number relation = member.getRelation();
		// Only relation 1 gets the first label. A null relation or any other value, 2 included,
		// gets the second. The null check comes before intValue so a missing relation does not
		// throw.
		helper.setText(R.id.admin_text, relation != null && relation.intValue() == 1 ? "群主" : "管理员");
	}
}
