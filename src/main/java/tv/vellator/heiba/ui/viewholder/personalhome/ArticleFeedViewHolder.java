/*
 * Shows a feed entry that shares an article. It parses the entry's url JSON into a FeedShareBean.
 * When article info is present, it shows the title and thumbnail and makes both open the article
 * in the web activity. Without article info it shows a fixed icon and label with no click
 * handling.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;

public class ArticleFeedViewHolder extends BaseFeedViewHolder {

	public ImageView article_img;

	public TextView summary;

	public void initView(View view) {

		super.initView(view);

		article_img = (ImageView) view.findViewById(R.id.activity_info_dynamic_item_news_img);

		summary = (TextView) view.findViewById(R.id.activity_info_dynamic_item_news_title_tv);

	}

	public void initFeed() {
		super.initFeed();

		FeedShareBean feedNewsShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class);

		final ArticleInfo articleInfo = feedNewsShareBean.getArticleInfo();

		// Listeners are cleared before anything else so a handler from an earlier bind does not
		// remain; when article info is missing they stay null.
		article_img.setOnClickListener(null);
		summary.setOnClickListener(null);

		if (feedNewsShareBean.getArticleInfo() == null) {

			article_img.setImageResource(R.drawable.dynamic_news_ico);

			summary.setText("嘿吧新闻");

		} else {

			OnClickListener onClickListener = new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(mContext, X5WebActivity.class);

					i.putExtra("title", "资讯");

					i.putExtra("tag", 1);

					// The href is joined to the common request parameters with '&', so it is
					// expected to already carry a query part.
					String path = articleInfo.getHref() + "&";

					path += JSEnumTasks.getMustParams();

					i.putExtra("path", path);

					// The article object travels with the intent, and the context is cast to
					// PersonalHomeActivity to start it, so this holder only works inside that
					// activity.
					i.putExtra("articleInfo", articleInfo);

					((PersonalHomeActivity) mContext).startActivity(i);

				}
			};
			
			article_img.setOnClickListener(onClickListener);
			summary.setOnClickListener(onClickListener);

			summary.setText(feedNewsShareBean.getArticleInfo().getTitle());

			// Falls back to the placeholder icon when there is no image or its thumb is empty; the
			// loader is also given the placeholder to show while loading.
			if (articleInfo.getImage() == null || TextUtils.isEmpty(articleInfo.getImage().getThumb())) {

				article_img.setImageResource(R.drawable.dynamic_news_ico);

			} else {

				PictureLoader.getInstance().loadImage(articleInfo.getImage().getThumb(),article_img, R.drawable.dynamic_news_ico);

			}

		}

	}

}
