/*
 * Renders a feed entry that shares a news article; the url JSON parses into a FeedShareBean, and
 * its ArticleInfo supplies the title and thumbnail. When an article is present, both the image and
 * the title open a web screen at the article href plus required parameters. Without an article, a
 * default icon and a fixed title are shown, with no click action.
 */
package tv.vellator.heiba.ui.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;

public class ShareNewsDynamicViewHolder extends BaseDynamicViewHolder {

	/**
	 * 分享内容的标题
	 */
	public TextView shareContent;
	/**
	 * 新闻标题
	 */
	public TextView newsTitleTv;

	/**
	 * 新闻缩略图
	 */
	public ImageView newsImg;

	@Override
	protected View getChildContentView(ViewGroup parent) {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_news_layout, parent, true);
		shareContent = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_item_content);
		newsTitleTv = (TextView) convertView
				.findViewById(R.id.activity_info_dynamic_item_news_title_tv);
		newsImg = (ImageView) convertView
				.findViewById(R.id.activity_info_dynamic_item_news_img);
		return null;
	}

	@Override
	protected void initChlidDynamic() {
		// The parsed bean is used without a null check, so the url must hold valid JSON.
		FeedShareBean feedNewsShareBean = JSON.parseObject(
				mDynamicBean.getUrl(), FeedShareBean.class);
		final ArticleInfo articleInfo = feedNewsShareBean.getArticleInfo();
		// Cleared first so a recycled holder that showed an article stops opening it once rebound
		// to an entry without one.
		newsImg.setOnClickListener(null);
		newsTitleTv.setOnClickListener(null);
		if (feedNewsShareBean.getArticleInfo() == null) {
			newsImg.setImageResource(R.drawable.dynamic_news_ico);
			newsTitleTv.setText("嘿吧新闻");
		} else {
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, X5WebActivity.class);
					intent.putExtra("title", "资讯");
					intent.putExtra("tag", 1);
					// The "&" assumes href already carries a query, so a href ending in "id=7"
					// becomes "id=7&" followed by the required parameters.
					String path = articleInfo.getHref() + "&";
					path = path + JSEnumTasks.getMustParams();
					intent.putExtra("path", path);
					intent.putExtra("articleInfo", articleInfo);
					mContext.startActivity(intent);
				}
			};
			newsImg.setOnClickListener(onClickListener);
			newsTitleTv.setOnClickListener(onClickListener);
			newsTitleTv
					.setText(feedNewsShareBean.getArticleInfo().getTitle());
			// A missing image object or an empty thumb shows the default icon; otherwise that icon
			// is the loading placeholder.
			if (articleInfo.getImage() == null||TextUtils.isEmpty(articleInfo.getImage().getThumb())) {
				newsImg.setImageResource(R.drawable.dynamic_news_ico);
			} else {
				PictureLoader.getInstance().loadImage(
						articleInfo.getImage().getThumb(), newsImg,
						R.drawable.dynamic_news_ico);
			}
		}
	}
}
