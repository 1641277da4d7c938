/*
 * Binds Group entries as rows numbered in reverse order, showing each group's time and its num out
 * of 10 as a percentage. The percentage is colored by whether num reaches 8. The title and line
 * views appear only on the first row.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.train.Group;

public class TrainRecordAdapter extends CommonAdapter
{

	private List<Group> group;

	public TrainRecordAdapter(Context context, List<Group> group,
			int itemLayoutId)
	{
		super(context, group, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object object, int position)
	{
		Group group = (Group) object;

		// Counts down from the total: with 5 items, position 0 shows "05" and position 4 shows
		// "01".
		int termCount = getCount() - position;

		helper.setText(R.id.train_record_no_text,
				termCount <= 9 ? "0" + termCount : "" + termCount);

		helper.setText(R.id.train_record_time_text, group.getCtime());

		TextView tv = (TextView) helper.getView(R.id.train_record_proportion_text);

		if (group.getNum() >= 8)
		{
			tv.setTextColor(mContext.getResources().getColor(
					R.color.btn_cyan_noraml));
		} else
		{
			tv.setTextColor(mContext.getResources().getColor(
					R.color.supstar_color));
		}

		int count = 10;

		// Integer math on a fixed total of 10: num 7 gives 70, shown as "70%".
		int proportion = group.getNum() * 100 / count;
		helper.setText(R.id.train_record_proportion_text, proportion + "%");

		helper.setVisibility(R.id.train_record_title_ll, position == 0 ? View.VISIBLE : View.GONE);
		helper.setVisibility(R.id.train_record_line, position == 0 ? View.VISIBLE : View.GONE);
	}

}
