/*
 * Lists article comments held in one CommentList, whose comment nodes and user infos are read
 * together through Util_CommentList to find each commenter's avatar, badges, name, color, time and
 * text. Tapping the reply icon hands the commenter's name to the MsgBack callback. Tapping the
 * avatar opens that commenter's home page and closes the host screen. The addData overloads and
 * clearData edit both lists of the shared CommentList in place and refresh the view, so row count
 * and order follow its node list.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ArticleCommentAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Used by reference: the add and clear methods mutate the caller's object.
     */
    private CommentList mCommentList;
    /**
     * May be null, in which case reply taps do nothing.
     */
    private MsgBack mMsgBack;

    public interface MsgBack
    {
        public void backMsg(String commenterName);
    }

    public ArticleCommentAdapter(Context context, CommentList commentList, MsgBack msgBack)
    {
        this.mContext = context;
        mCommentList = commentList;
        mMsgBack = msgBack;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount()
    {
        return mCommentList.getList().size();
    }

    @Override
    public Object getItem(int position)
    {
        return mCommentList.getList().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.article_comment_item, null);

            holder.commenter_icon = (RoundImageViewByXfermode) convertView
                    .findViewById(R.id.commenter_icon);
            holder.identify_icon = (ImageView) convertView.findViewById(R.id.identify_icon);
            holder.beforname_icon = (ImageView) convertView.findViewById(R.id.beforname_icon);

            holder.peofile_param_value_a = (TextView) convertView
                    .findViewById(R.id.peofile_param_value_a);
            holder.peofile_param_value_b = (TextView) convertView
                    .findViewById(R.id.peofile_param_value_b);
            holder.angel_state = (TextView) convertView.findViewById(R.id.angel_state);
            holder.time = (TextView) convertView.findViewById(R.id.leave_msg_time_text);
            holder.back_text = (TextView) convertView.findViewById(R.id.back_text);
            holder.msg_back_img = (ImageView) convertView.findViewById(R.id.msg_back_img);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // These three views are only ever hidden by this adapter. INVISIBLE keeps their layout
        // space, and the reset runs on every bind.
        holder.back_text.setVisibility(View.INVISIBLE);
        holder.beforname_icon.setVisibility(View.INVISIBLE);
        holder.peofile_param_value_b.setVisibility(View.INVISIBLE);

        final CommentNode node = mCommentList.getList().get(position);

        /*
         * 评论者头像
         */
        String commenterThumb = Util_CommentList.getCommenterIcon(this.mCommentList, node);
        // An empty avatar url shows the default user icon directly; otherwise the same icon serves
        // as the loader's placeholder.
        if (!TextUtils.isEmpty(commenterThumb))
        {
            PictureLoader.getInstance().loadImage(commenterThumb, holder.commenter_icon, R.drawable.user_nor_ico);
        }
        else
        {
            holder.commenter_icon.setImageResource(R.drawable.user_nor_ico);
        }

        /*
         * 头像颜色
         */
        holder.commenter_icon.setDriverColorResId(Util_CommentList.getBeforColorResId(
                this.mCommentList, node));

        /*
         * 荣誉icon
         */
        int identify = Util_CommentList.getBeforNameIconResId(this.mCommentList, node);
        // -1 means the commenter has no honor badge, and the icon is removed from the layout with
        // GONE.
        if (identify != -1)
        {
            holder.identify_icon.setVisibility(View.VISIBLE);
            holder.identify_icon.setImageResource(identify);
        }
        else
        {
            holder.identify_icon.setVisibility(View.GONE);
        }

        /*
         * 评论者昵称
         */
        final String commenterName = Util_CommentList.getCommenterName(this.mCommentList, node);
        // An empty name clears the text so a recycled row does not show the previous commenter.
        if (!TextUtils.isEmpty(commenterName))
        {
            holder.peofile_param_value_a.setText(commenterName);
            holder.peofile_param_value_a.setTextColor(Util_CommentList.getNameColorResId(
                    this.mCommentList, node, 1));

        }
        else
        {
            holder.peofile_param_value_a.setText("");
        }

        /*
         * 时间
         */
        holder.time.setText(Util_CommentList.getTimeStr(node));

        /*
         * 评论内容
         */
        String content = Util_CommentList.getContent(node);
        if (!TextUtils.isEmpty(content))
        {
            holder.angel_state.setText(content);
        }
        else
        {
            holder.angel_state.setText("");
        }

        /*
         * 回复按钮
         */
        holder.msg_back_img.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // A listener is set on every bind and captures this row's name, so the callback
                // receives the commenter currently shown.
                if(mMsgBack!=null)
                {
                    mMsgBack.backMsg(commenterName);
                }
            }
        });

        /*
         * 评论者头像
         */
        holder.commenter_icon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Resolves the sender's profile only when tapped; the profile screen gets tag 0
                // and the sender's uid.
                Uinfo uinfo = Util_CommentList.getSenderUinfos(ArticleCommentAdapter.this.mCommentList, node);

                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                // Starts the profile screen first, then finishes the host, which the cast expects
                // to be a MoreLeaveMsgActivity, and then asks the application to finish its
                // temporary activities.
                mContext.startActivity(intent);

                ((MoreLeaveMsgActivity) mContext).finish();
                HeibaApplication.getInstance().finishTemActivity();
            }
        });
        return convertView;

    }

    public class ViewHolder
    {
        public RoundImageViewByXfermode commenter_icon;

        public ImageView identify_icon;
        public ImageView beforname_icon;

        public TextView angel_state;

        public TextView peofile_param_value_a;
        public TextView peofile_param_value_b;

        public TextView time;

        public TextView back_text;
        public ImageView msg_back_img;
    }

    public void addData(CommentList commentList)
    {
        // Appends a later page: nodes and user infos go to the end of their lists, keeping
        // existing rows in place.
        this.mCommentList.getList().addAll(commentList.getList());
        this.mCommentList.getUserInfos().addAll(commentList.getUserInfos());

        this.notifyDataSetChanged();
    }

    public void addData(CommentNode commentNode, Uinfo userInfo)
    {
        // Puts a single new comment and its author at the front of both lists so it shows as the
        // first row.
        this.mCommentList.getList().add(0, commentNode);
        this.mCommentList.getUserInfos().add(0, userInfo);
        this.notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearData()
    {
        // Empties both lists, so the count is 0 until new data is added.
        this.mCommentList.getList().clear();
        this.mCommentList.getUserInfos().clear();

        this.notifyDataSetChanged();
    }

}
