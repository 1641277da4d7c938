/*
 * Displays a received plain-text chat message, with smiley codes turned into image spans,
 * left-aligned in an inflated TextView. It also adds a copy entry to the bubble's context menu.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.expressions.SmileyParser;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;

/**
 * 接收到的文本块
 */
public class ReceiveTextView extends AbsReceiveView {

	public ReceiveTextView(Context context) {
		super(context);
	}

	public ReceiveTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup parent) {
		TextView contentTextView = (TextView) LayoutInflater.from(getContext())
				.inflate(R.layout.chat_text_view, parent, false);
		contentTextView.setGravity(Gravity.LEFT);
		return contentTextView;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		// The smiley parser is a static shared on ChatActivity_Single and is created here on first
		// use, so any text view can render before that activity has built it.
		if (ChatActivity_Single.smileyParser == null) {
			ChatActivity_Single.smileyParser = SmileyParser
					.createSmileyParser(getContext());
		}
		// mcontent is cast to TextView, which holds only while getContentView returns a TextView.
		CharSequence mStrings = ChatActivity_Single.smileyParser
				.addSmileySpans(((DefaultMessage) message).getContent(),
						(TextView) mcontent);
		((TextView) mcontent).setText(mStrings);
		((TextView) mcontent).setGravity(Gravity.LEFT);
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		// The "Copy" item uses group, id and order 0 and is added before the superclass adds its
		// own items.
		menu.add(0, 0, 0, "复制");
		super.onCreateContextMenu(menu);
	}

}
