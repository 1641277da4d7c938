/*
 * Renders a sent message that shares a training record. It shows a sentence with the completed
 * group count and the record's image, sized from the screen width and the record's proportion.
 * getContentView inflates the layout and keeps the text and image views. setMessage fills them, or
 * clears both when the record is missing.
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

public class SendShareTrainRecordView extends AbsSendView {
    private TextView train_record_share_text;
    private ImageView share_train_record_img;

    private View itemView;

    public SendShareTrainRecordView(Context context) {
        super(context);
    }

    public SendShareTrainRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareTrainRecordView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // The layout is inflated with no root, so LayoutInflater ignores its root's layout
        // attributes.
        itemView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_train_record_share_layout, null);

        train_record_share_text = (TextView)itemView.findViewById(R.id.train_record_share_text);
        share_train_record_img = (ImageView)itemView.findViewById(R.id.share_train_record_img);

        return itemView;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        ShareTrainRecordModule shareTrainRecord = (ShareTrainRecordModule) ((ModuleMessage) message).getContent();
        TrainTimeRecordStat trainTimeRecordStat = shareTrainRecord.getData();
        if(trainTimeRecordStat != null){
            // The sentence embeds the record's group count, for example "我已经完成3组训练，…".
            train_record_share_text.setText("我已经完成" + trainTimeRecordStat.getTrain_group_count() + "组训练，向台球大神又进了一步！");

            // The context is cast to Activity, so this view must be created with an Activity
            // context.
            int[] screenSize = ACommonHelper.getInstance().getWindowSize((Activity) getContext());
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) share_train_record_img.getLayoutParams();
            // Height = ((screen width − 65dp) × 3/4 − 15dp) / proportion. At density 3 on a 1080px
            // screen with proportion 1.5: (1080 − 195) × 0.75 = 663.75, minus 45 is 618.75,
            // divided by 1.5 gives 412. A proportion of 0 gives an infinite float, which the int
            // cast turns into Integer.MAX_VALUE.
            params.height = (int)(((screenSize[0] - ACommonHelper.getInstance().dp2px(65)) * 3f /4 - ACommonHelper.getInstance().dp2px(15))/trainTimeRecordStat.getProportion());

            PictureLoader.getInstance().loadImImage(trainTimeRecordStat.getUrl(), share_train_record_img);
        }else{
            // A missing record clears both the text and the image, so a reused view shows nothing
            // stale.
            train_record_share_text.setText(null);
            share_train_record_img.setImageDrawable(null);
        }
    }
}
