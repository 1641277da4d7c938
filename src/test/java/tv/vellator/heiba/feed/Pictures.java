package tv.vellator.heiba.feed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The pictures on the phone, as the feed tests put them there: PNG files in the app's cache
 * folder, listed by the media store (Robolectric has none) newest first.
 */
public class Pictures extends ContentProvider {

	static final List<String> PATHS = new ArrayList<String>();

	/** Puts count pictures on the phone (replacing the ones there) and returns their paths. */
	public static List<String> put(File dir, int count) throws Exception {
		PATHS.clear();
		for (int i = 0; i < count; i++) {
			File f = new File(dir, "IMG_00" + (i + 1) + ".png");
			Files.write(f.toPath(), png(640 + i, 480));
			PATHS.add(f.getPath());
		}
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		return new ArrayList<String>(PATHS);
	}

	public static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Override
	public boolean onCreate() {
		return true;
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

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
