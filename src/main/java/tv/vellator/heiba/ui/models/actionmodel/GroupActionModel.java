/*
 * Builds and fills a profile section that lists a group's activities, and passes network callbacks
 * on to an optional outer ApiCallBack. The init that takes a Context inflates the section and then
 * requests /activity/grouplist/, while the tag-based init only sends the request. When the
 * response arrives, tag 1 parses it into MyActivityList and redraws up to five rows through
 * refreshUI and createAddGroupItem; tag 2 forwards the raw data to the outer callback. Failure and
 * progress events are forwarded whenever a callback is set, and destroyApi clears that callback.
 */
package tv.vellator.heiba.ui.models.actionmodel;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.gps.GpsHelper;
import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.clazz.activity.MyActivityList;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.models.groupmodel.IGroupModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_GroupInfo;

public class GroupActionModel implements IGroupModel, ApiCallBack {
    /**
     * These paging values are sent with each request; start is a page index that getDataFromServer
     * multiplies by pageNum.
     */
    private int pageNum;
    private int status;
    private int start;
    private String gids;
    private Context context;
    /**
     * Inflated once and then reused; getRootView returns it, and it stays null until the
     * Context-taking init has run.
     */
    private View root=null;
    private Button addgroup_checkmore_btn=null;
    private TextView titleNumText;
    private LinearLayout ll_items_addgroup_container = null;

    private GroupActionModel instance;
    private ApiCallBack mApiCallBack = null;
    /**
     * Chooses how a response is handled: 1 (the default) renders rows here, 2 hands the raw
     * response to mApiCallBack, and any other value drops it.
     */
    private int tag = 1;

    @Override
    public void onGroupRefresh() {

    }

    @Override
    public void onGroupLoadMore() {

    }

    /**
     * Stores the context that both inflation and the network task use, builds the view, and then
     * requests the first page. This order means the views exist before any response can reach
     * refreshUI.
     */
    public void init(Context context, String gids, int start, int pageNum, int status, ApiCallBack apiCallback) {
        this.context = context;
        this.gids = gids;
        this.start = start;
        this.pageNum = pageNum;
        this.status = status;
        mApiCallBack = apiCallback;

        initUI();
        getDataFromServer(EnumTasks.ACTIVITY_GROUPLIST);
    }

    /**
     * Data-only variant: it inflates no view and does not update context, so the request goes out
     * with whatever context was stored before.
     */
    public void init(String gids, int start, int pageNum, int status, int tag, ApiCallBack apiCallback) {
        this.gids = gids;
        this.start = start;
        this.pageNum = pageNum;
        this.status = status;
        this.tag = tag;
        this.mApiCallBack = apiCallback;

        getDataFromServer(EnumTasks.ACTIVITY_GROUPLIST);
    }

    private void getDataFromServer(EnumTasks task) {
        if (task == EnumTasks.ACTIVITY_GROUPLIST) {
            HashMap<String, String> activityPrams = new HashMap<String, String>();
            activityPrams.put("gids", gids);
            // The server gets an item offset, not a page number: start 2 with pageNum 10 sends
            // start=20.
            activityPrams.put("start", ((start) * pageNum) + "");
            activityPrams.put("pageNum", pageNum + "");
            activityPrams.put("status", status + "");
            // The result comes back to this object's onDataArrival or onDataFailed, which decide
            // what reaches the outer callback.
            EnumTasks.ACTIVITY_GROUPLIST.newTaskMessage(context, activityPrams, this);
        }
    }

    private void initUI() {
        // The guard stops a repeated initUI from replacing the root that is already inflated, but
        // the child views are looked up again each time.
        if (root==null) {
            root = LayoutInflater.from(context).inflate(R.layout.include_profile_addgroup, null);
        }
        ll_items_addgroup_container = (LinearLayout) root.findViewById(R.id.content_items_root);
        addgroup_checkmore_btn = (Button) root.findViewById(R.id.addgroup_checkmore_btn);
        titleNumText = (TextView) root.findViewById(R.id.title_num);
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Only the group-list path is handled; responses for any other path are ignored here.
        if (TextUtils.equals(apiPath, "/activity/grouplist/")) {
            if (tag == 1) {
                MyActivityList list = JSON.parseObject(data.toString(), MyActivityList.class);
                refreshUI(list);
            } else if (tag == 2) {
                if (mApiCallBack != null)
                    mApiCallBack.onDataArrival(data, apiPath);
            }
        }
    }


    /**
     * Clears the old rows and then shows at most five. The check-more button appears only when
     * there are more than five items, and the title count shows the full size. Example: 8 items
     * give the count 8, five rows and a visible button; 3 items give three rows and no button. A
     * null or empty list hides the whole section.
     */
    public void refreshUI(MyActivityList list) {
        if (ll_items_addgroup_container != null) {
            ll_items_addgroup_container.removeAllViews();
        }
        if (list!=null && list.getList()!=null) {
            if (list.getList().size() > 5) {
                addgroup_checkmore_btn.setVisibility(View.VISIBLE);
            } else {
                addgroup_checkmore_btn.setVisibility(View.GONE);
            }

            int showNum = list.getList().size() <= 5 ? list.getList().size() : 5;
            if (list.getList().size() > 0) {
                titleNumText.setText("" + list.getList().size());
                for (int i = 0;i < showNum; i++) {
                    View itemView = createAddGroupItem(list.getList().get(i));
                    View gapline = itemView.findViewById(R.id.add_action_gapline);
                    // Only the first row hides its top divider, so the list does not begin with a
                    // line.
                    if (gapline!=null && i==0) {
                        gapline.setVisibility(View.GONE);
                    }
                    ll_items_addgroup_container.addView(itemView);
                }
                root.setVisibility(View.VISIBLE);
                ll_items_addgroup_container.setVisibility(View.VISIBLE);

            } else {
                root.setVisibility(View.GONE);
            }
        } else {
            root.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDataFailed(Object data, String apiPath) {
        // Failures are forwarded only while an outer callback is set; nothing is shown here.
        if (mApiCallBack != null) {
            mApiCallBack.onDataFailed(data, apiPath);
        }
    }

    @Override
    public void onNetShow() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetShow();
        }
    }

    @Override
    public void onNetDismiss() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetDismiss();
        }
    }


    @Override
    public View getRootView() {
        return root;
    }

    /**
     * After this call, failure and progress events are no longer forwarded and tag 2 responses are
     * dropped; tag 1 rendering still runs.
     */
    public void destroyApi() {
        mApiCallBack = null;
    }

    /**
     * Inflates one row and binds the thumbnail, title, start time with weekday, distance, address
     * and a coloured status badge. A click opens InfoActivity with the row's data packed into an
     * ActivityInfo.
     */
    private View createAddGroupItem(final ActivityList list) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.group_activity_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.actionIcon = (RoundImageViewByXfermode) itemView.findViewById(R.id.action_icon);
        holder.actionIconBg = (RoundImageViewByXfermode) itemView.findViewById(R.id.action_icon_bg);
        holder.name = (TextView) itemView.findViewById(R.id.name);
        holder.time = (TextView) itemView.findViewById(R.id.time_text);
        holder.club = (TextView) itemView.findViewById(R.id.club);
        holder.statue = (TextView) itemView.findViewById(R.id.statue);
        holder.distance = (TextView) itemView.findViewById(R.id.distance_text);
        holder.distanceImg = (ImageView) itemView.findViewById(R.id.distance_img);

        String thumb = Util_Activity.getThumb(list.getDetail());
        if (!TextUtils.isEmpty(thumb)) {
            // With a thumbnail the background frame is shown; without one a default image is set
            // and the frame is hidden.
            PictureLoader.getInstance().loadImage(thumb, holder.actionIcon, R.drawable.action_title_bg);
            holder.actionIconBg.setVisibility(View.VISIBLE);
        } else {
            holder.actionIcon.setImageResource(R.drawable.action_title_bg);
            holder.actionIconBg.setVisibility(View.GONE);
        }

        holder.name.setText(Util_Activity.getTitle(list.getDetail()));
        String time = Util_Activity.getBeginTime(list.getDetail());
        // Cuts at the last colon to drop the seconds, so "yyyy-MM-dd HH:mm:ss" text becomes
        // "yyyy-MM-dd HH:mm", which matches the pattern parsed next.
        time = time.substring(0, time.lastIndexOf(":"));
        String week = "";
        // If parsing fails, week stays empty and the row shows the time followed by empty
        // parentheses.
        try {
            week = TimeTransHelper.getWeek(TimeTransHelper.stringToLong(time, "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.time.setText(time + "(" + week + ")");
        // The distance icon is always hidden; the distance text is set only when the detail has a
        // location.
        holder.distanceImg.setVisibility(View.GONE);
        if (list.getDetail()!=null && list.getDetail().getLocation()!=null)
        holder.distance.setText(Util_GroupInfo.getDistance(list.getDetail().getLocation()));
        holder.club.setText(Util_Activity.getAddress(list.getDetail()));
        holder.statue.setVisibility(View.VISIBLE);
        // The badge colour starts at this value and is used unchanged for unknown statuses.
        int color = 0xFFFF6C54;
        // Statuses 0, 2, 3, 4 and 5 map to fixed labels and colours; status 1 is split by
        // comparing the current time with the begin and end times.
        switch (list.getDetail().getStatus()) {
            case 0:
                holder.statue.setText("审核中");
                color = 0xFF999999;
                break;
            case 2:
                holder.statue.setText("已取消");
                color = 0xFFAAAAAA;
                break;
            case 4:
                holder.statue.setText("已完成");
                color = 0xFFF7CB0D;
                break;
            case 3:
                holder.statue.setText("已结束");
                color = 0xFFF7CB0D;
                break;
            case 1:
                try {
                    // The time comes from the application's clock. At or before begin the row
                    // shows the signup label, between begin and end the in-progress label, and
                    // after end the ended label. A parse failure leaves the label as the layout
                    // sets it and keeps the default colour.
                    long beginTime = TimeTransHelper.stringToLong(list.getDetail().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                    long endTime = TimeTransHelper.stringToLong(list.getDetail().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    long nowTime = HeibaApplication.getInstance().currentTimeMillis();
                    if (nowTime <= beginTime) {//活动未开始
                        holder.statue.setText("报名中");
                        color = 0xFF4ED3B0;
                    } else if (nowTime >= beginTime && nowTime <= endTime) {//活动开始
                        holder.statue.setText("进行中");
                        color = 0xFFF3796A;
                    } else {//活动已结束
                        holder.statue.setText("已结束");
                        color = 0xFFF7CB0D;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                holder.statue.setText("锁定中");
                color = 0xFFF3796A;
                break;
            default:
                holder.statue.setText("状态异常");
                break;
        }
        // Recolours the badge shape; the cast requires the status background to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.statue.getBackground();
        gradientDrawable.setColor(color);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new ActivityInfo from the list captured when the row was created, so
                // the click carries that row's values.
                Intent intent = new Intent(context, InfoActivity.class);
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setAid(list.getAid());
                activityInfo.setMyrelation(list.getMyrelation());
                activityInfo.setInfo(list.getDetail());
                // The aid travels both as text and inside the ActivityInfo, along with a fixed
                // screen name.
                intent.putExtra("aid", activityInfo.getAid().toString());
                intent.putExtra("activityInfo", activityInfo);

                intent.putExtra("name", "群活动");
                context.startActivity(intent);
            }
        });
        return itemView;
    }

    /**
     * Returns the distance between the given location and the device's last real location, cast to
     * int, or 0 when either location is missing. Only the device coordinates go through
     * Converter.gcj_decrypt before GpsHelper.distVincenty is called.
     */
    public static int getDistance2(Location location1) {
        Location location2 = MyLocationUtil.getInstance().getRealLastLocation();
        if (location1 == null || location2 == null)
            return 0;

        Double geoLat = Double.valueOf(location2.getLat());
        Double geoLng = Double.valueOf(location2.getLon());
        Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
        Double geoLat1 = map.get("lat");
        Double geoLng1 = map.get("lon");

        return (int) GpsHelper.distVincenty(Double.valueOf(location1.getLat()), Double.valueOf(location1.getLon()), geoLat1, geoLng1);
    }

    /**
     * Holds one row's views only while that row is bound; it is not attached to the row view, so
     * it lasts for a single createAddGroupItem call.
     */
    static class ViewHolder {
        ImageView actionIcon;
        ImageView actionIconBg;
        TextView name, time, club, statue;
        TextView distance;
        ImageView distanceImg;
    }
}
