/*
 * Feeds a popup list that shows one line of text per row, taken from one of two sources chosen by
 * tag. Tag 2 lists user nicknames from a UserInfos, tag 3 lists category names from a
 * TeachingCategoryList, and any other tag yields an empty list. Both setters replace their source,
 * switch the tag and refresh the list, so the popup can swap sources without a new adapter.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 教练课程下拉列表
 * 
 * 
 */
public class TeachCoursePopupWindowAdapter extends BaseAdapter {

    private TeachingCategoryList teachingCategoryList;
    private UserInfos            userInfos;
    private LayoutInflater       inflater;

    /**
     * 2 为userInfos 3 为teachingCategoryList
     */
    private int                  tag = 1;

    class ViewHolder {
        TextView text;
    }

    public TeachCoursePopupWindowAdapter(Context context,
            TeachingCategoryList teachingCategoryList, UserInfos userInfos,
            int tag) {
        this.teachingCategoryList = teachingCategoryList;
        this.userInfos = userInfos;
        this.tag = tag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts only the source picked by tag and treats a null holder or a null inner list as
        // empty. For example, tag 3 with a null category list gives 0, and tag 1 always gives 0.
        return tag == 2 ? (userInfos == null || userInfos.getUserInfos() == null ? 0
                : userInfos.getUserInfos().size())
                : tag == 3 ? (teachingCategoryList == null || teachingCategoryList
                        .getList() == null ? 0 : teachingCategoryList.getList()
                        .size()) : 0;
    }

    @Override
    public Object getItem(int position) {
        // For any tag other than 2 or 3, this returns an Integer 0 and not a list element.
        return tag == 2 ? userInfos.getList().get(position)
                : tag == 3 ? teachingCategoryList.getList().get(position) : 0;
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
            convertView = inflater.inflate(
                    R.layout.item_teach_course_popupwindow_layout, null);
            holder.text = (TextView) convertView
                    .findViewById(R.id.item_teach_course_popupwindow_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only tags 2 and 3 bind text. Other tags produce a count of 0, so no row is bound for
        // them.
        if (tag == 2) {
            holder.text.setVisibility(View.VISIBLE);
            Uinfo uinfo = userInfos.getUserInfos().get(position);
            holder.text.setText(Util_Uinfo.getNick(uinfo));
        } else if (tag == 3) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(teachingCategoryList
                    .getList().get(position).getName());
        }
        return convertView;
    }

    /**
     * Setting the tag here is what makes the category list visible, because getCount and getView
     * read only the source that matches the tag.
     */
    public void setTeachingCategoryList(
            TeachingCategoryList teachingCategoryList, int tag) {
        this.teachingCategoryList = teachingCategoryList;
        this.tag = tag;
        notifyDataSetChanged();
    }

    public void setUserInfos(UserInfos userInfos, int tag) {
        this.userInfos = userInfos;
        this.tag = tag;
        notifyDataSetChanged();
    }

}
