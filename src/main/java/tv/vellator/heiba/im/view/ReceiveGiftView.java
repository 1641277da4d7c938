/*
 * Shows a received gift message as a gift icon, a gift name and a tip line. The gift id in the
 * module is looked up in the local gift list. When the lookup finds nothing, a fixed logo is shown
 * and the raw id is used as the name. An empty tip is replaced by a fixed default phrase, the same
 * one the system row uses for gift notices.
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

public class ReceiveGiftView extends AbsReceiveView {
    private ImageView giftImg;
    private TextView giftName;
    private TextView giftTip;

    public ReceiveGiftView(Context context) {
        super(context);
    }

    public ReceiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveGiftView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // Inflated against the parent without attaching, so the caller places the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_giftmsg_receive_layout, parent, false);
        this.giftImg = (ImageView) view.findViewById(R.id.chat_gift_img);
        this.giftName = (TextView) view.findViewById(R.id.chat_gift_name);
        this.giftTip = (TextView) view.findViewById(R.id.chat_gift_tip);
        return view;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        GiftModule giftModule = (GiftModule) ((ModuleMessage) message).getContent();
        Gift gift = Util_GiftList.getGift(getContext(), giftModule.getGiftId());
        // An unknown gift id still produces a row: the logo as the icon and the id itself as the
        // name.
        if (gift == null) {
            this.giftImg.setImageResource(R.drawable.logo_ico);
            this.giftName.setText(giftModule.getGiftId());
        } else {
            // Loads the gift's icon through the IM image path of the shared picture loader.
            PictureLoader.getInstance().loadImImage(gift.getIconUrl().getSrc(), this.giftImg);
            this.giftName.setText(gift.getName());
        }
        // An empty or null tip falls back to the fixed default phrase.
        this.giftTip.setText(TextUtils.isEmpty(giftModule.getTip()) ? "小小心意,略表敬仰之情" : giftModule.getTip());
    }
}
