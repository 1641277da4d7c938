package zaltavia.img;

import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes pictures with the camera and crops pictures, for a screen (an Activity or a support
 * Fragment, whose onActivityResult gets the results). goCamera starts the camera with request
 * code REQUEST_CODE_CAMERA (20) and goZoomImage the crop screen with REQUEST_CODE_ZOOM (2000);
 * both write into files named by the caller-visible file:// Uris this class hands out (their
 * getPath() is the file). Files go to the app's pictures folder on external storage, or under its
 * internal files folder when there is none. From Android 7 on, the other app gets the files as
 * content Uris of the FileProvider "&lt;package&gt;.fileprovider" when the manifest declares it.
 */
public class CropImageHelper {
    /** Request code of goCamera's result. */
    private static final int REQUEST_CODE_CAMERA = 20;
    /** Request code of goZoomImage's result. */
    private static final int REQUEST_CODE_ZOOM = 2000;

    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private Activity mActivity;
    private Fragment mFragment;

    public CropImageHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The fragment may still be unattached here (the helper is often built with the fragment);
     * its activity is looked up when a picture is requested.
     */
    public CropImageHelper(Fragment fragment) {
        this.mFragment = fragment;
    }

    private Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    /**
     * Starts intent for a result from the screen this helper belongs to, so the result reaches
     * that screen's onActivityResult (the fragment's, for a fragment), e.g. the local album pick
     * (request code 10) offered next to the camera.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts the camera, which stores its picture in a new file; the result comes back with
     * request code 20.
     *
     * @return the file:// Uri of that file, or null when there is no place to store it or no
     * camera app (a toast then says so)
     */
    public Uri goCamera() {
        File file = getUri();
        if (file == null) {
            ToastSingle.getInstance().show("SdCard异常");
            return null;
        }
        Uri fileUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri shared = toSharedUri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri("output", shared));
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastSingle.getInstance().show("无法打开相机");
            return null;
        }
        return fileUri;
    }

    /**
     * A new, not yet existing file in the pictures folder, named after the current time, e.g.
     * "IMG_20160501_143000_123.jpg".
     *
     * @return the file, or null when no pictures folder can be made
     */
    public File getUri() {
        File dir = getPictureDir();
        if (dir == null) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /**
     * The file:// Uri of a new file to receive the crop of the picture at path; it never is path
     * itself, so a caller can tell an earlier crop from a newly picked picture.
     *
     * @return the Uri, or null when no pictures folder can be made
     */
    public Uri getOutUri(String path) {
        File dir = getPictureDir();
        if (dir == null) {
            return null;
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        if (path != null && out.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            out = new File(dir, "crop_" + (System.currentTimeMillis() + 1) + ".jpg");
        }
        return Uri.fromFile(out);
    }

    /**
     * Starts the crop screen on the picture uri, with the frame's aspect ratio that of
     * outputX by outputY (1280 x 720 gives 16:9), writing a JPEG of outputX by outputY pixels to
     * outUri. The result comes back with request code 2000.
     */
    public void goZoomImage(Uri uri, int outputX, int outputY, Uri outUri) {
        Uri in = uri;
        Uri out = outUri;
        if (uri != null && "file".equals(uri.getScheme())) {
            in = toSharedUri(new File(uri.getPath()));
        }
        if (outUri != null && "file".equals(outUri.getScheme())) {
            File outFile = new File(outUri.getPath());
            File parent = outFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = toSharedUri(outFile);
        }
        int gcd = gcd(outputX, outputY);
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", gcd > 0 ? outputX / gcd : 1);
        intent.putExtra("aspectY", gcd > 0 ? outputY / gcd : 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (in != null && out != null) {
            ClipData clip = ClipData.newRawUri("input", in);
            clip.addItem(new ClipData.Item(out));
            intent.setClipData(clip);
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_ZOOM);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastSingle.getInstance().show("图片裁剪失败");
        }
    }

    /**
     * Has the media scanner add the picture at path to the gallery.
     */
    public static void galleryAddPic(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * The size {width, height} to show the picture at path in a maxWidth by maxHeight box: its
     * own proportions with the longer side filling the box, e.g. a 400 x 300 picture in 200 x 200
     * gives {200, 150} and a 50 x 100 picture gives {100, 200}. An unreadable picture gives the
     * whole box.
     */
    public static int[] getSize(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new int[]{maxWidth, maxHeight};
        }
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        return new int[]{Math.max(1, (int) Math.round(width * scale)),
                Math.max(1, (int) Math.round(height * scale))};
    }

    /**
     * The folder for camera pictures and crops, made when missing: the app's pictures folder on
     * external storage, else "pictures" in its internal files folder; null when neither can be
     * made or no screen is attached.
     */
    private File getPictureDir() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * The Uri to hand another app for file: from Android 7 on a content Uri of the app's
     * FileProvider, when one is declared and covers the file; otherwise the file:// Uri.
     */
    private Uri toSharedUri(File file) {
        Activity activity = getActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException e) {
                // No provider declared, or the file lies outside its paths.
            }
        }
        return Uri.fromFile(file);
    }

    private static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }
}
