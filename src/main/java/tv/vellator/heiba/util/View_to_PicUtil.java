package tv.vellator.heiba.util;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

import tv.vellator.heiba.im.IMConstance;
import zaltavia.img.BitmapHelper;

/**
 * Saves what a view shows as a picture file, e.g. the screen attached to a report.
 */
public class View_to_PicUtil {

	/**
	 * Draws view as it is now into a JPEG in the image cache folder (IMConstance.IMG_FOLDER),
	 * named "view_&lt;time&gt;.jpg".
	 *
	 * @return the file's path, or null when the view has no size or the file cannot be written
	 */
	public static String getPic(View view) {
		if (view == null) {
			return null;
		}
		Bitmap bitmap = BitmapHelper.getInstance().getBitmap(view);
		if (bitmap == null) {
			return null;
		}
		IMConstance.initCache(view.getContext());
		File file = new File(IMConstance.IMG_FOLDER, "view_" + System.currentTimeMillis() + ".jpg");
		boolean saved = BitmapHelper.getInstance().saveBitmap2File(file, bitmap, Bitmap.CompressFormat.JPEG, 80);
		bitmap.recycle();
		return saved ? file.getAbsolutePath() : null;
	}
}
