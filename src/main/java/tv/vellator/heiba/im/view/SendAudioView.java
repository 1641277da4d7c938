/*
 * Shows a voice message the user sent: a speaker icon as the bubble content, with the bubble's
 * width growing with the clip's duration. getContentView also inserts a duration label into the
 * row, beside the bubble. setMessage reads the duration, writes the label, widens mcontentLayout
 * and resets the icon animation to its first frame. mcontentLayout must already have a parent and
 * a grandparent when getContentView runs.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

public class SendAudioView extends AbsSendView {

	public SendAudioView(Context context) {
		super(context);
	}

	public SendAudioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendAudioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private DisplayMetrics outMetrics;
	private ImageView animAudio;

	@Override
	protected View getContentView(ViewGroup parent) {
		outMetrics = getContext().getResources().getDisplayMetrics();
		animAudio = new ImageView(getContext());
		// The icon is a fixed 45dp square, centred without scaling.
		int size = (int) ACommonHelper.getInstance().dp2px(45);
		FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(size, size);
		animAudio.setLayoutParams(imgLp);
		animAudio.setScaleType(ImageView.ScaleType.CENTER);
		animAudio.setId(R.id.img_audio);

		// the length label is placed next to the bubble, outside the content layout
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_audio_status, null, false);
		txtAudio = (TextView) view.findViewById(R.id.txt_length);
		// The read marker in the shared status layout is hidden for sent messages.
		view.findViewById(R.id.has_read).setVisibility(View.GONE);

		// The label goes into mcontentLayout's grandparent, at the index held by parent's parent,
		// so it comes before the bubble's container in child order.
		ViewGroup tempLayout = (ViewGroup) mcontentLayout.getParent()
				.getParent();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				(int) ACommonHelper.getInstance().dp2px(40));
		lp.gravity = 15;
		tempLayout.addView(view, tempLayout.indexOfChild((View) parent
				.getParent()), lp);
		animAudio.setImageResource(R.drawable.voice_to);
		return animAudio;
	}

	private TextView txtAudio;

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		AudioMessage audioMessage = (AudioMessage) message;
		long length = 0;
		try {
			// The duration is the fourth audioExt entry when there are at least four, otherwise
			// the file length. A parse error leaves it at 0 and prints the trace.
			if (audioMessage.getContent().getAudioExt() != null
					&& audioMessage.getContent().getAudioExt().size() >= 4) {
				length = Integer.valueOf(((AudioMessage) message).getContent()
						.getAudioExt().get(3));
			} else {
				length = audioMessage.getContent().getFileLength();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The label shows the real value; the floor of 4 below only affects width.
		txtAudio.setText(length + "\"");
		if (length < 4) {
			length = 4;
		}
		int bgWidth = (int) ACommonHelper.getInstance().dp2px(40);
		// Width is 40dp plus 4dp per second, capped at half the screen width minus 40dp. At
		// density 3 on a 1080px screen, 10 seconds gives 120+120 = 240px, while 60 seconds would
		// give 840px and is capped at 540-120 = 420px.
		int newWidth = (int) (bgWidth + length
				* ACommonHelper.getInstance().dp2px(4));
		int maxWidth = outMetrics.widthPixels / 2 - bgWidth;
		if (newWidth > maxWidth) {
			newWidth = maxWidth;
		}

		mcontentLayout.getLayoutParams().width = newWidth;

		// The icon drawable must be an AnimationDrawable. Stopping it and selecting frame 0 keeps
		// a recycled view from showing a half-played animation.
		AnimationDrawable animation = (AnimationDrawable) animAudio
				.getDrawable();
		animation.stop();
		animation.selectDrawable(0);
	}
}
