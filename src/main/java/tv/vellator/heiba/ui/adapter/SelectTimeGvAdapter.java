/*
 * Lists half-hour booking slots for a grid and colours each cell by its state. One static list of
 * 30 labels, "09:00" through "23:30", is shared by every instance and built lazily by initData.
 * getCount is the size of that list, so index works as a page number, and index * getCount() +
 * position gives the absolute slot looked up in the booked and selected lists. getView tests the
 * states in a fixed order: past (page 0 only), rest, booked, selected, then normal. The first
 * state that matches wins.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;

public class SelectTimeGvAdapter extends BaseAdapter
{

	/**
	 * Static, so setData or a rebuild changes what every adapter instance shows at once.
	 */
	private static List<String>		data;

	private LayoutInflater			inflater;
	/**
	 * Page offset multiplied into the absolute slot; page 0 is the only page where slots can be
	 * marked past.
	 */
	private int						index				= 0;

	private ArrayList<Integer>		dateTimeIndex;
	private ArrayList<Integer>		dateTimeSelect;

	private int						beginIndex			= 0;
	private int						endIndex			= 0;

	private Context					context;

	public SelectTimeGvAdapter(ArrayList<Integer> dateTimeIndex, ArrayList<Integer> dateTimeSelect,
			int beginIndex, int endIndex, Context context)
	{
		this.dateTimeIndex = dateTimeIndex;
		this.dateTimeSelect = dateTimeSelect;
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initData();
	}

	// 生成 09:00 到 23:30 每半小时一个时间点
	private static void initData()
	{
		// Rebuilds only when the list is absent or empty, so a non-empty list passed to setData is
		// kept. The loops give 15 hours × 2 = 30 labels.
		if (data == null || data.isEmpty())
		{
			data = new ArrayList<String>();
			for (int i = 9; i < 24; i++)
			{
				for (int j = 0; j < 2; j++)
				{
					String hour = "";
					if (i < 10)
					{
						hour = "0" + i;
					} else
					{
						hour = i + "";
					}
					String minute = j % 2 == 0 ? "00" : "30";
					data.add(hour + ":" + minute);
				}
			}
		}
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh = null;
		if (convertView == null)
		{
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.select_time_item_layout,
					null);
			vh.time = (TextView) convertView
					.findViewById(R.id.select_time_value_tv);
			vh.status = (TextView) convertView
					.findViewById(R.id.select_time_status_tv);
			vh.selectStatus = (ImageView) convertView
					.findViewById(R.id.select_time_select_status_tv);
			convertView.setTag(vh);
		} else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		// Every widget is reset before the state checks because a recycled view still carries the
		// look of the slot it last showed.
		vh.selectStatus.setVisibility(View.GONE);
		vh.time.setText(data.get(position));
		vh.status.setText("");
		vh.time.setTextColor(0xffffffff);
		vh.status.setTextColor(0xffffffff);
		vh.status.setTextSize(16);
		int nowIndex = Util_SelectDateTime.getTimePosition(System
				.currentTimeMillis());
		// Example: with nowIndex 4 on page 0, absolute slots 0 to 5 are shown as past, which
		// blocks the current slot and the next one. A result of -1 skips this test.
		if (nowIndex != -1
				&& ((index * getCount()) + position) < (nowIndex + 2)
				&& index == 0)
		{// 过时状态
			vh.status.setText("过时");
			convertView.setBackgroundColor(0xffadadad);
		} else if ((position >= beginIndex && position <= endIndex)
				|| position <= endIndex - getCount()) // 休息中状态
		{
			vh.status.setText("休息");
			convertView.setBackgroundColor(0xffffd333);
		} else if ((dateTimeIndex.contains((index * getCount()) + position))) // 已约
		{
			vh.status.setText("已约");
			convertView.setBackgroundColor(0xfffd7a67);
		} else if ((dateTimeSelect.contains((index * getCount()) + position))) // 选中
		{
			// Shows when the slot ends, which is the next label; the last slot has no next label,
			// so its end is shown as midnight.
			if (position == getCount() - 1)
			{
				vh.status.setText("-00:00");
			} else
			{
				vh.status.setText("-" + data.get(position + 1));
			}
			vh.status.setTextSize(12);
			vh.selectStatus.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(0xff22d2b2);
		} else
		// 普通状态
		{
			vh.time.setTextColor(0xff333333);
			convertView.setBackgroundColor(0xfffcfbfa);
		}
		return convertView;
	}

	public class ViewHolder
	{
		public TextView		time;															// 时间
		public TextView		status;														// 状态
		public ImageView	selectStatus;
	}

	/**
	 * Builds the list first if needed, so callers get the labels even before any adapter has been
	 * created.
	 */
	public static List<String> getData()
	{
		initData();
		return data;
	}

	public static void setData(List<String> data)
	{
		SelectTimeGvAdapter.data = data;
	}

}
