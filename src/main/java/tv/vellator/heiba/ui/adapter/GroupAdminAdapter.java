package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
public class GroupAdminAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final GroupMemberList memberList;

	public GroupAdminAdapter(Context context, GroupMemberList memberList) {
		this.inflater = LayoutInflater.from(context);
		this.memberList = memberList;
	}

	@Override
	public int getCount() {
		return memberList == null || memberList.getList() == null ? 0 : memberList.getList().size();
	}

	@Override
	public GroupMember getItem(int position) {
		return memberList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_admin_layout, parent, false);
			holder = new ViewHolder();
			holder.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.icon_img);
			holder.type = (TextView) convertView.findViewById(R.id.admin_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupMember member = getItem(position);
		Uinfo uinfo = member.getUinfo();
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_nor_ico);
		holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		Number relation = member.getRelation();
		holder.type.setText(relation != null && relation.intValue() == 1 ? "群主" : "管理员");
		return convertView;
	}

	static class ViewHolder {
		RoundImageViewByXfermode icon;
		TextView type;
	}
}
