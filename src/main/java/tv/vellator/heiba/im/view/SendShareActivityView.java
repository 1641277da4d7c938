/*
 * Renders a sent chat message that shares an activity as a card. getContentView inflates the card
 * and keeps its text and image views, and setMessage, which uses those views, unpacks the
 * ShareActivityModule from the message. setMessage first fills the card from the locally stored
 * activity record for the shared aid. When no record is stored it clears the card, requests the
 * activity over the network, saves the reply with a fresh last-time and draws it. Both paths go
 * through refreshUI, which only draws a record whose aid matches the message currently bound.
 */
package tv.vellator.heiba.im.view;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Activity;

public class SendShareActivityView extends AbsSendView {
    private TextView activityTip;
    private TextView activityName;
    private TextView activityTime;
    private TextView activityClub;
    private TextView activityDetail;
    private ImageView activityIco;

    /**
     * Module of the message currently bound; refreshUI compares the aid of every record it is
     * given against this one.
     */
    private ShareActivityModule activityModule;

    public SendShareActivityView(Context context) {
        super(context);
    }

    public SendShareActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareActivityView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        View itemView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_activity_receive_layout, parent, false);
        activityTip = (TextView)itemView.findViewById(R.id.chat_activity_tip);
        activityName = (TextView)itemView.findViewById(R.id.chat_activity_name);
        activityTime = (TextView)itemView.findViewById(R.id.chat_activity_time);
        activityClub = (TextView)itemView.findViewById(R.id.chat_activity_club);
        activityDetail = (TextView)itemView.findViewById(R.id.chat_activity_detail);
        activityIco = (ImageView)itemView.findViewById(R.id.chat_activity_ico_img);

        return itemView;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The message must be a ModuleMessage carrying a ShareActivityModule, otherwise the casts
        // throw ClassCastException.
        activityModule = (ShareActivityModule) ((ModuleMessage) message).getContent();
        activityTip.setText("我分享了活动");

        ActivityDetaile activityDetaile = activityModule.getData().getActivity();
        // The local record is looked up by the shared activity's aid as a string.
        ActivityDetaile cache = HeibaApplication.getInstance().getActivityInfoDao().queryById(activityDetaile.getAid().toString());
        // Passing a null record clears every field and resets the icon, so a reused view does not
        // show the previous message's activity while the request runs.
        refreshUI(cache);
        if(cache == null){
            // The network is asked only when nothing is stored; a stored record is shown as it is,
            // with no refresh.
            getUinfo(activityDetaile.getAid().toString());
        }
    }

    /**
     * The argument is the activity's aid string, and an empty one skips the request. The show,
     * dismiss and failure callbacks do nothing, so on failure the card stays in its cleared state.
     */
    private void getUinfo(final String uid) {
        if (!TextUtils.isEmpty(uid)) {
            ActivityModel.getActivityInfo(getContext(), uid,
                    new ApiCallBack() {
                        @Override
                        public void onNetShow() {
                        }

                        @Override
                        public void onNetDismiss() {
                        }

                        @Override
                        public void onDataFailed(Object result, String isSaved) {

                        }

                        @Override
                        public void onDataArrival(Object result, String isSaved) {
                            // The reply is treated as a JSON string and is used only if it parses
                            // into an ActivityInfo that has an info part.
                            String response = (String) result;
                            ActivityInfo ai = JSON.parseObject(response, ActivityInfo.class);
                            if (ai != null && ai.getInfo() != null) {
                                ActivityDetaile activityDetaile = ai.getInfo();
                                // The record is stamped with the application's clock before it is
                                // saved, so the stored copy carries the time it was fetched.
                                activityDetaile.setLastTime(HeibaApplication.getInstance().currentTimeMillis());

                                HeibaApplication.getInstance().getActivityInfoDao().saveOrUpdate(activityDetaile);

                                // The reply can arrive after this view has been bound to another
                                // message; refreshUI's aid check drops it in that case.
                                refreshUI(activityDetaile);
                            }
                        }
                    });
        }
    }

    private void refreshUI(ActivityDetaile activityDetaile){
        // A null record clears the card. A record with the bound aid is drawn. A record for any
        // other aid leaves the view untouched. For example, a reply for aid 5 reaching a view now
        // bound to aid 7 changes nothing.
        if(activityDetaile == null || activityDetaile.getAid().toString().equals(activityModule.getData().getActivity().getAid().toString())){
            fromNameTv.setText(activityModule.getData().getFromName());
            if(activityDetaile == null){
                activityName.setText("");
                activityTime.setText("");
                activityClub.setText("");
                activityDetail.setText("");
                activityIco.setImageResource(R.drawable.action_title_bg);
            }else {
                activityName.setText(activityDetaile.getTitle());
                activityTime.setText(activityDetaile.getBeginTime());
                activityClub.setText(activityDetaile.getLocation().getAddressObj().getName());
                String url = Util_Activity.getThumb(activityDetaile);
                if(!TextUtils.isEmpty(url)){
                    PictureLoader.getInstance().loadImage(url, activityIco, R.drawable.action_title_bg);
                }else{
                    activityIco.setImageResource(R.drawable.action_title_bg);
                }

                //活动状态： 1：报名 4：报告
                activityDetail.setText("　立即报名　");

                switch (activityDetaile.getStatus()) {
                    case 1:
                        long currentTime = HeibaApplication.getInstance()
                                .currentTimeMillis();
                        long actiTime = MessageTimeUtil.getTimeValue(activityDetaile.getBeginTime());
                        // Status 1: once the parsed begin time is at or before the current time,
                        // the label switches to the photos text.
                        if (actiTime <= currentTime) {
                            activityDetail.setText("查看活动美照");
                        }
                        break;
                    case 4:
                        //是否onReport (0:没有 1:有)
                        if (activityDetaile.getReport() == 0) {
                            activityDetail.setText("查看活动美照");
                        } else {
                            activityDetail.setText("查看新鲜出炉报告");
                        }
                        break;
                }
            }
        }
    }
}
