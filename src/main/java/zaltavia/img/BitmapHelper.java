package zaltavia.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import zaltavia.acommon.ACommonHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap work of the library: encoding to bytes or files, decoding local pictures scaled down,
 * drawing a view into a bitmap and rounding corners.
 */
public final class BitmapHelper {
    private static BitmapHelper sInstance = null;

    private BitmapHelper() {
    }

    public static BitmapHelper getInstance() {
        if (sInstance == null) {
            synchronized (BitmapHelper.class) {
                if (sInstance == null) {
                    sInstance = new BitmapHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
    }

    /**
     * Encodes bitmap with format at quality (0-100, clamped; PNG ignores it).
     *
     * @return the encoded bytes, or null for a null bitmap
     */
    public byte[] convertBitmap2bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, clampQuality(quality), out);
        return out.toByteArray();
    }

    /**
     * Writes bitmap encoded with format at quality to file, creating its folder when needed.
     *
     * @return true when the file was written
     */
    public boolean saveBitmap2File(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean done = bitmap.compress(format, clampQuality(quality), out);
            out.flush();
            return done;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes the picture file at path with its width and height scaled to percent of the
     * original (1-100): 70 gives a picture 0.7 times as wide and high, about half the pixels. The
     * file is decoded with the largest power-of-two subsampling that stays at or above that size,
     * then scaled exactly. A smaller percent takes less memory, which is what callers retry with
     * after an OutOfMemoryError.
     *
     * @return the bitmap, or null when the file cannot be decoded
     */
    public Bitmap decodeLocalPicFile(String path, int percent) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (percent < 1) {
            percent = 1;
        } else if (percent > 100) {
            percent = 100;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int targetWidth = Math.max(1, bounds.outWidth * percent / 100);
        int targetHeight = Math.max(1, bounds.outHeight * percent / 100);

        int sampleSize = 1;
        while (bounds.outWidth / (sampleSize * 2) >= targetWidth
                && bounds.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }
        if (sampled.getWidth() == targetWidth && sampled.getHeight() == targetHeight) {
            return sampled;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true);
        if (scaled != sampled) {
            sampled.recycle();
        }
        return scaled;
    }

    /**
     * Draws view, as it is laid out now, on a white bitmap of its size. A view not yet laid out
     * is measured and laid out at its wanted size first.
     *
     * @return the bitmap, or null when the view has no size
     */
    public Bitmap getBitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return ACommonHelper.getInstance().getBitmap(view);
    }

    /**
     * A copy of bitmap with its corners rounded to radius pixels; the corners are transparent.
     *
     * @return the rounded copy, or null for a null bitmap
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    private static int clampQuality(int quality) {
        return Math.max(0, Math.min(100, quality));
    }
}
