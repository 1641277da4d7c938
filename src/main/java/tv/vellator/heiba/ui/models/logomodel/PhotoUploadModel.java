package tv.vellator.heiba.ui.models.logomodel;

import zaltavia.file.FileHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.ImagesActiviy;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.util.DeviceUuidFactory;

/**
 * 照片上传: picks a picture (camera or album), compresses it and uploads it to /photo/upload/
 * (objType, objId, title, exif and the file part "uploadimg"); also uploads feed videos to
 * /user/feed/uploadvideo/. Replies go to the callback given to init, with their API path.
 */
public class PhotoUploadModel implements ApiCallBack {

    /** Request code of the album screen (ImagesActiviy, result "picPath" / "picPaths"). */
    private static final int REQUEST_ALBUM = 10;

    private ApiCallBack mApiCallBack = null;

    /**
     * Told where the camera will save the photo, so the camera result (request 20) can read it.
     */
    public static interface SelectCameraCallBack {
        public void selectCameraUri(Uri camerUri);
    }

    private PhotoUploadModel() {
    }

    public static PhotoUploadModel createPhotoUploadModel() {
        return new PhotoUploadModel();
    }

    public void init(ApiCallBack callBack) {
        mApiCallBack = callBack;
    }

    /**
     * Uploads a picture to /photo/upload/: objType says what it belongs to (0 the user, 1 a group,
     * 3 an identity document, 8 a report, 2/6/13/15/16 a feed), objId whose it is. May be called
     * from any thread; the request is sent from the main thread.
     */
    public void getDataFromServer(Context context, int objType, String objId, byte[] data) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("objType", objType + "");
        params.put("objId", objId == null ? "" : objId);
        params.put("title", "photo");
        params.put("exif", getExif(data));
        upload(context, EnumTasks.PHOTO_UPLOAD, "/photo/upload/", params, "uploadimg", "png", "PNG", data);
    }

    /**
     * Compresses the picture at imgPath and uploads it (see getDataFromServer). Returns false,
     * sending nothing, when the picture cannot be read.
     */
    public boolean upFileToServer(Activity activity, int objType, String objId, String imgPath) {
        byte[] data = byteCopressBitmap(byteCompressImage(imgPath, 1024), 300L);
        if (data == null) {
            return false;
        }
        getDataFromServer(activity, objType, objId, data);
        return true;
    }

    /**
     * Uploads a feed video to /user/feed/uploadvideo/ (file part "uploadvideo", stime seconds,
     * fileFormat); the reply holds videoInfo.
     */
    public void upVideoFile(Activity activity, String path, String format, long stime) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stime", stime + "");
        params.put("fileFormat", format);
        upload(activity, EnumTasks.USER_FEED_UPLOADVIDEO, "/user/feed/uploadvideo/", params, "uploadvideo",
                format, format, FileHelper.readByteFile(path));
    }

    /**
     * Sends data as the file part named part (file "&lt;device id&gt;.extension") with params, from
     * the main thread; when the upload cannot be built, onDataFailed gets error_code -1 with apiPath.
     */
    private void upload(final Context context, final EnumTasks task, final String apiPath,
                        final HashMap<String, Object> params, final String part, final String extension,
                        final String format, final byte[] data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    params.put("ImgUploadParams", new ImgUploadParams(part,
                            DeviceUuidFactory.getInstance().getDeviceUuid() + "." + extension, format, data));
                    task.newFileUplodTaskMessage(context, params, PhotoUploadModel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDataFailed(errorJson(), apiPath);
                }
            }
        });
    }

    /**
     * The reply handed to onDataFailed when the upload cannot be built: error_code -1.
     */
    private static String errorJson() {
        BaseBean baseBean = new BaseBean();
        baseBean.setError_code(-1);
        return JSON.toJSONString(baseBean);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * "widh=W,height=H" of the picture in data (the form the other uploads send).
     */
    private static String getExif(byte[] data) {
        int width = 0;
        int height = 0;
        if (data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }
        return "widh=" + width + ",height=" + height;
    }

    // ================= 选择图片

    /**
     * Asks camera or album. The camera shot comes back to the caller as request 20 (its Uri told
     * through callBack), the album choice as request 10 with the path in "picPath".
     */
    public static void selectPicDialog(Activity activity, CropImageHelper imageHelper,
                                       SelectCameraCallBack callBack) {
        selectDialog(activity, new Intent(activity, ImagesActiviy.class), imageHelper, callBack);
    }

    /**
     * Like selectPicDialog for several pictures: the album is opened with the current selection
     * ("picPaths") and the limit ("maxNum"), and returns the whole new selection in "picPaths".
     */
    public static void selectPicsDialog(Activity activity, int maxNum, ArrayList<String> picPaths,
                                        CropImageHelper imageHelper, SelectCameraCallBack callBack) {
        Intent intent = new Intent(activity, ImagesActiviy.class);
        intent.putExtra("maxNum", maxNum);
        intent.putStringArrayListExtra("picPaths", picPaths == null ? new ArrayList<String>() : picPaths);
        selectDialog(activity, intent, imageHelper, callBack);
    }

    /**
     * The camera / album sheet; the album item starts albumIntent for request 10.
     */
    private static void selectDialog(Activity activity, final Intent albumIntent, final CropImageHelper imageHelper,
                                     final SelectCameraCallBack callBack) {
        new ActionSheetDialog(activity)
                .builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Uri uri = imageHelper.goCamera();
                                if (callBack != null) {
                                    callBack.selectCameraUri(uri);
                                }
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                imageHelper.startActivityForResult(albumIntent, REQUEST_ALBUM);
                            }
                        }).show();
    }

    // ================= 压缩

    /**
     * The bytes of the (cropped) picture file at path, as they are; null when it cannot be read.
     */
    public static byte[] getUpFileData(String path) {
        return FileHelper.readByteFile(path);
    }

    /**
     * The picture at path encoded as JPEG at quality (0-100); null when it cannot be decoded.
     */
    public static byte[] getUpFileData(String path, int quality) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return byteCopressBitmap(bitmap, quality, true);
    }

    /**
     * Decodes the picture at path so that its longer side is at most maxSide pixels; null when it
     * cannot be decoded.
     */
    public static Bitmap byteCompressImage(String path, int maxSide) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        int sample = 1;
        while (maxSide > 0 && longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || maxSide <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) > maxSide) {
            float scale = (float) maxSide / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Encodes the bitmap as JPEG of at most maxKB kilobytes, lowering the quality step by step
     * (not below 10); null for no bitmap.
     */
    public static byte[] byteCopressBitmap(Bitmap bitmap, long maxKB) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Encodes the bitmap as JPEG at quality (0-100), recycling it afterwards when recycle is true;
     * null for no bitmap.
     */
    public static byte[] byteCopressBitmap(Bitmap bitmap, long quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] data = BitmapHelper.getInstance().convertBitmap2bytes(bitmap, Bitmap.CompressFormat.JPEG,
                (int) Math.min(100, quality));
        if (recycle) {
            bitmap.recycle();
        }
        return data;
    }

    // ================= ApiCallBack

    @Override
    public void onDataArrival(Object data, String apiPath) {
        if (mApiCallBack != null) {
            mApiCallBack.onDataArrival(data, apiPath);
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        if (mApiCallBack != null) {
            mApiCallBack.onDataFailed(data, apiPath);
        }
    }

    @Override
    public void onNetShow() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetShow();
        }
    }

    @Override
    public void onNetDismiss() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetDismiss();
        }
    }
}
