/*
 * Displays a received chat message that shares a training record: a line of text with the
 * completed group count and a picture. The picture's height is computed from the window width and
 * the record's proportion so it fits the bubble. setMessage depends on the views cached by
 * getContentView.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareTrainRecordModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;

/**
 * 分享训练记录到IM
 */
public class ReceiveShareTrainRecordView extends AbsReceiveView {

	public ReceiveShareTrainRecordView(Context context) {
		super(context);
	}

	public ReceiveShareTrainRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareTrainRecordView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private ImageView share_train_record_img;
	private TextView train_record_share_text;
	private View itemView;

	@Override
	protected View getContentView(ViewGroup parent) {
		// The layout is inflated with no parent, so attributes on its root are not resolved
		// against any container.
		itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_train_record_share_layout, null);

		train_record_share_text = (TextView) itemView
				.findViewById(R.id.train_record_share_text);
		share_train_record_img = (ImageView) itemView
				.findViewById(R.id.share_train_record_img);

		return itemView;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		ShareTrainRecordModule recordModule = (ShareTrainRecordModule) ((ModuleMessage) message)
				.getContent();

		TrainTimeRecordStat data = recordModule.getData();
		if (data != null) {
			train_record_share_text.setText("我已经完成"
					+ data.getTrain_group_count() + "组训练，向台球大神又进了一步！");
			// The context must be an Activity for this cast. Width is three quarters of the window
			// width minus 65dp, and height is that width minus 15dp divided by the proportion.
			// With a 1080px window at density 3: (1080-195)*0.75=663.75, minus 45 = 618.75, and a
			// proportion of 1.5 gives 412px.
			int[] windowSize = ACommonHelper.getInstance().getWindowSize(
					(Activity) getContext());
			// The image's parent must be a LinearLayout, since its params are cast to
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) share_train_record_img
					.getLayoutParams();
			float width = (windowSize[0] - ACommonHelper.getInstance()
					.dp2px(65)) * 3.0F / 4.0F;
			lp.height = (int) ((width - ACommonHelper.getInstance().dp2px(15)) / data
					.getProportion().doubleValue());

			PictureLoader.getInstance().loadImImage(data.getUrl(),
					share_train_record_img);
		} else {
			// Clearing both views stops a reused view from showing an earlier record.
			train_record_share_text.setText(null);
			share_train_record_img.setImageDrawable(null);
		}

	}
}
