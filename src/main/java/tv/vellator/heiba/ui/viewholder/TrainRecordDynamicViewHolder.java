/*
 * Shows a training-record share card beneath the inherited text body. getChildContentView calls
 * the parent first, which creates childContentView, then inflates the record layout into it and
 * keeps its text views. initChlidDynamic has to run after that, because it writes into those
 * views. Each bind parses the item's url field as JSON into a FeedShareBean. Its stat fills the
 * start date, two group counts and a summary line of counts and score, with the numbers styled by
 * spans. Tapping the card opens TrainRecordActivity for the stat's uid.
 */
package tv.vellator.heiba.ui.viewholder;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecordActivity;
import tv.vellator.heiba.ui.view.material.MaterialLinearLayout;

public class TrainRecordDynamicViewHolder extends TextDynamicViewHolder {
	private MaterialLinearLayout train_record_ll;
	private TextView trainCtimeText, trainGroupNumText,
			trainCompleteGroupNumText, trainCompleteTotalText,
			train_record_share_text;
	private View itemView;

	@Override
	protected View getChildContentView(ViewGroup contentViewParent) {
		// Must come first: it inflates the text layout and assigns childContentView, which the
		// next lines make visible and inflate into.
		View parentView = super.getChildContentView(contentViewParent);
		childContentView.setVisibility(View.VISIBLE);
		itemView = LayoutInflater.from(mContext).inflate(
				R.layout.include_train_record_share_layout,
				childContentView, true);
		train_record_ll = (MaterialLinearLayout) itemView
				.findViewById(R.id.train_record_ll);
		train_record_ll.setRipple(false);
		trainCtimeText = (TextView) itemView
				.findViewById(R.id.train_create_time_text);
		trainGroupNumText = (TextView) itemView
				.findViewById(R.id.train_total_group_num_text);
		trainCompleteGroupNumText = (TextView) itemView
				.findViewById(R.id.train_complete_group_num_text);
		trainCompleteTotalText = (TextView) itemView
				.findViewById(R.id.train_complete_total_text);
		train_record_share_text = (TextView) itemView
				.findViewById(R.id.train_record_share_text);
		itemView.setBackgroundResource(R.color.sku_img_bg);
		train_record_ll.setBackgroundResource(R.color.sku_img_bg);
		// The existing LayoutParams object is changed in place rather than replaced, giving the
		// share sentence a 10 dp left margin converted to pixels.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) train_record_share_text
				.getLayoutParams();
		params.leftMargin = (int) ACommonHelper.getInstance().dp2px(10);
		return parentView;
	}

	@Override
	protected void initChlidDynamic() {
		// The parent fills the text body and toggle first. The record data comes from the url
		// field, which here carries JSON rather than a link.
		super.initChlidDynamic();
		FeedShareBean feedNewsShareBean = JSON.parseObject(
				mDynamicBean.getUrl(), FeedShareBean.class);
		final TrainTimeRecordStat stat = feedNewsShareBean.getStat();
		// The stored time is parsed and formatted again to keep only the date, and the non-letter
		// characters in the output pattern are copied around it literally. On a parse failure the
		// date view keeps its previous text.
		try {
			long ctime = TimeTransHelper.stringToLong(stat.getCtime(),
					"yyyy-MM-dd HH:mm:ss");
			trainCtimeText.setText(TimeTransHelper.longToString(ctime,
					"自yyyy-MM-dd起"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		train_record_share_text.setText("我已经完成" + stat.getTrain_group_count()
				+ "组训练，向台球大神又进了一步！");
		// Only the trailing unit character gets the 12 dip size and cell_font color. A count of 12
		// gives a three-character string spanned from index 2 to 3, and the digits keep the view's
		// default style.
		String groupNum = stat.getTrain_group_count() + "组";
		SpannableString groupNumSS = new SpannableString(groupNum);
		AbsoluteSizeSpan auss = new AbsoluteSizeSpan(12, true);
		groupNumSS.setSpan(auss, groupNum.length() - 1, groupNum.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.cell_font));
		groupNumSS.setSpan(fcs, groupNum.length() - 1, groupNum.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainGroupNumText.setText(groupNumSS);
		// The passed-group count gets the same styling.
		String passGroupNum = stat.getTrain_group_pass() + "组";
		SpannableString groupPassNumSS = new SpannableString(passGroupNum);
		AbsoluteSizeSpan auss2 = new AbsoluteSizeSpan(12, true);
		groupPassNumSS.setSpan(auss2, passGroupNum.length() - 1,
				passGroupNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.cell_font));
		groupPassNumSS.setSpan(fcs2, passGroupNum.length() - 1,
				passGroupNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteGroupNumText.setText(groupPassNumSS);
		// The summary is built with one setText followed by appends. Append switches the view to
		// an editable buffer, so each appended SpannableString keeps its own 14 dip size and
		// color, and the plain fragments between them stay unstyled.
		trainCompleteTotalText.setText("已训练");
		// If both getters return numbers, Java adds them before the empty string turns the result
		// into text, so 7 and 3 give 10, not 73.
		String trainNum = stat.getTrain_finish() + stat.getNo_train_finish() + "";
		SpannableString trainNumSS = new SpannableString(trainNum);
		AbsoluteSizeSpan auss_t = new AbsoluteSizeSpan(14, true);
		trainNumSS.setSpan(auss_t, 0, trainNum.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs_t = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.view_title_label_bg_color));
		trainNumSS.setSpan(fcs_t, 0, trainNum.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(trainNumSS);
		trainCompleteTotalText.append("题    达标");
		// The second number is the finished count alone, styled the same way as the total.
		String passText = stat.getTrain_finish() + "";
		SpannableString passTextSS = new SpannableString(passText);
		AbsoluteSizeSpan auss_t_p = new AbsoluteSizeSpan(14, true);
		passTextSS.setSpan(auss_t_p, 0, passText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs_t_p = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.view_title_label_bg_color));
		passTextSS.setSpan(fcs_t_p, 0, passText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(passTextSS);
		trainCompleteTotalText.append("题    获得");
		String scoreText = stat.getScore() + "";
		SpannableString scoreTextSS = new SpannableString(scoreText);
		AbsoluteSizeSpan auss_t_s = new AbsoluteSizeSpan(14, true);
		scoreTextSS.setSpan(auss_t_s, 0, scoreText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs_t_s = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.view_title_label_bg_color));
		scoreTextSS.setSpan(fcs_t_s, 0, scoreText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(scoreTextSS);
		trainCompleteTotalText.append("学分");
		// stat is final and captured, so the click opens the record for the user in this bind's
		// data, passing the uid as a long extra.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						TrainRecordActivity.class);
				intent.putExtra("uid", stat.getUid().longValue());
				mContext.startActivity(intent);
			}
		});
	}
}
