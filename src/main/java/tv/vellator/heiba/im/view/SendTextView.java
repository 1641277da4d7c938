/*
 * Renders a sent plain-text message. The content view is a left-aligned TextView, setMessage turns
 * the message text into text with smiley spans, and the context menu gets a copy item.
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
 * 文本消息的view
 */
public class SendTextView extends AbsSendView {

	public SendTextView(Context context) {
		super(context);
	}

	public SendTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup parent) {
		TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
				R.layout.chat_text_view, parent, false);
		// Gravity is forced to LEFT regardless of what the layout sets.
		tv.setGravity(Gravity.LEFT);
		return tv;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		// The parser lives in a static field of ChatActivity_Single. The first view that needs it
		// creates it, and every later view reuses it.
		if(ChatActivity_Single.smileyParser == null) {
			ChatActivity_Single.smileyParser = SmileyParser.createSmileyParser(getContext());
		}
		// The message must be a DefaultMessage, and mcontent must be the TextView returned by
		// getContentView. The parser receives that TextView along with the raw text.
		CharSequence newContent = ChatActivity_Single.smileyParser.addSmileySpans(((DefaultMessage) message).getContent(), ((TextView) mcontent));
		((TextView)mcontent).setText(newContent);
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		// The copy item uses group 0, id 0 and order 0. It is added before the superclass adds its
		// own items.
		menu.add(0, 0, 0, "复制");
		super.onCreateContextMenu(menu);
	}

}
