package tv.vellator.heiba.ui.models.chat;

import zaltavia.file.FileHelper;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.util.DeviceUuidFactory;

public class ChatModel implements ApiCallBack {
    private ApiCallBack mApiCallBack = null;

    private ChatModel() {
    }

    public static ChatModel createChatModel() {
        return new ChatModel();
    }

    public void init(ApiCallBack callBack) {
        mApiCallBack = callBack;
    }

    public void getUnReandMessageData(Context context, List<ChatPeopleBean> peopleBeenList, ArrayList<ChatPeopleBean> strangerBeens) {
        HashMap<String, String> map = new HashMap<>();
        for (ChatPeopleBean chatPeopleBean : peopleBeenList) {
            if (chatPeopleBean.getType() <= 1) {
                //是点对点聊天，和系统账号 才取
                if (!TextUtils.isEmpty(chatPeopleBean.getLastMid())) {
                    map.put(chatPeopleBean.getGid(), chatPeopleBean.getLastMid());
                }
            }
        }
        if (strangerBeens != null) {
            for (ChatPeopleBean chatPeopleBean : strangerBeens) {
                if (chatPeopleBean.getType() <= 1) {
                    //是点对点聊天，和系统账号 才取
                    if (!TextUtils.isEmpty(chatPeopleBean.getLastMid())) {
                        map.put(chatPeopleBean.getGid(), chatPeopleBean.getLastMid());
                    }
                }
            }
        }
        String readInfo = JSON.toJSONString(map);
        getUnReadMessageDataFromServer(context, readInfo);
    }

    //从服务器获取拉取未读消息
    public void getUnReadMessageDataFromServer(Context context, String readInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("readInfo", readInfo);
        EnumTasks.CHAT_UNREADLIST.newTaskMessage(context, params, this);
    }

    //从服务器获取点对点消息状态
    public static void getUnReadMessageDataStatusFromServer(Context context, String uid, String mid, final ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("targetUid", uid);
        params.put("mids", mid);
        EnumTasks.CHAT_P2PCHATSTATUS.newTaskMessage(context, params, apiCallBack);
    }


    /**
     * 上传音频文件
     */
    public void upAudioFile(final Activity activity, final String picpath, final String format, final long stime) {
        final byte[] bitmapByteArray = FileHelper.readByteFile(picpath);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stime", stime + "");
        params.put("fileFormat", format);
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ImgUploadParams picptoParm = new ImgUploadParams("uploadaudio", DeviceUuidFactory.getInstance().getDeviceUuid() + ".amr", "amr", bitmapByteArray);
                    params.put("ImgUploadParams", picptoParm);
                    EnumTasks.CHAT_UPLOADAUDIO.newFileUplodTaskMessage(activity, params, ChatModel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastSingle.getInstance().show("发送失败");
                    mApiCallBack.onDataFailed("", "/chat/uploadaudio/");
                }
            }
        });
    }

    /**
     * 上传视频
     */
    public void upVideoFile(final Activity activity, final String picpath, final String format, final long stime) {
        final byte[] bitmapByteArray = FileHelper.readByteFile(picpath);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stime", stime + "");
        params.put("fileFormat", format);
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ImgUploadParams picptoParm = new ImgUploadParams("uploadvideo", DeviceUuidFactory.getInstance().getDeviceUuid() + ".mp4", "mp4", bitmapByteArray);
                    params.put("ImgUploadParams", picptoParm);
                    EnumTasks.CHAT_UPLOADVIDEO.newFileUplodTaskMessage(activity, params, ChatModel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastSingle.getInstance().show("发送失败");
                    mApiCallBack.onDataFailed("", "/chat/uploadvideo/");
                }
            }
        });
    }


    byte[] mBitmapByteArray = null;

    /**
     * 上传图片
     */
    public void upLoadImg(final Activity activity, String imgPath) {
        //照片上传
        try {
            Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(imgPath.contains("file://") ? imgPath : ("file://" + imgPath));
            if (bitmap == null) {
                bitmap = PhotoUploadModel.byteCompressImage(imgPath, 640);//压缩
            }
            mBitmapByteArray = PhotoUploadModel.byteCopressBitmap(bitmap, 300L);//压缩
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    ImgUploadParams picptoParm = new ImgUploadParams("uploadimg", DeviceUuidFactory.getInstance().getDeviceUuid() + ".png", "PNG", mBitmapByteArray);
                    params.put("ImgUploadParams", picptoParm);
                    EnumTasks.CHAT_UPLOADIMG.newFileUplodTaskMessage(activity, params, ChatModel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastSingle.getInstance().show("发送失败");
                    mApiCallBack.onDataFailed("", "/chat/uploadaudio/");
                }
            }
        });


    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        mApiCallBack.onDataArrival(data, apiPath);
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        String jsonStr = (String) data;
        final BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
        mApiCallBack.onDataFailed(data, apiPath);
    }

    @Override
    public void onNetShow() {
        mApiCallBack.onNetShow();
    }

    @Override
    public void onNetDismiss() {
        mApiCallBack.onNetDismiss();
    }
}
