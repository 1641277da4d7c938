/*
 * Abstract holder for one feed row. getContentView inflates a base layout, inserts the subclass's
 * own content, appends a shared child layout and finds the common views, so it must run before any
 * bind. bindBean and bindNotCommentBean store the DynamicBean and context, fill the author header
 * in initDynamic, and then let the subclass fill its part. bindBean also rebuilds the comment
 * rows. It draws them from the bean's list when present. Otherwise, if the bean's count is
 * positive, it registers itself with the comment callback and requests the list; addCommentView
 * later draws the result if it still matches the bound bean. Tapping the comment button or a
 * comment row stores the item's ids in the static fuid and uid, then opens LeaveMsgActivity for a
 * result.
 */
package tv.vellator.heiba.ui.viewholder;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuIMHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorLevelTestActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.comment.CommentMyApiCallBack;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.material.MaterialRelativeLayout;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public abstract class BaseDynamicViewHolder {
    public int position;
    protected Context mContext;
    protected View convertView;
    protected int itemViewType;
    private LinearLayout contentParentView;
    private TextView idenName;
    private TextView age;
    private TextView constellationText;
    private TextView skillLevel;
    private TextView shareName;
    private ImageView icoIden;
    private RoundImageViewByXfermode headIco;
    private TextView shareTime;
    private View lineView;
    private View commentLineView;
    private TextView del_tv;
    private TextView comment_tv;
    private LinearLayout comments;
    protected DynamicBean mDynamicBean;
    /**
     * Set together with position through setSelection.
     */
    public ActivityDynamicAdapter.Selection selection;
    public MaterialRelativeLayout rippleView;
    /**
     * Must be bound through bindCommentMyApiCallBack before bindBean needs to fetch comments,
     * because bindBean registers the holder with it and passes it to the request.
     */
    private CommentMyApiCallBack myApiCallBack;

    /**
     * fid
     */
    public static String fuid = null;

    /**
     * uid
     */
    public static String uid = null;

    /**
     * @see tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter.Selection
     * @param selection
     * @param position
     */
    public void setSelection(ActivityDynamicAdapter.Selection selection, int position) {
        this.selection = selection;
        this.position = position;
    }

    public void bindCommentMyApiCallBack(CommentMyApiCallBack myApiCallBack){
        this.myApiCallBack = myApiCallBack;
    }

    /**
     * 创建条目的View，将子类的内容填入 activity_info_dynamic_item_content_view 容器
     * @param context
     * @return
     */
    public View getContentView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout params are not applied; the caller
        // attaches the returned view.
        convertView = inflater.inflate(R.layout.dynamic_baseitem_layout, null);
        contentParentView = (LinearLayout) convertView.findViewById(R.id.activity_info_dynamic_item_content_view);
        rippleView =  (MaterialRelativeLayout)convertView.findViewById(R.id.feed_container_mr);
        // Subclass content is added first, so inside the container it comes before the shared
        // child layout inflated below.
        View childView = getChildContentView(contentParentView);
        if ( childView != null ) {
            contentParentView.addView(childView);
        }
        // attachToRoot adds the shared child views to the container, which initView must run
        // after, since it finds their ids.
        inflater.inflate(R.layout.dynamic_baseitem_child_layout, contentParentView, true);
        initView();
        return convertView;
    }
    
    public View getLineView()
    {
        return lineView;
    }
    
    public TextView getDelView()
    {
        return del_tv;
    }
    
    public TextView getCommentView()
    {
        return comment_tv;
    }

    /**
     * 获得子类不同布局的内容
     * @param parentView activity_info_dynamic_item_content_view 容器
     * @return 子类布局，为null时不添加
     */
    protected abstract View getChildContentView(ViewGroup parentView);

    /**
     * 初始化公共的View
     */
    private void initView() {
        idenName = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_identity);
        age = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_age);
        constellationText = (TextView) convertView
                .findViewById(R.id.activity_info_dynamic_item_constellation_text);
        skillLevel = (TextView) convertView
                .findViewById(R.id.activity_info_dynamic_item_skill_level_text);
        shareName = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_name);
        icoIden = (ImageView) convertView.findViewById(R.id.activity_info_dynamic_item_ico_iden);
        headIco = (RoundImageViewByXfermode) convertView
                .findViewById(R.id.activity_info_dynamic_item_ico_img);
        shareTime = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_time);
        del_tv = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_del_tv);
        lineView = convertView.findViewById(R.id.activity_info_dynamic_item_content_line0);
        commentLineView = convertView.findViewById(R.id.activity_info_dynamic_item_comments_line);
        // Both dividers start hidden; addCommentView shows the comment divider only when it adds
        // rows.
        lineView.setVisibility(View.GONE);
        commentLineView.setVisibility(View.GONE);
        comment_tv = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_comment_tv);
        
        comments = (LinearLayout) convertView.findViewById(R.id.activity_info_dynamic_item_comments);
        // The listener reads mDynamicBean at tap time, so a tap before any bind would find it
        // null.
        comment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeaveMsgActivity.class);
                intent.putExtra("msg", "评论");
                fuid = mDynamicBean.getFid();
                uid = mDynamicBean.getUid();
                // ClubHomePageActivity gets request code 1001 and the other listed hosts get 1003;
                // any other context launches nothing, though the ids are still stored.
                if(mContext instanceof InfoActivity){
                    ((InfoActivity) mContext).startActivityForResult(intent, 1003);
                }else if(mContext instanceof DynamicListActivity){
                    ((DynamicListActivity) mContext).startActivityForResult(intent, 1003);
                }else if (mContext instanceof ClubHomePageActivity) {
                    ((ClubHomePageActivity) mContext).startActivityForResult(intent, 1001);
                }
                
                else if (mContext instanceof HomePageActivity) {
                    ((HomePageActivity) mContext).startActivityForResult(intent, 1003);
                }
                else if (mContext instanceof VellatorTrainVideoActivity) {
                    ((VellatorTrainVideoActivity) mContext).startActivityForResult(intent, 1003);
                }
                else if(mContext instanceof VellatorLevelTestActivity) {
                    ((VellatorLevelTestActivity) mContext).startActivityForResult(intent, 1003);
                }
            }
        });
    }

    /**
     * 获取icon
     * @return
     */
    public RoundImageViewByXfermode getHeadIco(){
        return headIco;
    }

    /**
     * 绑定动态数据
     * @param context
     * @param myshareBean
     */
    public void bindBean(Context context, DynamicBean myshareBean) {
        // Binds with view type 0 and rebuilds the comment rows.
        bindBean(0, context, myshareBean);
    }
    
    /**
     * Fills the header and subclass content only; the comment rows and comment divider are left as
     * they were.
     */
    public void bindNotCommentBean(int itemViewType,Context context, DynamicBean myshareBean) {
        mDynamicBean = myshareBean;
        mContext = context;
        this.itemViewType = itemViewType;
        initDynamic();
    }

    /**
     * 绑定动态数据及评论
     * @param itemViewType
     * @param context
     * @param myshareBean
     */
    public void bindBean(int itemViewType,Context context, DynamicBean myshareBean) {

        mDynamicBean = myshareBean;
        mContext = context;
        this.itemViewType = itemViewType;
        initDynamic();

        // Cleared first so a reused holder shows neither the padding, the rows nor the divider of
        // the item it showed before.
        comments.setPadding(0, 0, 0, 0);
        comments.removeAllViews();
        commentLineView.setVisibility(View.GONE);
        CommentList commentBeans = mDynamicBean.getCommentList();
        // A fetch happens only when the bean has no list but a positive count. A present list, or
        // a missing one with count 0, goes to addCommentView, which returns early on null or empty
        // input.
        if (commentBeans == null && mDynamicBean.getCnum() > 0) {
            // The holder is registered under the item's fid so the fetched result can be routed
            // back to it.
            myApiCallBack.put(mDynamicBean.getFid(), this);
            // The request type depends on the host: fixed values for InfoActivity,
            // ClubHomePageActivity and VellatorLevelTestActivity, the activity's own getType for
            // three others, and -1 when no host matches.
            int type = -1;
            if (mContext instanceof InfoActivity) {
                type = 4;
            }else if(mContext instanceof ClubHomePageActivity) {
                type = 11;
            } else if (mContext instanceof DynamicListActivity) {
                type = ((DynamicListActivity) mContext).getType();
            } 
            else if (mContext instanceof HomePageActivity) {
                type = ((HomePageActivity) mContext).getType();
            } 
            else if (mContext instanceof VellatorTrainVideoActivity) {
                type = ((VellatorTrainVideoActivity) mContext).getType();
            } 
            else if(mContext instanceof VellatorLevelTestActivity) {
                type = 16;
            } 
            CommentModel.getCommentList(mContext, type, mDynamicBean.getFid(),mDynamicBean.getUid(), 0, 21,
                    "", "", "", myApiCallBack);
        } else {
            addCommentView(commentBeans);
        }
    }

    public void initDynamic() {
        shareName.setText(Util_Uinfo.getNick(mDynamicBean.getUinfo()));
        int color = Util_Uinfo.getBeforColorResId(mDynamicBean.getUinfo());
        int res = Util_Uinfo.getBeforNameIconResId(mDynamicBean.getUinfo());
        String value = Util_Uinfo.getIdentify(mDynamicBean.getUinfo());
        // A colour of -1 means no identity: the name is black, and the identity icon and label are
        // hidden.
        if (color == -1) {
            shareName.setTextColor(Color.BLACK);
            icoIden.setImageResource(R.color.transparent);
            icoIden.setVisibility(View.GONE);
        } else {
            shareName.setTextColor(mContext.getResources().getColor(color));
            icoIden.setImageResource(res);
            icoIden.setVisibility(View.VISIBLE);
        }

        if (color == -1) {
            idenName.setVisibility(View.GONE);
        } else {
            idenName.setVisibility(View.VISIBLE);
            // mutate gives this view its own copy of the background, so recolouring it does not
            // change other views sharing that drawable; the cast requires the background to be a
            // GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) idenName.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(color));
            idenName.setText(value);
        }

        age.setBackgroundResource(Util_Uinfo.getSexNewResId(mDynamicBean.getUinfo()));
        // Concatenating with "" makes a String; passing the int straight to setText would look it
        // up as a resource id.
        age.setText("" + Util_Uinfo.getAged(mDynamicBean.getUinfo()));

        String constellation = Util_Uinfo.getConstellation(mDynamicBean.getUinfo());
        constellationText.setText(constellation);

        // With no skill level the text is set but the view is INVISIBLE, so it still takes its
        // space in the layout.
        skillLevel.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(mDynamicBean.getUinfo())) ? "暂未评级"
                : "球技" + Util_Uinfo.getSkillLevel(mDynamicBean.getUinfo()));
        skillLevel.setVisibility(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(mDynamicBean.getUinfo())) ? View.INVISIBLE
                : View.VISIBLE);

        // The bean's uid must be non-null here, since equals is called on it; only the current
        // user's own items show the delete button.
        if(mDynamicBean.getUid().equals(HeibaApplication.getInstance().getUid())){ //自己发布的动态显示删除按钮
            del_tv.setVisibility(View.VISIBLE);
        }else{
            del_tv.setVisibility(View.GONE);
        }
        String from = Util_Uinfo.getThumb(mDynamicBean.getUinfo());
        // A null or empty thumbnail falls back to the default head icon.
        if ( !TextUtils.isEmpty(from)) {
            PictureLoader.getInstance().loadImImage(from, headIco);
        } else {
            headIco.setImageResource(R.drawable.user_nor_ico);
        }
        // The head border uses the identity colour, or transparent when there is none.
        if (color == -1) {
            headIco.setDriverColorResId(R.color.transparent);
            headIco.setDriverColorResId(R.color.transparent);
        } else {
            headIco.setDriverColorResId(color);
            headIco.setDriverColorResId(color);
        }
        String timeValue = BuIMHelper.getDisplayTime(MessageTimeUtil.getTimeValue(mDynamicBean
                .getCtime()) / 1000);
        
        shareTime.setText(timeValue);
        // Runs last, so subclasses see a fully bound header and mDynamicBean already set.
        initChlidDynamic();
    }
    
    /**
     * 初始化子类的动态内容
     */
    protected abstract void initChlidDynamic();

    /**
     * Holders are reused while requests are in flight, so a result may arrive for an item this
     * holder no longer shows. Only the first node's object id is checked: it is put as fid into a
     * fresh DynamicBean, which is compared with the bound bean through equals, and nothing is
     * drawn when they differ.
     */
    public void addCommentView(CommentList commentBeans) {
        if (commentBeans == null)
            return;

        List<CommentNode> commentNodes = commentBeans.getList();
        if (commentNodes == null || commentNodes.isEmpty())
            return;

        DynamicBean dynamicBean = new DynamicBean();
        dynamicBean.setFid(commentNodes.get(0).getObjId().toString());
        if ( !dynamicBean.equals(mDynamicBean)) {
            return;
        }
        commentLineView.setVisibility(View.VISIBLE);
        // Cleared again because this may run from the callback after rows were drawn for the same
        // bean.
        comments.removeAllViews();
        comments.setPadding(0, 10, 0, 10);
        for (int i = 0; i < commentNodes.size(); i++) {
            final CommentNode commentNode = commentNodes.get(i);
            
            // At most 20 rows are shown: with 21 or more nodes, the 21st slot becomes a "view all"
            // link and the loop stops. Exactly 20 nodes gives 20 rows and no link.
            if ( i == 20 && commentNodes.size() > 20) {
                TextView textView = new TextView(mContext);
                textView.setText("查看全部评论");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(mContext.getResources().getColor(R.color.view_title_label_bg_color));
                // Padding is converted from dp so it scales with screen density.
                textView.setPadding((int) ACommonHelper.getInstance().dp2px(10),
                        (int) ACommonHelper.getInstance().dp2px(5), (int) ACommonHelper.getInstance().dp2px(10),
                        (int) ACommonHelper.getInstance().dp2px(10));
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                comments.addView(textView, params);
                break;
            }
            
            final View contentView = LayoutInflater.from(mContext).
                    inflate(R.layout.activity_info_dynamic_comment_layout, null);
            TextView commentPerson = (TextView) contentView.findViewById(R.id.activity_info_dynamic_comment_person);
            TextView commentContent = (TextView) contentView.findViewById(R.id.activity_info_dynamic_comment_content);
            commentContent.setText(commentNode.getContent());
            // The name span is built from the whole list as well as the node.
            SpannableString msp = Util_CommentList.getCommentNameSpan(commentBeans, commentNode);
            commentPerson.setText(msp);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fuid = mDynamicBean.getFid();
                    uid = mDynamicBean.getUid();
                    Intent intent = new Intent(mContext, LeaveMsgActivity.class);
                    intent.putExtra("msg", "评论" + Util_CommentList.getCommenterName(commentBeans, commentNode));
                    // Juid stays 0 when the comment has no suid.
                    int juid = 0;
                    if (commentNode.getSuid()!=null) {
                        juid = commentNode.getSuid().intValue();
                    }
                    intent.putExtra("Juid",juid);
                    
                    // Same request codes as the comment button: 1001 for ClubHomePageActivity,
                    // 1003 for the other hosts.
                    if(mContext instanceof InfoActivity) {
                        ((InfoActivity) mContext).startActivityForResult(intent, 1003);
                    }else if(mContext instanceof ClubHomePageActivity) {
                        ((ClubHomePageActivity) mContext).startActivityForResult(intent, 1001);
                    } 
                    else if(mContext instanceof DynamicListActivity) {
                        ((DynamicListActivity) mContext).startActivityForResult(intent, 1003);
                    }
                    
                    else if (mContext instanceof HomePageActivity) {
                        ((HomePageActivity) mContext).startActivityForResult(intent, 1003);
                    }
                    
                    else if (mContext instanceof VellatorTrainVideoActivity) {
                        ((VellatorTrainVideoActivity) mContext).startActivityForResult(intent, 1003);
                    }
                    
                    else if(mContext instanceof VellatorLevelTestActivity) {
                        ((VellatorLevelTestActivity) mContext).startActivityForResult(intent, 1003);
                    }
                }
            });
            comments.addView(contentView);
        }


    }
}
