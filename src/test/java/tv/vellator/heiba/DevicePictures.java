package tv.vellator.heiba;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The pictures on the phone, as the tests put them there: PNG files in a folder, listed by the
 * media store (Robolectric has none) newest first, each a file path in the DATA column.
 */
public class DevicePictures extends DeviceProvider {

	static final List<String> PATHS = new ArrayList<String>();

	/**
	 * Puts count pictures on the phone (replacing the ones there), the first w x h and each next
	 * one a pixel wider, and returns their paths.
	 */
	public static List<String> put(File dir, int count, int w, int h) throws IOException {
		PATHS.clear();
		for (int i = 0; i < count; i++) {
			File f = new File(dir, "IMG_00" + (i + 1) + ".png");
			Files.write(f.toPath(), png(w + i, h));
			PATHS.add(f.getPath());
		}
		Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
		return new ArrayList<String>(PATHS);
	}

	/** A PNG picture of w x h. */
	public static byte[] png(int w, int h) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (String p : PATHS) {
			c.addRow(new Object[] { p });
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}
}
