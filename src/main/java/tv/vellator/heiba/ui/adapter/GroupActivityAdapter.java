/*
 * Shows a list of activities, each row with a picture, title, time with weekday, distance, place
 * name and a colored status badge. setData swaps in the list held by a MyActivityList, addData
 * appends to the current list and removeAllData empties it, and each calls notifyDataSetChanged.
 * The tag given at construction picks which time is shown. Row clicks are passed on with the row
 * position to a ChatListAdapter.OnItemClickListener when one is set.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.datetime.TimeTransHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.clazz.activity.MyActivityList;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_GroupInfo;

public class GroupActivityAdapter extends BaseAdapter {

	private ChatListAdapter.OnItemClickListener onItemClickListener;
	private Context context;

	/**
	 * Starts as an empty ArrayList, so getCount is 0 and addData works before setData; setData
	 * replaces this reference with whatever getList returns, and addData and removeAllData then
	 * change that list.
	 */
	private List<ActivityList> mList = new ArrayList<ActivityList>();

	private LayoutInflater inflater;

	/**
	 * A tag of 1 shows the activity's begin time; any other value shows its creation time.
	 */
	private int tag = 0;

	public GroupActivityAdapter(Context context, int tag) {
		this.context = context;
		this.tag = tag;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_group_activity_layout, null);
			holder.add_action_gapline = convertView.findViewById(R.id.add_action_gapline);
			holder.action_gapline = convertView.findViewById(R.id.action_gapline);
			holder.actionIcon = (RoundImageViewByXfermode) convertView.findViewById(R.id.action_icon);
			holder.actionIconBg = (RoundImageViewByXfermode) convertView.findViewById(R.id.action_icon_bg);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time_text);
			holder.club = (TextView) convertView.findViewById(R.id.club);
			holder.statue = (TextView) convertView.findViewById(R.id.statue);
			holder.distance = (TextView) convertView.findViewById(R.id.distance_text);
			holder.distanceImg = (ImageView) convertView.findViewById(R.id.distance_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// add_action_gapline is always hidden; action_gapline is hidden only on the first row, so
		// it appears between rows from the second one on.
		holder.add_action_gapline.setVisibility(View.INVISIBLE);
		if (position == 0) {
			holder.action_gapline.setVisibility(View.INVISIBLE);
		} else {
			holder.action_gapline.setVisibility(View.VISIBLE);
		}

		ActivityList activityInfo = mList.get(position);

		String thumb = Util_Activity.getThumb(activityInfo.getDetail());
		// With no thumbnail the placeholder drawable is set directly and the background ring is
		// removed with GONE; with one, the same drawable serves as the placeholder while loading.
		if (!TextUtils.isEmpty(thumb)) {
			PictureLoader.getInstance().loadImage(thumb, holder.actionIcon, R.drawable.action_title_bg);
			holder.actionIconBg.setVisibility(View.VISIBLE);
		} else {
			holder.actionIcon.setImageResource(R.drawable.action_title_bg);
			holder.actionIconBg.setVisibility(View.GONE);
		}
		
		holder.name.setVisibility(View.GONE);
		holder.name.setText(Util_Activity.getTitle(activityInfo.getDetail()));
		holder.name.setVisibility(View.VISIBLE);
		
		String time = Util_Activity.getCtime(activityInfo.getDetail());
		if (tag == 1)
			time = Util_Activity.getBeginTime(activityInfo.getDetail());
		// Cuts at the last colon to drop the seconds, so a value ending in 18:30:00 ends in 18:30
		// and matches the HH:mm pattern parsed below; the string must contain a colon.
		time = time.substring(0,time.lastIndexOf(":"));
		String week = "";
		// The weekday is parsed from the time shown as yyyy-MM-dd HH:mm. On a parse failure
		// it stays empty and the label ends in "()".
		try
		{
			week = TimeTransHelper.getWeek(TimeTransHelper.stringToLong(time,"yyyy-MM-dd HH:mm"));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		holder.time.setText(time + "(" + week + ")");
		
		// Distance and place are cleared before being filled only when location data exists,
		// because a recycled row would otherwise keep the previous activity's text.
		holder.distanceImg.setVisibility(View.GONE);
		holder.distance.setText("");
		if (activityInfo.getDetail() != null
				&& activityInfo.getDetail().getLocation() != null)
		{
			String distance = Util_GroupInfo.getDistance(activityInfo.getDetail().getLocation());

			holder.distance.setText(distance);
		}
		
		holder.club.setText("");
		if (activityInfo.getDetail() != null
				&& activityInfo.getDetail().getLocation() != null
				&& activityInfo.getDetail().getLocation().getAddressObj() != null)
		{
			holder.club.setText(activityInfo.getDetail().getLocation().getAddressObj().getName());
		}
		
		// This color stays for the default branch and for status 1 when neither time window
		// matches, for example when now is past the end time, which also leaves the label empty.
		int color = 0xffff6c54;
		holder.statue.setVisibility(View.VISIBLE);
		switch (activityInfo.getDetail().getStatus())
		{
			case 5:
				holder.statue.setText("锁定中");
				color = 0xfff3796a;
				break;
			case 4:
				holder.statue.setText("已完成");
				color = 0xfff7cb0d;
				break;
			case 3:
				holder.statue.setText("已结束");
				color = 0xfff7cb0d;
				break;
			case 2:
				holder.statue.setText("已取消");
				color = 0xffaaaaaa;
				break;
			case 1:
				holder.statue.setText("");
				try
				{
					// Begin and end times carry seconds, so they use the full pattern; the current
					// time comes from HeibaApplication, and a parse failure leaves an empty label
					// with the default color.
					long beginTime = TimeTransHelper.stringToLong(activityInfo.getDetail().getBeginTime(),"yyyy-MM-dd HH:mm:ss");
					long endTime = TimeTransHelper.stringToLong(activityInfo.getDetail().getEndTime(),"yyyy-MM-dd HH:mm:ss");
					long nowTime = HeibaApplication.getInstance().currentTimeMillis();
					// Because the first test uses <=, a current time exactly equal to the begin
					// time counts as the first state, not the running one.
					if (nowTime <= beginTime)
					{
						holder.statue.setText("报名中");
						color = 0xff4ed3b0;
					}
					else if (nowTime >= beginTime
							&& nowTime <= endTime)
					{
						holder.statue.setText("进行中");
						color = 0xfff3796a;
					}
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				break;
			case 0:
				holder.statue.setText("审核中");
				color = 0xff999999;
				break;
			default:
				holder.statue.setText("状态异常");
				break;
		}

		// The badge background in the layout must be a GradientDrawable or this cast throws
		// ClassCastException; the color is set on every bind so recycled rows show the current
		// status color.
		GradientDrawable gradientDrawable = (GradientDrawable) holder.statue.getBackground();
		gradientDrawable.setColor(color);
		
		tempConvertView = convertView;
		// A fresh listener is set on every bind so it captures this call's position; a recycled
		// view would otherwise report the row it was first built for.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});

		
		return convertView;
	}

	private View tempConvertView;
	
	public void setData(MyActivityList mList) {
		this.mList = mList.getList();
		this.notifyDataSetChanged();
	}

	public void addData(MyActivityList mList) {
		this.mList.addAll(mList.getList());
		this.notifyDataSetChanged();
	}

	public void removeAllData()
	{
		this.mList.clear();
		this.notifyDataSetChanged();
	}
	
	static class ViewHolder {
		View add_action_gapline,action_gapline;
		ImageView actionIcon,actionIconBg,distanceImg;
		TextView name,time,club,statue,distance;
	}
}
