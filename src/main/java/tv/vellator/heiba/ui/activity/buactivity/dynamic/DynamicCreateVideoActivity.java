/*
 * Lets the user write text for a feed post or comment that carries an already recorded video,
 * uploads that video when the right-hand button is tapped, and then posts the text together with
 * the returned video info. The intent extras fix the target: tag picks the model that posts it,
 * and aid is the object it belongs to. This activity is the ApiCallBack for both steps. The upload
 * reply in onDataArrival stores mVideoInfo and calls createFeed, and a posting reply sets
 * RESULT_OK and closes the screen. Once mVideoInfo is set, later taps skip the upload and post
 * directly.
 */
package tv.vellator.heiba.ui.activity.buactivity.dynamic;

import zaltavia.net.NetUtils;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.chat.UpVideoBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.video.FFmpegPreviewActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;

public class DynamicCreateVideoActivity extends BaseActivity implements
        ApiCallBack {
    private Context context;
    private String aid;
    private TextView contentNum;
    private EditText shareContent;
    /**
     * Selects the posting call in requestForServer: 1, 2 and 3 post feeds through different
     * models, and 4 and 5 post a teach feed with objType 16 or 15. Any other value posts nothing.
     * It defaults to 1 when the extra is absent.
     */
    private int tag = 1;
    private String videoPath, imgPath;

    private PhotoUploadModel photoUploadModel;
    /**
     * Null until the upload reply is parsed. Once set, it is serialized to JSON and sent with
     * every post, and it makes onRightClick skip a second upload.
     */
    private VideoInfo mVideoInfo;
    private ImageView videoImage;
    /**
     * Read from the sTime extra, with 0 when absent, and passed unchanged to upVideoFile.
     */
    private long sTime;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_create_video_layout);
        context = this;
        aid = getIntent().getStringExtra("aid");
        tag = getIntent().getIntExtra("tag", 1);
        videoPath = getIntent().getStringExtra("videoPath");
        imgPath = getIntent().getStringExtra("imgPath");
        sTime = getIntent().getLongExtra("sTime", 0);
        initView();
        initData();
    }

    private void initData() {
        photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
        // Must run before any tap on the right button, because onRightClick passes
        // photoUploadModel to allApiFinish and starts the upload on it.
        photoUploadModel.init(this);
        PictureLoader.getInstance().displayFromSDCard(imgPath, videoImage);
    }

    private void initView() {
        String title = "发表动态";
        if (tag == 4 || tag == 5) {
            title = "发表评论";
        }
        setTitle(title);
        setLeft(null);
        setRight("发表");
        videoImage = (ImageView) findViewById(R.id.activity_dynamic_create_video_img);
        shareContent = (EditText) findViewById(R.id.activity_dynamic_create_content);
        contentNum = (TextView) findViewById(R.id.activity_dynamic_create_content_num);
        shareContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only shows the current length against 700; nothing here stops longer text from
                // being entered.
                contentNum.setText(shareContent.getText().toString().length()
                        + "/700");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 播放
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.activity_dynamic_create_video_img:
                String filePath = "file://" + videoPath;
                Intent intent = new Intent(this, FFmpegPreviewActivity.class);
                intent.putExtra("path", filePath);
                startActivity(intent);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        if (NetUtils.checkNetworkState(context)) {

            // A video already uploaded by an earlier tap is reused, so a retry after the
            // empty-text warning or a failed post does not upload again.
            if (mVideoInfo != null) {
                createFeed();
            } else {
                // Starts an upload only when no request of photoUploadModel is still running; a
                // tap during an upload only shows a toast.
                if (ApiRecord.getInstance().allApiFinish(photoUploadModel)) {
                    // The upload runs on a new thread, and its result comes back through this
                    // activity's callbacks, which continue with createFeed.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            photoUploadModel.upVideoFile(
                                    DynamicCreateVideoActivity.this, videoPath,
                                    "mp4", sTime);
                        }
                    }).start();
                } else {
                    ToastSingle.getInstance().showFull("正在上传视频", 1000,
                            Gravity.CENTER);
                }
            }
        } else {
            ToastSingle.getInstance().show("请检查你的网络");
        }
    }

    private void createFeed() {
        requestForServer();
    }

    private void requestForServer() {
        // 3 is the content type sent with every post from this screen, paired with the JSON of
        // mVideoInfo; the three empty strings fill the remaining fields.
        int ctype = 3;
        String content = shareContent.getText().toString();
        // Empty text blocks the post but keeps mVideoInfo, so the next tap posts without uploading
        // again.
        if (TextUtils.isEmpty(content)) {
            ToastSingle.getInstance().show("说点内容吧");
        } else {
            if (tag == 1) {
                ActivityModel.addActivityFeed(this, aid, content, ctype, "", "",
                        "", JSON.toJSONString(mVideoInfo), this);
            } else if (tag == 2) {
                ClubModel.addClubFeed(this, aid, content, ctype, "", "", "",
                        JSON.toJSONString(mVideoInfo), this);
            } else if (tag == 3) {
                FeedModel.addClubFeed(this, content, ctype, "", "", "",
                        JSON.toJSONString(mVideoInfo), this);
            } else if (tag == 4 || tag == 5) {
                // tag 5 keeps 15 and tag 4 switches to 16; these are the same two values the
                // detail screen routes to delTeachFeed.
                int objType = 15;// 课程
                if (tag == 4) {
                    objType = 16;// 将训
                }
                FeedModel.addTeachFeed(this, objType, aid, content, ctype, "",
                        "", "", JSON.toJSONString(mVideoInfo), this);
            }
        }
    }

    @Override
    public void onDataArrival(Object data, String url) {
        String json = (String) data;
        // Any of the four posting endpoints counts as success, and the caller gets RESULT_OK with
        // an empty intent.
        if (TextUtils.equals(url, "/activity/feed/")
                || TextUtils.equals(url, "/cloub/feed/")
                || TextUtils.equals(url, "/user/feed/post/")
                || TextUtils.equals(url, "/teaching/feed/")) {
            // 创建动态
            ToastSingle.getInstance().show("发表成功");
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (TextUtils.equals(url, "/user/feed/uploadvideo/")) {
            // 动态上传视频


            UpVideoBean upVideoBean = JSON.parseObject(json, UpVideoBean.class);
            // A reply without video info leaves mVideoInfo null and posts nothing, so the next tap
            // starts another upload.
            if (upVideoBean != null) {
                if (upVideoBean.getVideoInfo() != null) {
                    mVideoInfo = upVideoBean.getVideoInfo();
                    createFeed();
                }
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String url) {
        String jsonStr = (String) data;
        // The error body is parsed as BaseBean so its error code can be mapped to a message; a
        // body that does not parse falls back to a generic string.
        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
        if (null != accountLogin) {
            ToastSingle.getInstance().show(
                    DError.errorMessage(accountLogin.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
        // Only a failure on this URL continues to createFeed; failures of the video upload or of a
        // post just show the message.
        if (TextUtils.equals(url, "/photo/upload/")) {
            //上传照片失败还是创建动态
            createFeed();
        }
    }

    @Override
    public void onNetShow() {
        // Shows BaseActivity's loading view while a request runs; onNetDismiss hides it again.
        mApiView.showApiView();

    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();

    }

}
