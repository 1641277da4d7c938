/*
 * Renders a sent message that shares a training item: a round logo, an optional badge image, a
 * title and a description. setMessage turns the message content into a ShareTrainModule and picks
 * one of two text layouts from the item's tag. When the item data is null, the views are left as
 * they were.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;

public class SendShareVellatorTrainView extends AbsSendView {
    /**
     * Round image view that receives the item's picture; the plain img field is only shown or
     * hidden.
     */
    private RoundImageViewByXfermode logo;
    private ImageView img;
    private TextView title;
    private TextView desc;
    private TrainFeedShare share;
    public SendShareVellatorTrainView(Context context) {
        super(context);
    }

    public SendShareVellatorTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareVellatorTrainView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_vellator_train_receive_layout, parent, false);
        logo = (RoundImageViewByXfermode) view.findViewById(R.id.activity_info_dynamic_item_train_icon_img);
        img = (ImageView) view.findViewById(R.id.activity_info_dynamic_item_train_icon);
        title = (TextView) view.findViewById(R.id.activity_info_dynamic_item_train_title_tv);
        desc = (TextView) view.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);

        return view;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The content goes through fastjson twice, serialized and then parsed as ShareTrainModule.
        // This accepts either that class or any other object with the same JSON shape.
        ShareTrainModule shareTrain = JSON.parseObject(
                JSON.toJSONString(((ModuleMessage) message).getContent()),
                ShareTrainModule.class);

        share = shareTrain.getData();
        if(share != null){
            // Tag 2 shows the badge, a fixed challenge title and "level  title" as the
            // description. A null or other tag hides the badge and uses "level  title" as the
            // title with a fixed one-minute-skill description.
            if(share.getTag() != null && share.getTag().intValue() == 2){
                img.setVisibility(View.VISIBLE);
                PictureLoader.getInstance().loadImage(share.getSrc(), logo, R.drawable.dynamic_news_ico);
                title.setText("我做到了！你行吗？");
                desc.setText(share.getLevelName() + "  " + share.getTitle());
            }else{
                // INVISIBLE rather than GONE, so the badge still takes up its space in the layout.
                img.setVisibility(View.INVISIBLE);
                PictureLoader.getInstance().loadImage(share.getSrc(), logo, R.drawable.dynamic_news_ico);
                title.setText(share.getLevelName() + "  " + share.getTitle());
                desc.setText("1分钟，轻松get新技能！");
            }
        }
    }
}
