/*
 * Shows an activity-share message the user sent: a tip line plus the activity's title, start time,
 * venue name and thumbnail. setMessage renders at once from the local activity store by aid,
 * leaving the fields blank if the activity is not cached, and asks the server when it is missing.
 * A server reply is stamped with the current time, saved to the store and rendered. refreshUI
 * writes fields only for details whose aid matches the currently bound module, so a reply arriving
 * after the view is rebound is dropped.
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
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.util_apix.Util_Activity;

public class SendActivityView extends AbsSendView {

    public SendActivityView(Context context) {
        super(context);
    }

    public SendActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent supplies layout params but the base
        // class attaches the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_activity_receive_layout, parent, false);
        activityTip = (TextView) view.findViewById(R.id.chat_activity_tip);
        activityName = (TextView) view.findViewById(R.id.chat_activity_name);
        activityTime = (TextView) view.findViewById(R.id.chat_activity_time);
        activityClub = (TextView) view.findViewById(R.id.chat_activity_club);
        activityDetail = (TextView) view.findViewById(R.id.chat_activity_detail);
        activityIco = (ImageView) view.findViewById(R.id.chat_activity_ico_img);
        return view;
    }

    private ActivityModule activityModule;
    private TextView activityTip;
    private TextView activityName;
    private TextView activityTime;
    private TextView activityClub;
    private TextView activityDetail;
    private ImageView activityIco;
    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        activityModule = (ActivityModule) ((ModuleMessage) message).getContent();
        // Set from the module first; refreshUI overwrites it for the "create" type.
        activityTip.setText(activityModule.getTip());
        ActivityDetaile uinfo = HeibaApplication.getInstance().getActivityInfoDao().queryById(activityModule.getAid());
        refreshUI(uinfo);
        if(uinfo == null){
            getUinfo(activityModule.getAid());
        }
    }

    private void getUinfo(String uid){
        // An empty id sends no request and leaves the blank fields in place.
        if(!TextUtils.isEmpty(uid)){
            ActivityModel.getActivityInfo(getContext(), uid, new ApiCallBack() {

                @Override
                public void onDataFailed(Object data, String apiPath) {

                }

                @Override
                public void onDataArrival(Object data, String apiPath) {
                    // The reply is taken as a JSON string and parsed into ActivityInfo; only a
                    // non-null info is saved and shown.
                    String json = (String) data;
                    ActivityInfo activityList = JSON.parseObject(json, ActivityInfo.class);
                    if(activityList != null && activityList.getInfo() != null){
                        ActivityDetaile uinfo = activityList.getInfo();
                        // Stamps the fetch time on the record before it is saved.
                        uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
                        HeibaApplication.getInstance().getActivityInfoDao().saveOrUpdate(uinfo);
                        refreshUI(uinfo);
                    }
                }

                @Override
                public void onNetShow() {

                }

                @Override
                public void onNetDismiss() {

                }
            });
        }
    }

    private void refreshUI(ActivityDetaile uinfo){
        // Passes for null, which blanks the fields, or for details whose aid string equals the aid
        // of the module bound now. activityModule changes on every setMessage.
        if(uinfo == null || uinfo.getAid().toString().equals(activityModule.getAid())){
            // Only the "create" type updates the view here; for other types this method changes
            // nothing.
            if(activityModule.getType().equals("create")){
                activityTip.setText("发起了活动");
                if(uinfo != null){
                    activityName.setText(uinfo.getTitle());
                    activityTime.setText(uinfo.getBeginTime());
                    activityClub.setText(uinfo.getLocation().getAddressObj().getName());
                    // An empty thumbnail falls back to the default background, which is also the
                    // placeholder while loading.
                    String thumb = Util_Activity.getThumb(uinfo);
                    if (TextUtils.isEmpty(thumb)) {
                        activityIco.setImageResource(R.drawable.action_title_bg);
                    } else {
                        PictureLoader.getInstance().loadImage(thumb, activityIco, R.drawable.action_title_bg);
                    }
                }else{
                    activityName.setText("");
                    activityTime.setText("");
                    activityClub.setText("");
                    activityIco.setImageResource(R.drawable.action_title_bg);
                }

            }
        }



    }
}
