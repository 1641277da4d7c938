package tv.vellator.heiba.ui.models.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.vellator.heiba.im.IMConstance;

/**
 * Small helpers for the short videos kept in IMConstance.VIDEO_FOLDER, where each "name.mp4"
 * sits beside its "name.jpg" thumbnail.
 */
public class VideoUtil {

	/**
	 * Length of a video file in ms, 0 when it cannot be read.
	 */
	public static long queryVideoTime(Context context, String path) {
		if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
			return 0;
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
		} catch (RuntimeException e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing to release
			}
		}
	}

	/**
	 * A new "&lt;time&gt;.mp4" file in the video folder (the folder is created when missing).
	 */
	static File newVideoFile() {
		File dir = new File(IMConstance.VIDEO_FOLDER);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, System.currentTimeMillis() + ".mp4");
	}

	/**
	 * Writes the video's first frame as the "name.jpg" beside it and returns that path, or null when
	 * no frame could be read.
	 */
	static String createThumbnail(String videoPath) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (bitmap == null) {
			return null;
		}
		String imgPath = videoPath.substring(0, videoPath.lastIndexOf('.')) + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(imgPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			return imgPath;
		} catch (IOException e) {
			return null;
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
