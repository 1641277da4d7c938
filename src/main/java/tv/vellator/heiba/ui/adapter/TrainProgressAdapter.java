/*
 * Shows a user's training records as numbered rows, pairing each record with its train item
 * through Util_TeachingUsertrainList and showing title, time and group progress or a completed
 * label. Only the first row shows the header views. Row clicks go to an optional
 * ChatListAdapter.OnItemClickListener with the row position. setData and addData change both lists
 * together, then call notifyDataSetChanged.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;

public class TrainProgressAdapter extends CommonAdapter
{
	/**
	 * Also passed to the superclass constructor as the row data; setData and addData change it in
	 * place.
	 */
	private List<TeachingUsertrainItem> list;
	private List<TeachingTrainItem> trainList;
	private android.view.View tempConvertView;

	public TrainProgressAdapter(Context context,
			List<TeachingUsertrainItem> list, List<TeachingTrainItem> trainList,
			int itemLayoutId)
	{
		super(context, list, itemLayoutId);
		this.list = list;
		this.trainList = trainList;
	}

	/**
	 * @return the trainList
	 */
	public List<TeachingTrainItem> getTrainList()
	{
		return trainList;
	}

	private ChatListAdapter.OnItemClickListener onItemClickListener;

	/**
	 * @param onItemClickListener
	 *            the onItemClickListener to set
	 */
	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void convert(final ViewHolder holder, Object itemData,
			final int position)
	{
		TeachingUsertrainItem item = (TeachingUsertrainItem) itemData;
		TeachingTrainItem trainItem = Util_TeachingUsertrainList
				.getTeachingTrainItem(trainList, item);

		// A record with no matching train item clears the row's texts and click listener, then
		// returns early.
		if (trainItem == null)
		{
			holder.setText(R.id.train_record_no_text, "");
			holder.setText(R.id.train_record_title_text, "");
			holder.setText(R.id.train_record_time_text, "");
			holder.setText(R.id.train_record_score_text, "");
			holder.getView(R.id.train_record_content_ll).setOnClickListener(null);
			return;
		}
		// Zero-pads to two digits: position 0 shows "01", position 8 shows "09", position 9 shows
		// "10".
		holder.setText(R.id.train_record_no_text,
				position <= 8 ? "0" + (position + 1) : ""
						+ (position + 1));
		holder.setText(R.id.train_record_title_text, trainItem.getTitle());
		holder.setText(R.id.train_record_time_text, item.getCtime());
		// Progress and group count are compared as strings; when they are equal, e.g. 5 and 5, the
		// completed label is shown, otherwise text such as "3/5".
		holder.setText(
				R.id.train_record_score_text,
				TextUtils.equals("" + Util_TeachingUsertrainList.getGroup(item),
								"" + trainItem.getGroupCount()) ? "已完成"
						: Util_TeachingUsertrainList
								.getGroup(item)
								+ "/"
								+ trainItem.getGroupCount());
		// The else branch sets GONE explicitly so that a reused row view does not keep header
		// views shown for the first row.
		if (position == 0)
		{
			holder.setVisibility(R.id.train_record_title_ll, View.VISIBLE);
			holder.setVisibility(R.id.train_record_line_1, View.VISIBLE);
			holder.setVisibility(R.id.train_record_title_temp, View.VISIBLE);
		} else
		{
			holder.setVisibility(R.id.train_record_title_ll, View.GONE);
			holder.setVisibility(R.id.train_record_line_1, View.GONE);
			holder.setVisibility(R.id.train_record_title_temp, View.GONE);
		}

		tempConvertView = holder.getView(R.id.train_record_content_ll);
		// The final position is captured per bind, and the listener field is read only at click
		// time, so a listener set after binding still receives clicks.
		tempConvertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				if (onItemClickListener != null)
				{
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
	}

	/**
	 * Clears both lists before appending, so the new records and train items replace the old ones
	 * instead of adding to them.
	 */
	public void setData(List<TeachingUsertrainItem> list,
			List<TeachingTrainItem> trainList)
	{
		this.list.clear();
		this.trainList.clear();
		addData(list, trainList);
	}

	public void addData(List<TeachingUsertrainItem> list,
			List<TeachingTrainItem> trainList)
	{
		this.list.addAll(list);
		this.trainList.addAll(trainList);
		this.notifyDataSetChanged();
	}

}
