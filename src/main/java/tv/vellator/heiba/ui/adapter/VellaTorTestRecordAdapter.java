/*
 * Shows test result records as a list with one extra title row at the top, built on CommonAdapter.
 * getCount and getItem shift every record down one position, so position 0 maps to no record.
 * convert uses a single layout and switches between its title section and its content section,
 * filling in the date, the score and a level image for record rows.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 台秋系统测
 * 
 * 
 */
public class VellaTorTestRecordAdapter extends CommonAdapter {

    public VellaTorTestRecordAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    // position 0 is a title row shown before the records
    @Override
    public int getCount() {
        // Three records give four rows. With no records there is no title row either.
        int count = super.getCount();
        return count > 0 ? count + 1 : 0;
    }

    @Override
    public Object getItem(int position) {

        // Row 2 returns record 1. Row 0 returns null because it is the title row.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
        // Both sections live in the same layout, so each branch sets both visibilities to undo
        // whatever a recycled view showed before.
        if (position == 0) {
            helper.setVisibility(R.id.vellator_test_result_record_title_ll,
                    View.VISIBLE);
            helper.setVisibility(R.id.vellator_test_result_record_content_ll,
                    View.GONE);
        } else {
            helper.setVisibility(R.id.vellator_test_result_record_title_ll,
                    View.GONE);
            helper.setVisibility(R.id.vellator_test_result_record_content_ll,
                    View.VISIBLE);
            TeachingUsertrainItem tempbean = (TeachingUsertrainItem) item;
            helper.setText(
                    R.id.vellator_test_result_record_date_text,
                    Util_TeachingUsertrainList.getEndTime(tempbean));
            // The score is shown with the 分 suffix, for example 80 becomes 80分.
            helper.setText(
                    R.id.vellator_test_result_record_score_text,
                    Util_TeachingUsertrainList.getScore(tempbean)
                            + "分");
            // The record's level is mapped to an image resource through
            // Util_UserMoreInfo.getLevel.
            helper.setImageResource(
                    R.id.vellator_test_result_record_level_img,
                    Util_UserMoreInfo.getLevel(Util_TeachingUsertrainList
                            .getLevel(tempbean)));
        }
    }
}
