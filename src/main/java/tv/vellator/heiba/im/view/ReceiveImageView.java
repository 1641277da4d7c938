/*
 * Shows a received image message as a thumbnail centered in the bubble. `getContentView` supplies
 * a bare `ImageView`, and `setMessage` loads the message's thumbnail into it, using the logo image
 * when there is no thumbnail.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class ReceiveImageView extends AbsReceiveView {
    @Override
    protected View getContentView(ViewGroup parent) {
        ((RelativeLayout) parent).setGravity(Gravity.CENTER);
        return new ImageView(getContext());
    }

    public ReceiveImageView(Context context) {
        super(context);
    }

    public ReceiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        ImgInfo content = ((ImageMessage) message).getContent();
        String thumbnail = content.getThumbnail();
        if (!TextUtils.isEmpty(thumbnail)) {
            // The logo doubles as the placeholder while loading. The cast matches the `ImageView`
            // type that `getContentView` returns.
            PictureLoader.getInstance().loadImage(thumbnail, (ImageView) this.mcontent, R.drawable.logo_ico);
        } else {
            ((ImageView) this.mcontent).setImageResource(R.drawable.logo_ico);
        }
    }
}
