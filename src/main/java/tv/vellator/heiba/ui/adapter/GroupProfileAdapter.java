/*
 * Lists group profiles, handing each row to a GroupProfileViewHolder that builds its views once
 * and binds the profile on every getView. One CommentGroupProfileCallBack is created in the
 * constructor, initialized with the profile list, and passed to every bind along with the row
 * position. Actions a row triggers reach the outside through the OnClickCallBack set on the
 * adapter.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.ui.models.comment.CommentGroupProfileCallBack;
import tv.vellator.heiba.ui.viewholder.groupprofile.GroupProfileViewHolder;

public class GroupProfileAdapter extends BaseAdapter {
    private List<GroupProfile> profileList;

    private Context context;

    private LayoutInflater inflater;

    private CommentGroupProfileCallBack profileCallBack;

    private OnClickCallBack onClickCallBack;

    /**
     * The raw List is stored as given, and the same object goes to profileCallBack.init, so
     * addData and removeAllData change the list the callback was initialized with.
     */
    public GroupProfileAdapter(Context context, List profileList) {
        super();

        this.context = context;
        this.profileList = profileList;
        this.inflater = LayoutInflater.from(context);
        this.profileCallBack = CommentGroupProfileCallBack.createCommentGroupProfileCallBack();
        this.profileCallBack.init(profileList);
    }

    @Override
    public int getCount() {
        return profileList.size();
    }

    @Override
    public GroupProfile getItem(int position) {
        return profileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row returns id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupProfileViewHolder holder;

        if (convertView == null) {
            holder = new GroupProfileViewHolder();
            // Passing parent with false applies the parent's layout params without attaching the
            // view; the list attaches it itself.
            convertView = inflater.inflate(R.layout.item_group_profile_layout, parent, false);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupProfileViewHolder) convertView.getTag();
        }

        // The callback is set again on each bind, so holders created before setOnClickCallBack
        // still get the current one.
        holder.setOnClickCallBack(onClickCallBack);
        holder.bindData(context, profileList.get(position), profileCallBack, position);

        return convertView;
    }

    public void removeAllData() {
        if (profileList != null)
            profileList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GroupProfile> list) {
        if (profileList == null) {
            profileList = new ArrayList<GroupProfile>();
        }
        profileList.addAll(list);
        this.notifyDataSetChanged();
    }

    public interface OnClickCallBack {
        void delGroupProfile(int position, String gid, String profileId);

        void editGroupProfiel(GroupProfile profile);

        void shareToFriend(GroupProfile profile);

        void shareToGroup(GroupProfile profile);

        /**
         * Also receives the shared comment callback object that every row was bound with.
         */
        void commentGroupProfile(String gid, int position, GroupProfile profile, CommentGroupProfileCallBack profileCallBack2);
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

}
