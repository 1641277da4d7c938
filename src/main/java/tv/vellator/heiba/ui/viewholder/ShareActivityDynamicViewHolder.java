/*
 * Renders a feed entry that shares an activity: the name with a coloured status tag, start time,
 * venue, poster and an action button label. initChlidDynamic parses the url JSON into a
 * FeedShareBean and wires the button to open the activity detail screen by target id. It then
 * draws from the locally cached ActivityDetaile and fetches from the network when that cache is
 * missing or stale. getActvityInfo saves the fetched record with a fresh timestamp and redraws
 * through the same refreshActivityUI. refreshActivityUI drops replies that no longer match the
 * bound item.
 */
package tv.vellator.heiba.ui.viewholder;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.span.RoundedBackgroundSpan;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Activity;

public class ShareActivityDynamicViewHolder extends BaseDynamicViewHolder {

	/**
	 * 活动名称
	 */
	public TextView activityName;
	/**
	 * 活动时间
	 */
	public TextView activityTime;
	/**
	 * 活动地点
	 */
	public TextView activityClub;
	/**
	 * 活动海报
	 */
	public ImageView activityIco;
	/**
	 * 活动操作按钮
	 */
	public TextView activityApply;

	@Override
	protected View getChildContentView(ViewGroup parent) {
		// With attachToRoot true, convertView is parent itself, so the lookups search parent; this
		// method returns null rather than a view.
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_activityshare_layout, parent, true);
		activityName = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_activityshare_item_name);
		activityTime = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_activityshare_item_time);
		activityClub = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_activityshare_item_club);
		activityIco = (ImageView) convertView
				.findViewById(R.id.activity_info_dynamic_activityshare_item_img);
		activityApply = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_activityshare_item_apply);
		
		return null;
	}

	@Override
	protected void initChlidDynamic() {
		final FeedShareBean feedShareBean = JSON.parseObject(
				mDynamicBean.getUrl(), FeedShareBean.class);

		// The listener captures this bind's bean, so a recycled holder always opens the target it
		// currently shows.
		activityApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoActivity.class);
				intent.putExtra("aid", feedShareBean.getTargetId());
				mContext.startActivity(intent);
			}
		});
		// A fetch follows when nothing is cached, or when status is 1 or 5 and the record is more
		// than 600000 ms (ten minutes) old; for example, status 1 cached 11 minutes ago refetches,
		// while a cached status 3 never does.
		ActivityDetaile uinfo = HeibaApplication.getInstance()
				.getActivityInfoDao().queryById(feedShareBean.getTargetId());
		// 用本地数据刷新界面
		refreshActivityUI(uinfo);
		// 本地数据缺失或已过期时从网络获取活动数据
		if (uinfo == null
				|| ((uinfo.getStatus() == 1 || uinfo.getStatus() == 5)
						&& HeibaApplication.getInstance().currentTimeMillis()
						- uinfo.getLastTime() > 60 * 10 * 1000)) {
			getActvityInfo(feedShareBean.getTargetId());
		}
	}

	/**
	 * The parameter receives the activity target id; an empty id skips the request.
	 */
	private void getActvityInfo(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			// Only onDataArrival acts; show, dismiss and failure are ignored, so the item keeps
			// whatever the cache drew.
			ActivityModel.getActivityInfo(mContext, uid, new ApiCallBack() {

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
					// data is cast to a JSON String; a body that parses to null or has no info
					// leaves both the cache and the view unchanged.
					String json = (String) data;
					ActivityInfo activityList = JSON.parseObject(json,
							ActivityInfo.class);
					if (activityList == null || activityList.getInfo() == null)
						return;
					ActivityDetaile uinfo = activityList.getInfo();
					// This timestamp is the lastTime that the ten-minute staleness check compares
					// against on later binds.
					uinfo.setLastTime(HeibaApplication.getInstance()
							.currentTimeMillis());
					HeibaApplication.getInstance().getActivityInfoDao()
							.saveOrUpdate(uinfo);
					refreshActivityUI(uinfo);
				}

			});
		}
	}

	/**
	 * Null clears the texts and shows the default poster. A record is drawn only for view type 2
	 * and only when its aid matches the target id in the currently bound url, because a network
	 * reply can arrive after the holder shows another entry.
	 */
	private void refreshActivityUI(ActivityDetaile uinfo) {
		if (uinfo != null) {
			if (itemViewType != 2)// 判断类型是否匹配
				return;
			FeedShareBean bean = JSON.parseObject(mDynamicBean.getUrl(),
					FeedShareBean.class);
			if (!(uinfo.getAid().toString()
					.equals(bean.getTargetId())))// 保证异步回调与当前条目一致
				return;
		}
		if (uinfo == null) {
			activityName.setText("");
			activityTime.setText("");
			activityClub.setText("");
			activityIco.setImageResource(R.drawable.action_title_bg);
		} else {
			activityTime.setText(uinfo.getBeginTime());
			// Assumes the location and its addressObj are both present.
			activityClub.setText(uinfo.getLocation().getAddressObj().getName());

			// An empty thumb falls back to the default drawable; otherwise that drawable serves as
			// the placeholder while loading.
			String thumb = Util_Activity.getThumb(uinfo);
			if (TextUtils.isEmpty(thumb)) {
				activityIco.setImageResource(R.drawable.action_title_bg);
			} else {
				PictureLoader.getInstance().loadImage(thumb, activityIco,
						R.drawable.action_title_bg);
			}
			// These defaults, tag "状态异常" and button "查看活动详情", remain for any status outside 0–5.
			int colors = -37804;
			String tag = "状态异常";
			activityApply.setText("查看活动详情");
			switch (uinfo.getStatus()) {
			case 0:
				tag = "审核中";
				colors = -0x666667;
				break;
			case 1:
				// Status 1 is split by start time: a start later than now means registration is
				// open with a "立即报名" button; otherwise the activity is in progress.
				long now = HeibaApplication.getInstance().currentTimeMillis();
				long begin = MessageTimeUtil.getTimeValue(uinfo.getBeginTime());
				if (begin > now) {
					tag = "报名中";
					colors = -11611216;
					activityApply.setText("立即报名");
				} else {
					tag = "进行中";
					colors = -820886;
					activityApply.setText("查看活动美照");
				}
				break;
			case 2:
				tag = "已取消";
				colors = -0x555556;
				break;
			case 3:
				tag = "已结束";
				colors = -537843;
				break;
			case 4:
				tag = "已完成";
				colors = -537843;
				// A finished activity with report 0 links to photos; any other report value links
				// to the report.
				if (uinfo.getReport() == 0) {
					activityApply.setText("查看活动美照");
				} else {
					activityApply.setText("查看新鲜出炉报告");
				}
				break;
			case 5:
				tag = "锁定中";
				colors = -820886;
				break;
			}
			// For a title of 9 characters and a 3-character tag, the 16sp size covers [0,9) and
			// the rounded white-on-status-colour badge covers [9,12).
			SpannableString span = new SpannableString(uinfo.getTitle() + tag);
			span.setSpan(new AbsoluteSizeSpan((int) ACommonHelper.getInstance()
					.sp2px(16)), 0, uinfo.getTitle().length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			span.setSpan(new RoundedBackgroundSpan(mContext.getResources()
					.getColor(R.color.white), colors),
					uinfo.getTitle().length(),
					uinfo.getTitle().length() + tag.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			activityName.setText(span);
		}
	}
}
