/*
 * Shows the user's list of coaches as rows with an avatar and a nickname. Each BaiInfo entry in
 * the Teacher's list gives a master uid, which getView uses to look up the matching Uinfo among
 * the Teacher's user infos. toTop and remove change that same list in place and then refresh the
 * view.
 */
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
import tv.vellator.heiba.protocol.clazz.bai.BaiInfo;
import tv.vellator.heiba.protocol.clazz.bai.Teacher;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * 我的教练列表
 * 
 * 
 */
public class TeacherAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds both the coach relation list that rows are built from and the user infos used to
     * resolve names and avatars.
     */
    private Teacher        teacher;
    private Context        context;

    static class ViewHolder {
        RoundImageViewByXfermode icon;
        TextView                 name;
    }

    public TeacherAdapter(Context context, Teacher teacher) {
        this.context = context;
        this.teacher = teacher;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requires teacher and its list to be non-null; an empty list shows no rows.
        return teacher.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return teacher.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_teacher_layout,
                    null);
            holder.icon = (RoundImageViewByXfermode) convertView
                    .findViewById(R.id.teacher_icon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.teacher_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The uid is turned into a string for the lookup, and the thumb and nick are then read
        // from whatever Uinfo that lookup returns.
        Uinfo info = Util_UserInfos.getUinfo(teacher.getUserInfos(),
                teacher.getList().get(position).getMasterUid()
                        .toString());
        String icon = Util_Uinfo.getThumb(info);
        String name = Util_Uinfo.getNick(info);

        PictureLoader.getInstance().loadImage(icon, holder.icon,
                R.drawable.user_nor_ico);
        holder.name.setText(name);
        return convertView;
    }

    /**
     * Moves one entry to the front and keeps the others in order. For example, position 2 in [A,
     * B, C] gives [C, A, B].
     */
    public void toTop(int position) {
        BaiInfo info = teacher.getList().get(position);
        teacher.getList().remove(position);
        teacher.getList().add(0, info);
        notifyDataSetChanged();
    }

    /**
     * Later entries move up by one, and their row positions change to match after the refresh.
     */
    public void remove(int position) {
        teacher.getList().remove(position);
        notifyDataSetChanged();
    }

}
