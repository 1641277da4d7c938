/*
 * Holder for the ImageView of one smiley grid item, kept in its tag.
 */
package tv.vellator.heiba.im.expressions;

import android.widget.ImageView;

/**
 * 视图复用类
 * 
 */
public class HolderViews {
	public ImageView img_face; // 表情图标视图控件
}
