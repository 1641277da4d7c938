/*
 * Renders a sent message that shares an article. getContentView inflates the card and keeps its
 * title, summary and thumbnail views, and setMessage fills them from the ShareArticleData in the
 * message's ShareArticleModule. When the data is missing, a fixed article label and the default
 * news icon are shown.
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

public class SendShareNewsView extends AbsSendView {
    private TextView newsTitle;
    private TextView newsContent;
    private ImageView newsIco;

    private ShareArticleModule articleModule;

    public SendShareNewsView(Context context) {
        super(context);
    }

    public SendShareNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareNewsView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        View itemView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_news_receive_layout, parent, false);
        newsTitle = (TextView)itemView.findViewById(R.id.chat_news_title_tv);
        newsContent = (TextView)itemView.findViewById(R.id.chat_news_content_tv);
        newsIco = (ImageView)itemView.findViewById(R.id.chat_news_img);

        return itemView;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The message must be a ModuleMessage carrying a ShareArticleModule, otherwise the cast
        // throws.
        articleModule = (ShareArticleModule)((ModuleMessage) message).getContent();
        ShareArticleData articleInfo = articleModule.getData();
        // With no data, both title and summary get the same fixed label and the icon is reset, so
        // a reused view shows no earlier article.
        if(articleInfo == null){
            newsIco.setImageResource(R.drawable.dynamic_news_ico);
            newsTitle.setText("嘿吧文章");
            newsContent.setText("嘿吧文章");
        }else{
            newsTitle.setText(articleInfo.getTitle());
            newsContent.setText(articleInfo.getSummary());
            // The default icon is set directly when there is no image or its thumb URL is empty.
            // Otherwise the loader gets the same icon as its placeholder.
            if(articleInfo.getImage() == null || TextUtils.isEmpty(articleInfo.getImage().getThumb())){
                newsIco.setImageResource(R.drawable.dynamic_news_ico);
            }else{
                PictureLoader.getInstance().loadImage(articleInfo.getImage().getThumb(), newsIco, R.drawable.dynamic_news_ico);
            }
        }
    }
}
