/*
 * Shows a feed entry that shares an activity. The base class fills the common fields first.
 * initFeed then parses the entry's url field as JSON into a FeedShareBean and, when it targets an
 * activity, asks the server for that activity. On arrival the details are time-stamped and saved
 * to the local activity store, then drawn into the name, time, place, image and action views. The
 * title is drawn with a coloured status badge chosen from the activity's status code.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.span.RoundedBackgroundSpan;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Activity;

public class ActivityFeedViewHolder extends BaseFeedViewHolder {
	
	
	public ImageView activityIco;
	
	public TextView activityName;
	
	public TextView activityTime;
	
	public TextView activityClub;
	
	public TextView activityApply;
	
	/**
	 * Calls super first so the shared views are bound, then looks up the activity card's own views
	 * in the same row view.
	 */
	public void initView(View view){
		
		super.initView(view);
		
		activityIco = (ImageView) view.findViewById(R.id.activity_info_dynamic_activityshare_item_img);
		
		activityName = (TextView) view.findViewById(R.id.activity_info_dynamic_activityshare_item_name);
		
		activityTime = (TextView) view.findViewById(R.id.activity_info_dynamic_activityshare_item_time);
		
		activityClub = (TextView) view.findViewById(R.id.activity_info_dynamic_activityshare_item_club);
		
		activityApply = (TextView) view.findViewById(R.id.activity_info_dynamic_activityshare_item_apply);
		
	}
	
	
	
	public void initFeed() {
		super.initFeed();
		//分享活动
		FeedShareBean feedActivityShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class);
		// A request is made only for a non-null bean with a target id whose type is the activity
		// type; in every other case these card views are left untouched here.
		if (feedActivityShareBean!=null&&feedActivityShareBean.getTargetId() != null && feedActivityShareBean.getType() == FeedShareBean.APP_OBJTYPE_ACTIVITY) {
			getDataFromServer(mDynamicBean,feedActivityShareBean.getTargetId());
		}
	}
	
	
	private void getDataFromServer(final DynamicBean myshareBean,String uid) {
		
		if (!TextUtils.isEmpty(uid)) {
			// Network show, dismiss and failure are all no-ops, so a failed request leaves the
			// card exactly as it was.
			ActivityModel.getActivityInfo(mContext, uid, new ApiCallBack() {

				@Override
				public void onNetShow() {

				}

				@Override
				public void onNetDismiss() {

				}

				@Override
				public void onDataFailed(Object obj, String apiPath) {

				}

				@Override
				public void onDataArrival(Object obj, String apiPath) {

					// The callback result is cast to String and parsed as JSON; nothing is drawn
					// unless both the wrapper and its info object are present.
					String json = (String) obj;
					final ActivityInfo activityList = JSON.parseObject(json, ActivityInfo.class);
					if (activityList != null && activityList.getInfo() != null) {

						// 处理本地存储
						final ActivityDetaile uinfo = activityList.getInfo();
						// Stamps the record with the application clock before saveOrUpdate, so the
						// stored copy carries its fetch time.
						uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
						HeibaApplication.getInstance().getActivityInfoDao().saveOrUpdate(uinfo);

						refreshActivityUI(myshareBean,uinfo);
					}
				}
			});
		}
	}
	
	
	private void refreshActivityUI(DynamicBean myshareBean,ActivityDetaile uinfo) {
		if (uinfo != null) {
			FeedShareBean feedActivityShareBean = JSON.parseObject(myshareBean.getUrl(), FeedShareBean.class);
			// Re-parses the bean captured for the request and returns without drawing if the
			// fetched aid, as a string, differs from its target id.
			if (!uinfo.getAid().toString().equals(feedActivityShareBean.getTargetId())) {
				return;
			}
		}
		// A null detail clears the three texts and shows the placeholder background image.
		if (uinfo == null) {
			activityName.setText("");
			activityTime.setText("");
			activityClub.setText("");
			activityIco.setImageResource(R.drawable.action_title_bg);
		} else {

			activityTime.setText(uinfo.getBeginTime());

			// Reads the place name through location and its address object; both are dereferenced
			// without checks.
			activityClub.setText(uinfo.getLocation().getAddressObj().getName());

			String thumb = Util_Activity.getThumb(uinfo);
			if (TextUtils.isEmpty(thumb)) {
				activityIco.setImageResource(R.drawable.action_title_bg);
			} else {
				PictureLoader.getInstance().loadImage(thumb,activityIco, R.drawable.action_title_bg);
			}
			// Default action label; statuses 1 and 4 overwrite it below, and all other statuses
			// keep it.
			activityApply.setText("查看活动详情");
			
			// 状态
			String infoStatus;

			// Default badge colour, which only the default branch keeps; every numbered status
			// sets its own.
			int color = 0xFFFF6C54;
			switch (uinfo.getStatus()) {
			case 0:
				infoStatus = "审核中";
				color = 0xFF999999;
				break;
			case 1:
				// Status 1 splits on the begin time. If the begin time is later than now (for
				// example, one hour ahead), the activity is open for sign-up. Otherwise it counts
				// as in progress, and each case sets its own label and colour.
				long currentTimeMillis = HeibaApplication.getInstance().currentTimeMillis();
				// 通过
				// 判断是进行中，还是报名中
				if (MessageTimeUtil.getTimeValue(uinfo.getBeginTime()) > currentTimeMillis) {
					// 报名中
					infoStatus = "报名中";
					color = 0xFF4ED3B0;
					activityApply.setText("立即报名");
				} else {
					// 进行中
					infoStatus = "进行中";
					activityApply.setText("查看活动美照");
					color = 0xFFF3796A;
				}

				break;
			case 2:
				// 取消
				infoStatus = "已取消";
				color = 0xFFAAAAAA;
				break;
			case 3:
				// 结束
				infoStatus = "已结束";
				color = 0xFFF7CB0D;
				break;
			case 4:
				// 已完成
				infoStatus = "已完成";
				color = 0xFFF7CB0D;
				// A report value of 0 keeps the photos label; any other value switches to the
				// report label.
				if (uinfo.getReport() == 0) {
					activityApply.setText("查看活动美照");
				} else {
					activityApply.setText("查看新鲜出炉报告");
				}
				break;
			case 5:
				// 锁定
				infoStatus = "锁定中";
				color = 0xFFF3796A;
				break;
			default:
				infoStatus = "状态异常";
				break;
			}

			// The title and the status are joined into one string. A 16sp size span covers the
			// title, and a rounded white-on-colour span covers the status. For a 3-character title
			// and a 3-character status, these are [0,3) and [3,6).
			SpannableString sps = new SpannableString(uinfo.getTitle() + infoStatus);
			sps.setSpan(new AbsoluteSizeSpan((int) ACommonHelper.getInstance().sp2px(16)), 0, uinfo.getTitle().length(),
					Spannable.SPAN_MARK_MARK);

			RoundedBackgroundSpan roundSpan = new RoundedBackgroundSpan(mContext.getResources().getColor(R.color.white),
					color);
			sps.setSpan(roundSpan, uinfo.getTitle().length(), uinfo.getTitle().length() + infoStatus.length(),
					Spannable.SPAN_MARK_MARK);
			activityName.setText(sps);
		}
	}
	
	
	
	
}
