/*
 * Shows group activities as pages in a ViewPager, building one card view per activity only when
 * the pager asks for it. instantiateItem inflates a card and fills in its cover image, joined
 * marker, status badge, action button, title, start time and venue. It then adds the card to the
 * container and returns the view itself as the page key. Because of that, isViewFromObject is a
 * plain identity check and destroyItem removes that same view. setPrimaryItem records the page
 * being shown for getPrimaryItem. The static refreshTime writes the countdown text and can be
 * called again to update a card without rebuilding it.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_MemeberTime;

public class ChatGroupActivityListAdapter extends PagerAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<ActivityList> activityLists;
	private Context context;
	
	/**
	 * The last page view handed to setPrimaryItem; it stays null until the pager first sets a
	 * primary item.
	 */
	private View mCurrentView;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		mCurrentView = (View) object;
	}

	public View getPrimaryItem() {
		return mCurrentView;
	}
	
	/**
	 * The list is kept by reference and getCount reads its size on each call, so a caller that
	 * changes the list must call notifyDataSetChanged.
	 */
	public ChatGroupActivityListAdapter(ArrayList<ActivityList> activityLists,Context context) {
		this.activityLists = activityLists;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return activityLists.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by its own view object, because instantiateItem returns the view it
		// added.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		container.removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ActivityList activityList = activityLists.get(position);
		
		// Inflated without a parent; the view is attached by container.addView just before it is
		// returned.
		View view = inflater.inflate(R.layout.chat_groupactivitylist_item,
				null);
		TextView name = (TextView) view.findViewById(R.id.chat_groupactivitylsit_item_name);
		TextView time = (TextView) view.findViewById(R.id.chat_groupactivitylsit_item_time);
		TextView club = (TextView) view.findViewById(R.id.chat_groupactivitylsit_item_club);
		TextView time1 = (TextView) view.findViewById(R.id.chat_groupactivitylsit_item_time1);
		TextView infoStatus = (TextView) view.findViewById(R.id.chat_groupactivity_item_status_tv);
		ImageView activityIco = (ImageView) view.findViewById(R.id.chat_groupactivity_item_img);
		TextView apply = (TextView) view.findViewById(R.id.chat_groupactivity_item_apply_tv);
		ImageView iv = (ImageView) view.findViewById(R.id.chat_activity_item_join_status_iv);
		
		final ActivityDetaile activityDetaile = activityList.getDetail();
		String thumbUrl = Util_Activity.getThumb(activityDetaile);
		
		// An empty thumb URL sets the placeholder directly instead of calling the image loader.
		if (TextUtils.isEmpty(thumbUrl)) {
			activityIco.setImageResource(R.drawable.action_title_bg);
		} else {
			PictureLoader.getInstance().loadImage(thumbUrl, activityIco, R.drawable.action_title_bg);
		}
		
		// Any nonzero relation value shows the marker; INVISIBLE keeps its space, so the layout
		// does not shift between cards.
		if (activityList.getMyrelation().intValue() != 0) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.INVISIBLE);
		}
		
		// This is the default text and disabled state; only status 1 and status 4 enable the
		// button, and they may also replace the text.
		apply.setText("　立即报名　");
		apply.setEnabled(false);
		
		
		String statusValue = null;
		// The fallback badge color; only the default case for an unknown status keeps it.
		int statusBgColor = 0xFFFF6C54;
		
		switch (activityDetaile.getStatus()) {
		case 0:
			statusValue = "审核中";
			statusBgColor = 0xFF999999;
			break;
		case 1:{
			// Compares the server-adjusted clock with the begin time. With a 10:00 start and a
			// 9:30 clock, the registration label shows and the text changes only if the user has a
			// relation. With a 10:05 clock, the in-progress label and the photo text show either
			// way.
			long serverCurrentUTCTimeMillis = HeibaApplication.getInstance().currentTimeMillis(); 
			long beginTimeDate = MessageTimeUtil.getTimeValue(activityDetaile.getBeginTime());
			// 报名中
			if (beginTimeDate > serverCurrentUTCTimeMillis) {
				statusValue = "报名中";
				statusBgColor = 0xFF4ED3B0;
				if (activityList.getMyrelation().intValue() != 0) {
					apply.setText("查看活动美照");
				}
			}else {
				apply.setText("查看活动美照");
				statusValue = "进行中";
				statusBgColor = 0xFFF3796A;
			}
			
			apply.setEnabled(true);
		}
			break;
		case 2:
			statusValue = "已取消";
			statusBgColor = 0xFFAAAAAA;
			break;
		case 3:
			statusValue = "已结束";
			statusBgColor = 0xFFF7CB0D;
			break;
		case 4:
			statusValue = "已完成";
			statusBgColor = 0xFFF7CB0D;
			apply.setEnabled(true);
			// 判断是否有活动简报
			if (activityDetaile.getReport().intValue() == 0) {
				apply.setText("查看活动美照");
			}else {
				apply.setText("查看新鲜出炉报告");
			}
			break;
		case 5:
			statusValue = "锁定中";
			statusBgColor = 0xFFF3796A;
			break;

		default:
			statusValue = "状态异常";
			break;
		}
		
		
		infoStatus.setText(statusValue);
		// The cast requires the status view's background to be a GradientDrawable; setColor then
		// tints that drawable to match the chosen status.
		GradientDrawable statusBgGradientDrawable = (GradientDrawable)infoStatus.getBackground();
		statusBgGradientDrawable.setColor(statusBgColor);
		
		view.findViewById(R.id.chat_groupactivitylsit_item_map_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A nonzero club id opens the club home page, with the id passed as a string.
				// Otherwise the activity location's latitude and longitude are sent as Double
				// extras under "lat" and "log".
				if (activityDetaile!=null){
					if(activityDetaile.getClubId() !=null && activityDetaile.getClubId().intValue()!=0) {
						Intent intent = new Intent(context, ClubHomePageActivity.class);
						intent.putExtra("clubId", activityDetaile.getClubId().toString());
						context.startActivity(intent);
					}else {
						Location location = activityDetaile.getLocation();
						
						Intent intent = new Intent(context, ClubAddressActivity.class);
						intent.putExtra("titleName", "活动地址");
						intent.putExtra("lat", Double.valueOf(location.getLat()));
						intent.putExtra("log", Double.valueOf(location.getLon()));
						context.startActivity(intent);
					}
				}
			}
		});
		
		
		// The countdown is drawn once when the page is created; it changes only when refreshTime
		// is called again with this view.
		refreshTime(time1,activityDetaile);
		name.setText(activityList.getDetail().getTitle());
		time.setText(activityList.getDetail().getBeginTime());
		club.setText(activityList.getDetail().getLocation().getAddressObj().getName());
		
		// The view must be in the container before it is returned, and destroyItem later removes
		// this same instance.
		container.addView(view);
		return view;
	}
	
	/**
	 * Does nothing if either argument is null. Otherwise it writes two lines: a four-character
	 * label, a newline, then a countdown string built from the begin time.
	 */
	public static void refreshTime(TextView dateTimeTv ,ActivityDetaile activityDetaile) {
		if (dateTimeTv != null && activityDetaile != null){
			String descValue = "距离开始";
			long serverCurrentTimeMillis = HeibaApplication.getInstance().currentTimeMillis();
			// The color is reset on every call, so a view that was turned red goes back to the
			// default once the red condition no longer holds.
			dateTimeTv.setTextColor(0xFF715563);
			long beginTimeDate = MessageTimeUtil.getTimeValue(activityDetaile.getBeginTime());
			long endTimeDate = MessageTimeUtil.getTimeValue(activityDetaile.getEndTime());
			String timeStr = Util_MemeberTime.getCountDownTimeStr(beginTimeDate);
			//活动未开始，计算倒计时
			if (serverCurrentTimeMillis <= beginTimeDate){
				//小于10min显示红色
				if (beginTimeDate - serverCurrentTimeMillis < 10 * 60 *1000){
					// With a start 9 minutes away the gap is 540000 ms, which is below 600000, so
					// the text turns red.
					dateTimeTv.setTextColor(0xFFFF6C54);
				}
			}else { //活动开始
					// Only the label changes once the activity has begun; timeStr is still
					// computed from the begin time.
					descValue = "活动进行";
			}
			
			String finalValue = descValue + "\n" + timeStr;
			
			SpannableString spannableString = new SpannableString(finalValue);
			
			AbsoluteSizeSpan ages = new AbsoluteSizeSpan(12, true);
			// Range 0–4 covers exactly the label, since both possible labels are four characters
			// long. Index 4 is the newline, so the next spans style the newline and the time. The
			// flag true means the sizes are in dip. A label of another length would need these
			// offsets changed.
			spannableString.setSpan(ages, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan name = new AbsoluteSizeSpan(10, true);
			spannableString.setSpan(name, 4, finalValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD); //Span to make text bold

			spannableString.setSpan(bold,4,finalValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			
			dateTimeTv.setText(spannableString);
			
		}
	}
	
}
