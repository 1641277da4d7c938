/*
 * Runs a single conversation screen, either with one user or with a group, and is also its own
 * listener for clicks, touches, voice recording, sensor events and network results. On creation
 * and on each resume it loads the peer's or group's cached data, rebuilds the plus-panel menu and
 * title, asks the server for fresh data, and starts a one-shot location request. Text, voice,
 * image, location and video messages are added to the list through chat.send first; media is then
 * uploaded on a background thread, and the callback merges the server reply into the message
 * before forwarding it. Network replies that pass this activity as the callback arrive in
 * onDataArrival and are handled by their apiPath. chatPeopleBean, the menu item list and the
 * adapter are shared by nearly every method, so initView, initBottomView and initData must run
 * before any refresh or click.
 */
package tv.vellator.heiba.ui.activity.buactivity.chat;

import zaltavia.img.CropImageHelper;
import zaltavia.net.business.apiview.IApiView;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.im.RecordEngine;
import tv.vellator.heiba.im.bean.ChatBottomMenuItem;
import tv.vellator.heiba.im.expressions.ExpressionsView;
import tv.vellator.heiba.im.expressions.SmileyParser;
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.AudioInfo;
import tv.vellator.heiba.im.message.AudioMessage;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.LocationModule;
import tv.vellator.heiba.im.message.LocationModuleData;
import tv.vellator.heiba.im.message.MasterModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.im.message.ShareArticleData;
import tv.vellator.heiba.im.message.ShareArticleModule;
import tv.vellator.heiba.im.message.ShareGroupProfileModule;
import tv.vellator.heiba.im.message.ShareVellatorTestModule;
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.im.message.ShareTrainRecordModule;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.im.message.VideoMessage;
import tv.vellator.heiba.im.record.VoiceManager;
import tv.vellator.heiba.im.view.AbsImView;
import tv.vellator.heiba.im.view.AbsReceiveView;
import tv.vellator.heiba.im.view.AbsSendView;
import tv.vellator.heiba.im.view.IMViewListener;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.File.loader.FileLoadListenner;
import tv.vellator.heiba.network.File.loader.FileLoader;
import tv.vellator.heiba.network.File.loader.ProgressFileLoadListenner;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWSocketConnect;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.clazz.activity.MyActivityList;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.UpAudioBean;
import tv.vellator.heiba.protocol.clazz.chat.UpImageBean;
import tv.vellator.heiba.protocol.clazz.chat.UpVideoBean;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendrelations.FriendRelations;
import tv.vellator.heiba.protocol.clazz.group.GroupInfos;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.activity.CreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.AppointmentActivity;
import tv.vellator.heiba.ui.activity.buactivity.discussiongroup.CreateDiscussionGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.discussiongroup.DiscussionGroupSetActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupProfileActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupSetActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.BaiStarActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.FriendMemoActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.ImagesActiviy;
import tv.vellator.heiba.ui.activity.buactivity.redenvelope.RedEnvelopeActivity;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TestResultActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.video.FFmpegPreviewActivity;
import tv.vellator.heiba.ui.adapter.ChatGroupActivityListAdapter;
import tv.vellator.heiba.ui.adapter.MessageAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatBottomMenuAdapter;
import tv.vellator.heiba.ui.calculator.ListItemsVisibilityCalculator;
import tv.vellator.heiba.ui.calculator.MultiListViewItemActiveCalculator;
import tv.vellator.heiba.ui.fragment.bufragments.people.SendGiftPopupWindow;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.chat.ChatModel;
import tv.vellator.heiba.ui.models.date.ChatDateTitleModel;
import tv.vellator.heiba.ui.models.date.DateHintDialogModel;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.models.master.MasterModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.models.video.VideoModel;
import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ListViewItemPositionGetter;
import tv.vellator.heiba.ui.view.InputTextView;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.drawable.CircleProgressLoadingRenderer;
import tv.vellator.heiba.ui.view.drawable.VideoDownLoadingDrawable;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.title.TitleButton;
import tv.vellator.heiba.util.BroadCastUtil;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util.View_to_PicUtil;
import tv.vellator.heiba.util_apix.Util_Chat_Draft;
import tv.vellator.heiba.util_apix.Util_DateInfo;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Master;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Requests that pass this activity as their ApiCallBack report back through onDataArrival,
 * onDataFailed and onNetDismiss. Those include gift list, user info, group info, group memos,
 * group activity list and follow requests. Each reply is handled by its apiPath, so one callback
 * serves every request.
 */
public class ChatActivity_Single extends Activity implements View.OnClickListener, View.OnTouchListener,
        RecordEngine.RecordListener, MediaRecorder.OnInfoListener, IMViewListener, SensorEventListener, ApiCallBack {
    private final static int DELAY_REFRESH = 1;
    /**
     * Message code that mHandler handles after a voice clip finishes: it hides the mask and puts
     * the audio mode and volume stream back to normal.
     */
    private final static int REALESE_SCREEN = 0;

    /**
     * Request codes passed to startActivityForResult. They are used together with the literal
     * codes 10 (picture picker) and 20 (camera), and each one is handled by its own case in
     * onActivityResult.
     */
    private final static int SELECT_ADDRESS_CODE = 2001;

    private final static int ATMEMBERS_CODE = 2002;
    private final static int SETDISCUSSIONGROUP_CODE = 2003;
    /**
     * Shared by all instances because it is static. It is created lazily in initFace only when
     * null, and set to null again in onDestroy.
     */
    public static SmileyParser smileyParser;
    private TextView unreadNumTv;
    /**
     * The bottom operation panel view. The report menu item takes a picture of it and passes the
     * picture's path to the report screen, and onDestroy removes it from its parent.
     */
    private View contentView;

    /**
     * Backing list of the plus panel's grid. refreshBottomView fills it again from scratch;
     * relation, user-info and group-info replies then add or remove single items and notify
     * mChatBottomMenuAdapter.
     */
    private ArrayList<ChatBottomMenuItem> chatBottomMenuItems;
    private Button chatPlusBtn;
    public ChatDateTitleModel chatDateTitleModel;

    /**
     * Current input mode. AUDIO shows the hold-to-talk button instead of the text editor, and the
     * mode switch, emotion and plus buttons put it back to TEXT.
     */
    private enum INPUTYPE {TEXT, AUDIO}

    private VideoModel mVideoModel;
    private TextView mtxtTip;
    private RecordEngine mRecordEngine;
    /**
     * Final path of the current voice clip. The recorder writes to this path with "tmp" appended,
     * and setAudio moves the file here before sending.
     */
    private String mLocalRecordFilePath;
    private CropImageHelper mCropImageHelper;
    /**
     * Set by onInfo when the recorder hits a limit. onInfo has then already sent the clip, so a
     * later ACTION_UP sees the flag and does not send it a second time.
     */
    private boolean isRecordTimeOut = false;
    /**
     * Milliseconds that the too-short or timeout hint stays visible before mStopHint hides it and
     * enables the voice button again.
     */
    private final int voiceHintDelay = 2000;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Mid of the voice message being played, or empty when none is playing. Tapping the same
     * message while it plays clears it and stops playback instead of starting over.
     */
    private String currentPlayingMsgID = "";
    protected IApiView mApiView = null;
    private ChatPeopleBean chatPeopleBean;
    private FocuseModel focuseModel;
    private ViewPager activityVP;
    private NewOkOrCancleDialog newOkOrCancleDialog;
    private LinearLayout activityListBottom;
    private LinearLayout maskLayout;
    private GridView chatOPPlusPanel;
    private ChatGroupActivityListAdapter activityListAdapter;
    private ArrayList<ActivityList> activityLists;
    private TextView focuseNameTv;
    private TextView focuseTv;
    private View focuseView;
    private View activitylistLayout;
    private View emotionView;
    private Button messageSendBtn;
    private Button chatModeSwitchBtn;
    private TextView netError;
    /**
     * Selected page of the group activity pager, or -1 before any list has been shown. mUiRunnable
     * and myClick read it as an index into activityLists.
     */
    private int index = -1;
    private Uinfo uinfo;
    private Uinfo myInfo;
    private ListView messageList;
    private InputTextView messageEditView;
    private AudioManager audioManager;
    private InputMethodManager methodManager;
    private LinearLayout emotionLayout;
    private TitleButton mBackBtn;
    private TitleButton mRightBtn;
    private TextView mTextTitle;
    private ViewGroup titleBarView;

    private ExpressionsView mExpressionsView;
    private MediaPlayer mediaPlayer;
    private MessageAdapter messageAdapter;
    /**
     * Runs mUiRunnable's countdown refresh. It is reset in refreshUI and stopped in onStop.
     */
    private Handler mUiHandler = new Handler();

    private Chat chat;
    private FriendMemoData friendMemoData;
    /**
     * True while a pull-down request for older history is running. The history callback then keeps
     * the reader's place instead of jumping to the bottom.
     */
    private boolean toRequest = false;
    protected View mContentView;
    private GiftList giftList;
    private ChatBottomMenuAdapter mChatBottomMenuAdapter;

    private ChatBottomMenuItem takePhotoViewItem;
    private ChatBottomMenuItem pickPictureViewItem;
    private ChatBottomMenuItem videoViewItem;
    private ChatBottomMenuItem mapViewItem;
    private ChatBottomMenuItem giftViewItem;
    private ChatBottomMenuItem activityViewItem;
    private ChatBottomMenuItem yueqiuViewItem;
    private ChatBottomMenuItem masterViewItem;
    private ChatBottomMenuItem markViewItem;
    private ChatBottomMenuItem jubaoViewItem;
    private ChatBottomMenuItem redEnvelopeViewItem;
    private ChatBottomMenuItem newPeopleProfileViewItem;
    private ImageView createActivityImg;

    private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
    private ItemsPositionGetter mItemsPositionGetter;
    /**
     * Last scroll state reported by the list. It is passed to the visibility calculator in
     * onScroll.
     */
    private int mScrollState = 0;
    private RelativeLayout mVoiceHintContainer;
    private LinearLayout mVoiceRecording;
    private LinearLayout mVoiceLoading;
    private ImageView ampLevelImageView;
    private AnimationDrawable voiceAnimation;
    private LinearLayout mVoiceShortView;
    private LinearLayout mVoiceCancelView;
    private TextView mbtnVoice;
    private INPUTYPE type;

    /**
     * Destination URI of the last camera capture. It is saved in onSaveInstanceState and read back
     * in onCreate, so a camera result (request 20) can still find the file after the activity was
     * recreated.
     */
    private Uri mCamerUri;
    /**
     * Group details, taken from the group DAO or from a "/group/info/" reply. It stays null for
     * user chats and until a group fetch succeeds, so readers check it for null.
     */
    private GroupInfo groupInfo;

    /**
     * The switch uses the item's own id from getPosition(), not the tapped index, so removing
     * items from the list never changes what an item does. Example: a group chat with role 3 shows
     * camera, album, video, location and report, so tapping index 4 gives id 11 and opens the
     * report screen.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (chatBottomMenuItems.get(position).getPosition()) {
                case 0:
                    // 摄像头
                    mCamerUri = mCropImageHelper.goCamera();
                    break;
                case 1:
                    // 本地图片
                    startActivityForResult(new Intent(ChatActivity_Single.this, ImagesActiviy.class), 10);
                    break;
                case 2:
                    // 视频
                    dismissKeyBorwd();
                    // The video stub is inflated on the first tap only and then set to null, so
                    // later taps skip inflation. A new VideoModel is built on every tap, and while
                    // it is non-null the back key shows its dialog instead of closing.
                    if (videoStub != null) {
                        videoStub.inflate();
                        videoStub = null;
                    }
                    mVideoModel = new VideoModel(ChatActivity_Single.this, getWindow().getDecorView());
                    break;
                case 3:
                    // 位置获取
                    dismissKeyBorwd();
                    chatOPPlusPanel.setVisibility(View.GONE);
                    Intent intentMap = new Intent(ChatActivity_Single.this, ChatSelectAddressActivity.class);
                    // The address screen returns a snapshot file path and a Location, which
                    // onActivityResult passes to sendAddressMessage.
                    startActivityForResult(intentMap, SELECT_ADDRESS_CODE);
                    break;
                case 4:
                    // 礼物
                    dismissKeyBorwd();
                    if (chatOPPlusPanel != null) {
                        chatOPPlusPanel.setVisibility(View.GONE);
                    }

                    // When the gift list is cached, it is sorted by diamonds in descending order
                    // and the popup is built once; after that it is reused with fresh user info.
                    // Otherwise the list is requested, and the "/gift/list/" branch of
                    // onDataArrival builds and shows the popup when the reply arrives.
                    if (giftList != null) {
                        if (mSendGiftPopupWindow == null) {
                            List<Gift> list = giftList.getList();
                            Collections.sort(list, new SortComparator());
                            mSendGiftPopupWindow = new SendGiftPopupWindow(ChatActivity_Single.this, list,
                                    ChatActivity_Single.this, uinfo);
                        } else {
                            mSendGiftPopupWindow.setUserInfo(uinfo);
                            mSendGiftPopupWindow.initData();
                        }
                        mSendGiftPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        EnumTasks.GIFT_LIST.newTaskMessage(ChatActivity_Single.this, null, ChatActivity_Single.this);
                    }

                    break;
                case 5:
                    // 活动
                    dismissKeyBorwd();
                    chatOPPlusPanel.setVisibility(View.GONE);
                    Intent intent = new Intent(ChatActivity_Single.this, CreateActivity.class);
                    // Type 1 with the peer's uid as id. These are the same extras the
                    // create-activity image sends in onClick.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", chatPeopleBean.getUid().toString());
                    startActivity(intent);
                    break;
                case 6:
                    // 约球
                    dismissKeyBorwd();
                    chatOPPlusPanel.setVisibility(View.GONE);

                    RelatedDate relatedDate = chatDateTitleModel.getmRelatedDate();
                    // A new date is blocked only when the current related date belongs to this
                    // user and its status is below 2 or equal to 5. For example, status 1 shows
                    // the toast and returns, while status 3 goes on to the appointment screen.
                    if (relatedDate != null && Util_DateInfo.isMyDateInfo(relatedDate)
                            && (relatedDate.getStatus() < 2 || relatedDate.getStatus() == 5)) {
                        ToastSingle.getInstance().show("当前约球未完成");
                        return;
                    }

                    Intent appointment = new Intent(ChatActivity_Single.this, AppointmentActivity.class);
                    appointment.putExtra("id", chatPeopleBean.getUid().toString());

                    if (uinfo != null) {
                        appointment.putExtra("uinfo", uinfo);
                    }
                    startActivity(appointment);
                    break;
                case 7:
                    // 拜师
                    if (uinfo == null) {
                        ToastSingle.getInstance().show("用户信息获取异常，正在重试");
                        SearchPeopleModel mSearchPeopleModel = SearchPeopleModel.createSearchPeopleModel(ChatActivity_Single.this);
                        mSearchPeopleModel.init(ChatActivity_Single.this);
                        mSearchPeopleModel.getUserInfo(chatPeopleBean.getUid().toString());
                        return;
                    }

                    dismissKeyBorwd();
                    chatOPPlusPanel.setVisibility(View.GONE);
                    // Asks for the apply state between the current user and the peer. A failure
                    // with error code 10211 still opens the apply screen with uinfo, other failure
                    // codes show their error text, and a success goes to initMasterApplyInfo.
                    MasterModel.getMasterInfo(ChatActivity_Single.this, HeibaApplication.getInstance().getUid(), chatPeopleBean
                            .getUid().toString(), new ApiCallBack() {

                        @Override
                        public void onNetShow() {
                        }

                        @Override
                        public void onNetDismiss() {
                        }

                        @Override
                        public void onDataFailed(Object data, String apiPath) {
                            // data.toString() assumes a non-null reply; a body that does not parse
                            // gives a null bean and the generic failure toast.
                            BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
                            if (baseBean != null) {
                                if (baseBean.getError_code() == 10211) {
                                    Intent baiIntent = new Intent(ChatActivity_Single.this, BaiStarActivity.class);
                                    baiIntent.putExtra("uinfo", uinfo);
                                    startActivity(baiIntent);
                                } else {
                                    ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
                                }
                            } else {
                                ToastSingle.getInstance().show(R.string.getdata_failed);
                            }

                        }

                        @Override
                        public void onDataArrival(Object data, String apiPath) {
                            MasterApplyInfo masterApplyInfo = JSON.parseObject(data.toString(), MasterApplyInfo.class);
                            initMasterApplyInfo(masterApplyInfo);

                        }
                    });
                    break;
                case 8:
                    // 备注 或 昵称
                    dismissKeyBorwd();
                    chatOPPlusPanel.setVisibility(View.GONE);

                    // For a user chat (type 0) the memo screen gets the peer's info and needs
                    // uinfo. For any other type it gets the group id together with the current
                    // user's own info.
                    if (chatPeopleBean.getType() == 0) {
                        // 用户类型
                        if (uinfo == null) {
                            ToastSingle.getInstance().show("获取用户信息失败");
                            return;
                        }

                        Intent intentMeomo = new Intent(ChatActivity_Single.this, FriendMemoActivity.class);
                        intentMeomo.putExtra("uinfo", uinfo);
                        startActivity(intentMeomo);
                    } else {
                        Intent intentMeomo = new Intent(ChatActivity_Single.this, FriendMemoActivity.class);
                        intentMeomo.putExtra("gid", chatPeopleBean.getUid().toString());
                        intentMeomo.putExtra("uinfo", MyInfoUtil.getInstance().getLastMyInfoData().getUinfo());
                        startActivity(intentMeomo);
                    }
                    break;
                case 9:
                    // 红包
                    if (chatPeopleBean == null) {
                        return;
                    }

                    Intent redIntent = new Intent(ChatActivity_Single.this, RedEnvelopeActivity.class);
                    // Conversations of type 1 open the red-envelope screen with tag 2, and all
                    // other types with tag 1.
                    if (chatPeopleBean.getType() == 1) {
                        redIntent.putExtra("tag", 2);
                    } else {
                        redIntent.putExtra("tag", 1);
                    }

                    // Concatenating with "" turns the uid into a string even when it is numeric.
                    redIntent.putExtra("id", "" + chatPeopleBean.getUid());
                    startActivity(redIntent);

                    break;
                case 10:
                    // 入群介绍
                    if (chatPeopleBean == null) {
                        return;
                    }

                    // Reuses the intent local declared in case 5. Locals declared in one case of a
                    // switch are in scope in later cases, but they are only usable once assigned.
                    intent = new Intent(ChatActivity_Single.this, GroupProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", chatPeopleBean.getUid().toString());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    break;
                case 11:
                    // 举报
                    chatOPPlusPanel.setVisibility(View.GONE);
                    // For a user chat the report targets the peer, takes hid from uinfo, and uses
                    // source "7" and type 1. For a group it targets the creator when groupInfo is
                    // known (otherwise uid and hid stay empty) and uses source "6" and type 2. In
                    // both cases sourceId is the conversation id.
                    String touid = "";
                    String source;
                    String hid = "";
                    int type = 1;
                    String sourceid;
                    if (chatPeopleBean.getType() == 0) {
                        source = "7";
                        touid = chatPeopleBean.getUid().toString();
                        sourceid = chatPeopleBean.getUid().toString();
                        hid = Util_Uinfo.getHid(uinfo);
                    } else {
                        sourceid = chatPeopleBean.getUid().toString();
                        if (groupInfo != null) {
                            touid = groupInfo.getCreateUid().toString();
                            hid = Util_Uinfo.getHid(groupInfo.getCreator());
                        }
                        source = "6";
                        type = 2;
                    }

                    // Saves a picture of the bottom panel view and passes its file path to the
                    // report screen.
                    String path = View_to_PicUtil.getPic(contentView);
                    Intent reportIntent = new Intent(ChatActivity_Single.this, ReportActivtiy.class);
                    reportIntent.putExtra("uid", touid);
                    reportIntent.putExtra("path", path);
                    reportIntent.putExtra("hid", hid);
                    reportIntent.putExtra("source", source);
                    reportIntent.putExtra("sourceId", sourceid);
                    reportIntent.putExtra("name", chatPeopleBean.getName());
                    reportIntent.putExtra("type", type);
                    startActivity(reportIntent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts mStartHint and mStopHint, the runnables that show and hide the voice-recording
     * overlay.
     */
    private Handler mHintHandler = new Handler();
    /**
     * A new client is created on each onResume through initRequestLocationData. deactivate stops
     * and destroys it, then sets the field to null.
     */
    private AMapLocationClient mLocationClient;
    private SendGiftPopupWindow mSendGiftPopupWindow;

    /**
     * Assigned in initData. The broadcast reload, the upload callbacks and resend all use it.
     */
    private MessageDao mMessageDao;

    public IApiView getmApiView() {
        return mApiView;
    }

    public void setmApiView(IApiView mApiView) {
        this.mApiView = mApiView;
    }

    /**
     * Handles the one-shot location result. When the result is null or has a nonzero error code,
     * the saved location is used instead if it is at most 10 minutes old (1000*60*10 = 600000 ms).
     * For example, a fix saved 9 minutes ago is used, while one saved 11 minutes ago gives the
     * toast and nothing is reported.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                // 定位失败时使用十分钟内的上次位置
                Location savedLocation = MyLocationUtil.getInstance().getRealLastLocation();

                // The age is taken from the app clock, currentTimeMillis on the application
                // object, minus the saved getLastTime(). A missing saved location fails the same
                // way as a stale one.
                if (savedLocation == null
                        || HeibaApplication.getInstance().currentTimeMillis() - savedLocation.getLastTime() > (1000 * 60 * 10)) {

                    ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
                    return;
                }

                // Turns the saved string coordinates back into doubles and wraps them in an
                // AMapLocation, so the code below reads a fresh fix and a fallback the same way.
                android.location.Location location = new android.location.Location("");
                location.setLatitude(Double.valueOf(savedLocation.getLat()));
                location.setLongitude(Double.valueOf(savedLocation.getLon()));

                amapLocation = new AMapLocation(location);

            }

            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            Double geoalt = amapLocation.getAltitude();
            String address = amapLocation.getAddress();

            // The app's own Location bean holds every value as a string, so each double is turned
            // into a string by concatenation.
            Location location = new Location();

            location.setAddress(address);
            location.setAlt(geoalt + "");
            location.setLat(geoLat + "");
            location.setLon(geoLng + "");

            // The fix is reported to the server only when saveMyInfoData returns true; otherwise
            // it is just stored.
            boolean bo = MyLocationUtil.getInstance().saveMyInfoData(location);

            if (bo) {

                // Only latitude and longitude go through Converter.gcj_decrypt before being sent.
                // Altitude and address are sent as received, and the stored bean keeps the
                // unconverted coordinates.
                Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
                Double geoLat1 = map.get("lat");
                Double geoLng1 = map.get("lon");

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("lon", geoLng1 + "");
                params.put("lat", geoLat1 + "");
                params.put("alt", geoalt + "");
                params.put("address", address);

                EnumTasks.DISCOVERY_REPORTGEO.newTaskMessage(ChatActivity_Single.this, params, ChatActivity_Single.this);

            }

        }
    };

    /**
     * Opens the apply screen according to Util_Master.getStatus. Status 0 only shows a toast, 1
     * opens the screen with tag 1 and the apply's mid, 2 to 4 open it without a tag, and any other
     * value does nothing.
     */
    private void initMasterApplyInfo(MasterApplyInfo masterApplyInfo) {
        int status = Util_Master.getStatus(masterApplyInfo);

        switch (status) {
            case 0:
                ToastSingle.getInstance().show("你的拜师帖已发出，等待对方确认");
                break;
            // uinfo is added only when known. The tag and mid are passed whether or not uinfo is
            // present.
            case 1:
                Intent addIntent = new Intent(ChatActivity_Single.this, BaiStarActivity.class);
                if (uinfo != null) {
                    addIntent.putExtra("uinfo", uinfo);
                }

                addIntent.putExtra("tag", 1);
                addIntent.putExtra("mid", Util_Master.getMid(masterApplyInfo));
                startActivity(addIntent);
                break;
            case 2:
            case 3:
            case 4:
                Intent baiIntent = new Intent(ChatActivity_Single.this, BaiStarActivity.class);
                if (uinfo != null) {
                    baiIntent.putExtra("uinfo", uinfo);
                }
                startActivity(baiIntent);
                break;
            default:
                break;
        }

    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the editor's whole text rather than s, so the button swap follows the final
            // content.
            if (TextUtils.isEmpty(messageEditView.getText().toString())) {
                messageSendBtn.setVisibility(View.GONE);
                chatPlusBtn.setVisibility(View.VISIBLE);
            } else {
                messageSendBtn.setVisibility(View.VISIBLE);
                chatPlusBtn.setVisibility(View.GONE);
            }

            // The picker's answer returns as ATMEMBERS_CODE and goes to addAddUser. Because the
            // '@' just typed sits before the cursor, addAddUser inserts only the name and a space.
            if (chatPeopleBean.getType() == 1 && count == 1 && s.toString().substring(start).startsWith("@")) {
                Intent intent = new Intent(ChatActivity_Single.this, GroupManagerMemberActivity.class);
                intent.putExtra("gid", chatPeopleBean.getUid().toString());
                intent.putExtra("intentTag", 1);
                startActivityForResult(intent, ATMEMBERS_CODE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Turns on status-bar tinting with the title background colour, then pads the root content
     * view by the top and bottom insets so the layout starts below the translucent status bar.
     * onCreate calls it only on API 19 and up, right after setTranslucentStatus(true).
     */
    protected void setStatusBarTint() {

        SystemBarTintManager tintManager = new SystemBarTintManager(this);

        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(R.color.view_title_background); // 设置状态栏颜色

        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();

        // getPixelInsetTop(false) leaves out the action bar height, so the top padding covers only
        // the status bar.
        mContentView.setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
    }

    /**
     * Sets or clears only the translucent-status bit and keeps every other window flag: OR with
     * the bit turns it on, AND with its complement turns it off.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed LayoutParams take effect only when they are written back with setAttributes.
        win.setAttributes(winParams);

    }

    /**
     * Order matters: restore the camera URI, register with the application, set the inflated
     * layout, tint the status bar on API 19+, then look up the title views and stubs. The API view
     * is created before localOnCreate, because localOnCreate reads every one of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved state exists only when the activity is being recreated; the camera result
            // may arrive after such a recreation.
            mCamerUri = savedInstanceState.getParcelable("camerUri");
        }

        // Registers this activity with the application's activity list; onDestroy removes it.
        HeibaApplication.getInstance().addActivity(this);

        mContentView = getLayoutInflater().inflate(R.layout.activity_chat, null);

        setContentView(mContentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            setStatusBarTint();
        }

        contentView = findViewById(R.id.chat_op_panel_view);

        initTitleBarView();

        // creatApiView is an overridable factory, and it runs only when no view was set earlier
        // through setmApiView.
        if (mApiView == null) {
            mApiView = creatApiView();
        }

        localOnCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera URI so onCreate can read it back after recreation.
        outState.putParcelable("camerUri", mCamerUri);
    }

    protected TextView getTitleView() {
        return mTextTitle;
    }

    public ViewGroup getTitleBarView() {
        return titleBarView;
    }

    public TitleButton getLeftButton() {
        return mBackBtn;
    }

    public TitleButton getRightButton() {
        return mRightBtn;
    }

    /**
     * An empty or null title hides the whole title bar, not only the text. For example,
     * setTitle("") makes titleBarView GONE.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleBarView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        this.mTextTitle.setText(title);
    }

    /**
     * Resolves the string resource and uses the CharSequence overload, so the same empty-title
     * rule applies.
     */
    @Override
    public void setTitle(int title) {
        setTitle(getString(title));
    }

    public void setLeft(String content) {
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setText(content);
    }

    /**
     * The button becomes visible even for null text. Only non-null text switches it to a
     * transparent background and wrap-content height, so initTitle's setRight(null) keeps the
     * image-button look.
     */
    public void setRight(String content) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(content);
        if (content != null) {
            mRightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            mRightBtn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRightBtn.requestLayout();
        }
    }

    public void setRight(int content) {
        setRight(getString(content));
    }

    /**
     * Returns the simple class name, "ChatActivity_Single", or a subclass's name.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Looks up the three lazily inflated stubs. Each is inflated at most once and then set to
     * null, so a null stub field means its layout is already in the hierarchy. Both title buttons
     * share mClickListener.
     */
    protected void initTitleBarView() {

        groupListStub = (ViewStub) findViewById(R.id.chat_title_group_activitylist_vs);
        voiceStub = (ViewStub) findViewById(R.id.msg_voice_hint_msgbox_vs);
        videoStub = (ViewStub) findViewById(R.id.chat_bottom_video_view_vs);

        titleBarView = (ViewGroup) findViewById(R.id.title_bar);
        mBackBtn = (TitleButton) findViewById(R.id.btn_left_base);
        mRightBtn = (TitleButton) findViewById(R.id.btn_right_base);
        mTextTitle = (TextView) findViewById(R.id.txt_title_base);

        mBackBtn.setOnClickListener(mClickListener);
        mRightBtn.setOnClickListener(mClickListener);
    }

    /**
     * Back closes the screen. The right button, in a user chat, opens the peer's home page while
     * the follow bar is showing, and otherwise the create-discussion-group screen with this user.
     * In a group chat it opens the discussion settings for talk groups and the home page for other
     * types, both for result, and an OK result deletes this conversation and finishes.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBackBtn) {
                finish();
            } else if (v == mRightBtn) {
                if (chatPeopleBean.getType() == 0) {
                    if (uinfo != null) {
                        // isShown is true only when the follow bar and all its ancestors are
                        // visible; refreshData and the relation callback show it for relations 0
                        // and 3.
                        if (focuseView.isShown()) {
                            Intent intent = new Intent(ChatActivity_Single.this, PersonalHomeActivity.class);
                            intent.putExtra("tag", 0);
                            intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChatActivity_Single.this, CreateDiscussionGroupActivity.class);
                            intent.putExtra("userInfo", uinfo);
                            startActivity(intent);

                        }
                    } else {
                        ToastSingle.getInstance().show("获取信息失败");
                    }
                } else {
                    if (groupInfo != null) {
                        Intent intent;
                        if (groupInfo.getType() == GroupInfo.GROUP_TYPE_TALK) {
                            intent = new Intent(ChatActivity_Single.this, DiscussionGroupSetActivity.class);
                        } else {
                            intent = new Intent(ChatActivity_Single.this, GroupHomePageActivity.class);
                        }
                        intent.putExtra("gid", chatPeopleBean.getUid().toString());
                        intent.putExtra("groupInfo", groupInfo);
                        startActivityForResult(intent, SETDISCUSSIONGROUP_CODE);

                    } else {
                        ToastSingle.getInstance().show("获取信息失败");
                    }
                }
            }
        }
    };
    private ViewStub groupListStub;
    private ViewStub voiceStub;
    private ViewStub videoStub;

    /**
     * Default progress view is a CustomDialogApiView. Subclasses can return another IApiView.
     */
    protected IApiView creatApiView() {
        return new CustomDialogApiView(this);
    }

    /**
     * Reads the current user's info and the conversation bean from the "info" extra; nearly every
     * method dereferences chatPeopleBean, so the starting intent must carry it. It then sets up
     * the connection banner and receivers, builds the views, loads history and restores the draft.
     */
    protected void localOnCreate(Bundle savedInstanceState) {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
        chatPeopleBean = (ChatPeopleBean) getIntent().getSerializableExtra("info");

        netError = (TextView) findViewById(R.id.title_socket_error);
        netError.setOnClickListener(this);
        // The banner stays hidden only when the socket is logged in. It shows the connecting text
        // for any status other than SOCKET_ERROR, and its default text for SOCKET_ERROR.
        if (IMNWManager.getInstance().getSocketConnect().getStatus() == IMNWSocketConnect.SOCKET_LOGINED) {
            netError.setVisibility(View.GONE);
        } else {

            if (IMNWManager.getInstance().getSocketConnect().getStatus() != IMNWSocketConnect.SOCKET_ERROR) {
                netError.setText("连接成功,尝试登录中..");
            }
            netError.setVisibility(View.VISIBLE);
        }

        // All three connection actions go to one receiver, which onDestroy unregisters.
        BroadCastUtil.registerReceiver("MPSaccountloginNotifiction",
                myBroadcastReceiver);

        BroadCastUtil.registerReceiver("MPSaccountloginNNotifiction",
                myBroadcastReceiver);

        BroadCastUtil.registerReceiver("MPSmasterconnectNNotifiction",
                myBroadcastReceiver);

        // initView must come before initData, because initData uses messageList, unreadNumTv and
        // mPullToRefreshListView. initBottomView creates the menu items that refreshBottomView
        // later adds to the panel.
        initTitle();
        initView();
        initBottomView();
        initData();
        // The draft is restored before onResume attaches mTextWatcher, so an '@' in the draft does
        // not open the member picker. That is why the send/plus swap below is done by hand.
        messageEditView.setText(Util_Chat_Draft.getDraft(chatPeopleBean.getGid()));

        if (TextUtils.isEmpty(messageEditView.getText().toString())) {
            messageSendBtn.setVisibility(View.GONE);
            chatPlusBtn.setVisibility(View.VISIBLE);
        } else {
            messageSendBtn.setVisibility(View.VISIBLE);
            chatPlusBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Reads "errorcode" from the "errorInfo" bundle and ignores broadcasts without that bundle.
     * The action name matters only for code 0: the master-connect action updates the banner text,
     * and the account-login action hides the banner and shows the progress view.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getBundleExtra("errorInfo");
            if (bundle == null) {
                return;
            }

            // A bundle without the key reads as 0, the connect/login success case.
            int errorCode = bundle.getInt("errorcode", 0);
            switch (errorCode) {
                case 0:
                    if (action
                            .equals("MPSmasterconnectNNotifiction")) {
                        netError.setText("连接成功,尝试登录中..");
                    } else if (action
                            .equals("MPSaccountloginNotifiction")) {
                        netError.setText(R.string.network_anomalies);
                        netError.setVisibility(View.GONE);
                        mApiView.showApiView();
                    }
                    break;
                case -1:
                    netError.setVisibility(View.VISIBLE);
                    break;
                // Code 1 reloads stored messages for this conversation with
                // findMessageByUid(lastSn, gid) and appends the ones not marked deleted to the end
                // of the list. When the stored conversation has a different lastMid, the bean's
                // last sn, mid and message are copied from it first.
                case 1:
                    mApiView.closeApiView();
                    ArrayList<Message> messages = (ArrayList<Message>) mMessageDao.findMessageByUid(
                            chatPeopleBean.getLastSn(),
                            chatPeopleBean.getGid());

                    ChatPeopleBean temChatPeopleBean = HeibaApplication.getInstance()
                            .getChattingPeopleDao().queryById(chatPeopleBean.getUid().toString());
                    // Compares with TextUtils.equals, so two null mids count as equal and nothing
                    // is copied.
                    if (temChatPeopleBean != null
                            && !TextUtils.equals(temChatPeopleBean.getLastMid(), chatPeopleBean.getLastMid())) {
                        chatPeopleBean.setLastSn(temChatPeopleBean.getLastSn());
                        chatPeopleBean.setLastMid(temChatPeopleBean.getLastMid());
                        chatPeopleBean.setLastMsg(temChatPeopleBean.getLastMsg());
                    }

                    // The title and title menu are rebuilt only when the query returned messages.
                    if (!messages.isEmpty()) {
                        ArrayList<Message> temMessages = new ArrayList<Message>();
                        for (Message message : messages) {
                            if (message.getStatus() != Message.STATUS_DELETE) {
                                temMessages.add(message);
                            }
                        }

                        messageAdapter.getMessages().addAll(temMessages);
                        messageAdapter.notifyDataSetChanged();
                        initTitle();
                        initChatTitleMenu();
                    }
                    break;
                case 2:
                    mApiView.closeApiView();
                    break;
                // 10015 is handled like a successful login notification: the banner is hidden and
                // the progress view is shown.
                case 10015:
                    netError.setText(R.string.network_anomalies);
                    netError.setVisibility(View.GONE);
                    mApiView.showApiView();
                    break;
                // Any other code shows the text DError maps it to.
                default:
                    ToastSingle.getInstance().show(DError.errorMessage(errorCode));
                    break;
            }

        }
    };

    /**
     * While a VideoModel exists, back shows its dialog and the event is consumed. Otherwise finish
     * is called and the event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoModel != null) {
                mVideoModel.showBackDialog();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent for the same uid is ignored. For another uid, the old chat is removed from the
     * proxy, its listeners are detached, the list is cleared, and title, title menu, history and
     * draft are loaded for the new conversation. The draft is restored here with mTextWatcher
     * attached, and the button swap is done again afterwards.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatPeopleBean newChatPeopleBean = (ChatPeopleBean) intent.getSerializableExtra("info");
        if (!newChatPeopleBean.getUid().toString().equals(chatPeopleBean.getUid().toString())) {
            ChatMessageProxy.getInstance().removeChat(chatPeopleBean.getGid());
            chatPeopleBean = newChatPeopleBean;
            if (chat != null) {
                chat.removeChatMessageListener(messageListener);
                chat.removeMessageListener(messageSendListener);
            }

            // The old messages are cleared before initData, because the history callback prepends
            // into the adapter's list.
            messageAdapter.getMessages().clear();
            messageAdapter.notifyDataSetChanged();
            initTitle();
            initChatTitleMenu();
            initData();
            messageEditView.setText(Util_Chat_Draft.getDraft(chatPeopleBean.getGid()));
            if (TextUtils.isEmpty(messageEditView.getText().toString())) {
                messageSendBtn.setVisibility(View.GONE);
                chatPlusBtn.setVisibility(View.VISIBLE);
            } else {
                messageSendBtn.setVisibility(View.VISIBLE);
                chatPlusBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Receives send results from the chat. Failures are posted to the UI thread before updating
     * the row. Success records the message's mid as the conversation's last mid and updates the
     * row directly; timeouts do nothing here.
     */
    private Chat.MessageSendListener messageSendListener = new Chat.MessageSendListener() {
        @Override
        public void onSendFailed(final Message message, Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.updateNid(message);
                }
            });

        }

        @Override
        public void onSendSuccessed(Message message) {
            chatPeopleBean.setLastMid(message.getMid());
            messageAdapter.updateNid(message);
        }

        @Override
        public void onSendTimeout(Message message) {
        }
    };

    /**
     * Gets the input and audio services, shows the unread banner, resets the conversation's
     * counters, creates the chat through the proxy with both listeners, builds a new adapter for
     * it, and asks for the first page of history.
     */
    private void initData() {
        methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner appears only above 13 unread. For example, 20 unread shows "未读消息数20", while
        // 13 hides it; tapping it jumps to the top of the list.
        if (chatPeopleBean.getTotal() > 13) {
            unreadNumTv.setText("未读消息数" + chatPeopleBean.getTotal());
            unreadNumTv.setVisibility(View.VISIBLE);
        } else {
            unreadNumTv.setVisibility(View.GONE);
        }

        // Counters are reset once the banner has been decided, so the banner uses the value the
        // conversation had on entry.
        chatPeopleBean.setTotal(0);
        chatPeopleBean.setCurMid("0");
        chatPeopleBean.setCurSn(0l);

        mMessageDao = HeibaApplication.getInstance().getMessageDao();

        // The proxy wires messageSendListener and messageListener to this chat. onNewIntent and
        // onDestroy remove them again.
        chat = ChatMessageProxy.getInstance().createChat(this, chatPeopleBean,
                messageSendListener, messageListener);

        chat.setStart(0);

        chat.setChatPeopleBean(chatPeopleBean);
        // Each page of history arrives here: the pull-down spinner and progress view close, and
        // the page is sorted by Message's natural order and put in front of the existing rows.
        chat.init(new Chat.MesageListCallBack() {

            @Override
            public void onDataArrival(List<Message> messages) {
                mPullToRefreshListView.onPullDownRefreshComplete();
                mApiView.closeApiView();
                if (messages != null && !messages.isEmpty()) {
                    Collections.sort(messages);
                    int lenght = messages.size();
                    messageAdapter.getMessages().addAll(0, messages);
                    messageAdapter.notifyDataSetChanged();

                    // After a pull-down, selecting index length keeps the previously first row in
                    // view. For example, 20 older messages put in front of 30 give selection 20,
                    // the old first message. On the first load the page size equals the adapter
                    // count, so the list goes to the bottom instead.
                    if (toRequest) {
                        toRequest = false;
                        messageList.setSelection(lenght);
                    } else if (messages.size() == messageAdapter.getCount()) {
                        scrollBottom();
                    }

                }
            }
        });

        // The adapter needs the chat, so it is built after createChat. A new adapter is set on the
        // list each time initData runs, including from onNewIntent.
        messageAdapter = new MessageAdapter(this, chat);

        mCropImageHelper = new CropImageHelper(ChatActivity_Single.this);

        messageAdapter.setUinfo(chatPeopleBean);
        messageAdapter.setMyInfo(myInfo);
        messageList.setAdapter(messageAdapter);
        giftList = HeibaApplication.getInstance().getGiftList();
        // Requests the first page; the result comes back through the MesageListCallBack above.
        chat.getMessageData();

    }

    /**
     * Creates every menu item once. The first constructor argument is the id that
     * onItemClickListener switches on, so ids 9, 10 and 11 act by id whatever order they are built
     * or listed in. The label of id 8 follows the type at creation, and refreshData renames it on
     * each resume.
     */
    public void initBottomView() {
        takePhotoViewItem = new ChatBottomMenuItem(0, "拍照", R.drawable.chat_photo);
        pickPictureViewItem = new ChatBottomMenuItem(1, "相册", R.drawable.chat_image);
        videoViewItem = new ChatBottomMenuItem(2, "小视频", R.drawable.chat_video_ico);
        mapViewItem = new ChatBottomMenuItem(3, "位置", R.drawable.chat_map);
        giftViewItem = new ChatBottomMenuItem(4, "打赏", R.drawable.chat_gift);
        activityViewItem = new ChatBottomMenuItem(5, "活动", R.drawable.chat_activity);
        yueqiuViewItem = new ChatBottomMenuItem(6, "约球", R.drawable.chat_yueqiu);
        masterViewItem = new ChatBottomMenuItem(7, "拜师", R.drawable.chat_apprentice);

        if (chatPeopleBean.getType() == 1) {
            markViewItem = new ChatBottomMenuItem(8, "昵称", R.drawable.chat_group_edit_nick_img);
        } else {
            markViewItem = new ChatBottomMenuItem(8, "备注", R.drawable.chat_mark);
        }

        jubaoViewItem = new ChatBottomMenuItem(11, "举报", R.drawable.chat_jubao);
        redEnvelopeViewItem = new ChatBottomMenuItem(9, "红包", R.drawable.chat_red_envelope);
        newPeopleProfileViewItem = new ChatBottomMenuItem(10, "入群介绍", R.drawable.chat_bottommenu_newpeopleprofile_ico);
    }

    /**
     * Clears the menu and builds it again from the conversation type, the roles of both sides, the
     * relation and the group creator. Camera, album, video and location are always first.
     */
    public void refreshBottomView() {
        chatBottomMenuItems.clear();
        chatBottomMenuItems.add(takePhotoViewItem);
        chatBottomMenuItems.add(pickPictureViewItem);
        chatBottomMenuItems.add(videoViewItem);
        chatBottomMenuItems.add(mapViewItem);

        // For user chats the date item is added first and then removed where the rules below
        // exclude it.
        if (chatPeopleBean.getType() == 0) {
            chatBottomMenuItems.add(giftViewItem);
            chatBottomMenuItems.add(yueqiuViewItem);

            // If the current user is neither IDENTITY_ANGEL nor IDENTITY_BABY, the date item stays
            // only when the peer is angel or baby. With uinfo known that is read from its current
            // role; without uinfo, from the bean's role icon, which also allows the coach icon. If
            // the current user is angel or baby, it is always removed.
            if ((myInfo.getCurRole() != Uinfo.IDENTITY_ANGEL) && (myInfo.getCurRole() != Uinfo.IDENTITY_BABY)) {
                if (uinfo != null && (uinfo.getCurRole() != Uinfo.IDENTITY_ANGEL) && (uinfo.getCurRole() != Uinfo.IDENTITY_BABY)) {
                    chatBottomMenuItems.remove(yueqiuViewItem);
                } else if ((chatPeopleBean.getRole() != R.drawable.nearby_user_angel)
                        && (chatPeopleBean.getRole() != R.drawable.nearby_user_coach)
                        && (chatPeopleBean.getRole() != R.drawable.nearby_user_baby)) {
                    chatBottomMenuItems.remove(yueqiuViewItem);
                }
            } else { // 当前登录用户是赛事管理员或者系统管理员时不显示约球
                chatBottomMenuItems.remove(yueqiuViewItem);
            }
            // The master item is added only when the current user's people type is not 5 and the
            // peer's is. A later "/user/infos/" reply can add it once uinfo is known.
            if ((Util_Uinfo.getPeopleType(myInfo) != 5) && (Util_Uinfo.getPeopleType(uinfo) == 5)) {
                chatBottomMenuItems.add(masterViewItem);

            }
            // Red envelope and report are always added for user chats. The mark item is added only
            // when the relation is 1, and the relation callback in refreshData can add or remove
            // it later.
            chatBottomMenuItems.add(redEnvelopeViewItem);
            if (chatPeopleBean.getRelation() == 1) { // 当聊天人是好友时才能备注
                chatBottomMenuItems.add(markViewItem);

            }
            chatBottomMenuItems.add(jubaoViewItem);
        } else {
            // Group conversations with role 3 get only the report item. Other roles also get
            // activity, nickname, red envelope and group introduction.
            if (chatPeopleBean.getRole() != 3) {
                chatBottomMenuItems.add(activityViewItem);
                chatBottomMenuItems.add(markViewItem);
                chatBottomMenuItems.add(redEnvelopeViewItem);
                chatBottomMenuItems.add(newPeopleProfileViewItem);
            }
            chatBottomMenuItems.add(jubaoViewItem);
            // The group's creator does not see the report item. Without groupInfo it stays until a
            // "/group/info/" reply removes it.
            if (groupInfo != null) {
                if (groupInfo.getCreateUid().toString().equals(myInfo.getUid().toString())) {
                    chatBottomMenuItems.remove(jubaoViewItem);
                }
            }

        }
        mChatBottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every onResume. It hides the follow bar, reloads the current user's info, refreshes
     * the peer or group from cache, starts the server requests whose replies patch the title, menu
     * and relation, and finally rebuilds the bottom menu.
     */
    private void refreshData() {
        focuseView.setVisibility(View.GONE);
        myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();

        if (chatPeopleBean.getType() == 0) {
            markViewItem.setMenuName("备注");
            // Title from the cached peer info, using the uid when the nick is empty. For example,
            // an empty nick with uid 1234 shows "1234".
            uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(this.chatPeopleBean.getUid().toString());
            if (uinfo != null) {
                String nickName = Util_Uinfo.getNick(uinfo);
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "" + Util_Uinfo.getUid(uinfo);
                }
                chatPeopleBean.setName(nickName);
                setTitle(chatPeopleBean.getName());
            }

            // The right button gets the person icon by default. Relation 3 shows the follow bar,
            // and relation 1 switches the button to the discussion-group icon.
            getRightButton().setImageResource(R.drawable.chat_title_p2p_selector);

            if (chatPeopleBean.getRelation() == 3) { // 单聊——别人关注了我
                focuseView.setVisibility(View.VISIBLE);
                focuseNameTv.setText("对方已关注你，是否关注对方");
            } else if (chatPeopleBean.getRelation() == 1) { // 聊天人是好友
                // 显示创建群组图标
                getRightButton().setImageResource(R.drawable.discussiongroup_chat_ico);
            }

            // Fresh user info arrives in the "/user/infos/" branch of onDataArrival.
            SearchPeopleModel mSearchPeopleModel = SearchPeopleModel.createSearchPeopleModel(ChatActivity_Single.this);
            mSearchPeopleModel.init(ChatActivity_Single.this);
            mSearchPeopleModel.getUserInfo(this.chatPeopleBean.getUid().toString());

            // The relation callback removes the mark item, then puts it back and sorts the list
            // only for relation 1. Relation 0 or 3 shows the follow bar with its text. The
            // relation read is stored into the bean so that refreshBottomView and the follow
            // button use it.
            focuseModel = FocuseModel.createFocuseModel();
            focuseModel.init(this, this, new FocuseModel.IFocuseModelCallback() {

                @Override
                public void onFocuseInfoUpdate(FriendRelations mRelationInfo) {
                    focuseView.setVisibility(View.GONE);

                    if (chatBottomMenuItems.contains(markViewItem)) {
                        chatBottomMenuItems.remove(markViewItem);
                    }

                    if (mRelationInfo != null) {
                        if (mRelationInfo.getRelationInfos() != null && !mRelationInfo.getRelationInfos().isEmpty()) {
                            // Only the first relation entry is read, and an empty or null list
                            // leaves the bean's relation unchanged.
                            int relation = mRelationInfo.getRelationInfos().get(0).getRelation();

                            getRightButton().setImageResource(R.drawable.chat_title_p2p_selector);
                            if (relation == 0) {
                                focuseView.setVisibility(View.VISIBLE);
                                chatBottomMenuItems.remove(markViewItem); // 当与对方没有关系时设置备注不显示
                                focuseNameTv.setText("关注对方，可将对方保存到联系人");
                            } else if (relation == 3) { // 他关注了我
                                focuseView.setVisibility(View.VISIBLE);
                                focuseNameTv.setText("对方已关注你，是否关注对方");
                            } else if (relation == 1) {
                                getRightButton().setImageResource(R.drawable.discussiongroup_chat_ico);
                                // 显示创建群组图标
                                chatBottomMenuItems.add(markViewItem);
                                Collections.sort(chatBottomMenuItems);
                            }
                            chatPeopleBean.setRelation(relation);
                        }
                    }
                    mChatBottomMenuAdapter.notifyDataSetChanged();
                }
            });

            focuseModel.getRelationInfos(ChatActivity_Single.this, this.chatPeopleBean.getUid().toString());

            chatDateTitleModel.getDateInfo();

        } else {

            // The static memo data in both view classes is cleared before the fetch, so names from
            // another group are not shown. The "/group/memo-list/" reply sets them again when its
            // list is not empty.
            friendMemoData = null;
            AbsReceiveView.setFriendMemoData(friendMemoData);
            AbsSendView.setFriendMemoData(friendMemoData);
            GroupInfoModel.getGroupMemos(this, chatPeopleBean.getUid().toString(), this);

            markViewItem.setMenuName("昵称");

            // With cached group info, the title for non-talk groups is "name(N人)" with the level
            // stored as the relation; for example "Club" with 25 members gives "Club(25人)". Talk
            // groups use the bare name and store the member count as the relation. Without a
            // cache, the group is fetched and the "/group/info/" reply does the same.
            groupInfo = HeibaApplication
                    .getInstance()
                    .getGroupInfoDao().queryById(chatPeopleBean.getUid().toString());
            if (groupInfo == null) {
                GroupModel groupModel = GroupModel.createGroupModel();
                groupModel.init(this, this);
                groupModel.getGroupInfo(chatPeopleBean.getUid().toString());
            } else {
                if (groupInfo.getType() != GroupInfo.GROUP_TYPE_TALK) {
                    chatPeopleBean.setName(groupInfo.getName() + "(" + groupInfo.getMemberNum() + "人)");
                    chatPeopleBean.setRelation(Util_GroupInfo.getLevel(groupInfo));
                } else {
                    chatPeopleBean.setName(groupInfo.getName());
                    chatPeopleBean.setRelation(groupInfo.getMemberNum());
                }
                chatPeopleBean.setRole(Util_GroupInfo.getType(groupInfo));
                setTitle(chatPeopleBean.getName());
            }

            // Groups whose role is not 3 request their activity list with the arguments 0, 10 and
            // 1, and the "/activity/grouplist/" reply builds the pager. Role 3 hides the
            // create-activity image.
            if (chatPeopleBean.getRole() != 3) {
                ActivityModel.getGroupActivityList(
                        ChatActivity_Single.this, chatPeopleBean.getUid().toString(), 0, 10, 1, this);

            } else {
                createActivityImg.setVisibility(View.GONE);
            }
        }

        // The menu is rebuilt last, after the bean's relation, role and name have been updated
        // from the caches.
        messageAdapter.setMyInfo(myInfo);
        refreshBottomView();

    }

    /**
     * Resumes the video model, marks this activity as top, refreshes data, starts the countdown
     * refresh, clears the notification and starts a location request. Removing mTextWatcher before
     * adding it keeps it registered only once across repeated resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoModel != null) {
            mVideoModel.onResume();
        }
        HeibaApplication.getInstance().setTop(this);
        // 更新界面数据
        refreshData();

        refreshUI();

        refreshMsgNum();

        initRequestLocationData();

        messageEditView.removeTextChangedListener(mTextWatcher);
        messageEditView.addTextChangedListener(mTextWatcher);

        if (!messageAdapter.isEmpty()) {
            // Has the calculator work out which rows are active for the rows now on screen, but
            // only when there are messages.
            mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
        }

    }

    /**
     * When this conversation has a stored row, resets its unread total and at-state, saves them
     * with clearStatus, and passes the bean to every registered ChatPeopleBeanListener so other
     * lists show zero unread.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoModel != null) {
            mVideoModel.onPause();
        }
        ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance().getChattingPeopleDao();
        if (chattingPeopleDao.queryById(chatPeopleBean.getUid().toString()) != null) {
            chatPeopleBean.setTotal(0);
            chatPeopleBean.setAtState(0);
            chattingPeopleDao.clearStatus(chatPeopleBean);

            for (ChatMessageProxy.ChatPeopleBeanListener chatPeopleBeanListener : ChatMessageProxy.getInstance()
                    .getChatPeopleBeanListenerList()) {
                chatPeopleBeanListener.updateChatPeopleBean(chatPeopleBean);
            }
        }
    }

    /**
     * Resets the proxy's static notification counter and cancels its notification. Any exception
     * from the notification service is caught and ignored.
     */
    private void refreshMsgNum() {
        try {
            ChatMessageProxy.notificationNum = 0;
            NotificationManager manager = (NotificationManager) HeibaApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(ChatMessageProxy.notificationCode);
        } catch (Exception e) {
        }
    }

    /**
     * deactivate runs first, so a repeated onResume stops the previous client before a new one is
     * created. The request is a single high-accuracy fix with address, Wi-Fi scanning and mock
     * locations off, and its result goes to mAMapLocationListener.
     */
    private void initRequestLocationData() {
        deactivate();

        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mAMapLocationListener);

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);

        mLocationOption.setWifiActiveScan(true);

        mLocationOption.setMockEnable(false);

        mLocationOption.setInterval(2000);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();

    }

    /**
     * 停止定位
     */
    public void deactivate() {

        // A client is stopped and destroyed only if one exists; the field is set to null in every
        // case.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        mLocationClient = null;
    }

    /**
     * Cancels this activity's pending network requests, gives up the top slot only if it holds it,
     * stops location, clears the notification, saves the draft, stops the countdown refresh and
     * detaches the text watcher, which onResume attaches again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        IMNWManager.getInstance().cancelAllRequests(this);

        if (HeibaApplication.getInstance().getTop() == this) {
            HeibaApplication.getInstance().setTop(null);
        }
        deactivate();

        refreshMsgNum();

        // The draft is stored trimmed under the conversation's gid. For example, "  hi  " is saved
        // as "hi".
        Util_Chat_Draft.saveDraft(chatPeopleBean.getGid(), messageEditView.getText().toString().trim());

        // 停止刷新时间
        mUiHandler.removeCallbacks(mUiRunnable);

        messageEditView.removeTextChangedListener(mTextWatcher);

        // Has the calculator stop every tracked row; this is skipped when the list is empty.
        if (!messageAdapter.isEmpty()) {
            mListItemVisibilityCalculator.onStopAll(mItemsPositionGetter);
        }
    }

    /**
     * Releases everything tied to this screen: the video model, the application registry entry,
     * the shared date and hint models, the static memo data, the chat's listeners and the proxy's
     * chat for this gid. It then unregisters the receiver, ignoring any error, and clears the
     * shared smiley parser.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideoModel != null) {
            mVideoModel.onDestroy();
        }

        HeibaApplication.getInstance().removeActivity(this);

        // The date title model is a shared singleton, so its view is released here rather than
        // left tied to this screen.
        ChatDateTitleModel.getInstance().destroyDateView();
        AbsReceiveView.setFriendMemoData(null);
        AbsSendView.setFriendMemoData(null);

        if (chat != null) {
            chat.removeChatMessageListener(messageListener);
            chat.removeMessageListener(messageSendListener);
        }

        ChatMessageProxy.getInstance().removeChat(chatPeopleBean.getGid());

        // Clearing chat after removing its listeners keeps onNewIntent and later code from
        // detaching them twice.
        chat = null;
        try {
            BroadCastUtil.unregisteReceiver(myBroadcastReceiver);
        } catch (Exception e) {

        }
        DateHintDialogModel.getInstance().destroy();
        // The next screen that opens emotions builds a new parser in initFace.
        smileyParser = null;
        ((ViewGroup) contentView.getParent()).removeView(contentView);

    }

    /**
     * Updates are posted to the UI thread before touching the adapter. Incoming messages from
     * processMessage can also set off refreshes that their module calls for.
     */
    private ChatMessageProxy.MessageListener messageListener = new ChatMessageProxy.MessageListener() {
        @Override
        public void updateMessage(final Message message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.update(message);
                }
            });
        }

        @Override
        public void processMessage(Message message) {
            // Server-defined module messages other than "gift" start refreshes: "activity" reloads
            // the group activity list, "master" fetches the apply info by its mid, and "date"
            // reloads the date title.
            if (message.getMsgType() == Message.MSGTYPE_SERVERDEFINE) {
                ModuleMessage moduleMessage = (ModuleMessage) message;
                ModuleBean moduleBean = moduleMessage.getContent();
                if (!moduleBean.getModule().equals("gift")) {
                    if (moduleBean.getModule().equals("activity")) {
                        ActivityModel.getGroupActivityList(
                                ChatActivity_Single.this,
                                chatPeopleBean.getUid().toString(), 0, 10, 1,
                                ChatActivity_Single.this);
                    } else if (moduleBean.getModule().equals("master")) {
                        MasterModel.getMasterInfo(ChatActivity_Single.this,
                                ((MasterModule) moduleBean).getMid().toString(), null);
                    } else if (moduleBean.getModule().equals("date")) {
                        chatDateTitleModel.getDateInfo();
                    }

                }

            }

            // Every processed message, deleted or not, becomes the last mid and raises lastSn by
            // one. For example, lastSn 41 becomes 42.
            chatPeopleBean.setLastMid(message.getMid());
            chatPeopleBean.setLastSn(chatPeopleBean.getLastSn() + 1);

            // Deleted messages still move the counters but are neither shown nor used as the
            // last-message text.
            if (message.getStatus() != Message.STATUS_DELETE) {
                chatPeopleBean.setLastMsg(ChatMessageProxy.parseMsgContent(message));
                messageAdapter.addItem(message);
            }

        }
    };

    /**
     * Shows the back button with no text, uses the conversation name or, when the name is empty,
     * the uid as title, and picks the right-button icon by type. setRight(null) shows the button
     * without changing its background.
     */
    private void initTitle() {
        // title
        setLeft(null);
        setTitle(TextUtils.isEmpty(chatPeopleBean.getName()) ? chatPeopleBean.getUid().toString() : chatPeopleBean.getName());
        setRight(null);
        TitleButton rightButton = getRightButton();
        if (chatPeopleBean.getType() == 0) {
            rightButton.setImageResource(R.drawable.chat_title_p2p_selector);
        } else {
            rightButton.setImageResource(R.drawable.chat_title_group_selector);
        }
    }

    private PullToRefreshListView mPullToRefreshListView;

    /**
     * Wires up the list, editor, buttons and plus panel, and starts in text mode. The menu list
     * and its adapter are created here, empty, and refreshBottomView fills them later.
     */
    private void initView() {
        type = INPUTYPE.TEXT;

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.chat_message_list_refreshview);
        // Pulling down loads older history through onRefresh; pulling up does nothing.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });

        messageList = mPullToRefreshListView.getRefreshableView();
        messageList.setVerticalScrollBarEnabled(false);
        // The position getter and calculator track which rows are on screen. The scroll listener
        // below updates them on scroll and when scrolling stops.
        mItemsPositionGetter = new ListViewItemPositionGetter(messageList);
        mListItemVisibilityCalculator = new MultiListViewItemActiveCalculator();

        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;

                // The full recalculation runs only once scrolling has stopped and the list has
                // rows.
                if (scrollState == SCROLL_STATE_IDLE && !messageAdapter.isEmpty()) {
                    mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!messageAdapter.isEmpty()) {
                    mListItemVisibilityCalculator.onScroll(mItemsPositionGetter, firstVisibleItem, visibleItemCount, mScrollState);
                }
            }
        });

        maskLayout = (LinearLayout) findViewById(R.id.chat_mask);

        messageEditView = (InputTextView) findViewById(R.id.chat_input_editor);
        messageSendBtn = (Button) findViewById(R.id.chat_input_send_btn);
        chatModeSwitchBtn = (Button) findViewById(R.id.chat_input_swicth_mode_btn);
        emotionView = findViewById(R.id.chat_op_plus_emotion);
        chatPlusBtn = (Button) findViewById(R.id.chat_input_plus_btn);
        emotionLayout = (LinearLayout) findViewById(R.id.chat_emotion_layout);
        mbtnVoice = (TextView) findViewById(R.id.chat_input_voice_btn);
        focuseView = findViewById(R.id.chat_relation_layout);
        focuseNameTv = (TextView) findViewById(R.id.chat_relation_content_tv);
        focuseTv = (TextView) findViewById(R.id.chat_relation_focuse_tv);
        unreadNumTv = (TextView) findViewById(R.id.chat_message_unreadnum_tv);

        createActivityImg = (ImageView) findViewById(R.id.chat_create_activity_img);
        chatOPPlusPanel = (GridView) findViewById(R.id.chat_op_plus_panel_view);

        chatBottomMenuItems = new ArrayList<ChatBottomMenuItem>();
        mChatBottomMenuAdapter = new ChatBottomMenuAdapter(ChatActivity_Single.this, chatBottomMenuItems,
                R.layout.chat_bottom_menu_view);

        chatOPPlusPanel.setAdapter(mChatBottomMenuAdapter);
        chatOPPlusPanel.setOnItemClickListener(onItemClickListener);

        initChatTitleMenu();

        // When the keyboard opens, the list auto-scrolls to new rows again and the emotion and
        // plus panels are hidden.
        messageEditView.setKeyBoardListener(new InputTextView.onKeyBoardListener() {

            @Override
            public void onKeyBoardShow() {
                messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                emotionLayout.setVisibility(View.GONE);
                if (chatOPPlusPanel != null) {
                    chatOPPlusPanel.setVisibility(View.GONE);
                }
            }
        });

        unreadNumTv.setOnClickListener(this);
        focuseTv.setOnClickListener(this);
        messageSendBtn.setOnClickListener(this);
        chatModeSwitchBtn.setOnClickListener(this);
        chatPlusBtn.setOnClickListener(this);
        emotionView.setOnClickListener(this);
        createActivityImg.setOnClickListener(this);
        messageEditView.setLongClickable(true);
        // The editor takes at most 1000 characters; longer typed or pasted text is cut off by the
        // filter.
        InputFilter[] lengthFilter = {new InputFilter.LengthFilter(1000)};
        messageEditView.setFilters(lengthFilter);
        mbtnVoice.setOnTouchListener(this);

        // Touching the list turns off transcript mode, so new rows do not move the list while the
        // user reads. It also hides the keyboard and both panels, and returns false so the list
        // still scrolls. Sending and opening the keyboard turn ALWAYS_SCROLL back on.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                    dismissKeyBorwd();
                    emotionLayout.setVisibility(View.GONE);
                    if (chatOPPlusPanel != null) {
                        chatOPPlusPanel.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

    }

    /**
     * Inflates the voice-hint stub on first use only, then looks up the overlay's parts. The mode
     * switch calls it when mVoiceHintContainer is still null.
     */
    private void initVoiceView() {
        if (voiceStub != null) {
            voiceStub.inflate();
            voiceStub = null;
        }
        mVoiceHintContainer = (RelativeLayout) findViewById(R.id.voiceHintContainer_view);

        mVoiceLoading = (LinearLayout) findViewById(R.id.voiceLoadingLinearLayout);
        mVoiceRecording = (LinearLayout) findViewById(R.id.voiceRecordingLinearLayout);
        ampLevelImageView = (ImageView) findViewById(R.id.ampLevelImageView);
        mVoiceShortView = (LinearLayout) findViewById(R.id.voiceTooShortLinearLayout);
        mVoiceCancelView = (LinearLayout) findViewById(R.id.voiceCancelLinearLayout);
        mtxtTip = (TextView) findViewById(R.id.voiceTip);

    }

    /**
     * Inflates the activity pager stub on first use and then sets up the pager through
     * refreshGroupActivityTitle.
     */
    public void initGroupActivityTitle() {
        if (groupListStub != null) {
            groupListStub.inflate();
            groupListStub = null;
        }
        refreshGroupActivityTitle();
    }

    /**
     * Does nothing while the stub is still un-inflated. Once inflated, it creates a new activity
     * list and adapter each time it is called, and a layout without the pager is left alone.
     */
    public void refreshGroupActivityTitle() {
        if (groupListStub == null) {
            activitylistLayout = findViewById(R.id.chat_group_activitylist_layout);
            activityLists = new ArrayList<ActivityList>();
            activityVP = (ViewPager) findViewById(R.id.chat_group_activitylist_vp);
            if (activityVP != null) {
                activityListBottom = (LinearLayout) findViewById(R.id.chat_group_activitylist_bottom);

                activityListAdapter = new ChatGroupActivityListAdapter(activityLists, ChatActivity_Single.this);
                activityVP.setAdapter(activityListAdapter);
                activityVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    // Greys the previously selected dot, if any, and colours the new page's dot.
                    // There must be one dot per page, as the "/activity/grouplist/" branch builds
                    // them.
                    @Override
                    public void onPageSelected(int arg0) {
                        if (index != -1) {
                            ((ImageView) activityListBottom.getChildAt(index))
                                    .setImageResource(R.drawable.chat_activity_point_gray_ico);
                        }
                        index = arg0;
                        ((ImageView) activityListBottom.getChildAt(index))
                                .setImageResource(R.drawable.chat_activity_point_yellow_ico);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }
        }
    }

    /**
     * Hides both title panels before choosing one. Groups get the activity pager, if it is
     * inflated; user chats get the shared date title model bound to this screen and the peer's
     * uid.
     */
    private void initChatTitleMenu() {
        if (activitylistLayout != null) {
            activitylistLayout.setVisibility(View.GONE);
        }

        createActivityImg.setVisibility(View.GONE);

        if (chatDateTitleModel != null) {
            chatDateTitleModel.closeDateView();
        }

        if (chatPeopleBean.getType() == 1) {
            refreshGroupActivityTitle();
        } else {
            chatDateTitleModel = ChatDateTitleModel.getInstance();
            chatDateTitleModel.init(this, getWindow().getDecorView(), chatPeopleBean.getUid().toString(), this);
        }

    }

    /**
     * Creates the shared parser only if missing, adds the expressions view hidden, and lets the
     * emotion toggle show it.
     */
    private void initFace() {
        if (smileyParser == null) {
            smileyParser = SmileyParser.createSmileyParser(this);
        }
        mExpressionsView = new ExpressionsView(this, messageEditView);
        emotionLayout.addView(mExpressionsView);
        emotionLayout.setVisibility(View.GONE);
    }

    /**
     * Posting the selection lets it run after the list has laid out the adapter's new rows; count
     * minus one is the last row.
     */
    private synchronized void scrollBottom() {
        messageList.post(new Runnable() {

            @Override
            public void run() {
                messageList.setSelection(messageAdapter.getCount() - 1);
            }
        });

    }

    /**
     * Handles REALESE_SCREEN, sent when a voice clip finishes: it hides the mask and returns to
     * normal mode and the music stream.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REALESE_SCREEN:
                    maskLayout.setVisibility(View.GONE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    break;
            }
        }
    };

    /**
     * The visibility of both panels is captured before any branch changes them, so each toggle
     * decides from the state at the moment of the tap.
     */
    @Override
    public void onClick(View v) {

        int visibleEmotion = emotionLayout.getVisibility();
        int visibleOPPanel = chatOPPlusPanel == null ? View.GONE : chatOPPlusPanel.getVisibility();

        switch (v.getId()) {

            case R.id.chat_create_activity_img:
                Intent intent = new Intent(this, CreateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", chatPeopleBean.getUid().toString());
                startActivity(intent);

                break;
            case R.id.chat_message_unreadnum_tv:
                unreadNumTv.setVisibility(View.GONE);
                messageList.setSelection(0);
                break;
            // 模式切换按钮
            case R.id.chat_input_swicth_mode_btn:

                if (chatOPPlusPanel != null) {
                    chatOPPlusPanel.setVisibility(visibleOPPanel);
                }

                // From the captured state: if only the emotion panel was open, it closes; if the
                // plus panel was open, both close.
                if (visibleEmotion == View.VISIBLE && visibleOPPanel == View.GONE) {
                    emotionLayout.setVisibility(View.GONE);
                } else if (visibleOPPanel == View.VISIBLE) {
                    chatOPPlusPanel.setVisibility(View.GONE);
                    emotionLayout.setVisibility(View.GONE);
                }

                // Flips between voice and text: text mode shows the editor and asks for the
                // keyboard, while voice mode hides the editor and keyboard and shows the
                // hold-to-talk button.
                if (mbtnVoice.getVisibility() == View.VISIBLE) {
                    mbtnVoice.setVisibility(View.GONE);
                    type = INPUTYPE.TEXT;
                    chatModeSwitchBtn.setBackgroundResource(R.drawable.chat_mic_icon);
                    messageEditView.setVisibility(View.VISIBLE);
                    // The keyboard comes back when returning to text mode.
                    if (methodManager.isActive()) {
                        methodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    messageEditView.requestFocus();

                } else {
                    // The voice overlay is inflated the first time voice mode is entered.
                    if (mVoiceHintContainer == null) {
                        initVoiceView();
                    }
                    type = INPUTYPE.AUDIO;
                    mbtnVoice.setVisibility(View.VISIBLE);
                    chatModeSwitchBtn.setBackgroundResource(R.drawable.chat_keybroad_icon);
                    messageEditView.setVisibility(View.GONE);
                    if (methodManager.isActive()) {
                        methodManager.hideSoftInputFromWindow(messageEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }

                break;
            // 表情
            case R.id.chat_op_plus_emotion:

                // An open emotion panel closes and the keyboard comes back. A closed one is built
                // on first use, the keyboard and plus panel are hidden, voice mode is left, and
                // the panel is shown 300 ms later.
                if (emotionLayout.isShown()) {
                    emotionLayout.setVisibility(View.GONE);
                    if (methodManager.isActive()) {
                        methodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    messageEditView.requestFocus();
                } else {
                    if (mExpressionsView == null) {
                        initFace();
                    }
                    dismissKeyBorwd();
                    if (chatOPPlusPanel != null) {
                        chatOPPlusPanel.setVisibility(View.GONE);
                    }

                    if (mbtnVoice.getVisibility() == View.VISIBLE) {
                        mbtnVoice.setVisibility(View.GONE);
                        type = INPUTYPE.TEXT;
                        chatModeSwitchBtn.setBackgroundResource(R.drawable.chat_mic_icon);
                        messageEditView.setVisibility(View.VISIBLE);
                    }

                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            emotionLayout.setVisibility(View.VISIBLE);
                        }
                    }, 300);

                }

                break;
            case R.id.chat_input_plus_btn:

                // With both panels closed, the plus panel is shown after 100 ms, once the keyboard
                // hide request has been made. An open emotion panel closes, and an open plus panel
                // closes together with the emotion panel.
                dismissKeyBorwd();
                chatOPPlusPanel.setVisibility(visibleOPPanel);
                if (visibleEmotion == View.VISIBLE && visibleOPPanel == View.GONE) {
                    emotionLayout.setVisibility(View.GONE);
                } else if (visibleEmotion == View.GONE && visibleOPPanel == View.GONE) {
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            chatOPPlusPanel.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else if (visibleOPPanel == View.VISIBLE) {
                    chatOPPlusPanel.setVisibility(View.GONE);
                    emotionLayout.setVisibility(View.GONE);
                }

                // Opening the plus panel also leaves voice mode.
                if (type == INPUTYPE.AUDIO) {
                    mbtnVoice.setVisibility(View.GONE);
                    chatModeSwitchBtn.setBackgroundResource(R.drawable.chat_mic_icon);
                    messageEditView.setVisibility(View.VISIBLE);
                    type = INPUTYPE.TEXT;
                }
                break;
            case R.id.chat_input_send_btn:
                // The editor is cleared even when the text was empty and nothing was sent.
                sendTextMessage(messageEditView.getText().toString());
                messageEditView.setText("");
                break;
            case R.id.title_socket_error:
                Intent intentNet;
                // Above API 10 the general settings screen opens; older versions open the wireless
                // settings activity by its explicit component.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intentNet = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intentNet = new Intent();
                    ComponentName component = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intentNet.setComponent(component);
                    intentNet.setAction("android.intent.action.VIEW");
                }
                startActivity(intentNet);
                break;
            case R.id.chat_relation_focuse_tv:

                // Follow is sent only for relation 0 or 3. The "/friend/focus-add/" reply sets the
                // relation to 2 and hides the bar.
                if ((chatPeopleBean.getRelation() == 0) || (chatPeopleBean.getRelation() == 3)) {
                    FocuseModel.doFocuseAdd(ChatActivity_Single.this, chatPeopleBean.getUid().toString(), this);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds a text message from non-empty content and sends it; empty content is ignored.
     */
    private void sendTextMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            DefaultMessage message = new DefaultMessage();
            message.setMsgType(Message.MSGTYPE_TXT);
            message.setContent(content);
            send(message);
        }
    }

    private void send(Message message) {
        // Turns list auto-scroll back on, so the new row that chat.send adds comes into view.
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chat.send(message, messageAdapter);
    }

    /**
     * Moves the "tmp" recording to its final path, then rounds the duration to the nearest second.
     * For example, 1499 ms gives 1 s, 1500 ms gives 2 s, and 0 is sent as 1 s. A failed move is
     * logged and nothing is sent.
     */
    private void setAudio(final String mLastMonitorAmplitude, final long recordTme) {
        long msPlusHalf = recordTme + 500;
        final long time = msPlusHalf / 1000;
        try {
            // The message is built with the final path, so the temporary file has to be moved
            // there before sending.
            FileUtils.transferFile(mLocalRecordFilePath + "tmp", mLocalRecordFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A clip that rounds to 0 seconds is sent as 1 second.
        sendAudioMessage(mLastMonitorAmplitude, time == 0 ? 1 : time);
    }

    /**
     * Adds the voice message to the list at once through send, then uploads the file as "amr" with
     * its length on a new thread. On success, the server's AudioInfo replaces the content, keeping
     * the local path and length, is saved and forwarded. On failure, the row is marked as an
     * error.
     */
    private void sendAudioMessage(final String mLastMonitorAmplitude, final long recordTme) {
        final AudioMessage message = new AudioMessage();
        message.setMsgType(Message.MSGTYPE_AUDIO);
        AudioInfo content = new AudioInfo();
        content.setFilePath(mLastMonitorAmplitude);
        content.setFileLength(recordTme);
        message.setContent(content);
        send(message);
        final ChatModel chatModel = ChatModel.createChatModel();
        chatModel.init(new ApiCallBack() {

            @Override
            public void onNetShow() {
            }

            @Override
            public void onNetDismiss() {

            }

            @Override
            public void onDataFailed(Object data, String apiPath) {

                // The error status is shown in the row, and the stored row, found by gid and sn,
                // gets state -1.
                message.setStatus(Message.STATUS_ERROR);
                messageAdapter.updateNid(message);
                mMessageDao.updateStateByRowid(message.getGid(), message.get_sn(), -1);

            }

            @Override
            public void onDataArrival(Object data, String apiPath) {
                String json = (String) data;
                UpAudioBean upImgeBean = JSON.parseObject(json,
                        UpAudioBean.class);
                AudioInfo imgInfo = upImgeBean.getAudioInfo();
                imgInfo.setFilePath(message.getContent().getFilePath());
                imgInfo.setFileLength(message.getContent().getFileLength());
                message.setContent(imgInfo);
                mMessageDao.saveOrUpdate(message);

                // The message may have been marked as an error meanwhile, so only a message not in
                // error is forwarded over the chat.
                if (message.getStatus() != Message.STATUS_ERROR) {
                    chat.sendTypeChat(message);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                chatModel.upAudioFile(ChatActivity_Single.this, mLastMonitorAmplitude, "amr",
                        recordTme);
            }
        }).start();
    }

    /**
     * Sends a location as a module message carrying the Location and a snapshot image. The image
     * is uploaded on its own thread, and the uploaded image info, with the local path kept,
     * replaces the module's image before the message is saved and forwarded.
     */
    private void sendAddressMessage(final String img_path, Location location) {
        final ModuleMessage message = new ModuleMessage();
        message.setMsgType(Message.MSGTYPE_LOCALDEFINE);

        ImgInfo imgInfo = new ImgInfo();
        imgInfo.setFilePath(img_path);

        LocationModule locationModule = new LocationModule();
        locationModule.setModule("location");

        LocationModuleData data = new LocationModuleData();
        locationModule.setData(data);
        data.setLocation(location);
        data.setImg(imgInfo);

        message.setContent(locationModule);
        send(message);

        // A one-element array lets the callback reach the Looper that the upload thread sets up
        // later.
        final Looper[] uploadLooper = new Looper[1];
        final ChatModel chatModel = ChatModel.createChatModel();
        chatModel.init(new ApiCallBack() {

            @Override
            public void onNetShow() {
            }

            @Override
            public void onNetDismiss() {
            }

            @Override
            public void onDataFailed(Object data, String apiPath) {
                // Quitting lets Looper.loop return, so the upload thread ends once a result has
                // arrived.
                if (uploadLooper[0] != null) {
                    uploadLooper[0].quit();
                }
                message.setStatus(Message.STATUS_ERROR);
                messageAdapter.updateNid(message);
                mMessageDao.updateStateByRowid(message.getGid(), message.get_sn(), -1);
            }

            @Override
            public void onDataArrival(Object data, String apiPath) {
                if (uploadLooper[0] != null) {
                    uploadLooper[0].quit();
                }
                String json = (String) data;
                UpImageBean upImgeBean = JSON.parseObject(json, UpImageBean.class);
                ImgInfo imgInfo = upImgeBean.getImgInfo();
                LocationModule locationModule = (LocationModule) message.getContent();
                imgInfo.setFilePath(locationModule.getData().getImg().getFilePath());
                locationModule.getData().setImg(imgInfo);
                mMessageDao.saveOrUpdate(message);

                if (message.getStatus() != Message.STATUS_ERROR) {
                    chat.sendTypeChat(message);
                }

            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread prepares its own Looper and publishes it in uploadLooper before
                // uploading, then loops until one of the callbacks quits it.
                Looper.prepare();
                uploadLooper[0] = Looper.myLooper();
                chatModel.upLoadImg(ChatActivity_Single.this, img_path);
                Looper.loop();
            }
        }).start();

    }

    /**
     * Hides both panels, adds the image message to the list, and uploads the file on a new thread.
     * The uploaded info, with the local path kept, is saved and forwarded unless the message is
     * already in error.
     */
    private void sendImageMessage(final String img_path) {

        emotionLayout.setVisibility(View.GONE);

        if (chatOPPlusPanel != null) {
            chatOPPlusPanel.setVisibility(View.GONE);
        }

        final ImageMessage message = new ImageMessage();
        message.setMsgType(Message.MSGTYPE_IMG);
        ImgInfo imgInfo = new ImgInfo();
        imgInfo.setFilePath(img_path);
        message.setContent(imgInfo);
        send(message);
        final ChatModel chatModel = ChatModel.createChatModel();
        chatModel.init(new ApiCallBack() {

            @Override
            public void onNetShow() {
            }

            @Override
            public void onNetDismiss() {
            }

            @Override
            public void onDataFailed(Object data, String apiPath) {
                message.setStatus(Message.STATUS_ERROR);
                messageAdapter.updateNid(message);
                mMessageDao.updateStateByRowid(message.getGid(),
                        message.get_sn(), -1);
            }

            @Override
            public void onDataArrival(Object data, String apiPath) {
                String json = (String) data;
                UpImageBean upImgeBean = JSON.parseObject(json,
                        UpImageBean.class);
                ImgInfo imgInfo = upImgeBean.getImgInfo();
                imgInfo.setFilePath(message.getContent().getFilePath());
                message.setContent(imgInfo);
                mMessageDao.saveOrUpdate(message);

                if (message.getStatus() != Message.STATUS_ERROR) {
                    chat.sendTypeChat(message);
                }

            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                chatModel.upLoadImg(ChatActivity_Single.this, img_path);
            }
        }).start();
    }

    /**
     * With mVideoModel cleared, the back key closes the screen again instead of showing the video
     * dialog.
     */
    public void destroyVideoModel() {

        mVideoModel = null;
    }

    /**
     * Adds a video message with its path, thumbnail and length, then uploads the file as "mp4" on
     * a new thread. On success, the server's VideoInfo gets back the local video path, thumbnail
     * path and length before it is saved and forwarded.
     */
    public void sendVideoMessage(final long recordTme, final String strVideoPath, String imagePath) {
        final VideoMessage message = new VideoMessage();
        message.setMsgType(Message.MSGTYPE_VIDEO);

        VideoInfo videoInfo = new VideoInfo();
        ImgInfo imgInfo = new ImgInfo();
        imgInfo.setFilePath(imagePath);
        videoInfo.setFilePath(strVideoPath);
        videoInfo.setSTime(recordTme);
        videoInfo.setImgInfo(imgInfo);
        message.setContent(videoInfo);
        send(message);

        final ChatModel chatModel = ChatModel.createChatModel();
        chatModel.init(new ApiCallBack() {

            @Override
            public void onNetShow() {
            }

            @Override
            public void onNetDismiss() {
            }

            @Override
            public void onDataFailed(Object data, String apiPath) {
                message.setStatus(Message.STATUS_ERROR);
                messageAdapter.updateNid(message);
                mMessageDao.updateStateByRowid(message.getGid(),
                        message.get_sn(), -1);
            }

            @Override
            public void onDataArrival(Object data, String apiPath) {
                String json = (String) data;
                UpVideoBean upVideoBean = JSON.parseObject(json,
                        UpVideoBean.class);
                VideoInfo videoInfo = upVideoBean.getVideoInfo();
                videoInfo.setFilePath(message.getContent().getFilePath());
                videoInfo.getImgInfo().setFilePath(
                        message.getContent().getImgInfo().getFilePath());
                videoInfo.setSTime(message.getContent().getSTime());
                message.setContent(videoInfo);
                mMessageDao.saveOrUpdate(message);
                if (message.getStatus() != Message.STATUS_ERROR) {
                    chat.sendTypeChat(message);
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                chatModel.upVideoFile(ChatActivity_Single.this, strVideoPath, "mp4", recordTme);
            }
        }).start();
    }

    /**
     * Hides the keyboard for whichever view has focus; with nothing focused it does nothing, and
     * any exception is only printed.
     */
    public void dismissKeyBorwd() {
        try {
            if (getCurrentFocus() != null) {
                methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker, camera or map screen does
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:

                    if (chatOPPlusPanel != null)
                        chatOPPlusPanel.setVisibility(View.GONE);
                    dismissKeyBorwd();
                    emotionLayout.setVisibility(View.GONE);
                    // An empty "picPath" sends nothing.
                    String path = data.getStringExtra("picPath");

                    if (!TextUtils.isEmpty(path)) {
                        sendImageMessage(path);
                    }
                    break;
                case 20:
                    // Sends the photo written to the URI from goCamera, restored in onCreate if
                    // the activity was recreated.
                    sendImageMessage(mCamerUri.getPath());
                    break;
                case SELECT_ADDRESS_CODE:
                    String filePath = data.getStringExtra("filePath");
                    Location address = (Location) data.getSerializableExtra("address");
                    sendAddressMessage(filePath, address);
                    break;
                case ATMEMBERS_CODE:
                    // Inserts the picked member's name at the cursor.
                    String atmember = data.getStringExtra("atmember");
                    addAddUser(atmember);
                    break;
                case SETDISCUSSIONGROUP_CODE:
                    // An OK result from the group settings screen deletes this conversation's
                    // record and closes the screen.
                    HeibaApplication.getInstance().getChattingPeopleDao().delete(chatPeopleBean);
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Closes the progress view, marks the request as a pull-down so the history callback keeps the
     * reader's place, and asks for the next page.
     */
    public void onRefresh() {
        mApiView.closeApiView();
        toRequest = true;
        chat.getMessageData();
    }

    /**
     * Any touch on a view that has this listener hides the keyboard first. Only the voice button's
     * events can be consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        dismissKeyBorwd();
        boolean status = false;

        switch (v.getId()) {
            case R.id.chat_input_voice_btn:
                status = onVoiceBtnTouched(event);
                break;

            default:
                break;
        }
        return status;
    }

    /**
     * The button's tag marks a gesture in progress: DOWN sets it to 1 only when it is null, and UP
     * and CANCEL clear it. A DOWN that arrives while the tag is set returns false.
     */
    private boolean onVoiceBtnTouched(MotionEvent event) {
        boolean ret = true;
        int i = event.getActionMasked();
        switch (i) {
            case MotionEvent.ACTION_DOWN:
                if (mbtnVoice.getTag() == null) {
                    mbtnVoice.setText(R.string.voice_tips_send);
                    mbtnVoice.setTag(Integer.valueOf(1));
                    if (voiceAnimation != null) {
                        if (voiceAnimation.isRunning()) {
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        }
                    }
                    // A voice clip playing when recording starts is stopped, and its playing id is
                    // cleared.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }

                    if (!TextUtils.isEmpty(currentPlayingMsgID)) {
                        currentPlayingMsgID = "";
                    }
                    isRecordTimeOut = false;
                    // A recorder that cannot be set up returns false, so the gesture is not
                    // consumed and the tag stays set until UP or CANCEL.
                    try {
                        initVoiceModel();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }

                    // When starting fails, a dialog about the recording permission is shown unless
                    // one is already showing; true is returned and no hint overlay appears.
                    try {
                        startRecord();
                    } catch (Throwable e) {
                        if (newOkOrCancleDialog == null || !newOkOrCancleDialog.getDialog().isShowing()) {
                            newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(ChatActivity_Single.this, "权限提示", "录音初始化失败,可能是嘿吧的录音权限被禁,打开方法：【系统设置】->【应用程序】->【嘿吧】->【权限管理】->【录音】->设为【允许】。由于不同手机型号、不同系统版本操作方式都会有所同不，设置方法建议您以实际操作为准。",
                                    null, true);
                            newOkOrCancleDialog.getOk().setText("我知道了");
                            newOkOrCancleDialog.hidenClose(View.INVISIBLE);

                        }

                        ret = true;
                        break;
                    }
                    // The hint overlay is reset to its recording state and shown through
                    // mStartHint; any pending mStopHint is removed first so it cannot hide the new
                    // hint.
                    if (mbtnVoice.getTag() != null) {
                        mtxtTip.setVisibility(View.VISIBLE);
                        mtxtTip.setText(R.string.voice_tips_normal);
                        mtxtTip.setBackgroundColor(0x00000000);
                        mVoiceLoading.setVisibility(View.GONE);
                        mVoiceRecording.setVisibility(View.VISIBLE);
                        mVoiceShortView.setVisibility(View.GONE);
                        mVoiceCancelView.setVisibility(View.GONE);
                        mHintHandler.removeCallbacks(mStopHint);
                        mHintHandler.post(mStartHint);
                        ret = true;
                        break;
                    }
                    ret = false;
                    break;
                } else {
                    ret = false;
                    break;
                }

            case MotionEvent.ACTION_MOVE:
                // MOVE is handled only during a gesture while the engine reports recording.
                // Sliding off the button shows the cancel hint, and sliding back restores the
                // recording hint.
                if ((mbtnVoice.getTag() != null) && mRecordEngine.ismRecording()) {
                    if (!pointInView(mbtnVoice, event.getX(), event.getY())) {
                        mbtnVoice.setPressed(false);
                        mVoiceCancelView.setVisibility(View.VISIBLE);
                        mVoiceLoading.setVisibility(View.GONE);
                        mVoiceRecording.setVisibility(View.GONE);

                        mVoiceShortView.setVisibility(View.GONE);
                        mtxtTip.setText(R.string.voice_tips_move);
                        mtxtTip.setBackgroundColor(0x88aa0000);
                        mbtnVoice.setText(R.string.voice_tips_move);
                    } else {

                        mVoiceCancelView.setVisibility(View.GONE);
                        mVoiceLoading.setVisibility(View.GONE);
                        mVoiceRecording.setVisibility(View.VISIBLE);
                        mVoiceShortView.setVisibility(View.GONE);
                        mtxtTip.setText(R.string.voice_tips_normal);
                        mtxtTip.setBackgroundColor(0x00000000);
                        mbtnVoice.setText(R.string.voice_tips_send);
                        mbtnVoice.setPressed(true);
                    }
                    ret = true;
                    break;
                } else {
                    ret = false;
                    break;
                }
            case MotionEvent.ACTION_UP:
                // UP always clears the gesture and stops the recorder, then decides what to do
                // with the recording from the release point, its length and its content.
                mbtnVoice.setPressed(false);
                mbtnVoice.setTag(null);
                mRecordEngine.RecordStop();
                mbtnVoice.setText(R.string.voice_tips_idle);
                long recordTime = mRecordEngine.getRecordTime();

                // Releasing outside the button deletes the recording and hides the overlay, so
                // nothing is sent.
                if (!pointInView(mbtnVoice, event.getX(), event.getY())) {
                    mRecordEngine.RecordDelete();
                    mHintHandler.removeCallbacks(mStartHint);
                    mVoiceHintContainer.setVisibility(View.GONE);
                    ret = false;
                    break;
                }

                // A clip shorter than AudioMessage.MIN_RECORD_TIME shows the too-short hint and
                // keeps the button disabled for voiceHintDelay ms, until mStopHint enables it
                // again.
                if (recordTime < AudioMessage.MIN_RECORD_TIME) { // record time too short
                    mVoiceCancelView.setVisibility(View.GONE);
                    mtxtTip.setBackgroundColor(0x00000000);
                    mtxtTip.setText(R.string.voice_tips_short);
                    mVoiceLoading.setVisibility(View.GONE);
                    mVoiceRecording.setVisibility(View.GONE);
                    mVoiceShortView.setVisibility(View.VISIBLE);
                    mbtnVoice.setEnabled(false);
                    mHintHandler.postDelayed(mStopHint, voiceHintDelay);
                    ret = false;
                    break;
                }
                // A timed-out clip was already sent by onInfo, and a recording without voice is
                // dropped. The length passed is read from the engine after it was stopped.
                if (!isRecordTimeOut && mRecordEngine.isHasVoice()) {
                    // 将语音内容保存成文件
                    setAudio(mLocalRecordFilePath, mRecordEngine.getRecordTime());
                }
                mVoiceHintContainer.setVisibility(View.GONE);
                ret = true;
                break;
            // CANCEL stops and deletes the recording the same way as a release outside the button.
            case MotionEvent.ACTION_CANCEL:
                mbtnVoice.setPressed(false);
                mbtnVoice.setTag(null);
                mRecordEngine.RecordStop();
                mbtnVoice.setText(R.string.voice_tips_idle);
                mRecordEngine.RecordDelete();
                mHintHandler.removeCallbacks(mStartHint);
                mVoiceHintContainer.setVisibility(View.GONE);
                ret = true;
                break;
            default:
                ret = true;
                break;

        }

        return ret;
    }

    /**
     * Gets a new temporary path and creates a new engine writing to path + "tmp" for every
     * recording, with this activity as its record and info listener.
     */
    private void initVoiceModel() throws FileNotFoundException {
        mLocalRecordFilePath = VoiceManager.getInstance()
                .getLocalVoiceTempPath();
        mRecordEngine = new RecordEngine(new File(mLocalRecordFilePath + "tmp"),
                this);
        mRecordEngine.setRecordListener(this);
        mRecordEngine.setInfoListener(this);
    }

    /**
     * The volume listener sets the amplitude image's drawable level for each reported level, then
     * recording starts; any failure is thrown to the caller.
     */
    private void startRecord() throws IllegalStateException, IOException, RuntimeException {
        mRecordEngine.SetVolumnChangeListener(new RecordEngine.VolumnChangeListener() {

            @Override
            public void change(int level) {
                ampLevelImageView.getDrawable().setLevel(level);
            }
        });
        mRecordEngine.RecordStart();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onComplated() {

    }

    /**
     * The menu info is the message view itself, cast to AbsImView. Item 0 copies the trimmed text
     * and item 1 resends; a view without a message returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean ret = false;
        AbsImView info = (AbsImView) item.getMenuInfo();
        Message message = info.getMessage();
        if (message == null) {
            return ret;
        }
        switch (item.getItemId()) {
            case 0:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The cast to DefaultMessage means copy works only for messages of that class.
                cmb.setPrimaryClip(ClipData.newPlainText(null, ((DefaultMessage) message).getContent().trim()));
                ret = true;
                break;
            case 1:

                // Resend deletes the old row from the database and the list, then sends the same
                // content again through the normal send path for its type. Shared activities and
                // articles are sent again as the same message object.
                message.setStatus(Message.STATUS_DELIVERING);
                mMessageDao.delete(message);
                messageAdapter.remove(message);

                switch (message.getMsgType()) {
                    case Message.MSGTYPE_TXT:
                        sendTextMessage(((DefaultMessage) message).getContent());
                        break;

                    case Message.MSGTYPE_IMG:
                        sendImageMessage(((ImageMessage) message).getContent().getFilePath());
                        break;

                    case Message.MSGTYPE_AUDIO:
                        AudioMessage audioMessage = (AudioMessage) message;
                        sendAudioMessage(audioMessage.getContent().getFilePath(), audioMessage.getContent().getFileLength());
                        break;
                    case Message.MSGTYPE_VIDEO:
                        VideoMessage videoMessage = (VideoMessage) message;
                        sendVideoMessage(videoMessage.getContent().getSTime(), videoMessage.getContent().getFilePath(), videoMessage
                                .getContent().getImgInfo().getFilePath());
                        break;
                    case Message.MSGTYPE_LOCALDEFINE:

                        ModuleBean mb = ((ModuleMessage) message).getContent();
                        if (TextUtils.equals(mb.getModule(), "location")) {
                            LocationModuleData locationModuleData = ((LocationModule) mb)
                                    .getData();
                            sendAddressMessage(locationModuleData.getImg()
                                    .getFilePath(), locationModuleData
                                    .getLocation());

                        }
                        // 分享活动
                        else if (TextUtils.equals(mb.getModule(),
                                "shareActivity")) {
                            chat.send(message, messageAdapter);
                            if (message.getStatus() != Message.STATUS_ERROR) {
                                chat.sendTypeChat(message);
                            }
                        }

                        // 分享资讯
                        else if (TextUtils.equals(mb.getModule(),
                                "shareArticle")) {
                            chat.send(message, messageAdapter);
                            if (message.getStatus() != Message.STATUS_ERROR) {
                                chat.sendTypeChat(message);
                            }
                        }

                        break;
                }

                ret = true;
                break;
            default:
                ret = super.onContextItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * Coordinates are local to the view, so they are compared with its width and height. For
     * example, for a 300×100 button, (299, 99) is inside, while (300, 50) and (-1, 50) are
     * outside.
     */
    public boolean pointInView(View view, float localX, float localY) {
        return localX >= 0 && localX < (view.getRight() - view.getLeft())
                && localY >= 0 && localY < (view.getBottom() - view.getTop());
    }

    /**
     * Enables the voice button again, which the too-short case disabled, and hides the overlay.
     */
    private Runnable mStopHint = new Runnable() {

        @Override
        public void run() {
            mbtnVoice.setEnabled(true);
            mbtnVoice.setPressed(false);
            mVoiceHintContainer.setVisibility(View.GONE);
            mHintHandler.removeCallbacks(mStopHint);
        }
    };

    private Runnable mStartHint = new Runnable() {

        @Override
        public void run() {
            mVoiceHintContainer.setVisibility(View.VISIBLE);
            mHintHandler.removeCallbacks(mStartHint);

        }
    };

    /**
     * MediaRecorder's info codes at and above 800 include its max-duration (800) and max-file-size
     * (801) notices. The recording is stopped, marked as timed out, sent as 60000 ms, which
     * setAudio rounds to (60000 + 500) / 1000 = 60 s, and the hint is hidden after voiceHintDelay.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what >= 800) {
            mRecordEngine.RecordStop();
            isRecordTimeOut = true;

            mVoiceCancelView.setVisibility(View.GONE);
            mtxtTip.setBackgroundColor(0x00000000);
            mVoiceLoading.setVisibility(View.GONE);
            mVoiceRecording.setVisibility(View.GONE);
            mVoiceShortView.setVisibility(View.VISIBLE);
            mtxtTip.setText(R.string.voice_tips_timeout);
            setAudio(mLocalRecordFilePath, 1000 * 60);
            mHintHandler.postDelayed(mStopHint, voiceHintDelay);

        }
    }

    @Override
    public void onUserClick(Uinfo uinfo) {
        // A tapped sender without info is ignored; otherwise that user's home page opens.
        if (uinfo == null) {
            return;
        }

        Intent intent = new Intent(this, PersonalHomeActivity.class);
        intent.putExtra("tag", 0);
        intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
        startActivity(intent);

    }

    @Override
    public void onATUserLongClick(Uinfo uinfo) {

        if (uinfo == null) {
            return;
        }

        // Long-pressing a sender adds an @-mention only in type 1 conversations.
        if (chatPeopleBean.getType() == 1) {
            addAddUser(uinfo.getNick());
        }

    }

    private void addAddUser(String userName) {
        int position = messageEditView.getSelectionStart();
        if (position <= 0 || !messageEditView.getText().toString().substring(position - 1).startsWith("@")) {
            userName = "@" + userName;
        }
        userName += " ";

        messageEditView.getText().insert(position, userName);
        position += userName.length();
        messageEditView.setSelection(position);
        messageEditView.setFocusable(true);
    }

    /**
     * Chooses what a tap does by message type: 2 plays or stops a voice clip, 1 opens the image
     * viewer, 6 to 8 open the screen for the module, and 9 plays or downloads a video. Other types
     * do nothing.
     */
    @Override
    public void onMessageClick(View view, final Message message) {
        int contentType = message.getMsgType();
        switch (contentType) {
            case 2:

                // 发送语音已读回执
                if (message.getStage().equals("p2p") && (message.getFrom() == Message.MSG_RECEIVE) && (message.getStatus() == Message.STATUS_NOREACHED)) {
                    // The receipt copies the clip's sn and row id, targets the peer, and carries
                    // the mid as JSON; for example, mid 987 gives {"mid":987}.
                    DefaultMessage defeatMessage = new DefaultMessage();
                    defeatMessage.set_sn(message.get_sn());
                    defeatMessage.setRowId(message.getRowId());
                    defeatMessage.setTargetId(chatPeopleBean.getUid().toString());
                    defeatMessage.setMsgType(Message.MSGTYPE_READMSG);
                    defeatMessage.setContent("{\"mid\":" + message.getMid() + "}");
                    defeatMessage.setStage("p2p");
                    chat.sendTypeChat(defeatMessage);
                }

                final ImageView voiceImageView = (ImageView) view.findViewById(R.id.img_audio);

                ImageView tipImageView = (ImageView) view.findViewById(R.id.has_read);
                tipImageView.setVisibility(View.INVISIBLE);

                // With a wired headset or Bluetooth A2DP on, output is switched away from the
                // speaker; setSpeakerphoneOn acts only while mediaPlayer is playing.
                if (audioManager != null) {
                    if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
                        setSpeakerphoneOn(false);
                    }
                }

                if (voiceAnimation != null) {
                    if (voiceAnimation.isRunning()) {
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0);
                    }
                }
                // Stops any clip already playing and releases the proximity sensor before starting
                // another.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(this, sensor);
                        sensor = null;
                        sensorManager = null;
                    }
                }

                // Tapping the message that is playing only stops it; the id is cleared so the next
                // tap plays it again.
                if (message.getMid().equals(currentPlayingMsgID)) {
                    currentPlayingMsgID = "";
                    return;
                } else {
                    currentPlayingMsgID = message.getMid();
                }

                // The proximity sensor switches output between speaker and earpiece through
                // onSensorChanged while the clip plays.
                sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

                if (sensorManager != null) {
                    sensorManager.registerListener(ChatActivity_Single.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }

                voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();

                voiceAnimation.start();

                final AudioInfo audioInfo = ((AudioMessage) message).getContent();

                String audioFilePath = audioInfo.getFilePath();

                // A local file plays at once. Otherwise the clip is downloaded; the local path is
                // saved on the message, the new row id is stored as its sn, and then it plays. An
                // empty result shows a download-failed toast.
                if (!TextUtils.isEmpty(audioFilePath) && new File(audioFilePath).isFile()) {
                    startAudio(message, voiceImageView, audioFilePath);
                } else {
                    FileLoader.getInstance().loadFileFromUrl(audioInfo.getSrc(), new FileLoadListenner() {
                        @Override
                        public void loadCallBack(String audioFilePath) {
                            if (TextUtils.isEmpty(audioFilePath)) {
                                ToastSingle.getInstance().show("语音下载失败");
                            } else {
                                audioInfo.setFilePath(audioFilePath);
                                ((AudioMessage) message).setContent(audioInfo);
                                long rowid = mMessageDao.saveOrUpdate(message);
                                message.set_sn(rowid);

                                startAudio(message, voiceImageView, audioFilePath);
                            }
                        }
                    });
                }

                break;
            case 1:

                ImgInfo imgInfo = ((ImageMessage) message).getContent();
                if (imgInfo != null) {
                    String filePath = "";

                    if (!TextUtils.isEmpty(imgInfo.getFilePath()) && new File(imgInfo.getFilePath()).isFile()) {
                        filePath = "file://" + imgInfo.getFilePath();
                    } else {
                        filePath = imgInfo.getSrc();
                    }

                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < messageAdapter.getCount(); i++) {
                        Message message2 = messageAdapter.getItem(i);
                        if (message2.getMsgType() == Message.MSGTYPE_IMG) {
                            ImgInfo imgInfo2 = ((ImageMessage) message2).getContent();
                            if (imgInfo2 != null) {
                                String filePathTem = "";

                                if (!TextUtils.isEmpty(imgInfo2.getFilePath()) && new File(imgInfo2.getFilePath()).isFile()) {
                                    filePathTem = "file://" + imgInfo2.getFilePath();
                                } else {
                                    filePathTem = imgInfo2.getSrc();
                                }
                                arrayList.add(filePathTem);
                            }
                        }

                    }

                    int position = 0;

                    // The tapped image's string is looked up in the list; a string that is not
                    // found gives -1.
                    position = arrayList.indexOf(filePath);

                    Intent intent = new Intent(this, LookBigPicActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", arrayList);

                    startActivity(intent);
                } else {
                    ToastSingle.getInstance().show("图片信息错误");
                }
                break;
            case 6:
            case 7:
            case 8:

                // Module messages are dispatched by module name; names not listed here do nothing.
                ModuleMessage moduleMessage = (ModuleMessage) message;
                ModuleBean moduleBean = moduleMessage.getContent();
                if (moduleBean.getModule().equals("gift")) {
                    dismissKeyBorwd();
                    if (chatOPPlusPanel != null) {
                        chatOPPlusPanel.setVisibility(View.GONE);
                    }

                    if (giftList != null) {
                        if (mSendGiftPopupWindow == null) {
                            List<Gift> list = giftList.getList();
                            Collections.sort(list, new SortComparator());
                            mSendGiftPopupWindow = new SendGiftPopupWindow(ChatActivity_Single.this, list,
                                    ChatActivity_Single.this, uinfo);
                        } else {
                            mSendGiftPopupWindow.setUserInfo(uinfo);
                            mSendGiftPopupWindow.initData();
                        }
                        mSendGiftPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        EnumTasks.GIFT_LIST.newTaskMessage(ChatActivity_Single.this, null, ChatActivity_Single.this);
                    }

                } else if (moduleBean.getModule().equals("activity")) {
                    ActivityModule bean = (ActivityModule) moduleBean;
                    String activityType = bean.getType();
                    // Only create, report and cancel activity notices open the details screen.
                    // Cached details are attached when the activity DAO has them, and the aid is
                    // always passed.
                    if ("create".equals(activityType) || "report".equals(activityType)
                            || "cancel".equals(activityType)) {
                        Intent intent1 = new Intent(this, InfoActivity.class);
                        ActivityDetaile activityDetaile = HeibaApplication
                                .getInstance().getActivityInfoDao()
                                .queryById(bean.getAid().toString());
                        if (activityDetaile != null) {
                            ActivityInfo activityInfo = new ActivityInfo();
                            activityInfo.setAid(activityDetaile.getAid());
                            // Received notices open with relation 0 and sent ones with relation 1.
                            if (message.getFrom() == Message.MSG_RECEIVE) {
                                activityInfo.setMyrelation(0);
                            } else {
                                activityInfo.setMyrelation(1);
                            }

                            activityInfo.setInfo(activityDetaile);
                            intent1.putExtra("activityInfo", activityInfo);
                        }
                        intent1.putExtra("aid", bean.getAid().toString());
                        intent1.putExtra("name", "群活动");
                        startActivity(intent1);
                    }
                } else if (moduleBean.getModule().equals("shareArticle")) {
                    ShareArticleData data = ((ShareArticleModule) moduleBean)
                            .getData();
                    ArticleInfo articleInfo = new ArticleInfo();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getAid())) {
                            articleInfo.setAid(Long.valueOf(data.getAid()));
                        }

                        articleInfo.setTitle(data.getTitle());
                        articleInfo.setSummary(data.getSummary());
                        articleInfo.setHref(data.getHref());
                        articleInfo.setImage(data.getImage());
                        articleInfo.setProperty(data.getProperty());
                        articleInfo.setTop147(data.getTop147());

                        Intent intent = new Intent(ChatActivity_Single.this,
                                X5WebActivity.class);
                        intent.putExtra("title", "资讯");
                        intent.putExtra("tag", 1);
                        // The article link gets "&" and the required parameters appended. For
                        // example, "…?id=5" becomes "…?id=5&" followed by
                        // JSEnumTasks.getMustParams().
                        String path = articleInfo.getHref() + "&";
                        path += JSEnumTasks.getMustParams();
                        intent.putExtra("path", path);
                        intent.putExtra("articleInfo", articleInfo);
                        startActivity(intent);
                    } else {
                        ToastSingle.getInstance().show("文章信息错误");
                    }
                } else if (moduleBean.getModule().equals("location")) {

                    LocationModuleData locationModuleData = ((LocationModule) ((ModuleMessage) message)
                            .getContent()).getData();

                    Intent intentMap = new Intent(this,
                            ChatSelectAddressActivity.class);
                    intentMap.putExtra("type", 1);

                    // The stored latitude and longitude strings are parsed into a LatLng, and the
                    // address screen opens in type 1 at that point.
                    LatLng location = new LatLng(
                            Double.valueOf(locationModuleData.getLocation()
                                    .getLat()), Double.valueOf(locationModuleData
                            .getLocation().getLon()));
                    intentMap.putExtra("location", location);

                    startActivity(intentMap);
                } else if (moduleBean.getModule().equals("shareActivity")) {
                    Intent intent1 = new Intent(this, InfoActivity.class);
                    ActivityDetaile activityDetaile = ((ShareActivityModule) moduleBean)
                            .getData().getActivity();
                    if (activityDetaile != null) {
                        ActivityInfo activityInfo = new ActivityInfo();
                        activityInfo.setAid(activityDetaile.getAid());

                        if (message.getFrom() == Message.MSG_RECEIVE) {
                            activityInfo.setMyrelation(0);
                        } else {
                            activityInfo.setMyrelation(1);
                        }

                        activityInfo.setInfo(activityDetaile);
                        intent1.putExtra("activityInfo", activityInfo);
                        intent1.putExtra("aid", activityDetaile.getAid().toString());
                    }
                    intent1.putExtra("name", "群活动");
                    startActivity(intent1);
                } else if (moduleBean.getModule().equals("share_group_profile")) {
                    GroupProfile data = ((ShareGroupProfileModule) moduleBean).getData();
                    if (data != null) {
                        Intent intent1 = new Intent(this,
                                GroupSetActivity.class);
                        intent1.putExtra("intentTag", "groupProfileDetailIntentTag");
                        intent1.putExtra("groupProfile", data);
                        startActivity(intent1);
                    } else {
                        ToastSingle.getInstance().show("群介绍信息错误");
                    }
                } else if (moduleBean.getModule().equals("share_vellator_train")) {

                    // The train share opens its video screen with the qid, title and tag 5.
                    Intent intent1 = new Intent(this, VellatorTrainVideoActivity.class);
                    TrainFeedShare share = ((ShareTrainModule) moduleBean).getData();
                    intent1.putExtra("qid", share.getQid().intValue());
                    intent1.putExtra("title", share.getTitle());
                    intent1.putExtra("tag", 5);
                    startActivity(intent1);
                } else if (moduleBean.getModule().equals("share_vellator_test")) {

                    Intent intent1 = new Intent(this, TestResultActivity.class);
                    VellatorTestFeedShare testFeedShare = ((ShareVellatorTestModule) moduleBean).getData();
                    intent1.putExtra("tid", testFeedShare.getTid().intValue());
                    intent1.putExtra("tag", 2);
                    intent1.putExtra("uid", testFeedShare.getUid().intValue());
                    startActivity(intent1);

                } else if (moduleBean.getModule().equals("share_vellator_train_record")) {

                    Intent intent1 = new Intent(this, TrainRecordActivity.class);
                    intent1.putExtra("uid", ((ShareTrainRecordModule) moduleBean).getData().getUid().longValue());
                    startActivity(intent1);
                }
                break;

            case 9:

                // A local video opens the preview at once. Otherwise it is downloaded with a
                // progress ring drawn on the play icon, the local path and new row id are saved,
                // and then the preview opens.
                final VideoInfo videoInfo = ((VideoMessage) message).getContent();

                final ImageView viewIco = (ImageView) view.findViewById(R.id.chat_video_play_ico);

                if (videoInfo != null) {

                    String videoFilePath = videoInfo.getFilePath();
                    if (!TextUtils.isEmpty(videoFilePath) && new File(videoFilePath).isFile()) {
                        String filePath = "file://" + videoInfo.getFilePath();
                        Intent intent1 = new Intent(this, FFmpegPreviewActivity.class);
                        intent1.putExtra("path", filePath);
                        startActivity(intent1);
                    } else {
                        FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {

                            VideoDownLoadingDrawable downLoadingDrawable = null;
                            CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

                            @Override
                            public void loadCallBack(String videoFilePath) {
                                if (downLoadingDrawable != null) {
                                    viewIco.setImageResource(R.drawable.chat_video_play_ico);
                                    downLoadingDrawable = null;
                                }

                                if (TextUtils.isEmpty(videoFilePath)) {
                                    ToastSingle.getInstance().show("视频下载失败");
                                } else {

                                    videoInfo.setFilePath(videoFilePath);
                                    ((VideoMessage) message).setContent(videoInfo);
                                    long rowid = mMessageDao.saveOrUpdate(message);
                                    message.set_sn(rowid);

                                    String filePath = "file://" + videoInfo.getFilePath();
                                    Intent intent = new Intent(ChatActivity_Single.this, FFmpegPreviewActivity.class);
                                    intent.putExtra("path", filePath);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void updateProgress(String key, int progress) {

                                // Progress is drawn only while the icon's tag equals the download
                                // key, so progress for one video is not drawn on an icon now
                                // showing another. At 100 the play icon comes back.
                                if (viewIco != null && viewIco.getTag() != null && TextUtils.equals(key, (String) viewIco.getTag())) {
                                    if (progress == 100) {
                                        viewIco.setImageResource(R.drawable.chat_video_play_ico);
                                        downLoadingDrawable = null;
                                    } else {
                                        if (downLoadingDrawable == null) {
                                            circleProgressLoadingRenderer = new CircleProgressLoadingRenderer(ChatActivity_Single.this);
                                            downLoadingDrawable = new VideoDownLoadingDrawable(circleProgressLoadingRenderer);

                                            circleProgressLoadingRenderer.setHeight(viewIco.getHeight());
                                            circleProgressLoadingRenderer.setWidth(viewIco.getWidth());
                                            viewIco.setImageDrawable(downLoadingDrawable);
                                        }
                                        circleProgressLoadingRenderer.setProgress(progress);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    ToastSingle.getInstance().show("视频信息错误");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Starts playback. On completion the sensor listener is removed, the animation is reset, and
     * REALESE_SCREEN restores normal audio. When starting fails, the animation and playing id are
     * reset. In both cases a received, unreached clip is marked reached in memory, in the database
     * (updateById with 1) and in its row.
     */
    private void startAudio(Message message, final ImageView voiceImageView, String audioFilePath) {
        try {
            mediaPlayer = AudioMessage.playVoice_MediaPlayer(this, audioFilePath,

                    new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer arg0) {
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(ChatActivity_Single.this, sensor);
                            }
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);

                            mHandler.sendEmptyMessage(REALESE_SCREEN);
                            voiceAnimation = null;
                            currentPlayingMsgID = "";
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            AnimationDrawable animation = (AnimationDrawable) voiceImageView.getDrawable();
            animation.stop();
            animation.selectDrawable(0);
            voiceAnimation = null;
            currentPlayingMsgID = "";
        }

        if (message.getFrom() == Message.MSG_RECEIVE) {
            if (message.getStatus() == Message.STATUS_NOREACHED) {
                message.setStatus(Message.STATUS_REACHED);
                mMessageDao.updateById(message.getMid(), 1);
                messageAdapter.update(message);
            }
        }
    }

    @Override
    public void onRetry(Message message) {
    }

    /**
     * Acts only while a clip is playing. On puts output back on the speaker with normal mode; off
     * shows the mask, turns the speaker off, routes output to the earpiece and switches to in-call
     * mode and the voice-call stream.
     */
    private void setSpeakerphoneOn(boolean on) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (on) {
                maskLayout.setVisibility(View.GONE);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
            } else {
                maskLayout.setVisibility(View.VISIBLE);
                audioManager.setSpeakerphoneOn(false);// 关闭扬声器
                // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
                audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
                setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }

    /**
     * A reading at or above the sensor's maximum range counts as far and uses the speaker;
     * anything closer uses the earpiece. For example, with a maximum range of 5, a reading of 0
     * switches to the earpiece.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float distance = event.values[0];
            if (distance >= event.sensor.getMaximumRange()) {
                setSpeakerphoneOn(true);
            } else {

                setSpeakerphoneOn(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Orders gifts by diamond count from highest to lowest. For example, comparing 5 with 10
     * returns 1, so the 10-diamond gift sorts first; equal counts return 0.
     */
    public class SortComparator implements Comparator<Object> {

        @Override
        public int compare(Object arg0, Object arg1) {
            Gift gift1 = (Gift) arg0;
            Gift gift2 = (Gift) arg1;
            if (gift1.getDiamond().intValue() < gift2.getDiamond().intValue()) {
                return 1;
            } else if (gift1.getDiamond().intValue() == gift2.getDiamond().intValue()) {
                return 0;
            }
            return -1;
        }

    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        String jsonStr = (String) data;
        // The gift list reply is cached, then the popup is built or refreshed with uinfo and
        // shown, finishing the gift tap that had to request the list.
        if (TextUtils.equals(apiPath, "/gift/list/")) {
            giftList = JSON.parseObject(jsonStr, GiftList.class);
            if (mSendGiftPopupWindow == null) {
                List<Gift> list = giftList.getList();
                Collections.sort(list, new SortComparator());
                mSendGiftPopupWindow = new SendGiftPopupWindow(ChatActivity_Single.this, list,
                        ChatActivity_Single.this, uinfo);
            } else {
                mSendGiftPopupWindow.setUserInfo(uinfo);
                mSendGiftPopupWindow.initData();
            }
            mSendGiftPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (TextUtils.equals(apiPath, "/user/infos/")) {
            UserInfos userInfos = JSON.parseObject(jsonStr, UserInfos.class);
            if (userInfos != null && userInfos.getUserInfos() != null && !userInfos.getUserInfos().isEmpty()) {
                uinfo = userInfos.getUserInfos().get(0);
                uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
                HeibaApplication.getInstance().getUinfoDao()
                        .saveOrUpdate(uinfo);

                if (uinfo.getUid().toString().equals(chatPeopleBean.getUid().toString())) {
                    chatPeopleBean.setIco(Util_Uinfo.getThumb(uinfo));
                    String nickName = Util_Uinfo.getNick(uinfo);
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = "" + Util_Uinfo.getUid(uinfo);
                    }
                    chatPeopleBean.setName(nickName);
                    int role = Util_Uinfo.getBeforNameIconResId(uinfo);
                    chatPeopleBean.setRole(role);

                    // The date item is added back only when the peer's icon is angel or baby and
                    // the current user is neither, and only if it is not already in the list.
                    if ((role == R.drawable.nearby_user_angel)
                            || (role == R.drawable.nearby_user_baby)) {
                        if ((myInfo.getCurRole() != Uinfo.IDENTITY_ANGEL)
                                && (myInfo.getCurRole() != Uinfo.IDENTITY_BABY)) {
                            if (!chatBottomMenuItems.contains(yueqiuViewItem)) {
                                chatBottomMenuItems.add(yueqiuViewItem);
                                Collections.sort(chatBottomMenuItems);
                                mChatBottomMenuAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    setTitle(chatPeopleBean.getName());
                    if ((Util_Uinfo.getPeopleType(myInfo) != 5)
                            && (Util_Uinfo.getPeopleType(uinfo) == 5)) {
                        if (!chatBottomMenuItems.contains(masterViewItem)) {
                            chatBottomMenuItems.add(masterViewItem);
                            Collections.sort(chatBottomMenuItems);
                            mChatBottomMenuAdapter.notifyDataSetChanged();
                        }

                    }
                }

            }
        } else if (TextUtils.equals(apiPath, "/activity/grouplist/")) {

            // An empty or missing list shows the create-activity image instead. A non-empty one
            // inflates the pager on first use, copies and sorts the list, adds one grey dot per
            // activity, colours dot 0, and restarts the countdown refresh.
            MyActivityList myActivityList = JSON.parseObject(jsonStr, MyActivityList.class);

            createActivityImg.setVisibility(View.GONE);
            if (myActivityList != null && myActivityList.getList() != null && !myActivityList.getList().isEmpty()) {
                if (activitylistLayout == null) {
                    initGroupActivityTitle();
                }

                if (activitylistLayout != null) {
                    activitylistLayout.setVisibility(View.VISIBLE);
                    activityLists.clear();
                    activityListBottom.removeAllViews();
                    activityLists.addAll(myActivityList.getList());
                    Collections.sort(activityLists);
                    // One dot per page keeps onPageSelected's getChildAt(index) in range.
                    for (int i = 0; i < activityLists.size(); i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(10, 10, 10, 10);
                        imageView.setImageResource(R.drawable.chat_activity_point_gray_ico);
                        activityListBottom.addView(imageView);
                    }
                    index = 0;
                    try {
                        ((ImageView) activityListBottom.getChildAt(index))
                                .setImageResource(R.drawable.chat_activity_point_yellow_ico);
                    } catch (Exception e) {

                    }
                    activityListAdapter.notifyDataSetChanged();
                    refreshUI();
                }

            } else {
                createActivityImg.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(apiPath, "/friend/focus-add/")) {
            // After a successful follow the bean's relation is set to 2, so the follow button no
            // longer sends for this conversation.
            chatPeopleBean.setRelation(2);
            focuseView.setVisibility(View.GONE);
        } else if (TextUtils.equals(apiPath, "/group/info/")) {

            // Stores the group and sets the title and relation the same way refreshData does for a
            // cached group. For a talk group whose role is not 3, the four extra group items are
            // removed; the role is checked before it is replaced below.
            GroupInfos groupInfos = JSON.parseObject(jsonStr, GroupInfos.class);
            if (groupInfos != null && groupInfos.getInfo() != null) {
                groupInfo = groupInfos.getInfo();
                if (groupInfo.getType() != GroupInfo.GROUP_TYPE_TALK) {
                    chatPeopleBean.setName(groupInfo.getName() + "(" + groupInfo.getMemberNum() + "人)");
                    chatPeopleBean.setRelation(Util_GroupInfo.getLevel(groupInfo));
                } else {
                    chatPeopleBean.setName(groupInfo.getName());
                    chatPeopleBean.setRelation(groupInfo.getMemberNum());

                    if (chatPeopleBean.getRole() != 3) {
                        chatBottomMenuItems.remove(activityViewItem);
                        chatBottomMenuItems.remove(markViewItem);
                        chatBottomMenuItems.remove(redEnvelopeViewItem);
                        chatBottomMenuItems.remove(newPeopleProfileViewItem);
                        mChatBottomMenuAdapter.notifyDataSetChanged();
                    }
                }
                chatPeopleBean.setRole(Util_GroupInfo.getType(groupInfo));
                setTitle(chatPeopleBean.getName());
                // The creator's own group drops the report item if the list has it.
                if (groupInfo.getCreateUid().toString().equals(myInfo.getUid().toString())) {
                    if (chatBottomMenuItems.contains(jubaoViewItem)) {
                        chatBottomMenuItems.remove(jubaoViewItem);
                        mChatBottomMenuAdapter.notifyDataSetChanged();
                    }
                }

            }
        } else if (TextUtils.equals(apiPath, "/group/memo-list/")) {
            // A non-empty memo list is shared with both message view classes, tagged with this
            // group's id, and the rows are redrawn so the memo names appear.
            friendMemoData = JSON.parseObject(jsonStr, FriendMemoData.class);
            if (friendMemoData != null && !friendMemoData.getList().isEmpty()) {
                AbsReceiveView.setFriendMemoData(friendMemoData);
                AbsSendView.setFriendMemoData(friendMemoData);

                friendMemoData.setGid(chatPeopleBean.getUid().toString());

                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Redraws the rows and restarts mUiRunnable, removing any pending run first so only one
     * refresh loop runs.
     */
    public void refreshUI() {
        messageAdapter.notifyDataSetChanged();
        mUiHandler.removeCallbacks(mUiRunnable);
        mUiHandler.post(mUiRunnable);
    }

    /**
     * Refreshes the countdown every 950 ms: for groups, the time text of the current activity
     * page, stopping when there are no activities; for user chats, the date title, stopping when
     * the date model reports nothing to refresh.
     */
    private Runnable mUiRunnable = new Runnable() {

        @Override
        public void run() {

            if (chatPeopleBean.getType() == 1) {
                if ((activityLists == null) || activityLists.isEmpty()) {
                    return;
                }
                View chidView = activityListAdapter.getPrimaryItem();
                if (chidView != null) {
                    TextView statusInfo = (TextView) chidView
                            .findViewById(R.id.chat_groupactivitylsit_item_time1);
                    // index chooses which activity's details feed the visible page's time text.
                    ChatGroupActivityListAdapter.refreshTime(statusInfo, activityLists.get(index).getDetail());
                }
            } else {
                if (!chatDateTitleModel.isRefreshTime()) {
                    return;
                }
                chatDateTitleModel.refreshTime();
            }

            mUiHandler.postDelayed(mUiRunnable, 950);
        }
    };

    /**
     * Shows the text for the reply's error code, or the generic failure text when the body does
     * not parse.
     */
    @Override
    public void onDataFailed(Object data, String apiPath) {
        String jsonStr = (String) data;
        BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBean != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {

    }

    @Override
    public void onNetDismiss() {
        // Every request finishing closes the pull-down spinner and the progress view.
        mPullToRefreshListView.onPullDownRefreshComplete();
        mApiView.closeApiView();
    }

    /**
     * Opens the details of the activity on the selected pager page, passing its aid, relation and
     * details; nothing happens while index is -1.
     */
    public void myClick(View view) {
        if (index == -1) {
            return;
        } else {
            Intent intent = new Intent(this, InfoActivity.class);
            ActivityInfo activityInfo = new ActivityInfo();
            ActivityList activityList = activityLists.get(index);
            activityInfo.setAid(activityList.getAid());
            activityInfo.setMyrelation(activityList.getMyrelation());
            activityInfo.setInfo(activityList.getDetail());
            intent.putExtra("aid", activityInfo.getAid().toString());
            intent.putExtra("activityInfo", activityInfo);
            intent.putExtra("name", "群活动");
            startActivity(intent);
        }

    }

}
