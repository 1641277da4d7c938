/*
 * Displays a received chat message that shares an article as a card with a title, a summary and a
 * thumbnail. getContentView inflates the card and caches its three child views, and setMessage,
 * which needs those fields set, fills them from the ShareArticleData inside the ModuleMessage.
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
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareArticleData;
import tv.vellator.heiba.im.message.ShareArticleModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class ReceiveShareNewsView extends AbsReceiveView {

	public ReceiveShareNewsView(Context context) {
		super(context);
	}

	public ReceiveShareNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareNewsView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private TextView newsTitle;

	private TextView newsContent;

	private ImageView newsIco;

	protected View getContentView(ViewGroup parent) {

		View convertView = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_news_receive_layout, parent, false);

		newsTitle = (TextView) convertView.findViewById(R.id.chat_news_title_tv);

		newsContent = (TextView) convertView
				.findViewById(R.id.chat_news_content_tv);

		newsIco = (ImageView) convertView.findViewById(R.id.chat_news_img);

		return convertView;

	}

	private ShareArticleModule articleModule;

	public void setMessage(Message message) {

		super.setMessage(message);

		articleModule = (ShareArticleModule) ((ModuleMessage) message)
				.getContent();

		ShareArticleData articleInfo = articleModule.getData();

		// When the article data is missing, the default news icon and a fixed placeholder string
		// are shown for both title and summary, so the card is never left with stale text.
		if (articleInfo == null) {
			newsIco.setImageResource(R.drawable.dynamic_news_ico);

			newsTitle.setText("嘿吧文章");
			newsContent.setText("嘿吧文章");

		} else {
			newsTitle.setText(articleInfo.getTitle());
			newsContent.setText(articleInfo.getSummary());

			// A missing image object or an empty thumb URL falls back to the bundled icon without
			// a network load. Otherwise the thumb is loaded, with the same icon passed as the
			// placeholder drawable.
			if (articleInfo.getImage() == null
					|| TextUtils.isEmpty(articleInfo.getImage().getThumb()))
				newsIco.setImageResource(R.drawable.dynamic_news_ico);
			else {

				String articleImg = articleInfo.getImage().getThumb();

				PictureLoader.getInstance().loadImage(articleImg, newsIco,
						R.drawable.dynamic_news_ico);

			}

		}

	}

}
