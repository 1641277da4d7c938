package tv.vellator.heiba.util_apix;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;

/**
 * 学堂的一些通用方法.
 * 
 * 
 */
public class Util_Article {

	/**
	 * 缩略图.
	 * 
	 * @param article
	 * @return
	 */
	public static String getThumb(ArticleInfo article) {
		// Null when either the article or its image is missing.
		return article == null || article.getImage() == null ? null : article
				.getImage().getThumb();
	}

	/**
	 * 标题.
	 * 
	 * @param article
	 * @return
	 */
	public static String getTitle(ArticleInfo article) {
		return article == null ? null : article.getTitle();
	}

	/**
	 * 内容.
	 * 
	 * @param article
	 * @return
	 */
	public static String getSummary(ArticleInfo article) {
		return article == null ? null : article.getSummary();
	}

	/**
	 * 原创文.
	 * 
	 * @param article
	 * @return
	 */
	public static int getOriginal(ArticleInfo article) {
		// The getters return boxed values. Checking for null first avoids an unboxing exception
		// and falls back to 0.
		return article == null || article.getOriginal() == null ? 0 : article
				.getOriginal();
	}

	/**
	 * 赞个数.
	 * 
	 * @param article
	 * @return
	 */
	public static int getZan(ArticleInfo article) {
		return article == null || article.getZan() == null ? 0 : article
				.getZan();
	}

	/**
	 * 点击次数.
	 * 
	 * @param article
	 * @return
	 */
	public static int getClick(ArticleInfo article) {
		return article == null || article.getClick() == null ? 0 : article
				.getClick();
	}

	/**
	 * 评论个数.
	 * 
	 * @param article
	 * @return
	 */
	public static int getComment(ArticleInfo article) {
		return article == null || article.getComment() == null ? 0 : article
				.getComment();
	}

	/**
	 * 学堂图片.
	 * 
	 * @param article
	 * @return
	 */
	public static List<String> getImageAry(ArticleInfo article) {
		// Unlike the counters, this may return null, either for a null article or for a missing
		// list.
		return article == null ? null : article.getImageAry();
	}

	/**
	 * 是否置顶.
	 * 
	 * @param article
	 * @return
	 */
	public static int getTop147(ArticleInfo article){
		// Zero is also the result when the flag is absent.
		return article == null|| article.getTop147()==null ? 0 : article
				.getTop147();
	}

}
