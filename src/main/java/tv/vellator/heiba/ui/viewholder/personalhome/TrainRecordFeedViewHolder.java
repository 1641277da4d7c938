/*
 * Binds a training-record share in a feed row. initView styles the panel and text backgrounds.
 * initFeed parses the inherited mDynamicBean's url as JSON into a FeedShareBean and takes its
 * TrainTimeRecordStat. From it, initFeed fills a start date, a summary sentence, two group counts
 * and a combined progress line. Spans give the numbers and unit text different sizes and colors.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;
import tv.vellator.heiba.ui.view.material.MaterialLinearLayout;

public class TrainRecordFeedViewHolder extends BaseFeedViewHolder {

	private TextView trainCtimeText;//开训时间
	private TextView trainGroupNumText;//训练组数
	private TextView trainCompleteGroupNumText;//完成组数
	private TextView trainCompleteTotalText;//进度
	private TextView train_record_share_text;//训练描述，展示分享内容
	private MaterialLinearLayout train_record_ll;

	
	public void initView(View view){
		super.initView(view);
		
		train_record_ll = (MaterialLinearLayout) view.findViewById(R.id.train_record_ll);
		train_record_ll.setRipple(false);
		trainCtimeText = (TextView) view.findViewById(R.id.train_create_time_text);
		trainGroupNumText = (TextView) view.findViewById(R.id.train_total_group_num_text);
		trainCompleteGroupNumText = (TextView) view.findViewById(R.id.train_complete_group_num_text);
		trainCompleteTotalText = (TextView) view.findViewById(R.id.train_complete_total_text);
		train_record_share_text = (TextView) view.findViewById(R.id.train_record_share_text);
		train_record_share_text.setBackgroundResource(R.color.sku_img_bg);
		train_record_ll.setBackgroundResource(R.color.sku_img_bg);
		// Only a left padding of 10dp, converted to pixels, is applied; the other sides are set to
		// zero.
		train_record_share_text.setPadding((int)ACommonHelper.getInstance().dp2px(10), 0, 0, 0);
	}
	
	
	public void initFeed(){
		
		super.initFeed();
		
		FeedShareBean feedNewsShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class) ;
		TrainTimeRecordStat stat = feedNewsShareBean.getStat();
		try {
			// ctime is parsed with the pattern yyyy-MM-dd HH:mm:ss. On a ParseException the trace
			// is printed and the date text is left unchanged, while the rest of the binding still
			// runs.
			long time = TimeTransHelper.stringToLong(stat.getCtime(),"yyyy-MM-dd HH:mm:ss");
			trainCtimeText.setText(TimeTransHelper.longToString(time, "自yyyy-MM-dd起"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		train_record_share_text.setText("我已经完成"+stat.getTrain_group_count()+"组训练，向台球大神又进了一步！");
		
		// Only the trailing unit character gets the 12dp cell_font spans. For a count of 12, the
		// text 12组 has length 3, so the spans cover index 2 to 3 and the digits keep the view's
		// own style.
		String groupNumText = stat.getTrain_group_count()+"组";
		SpannableString spannableString = new SpannableString(groupNumText);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
		spannableString.setSpan(ass, groupNumText.length()-1, groupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fcs = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.cell_font));
		spannableString.setSpan(fcs, groupNumText.length()-1, groupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainGroupNumText.setText(spannableString);
		
		// The passed-group count is styled the same way, with only its last character resized and
		// recolored.
		String completeGroupNumText = stat.getTrain_group_pass()+"组";
		SpannableString completeGroupSpannable = new SpannableString(completeGroupNumText);
		AbsoluteSizeSpan completeGroupAss = new AbsoluteSizeSpan(12,true);
		completeGroupSpannable.setSpan(completeGroupAss, completeGroupNumText.length()-1, completeGroupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan completeGroupFcs = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.cell_font));
		completeGroupSpannable.setSpan(completeGroupFcs, completeGroupNumText.length()-1, completeGroupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteGroupNumText.setText(completeGroupSpannable);
		
		// setText resets the progress line before the appends, so rebinding a recycled row does
		// not repeat the segments.
		trainCompleteTotalText.setText("已训练");
		// The first number is train_finish plus no_train_finish. For example, 5 and 3 give 8, so
		// the line reads 已训练8题    达标5题    获得, then the score, then 学分, with each number at 14dp in
		// view_title_label_bg_color.
		String trainFinish = ""+(stat.getTrain_finish()+stat.getNo_train_finish());
		SpannableString trainFinishSpannable = new SpannableString(trainFinish);
		AbsoluteSizeSpan trainFinishAss = new AbsoluteSizeSpan(14,true);
		trainFinishSpannable.setSpan(trainFinishAss, 0, trainFinish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan trainFinishFcs = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.view_title_label_bg_color));
		trainFinishSpannable.setSpan(trainFinishFcs, 0, trainFinish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(trainFinishSpannable);
		trainCompleteTotalText.append("题    达标");
		String trainComplete = ""+stat.getTrain_finish();
		SpannableString trainCompleteSpannable = new SpannableString(trainComplete);
		AbsoluteSizeSpan trainCompleteAss = new AbsoluteSizeSpan(14,true);
		trainCompleteSpannable.setSpan(trainCompleteAss, 0, trainComplete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan trainCompleteFcs = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.view_title_label_bg_color));
		trainCompleteSpannable.setSpan(trainCompleteFcs, 0, trainComplete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(trainCompleteSpannable);
		trainCompleteTotalText.append("题    获得");
		String score = ""+stat.getScore();
		SpannableString scoreSpannable = new SpannableString(score);
		AbsoluteSizeSpan scoreAss = new AbsoluteSizeSpan(14,true);
		scoreSpannable.setSpan(scoreAss, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan scoreFcs = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.view_title_label_bg_color));
		scoreSpannable.setSpan(scoreFcs, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainCompleteTotalText.append(scoreSpannable);
		trainCompleteTotalText.append("学分");
	}
}
