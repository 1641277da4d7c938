/*
 * Shows a received activity invitation: a tip line plus the activity's title, start time, venue
 * name and thumbnail. The details come from the local activity store, keyed by the activity id in
 * the message's module. On a cache miss, `setMessage` requests the details over the network; the
 * reply is stamped, saved to the store and rendered through the same `refreshUI` path. `refreshUI`
 * writes the detail fields only for modules of type "create", and only when the details belong to
 * the activity currently bound.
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

public class ReceiveActivityView extends AbsReceiveView {
    private TextView activityClub;
    private TextView activityDetail;
    private ImageView activityIco;
    private ActivityModule activityModule;
    private TextView activityName;
    private TextView activityTime;
    private TextView activityTip;

    public ReceiveActivityView(Context context) {
        super(context);
    }

    public ReceiveActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveActivityView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // Inflated against the parent but not attached, so the caller decides where the content
        // view goes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_activity_receive_layout, parent, false);
        this.activityTip = (TextView) view.findViewById(R.id.chat_activity_tip);
        this.activityName = (TextView) view.findViewById(R.id.chat_activity_name);
        this.activityTime = (TextView) view.findViewById(R.id.chat_activity_time);
        this.activityClub = (TextView) view.findViewById(R.id.chat_activity_club);
        this.activityDetail = (TextView) view.findViewById(R.id.chat_activity_detail);
        this.activityIco = (ImageView) view.findViewById(R.id.chat_activity_ico_img);
        return view;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        this.activityModule = (ActivityModule) ((ModuleMessage) message).getContent();
        // A null result means the activity is not cached yet; `refreshUI` then blanks the fields
        // and a fetch is started below.
        ActivityDetaile uinfo = HeibaApplication.getInstance().getActivityInfoDao().queryById(this.activityModule.getAid());
        this.activityTip.setText(this.activityModule.getTip());
        refreshUI(uinfo);
        if (uinfo == null) {
            // Runs after `refreshUI(null)`, so the blank state shows until the network reply
            // arrives.
            getUinfo(this.activityModule.getAid());
        }
    }

    private void getUinfo(String uid) {
        // An empty activity id sends no request, and the fields stay blank.
        if (!TextUtils.isEmpty(uid)) {
            ActivityModel.getActivityInfo(getContext(), uid, new ApiCallBack() {
                @Override
                public void onNetShow() {
                }

                @Override
                public void onNetDismiss() {
                }

                @Override
                public void onDataFailed(Object data, String apiPath) {
                }

                @Override
                public void onDataArrival(Object data, String apiPath) {
                    String json = (String) data;
                    ActivityInfo activityList = JSON.parseObject(json, ActivityInfo.class);
                    if (activityList != null && activityList.getInfo() != null) {
                        ActivityDetaile uinfo = activityList.getInfo();
                        // Stamps the fetch time before saving, so the stored copy records when it
                        // was last refreshed.
                        uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
                        HeibaApplication.getInstance().getActivityInfoDao().saveOrUpdate(uinfo);
                        ReceiveActivityView.this.refreshUI(uinfo);
                    }
                }
            });
        }
    }

    private void refreshUI(ActivityDetaile uinfo) {
        // The id check drops replies for an activity no longer bound. For example, a fetch starts
        // for aid "12", the view is rebound to aid "34", and the reply for "12" then fails the
        // check and is ignored. Non-"create" modules leave these fields untouched.
        if ((uinfo == null || uinfo.getAid().toString().equals(this.activityModule.getAid())) && this.activityModule.getType().equals("create")) {
            if (uinfo != null) {
                this.activityName.setText(uinfo.getTitle());
                this.activityTime.setText(uinfo.getBeginTime());
                this.activityClub.setText(uinfo.getLocation().getAddressObj().getName());
                String thumb = Util_Activity.getThumb(uinfo);
                // Without a thumbnail, the default background image is shown; that image is also
                // the loader's placeholder.
                if (TextUtils.isEmpty(thumb)) {
                    this.activityIco.setImageResource(R.drawable.action_title_bg);
                } else {
                    PictureLoader.getInstance().loadImage(thumb, this.activityIco, R.drawable.action_title_bg);
                }
            } else {
                // Clears the text left over from a previously bound activity while the details are
                // still unknown.
                this.activityName.setText("");
                this.activityTime.setText("");
                this.activityClub.setText("");
                this.activityIco.setImageResource(R.drawable.action_title_bg);
            }
        }
    }
}
