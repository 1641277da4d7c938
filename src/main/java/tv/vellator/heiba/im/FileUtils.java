package tv.vellator.heiba.im;

import android.graphics.Bitmap;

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
		deleteFile(new File(fullPath));
	}

	private static void deleteFile(File file) throws IOException {
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		if (!file.delete()) {
			throw new IOException("cannot delete " + file.getAbsolutePath());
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
		if (path == null || bitmap == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return ok;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
