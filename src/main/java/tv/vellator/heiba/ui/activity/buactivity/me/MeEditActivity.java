/*
 * Edits the signed-in user's profile: avatar, header background, nickname, signature, picker-based
 * attributes, billiards preferences and, depending on the numeric role, club slots, a fee and a
 * no-date time window. The cached more-info JSON fills the form through initData and
 * addDataToView. Later, isInfoChange compares every field with that snapshot and, as a side
 * effect, fills the shared params map that getDataFromServer sends. One save may fire USER_SET,
 * ACCOUNT_UPDATEINFO and USER_ROLE_VERIFY together, and onDataArrival closes the screen only once
 * the flags for those pending replies are all clear. Club edits are sent as soon as a club is
 * picked or removed, and images go through pick, crop and a background upload whose returned pid
 * is sent with the next account update.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import static tv.vellator.heiba.network.EnumTasks.ACCOUNT_UPDATEINFO;
import static tv.vellator.heiba.network.EnumTasks.PHOTO_LOGO_LIST;
import static tv.vellator.heiba.network.EnumTasks.USER_ROLE_VERIFY;
import static tv.vellator.heiba.network.EnumTasks.USER_SET;

import zaltavia.acommon.ACommonHelper;
import zaltavia.file.FileHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.accountupdateinfo.AccountUpdateinfo;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.ClubAddress;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.dateignoretime.DateIgnoreTimeActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorLevelTestActivity;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.scrollview.PagerScrollView;
import tv.vellator.heiba.util_apix.Util_Photo_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 编辑个人资料Activity
 */
public class MeEditActivity extends BaseActivity implements View.OnClickListener, ApiCallBack {

    /**
     * Request code for EditPhotoActivity; its result carries the updated album as the "photo"
     * entry of the "data" bundle, which onActivityResult reads back into photoLogoList.
     */
    public static final int EDIT_PHOTO = 10001;
    /**
     * Profession labels shown in the job picker. isInfoChange sends the position of the shown
     * label as career, wrapped in brackets, so the fourth label becomes "[3]"; text that matches
     * no label is sent as "[0]".
     */
    public static final String[] ARRAY_PROFESSION = new String[]{"就不告诉你",
            "混在台球圈", "互联个网",
            "程序猿", "设计狮", "产品狗",
            "画画儿", "宣传口", "搞定各种关系",
            "工人力量大", "种地的", "做点小买卖",
            "读书人", "养点东西钱", "扛枪卫国",
            "我来招呼你", "自个单干", "要管好多人的饭",
            "有的就是钱", "存钱来我这", "出事之前找我",
            "广而告之", "码字儿的", "卖艺不卖身",
            "你有病吗？我有药", "帮您打官司", "诲人不倦",
            "外国话词典", "给党打工", "专抓坏蛋",
            "卖东西的", "马客厅", "游戏改变生活",
            "为运动而生", "带您上路", "颠勺的",
            "弄好吃的", "打扮房子的", "给您打扮",
            "超凡脱俗的美", "安居才能乐业", "带团到处玩",
            "青天哪", "管发工资", "公司管家",
            "人那点事", "想干啥就干啥", "享受夕阳", "其它"};
    /**
     * Income labels; isInfoChange sends the position of the shown label as income, giving 0 for
     * the first placeholder label and also for text that matches no entry.
     */
    public static final String[] ARRAY_INCOME = new String[]{
            "我看看钱包", "5000以下—初入社会",
            "5000-10000—够吃够喝", "10000-20000—小康生活", "20000-50000—有房有车",
            "50000以上—壕"};
    /**
     * Emotional-state labels; the position of the shown label is sent as marryStatus, with 0 when
     * the text matches nothing.
     */
    public static final String[] ARRAY_EMOTIONSTATE = new String[]{
            "你来问我", "尚在年少",
            "单身", "围城内的", "甜蜜热恋", "同性相吸",
            "随心所欲", "别谈感情"};
    /**
     * Height ranges for the height picker. Unlike the other pickers, isInfoChange sends the label
     * text itself as height, not its index.
     */
    public static final String[] ARRAY_HEIGHT = new String[]{"趴着没有身高",
            "150以下", "151-155",
            "156-160", "161-165", "166-170",
            "171-175", "176-180", "181-185",
            "186-190", "190以上"};
    /**
     * Weight ranges for the weight picker; the position is sent as weight, so "46-50kg", at index
     * 3, goes out as "3".
     */
    public static final String[] ARRAY_WEIGHT = new String[]{"不填的都是胖子",
            "40kg以下", "40-45kg",
            "46-50kg", "51-55kg", "56-60kg",
            "61-65kg", "66-70kg", "71-75kg",
            "76-80kg", "81-90kg", "91-100kg", "101kg以上"};

    /**
     * Zodiac labels for the picker; isInfoChange strips the trailing 座 from the chosen label and
     * passes the rest to parseBirthDay to adjust the birthday.
     */
    public static final String[] XINGZUO = new String[]{"保密",
            "摩羯座", "水瓶座",
            "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座"};
    /**
     * Skill grades ordered from lowest to highest; the account-update request maps a shown grade
     * to its index plus one.
     */
    public static final String[] VELLATOR_LEVEL = new String[]{"E", "D", "C", "B" , "A", "A+", "S", "S+"};
    private RelativeLayout iconRel, albumRel;
    /**
     * Request code used when starting RecordLanguageActivity from the language row.
     */
    public static final int RECORD_LANGUAGE_CODE = 10002;
    private LinearLayout languageRel;
    /**
     * Clubs attached to the user, filled by refushUI for role 3 and by addDataToView for role 5;
     * the USER_ROLE_VERIFY builder copies from it when rebuilding the club list, and request_code
     * minus 2 indexes into it.
     */
    private List<Clubs> list;
    private TextView changeBgText;
    private TextView likeVellatorStyle;
    private TextView taqiuAge; // 球龄
    private CropImageHelper mImageHelper;
    private RelativeLayout addPhotoRel;
    /**
     * Text of the list-picker target saved when a wheel dialog opens, because the wheel writes
     * each scroll choice straight into the field and cancel must put the old value back.
     */
    private String content = null;
    private AlbumAdapter albumAdapter;
    private NewOkOrCancleDialog newOkOrCancleDialog;
    /**
     * Snapshot of the cached profile; isInfoChange and the request builders compare the form
     * against it to decide which fields have changed.
     */
    private UserMoreInfo userMoreInfo = null;
    private List<String> thumblist = new LinkedList<String>();
    private List<String> bigIconList = new LinkedList<String>();
    /**
     * Changed fields collected for USER_SET. isInfoChange adds entries on every call and never
     * removes them; the map is only cleared when the often-visited-club path sends its own
     * USER_SET.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private ImageView identifyBgImg;
    private ImageView identifyIcon;
    private TextView hid;
    private RoundImageViewByXfermode icon;
    /**
     * Camera output uri handed back by the picker dialog, read when the camera result (request
     * code 20) arrives.
     */
    private Uri mCamerUri = null;
    /**
     * Crop destination, set by the gallery and camera branches of onActivityResult and read by the
     * crop-result branch to preview and upload the image.
     */
    private Uri outUri;
    /**
     * Pids returned by /photo/upload/ for the avatar and the background. -1 means nothing was
     * uploaded; any other value counts as a change and is sent as iconPid or bgPid.
     */
    private int iconPid = -1;
    private int bgPid = -1;
    /**
     * 1 while an image flow is active and 2 during a club flow; the /user/moreinfo/ reply closes
     * the screen unless this is 2, and then resets it to 1.
     */
    private int tag = 1;
    /**
     * Club slot being edited: 2, 3 and 4 for the first to third club, 7 for the home club and 8
     * for the often-visited club. It is also the request code for SelectClubActivity and, minus 2,
     * the index of the slot being replaced in list.
     */
    private int request_code = -1;
	private TextView oftenClub;
	/**
	 * True while the often-visited club is saved through USER_SET; it makes USER_SET send only
	 * clubInfo and keeps the /user/set/ reply from showing a toast or closing the screen.
	 */
	private boolean isOftenClub = false;
	/**
	 * True when the picked club should be added or used as a replacement, false when the current
	 * club is being removed; the request builders add the new club only while this is true.
	 */
	private boolean isClub = true;
    /**
     * True when the tapped slot was empty, so the picked club is added and every existing club is
     * kept. False when it replaces a filled slot, which the USER_ROLE_VERIFY builder then leaves
     * out.
     */
    private boolean isAdd_Replace = false;
    /**
     * Location of the last club returned by SelectClubActivity, -1 when the extra is missing; sent
     * as strings with the new club.
     */
    private double lat,lon,alt;
    private long clubId = 0;
	private String name,address,tel;
    /**
     * Set by isInfoChange when the fee text differs from the stored fee. It stays set until a club
     * row is tapped, and it alone is enough to show the discard prompt or send USER_ROLE_VERIFY.
     */
    private boolean isOnlyFee = false;
    private HorizontalListView photoListView = null;
    private EditText signatureEdit, nameEdit;
    private TextView photoNumText;
    private PhotoLogoList photoLogoList;
    private Map<String, String> pmap;
    /**
     * 1 when the pending image is the avatar, 2 when it is the header background. It chooses the
     * crop size, the preview view and which of iconPid or bgPid receives the upload result.
     */
    private int head_Bg = 1;
    /**
     * True when no cached profile existed, so the first /user/moreinfo/ reply fills the screen
     * through initData instead of closing it.
     */
    private boolean isFirstInto = false;
    private int width;
    /**
     * Pending-request flags for a save: each is raised when its request is sent and cleared by its
     * reply, and the screen closes once none is raised.
     */
    private boolean isUpdateInfo = false;
    private boolean isUserSet = false;
	private boolean isUserVerify = false;
    /**
     * Set when a club change is sent from a club flow, so that the verify reply refreshes the club
     * rows instead of closing the screen; the reply clears it again.
     */
    private boolean isChangeClub = false;
	/**
	 * Set by the verify reply before it triggers a profile reload, so that the reload reply skips
	 * initData and only redraws the club rows.
	 */
	private boolean isRefreshClub = false;
    /**
     * Birthday derived from the age and zodiac fields; ACCOUNT_UPDATEINFO sends it when it is
     * non-empty.
     */
    private String newBirthday;
    private Button upgradeVipBtn;
    /**
     * Numeric role of the user; the code branches on the values 0, 1, 3, 4 and 5 to show or hide
     * rows and to choose crop sizes.
     */
    private int role;
    private String picPath = "";
    private ArrayList<String> picPaths;
    /**
     * Paths of cropped images written by this screen; they are deleted before the next crop is
     * added and again in onDestroy.
     */
    private List<String> picList = new ArrayList<String>();
    /**
     * Clickable row for each profile field. relId, lineId and textId share positions, so index 15
     * to 17 are the club slots, 18 the fee, 19 the no-date time, 20 the home club and 23 the
     * often-visited club.
     */
    private int[] relId = {R.id.height_rel, R.id.weight_rel, R.id.age_rel, R.id.xingzuo_rel, R.id.qiu_level_rel, R.id.interest_rel,
            R.id.emotion_state_rel, R.id.company_rel, R.id.job_rel, R.id.income_rel, R.id.school_rel, R.id.city_rel, R.id.guanxi_rel,
            R.id.date_rel, R.id.peosonal_note_rel, R.id.club1_rel, R.id.club2_rel, R.id.club3_rel, R.id.fee_rel, R.id.yueqieu_no_time_rel,
            R.id.zhuchang_club_rel,R.id.like_vellator_rel,R.id.taqiu_age_rel,R.id.often_club_rel};
    /**
     * Separator view for each row; index 20 holds the home-club info text rather than a line.
     */
    private int[] lineId = {R.id.height_line, R.id.weight_line, R.id.age_line, R.id.xingzuo_line, R.id.qiu_level_line, R.id.interest_line,
            R.id.emotion_state_line, R.id.company_line, R.id.job_line, R.id.income_line, R.id.school_line, R.id.city_line, R.id.guanxi_line,
            R.id.date_line, R.id.peosonal_note_line, R.id.club1_line, R.id.club2_line, R.id.club3_line, R.id.fee_line,
            R.id.yueqieu_no_time_line, R.id.zhuchang_club_info_text,R.id.like_vellator_line,R.id.taqiu_age_line,R.id.often_club_line};
    /**
     * Value text for the first 21 rows only. The preference, years-of-play and often-club rows use
     * their own TextView fields instead.
     */
    private int[] textId = {R.id.height_, R.id.weight_, R.id.age_, R.id.xingzuo_, R.id.qiu_level_, R.id.interest_,
            R.id.emotion_state_, R.id.company_, R.id.job_, R.id.income_, R.id.school_, R.id.city_, R.id.guanxi_,
            R.id.date_, R.id.peosonal_note_, R.id.club1_, R.id.club2_, R.id.club3_, R.id.fee_, R.id.yueqieu_no_time_,R.id.zhuchang_club_,};
    private View[] rel = new View[relId.length];
    private View[] lineView = new View[lineId.length];
    private TextView[] text = new TextView[textId.length];

    /**
     * Input of the interest dialog, created by selectInterest. It stays null until that dialog
     * first opens, and isInfoChange skips the interest comparison while it is null.
     */
    EditText interestEditText;
    /**
     * Interest chips of the dialog in the order of addInterest's index argument.
     */
    TextView[] interestText;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.meeditfragment);
        initViews();
        initData();
        mImageHelper = new CropImageHelper(this);
        picPaths = new ArrayList<String>();
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        if (myinfo != null && myinfo.getUinfo() != null) {
            // Overwrites the role that initData took from the more-info cache with the role from
            // the latest account info.
            role = Util_Uinfo.getCurRole(myinfo.getUinfo());
            int vipFuc = Util_Uinfo.getVipFuc(myinfo.getUinfo());
            if (vipFuc != 1) {
                upgradeVipBtn.setVisibility(View.VISIBLE);
            } else {
                upgradeVipBtn.setVisibility(View.GONE);
            }
            if (role == 1 || role == 3) {
                albumRel.setVisibility(View.GONE);
            }
        }
        // Uses the same uid + "_MoreInfo" preference key that initData reads.
        String json = ACommonHelper.getInstance()
                .getValueInSharedPreference(HeibaApplication.getInstance().getUid() + "_MoreInfo");
        UserMoreInfo userMoreInfo = JSON.parseObject(json, UserMoreInfo.class);
        String levelName = Util_UserMoreInfo.getVellatorLevel(userMoreInfo);
        // text[4] is the skill-level row; an empty grade shows the prompt to take the test
        // instead.
        text[4].setText(TextUtils.isEmpty(levelName) ? "赶快来测试吧" : levelName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < picList.size(); i++) {
            FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
        }
    }

    /* 数据传入 */
    private void initData() {
        long uid = LoginUtil.getInstance().getUid();
        String s = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
        userMoreInfo = JSON.parseObject(s, UserMoreInfo.class);
        if (userMoreInfo == null) {
            isFirstInto = true;
            LoginModel loginModel = LoginModel.createLoginModel(this);
            loginModel.initLoginParams(this);
            loginModel.doInitMoreInfoApi();
        } else {
            Uinfo uinfo = Util_UserMoreInfo.getUserInfos(userMoreInfo);
            role = Util_Uinfo.getCurRole(uinfo);
            addDataToView();
            // The header height is derived from the screen width. Roles 1 and 3 get a square
            // header; roles 4 and 5, and users whose VIP value is not 0, get 16:9. With a width of
            // 1080 the 16:9 case gives 1080 / 16 * 9 = 607.5, stored as 607; other users keep the
            // layout height.
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            width = metric.widthPixels;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addPhotoRel.getLayoutParams();
            if (role == 1 || role == 3) {
                params.height = width;
            } else if (role == 4 || role == 5 || Util_Uinfo.getVipFuc(uinfo) != 0) {
                params.height = (int) (1.0 * width / 16 * 9);
            }
            addPhotoRel.setLayoutParams(params);
            getDataFromServer(PHOTO_LOGO_LIST);
            // The often-visited club row (index 23) appears only for roles 5 and 0.
            if (role == 5 || role == 0) {
                rel[23].setVisibility(View.VISIBLE);
                lineView[23].setVisibility(View.VISIBLE);
            } else {
                rel[23].setVisibility(View.GONE);
                lineView[23].setVisibility(View.GONE);
            }
            // The language row is hidden when the VIP value is 0 and shown for any other value.
            if (Util_Uinfo.getVipFuc(uinfo) == 0)
                languageRel.setVisibility(View.GONE);
            else
                languageRel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the snapshot into the header and rows, then shows or hides the role-specific parts
     * and ends with refushUI for the club, fee and no-date rows.
     */
    private void addDataToView() {
        Uinfo uinfo = Util_UserMoreInfo.getUserInfos(userMoreInfo);
        int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
        // getBeforNameIconResId returns -1 when there is no badge, and the badge view is then
        // hidden.
        if (resId != -1) {
            identifyIcon.setImageResource(resId);
        } else {
            identifyIcon.setVisibility(View.GONE);
        }
        String thumb = Util_Uinfo.getThumb(uinfo);
        PictureLoader.getInstance().loadImage(thumb, icon, R.drawable.user_nor_ico);
        icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
        String nickName = Util_Uinfo.getNick(uinfo);
        if (!TextUtils.isEmpty(nickName)) {
            nameEdit.setText(nickName);
            nameEdit.setSelection(nameEdit.getText().toString().length());
        }
        String signature = Util_Uinfo.getState(uinfo);
        if (!TextUtils.isEmpty(signature)) {
            signatureEdit.setText(signature);
        }
        String oid = Util_Uinfo.getHid(uinfo);
        // Shows the HID taken from the profile after a fixed "HID:" prefix.
        hid.setText("HID:" + oid);
        int identifyBg = Util_Uinfo.getIdentifyBg(uinfo);
        // getIdentifyBg returns -1 when no background resource applies, and the background image
        // is then hidden.
        if (identifyBg != -1) {
            identifyBgImg.setImageResource(identifyBg);
        } else {
            identifyBgImg.setVisibility(View.GONE);
        }
        pmap = Util_UserMoreInfo.getPeopleParams(userMoreInfo);
        // Labels that key pmap, in row order. Positions 15 (fee) and 16 (no-date time) are written
        // to text[18] and text[19], because text[15] to text[17] are the club slots.
        String[] key = new String[]{"身高", "体重", "年龄", "星座", "球技", "兴趣爱好", "情感状态",
                "公司", "个人职业", "收入", "毕业院校", "常驻城市", "关系来源", "注册日期", "个人说明", "收费标准", "约球免打扰时间"};
        // When pmap is null the loop does not run and every row keeps its layout text.
        for (int i = 0; pmap != null && i < key.length; i++) {
            String value = pmap.get(key[i]);
            if (i == 15) {
                text[18].setText(value);
            } else if (i == 16) {
                text[19].setText(value);
            } else {
                text[i].setText(value);
            }
        }
		likeVellatorStyle.setText(Util_UserMoreInfo.getDaqiupianhao(userMoreInfo));
        taqiuAge.setText(Util_UserMoreInfo.getQiuling(userMoreInfo));
        // Roles 3 and 1 show the fee and no-date values and hide the home-club row (index 20).
        // Role 4 also hides the home club but loads its own background, and role 5 shows the home
        // club with the first club from getClubsForSuperStar.
        if (role == 3 || role == 1) {
            text[18].setVisibility(View.VISIBLE);
            text[19].setVisibility(View.VISIBLE);
            lineView[20].setVisibility(View.GONE);
            rel[20].setVisibility(View.GONE);
        } else {
            if (role == 4) {
                photoNumText.setText(R.string.add_photo);
                // For role 4 the background is loaded only when the first user info has a
                // background set; the branch reads userMoreInfo.getUserInfos().get(0), so it needs
                // at least one entry.
                if (userMoreInfo.getUserInfos().get(0).getBgImg() != null) {
                    String bg = Util_UserMoreInfo.getBgImg(userMoreInfo);
                    PictureLoader.getInstance().loadImage(bg, identifyBgImg, R.drawable.homepage_manager_bg);
                }
                lineView[20].setVisibility(View.GONE);
                rel[20].setVisibility(View.GONE);
            } else if (role == 5) {
                photoNumText.setText(R.string.add_photo);
                lineView[20].setVisibility(View.VISIBLE);
                rel[20].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(Util_UserMoreInfo.getBgImg(userMoreInfo))) {
                    String bg = Util_UserMoreInfo.getBgImg(userMoreInfo);
                    PictureLoader.getInstance().loadImage(bg, identifyBgImg, R.drawable.homepage_star_bg);
                }
                if (userMoreInfo != null) {
                    list = Util_UserMoreInfo.getClubsForSuperStar(userMoreInfo);
                    if (list != null && list.size() > 0) {
                        text[20].setText(list.get(0).getClubName());
                    }
                }
            } else if (role == 0) {
                lineView[20].setVisibility(View.GONE);
                rel[20].setVisibility(View.GONE);
                // For role 0 the add-photo hint depends on the VIP flag, while whether the
                // background header exists at all depends on the separate VIP value from
                // getVipFuc.
                if (Util_Uinfo.getVip(uinfo) == 0) {
                    photoNumText.setText(R.string.common_add_photo);
                    photoNumText.setTextSize(12);
                    photoNumText.setGravity(Gravity.LEFT);
                } else {
                    photoNumText.setText(R.string.add_photo);
                }
                if (Util_Uinfo.getVipFuc(uinfo) == 0) {
                    addPhotoRel.setVisibility(View.GONE);
                } else {
                    addPhotoRel.setVisibility(View.VISIBLE);
                    String bg = Util_UserMoreInfo.getBgImg(userMoreInfo);
                    PictureLoader.getInstance().loadImage(bg, identifyBgImg, R.drawable.homepage_vip_bg);
                }
            }
        }
        // The background-change hint shows the add-photo text for roles 3 and 1, is hidden for
        // role 0 with VIP value 0, and shows the custom-background text for everyone else.
        if (role == 3 || role == 1) {
            changeBgText.setVisibility(View.VISIBLE);
            changeBgText.setText(R.string.add_photo);
        } else if (role == 0 && Util_Uinfo.getVipFuc(uinfo) == 0) {
            if (role == 0 && Util_Uinfo.getVipFuc(uinfo) == 0) {
                changeBgText.setVisibility(View.GONE);
            }
        } else {
            changeBgText.setVisibility(View.VISIBLE);
            changeBgText.setText(R.string.custom_bg);
        }
		// Roles 5 and 0 show the first often-visited club, matching the row that initData makes
		// visible for those roles.
		if (role == 5 || role == 0) {
			List<Clubs> oftenClubsList = Util_UserMoreInfo.getOftenClubsForUser(userMoreInfo);
			if (oftenClubsList != null && oftenClubsList.size() > 0) {
				oftenClub.setText(oftenClubsList.get(0).getClubName());
			}
		}

        refushUI();
    }

    @Override
    protected boolean onLeftClick(View view) {
        if (isInfoChange() || isOnlyFee) {
            selectInfoDialog(null, null, "提示", 3);
            return true;
        }
        Intent intent = new Intent();
        intent.putExtra("photo", photoLogoList);
        setResult(1, intent);
        finish();
        return false;
    }

    /**
     * Returns whether any field differs from the snapshot and, as a side effect, puts every
     * differing field into params in the format USER_SET expects. Because of that side effect,
     * each call adds the same keys again, and a fee difference sets isOnlyFee without making the
     * method return true.
     */
    private boolean isInfoChange() {
        boolean isChange = false;
        // A pid other than -1 means a new avatar or background was uploaded in this session.
        if (iconPid != -1 || bgPid != -1) {
            isChange = true;
        }
        String nickName = nameEdit.getText().toString().trim();
        Uinfo uinfo = Util_UserMoreInfo.getUserInfos(userMoreInfo);
        if (!nickName.equals(Util_Uinfo.getNick(uinfo))) {
            isChange = true;
        }
        String signature = signatureEdit.getText().toString().trim();
        if (!signature.equals(Util_Uinfo.getState(uinfo))) {
            isChange = true;
        }
        // Only the first 15 rows take part here; the club slots are saved as soon as they are
        // picked, and the fee and no-date rows are compared separately below.
        String[] content = new String[15];
        for (int i = 0; i < content.length; i++) {
            content[i] = text[i].getText().toString().trim();
        }
        String[] key = new String[]{"身高", "体重", "年龄", "星座", "球技", "兴趣爱好", "情感状态",
                "公司", "个人职业", "收入", "毕业院校", "常驻城市", "关系来源", "注册日期", "个人说明"};
        for (int i = 0; pmap != null && i < key.length; i++) {
            String value = pmap.get(key[i]);
            // Interest is only sent when the dialog has been opened. Its space-separated text
            // becomes a JSON string array, so "a b" is sent as ["a","b"].
            if (i == 5) {
                if (interestEditText != null && !content[i].equals(value)) {
                    String interest = interestEditText.getText().toString().trim();
                    interest = interest.replace(" ", "\",\"");
                    interest = "[\"" + interest + "\"]";
                    params.put("interest", interest);
                    isChange = true;
                }
            } else {
                // Positions 4, 12 and 13 (skill grade, relation source and registration date) only
                // mark a change here; the grade is sent by the account update, and the other two
                // produce no request field.
                if (!content[i].equals(value)) {
                    if (i == 0) {
                        params.put("height", content[0]);
                    }
                    if (i == 1) {
                        int weightIndex = 0;
                        for (int j = 0; j < ARRAY_WEIGHT.length; j++) {
                            if (ARRAY_WEIGHT[j].equals(content[1])) {
                                weightIndex = j;
                                break;
                            }
                        }
                        params.put("weight", weightIndex + "");
                    }
                    if (i == 2) {
                        // The age text must parse as an integer, which the age picker guarantees
                        // with its 10 to 99 list; parseBirthDay derives a new birthday from the
                        // stored one and that age.
                        newBirthday = Util_Uinfo.parseBirthDay(uinfo.getBirthday(), Integer.valueOf(content[i]));
                    }
                    if (i == 3) {
                        // Runs after the age step, so when both age and zodiac changed, the zodiac
                        // adjustment starts from the birthday the age step derived rather than the
                        // stored one.
                        newBirthday = Util_Uinfo.parseBirthDay(TextUtils.isEmpty(newBirthday) ? uinfo.getBirthday() : newBirthday,
                                content[i].replace("座", ""));
                    }
                    if (i == 6) {
                        int marryStatusIndex = 0;
                        for (int j = 0; j < ARRAY_EMOTIONSTATE.length; j++) {
                            if (ARRAY_EMOTIONSTATE[j].equals(content[6])) {
                                marryStatusIndex = j;
                                break;
                            }
                        }
                        params.put("marryStatus", marryStatusIndex + "");
                    }
                    if (i == 7) {
                        params.put("company", "[\"" + content[7] + "\"]");
                    }
                    if (i == 8) {
                        int careerIndex = 0;
                        for (int j = 0; j < ARRAY_PROFESSION.length; j++) {
                            if (ARRAY_PROFESSION[j].equals(content[8])) {
                                careerIndex = j;
                                break;
                            }
                        }
                        params.put("career", "[" + careerIndex + "]");
                    }
                    if (i == 9) {
                        int incomeIndex = 0;
                        for (int j = 0; j < ARRAY_INCOME.length; j++) {
                            if (ARRAY_INCOME[j].equals(content[9])) {
                                incomeIndex = j;
                                break;
                            }
                        }
                        params.put("income", incomeIndex + "");
                    }
                    if (i == 10) {
                        params.put("school", "[\"" + content[10] + "\"]");
                    }
                    if (i == 11) {
                        params.put("hometown", content[11]);
                    }
                    if (i == 14) {
                        params.put("intro", content[14]);
                    }
                    isChange = true;
                }
            }
        }
		// Each preference name found in the shown text adds its 1-based position, so "美式九球,斯诺克" is
		// sent as [2,3] under daqiupianhao.
		if (!likeVellatorStyle.getText().toString().trim().equals(Util_UserMoreInfo.getDaqiupianhao(userMoreInfo))) {
			List<Integer> list = new ArrayList<Integer>();
			String[] marry = new String[]{"中式八球", "美式九球", "斯诺克", "其它"};
			String likeVellator = likeVellatorStyle.getText().toString().trim();
			for (int j = 0; j < marry.length; j++) {
				if (likeVellator.contains(marry[j])) {
					list.add(j + 1);
				}
			}
			String json = JSON.toJSONString(list);
			params.put("daqiupianhao", json);
			isChange = true;
		}
		// Years of play is sent as the shown text, not as an index.
		if (!taqiuAge.getText().toString().trim().equals(Util_UserMoreInfo.getQiuling(userMoreInfo))) {
			params.put("qiuling", taqiuAge.getText().toString().trim());
			isChange = true;
		}
        // A fee difference only sets isOnlyFee; the fee travels with USER_ROLE_VERIFY, not with
        // USER_SET.
        if (!text[18].getText().toString().trim().equals(Util_UserMoreInfo.getFee(userMoreInfo))) {
            isOnlyFee = true;
        }
        // The no-date window is sent as the shown text, in the start-end form that
        // DateIgnoreTimeActivity returns.
        if (!text[19].getText().toString().trim().equals(Util_UserMoreInfo.getDateIgnoreTime(userMoreInfo))) {
            params.put("dateIgnoreTime", text[19].getText().toString().trim());
            isChange = true;
        }
        return isChange;
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // An empty nickname only blocks the save when something else changed.
        if (isInfoChange() && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastSingle.getInstance().show("昵称不能为空");
            return;
        }
        if ((isOnlyFee) && (role == 3 || role == 1) && (TextUtils.isEmpty(text[18].getText().toString().trim()))) {
            ToastSingle.getInstance().show("收费标准不能为空");
            return;
        }
        // USER_SET goes out first, then isUpdateInfo and isUserSet are raised; ACCOUNT_UPDATEINFO
        // clears isUpdateInfo again if it finds nothing to send.
        if (isInfoChange()) {
            getDataFromServer(USER_SET);
            isUpdateInfo = true;
            isUserSet = true;
            getDataFromServer(ACCOUNT_UPDATEINFO);
        }
        if ((isOnlyFee) && (role == 3 || role == 1)) {
            // The fee must parse as a double and must not be negative; "abc" and "-5" each show a
            // toast and stop, while "80" goes out as fee "80" with USER_ROLE_VERIFY.
            double doubleValue = 0.0;
            try {
                doubleValue = Double.valueOf(text[18].getText().toString().trim());
            } catch (Exception e) {
                ToastSingle.getInstance().show("收费输入不合法");
                return;
            }
            if (doubleValue < 0) {
                ToastSingle.getInstance().show("收费不能小于0元");
                return;
            }
            getDataFromServer(USER_ROLE_VERIFY);
            isUserVerify = true;
        }
        // Reached only with no save requested, in which case the screen closes here instead of
        // waiting for replies.
        if (!((isOnlyFee) && (role == 3 || role == 1)) && !isInfoChange()) {
            Intent intent = new Intent();
            intent.putExtra("photo", photoLogoList);
            setResult(1, intent);
            finish();
        }
    }

    private void initViews() {

        setTitle(R.string.meedit);
        setRight(R.string.finished);
        setLeft(null);
        PagerScrollView scrollView = (PagerScrollView) findViewById(R.id.pager_scroll);
        scrollView.setTag(1);
        // 添加监听
        for (int i = 0; i < rel.length; i++) {
            rel[i] = findViewById(relId[i]);
            rel[i].setOnClickListener(this);
        }
        for (int i = 0; i < lineId.length; i++) {
            lineView[i] = findViewById(lineId[i]);
        }
        for (int i = 0; i < textId.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }
		likeVellatorStyle = (TextView) findViewById(R.id.like_vellator_);
		taqiuAge = (TextView) findViewById(R.id.taqiu_age_);
		oftenClub = (TextView) findViewById(R.id.often_club_);
        signatureEdit = (EditText) findViewById(R.id.my_signature_edit);
        signatureEdit.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.name);
        nameEdit.setOnClickListener(this);
        findViewById(R.id.name_edit_img).setOnClickListener(this);
        icon = (RoundImageViewByXfermode) findViewById(R.id.icon);
        identifyIcon = (ImageView) findViewById(R.id.identify_icon);
        identifyBgImg = (ImageView) findViewById(R.id.identify_bg_img);
        albumRel = (RelativeLayout) findViewById(R.id.album_rel);
        addPhotoRel = (RelativeLayout) findViewById(R.id.add_photo_rel);
        addPhotoRel.setOnClickListener(this);
        hid = (TextView) findViewById(R.id.hid_text);
        iconRel = (RelativeLayout) findViewById(R.id.icon_rel);
        iconRel.setOnClickListener(this);
        photoListView = (HorizontalListView) findViewById(R.id.album_horizontal_listview);
        photoNumText = (TextView) findViewById(R.id.photo_num_text);
        changeBgText = (TextView) findViewById(R.id.change_identify_bg);
        upgradeVipBtn = (Button) findViewById(R.id.upgrade_vip_btn);
        upgradeVipBtn.setOnClickListener(this);
        languageRel = (LinearLayout) findViewById(R.id.language_rel);
        languageRel.setOnClickListener(this);
        albumAdapter = new AlbumAdapter(this, thumblist);
        albumAdapter.setTag(1);
        photoListView.setAdapter(albumAdapter);
        // The nickname is limited to 8 characters and the signature to 30 through Imp_TextWatcher.
        nameEdit.addTextChangedListener(new Imp_TextWatcher(nameEdit, null, 8, getString(R.string.name_rule)));
        signatureEdit.addTextChangedListener(new Imp_TextWatcher(signatureEdit, null, 30, "个性签名不能超过30位"));
        // Tapping any album thumbnail opens the album editor with the whole current list, not just
        // the tapped photo.
        photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
        	public void onItemClick(AdapterView<?> parent, View view, int position,
        			long id) {
                Intent addPhotoIntent = new Intent(MeEditActivity.this, EditPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photo", photoLogoList);
                addPhotoIntent.putExtra("bundle", bundle);
        	    startActivityForResult(addPhotoIntent, EDIT_PHOTO);
        	}
        });
    }

    /**
     * 按任务类型向服务器发起请求
     */
    private void getDataFromServer(EnumTasks task) {
		// USER_SET sends the params that isInfoChange collected. For the often-visited-club flow,
		// params is cleared first so the request carries only clubInfo: a one-element list with
		// the picked club as type 3, or "[]" when the club is being removed.
		if (task == USER_SET) {
			if (isOftenClub) {
				params.clear();
			}
            if ((role == 5 || role == 0) && isOftenClub) {
                Clubs club = new Clubs();
                club.setAlt(alt+"");
                club.setClubId(clubId);
                club.setClubName(name);
                club.setLat(lat+"");
                club.setLon(lon+"");
                club.setAddress(address);
                club.setTel(tel);
                club.setType(3);
                List<Clubs> list = new ArrayList<Clubs>();
                if (isClub) {
                    list.add(club);
                }
                String json = JSONArray.toJSONString(list);
                params.put("clubInfo", json);
            }
			USER_SET.newTaskMessage(this, params, this);
        } else if (task == PHOTO_LOGO_LIST) {
            // Requests the first page of up to 20 photos starting at offset 0; a negative uid
            // shows a toast and sends nothing.
            HashMap<String, String> photolistparams = new HashMap<String, String>();
            long uid = LoginUtil.getInstance().getUid();
            if (uid >= 0) {
                photolistparams.put("uid", "" + uid);
                photolistparams.put("start", "0");
                photolistparams.put("pageNum", "20");
                PHOTO_LOGO_LIST.newTaskMessage(this, photolistparams, this);
            } else {
                ToastSingle.getInstance().show("用户ID异常");
            }
        } else if (task == ACCOUNT_UPDATEINFO) {
            // Builds its own map, separate from the params field, with only the fields that differ
            // from the snapshot: nick, state, vellatorLevel, birthday and the uploaded pids.
            HashMap<String, String> params = new HashMap<String, String>();
            String nickName = nameEdit.getText().toString().trim();
            if (!nickName.equals(Util_Uinfo.getNick(Util_UserMoreInfo.getUserInfos(userMoreInfo)))) {
				params.put("nick", nickName);
			}
            if (userMoreInfo != null && userMoreInfo.getUserInfos() != null) {
                String signature = Util_Uinfo.getState(Util_UserMoreInfo.getUserInfos(userMoreInfo));
                if (!signatureEdit.getText().toString().equals(signature)) {
                    params.put("state", signatureEdit.getText().toString());
                }
            }
            // The skill level is sent as its position in VELLATOR_LEVEL plus one, e.g. "B" becomes
            // 4. Text outside the table, such as the "test now" prompt, gives 0, which is sent as
            // 1 if it differs from the stored level.
            int level = 0;
            for (int i = 0; i < VELLATOR_LEVEL.length; i++) {
                if (text[4].getText().toString().equals(VELLATOR_LEVEL[i])) {
                    level = i + 1;
                    break;
                }
            }
            if (level != Util_Uinfo.getVellatorLevel(Util_UserMoreInfo.getUserInfos(userMoreInfo))) {
				level = level == 0 ? 1 : level;
				params.put("vellatorLevel", level + "");
            }
            if (!TextUtils.isEmpty(newBirthday)) {
                params.put("birthday", newBirthday);
            }
            if (iconPid != -1) {
                params.put("iconPid", iconPid + "");
            }
            if (bgPid != -1) {
                params.put("bgPid", bgPid + "");
            }
            // With nothing to send, no request goes out and isUpdateInfo is cleared, so the other
            // replies are not kept waiting for this one before closing the screen.
            if (!params.isEmpty()) {
                ACCOUNT_UPDATEINFO.newTaskMessage(this, params, this);
                return;
            }
            isUpdateInfo = false;
        } else if (task == USER_ROLE_VERIFY) {
            // Rebuilds the complete club list the server should store. Replacing the second slot
            // (request_code 3) of [A, B] with C skips index 1 and gives [A, C]; removing the first
            // slot (request_code 2, isClub false) gives [B]; adding to an empty slot keeps
            // everything and appends the new club.
            HashMap<String, String> clubParams = new HashMap<String, String>();
            List<Clubs> clubList = new ArrayList<Clubs>();
            if (role == 3 || role == 1) {
                for (int i = 0; this.list != null && i < this.list.size(); i++) {
                    if (i != request_code - 2 || (isClub && isAdd_Replace)) {
                        // Existing clubs are copied with id, name, location and type only; address
                        // and tel are sent only for the newly picked club.
                        Clubs club = new Clubs();
                        club.setAlt(this.list.get(i).getAlt());
                        club.setClubId(this.list.get(i).getClubId());
                        club.setClubName(this.list.get(i).getClubName());
                        club.setLat(this.list.get(i).getLat());
                        club.setLon(this.list.get(i).getLon());
						club.setType(this.list.get(i).getType());
                        clubList.add(club);
                    }
                }
                if (isClub) {
                    Clubs club = new Clubs();
                    club.setAlt(alt + "");
                    club.setClubId(clubId);
                    club.setClubName(name);
                    club.setLat(lat + "");
                    club.setLon(lon + "");
					club.setAddress(address);
					club.setTel(tel);
					club.setType(3);
                    clubList.add(club);
                }
                // A fee-only save replaces the list with the existing clubs unchanged, dropping
                // any newly picked club.
                if (isOnlyFee) {
                    clubList.clear();
                    for (int i = 0; this.list != null && i < this.list.size(); i++) {
                        Clubs club = new Clubs();
                        club.setAlt(this.list.get(i).getAlt());
                        club.setClubId(this.list.get(i).getClubId());
                        club.setClubName(this.list.get(i).getClubName());
                        club.setLat(this.list.get(i).getLat());
                        club.setLon(this.list.get(i).getLon());
						club.setType(this.list.get(i).getType());
                        clubList.add(club);
                    }
                }
                // Roles 3 and 1 always send the fee text with the clubs, even when only a club
                // changed.
                clubParams.put("fee", text[18].getText().toString().trim());
            } else if (role == 5) {
                // Role 5 sends only the newly picked club, or an empty list when the current club
                // is removed.
                if (isClub) {
                    Clubs club = new Clubs();
                    club.setAlt(alt + "");
                    club.setClubId(clubId);
                    club.setClubName(name);
                    club.setLat(lat + "");
                    club.setLon(lon + "");
					club.setAddress(address);
					club.setTel(tel);
					club.setType(3);
                    clubList.add(club);
                }
            }
            String jsonArray = JSONArray.toJSONString(clubList);
            clubParams.put("clubs", jsonArray);
            clubParams.put("roleType", role + "");
            USER_ROLE_VERIFY.newTaskMessage(this, clubParams, this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
			case R.id.my_signature_edit:
				// The edit texts are made non-focusable by setFocusable before other dialogs open.
				// A tap on them while non-focusable restores focus, moves the cursor near the end,
				// and forces the soft keyboard up.
				if (!signatureEdit.isFocusable()) {
					signatureEdit.setFocusableInTouchMode(true);
					signatureEdit.requestFocus();
					int length = signatureEdit.getText().toString().length();
					signatureEdit.setSelection(length > 0 ? length - 1 : 0);
					InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
					manager.showSoftInput(signatureEdit, InputMethodManager.SHOW_FORCED);
				}
				break;
            case R.id.name:
                if (!nameEdit.isFocusable()) {
					nameEdit.setFocusableInTouchMode(true);
					nameEdit.requestFocus();
					int length = nameEdit.getText().toString().length();
					nameEdit.setSelection(length > 0 ? length - 1 : 0);
					InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
					manager.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
				}
                break;
            case R.id.temp:
                Intent addPhotoIntent = new Intent(this, EditPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photo", photoLogoList);
                addPhotoIntent.putExtra("bundle", bundle);
                startActivityForResult(addPhotoIntent, EDIT_PHOTO);
                break;
            // Avatar flow: head_Bg 1 makes the crop 512x512 and routes the upload pid into
            // iconPid.
            case R.id.icon_rel:
                tag = 1;
                head_Bg = 1;
                PhotoUploadModel.selectPicDialog(MeEditActivity.this, mImageHelper,
                        new PhotoUploadModel.SelectCameraCallBack() {

                            @Override
                            public void selectCameraUri(Uri camerUri) {
                                mCamerUri = camerUri;
                            }
                        });
                break;
            case R.id.like_vellator_rel:
                selectLikedVellatorKind();
                break;
            case R.id.vellator:
                addInterest(0);
                break;
            case R.id.sing:
                addInterest(1);
                break;
            case R.id.dance:
                addInterest(2);
                break;
            case R.id.paobu:
                addInterest(3);
                break;
            case R.id.game:
                addInterest(4);
                break;
            case R.id.food:
                addInterest(5);
                break;
            case R.id.lvyou:
                addInterest(6);
                break;
            case R.id.baguan:
                addInterest(7);
                break;
            case R.id.zhai:
                addInterest(8);
                break;
            // Each club slot follows the same pattern: an empty slot goes straight to
            // SelectClubActivity as an add, while a filled slot opens selectClubDialog to remove
            // or replace it. Tapping a slot also clears isOnlyFee.
            case R.id.club1_rel:
                tag = 2;
                request_code = 2;
                isOnlyFee = false;
                if (TextUtils.isEmpty(text[15].getText().toString().trim())) {
                    isAdd_Replace = true;
					isClub = true;
                    Intent clubIntent1 = new Intent(this, SelectClubActivity.class);
                    startActivityForResult(clubIntent1, request_code);
                } else {
                    isAdd_Replace = false;
                    selectClubDialog();
                }
                break;
            case R.id.club2_rel:
                tag = 2;
                request_code = 3;
                isOnlyFee = false;
                if (TextUtils.isEmpty(text[16].getText().toString().trim())) {
                    isAdd_Replace = true;
					isClub = true;
                    Intent clubIntent2 = new Intent(this, SelectClubActivity.class);
                    startActivityForResult(clubIntent2, request_code);
                } else {
                    isAdd_Replace = false;
                    selectClubDialog();
                }
                break;
            case R.id.club3_rel:
                tag = 2;
                request_code = 4;
                isOnlyFee = false;
                if (TextUtils.isEmpty(text[17].getText().toString().trim())) {
                    isAdd_Replace = true;
					isClub = true;
                    Intent clubIntent3 = new Intent(this, SelectClubActivity.class);
                    startActivityForResult(clubIntent3, request_code);
                } else {
                    isAdd_Replace = false;
                    selectClubDialog();
                }
                break;
            case R.id.fee_rel:
                selectInfoDialog(text[18], null, "费用标准(元/小时)", 2);
                break;
			// The often-visited club uses request code 8, which the save paths send through
			// USER_SET instead of USER_ROLE_VERIFY; unlike the other club rows it leaves isOnlyFee
			// as it was.
			case R.id.often_club_rel:
				tag = 2;
				request_code = 8;
				if (TextUtils.isEmpty(oftenClub.getText().toString().trim())) {
					isAdd_Replace = true;
					isClub = true;
					Intent clubIntent1 = new Intent(this, SelectClubActivity.class);
					startActivityForResult(clubIntent1, request_code);
				} else {
					isAdd_Replace = false;
					selectClubDialog();
				}
				break;
            // Roles 3 and 1 edit the photo album from the header, while every other role picks a
            // new background with head_Bg 2, which gives a 1280x720 crop.
            case R.id.add_photo_rel:
                if (role == 3 || role == 1) {
					Intent addPhotoIntent2 = new Intent(this, EditPhotoActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("photo", photoLogoList);
					addPhotoIntent2.putExtra("bundle", bundle2);
					startActivityForResult(addPhotoIntent2, EDIT_PHOTO);
				} else {
					tag = 1;
					head_Bg = 2;
                    PhotoUploadModel.selectPicDialog(MeEditActivity.this, mImageHelper,
                            new PhotoUploadModel.SelectCameraCallBack() {

                                @Override
                                public void selectCameraUri(Uri camerUri) {
                                    mCamerUri = camerUri;
                                }
                            });
                }
                break;
            case R.id.name_edit_img:
                selectInfoDialog(nameEdit, null, "昵称", 2);
                break;
            case R.id.upgrade_vip_btn:
                Intent vipIntent = new Intent(this, VIPMallActivity.class);
                startActivity(vipIntent);
                break;
            case R.id.language_rel:
                Intent languageIntent = new Intent(this, RecordLanguageActivity.class);
                startActivityForResult(languageIntent, RECORD_LANGUAGE_CODE);
                break;
            case R.id.height_rel:
                selectInfoDialog(text[0], ARRAY_HEIGHT, "身高范围(cm)", 1);
                break;
            case R.id.weight_rel:
                selectInfoDialog(text[1], ARRAY_WEIGHT, "选择体重(kg)", 1);
                break;
            case R.id.age_rel:
                // Builds the age choices "10" to "99", 90 entries.
                String[] age = new String[90];
                for (int i = 0; i < age.length; i++) {
                    age[i] = (i + 10) + "";
                }
                selectInfoDialog(text[2], age, "年龄(岁)", 1);
                break;
            case R.id.xingzuo_rel:
                selectInfoDialog(text[3], XINGZUO, "选择星座", 1);
                break;
            case R.id.qiu_level_rel:
                Intent testIntent = new Intent(this, VellatorLevelTestActivity.class);
                startActivity(testIntent);
                break;
			case R.id.taqiu_age_rel:
				// Builds the years-of-play choices "0" to "50", 51 entries.
				String[] VELLATOR_AGE = new String[51];
				for (int i = 0; i <= 50; i++) {
					VELLATOR_AGE[i] = i + "";
				}
				selectInfoDialog(taqiuAge, VELLATOR_AGE, "球龄", 1);
				break;
            case R.id.interest_rel:
                setFocusable();
                selectInterest(text[5]);
                break;
            case R.id.emotion_state_rel:
                selectInfoDialog(text[6], ARRAY_EMOTIONSTATE, "情感状态", 1);
                break;
            case R.id.company_rel:
                setFocusable();
                selectInfoDialog(text[7], null, "公司", 2);
                break;
            case R.id.job_rel:
                selectInfoDialog(text[8], ARRAY_PROFESSION, "选择职业", 1);
                break;
            case R.id.income_rel:
                selectInfoDialog(text[9], ARRAY_INCOME, "收入水平", 1);
                break;
            case R.id.school_rel:
                setFocusable();
                selectInfoDialog(text[10], null, "毕业学校", 2);
                break;
            case R.id.city_rel:
                setFocusable();
                selectInfoDialog(text[11], null, "常驻城市", 2);
                break;
            case R.id.peosonal_note_rel:
                setFocusable();
                selectInfoDialog(text[14], null, "个人说明", 2);
                break;
            // A window of at least 11 characters is split into start and end for the picker, so
            // "22:00-08:00" gives "22:00" and "08:00". Shorter text opens the picker without
            // preset times, and its result comes back as request code 0.
            case R.id.yueqieu_no_time_rel:
                Intent intent = new Intent(this, DateIgnoreTimeActivity.class);
                String time = text[19].getText().toString().trim();
                if (time.length() >= 11) {
                    intent.putExtra("start_time", time.substring(0, 5));
                    intent.putExtra("end_time", time.substring(6, time.length()));
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.zhuchang_club_rel:
                tag = 2;
                request_code = 7;
                isOnlyFee = false;
                if (TextUtils.isEmpty(text[20].getText().toString().trim())) {
                    isAdd_Replace = true;
					isClub = true;
                    Intent clubIntent4 = new Intent(this, SelectClubActivity.class);
                    startActivityForResult(clubIntent4, request_code);
                } else {
                    isAdd_Replace = false;
                    selectClubDialog();
                }
                break;
            case R.id.apply_cinema:
                if (tag == 1) {
                } else if (tag == 2) {
                }
                break;
            case R.id.apply_picture:
                if (tag == 1) {

                } else if (tag == 2) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops focus from the nickname and signature inputs so a dialog's own input can take the
     * keyboard; the next tap on either restores it through onClick.
     */
    private void setFocusable() {
        nameEdit.setFocusable(false);
        signatureEdit.setFocusable(false);
    }

	/**
	 * Opens a multi-select dialog of four billiards styles. The current selection is rebuilt from
	 * the shown text by substring match, each tap toggles a 1-based index, and OK writes the
	 * sorted names back joined by commas.
	 */
	private void selectLikedVellatorKind() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_vellator_kind_layout, null);
		TextView chinaBaqiu = (TextView) view.findViewById(R.id.vellator_kind_text_1);
		TextView USAJiuqiu = (TextView) view.findViewById(R.id.vellator_kind_text_2);
		TextView sinuoke = (TextView) view.findViewById(R.id.vellator_kind_text_3);
		TextView other = (TextView) view.findViewById(R.id.vellator_kind_text_4);

        final ImageView chinaBaqiuImg = (ImageView) view.findViewById(R.id.vellator_kind_img_1);
        final ImageView USAJiuqiuImg = (ImageView) view.findViewById(R.id.vellator_kind_img_2);
        final ImageView sinuokeImg = (ImageView) view.findViewById(R.id.vellator_kind_img_3);
        final ImageView otherImg = (ImageView) view.findViewById(R.id.vellator_kind_img_4);
        final String[] vellator_kind = new String[]{"中式八球", "美式九球", "斯诺克", "其它"};
        final List<Integer> list = new ArrayList<Integer>();
        String vellatorKind = likeVellatorStyle.getText().toString().trim();
        for (int i = 0; i < vellator_kind.length; i++) {
            if (vellatorKind.contains(vellator_kind[i])) {
                list.add(i + 1);
            }
        }
        initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
        chinaBaqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(1)) {
                    list.add(1);
                } else {
                    list.remove((Integer) 1);
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        USAJiuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(2)) {
                    list.add(2);
                } else {
                    list.remove((Integer) 2);
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        sinuoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(3)) {
                    list.add(3);
                } else {
                    list.remove((Integer) 3);
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(4)) {
                    list.add(4);
                } else {
                    list.remove((Integer) 4);
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        // Sorting keeps the written order fixed whatever the tap order, so the same choice always
        // produces the same text for the comparison in isInfoChange.
        View.OnClickListener okOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(vellator_kind[list.get(i) - 1]);
                }
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append("请选择");
                }
                likeVellatorStyle.setText(sb.toString());
                newOkOrCancleDialog.dismiss();
            }
        };
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, okOnClickListener, view, true);
        newOkOrCancleDialog.setGravity(Gravity.CENTER);
        newOkOrCancleDialog.setTitle("台球偏好");
        newOkOrCancleDialog.show();
    }

    /**
     * Marks each of the four images as selected when its 1-based index is in list. An empty list
     * is first given index 4, so clearing every choice selects the last option ("其它"). It expects
     * exactly four images, in index order.
     */
    protected void initImg(List<Integer> list, ImageView... img) {
        if (list.size() == 0) {
            list.add(4);
        }
        for (int i = 1; i <= 4; i++) {
            if (list.contains(i)) {
                img[i - 1].setBackgroundResource(R.drawable.selected);
            } else {
                img[i - 1].setBackgroundResource(R.drawable.select_nor);
            }
        }
    }

    /**
     * Action sheet for a filled club slot. Removing sets isClub false and sends at once: the
     * often-visited slot (request code 8) clears its text and goes through USER_SET, and any other
     * slot goes through USER_ROLE_VERIFY. Choosing a new club opens the picker with the same
     * request code, and since isAdd_Replace is false the old club is replaced.
     */
    private void selectClubDialog() {
        new ActionSheetDialog(MeEditActivity.this).builder().addSheetItem("取消当前俱乐部", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
						isClub = false;
						if (request_code == 8) {
							oftenClub.setText("");
							isOftenClub = true;
							getDataFromServer(USER_SET);
						} else {
							getDataFromServer(USER_ROLE_VERIFY);
						}
						isChangeClub = true;
                    }

                }).addSheetItem("新建俱乐部", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
						isClub = true;
                        Intent clubIntent = new Intent(MeEditActivity.this, SelectClubActivity.class);
                        startActivityForResult(clubIntent, request_code);
                    }

                }).show();

    }

    /**
     * Appends the chip's label after a space unless the text already contains it. The check is a
     * substring test, so a label that appears inside an earlier label is not added.
     */
    private void addInterest(int n) {
        String interest = interestEditText.getText().toString().trim();
        String str = interestText[n].getText().toString().trim();
        if (!interest.contains(str)) {
            interestEditText.setText(interest + " " + str);
        }
    }

    /**
     * Opens the interest editor with free text and the nine chips. The chips are routed through
     * onClick to addInterest with their position in interestTextId, and OK copies the trimmed text
     * into the interest row.
     */
    private void selectInterest(final TextView textView) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_interest_info_layout, null);
        TextView fontNum = (TextView) view.findViewById(R.id.font_num);
        interestEditText = (EditText) view.findViewById(R.id.input_edit);
        int[] interestTextId = {R.id.vellator, R.id.sing, R.id.dance, R.id.paobu, R.id.game, R.id.food, R.id.lvyou,
                R.id.baguan, R.id.zhai};
        textView.getText().toString().trim();
        interestText = new TextView[interestTextId.length];
        for (int i = 0; i < interestText.length; i++) {
            interestText[i] = (TextView) view.findViewById(interestTextId[i]);
            interestText[i].setOnClickListener(this);
        }
        View.OnClickListener okOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String interest = interestEditText.getText().toString().trim();
                textView.setText(interest);
                newOkOrCancleDialog.dismiss();
            }
        };
        View.OnClickListener cancleOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newOkOrCancleDialog.dismiss();
            }
        };
        // Interest text is limited to 30 characters, with the count shown in fontNum.
        interestEditText.addTextChangedListener(new Imp_TextWatcher(interestEditText, fontNum, 30, getString(R.string.interest_too_long)));
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, okOnClickListener, view, true);
        newOkOrCancleDialog.setCancelClickLitener(cancleOnClickListener);
        newOkOrCancleDialog.setTitle("兴趣爱好");
        newOkOrCancleDialog.show();
    }

    /**
     * @param tag 1=列表选择修改信息 2=输入修改信息 3=提示放弃已修改的信息
     */
    private void selectInfoDialog(final TextView textView, String[] array, String title, final int tag) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = null;
        if (tag == 1) {
            view = inflater.inflate(R.layout.dialog_change_info_layout, null);
        } else if (tag == 2 || tag == 3) {
            view = inflater.inflate(R.layout.dialog_input_info_layout, null);
        }
        TextView msgText = (TextView) view.findViewById(R.id.msg_text);
        final TextView hintText = (TextView) view.findViewById(R.id.info_picker_hint_tv);
        final EditText editText = (EditText) view.findViewById(R.id.input_edit);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.info_picker);
        final List<String> data;
        if (tag == 1) {
            content = textView.getText().toString();
            data = Arrays.asList(array);
            // Starts the wheel on the current value, or on the first item when the text is not in
            // the list, such as an empty field.
            int select = data.indexOf(textView.getText().toString().trim());
            select = select == -1 ? 0 : select;
            // For the skill-level row the dialog also shows the description of the selected grade.
            if (text[4] == textView) {
                hintText.setText(Util_Uinfo.getSkillLevelDetail(select));
            }
            wheelView.setOffset(2);
            wheelView.setItems(data);
            wheelView.setSeletion(select);
            // Every wheel stop writes the item into the field at once; only cancel restores the
            // value saved in content.
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    textView.setText(item);
                    if (hintText.isShown()) {
                        hintText.setText(Util_Uinfo.getSkillLevelDetail(data.indexOf(textView.getText().toString().trim()) + 1));
                    }
                }
            });
        } else if (tag == 2) {
            editText.setVisibility(View.VISIBLE);
            msgText.setVisibility(View.GONE);
            editText.setText(textView.getText().toString());
            KeyBoard(editText, "open");
            editText.setSelection(textView.getText().toString().trim().length());
        } else if (tag == 3) {
            editText.setVisibility(View.GONE);
            msgText.setVisibility(View.VISIBLE);
            msgText.setText("个人信息被修改，你确定要舍弃吗？");
        }
        // OK copies the trimmed input for mode 2 and finishes the screen for mode 3; mode 1 has
        // nothing to copy because the wheel already wrote its choice.
        View.OnClickListener okOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 2)
                    textView.setText(editText.getText().toString().trim());
                if (tag == 3)
                    finish();
                newOkOrCancleDialog.dismiss();
            }
        };
        View.OnClickListener cancleOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    textView.setText(content);
                } else if (tag == 2) {
                    textView.setText(textView.getText().toString());
                }
                newOkOrCancleDialog.dismiss();
            }
        };
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(this, okOnClickListener, view, true);
        newOkOrCancleDialog.setCancelClickLitener(cancleOnClickListener);
        newOkOrCancleDialog.setTitle(title);
        newOkOrCancleDialog.show();
        // Closing a mode 2 dialog in any way also hides the keyboard that was opened for it.
        newOkOrCancleDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tag == 2)
                    KeyBoard(editText, "close");
            }
        });
    }

    /**
     * Opens or hides the soft keyboard for editText after 300 ms on a one-shot Timer, giving the
     * dialog time to show its input. The timer cancels itself after it runs once, and any status
     * other than "open" hides the keyboard.
     */
    public void KeyBoard(final EditText editText, final String status) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (status.equals("open")) {
                    m.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    m.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                timer.cancel();
            }
        }, 300);
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        String jsonStr = data.toString();
        if (TextUtils.equals(apiPath, "/photo/logo-list/")) {
            photoLogoList = JSON.parseObject(jsonStr, PhotoLogoList.class);
            refreshLogo();
        } else if (TextUtils.equals(apiPath, "/user/set/")) {
			// An often-visited-club save shows no toast and does not close the screen, and the
			// flag is reset afterwards so the next USER_SET behaves as a normal save.
			if (!isOftenClub) {
				ToastSingle.getInstance().show(R.string.change_info_success);
			}
            isUserSet = false;
            if (!isUpdateInfo && !isUserSet && !isUserVerify && !isOftenClub) {
                Intent intent = new Intent();
                intent.putExtra("photo", photoLogoList);
                setResult(0, intent);
                finish();
            }
			isOftenClub = false;
        } else if (TextUtils.equals(apiPath, "/photo/upload/")) {
            ToastSingle.getInstance().show("图片上传完成");
            PhotoUpload photoLogoAdd = JSON.parseObject(jsonStr, PhotoUpload.class);
            if (photoLogoAdd != null) {
                // The new pid goes to iconPid or bgPid according to head_Bg; the pid is sent with
                // the next account update, which isInfoChange counts as a change.
                if (head_Bg == 1) {
                    iconPid = photoLogoAdd.getPid();
                } else if (head_Bg == 2) {
                    bgPid = photoLogoAdd.getPid();
                }
            }
        } else if (TextUtils.equals(apiPath, "/account/updateinfo/")) {
            AccountUpdateinfo updateInfo = JSON.parseObject(jsonStr, AccountUpdateinfo.class);
            if (updateInfo.getError_code() == 0) {
                isUpdateInfo = false;
                // The screen closes when no other save is pending, or when the loading view is no
                // longer shown, whichever holds first.
                if (!isUpdateInfo && !isUserSet && !isUserVerify || !mApiView.isShowApiView()) {
                    Intent intent = new Intent();
                    intent.putExtra("photo", photoLogoList);
                    setResult(0, intent);
                    finish();
                }
            }
        } else if (TextUtils.equals("/user/moreinfo/", apiPath)) {
            // The first moreinfo response after an empty cache clears the first-load flag and fills
            // the screen.
            if (isFirstInto) {
                isFirstInto = false;
                userMoreInfo = JSON.parseObject(jsonStr, UserMoreInfo.class);
                if (userMoreInfo != null) {
                    initData();
                }
            } else {
                // After a club change (tag 2) the reload only refreshes the screen and resets tag
                // to 1; in any other case, such as a fee-only save, this reply closes the screen.
                if (tag != 2) {
                    Intent intent = new Intent();
                    intent.putExtra("photo", photoLogoList);
                    setResult(0, intent);
                    finish();
                } else {
				tag = 1;
            }
                userMoreInfo = JSON.parseObject(jsonStr, UserMoreInfo.class);
                if (userMoreInfo != null && !isRefreshClub) {
                initData();
                }
                refushUI();
				isRefreshClub = false;
            }
        } else if (TextUtils.equals("/user/role/verify/", apiPath)) {
            // After a club update the profile is reloaded from the server, and isRefreshClub makes
            // that reply skip initData and redraw only the club rows.
            LoginModel loginModel = LoginModel.createLoginModel(this);
            loginModel.initLoginParams(this);
            loginModel.doInitMoreInfoApi();
			isRefreshClub = true;
            if (!isClub) {
                // After a removal the slot's text is cleared: request codes 2, 3 and 4 map to
                // text[15], text[16] and text[17], and 7 maps to text[20].
                text[request_code + 13].setText("");
            }
            isUserVerify = false;
            // A verify sent by a club flow only refreshes the screen; only a verify sent by the
            // save button can close it here.
            if (!isUpdateInfo && !isUserSet && !isUserVerify && !isChangeClub) {
                Intent intent = new Intent();
                intent.putExtra("photo", photoLogoList);
                setResult(0, intent);
                finish();
            }
            isChangeClub = false;
        }
    }

    /**
     * Rebuilds the thumbnail and full-size url lists from photoLogoList. The adapter is only
     * updated when there is at least one thumbnail, and for roles 3 and 1 the first full-size
     * photo becomes the header, or null with the default drawable when the album is empty.
     */
    private void refreshLogo() {
        thumblist = Util_Photo_List.getThumbList(photoLogoList);
        bigIconList = Util_Photo_List.getBigPicList(photoLogoList);
        if (thumblist != null && thumblist.size() > 0) {
            albumAdapter.setThumblist(thumblist);
        }
        if (role == 3 || role == 1) {
            String thumb = null;
            if (bigIconList != null && !bigIconList.isEmpty()) {
                thumb = bigIconList.get(0);
            }
            PictureLoader.getInstance().loadImage(thumb, identifyBgImg, R.drawable.homepage_angle_bg);
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        String jsonStr = (String) data;
        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
        if (accountLogin != null) {
            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
                case EDIT_PHOTO:
                    // The album editor returns its list under "photo" inside a "data" bundle, the
                    // reverse of the "bundle" wrapper used when it is started.
                    photoLogoList = (PhotoLogoList)data.getBundleExtra("data").getSerializable("photo");
                    refreshLogo();
                    break;
                case 0:
				String msg = data.getStringExtra("msg");
                    text[19].setText(msg);
                    break;
                case 2:
					// The club picker returns the name, an optional clubId string parsed to a long
					// (0 when missing), location doubles defaulting to -1, and an address JSON
					// from which the phone number is read.
					name = data.getStringExtra("club");
					clubId = 0;
					if (data.hasExtra("clubId")) {
						clubId = Long.valueOf(data.getStringExtra("clubId"));
					}
					lat = data.getDoubleExtra("lat", -1);
					lon = data.getDoubleExtra("lon", -1);
					alt = data.getDoubleExtra("alt", -1);
					address = data.getStringExtra("address");
					tel = JSON.parseObject(address, ClubAddress.class).getTel();
                    // A club that is already in one of the three slots is rejected with a toast
                    // and nothing is sent.
                    if (text[15].getText().toString().trim().equals(name) || text[16].getText().toString().trim().equals(name)
                        || text[17].getText().toString().trim().equals(name)) {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
				text[15].setText(name);
				// The slot text is set before sending, because the verify builder and the later
				// redraw read it; isChangeClub keeps the reply from closing the screen.
				getDataFromServer(USER_ROLE_VERIFY);
				isChangeClub = true;
                    break;
                case 3:
					name = data.getStringExtra("club");
					clubId = 0;
					if (data.hasExtra("clubId")) {
						clubId = Long.valueOf(data.getStringExtra("clubId"));
					}
					lat = data.getDoubleExtra("lat", -1);
					lon = data.getDoubleExtra("lon", -1);
					alt = data.getDoubleExtra("alt", -1);
					address = data.getStringExtra("address");
					tel = JSON.parseObject(address, ClubAddress.class).getTel();
                    if (text[15].getText().toString().trim().equals(name) || text[16].getText().toString().trim().equals(name)
                        || text[17].getText().toString().trim().equals(name)) {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
				text[16].setText(name);
				getDataFromServer(USER_ROLE_VERIFY);
				isChangeClub = true;
                    break;
                case 4:
					name = data.getStringExtra("club");
					clubId = 0;
					if (data.hasExtra("clubId")) {
						clubId = Long.valueOf(data.getStringExtra("clubId"));
					}
					lat = data.getDoubleExtra("lat", -1);
					lon = data.getDoubleExtra("lon", -1);
					alt = data.getDoubleExtra("alt", -1);
					address = data.getStringExtra("address");
					tel = JSON.parseObject(address, ClubAddress.class).getTel();
                    if (text[15].getText().toString().trim().equals(name) || text[16].getText().toString().trim().equals(name)
                        || text[17].getText().toString().trim().equals(name)) {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
				text[17].setText(name);
				getDataFromServer(USER_ROLE_VERIFY);
				isChangeClub = true;
                    break;
                case 7:
					name = data.getStringExtra("club");
					clubId = 0;
					if (data.hasExtra("clubId")) {
						clubId = Long.valueOf(data.getStringExtra("clubId"));
					}
					lat = data.getDoubleExtra("lat", -1);
					lon = data.getDoubleExtra("lon", -1);
					alt = data.getDoubleExtra("alt", -1);
					address = data.getStringExtra("address");
					tel = JSON.parseObject(address, ClubAddress.class).getTel();
                    // The home club is only checked against itself, since it has a single slot.
                    if (text[20].getText().toString().trim().equals(name)) {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
                    text[20].setText(name);
                    getDataFromServer(USER_ROLE_VERIFY);
                    isChangeClub = true;
                    break;
				case 8:
					name = data.getStringExtra("club");
					clubId = 0;
					if (data.hasExtra("clubId")) {
						clubId = Long.valueOf(data.getStringExtra("clubId"));
					}
					lat = data.getDoubleExtra("lat", -1);
					lon = data.getDoubleExtra("lon", -1);
					alt = data.getDoubleExtra("alt", -1);
					address = data.getStringExtra("address");
					tel = JSON.parseObject(address, ClubAddress.class).getTel();
					if (oftenClub.getText().toString().trim().equals(name)) {
						ToastSingle.getInstance().show(R.string.haved_club);
						return;
					}
					// The often-visited club is saved through USER_SET; isOftenClub makes that
					// request send only clubInfo.
					oftenClub.setText(name);
					isOftenClub = true;
					getDataFromServer(USER_SET);
					isChangeClub = true;
					break;
			}
		}
		// Local request codes for the picture flow: 10 for a gallery pick, 20 for a camera shot
		// and 2000 for the crop result.
		final int REQUEST_CODE_SELECT = 10;
		final int REQUEST_CODE_ZOOM_IMAGE = 2000;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_SELECT:// 本地相册
					String path = data.getStringExtra("picPath");
                    Uri uri = Uri.fromFile(new File(path));
					outUri = mImageHelper.getOutUri(path);
                    // Crop sizes: 1280x1280 for roles 1 and 3, 512x512 for an avatar and 1280x720
                    // for a background, matching the square and 16:9 header heights set in
                    // initData.
                    if (role == 1 || role == 3) {
                        mImageHelper.goZoomImage(uri, 1280, 1280, outUri);
                    } else {
                        if (head_Bg == 1) {
                            mImageHelper.goZoomImage(uri, 512, 512, outUri);
                        } else if (head_Bg == 2) {
                            mImageHelper.goZoomImage(uri, 1280, 720, outUri);
                        }
                    }
                    break;
                case 20:// 拍摄图片
                    // A camera result without a stored output uri cannot be cropped, so it shows a
                    // toast and stops.
                    if (mCamerUri == null) {
                        ToastSingle.getInstance().show("请检查您的SD是否存在");
                        return;
                    }
                    String cameraPath = mCamerUri.getPath();
                    outUri = mImageHelper.getOutUri(cameraPath);
                    if (role == 1 || role == 3) {
                        mImageHelper.goZoomImage(mCamerUri, 1280, 1280, outUri);
                    } else {
                        if (head_Bg == 1) {
                            mImageHelper.goZoomImage(mCamerUri, 512, 512, outUri);
                        } else if (head_Bg == 2) {
                            mImageHelper.goZoomImage(mCamerUri, 1280, 720, outUri);
                        }
                    }
                    break;
                case REQUEST_CODE_ZOOM_IMAGE:// 裁剪图片
                    // The crop result is read from outUri rather than from data; if no crop
                    // destination was set, nothing is shown or uploaded.
                    if (outUri == null) {
                        ToastSingle.getInstance().show("图片裁剪失败");
                        return;
                    }
                    if (head_Bg == 1) {
                        PictureLoader.getInstance().displayFromSDCard(outUri.getPath(), icon);
                    } else if (head_Bg == 2) {
                        PictureLoader.getInstance().displayFromSDCard(outUri.getPath(), identifyBgImg);
                    }
                    // Deletes the earlier crop files before recording the new one, so only the
                    // latest crop needs to stay on disk until the upload.
                    for (int i = 0; i < picList.size(); i++) {
                        FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
                    }
                    picList.add(outUri.getPath());
                    ToastSingle.getInstance().show("开始上传图片");
                    photoupFromServer(outUri);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Encodes the cropped image on a background thread and uploads it with the profile uid, then
     * handles the reply under /photo/upload/. The loading view shown first is closed here only
     * when encoding produced no bytes.
     */
    private void photoupFromServer(final Uri uri) {
        mApiView.showApiView();
        new Thread() {
            public void run() {
                String imgPath = uri.getPath();
                byte[] mBitmapByteArray = null;
                try {
                    Bitmap bitmap = ImageLoader
                            .getInstance()
                            .getMemoryCache()
                            .get(imgPath.contains("file://") ? imgPath
                                    : "file://" + imgPath);
                    if (bitmap == null) {
                        bitmap = BitmapHelper.getInstance().decodeLocalPicFile(imgPath, 70);
                    }
                    mBitmapByteArray = BitmapHelper.getInstance()
                            .convertBitmap2bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                    // Output above 4 MiB is re-encoded at a quality scaled to fit, so an 8 MiB
                    // first pass gives 4 / 8 * 100 = 50.
                    if (mBitmapByteArray.length > 4 * 1024 * 1024) {
                        mBitmapByteArray = BitmapHelper.getInstance()
                                .convertBitmap2bytes(bitmap, Bitmap.CompressFormat.JPEG,
                                        (int) ((4 * 1024 * 1024) / (double) mBitmapByteArray.length * 100));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    try {
                        Bitmap bitmap = BitmapHelper.getInstance().decodeLocalPicFile(imgPath, 20);
                        mBitmapByteArray = BitmapHelper.getInstance().convertBitmap2bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mBitmapByteArray != null) {
                    PhotoUploadModel photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
                    photoUploadModel.init(MeEditActivity.this);
                    long uid = Util_UserMoreInfo.getUid(userMoreInfo);
                    photoUploadModel.getDataFromServer(MeEditActivity.this, 0, uid + "", mBitmapByteArray);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mApiView.closeApiView();
                        }
                    });
                }
        }
        }.start();
    }

    @Override
    public void onBackPressed() {
        if (isInfoChange() || isOnlyFee) {
            selectInfoDialog(null, null, "提示", 3);
        } else {
            finish();
        }
    }

    /**
     * Shows or hides the role-specific rows. Role 3 gets the three club slots filled from
     * getClubsForBaby_Angle, and roles 3 and 1 also get the fee and no-date rows. The
     * /user/moreinfo/ reply calls this again after a club change.
     */
    public void refushUI() {
        if (role == 3) {
            rel[15].setVisibility(View.VISIBLE);
            rel[16].setVisibility(View.VISIBLE);
            rel[17].setVisibility(View.VISIBLE);
            rel[18].setVisibility(View.VISIBLE);
            rel[19].setVisibility(View.VISIBLE);
            lineView[15].setVisibility(View.VISIBLE);
            lineView[16].setVisibility(View.VISIBLE);
            lineView[17].setVisibility(View.VISIBLE);
            lineView[18].setVisibility(View.VISIBLE);
            lineView[19].setVisibility(View.VISIBLE);
            list = Util_UserMoreInfo.getClubsForBaby_Angle(userMoreInfo);
            // Clears the three slot texts before filling them, so a removed club does not keep its
            // old name when the list gets shorter.
            for (int i = 0; i < 3; i++) {
                text[i + 15].setText("");
            }
            for (int i = 0; list != null && i < list.size(); i++) {
                text[i + 15].setText(list.get(i).getClubName());
            }
        } else {
            rel[15].setVisibility(View.GONE);
            rel[16].setVisibility(View.GONE);
            rel[17].setVisibility(View.GONE);
            lineView[15].setVisibility(View.GONE);
            lineView[16].setVisibility(View.GONE);
            lineView[17].setVisibility(View.GONE);
        }
        // The fee and no-date rows are shown for roles 3 and 1 and hidden for everyone else,
        // independent of the club-slot check above.
        if (role == 3 || role == 1) {
            rel[18].setVisibility(View.VISIBLE);
            rel[19].setVisibility(View.VISIBLE);
            lineView[18].setVisibility(View.VISIBLE);
            lineView[19].setVisibility(View.VISIBLE);
        } else {
            rel[18].setVisibility(View.GONE);
            rel[19].setVisibility(View.GONE);
            lineView[18].setVisibility(View.GONE);
            lineView[19].setVisibility(View.GONE);
        }
    }
}
