package tv.vellator.heiba.im;

import android.graphics.Bitmap;

import zaltavia.file.FileHelper;
import zaltavia.img.BitmapHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the chat and picture screens: folders, moving a finished recording to its
 * place, deleting a temporary picture, writing a bitmap to a file.
 */
public class FileUtils {

	/**
	 * Creates the folder (and its parents) when it does not exist.
	 */
	public static boolean creatDir(String dirPath) {
		if (dirPath == null || dirPath.length() == 0) {
			return false;
		}
		File dir = new File(dirPath);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * Deletes the file at the full path (a folder with everything in it). A path that does not
	 * exist is left alone.
	 *
	 * @throws IOException when something there cannot be deleted
	 */
	public static void deleteSDFileFull(String fullPath) throws IOException {
		if (fullPath == null) {
			throw new IOException("path is null");
		}
		if (!FileHelper.getInstance().delFolderOrFileByCommand(fullPath)) {
			throw new IOException("cannot delete " + fullPath);
		}
	}

	/**
	 * Moves the file from to the path to (replacing a file there), copying it when a rename is not
	 * possible.
	 *
	 * @throws IOException when from does not exist or cannot be moved
	 */
	public static void transferFile(String from, String to) throws IOException {
		File src = new File(from);
		if (!src.isFile()) {
			throw new IOException("no file " + from);
		}
		File dst = new File(to);
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (dst.exists() && !dst.delete()) {
			throw new IOException("cannot replace " + to);
		}
		if (src.renameTo(dst)) {
			return;
		}
		InputStream in = new FileInputStream(src);
		OutputStream out = null;
		try {
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
		src.delete();
	}

	/**
	 * Writes the bitmap to path as a JPEG (quality 100); false when it cannot be written.
	 */
	public static boolean writeBitmapByPath(String path, Bitmap bitmap) {
		return path != null && BitmapHelper.getInstance().saveBitmap2File(new File(path), bitmap,
				Bitmap.CompressFormat.JPEG, 100);
	}
}
