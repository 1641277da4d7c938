/*
 * Binds a UserCommentList to list rows. Each row shows one comment's star icon, tag, text, time
 * and a countdown number, plus the commenter's avatar, identity badge and nickname. The commenter
 * is resolved from the same object's user infos by the comment's suid. addData and clearData
 * change the held lists in place, and getView reads those lists directly on every bind. Tapping an
 * avatar resolves the user again at click time and opens PersonalHomeActivity for that uid.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.UserCommentList;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class CommentListAdapter extends BaseAdapter {
    private Context mContext;
    private UserCommentList commentList;
    private LayoutInflater inflater;

    public CommentListAdapter(Context context, UserCommentList commentList) {
        mContext = context;
        this.commentList = commentList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes straight from the held list, so getList must return a non-null list from
        // construction on.
        return commentList.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across addData or clearData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled; the ViewHolder stored as the tag saves
        // repeating the findViewById lookups on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment_layout, null);
            holder.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.head_img);
            holder.commentTypeImg = (ImageView) convertView.findViewById(R.id.comment_type_img);
            holder.identity = (TextView) convertView.findViewById(R.id.type_text);
            holder.name = (TextView) convertView.findViewById(R.id.name_text);
            holder.type = (TextView) convertView.findViewById(R.id.comment_type_text);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content_text);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time_text);
            holder.no = (TextView) convertView.findViewById(R.id.no_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This stays null when the list is empty, and the Util_Uinfo calls below still receive it
        // as is.
        Uinfo uinfo = null;

        if (commentList != null && commentList.getList() != null && commentList.getList().size() > 0) {
            uinfo = Util_Uinfo.getUinfo(commentList.getUserInfos(), commentList.getList().get(position).getSuid().toString());
            CommentList comment = commentList.getList().get(position);
            // Only stars 5, 1 and 3 set an icon. Any other value leaves whatever background a
            // recycled row last showed.
            switch (comment.getStar().intValue()) {
                case 5:
                    holder.commentTypeImg.setBackgroundResource(R.drawable.comment_good_icon);
                    break;
                case 1:
                    holder.commentTypeImg.setBackgroundResource(R.drawable.comment_bad_icon);
                    break;
                case 3:
                    holder.commentTypeImg.setBackgroundResource(R.drawable.comment_dimmle_icon);
                    break;
                default:
                    break;
            }
            // An empty or null tag falls back to a fixed default label.
            if (TextUtils.isEmpty(comment.getTag())) {
                holder.type.setText("自动好评");
            } else {
                holder.type.setText(comment.getTag());
            }
            holder.content.setText(comment.getContent());
            holder.time.setText("评价 " + comment.getCtime());
            // Numbers count down from the newest position. With 10 comments, position 0 shows
            // No.10 and position 9 shows No.1.
            holder.no.setText("No." + (commentList.getList().size() - position) + "条");
        }

        PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.ic_launcher);
        holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
        // The identity badge appears only when the people type is neither 0 nor -1. Otherwise it
        // is removed from layout with GONE.
        if (Util_Uinfo.getPeopleType(uinfo) != 0 && Util_Uinfo.getPeopleType(uinfo) != -1) {
            holder.identity.setVisibility(View.VISIBLE);
            holder.identity.setText(Util_Uinfo.getIdentify(uinfo));
            // mutate() gives this view its own drawable state, so setting the color does not
            // recolor other views that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.identity.getBackground().mutate();
            gradientDrawable.setColor(Util_Uinfo.getNameColorValue(uinfo));
        } else {
            holder.identity.setVisibility(View.GONE);
        }

        holder.name.setText(Util_Uinfo.getNick(uinfo));
        holder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

        // A new listener is set on each bind so it captures the position this recycled view now
        // shows.
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The user is looked up again at click time, so the lookup uses the list contents
                // current at the tap rather than at bind.
                Uinfo uinfo = null;
                if (commentList != null && commentList.getList() != null && commentList.getList().size() > 0) {
                    uinfo = Util_Uinfo.getUinfo(commentList.getUserInfos(), commentList.getList().get(position).getSuid().toString());
                }
                if (uinfo != null) {
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("tag", 0);
                    intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Both lists of the held object are appended in place. Nothing here notifies the list view, so
     * callers must call notifyDataSetChanged afterwards.
     */
    public void addData(UserCommentList commentList) {

        this.commentList.getList().addAll(commentList.getList());
        this.commentList.getUserInfos().addAll(commentList.getUserInfos());
    }

    /**
     * Only the contents are cleared; the held object and its lists stay the same instances.
     */
    public void clearData() {
        this.commentList.getList().clear();
        this.commentList.getUserInfos().clear();
    }

    /**
     * Returns the live object the adapter reads from, so changes made through it show on the next
     * bind.
     */
    public UserCommentList getUserCommentList() {
        return commentList;
    }

    static class ViewHolder {
        RoundImageViewByXfermode icon;
        ImageView commentTypeImg;
        TextView identity;
        TextView name;
        TextView type;
        TextView content;
        TextView time;
        TextView no;
    }
}
