/*
 * Shows a gift message the user sent: the gift's icon and name, a tip line, and a button labelled
 * for sending the gift again. setMessage looks the gift up by id through Util_GiftList. An unknown
 * id shows the logo and the raw id as the name, and an empty tip falls back to a fixed greeting.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.GiftModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.util_apix.Util_GiftList;

public class SendGiftView extends AbsSendView {

    public SendGiftView(Context context) {
        super(context);
    }

    public SendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_giftmsg_receive_layout, parent, false);
        giftImg = (ImageView) view.findViewById(R.id.chat_gift_img);
        giftName = (TextView) view.findViewById(R.id.chat_gift_name);
        giftTip = (TextView) view.findViewById(R.id.chat_gift_tip);
        giftBt = (TextView) view.findViewById(R.id.chat_gift_re);
        // The button label is set once at inflation, not per message.
        giftBt.setText("再次赠送");
        return view;
    }

    private ImageView giftImg;
    private TextView giftName;
    private TextView giftTip;
    private TextView giftBt;
    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        GiftModule giftModule = (GiftModule) ((ModuleMessage) message).getContent();
        // A null result means the id is not in the local gift list; the raw id then stands in as
        // the name.
        Gift gift = Util_GiftList.getGift(getContext(), giftModule.getGiftId());
        if(gift == null){
            giftImg.setImageResource(R.drawable.logo_ico);
            giftName.setText(giftModule.getGiftId());
        }else {
            PictureLoader.getInstance().loadImImage(gift.getIconUrl().getSrc(), giftImg);
            giftName.setText(gift.getName());
        }
        // An empty or null tip shows the default greeting text.
        giftTip.setText(TextUtils.isEmpty(giftModule.getTip())? "小小心意,略表敬仰之情" : giftModule.getTip());
    }
}
