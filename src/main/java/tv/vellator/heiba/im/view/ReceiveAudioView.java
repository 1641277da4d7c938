/*
 * Shows a received voice message as an animated speaker icon inside a bubble whose width grows
 * with the clip length. Next to the bubble it shows a length label and an unread marker.
 * `getContentView` builds the icon and inserts the status view into the surrounding row.
 * `setMessage` then sizes the bubble, resets the animation and sets the unread marker from the
 * message status.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.AudioMessage;
import tv.vellator.heiba.im.message.Message;

public class ReceiveAudioView extends AbsReceiveView {
    private ImageView animAudio;
    /**
     * Screen metrics captured in `getContentView`; `setMessage` reads the screen width from them
     * to cap the bubble width.
     */
    private DisplayMetrics outMetrics;
    private ImageView readTag;
    private TextView txtAudio;

    public ReceiveAudioView(Context context) {
        super(context);
    }

    public ReceiveAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveAudioView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected View getContentView(ViewGroup parent) {
        this.outMetrics = getContext().getResources().getDisplayMetrics();
        this.animAudio = new ImageView(getContext());
        // A 45dp square icon, centered without scaling.
        int width = (int) ACommonHelper.getInstance().dp2px(45.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        this.animAudio.setLayoutParams(layoutParams);
        this.animAudio.setScaleType(ImageView.ScaleType.CENTER);
        this.animAudio.setId(R.id.img_audio);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_audio_status, null, false);
        this.txtAudio = (TextView) view.findViewById(R.id.txt_length);
        this.readTag = (ImageView) view.findViewById(R.id.has_read);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        statusParams.gravity = Gravity.BOTTOM;
        // The length/read-status view sits right after the bubble in the grandparent row
        LinearLayout group = (LinearLayout) this.mcontentLayout.getParent().getParent();
        // Inserts the status view at the index right after the bubble's container, so it sits
        // beside the bubble.
        group.addView(view, group.indexOfChild((View) this.mcontentLayout.getParent()) + 1, statusParams);
        this.animAudio.setImageResource(R.drawable.voice_receive);
        return this.animAudio;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        AudioMessage audioMessage = (AudioMessage) message;
        int length = 0;
        try {
            // The clip length in seconds is the fourth audio extra. A missing entry or a
            // non-number leaves it at 0.
            length = Integer.valueOf(audioMessage.getContent().getAudioExt().get(3)).intValue();
        } catch (Exception e) {
        }
        // The label shows the real length followed by a double-quote mark, before the minimum
        // below is applied.
        this.txtAudio.setText(length + "\"");
        // The minimum affects only the bubble width; for example, a 2-second clip is sized as if
        // it were 4 seconds long.
        if (length < 4) {
            length = 4;
        }
        float bgWidth = ACommonHelper.getInstance().dp2px(40.0f);
        // The width is 40dp plus 4dp per second; for example, 10 seconds gives 40dp + 40dp = 80dp.
        float newWidth = bgWidth + (((float) length) * ACommonHelper.getInstance().dp2px(4.0f));
        // The cap is half the screen width in pixels minus the 40dp base, so long clips stop
        // growing at that width.
        float maxWidth = ((float) (this.outMetrics.widthPixels / 2)) - bgWidth;
        if (newWidth > maxWidth) {
            newWidth = maxWidth;
        }
        this.mcontentLayout.getLayoutParams().width = (int) newWidth;
        // Assumes the icon's drawable is an `AnimationDrawable`. Stopping it and selecting frame 0
        // shows the resting frame when this view is bound again.
        AnimationDrawable animation = (AnimationDrawable) this.animAudio.getDrawable();
        animation.stop();
        animation.selectDrawable(0);
        if (message.getStatus() == Message.STATUS_NOREACHED) {
            this.readTag.setVisibility(View.VISIBLE);
        } else {
            // `INVISIBLE` rather than `GONE`, so the marker keeps its space and the row does not
            // shift.
            this.readTag.setVisibility(View.INVISIBLE);
        }
    }
}
