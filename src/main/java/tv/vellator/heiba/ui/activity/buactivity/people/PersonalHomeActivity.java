/*
 * Shows one user's profile page, whose owner is the "uid" extra held in fuid, and switches between
 * an own-profile view and a visitor view. localOnCreate reads the extras and locates the fixed
 * views, and initData sends the first batch of requests. Every response comes back through
 * onDataArrival, keyed by API path, which parses the JSON into fields and calls a refresh method
 * for one section. Some responses start further requests; the moreinfo response, for example,
 * leads to the photo, distance, comment, club, guard, fan and apprentice requests. Most sections
 * sit in ViewStubs that are inflated the first time their refresh method runs, after which the
 * stub field is set to null to mark it done. Taps from the sections, dialogs and popup all go
 * through one onClick switch, which shares tag, role, uinfo, position and isTeacher_Disciple with
 * the response handlers.
 */
package tv.vellator.heiba.ui.activity.buactivity.people;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.File.loader.FileLoadListenner;
import tv.vellator.heiba.network.File.loader.FileLoader;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.Geo;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary.GiftContent;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.bai.BaiInfo;
import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;
import tv.vellator.heiba.protocol.clazz.bai.Teacher;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendBriefBean;
import tv.vellator.heiba.protocol.clazz.friendrelations.FriendRelations;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.shouhu.ShouHu;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_5;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.sortcomparator.GiftSortComparator;
import tv.vellator.heiba.sortcomparator.RewardSortComparator;
import tv.vellator.heiba.sortcomparator.ShouhuSortComparator;
import tv.vellator.heiba.sortcomparator.TeacherSortComparator;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageNorActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.AppointmentActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.adapter.DiscipleAdapter;
import tv.vellator.heiba.ui.adapter.GiftAdapter;
import tv.vellator.heiba.ui.adapter.HorizontalScrollViewAdapter;
import tv.vellator.heiba.ui.adapter.MyAdapter;
import tv.vellator.heiba.ui.adapter.TeacherAdapter;
import tv.vellator.heiba.ui.calculator.ListItem;
import tv.vellator.heiba.ui.fragment.bufragments.people.SendGiftPopupWindow;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.date.DateHintDialogModel;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.CommentCustomView;
import tv.vellator.heiba.ui.view.FlowRadioGroup;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.PhotoHorizontalScrollView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.scrollview.PagerScrollView;
import tv.vellator.heiba.ui.viewholder.personalhome.ActivityFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.ArticleFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.ImgOrTextViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.PersonalGroupViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.PersonalMsgViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.VellatorTestResultFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.TrainFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.TrainRecordFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.UnSupportFeedViewHolder;
import tv.vellator.heiba.ui.viewholder.personalhome.VideoFeedViewHolder;
import tv.vellator.heiba.ui.widget.ExpandGridView;
import tv.vellator.heiba.util.View_to_PicUtil;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_FriendRelations;
import tv.vellator.heiba.util_apix.Util_Geo;
import tv.vellator.heiba.util_apix.Util_Master;
import tv.vellator.heiba.util_apix.Util_Photo_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * Implements View.OnClickListener and ApiCallBack, so it passes itself as the click listener for
 * its views and dialogs and as the callback for every request it sends.
 */
public class PersonalHomeActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	/**
	 * Thumbnail strip in the logo header; it stays null until inflateLogoViewStub runs.
	 */
	private LinearLayout photo_horizontal_ll = null;
	/**
	 * Both views come from the logo stub, so language_intro_img is null until that stub is
	 * inflated, and refreshUserInfo checks for that.
	 */
	private ImageView img_logo = null,
			language_intro_img=null;
	/**
	 * name also receives the friend memo returned under SET_FRIEND_MEMO_CODE.
	 */
	private TextView titleNum = null,// 留言的数字
			name=null,
			yue_text;
	
	/**
	 * Root and item container of the message section, found when refreshCommentList first inflates
	 * msgViewStub.
	 */
	private RelativeLayout rl_msg_root = null;
	private LinearLayout ll_msg_items_container = null;

	/**
	 * Shown only when the comment list has more than three entries.
	 */
	private Button btn_checkmore = null;

	/**
	 * Parsed from the /user/moreinfo/ response and null until it arrives; most refresh methods
	 * read it through the Util_UserMoreInfo helpers.
	 */
	private UserMoreInfo mUserMoreInfo = null;

	/**
	 * Chooses the juid sent with COMMENT_POST: true sends 0, false sends mJuid.
	 */
	private boolean isLeaveMsg = true;

	/**
	 * juid taken from the leave-message result, used only when isLeaveMsg is false.
	 */
	private long mJuid = 0;

	/**
	 * Page index for the apprentice list; the request offset is pageStart * pageNum, so page 2 of
	 * 20 starts at 40.
	 */
	private int pageStart = 0;
	private int pageNum = 20;
	/**
	 * Index of the last tapped teacher or disciple, kept for the sort, detail and disconnect
	 * actions that follow the tap.
	 */
	private int position;
	/**
	 * Viewing mode: read from the "tag" extra, forced to 1 for the logged-in user's own uid, and
	 * reset by refreshAboutTag once moreinfo arrives.
	 */
	private int tag;

	/**
	 * Uid of the profile owner, -1 when the extra is missing; it fills most request parameters.
	 */
	private long fuid;
	/**
	 * Which list the tapped position belongs to: 1 for teachers, 2 for disciples; it stays 0 until
	 * a list item is tapped in own-profile mode.
	 */
	private int isTeacher_Disciple = 0;

	// 扩展的俱乐部
	private Club club = null;
	/**
	 * Both the teacher list and the apprentice page are parsed into the Teacher type.
	 */
	private Teacher teacher;
	private Teacher disciple;

	/**
	 * Message text returned by the leave-message screen, posted as the COMMENT_POST content.
	 */
	private String content;

	/**
	 * Row of small tag labels; it exists only after refreshUserInfo inflates the info stub.
	 */
	private FlowRadioGroup flowGroup;

	/**
	 * Its scroll callback drives the play state of the video feed items.
	 */
	private PagerScrollView scrollview;

	private ImageView beforname_icon,			
	yue_img;

	/**
	 * Shows the good, middling and bad rating shares computed in refreshUserInfo.
	 */
	private CommentCustomView commentView;
	/**
	 * Result of COMMENT_LIST; the first three entries are shown inline and the whole list is
	 * passed to the more-messages screen.
	 */
	private CommentList mCommentList = null;
	// 0:普通用户 1:宝贝 3:教练 4:俱乐部管理者 5:明星
	private int role = 0;
	/**
	 * Profile owner's info, null until moreinfo arrives; onClick ignores every tap while it is
	 * null.
	 */
	private Uinfo uinfo;
	/**
	 * Feed entries from the last feed list response; a response without a list keeps the old
	 * entries.
	 */
	private List<DynamicBean> mDynamicBeans;

	/**
	 * Labels found when their stubs are inflated; until then they are null.
	 */
	private TextView leaveMsgText, sex_age,
			constellationText, skill_level,
			chinaBaQiu, USAJiuQiu, sinuoke,
			vellatorAge, distance, status, hid, identity,
			shouhuFirstDiamon,
			shouhuSecondDiamon,
			shouhuThirdDiamon,
			shouhuFirstName, shouhuSecondName, shouhuThirdName,
			what_shouhu_text, teacherNum,
			discipleNum, zhanji, feedNum,
			commentNum, actionNum, angleNum,
			babyNum, clubDistance, clubNameText, mermberNum,
			oftenClubDistance, oftenClubNameText, oftenMermberNum,
			oftenAngleNum, oftenBabyNum, oftenActionNum,
			albumNum, giftNum, giftTotal;

	/**
	 * Avatar views that take a border color through setDriverColorResId.
	 */
	private RoundImageViewByXfermode icon, shouhuFirstIcon,
			shouhuSecondIcon, shouhuThirdIcon;

	/**
	 * Fan count tag, added to flowGroup only for roles 1 and 3.
	 */
	public TextView fan_num;

	/**
	 * Follow menu popup, built on the first tap that needs it and reused afterwards.
	 */
	private PopupWindow memoPopupWindow;

	/**
	 * Created when the voice intro first plays and released on stop, completion, error or onStop.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Section roots, each found when its stub is inflated.
	 */
	private RelativeLayout teacherLayout, rewardRel, zhanjiLayout,
			shouhuRel, discipleLayout, clubRel,
			feedLayout, groupRel, oftenClubRel;

	private LinearLayout commentRel,
			shouhuFirstDiamonll, shouhuSecondDiamonll,
			shouhuThirdDiamonll;

	/**
	 * Horizontal lists for teachers, gifts and the album.
	 */
	private HorizontalListView teacherHl,
			giftListView, albumListView;

	/**
	 * Guard slot images, club icons, album arrows and the today marker, all found inside stubs.
	 */
	private ImageView  shouhuFirstHat,
			shouhuSecondHat, shouhuThirdHat,
			shouhuFirstBg, shouhuSecondBg,
			shouhuThirdBg, shouhuFirstFindBg,
			shouhuSecondFindBg, shouhuThirdFindBg, clubIcon,
			 album_slid_left_img,
			album_slid_right_img, oftenClubIcon, today_date_img;

	/**
	 * Thumbnail strip in the logo header, kept in step with viewPager.
	 */
	private PhotoHorizontalScrollView mHorizontalScrollView;

	private RatingBar ratingBar, oftenClubRatingBar;

	/**
	 * feedll holds the feed item views in list order; the scroll listener and the detail click
	 * rely on child index matching feed index.
	 */
	private LinearLayout feedll, paramll, groupContainerll, mllmsg, mllinvite,
			mllreward, mllreport;
	/**
	 * mProfileBottomRel is the bottom action bar, hidden on one's own profile.
	 */
	private RelativeLayout mProfileBottomRel, albumRel;
	private AlbumAdapter albumAdapter = null;
	private List<String> thumblist = new LinkedList<String>();// 缩略图
	private List<String> bigPicArrayList = new ArrayList<String>();// 返回图片列表的所有大图
	/**
	 * Window size from ACommonHelper; index 0 sizes the logo height and index 1 is the lower edge
	 * in the video visibility test.
	 */
	private int[] screen;
	/**
	 * Each stub is set to null after it is inflated, so a null stub means its views have already
	 * been found.
	 */
	private ViewStub logoViewStub, infoViewStub,
			fee_commentViewstub, zhanjiViewstub, oftenClubViewstub,
			albumViewStub,
			giftViewStub, shouHuViewStub,
			teacherViewStub, discipleViewstub,
			feedViewStub,
			msgViewStub, manageClubViewStub, paramViewstub, addGroupViewStub;
	private ViewPager viewPager;
	/**
	 * Rebuilt for every apprentice page, and read back in the disconnect request and response.
	 */
	private DiscipleAdapter discipleAdapter;
	/**
	 * Gift summary for the profile owner; it is drawn only once both gift catalogs are present.
	 */
	private GiftContent giftSumary;
	/**
	 * Gift catalog, taken from the application cache when it is there and fetched with GIFT_LIST
	 * otherwise.
	 */
	private GiftList giftList;
	/**
	 * Second catalog from /master/gifts/; refreshGift returns early until both catalogs are set.
	 */
	private GiftList masterGiftList;
	/**
	 * teacherNewOkOrCancleDialog holds the menu for either list, so onClick can dismiss it without
	 * knowing which list opened it.
	 */
	private NewOkOrCancleDialog teacherNewOkOrCancleDialog,
			blackNewOkOrCancleDialog, determineNewOkOrCancleDialog;
	private TeacherAdapter teacherAdapter;
	private ExpandGridView discipleGrid;
	private TextView shareFeedText, how_bai_text;
	private ShouHu shouHu;

	/**
	 * Background image URL, set only when the moreinfo response has a non-empty one; tapping the
	 * logo opens it.
	 */
	private String bgUrl = null;

	private TextView discipleMore;

	/**
	 * Relation between the viewer and the owner, used to choose the right title button after a
	 * follow.
	 */
	private FriendRelations mRelationInfo;

	/**
	 * Group list response; refreshGroup removes talk-type groups from it in place.
	 */
	private GroupMyList groupMyList;

	private TextView groupNum;

	/**
	 * Club id sent with CLOUB_INFO, filled from either the managed club or the frequent club just
	 * before the request.
	 */
	private String clubId;

	/**
	 * Frequent club id; the "-1" default keeps refreshClubInfo on the managed-club section until a
	 * frequent club is known.
	 */
	private String oftenClubId = "-1";

	/**
	 * Request codes for child screens, matched in onActivityResult.
	 */
	public static final int MSG_BACK_CODE = 101;
	public static final int LEAVE_MSG_CODE = 102;
	public static final int FEED_DETAIL_CODE = 103;
	public static final int FEED_LEAVE_MSG_CODE = 104;
	public static final int SHARE_FEED_CODE = 105;
	public static final int SHARE_VIDEO_FEED_CODE = 106;
	public static final int SET_FRIEND_MEMO_CODE = 107;

	public static final int EDIT_PEOPLE_CODE = 100;
	/**
	 * Gift popup opened from the reward buttons.
	 */
	private SendGiftPopupWindow giftPopupWindow = null;
	/**
	 * -1 when the pending comment belongs to the profile; otherwise the index of the feed it was
	 * posted on, which decides what the post response refetches.
	 */
	private int feedIndex = -1;
	/**
	 * Records the list indices of video feeds. The scroll listener reads these indices to find
	 * the video children of feedll.
	 */
	private List<Integer> feedVideoList = new ArrayList<Integer>();
	/**
	 * Booking button, also reused for the apprentice request on role 5 profiles.
	 */
	private TextView yue_fee_text;
	/**
	 * Display name, shown in the title and reused in the feed list title and the guard help text.
	 */
	private String nickName = "";// 昵称
	/**
	 * True while the voice intro is playing or loading; the voice button toggles on it.
	 */
	private boolean isPlaying = false;
	private AnimationDrawable animationDrawable;
	/**
	 * Voice intro URL from uinfo; an empty value hides the voice button.
	 */
	private String introAidUrl;

	/**
	 * Tag must be settled before initViews, which chooses the title buttons and the bottom bar
	 * from it; initData then sends the requests whose handlers fill those views.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_home_layout);
		// Registers with the application; onDestroy removes it again.
		HeibaApplication.getInstance().addTemActivity(this);
		screen = ACommonHelper.getInstance().getWindowSize(this);

		// A missing extra leaves 2, the stranger mode.
		tag = getIntent().getIntExtra("tag", 2);// 0:朋友,1:我自己,2:陌生人
		fuid = getIntent().getLongExtra("uid", -1);
		// Opening one's own uid always gives own-profile mode, whatever the extra said.
		if (fuid == LoginUtil.getInstance().getUid()) {
			tag = 1;
		}// 我自己

		// The loading view is shown before any request, and onNetDismiss closes it.
		mApiView.showApiView();

		initViews();
		initData();
	}

	@Override
	protected void onRightClick(View view) {

		if (tag == 0) {

			// The label is set by the relation and follow handlers, so it reflects the last known
			// relation.
			String text = getRightButton().getText().toString().trim();

			if (this.getString(R.string.attention).equals(text)) {
				getDataFromServer(EnumTasks.FRIEND_FOCUS_ADD);
			} else if (this.getString(R.string.cancel_attention).equals(text)) {
				getDataFromServer(EnumTasks.FRIEND_FOCUS_CANCEL);
			} else if (memoPopupWindow == null) {
				LayoutInflater layoutInflater = (LayoutInflater) HeibaApplication
						.getInstance().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				View popView = layoutInflater.inflate(
						R.layout.people_title_menu_layout, null);
				popView.findViewById(R.id.people_title_menu_cancelfocu_bt)
						.setOnClickListener(this);
				popView.findViewById(R.id.people_title_menu_mark_bt)
						.setOnClickListener(this);
				Button button = getRightButton();
				memoPopupWindow = new PopupWindow(popView,
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				memoPopupWindow.setFocusable(true);
				memoPopupWindow.setOutsideTouchable(true);

				// A non-null background lets outside touches and the back key dismiss the popup on
				// older platform versions.
				memoPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				memoPopupWindow.showAsDropDown(button);
			} else if (memoPopupWindow.isShowing()) {
				memoPopupWindow.dismiss();
			} else {
				memoPopupWindow.showAsDropDown(getRightButton());
			}
		} else if (tag == 1) {// 编辑
			// The edit result returns under EDIT_PEOPLE_CODE with the new photo list.
			Intent editIntent = new Intent(this, MeEditActivity.class);
			startActivityForResult(editIntent, EDIT_PEOPLE_CODE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		IMNWManager.getInstance().cancelAllRequests(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DateHintDialogModel.getInstance().destroy();
		HeibaApplication.getInstance().removeActivity(this);
	}

	/**
	 * Sends the first batch of requests 50 ms after creation through mHandler, once initViews has
	 * located the views. Own-profile mode skips the relation and visitor requests. The responses
	 * may arrive in any order, so each handler inflates the stubs it needs itself.
	 */
	private void initData() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (tag != 1) {
					getDataFromServer(EnumTasks.FRIEND_RELATIONS);
				}
				getDataFromServer(EnumTasks.USER_MOREINFO);
				getDataFromServer(EnumTasks.GROUP_MYLIST);
				// The feed list goes through FeedModel with this activity as callback, so its
				// result reaches onDataArrival like the others.
				FeedModel.userFeedList(PersonalHomeActivity.this, fuid + "",
						"0", "0", 20, 0, PersonalHomeActivity.this);
				getDataFromServer(EnumTasks.MASTER_LIST);
				getDataFromServer(EnumTasks.GIFT_SUMARY);
				getDataFromServer(EnumTasks.MASTER_GIFTS);
				if (tag != 1) {
					getDataFromServer(EnumTasks.FRIEND_VISITOR_ADD);
				}
			}
		}, 50);
	}

	/**
	 * Sets the title buttons for the starting tag, finds every stub and the bottom bar, and adds
	 * the scroll listener that turns video items on and off. The invite entry starts hidden and
	 * bindCommonData2UI shows it by role.
	 */
	private void initViews() {
		// tag 2 keeps the default right button; only friends get the follow label here.
		if (tag == 0) {
			getRightButton().setText(R.string.attention);
		} else if (tag == 1) {
			setTitle(R.string.me);
			setRight(null);
			getRightButton().setImageResource(R.drawable.set_selector);
		}
		setLeft(null);

		scrollview = (PagerScrollView) findViewById(R.id.scrollview);
		logoViewStub = (ViewStub) findViewById(R.id.profile_angel_logo_viewstub);
		infoViewStub = (ViewStub) findViewById(R.id.profile_head_angel_viewstub);
		fee_commentViewstub = (ViewStub) findViewById(R.id.profile_fee_comment_viewstub);
		zhanjiViewstub = (ViewStub) findViewById(R.id.profile_zhanji_viewstub);
		oftenClubViewstub = (ViewStub) findViewById(R.id.often_club_viewstub);

		albumViewStub = (ViewStub) findViewById(R.id.album_horinatal_viewstub);
		giftViewStub = (ViewStub) findViewById(R.id.gift_horinatal_viewstub);
		shouHuViewStub = (ViewStub) findViewById(R.id.profile_shouhu_viewstub);
		teacherViewStub = (ViewStub) findViewById(R.id.profile_teacher_viewstub);
		discipleViewstub = (ViewStub) findViewById(R.id.profile_disciple_viewstub);
		feedViewStub = (ViewStub) findViewById(R.id.personal_feed_viewstub);
		msgViewStub = (ViewStub) findViewById(R.id.profile_msgs_viewstub);
		manageClubViewStub = (ViewStub) findViewById(R.id.club_viewstub);
		addGroupViewStub = (ViewStub) findViewById(R.id.addgroup_viewstub);
		paramViewstub = (ViewStub) findViewById(R.id.profile_param_viewstub);
		mProfileBottomRel = (RelativeLayout) findViewById(R.id.angle_bottom);
		mllmsg = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_sendmsg);
		mllmsg.setOnClickListener(this);
		mllreward = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_reward);
		mllreward.setOnClickListener(this);
		mllreport = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_report);
		mllreport.setOnClickListener(this);
		mllinvite = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_invite);
		mllinvite.setOnClickListener(this);
		mllinvite.setVisibility(View.GONE);

		yue_img = (ImageView) findViewById(R.id.yue_img);
		yue_text = (TextView) findViewById(R.id.yue_text);
		// On one's own profile the bottom bar is hidden and the scroll view's bottom margin is
		// zeroed, so the content reaches the bottom edge; refreshAboutTag repeats this after tag
		// is rechecked.
		if (tag == 1) {
			mProfileBottomRel.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollview
					.getLayoutParams();
			params.bottomMargin = 0;
			scrollview.setLayoutParams(params);
		}
		// Activates every video item that is at least partly on screen and deactivates the rest.
		// It walks the children of feedll at the indices in feedVideoList and stops at the first
		// child that is missing or has no ListItem tag. Only video items get a tag, in
		// createVideoFeedItemView.
		scrollview.setOnScollChangeListener(new PagerScrollView.OnScollChangeListener() {
			@Override
			public void scollChange(float scrollY) {
				for (int i = 0; i < feedVideoList.size(); i++) {
					View view = feedll.getChildAt(feedVideoList.get(i));
					if (view == null)
						break;
					ListItem item = (ListItem) view.getTag();
					if (item == null)
						break;

					int[] location = new int[2];
					view.getLocationOnScreen(location);
					// For example, an item at y -300 with height 200 ends at -100, entirely above
					// the screen, so it is deactivated; an item at y 100 passes both tests and is
					// activated.
					if (location[1] + view.getHeight() >= 0 // 上边界
							&& location[1] <= screen[1]) { // 下边界
						item.setActive();
					} else {
						item.deactivate();
					}
				}
			}
		});
	}

	/**
	 * Builds the parameter map for one task and sends it with this activity as both context and
	 * callback. A task without a branch here sends nothing. Most tasks are keyed on fuid;
	 * COMMENT_POST and MASTER_APPLY_INFO use other uids, as noted at their branches.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.FRIEND_RELATIONS) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uids", fuid + "");
			EnumTasks.FRIEND_RELATIONS.newTaskMessage(
					PersonalHomeActivity.this, params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.FRIEND_FOCUS_ADD) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("focusUid", fuid + "");
			EnumTasks.FRIEND_FOCUS_ADD.newTaskMessage(
					PersonalHomeActivity.this, params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.FRIEND_FOCUS_CANCEL) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("focusUid", fuid + "");
			EnumTasks.FRIEND_FOCUS_CANCEL.newTaskMessage(
					PersonalHomeActivity.this, params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.COMMENT_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Profile comments use objType "7" with the owner as both objId and ruid, and one
			// request fetches up to 100 of them from the start.
			params.put("objType", "7");
			params.put("objId", fuid + "");
			params.put("ruid", fuid + "");
			params.put("start", "0");
			params.put("pageNum", "100");
			params.put("beforeCid", "0");
			params.put("afterCid", "0");
			EnumTasks.COMMENT_LIST.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.GIFT_SUMARY) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid + "");
			EnumTasks.GIFT_SUMARY.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.GIFT_LIST) {
			EnumTasks.GIFT_LIST.newTaskMessage(PersonalHomeActivity.this, null,
					PersonalHomeActivity.this);
		} else if (task == EnumTasks.PHOTO_LOGO_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", fuid + "");
			params.put("start", "0");
			params.put("pageNum", "20");
			EnumTasks.PHOTO_LOGO_LIST.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.CLOUB_INFO) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("clubId", clubId + "");
			EnumTasks.CLOUB_INFO.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.COMMENT_POST) {
			// Posting needs the moreinfo response, because the target uid is the first user info
			// entry rather than fuid.
			if (mUserMoreInfo == null || mUserMoreInfo.getUserInfos() == null)
				return;
			long uid = mUserMoreInfo.getUserInfos().get(0).getUid().longValue();
			// A plain message sends juid 0; otherwise the juid returned by the message screen is
			// sent.
			long juid = isLeaveMsg ? 0 : mJuid;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("objType", "7");
			params.put("objId", uid + "");
			params.put("ruid", uid + "");
			params.put("juid", juid + "");
			params.put("hidden", "0");
			params.put("cType", "0");
			params.put("content", content);
			params.put("parentCid", "0");
			EnumTasks.COMMENT_POST.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.FRIEND_BLACK_ADD) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bUid", fuid + "");
			EnumTasks.FRIEND_BLACK_ADD.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.GIFT_GETSENDGIFTORDER) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("babyUid", fuid + "");
			EnumTasks.GIFT_GETSENDGIFTORDER.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.USER_GEOS) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uids", fuid + "");
			EnumTasks.USER_GEOS.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.MASTER_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid + "");
			params.put("start", "0");
			params.put("pageNum", "500");
			EnumTasks.MASTER_LIST.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.MASTER_APPRENTICES_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid + "");
			// Offset from the page counter; after two taps on "more", pageStart 2 and pageNum 20
			// give start 40.
			params.put("start", pageStart * pageNum + "");
			params.put("pageNum", pageNum + "");
			EnumTasks.MASTER_APPRENTICES_LIST.newTaskMessage(
					PersonalHomeActivity.this, params,
					PersonalHomeActivity.this);
		} else if (task == EnumTasks.MASTER_APPLY_INFO) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The viewer is the applicant (fUid) and the profile owner is the master; mid 0 asks
			// for the current application.
			params.put("fUid", LoginUtil.getInstance().getUid() + "");
			params.put("masterUid", fuid + "");
			params.put("mid", 0 + "");
			EnumTasks.MASTER_APPLY_INFO.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.MASTER_SORT) {
			// Sends a new order that puts the tapped teacher first and shifts every earlier
			// teacher down by one. With master uids A, B, C and position 2 the text is
			// [[C,0],[A,1],[B,2]]; teachers after the tapped one are not listed. Nothing is sent
			// for the first teacher or for a disciple tap.
			if (isTeacher_Disciple == 1 && position != 0) {
				HashMap<String, String> params = new HashMap<String, String>();
				String sort = "[";
				String uid = teacher.getList().get(position).getMasterUid()
						.toString();
				sort += "[" + uid + "," + 0 + "]";
				for (int j = 0; j < position; j++) {
					uid = teacher.getList().get(j).getMasterUid().toString();
					sort += "," + "[" + uid + "," + (j + 1) + "]";
				}
				sort += "]";
				params.put("sortInfos", sort);
				EnumTasks.MASTER_SORT.newTaskMessage(PersonalHomeActivity.this,
						params, PersonalHomeActivity.this);
			}
		} else if (task == EnumTasks.MASTER_DISCONNECT) {
			// The mid comes from the adapter of the list named by isTeacher_Disciple, at the
			// position stored by the tap that opened the menu.
			HashMap<String, String> params = new HashMap<String, String>();
			String mid = null;
			if (isTeacher_Disciple == 1) {
				BaiInfo baiInfo = (BaiInfo) teacherAdapter.getItem(position);
				mid = baiInfo.getMid().toString();
			} else if (isTeacher_Disciple == 2) {
				BaiInfo baiInfo = (BaiInfo) discipleAdapter.getItem(position);
				mid = baiInfo.getMid().toString();
			}
			params.put("mid", mid);
			EnumTasks.MASTER_DISCONNECT.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.MASTER_GIFTS) {
			// The master gift catalog needs no parameters.
			EnumTasks.MASTER_GIFTS.newTaskMessage(PersonalHomeActivity.this,
					null, PersonalHomeActivity.this);
		}
		else if (task == EnumTasks.FRIEND_BRIEF) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid + "");
			EnumTasks.FRIEND_BRIEF.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.GROUP_MYLIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid+"");
			params.put("start", 0+"");
			params.put("pageNum", 20+"");
			EnumTasks.GROUP_MYLIST.newTaskMessage(
					PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.USER_MOREINFO) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", fuid + "");
			params.put("roleKeyForAndroid", "1");
			EnumTasks.USER_MOREINFO.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		} else if (task == EnumTasks.FRIEND_VISITOR_ADD) {
			// Records this visit; initData sends it only when viewing someone else.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("vUid", fuid + "");
			EnumTasks.FRIEND_VISITOR_ADD.newTaskMessage(PersonalHomeActivity.this,
					params, PersonalHomeActivity.this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String)data;
		if (TextUtils.equals(apiPath, "/friend/relations/")) {

			// The parsed relation is kept for the follow handler below.
			mRelationInfo = JSON.parseObject(jsonStr,
					FriendRelations.class);
			refreshRelationInfo();

		} else if (TextUtils.equals(apiPath, "/friend/focus-add/")) {
			// After following, a friend relation in the stored info shows the more icon, whose tap
			// opens the follow menu; otherwise the unfollow label is shown and the icon is cleared
			// with a transparent resource.
			if (mRelationInfo != null
					&& mRelationInfo.getRelationInfos() != null
					&& !mRelationInfo.getRelationInfos().isEmpty()
					&& Util_FriendRelations.isFriendRelation(mRelationInfo
							.getRelationInfos().get(0))) {
				setRight(null);
				getRightButton().setImageResource(R.drawable.title_more_selector);
			} else {
				setRight("取消关注");
				getRightButton().setImageResource(R.color.transparent);
			}
		} else if (TextUtils.equals(apiPath, "/friend/focus-cancel/")) {
			// Restores the follow label, which onRightClick will read to send FRIEND_FOCUS_ADD
			// next time.
			setRight("关注");
			getRightButton().setImageResource(R.color.transparent);
		} else if (TextUtils.equals(apiPath, "/comment/list/")) {

			mCommentList = JSON.parseObject(jsonStr,
					CommentList.class);
			refreshCommentList();

		} else if (TextUtils.equals(apiPath, "/gift/sumary/")) {

			// The gift catalog is read from the application cache; when it is missing it is
			// fetched, and the /gift/list/ branch stores it back so later profile screens skip
			// that request.
			giftSumary = JSON.parseObject(jsonStr,
					GiftContent.class);
			giftList = HeibaApplication.getInstance().getGiftList();
			if (giftList == null) {
				getDataFromServer(EnumTasks.GIFT_LIST);
			} else {
				refreshGift();
			}

		} else if (TextUtils.equals(apiPath, "/gift/list/")) {
			giftList = JSON.parseObject(jsonStr,
					GiftList.class);
			// Caches the catalog in the application for later screens.
			HeibaApplication.getInstance().setGiftList(giftList);
			refreshGift();
		} else if (TextUtils.equals(apiPath, "/user/moreinfo/")) {

			mUserMoreInfo = JSON.parseObject(jsonStr,
					UserMoreInfo.class);
			role = Util_Uinfo.getCurRole(Util_UserMoreInfo
					.getUserInfos(mUserMoreInfo));
			// The order matters. refreshUserInfo inflates the info stub that provides name, icon,
			// sex_age and flowGroup. bindCommonData2UI and addVellatorKindAndAgeAndOftenClub write
			// to those views, so they must come after it.
			refreshParams();
			refreshUserInfo();
			// Without a parsed response uinfo keeps the value refreshUserInfo set.
			if (mUserMoreInfo != null) {
				uinfo = Util_UserMoreInfo.getUserInfos(mUserMoreInfo);
			}
			bindCommonData2UI(uinfo);
			addVellatorKindAndAgeAndOftenClub();

			//保存设置信息
			if (tag == 1 && mUserMoreInfo != null&& mUserMoreInfo.getMore()!=null&&
					mUserMoreInfo.getMore().getSetInfo()!=null) {
					SetInfo setInfo= mUserMoreInfo.getMore().getSetInfo();
					ACommonHelper.getInstance().setValueInSharedPreference(HeibaApplication.getInstance().getUid()+"_SetInfo", JSON.toJSONString(setInfo));
					ACommonHelper.getInstance().setValueInSharedPreference(HeibaApplication.getInstance().getUid()+"_MoreInfo", jsonStr);
			}

			// The photo list is requested only now because refreshUI branches on the role and
			// background image that this response provides.
			getDataFromServer(EnumTasks.PHOTO_LOGO_LIST);

		} else if (TextUtils.equals(apiPath, "/photo/logo-list/")) {

			PhotoLogoList photoLogoList = JSON
					.parseObject(jsonStr, PhotoLogoList.class);

			// Both lists are replaced, and refreshUI rebuilds whichever photo view matches the
			// role.
			thumblist = Util_Photo_List.getThumbList(photoLogoList);
			bigPicArrayList = Util_Photo_List.getBigPicArrayList(photoLogoList);

			refreshUI();

		} else if (TextUtils.equals(apiPath, "/cloub/info/")) {
			club = JSON
					.parseObject(data.toString(), Club.class);
			refreshClubInfo(club);

		} else if (TextUtils.equals(apiPath, "send_gift")) {// 送礼成功
			getDataFromServer(EnumTasks.GIFT_SUMARY);

			if (role == 1 || role == 3) {
				getDataFromServer(EnumTasks.GIFT_GETSENDGIFTORDER);
			}
		} else if (TextUtils.equals(apiPath, "/comment/post/")) {
			// feedIndex tells which comment was posted: -1 refreshes the profile message list, any
			// other value refetches the feed list.
			if (feedIndex == -1) {
				getDataFromServer(EnumTasks.COMMENT_LIST);
			} else {
				FeedModel.userFeedList(PersonalHomeActivity.this, fuid + "",
						"0", "0", 20, 0, PersonalHomeActivity.this);
			}
		} else if (TextUtils.equals(apiPath, "/friend/black-add/")) {
			// Refreshes the stored blacklist, confirms with a toast and puts the follow label
			// back.
			MeModel.doInitFriendBlackList(this);
			ToastSingle.getInstance().show("加入黑名单成功");
			setRight("关注");
			getRightButton().setImageResource(R.color.transparent);

		} else if (TextUtils.equals(apiPath, "/gift/getSendGiftOrder/")) {
			shouHu = JSON.parseObject((String)data,
					ShouHu.class);
			// Sorting runs only when the ranking list and the user infos are both present;
			// refreshShouhu needs both to show any slot.
			if (shouHu != null && shouHu.getList() != null
					&& shouHu.getUserInfos() != null) {
				// 给守护排名排序
				Collections.sort(shouHu.getList(),
						new ShouhuSortComparator());
			}
			refreshShouhu();

		} else if (TextUtils.equals(apiPath, "/user/geos/")) {
			Geo geo = JSON.parseObject((String)data,
					Geo.class);
			String disTanceTimeStr = Util_Geo.getDistanceTimeStr(geo);
			// An empty distance string keeps whatever the distance label showed before.
			if (!TextUtils.isEmpty(disTanceTimeStr)) {
				distance.setText(disTanceTimeStr);
			}

		} else if (TextUtils.equals(apiPath, "/master/list/")) {
			teacher = JSON.parseObject((String)data,
					Teacher.class);
			// The teachers are sorted before refreshTeacherList builds its adapter, so list
			// positions follow this order.
			if (teacher != null && teacher.getList() != null) {
				Collections.sort(teacher.getList(), new TeacherSortComparator());
			}
			refreshTeacherList();

		} else if (TextUtils.equals(apiPath, "/master/apprentices-list/")) {
			// The apprentice page replaces the previous one; refreshDiscipleList shows only this
			// page.
			disciple = JSON.parseObject((String)data,
					Teacher.class);
			refreshDiscipleList();

		} else if (TextUtils.equals(apiPath, "/master/apply-info/")) {
			MasterApplyInfo masterApplyInfo = JSON.parseObject((String)data,
					MasterApplyInfo.class);
			initMasterApplyInfo(masterApplyInfo);

		} else if (TextUtils.equals(apiPath, "/master/sort/")) {
			// Applies the order the server accepted locally, under the same guard the request
			// used.
			if (isTeacher_Disciple == 1 && position != 0) {
				teacherAdapter.toTop(position);
			}
		} else if (TextUtils.equals(apiPath, "/master/disconnect/")) {
			// Removing the last entry hides the whole section instead of leaving an empty list.
			if (isTeacher_Disciple == 1) {
				if (teacherAdapter.getCount() == 1) {
					teacherLayout.setVisibility(View.GONE);
				} else {
					teacherAdapter.remove(position);
				}
			} else if (isTeacher_Disciple == 2) {
				if (discipleAdapter.getCount() == 1) {
					discipleLayout.setVisibility(View.GONE);
				} else {
					discipleAdapter.remove(position);
				}
			}

		} else if (TextUtils.equals(apiPath, "/user/feed/list/")) {
			DynamicBeans dynamicBeans = JSON.parseObject((String)data,
					DynamicBeans.class);
			// A response without a list keeps the previous entries, but refreshFeed still rebuilds
			// the views.
			if (dynamicBeans != null && dynamicBeans.getList() != null) {
				mDynamicBeans = dynamicBeans.getList();
			}
			refreshFeed();

		} else if (TextUtils.equals(apiPath, "/user/feed/del/")) {
			// After a feed is deleted the first 20 feeds are reloaded.
			FeedModel.userFeedList(PersonalHomeActivity.this, fuid + "", "0",
					"0", 20, 0, PersonalHomeActivity.this);

		} else if ("/master/gifts/".equals(apiPath)) {
			// Second gift catalog; refreshGift draws once giftList is also set.
			masterGiftList = JSON.parseObject(data.toString(),
					GiftList.class);
			refreshGift();

		}else if (TextUtils.equals(apiPath, "/friend/brief/")) {
			FriendBriefBean friendBriefBean = JSON.parseObject(jsonStr,
					FriendBriefBean.class);
			// Only roles 1 and 3 request the fan count, in refreshDate.
			if (friendBriefBean != null) {
				refreshFanNum(friendBriefBean);
			}
		} else if (TextUtils.equals(apiPath, "/group/mylist/")) {

			groupMyList = JSON.parseObject(jsonStr,
					GroupMyList.class);

			refreshGroup();

		}else if (TextUtils.equals(apiPath, "/friend/visitor-add/")) {
		}
	}

	/**
	 * Inflates the group section once, then rebuilds it from groupMyList. Talk groups are removed
	 * before counting, so five groups of which two are talk groups show 3. The gap line above the
	 * first item is hidden, and the section is hidden when no group remains.
	 */
	private void refreshGroup() {
		if (addGroupViewStub != null) {
			addGroupViewStub.inflate();
			groupRel = (RelativeLayout) findViewById(R.id.profile_addgroup_root);
			groupContainerll = (LinearLayout) findViewById(R.id.content_items_root);
			groupNum = (TextView) findViewById(R.id.title_num);
			addGroupViewStub = null;
		}
		if (groupContainerll != null) {
			groupContainerll.removeAllViews();
		}
		
		removeTalkGroup();
		
		if (groupMyList != null) {
			List<GroupNode> groupList = groupMyList.getList();
			groupNum.setText((groupList != null ? groupList.size() : 0) + "");
			if (groupList != null && groupList.size() > 0) {
				for (int i = 0; i < groupList.size(); i++) {
					// Null entries are skipped and add no view.
					if(groupList.get(i)==null){
						continue;
					}else{
						View itemView = createAddGroupItem(groupList.get(i));
						View gapline = itemView
								.findViewById(R.id.profile_addgroup_gapline);
						if (gapline != null && i == 0) {
							gapline.setVisibility(View.GONE);
						}
						groupContainerll.addView(itemView);
					}
				}
				groupRel.setVisibility(View.VISIBLE);
				groupContainerll.setVisibility(View.VISIBLE);
			} else {
				groupRel.setVisibility(View.GONE);
			}
		} else {
			groupRel.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Inflates one group row and lets PersonalGroupViewHolder fill it and hook up its taps.
	 */
	private View createAddGroupItem(GroupNode groupNode) {

		PersonalGroupViewHolder addGroupItemHolder = new PersonalGroupViewHolder();
		View itemView = LayoutInflater.from(this).inflate(
				R.layout.profile_addgroup_item, null);
		addGroupItemHolder.initViews(itemView);
		addGroupItemHolder.bindData(groupNode, itemView, this);
		return itemView;

	}
	
	/**
	 * 去除群聊
	 */
	private void removeTalkGroup() {
		if(groupMyList!=null&&groupMyList.getList()!=null) {
			List<GroupNode> list=new ArrayList<GroupNode>();
			for(int i=0;i<groupMyList.getList().size();i++) {
				if(groupMyList.getList().get(i).getDetail()!=null&&groupMyList.getList().get(i).getDetail().getType()==GroupInfo.GROUP_TYPE_TALK) {
					list.add(groupMyList.getList().get(i));
				}
			}
			groupMyList.getList().removeAll(list);
		}
	}

	/**
	 * For roles 1 and 3 a new fan tag is appended to the end of flowGroup with a gray background;
	 * for other roles the existing tag is removed from the row.
	 */
	private void refreshFanNum(FriendBriefBean friendBriefBean) {
		if (role == 1
				|| role == 3) {
			fan_num = addFlowItemToFlowGroup(fan_num, 2);
			fan_num.setBackgroundResource(R.drawable.bg_gray);
			fan_num.setTextColor(this.getResources().getColor(
					R.color.view_title_bt_color_nor));
			fan_num.setVisibility(View.VISIBLE);
			fan_num.setText("粉丝" + friendBriefBean.getFanTotal());
		} else {
			if (fan_num != null) {
				flowGroup.removeView(fan_num);
			}
			fan_num.setVisibility(View.GONE);
		}

	}

	/**
	 * Acts on the application status from Util_Master: 0 shows a waiting toast, 1 opens
	 * BaiStarActivity with tag 1 and the application's mid, and 2 to 4 open it with uinfo only.
	 * Any other status does nothing.
	 */
	private void initMasterApplyInfo(MasterApplyInfo masterApplyInfo) {
		int status = Util_Master.getStatus(masterApplyInfo);
		switch (status) {
		case 0:
			ToastSingle.getInstance().show("你的拜师帖已发出，等待对方确认");
			break;
		case 1:
			Intent addIntent = new Intent(this, BaiStarActivity.class);
			addIntent.putExtra("uinfo", uinfo);
			addIntent.putExtra("tag", 1);
			addIntent.putExtra("mid", Util_Master.getMid(masterApplyInfo));
			startActivity(addIntent);
			break;
		case 2:
		case 3:
		case 4:
			Intent baiIntent = new Intent(this, BaiStarActivity.class);
			baiIntent.putExtra("uinfo", uinfo);
			startActivity(baiIntent);
			break;
		}

	}

	/**
	 * Inflates the feed section once, then rebuilds its children from mDynamicBeans. At most three
	 * items are shown; with four or more a "more" link becomes the fourth child and opens the full
	 * list. Five feeds give three items and the link, while the count label still shows 5. The
	 * share button appears only on one's own profile.
	 */
	private void refreshFeed() {
		if (feedViewStub != null) {
			feedViewStub.inflate();
			feedLayout = (RelativeLayout) findViewById(R.id.personal_feed_layout);
			feedNum = (TextView) findViewById(R.id.personal_feed_num);
			feedll = (LinearLayout) findViewById(R.id.personal_feed_ui_container);
			shareFeedText = (TextView) findViewById(R.id.share_feed_text);
			shareFeedText.setOnClickListener(PersonalHomeActivity.this);
			feedViewStub = null;
		}

		if (tag == 1) {
			shareFeedText.setVisibility(View.VISIBLE);
		} else {
			shareFeedText.setVisibility(View.GONE);
		}

		// The video index list is cleared with the children, so the scroll listener never reads
		// indices from an earlier build.
		feedVideoList.clear();
		feedll.removeAllViews();

		feedNum.setText("" + (mDynamicBeans != null ? mDynamicBeans.size() : 0));

		if (mDynamicBeans != null && mDynamicBeans.size() > 0) {
			feedLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < mDynamicBeans.size(); i++) {
				if (i == 3 && mDynamicBeans.size() >= 4) { // 查看更多
					TextView textView = new TextView(this);
					textView.setText("查看更多");
					textView.setTextColor(0xffAAAAAA);
					textView.setPadding(10, 10, 10, 10);
					textView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PersonalHomeActivity.this,
									DynamicListActivity.class);
							intent.putExtra("aid", "" + fuid);
							// The list title uses nickName, which bindCommonData2UI fills from the
							// moreinfo response.
							intent.putExtra("title", tag == 1 ? "个人动态" : nickName
									+ "的动态列表");
							intent.putExtra("objType", 5);
							startActivity(intent);
						}
					});
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					feedll.addView(textView, params);
					break;
				}

				feedll.addView(createFeedItemView(i));
			}

			// With three or fewer feeds the last child is a feed item, whose bottom divider is
			// hidden; with more, the last child is the link and needs no change.
			if (mDynamicBeans.size() <= 3) {
				feedll.getChildAt(feedll.getChildCount() - 1)
						.findViewById(R.id.feed_content_line)
						.setVisibility(View.INVISIBLE);
			}
		} else {
			feedLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks a view holder by the feed's cType: 2 is a share whose url field holds JSON naming the
	 * shared object type, 0 and 1 are plain user feeds, 3 is a video and any other type gets the
	 * unsupported view. Types 0 to 3 open the detail screen on tap; any other type shows an
	 * upgrade toast while the list is built.
	 */
	private View createFeedItemView(int i) {

		DynamicBean dynamicBean = mDynamicBeans.get(i);
		int type = dynamicBean.getCType();
		View view = null;
		if (type == 2) { // 分享, url为json

			// For shares the url field is parsed as JSON, and its type picks the share layout.
			FeedShareBean feedShareBean = JSON.parseObject(
					dynamicBean.getUrl(), FeedShareBean.class);
			switch (feedShareBean.getType()) {
			case FeedShareBean.APP_OBJTYPE_ARTICLE:
				view = createArticleShareFeedItemView(i);
				break;
			case FeedShareBean.APP_OBJTYPE_ACTIVITY:
				view = createActivityShareFeedItemView(i);
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN: // 训练
				view = createTrainShareFeedItemView(i);
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_RATING: // 水平评测
				view = createVellatorTestResultShareFeedItemView(i);
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN_RECORD:
				view = createVellatorTrainRecordShareFeedItemView(i);
				break;
			default:
				view = createDefaultFeedItemView(i);
				break;
			}
		} else if (type == 0 || type == 1) { // 用户动态
			view = createUserFeedItemView(i);
		} else if (type == 3) { // 视频
			view = createVideoFeedItemView(i);
			// Because feedll was just cleared and items are added in order, i is also the child
			// index that the scroll listener looks up.
			feedVideoList.add(i);
		} else {
			view = createDefaultFeedItemView(i);
		}

		// 动态详情
		if (type == 2 || type == 0
				|| type == 1
				|| type == 3) {
			final View finalView = view;
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PersonalHomeActivity.this,
							DynamicDetailActivity.class);
					// The tapped child's index in feedll is the index of its feed, since the first
					// three children are feeds 0 to 2 in order.
					intent.putExtra("dynamicBean",
							(Serializable) mDynamicBeans.get(feedll
									.indexOfChild(v)));
					intent.putExtra("objType", 5);
					startActivityForResult(intent, FEED_DETAIL_CODE);
					// Opening a video's details stops its inline playback through the tag set in
					// createVideoFeedItemView.
					if (type == 3) {
						ListItem item = (ListItem) finalView.getTag();
						item.deactivate();
					}
				}
			});
		} else {
			ToastSingle.getInstance().show("您的嘿吧暂不支持此类动态，请升级到最新版本后查看。");
		}

		return view;
	}

	/**
	 * Each create method below inflates its own layout and lets a view holder bind the feed at
	 * index i, passing this activity as context and as listener.
	 */
	private View createVellatorTrainRecordShareFeedItemView(int i) {
		TrainRecordFeedViewHolder holder = new TrainRecordFeedViewHolder();
		View itemView = getLayoutInflater().inflate(
				R.layout.item_personal_train_record_result_share_feed_layout,
				null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		holder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	private View createVellatorTestResultShareFeedItemView(int i) {
		VellatorTestResultFeedViewHolder holder = new VellatorTestResultFeedViewHolder();
		View itemView = getLayoutInflater().inflate(
				R.layout.item_personal_vellator_test_result_share_feed_layout,
				null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		holder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	private View createTrainShareFeedItemView(int i) {
		TrainFeedViewHolder holder = new TrainFeedViewHolder();
		View itemView = getLayoutInflater().inflate(
				R.layout.item_personal_train_share_feed_layout, null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		holder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	/**
	 * The view holder is stored as the view's tag; the scroll listener and the detail click read
	 * that tag to turn playback on and off.
	 */
	private View createVideoFeedItemView(int i) {
		VideoFeedViewHolder holder = new VideoFeedViewHolder();
		View itemView = LayoutInflater.from(this).inflate(
				R.layout.item_personal_video_feed_layout, null);
		itemView.setTag(holder);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		holder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	/**
	 * Uses the plain feed layout with a holder for types this screen does not render.
	 */
	private View createDefaultFeedItemView(int i) {
		UnSupportFeedViewHolder vh = new UnSupportFeedViewHolder();
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_personal_feed_layout, null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		vh.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	private View createArticleShareFeedItemView(int i) {
		ArticleFeedViewHolder viewHolder = new ArticleFeedViewHolder();
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_personal_article_share_feed_layout, null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		viewHolder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	private View createActivityShareFeedItemView(int i) {
		ActivityFeedViewHolder viewHolder = new ActivityFeedViewHolder();
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_personal_activity_share_feed_layout, null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		viewHolder.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	/**
	 * Text and picture feeds, cTypes 0 and 1.
	 */
	private View createUserFeedItemView(int i) {
		ImgOrTextViewHolder vh = new ImgOrTextViewHolder();
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_personal_feed_layout, null);
		DynamicBean myshareBean = mDynamicBeans.get(i);
		vh.bindData(this, myshareBean, this, itemView, i);
		return itemView;
	}

	/**
	 * Draws the current apprentice page, but only when it has entries; an empty page leaves the
	 * section as it was. On one's own profile a tap opens the teacher menu for that disciple; on
	 * other profiles it opens the disciple's profile in place of this one.
	 */
	private void refreshDiscipleList() {
		if (disciple != null && disciple.getList() != null
				&& disciple.getList().size() > 0) {
			if (discipleViewstub != null) {
				discipleViewstub.inflate();
				discipleLayout = (RelativeLayout) findViewById(R.id.disciple_layout);
				discipleNum = (TextView) findViewById(R.id.disciple_num);

				discipleGrid = (ExpandGridView) findViewById(R.id.disciple_grid);
				discipleMore = (TextView) findViewById(R.id.disciple_more);

				discipleViewstub = null;
			}
			// Listeners are set again on each page; each later setter replaces the earlier one.
			discipleMore.setOnClickListener(this);

			discipleGrid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int pos, long id) {
							if (tag == 1) {// 显示“置顶，查看详情，解除师徒关系的dialog”
								position = pos;
								isTeacher_Disciple = 2;
								clickDiscipleDialog();
							} else {
								if (disciple != null
										&& disciple.getList() != null
										&& disciple.getList().size() > 0
										&& disciple.getList().get(pos)
												.getUid() != null) {
									// The disciple row has only a uid, so the matching Uinfo is
									// looked up in the response's user infos.
									Uinfo uinfo = Util_UserInfos.getUinfo(
											disciple.getUserInfos(), disciple
													.getList().get(pos)
													.getUid().toString());
									if (uinfo != null) {

										Intent profileIntent = new Intent(
												PersonalHomeActivity.this,
												PersonalHomeActivity.class);
										profileIntent.putExtra("tag", 0);
										profileIntent.putExtra("uid",
												Util_Uinfo.getUid(uinfo));
										startActivity(profileIntent);
										// The new profile replaces this screen, so back does not
										// return here.
										finish();

									}
								}
							}
						}
					});

			// The adapter is rebuilt for each page, so it always matches the disciple field that
			// taps read.
			discipleNum.setText(disciple.getTotal() + "");
			discipleAdapter = new DiscipleAdapter(this, disciple);
			discipleGrid.setAdapter(discipleAdapter);

			// "More" shows while the rows up to this page are fewer than the server total. For
			// example, page 0 with 20 of 45 keeps it visible.
			if (discipleMore != null
					&& pageStart * pageNum + discipleAdapter.getCount() < disciple.getTotal()) {
				discipleMore.setVisibility(View.VISIBLE);
			} else {
				discipleMore.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Reuses the teacher menu layout with the move-to-top button hidden, since only teachers can
	 * be reordered. The disciple's name leads the text and is colored red: a name of "Ann" colors
	 * characters 0 to 3 before the diamond count.
	 */
	private void clickDiscipleDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.click_teacher_dialog, null);
		TextView content = (TextView) view.findViewById(R.id.content);
		Button zhiding_btn = (Button) view.findViewById(R.id.zhiding_btn);
		Button into_home_page_btn = (Button) view
				.findViewById(R.id.into_home_page_btn);
		Button jiechu_btn = (Button) view.findViewById(R.id.jiechu_btn);

		zhiding_btn.setVisibility(View.GONE);
		into_home_page_btn.setOnClickListener(this);
		jiechu_btn.setOnClickListener(this);

		Uinfo uinfo = Util_UserInfos.getUinfo(disciple.getUserInfos(), disciple
				.getList().get(position).getUid().toString());
		String name = Util_Uinfo.getNick(uinfo);
		int diamon = disciple.getList().get(position).getDiamonds();
		SpannableString spanString = new SpannableString(name + "拜您为师成本为"
				+ diamon);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spanString.setSpan(span, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setText(spanString);
		// Stored in the teacher dialog field, so the shared button cases in onClick can dismiss
		// it.
		teacherNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				this, view, true);
		teacherNewOkOrCancleDialog.setTitle("拜师礼金");
		// The OK button is hidden; the dialog acts only through its three buttons.
		teacherNewOkOrCancleDialog.hidenOk(View.GONE);
		teacherNewOkOrCancleDialog.setTextSize(15);
		teacherNewOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		teacherNewOkOrCancleDialog.show();
	}

	/**
	 * Builds the teacher list when it has entries and sets the tap handling. On one's own profile
	 * a tap stores position and list 1 and opens the menu; otherwise it opens the teacher's
	 * profile and finishes this one.
	 */
	private void refreshTeacherList() {

		if (teacher != null && teacher.getList() != null
				&& teacher.getList().size() > 0) {
			if (teacherViewStub != null) {
				teacherViewStub.inflate();
				teacherLayout = (RelativeLayout) findViewById(R.id.teacher_layout);
				teacherNum = (TextView) findViewById(R.id.teacher_num);
				how_bai_text = (TextView) findViewById(R.id.how_bai_text);
				teacherHl = (HorizontalListView) findViewById(R.id.my_teacher_hl);

				teacherViewStub = null;
			}

			how_bai_text.setOnClickListener(this);
			teacherNum.setText(teacher.getTotal() + "");
			// A new adapter each time keeps adapter positions equal to indices in
			// teacher.getList().
			teacherAdapter = new TeacherAdapter(this, teacher);
			teacherHl.setAdapter(teacherAdapter);
			teacherHl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					if (tag == 1) {// 显示“置顶，查看详情，解除师徒关系的dialog”
						position = pos;
						isTeacher_Disciple = 1;
						clickTeacherDialog();
					} else {
						if (teacher != null && teacher.getList() != null
								&& teacher.getList().size() > 0
								&& teacher.getList().get(pos)
										.getMasterUid() != null) {
							Uinfo uinfo = Util_UserInfos.getUinfo(
									teacher.getUserInfos(), teacher.getList()
											.get(pos).getMasterUid()
											.toString());
							if (uinfo != null) {

								Intent profileIntent = new Intent(
										PersonalHomeActivity.this,
										PersonalHomeActivity.class);
								profileIntent.putExtra("tag", 0);
								profileIntent.putExtra("uid",
										Util_Uinfo.getUid(uinfo));
								startActivity(profileIntent);
								finish();

							}
						}
					}

				}
			});
		}

	}

	/**
	 * Builds the teacher menu for the stored position; the move-to-top button is hidden for
	 * position 0, since that teacher is already first. The red span starts at 2 because the fixed
	 * prefix before the name has two characters, so "Bob" colors characters 2 to 5.
	 */
	private void clickTeacherDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.click_teacher_dialog, null);
		TextView content = (TextView) view.findViewById(R.id.content);
		Button zhiding_btn = (Button) view.findViewById(R.id.zhiding_btn);
		Button into_home_page_btn = (Button) view
				.findViewById(R.id.into_home_page_btn);
		Button jiechu_btn = (Button) view.findViewById(R.id.jiechu_btn);
		if (position == 0) {
			zhiding_btn.setVisibility(View.GONE);
		}
		zhiding_btn.setOnClickListener(this);
		into_home_page_btn.setOnClickListener(this);
		jiechu_btn.setOnClickListener(this);
		Uinfo uinfo = Util_UserInfos.getUinfo(teacher.getUserInfos(), teacher
				.getList().get(position).getMasterUid().toString());
		String name = Util_Uinfo.getNick(uinfo);
		int diamon = teacher.getList().get(position).getDiamonds();
		SpannableString spanString = new SpannableString("您拜"+name +"为师成本为"
				+ diamon);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spanString.setSpan(span,2, 2+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setText(spanString);
		teacherNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				this, view, true);
		teacherNewOkOrCancleDialog.setTitle("拜师礼金");
		teacherNewOkOrCancleDialog.hidenOk(View.GONE);
		teacherNewOkOrCancleDialog.setTextSize(15);
		teacherNewOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		teacherNewOkOrCancleDialog.show();
	}

	/**
	 * Inflates the guard section once and fills the three ranked slots from the sorted ranking.
	 * Entries past the third are ignored, and slots with no entry switch to their placeholder
	 * backgrounds. With one entry the first slot shows the user and slots two and three show
	 * placeholders. The section is made visible even when all three are placeholders.
	 */
	private void refreshShouhu() {
		if (shouHuViewStub != null) {
			shouHuViewStub.inflate();
			shouhuRel = (RelativeLayout) findViewById(R.id.shouhu_rel);
			shouhuFirstIcon = (RoundImageViewByXfermode) findViewById(R.id.shouhu_fitst_icon);
			shouhuFirstIcon.setOnClickListener(this);
			shouhuSecondIcon = (RoundImageViewByXfermode) findViewById(R.id.shouhu_second_icon);
			shouhuSecondIcon.setOnClickListener(this);
			shouhuThirdIcon = (RoundImageViewByXfermode) findViewById(R.id.shouhu_third_icon);
			shouhuThirdIcon.setOnClickListener(this);
			shouhuFirstName = (TextView) findViewById(R.id.shouhu_fitst_name);
			shouhuSecondName = (TextView) findViewById(R.id.shouhu_second_name);
			shouhuThirdName = (TextView) findViewById(R.id.shouhu_third_name);
			shouhuFirstDiamon = (TextView) findViewById(R.id.shouhu_fitst_diamon);
			shouhuSecondDiamon = (TextView) findViewById(R.id.shouhu_second_diamon);
			shouhuThirdDiamon = (TextView) findViewById(R.id.shouhu_third_diamon);
			what_shouhu_text = (TextView) findViewById(R.id.what_shouhu_text);
			what_shouhu_text.setOnClickListener(this);
			shouhuFirstDiamonll = (LinearLayout) findViewById(R.id.shouhu_fitst_diamon_ll);
			shouhuSecondDiamonll = (LinearLayout) findViewById(R.id.shouhu_second_diamon_ll);
			shouhuThirdDiamonll = (LinearLayout) findViewById(R.id.shouhu_third_diamon_ll);
			shouhuFirstHat = (ImageView) findViewById(R.id.shouhu_fitst_hat);
			shouhuSecondHat = (ImageView) findViewById(R.id.shouhu_second_hat);
			shouhuThirdHat = (ImageView) findViewById(R.id.shouhu_third_hat);
			shouhuFirstBg = (ImageView) findViewById(R.id.shouhu_fitst_bg_img);
			shouhuSecondBg = (ImageView) findViewById(R.id.shouhu_second_bg_img);
			shouhuThirdBg = (ImageView) findViewById(R.id.shouhu_third_bg_img);
			shouhuFirstFindBg = (ImageView) findViewById(R.id.shouhu_first_find_bg);
			shouhuSecondFindBg = (ImageView) findViewById(R.id.shouhu_second_find_bg);
			shouhuThirdFindBg = (ImageView) findViewById(R.id.shouhu_third_find_bg);
			shouHuViewStub = null;
		}

		int size = 0;
		if (shouHu != null && shouHu.getList() != null
				&& shouHu.getUserInfos() != null) {
			size = shouHu.getList().size();
		}

		for (int i = 0; i < size; i++) {

			// 每个用户给您的钻石数量
			long diamond = shouHu.getList().get(i).getDiamond();
			Uinfo uinfo = Util_Uinfo.getUinfo(shouHu.getUserInfos(), shouHu
					.getList().get(i).getUid().toString());
			if (i == 0) {
				shouhuFirstDiamon.setText(diamond + "");
				// A slot whose user is missing from the user infos gets its diamond count but
				// keeps its previous visibility.
				if (uinfo != null) {
					PictureLoader.getInstance().loadImage(
							Util_Uinfo.getThumb(uinfo), shouhuFirstIcon,
							R.drawable.user_nor_ico);
					shouhuFirstIcon.setDriverColorResId(Util_Uinfo
							.getBeforColorResId(uinfo));
					shouhuFirstName.setText(Util_Uinfo.getNick(uinfo));
					shouhuFirstHat.setVisibility(View.VISIBLE);
					shouhuFirstIcon.setVisibility(View.VISIBLE);
					shouhuFirstName.setVisibility(View.VISIBLE);
					shouhuFirstDiamonll.setVisibility(View.VISIBLE);
					shouhuFirstBg.setVisibility(View.VISIBLE);
					shouhuFirstFindBg.setVisibility(View.GONE);
				}

			} else if (i == 1) {
				shouhuSecondDiamon.setText(diamond + "");
				if (uinfo != null) {
					PictureLoader.getInstance().loadImage(
							Util_Uinfo.getThumb(uinfo), shouhuSecondIcon,
							R.drawable.user_nor_ico);
					shouhuSecondIcon.setDriverColorResId(Util_Uinfo
							.getBeforColorResId(uinfo));
					shouhuSecondName.setText(Util_Uinfo.getNick(uinfo));
					shouhuSecondHat.setVisibility(View.VISIBLE);
					shouhuSecondIcon.setVisibility(View.VISIBLE);
					shouhuSecondName.setVisibility(View.VISIBLE);
					shouhuSecondDiamonll.setVisibility(View.VISIBLE);
					shouhuSecondBg.setVisibility(View.VISIBLE);
					shouhuSecondFindBg.setVisibility(View.GONE);
				}
			} else if (i == 2) {
				shouhuThirdDiamon.setText(diamond + "");
				if (uinfo != null) {
					PictureLoader.getInstance().loadImage(
							Util_Uinfo.getThumb(uinfo), shouhuThirdIcon,
							R.drawable.user_nor_ico);
					shouhuThirdIcon.setDriverColorResId(Util_Uinfo
							.getBeforColorResId(uinfo));
					shouhuThirdName.setText(Util_Uinfo.getNick(uinfo));
					shouhuThirdHat.setVisibility(View.VISIBLE);
					shouhuThirdIcon.setVisibility(View.VISIBLE);
					shouhuThirdName.setVisibility(View.VISIBLE);
					shouhuThirdDiamonll.setVisibility(View.VISIBLE);
					shouhuThirdBg.setVisibility(View.VISIBLE);
					shouhuThirdFindBg.setVisibility(View.GONE);
				}
			}

		}

		// Starts at the first unfilled slot; with three or more entries the loop body never runs.
		for (int i = size; i < 3; i++) {
			if (i == 0) {
				shouhuFirstHat.setVisibility(View.GONE);
				shouhuFirstIcon.setVisibility(View.GONE);
				shouhuFirstName.setVisibility(View.GONE);
				shouhuFirstDiamonll.setVisibility(View.GONE);
				shouhuFirstBg.setVisibility(View.GONE);
				shouhuFirstFindBg.setVisibility(View.VISIBLE);

				shouhuFirstFindBg
						.setBackgroundResource(R.drawable.shouhu_first_default_bg);

			} else if (i == 1) {
				shouhuSecondHat.setVisibility(View.GONE);
				shouhuSecondIcon.setVisibility(View.GONE);
				shouhuSecondName.setVisibility(View.GONE);
				shouhuSecondDiamonll.setVisibility(View.GONE);
				shouhuSecondBg.setVisibility(View.GONE);
				shouhuSecondFindBg.setVisibility(View.VISIBLE);
				shouhuSecondFindBg
						.setBackgroundResource(R.drawable.shouhu_second_default_bg);
			} else if (i == 2) {
				shouhuThirdHat.setVisibility(View.GONE);
				shouhuThirdIcon.setVisibility(View.GONE);
				shouhuThirdName.setVisibility(View.GONE);
				shouhuThirdDiamonll.setVisibility(View.GONE);
				shouhuThirdBg.setVisibility(View.GONE);
				shouhuThirdFindBg.setVisibility(View.VISIBLE);
				shouhuThirdFindBg
						.setBackgroundResource(R.drawable.shouhu_third_default_bg);
			}

		}

		shouhuRel.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a club in one of two sections: the frequent-club section when its id equals
	 * oftenClubId, otherwise the managed-club section. addVellatorKindAndAgeAndOftenClub sets
	 * oftenClubId before it requests the frequent club, so that response lands in the frequent
	 * section; with the "-1" default every club goes to the managed section.
	 */
	private void refreshClubInfo(Club club) {
		if (club != null && club.getClubInfo() != null) {
			Data data = club.getClubInfo();
			if (!Util_Club.getClubId(data).equals(oftenClubId)) {
				if (manageClubViewStub != null) {
					manageClubViewStub.inflate();
					clubRel = (RelativeLayout) findViewById(R.id.club_rel);
					clubRel.setOnClickListener(this);
					clubIcon = (ImageView) findViewById(R.id.profile_common_icon);
					ratingBar = (RatingBar) findViewById(R.id.club_ratingBar);
					clubNameText = (TextView) findViewById(R.id.club_name_text);
					mermberNum = (TextView) findViewById(R.id.members_num);
					angleNum = (TextView) findViewById(R.id.club_angle_num);
					babyNum = (TextView) findViewById(R.id.club_baby_num);
					actionNum = (TextView) findViewById(R.id.action_num);
					clubDistance = (TextView) findViewById(R.id.club_distance);
					manageClubViewStub = null;
				}
			} else {
				inflateOftenClubViewstub();
			}

			// The same test then picks which set of views to fill; the activity count is shown as
			// 0 in both.
			if (!Util_Club.getClubId(data).equals(oftenClubId)) {
				PictureLoader.getInstance().loadImage(
						Util_Club.getIcon(data), clubIcon,
						R.drawable.club_normal_bg);
				clubNameText.setText(Util_Club.getName(data));
				ratingBar.setRating((float) Util_Club.getScore(data));
				mermberNum.setText(Util_Club.getMemberNum(data) + "");
				angleNum.setText(Util_Club.getAngleNum(data) + "");
				babyNum.setText(Util_Club.getBabyNum(data) + "");
				actionNum.setText("0");
				String distance = BuHelper.paramedDistance(Util_Club
						.getDistance(data.getLocation()));
				clubDistance.setText(distance);
			} else {
				oftenClubRel.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(
						Util_Club.getIcon(data), oftenClubIcon,
						R.drawable.club_normal_bg);
				oftenClubNameText.setText(Util_Club.getName(data));
				oftenClubRatingBar.setRating((float) Util_Club.getScore(data));
				oftenMermberNum.setText(Util_Club.getMemberNum(data) + "");
				oftenAngleNum.setText(Util_Club.getAngleNum(data) + "");
				oftenBabyNum.setText(Util_Club.getBabyNum(data) + "");
				oftenActionNum.setText("0");
				String distance = BuHelper.paramedDistance(Util_Club
						.getDistance(data.getLocation()));
				oftenClubDistance.setText(distance);
			}
		}
	}

	/**
	 * Shows the owner's photos by role. Roles 1 and 3 get them in the logo header, as a pager of
	 * large pictures kept in step with a thumbnail strip; other roles get a separate album list
	 * whose tap opens the large viewer at that index. With no photos the album and the strip are
	 * hidden.
	 */
	private void refreshUI() {

		if (thumblist != null && thumblist.size() > 0) {

			if (role == 3
					|| role == 1) {
				inflateLogoViewStub();
				String bg = Util_UserMoreInfo.getBgImg(mUserMoreInfo);
				if (!TextUtils.isEmpty(bg)) {
					int identifyBg = Util_Uinfo.getIdentifyBg(Util_UserMoreInfo
							.getUserInfos(mUserMoreInfo));
					// The background is loaded only for a positive identity background id, which
					// is used as the placeholder while the image loads.
					if (identifyBg > 0) {
						PictureLoader.getInstance().loadImage(bg, img_logo, identifyBg);
					}
				}
				HorizontalScrollViewAdapter adapter = new HorizontalScrollViewAdapter(
						this, thumblist);
				mHorizontalScrollView.initDatas(adapter);
				photo_horizontal_ll.setVisibility(View.VISIBLE);
				// With one picture or none both arrows stay hidden; otherwise only the right arrow
				// shows, because the pager starts on page 0.
				if (bigPicArrayList.size() <= 1) {
					album_slid_left_img.setVisibility(View.INVISIBLE);
					album_slid_right_img.setVisibility(View.INVISIBLE);
				} else {
					album_slid_right_img.setVisibility(View.VISIBLE);
				}
				viewPager.setAdapter(new MyAdapter(bigPicArrayList, this));
			} else {

				if (albumViewStub != null) {
					albumViewStub.inflate();
					albumRel = (RelativeLayout) findViewById(R.id.album_rel);
					albumListView = (HorizontalListView) findViewById(R.id.album_horizontal_listview);
					albumNum = (TextView) findViewById(R.id.album_num);
					albumListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									Intent intent = new Intent(
											PersonalHomeActivity.this,
											LookBigPicActivity.class);
									intent.putExtra("index", position);
									intent.putStringArrayListExtra("list",
											(ArrayList<String>) bigPicArrayList);
									startActivity(intent);
								}
							});

					albumViewStub = null;
				}
				albumNum.setText(thumblist.size() + "");
				if (thumblist.size() <= 0) {
					albumListView.setVisibility(View.GONE);
					albumRel.setVisibility(View.GONE);
				} else {
					albumListView.setVisibility(View.VISIBLE);
					albumRel.setVisibility(View.VISIBLE);
					albumAdapter = new AlbumAdapter(this, thumblist);
					albumListView.setAdapter(albumAdapter);
				}
			}

		} else {
			if (albumRel != null) {
				albumRel.setVisibility(View.GONE);
			}
			if (photo_horizontal_ll != null) {
				photo_horizontal_ll.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Inflates the info and fee stubs, settles the mode through refreshAboutTag and fills the
	 * profile header: hid, rating shares, booking or apprentice button, club, comments, logo,
	 * today marker, resume and voice button. It also requests the distance, club info and comments
	 * where the role calls for them.
	 */
	private void refreshUserInfo() {
		if (infoViewStub != null) {
			infoViewStub.inflate();
			beforname_icon = (ImageView) findViewById(R.id.beforname_icon);
			name = (TextView) findViewById(R.id.name);
			icon = (RoundImageViewByXfermode) findViewById(R.id.icon);
			icon.setOnClickListener(this);
			distance = (TextView) findViewById(R.id.distance);
			status = (TextView) findViewById(R.id.signature_text);
			hid = (TextView) findViewById(R.id.hid_text);
			flowGroup = (FlowRadioGroup) findViewById(R.id.flow_group);
			flowGroup.setHorizontalSpacing(ACommonHelper.getInstance().dp2px(5));
			flowGroup.setVerticalSpacing(ACommonHelper.getInstance().dp2px(5));

			// The three tags are appended in this order; the identity tag is later inserted before
			// them at index 0.
			sex_age = addFlowItemToFlowGroup(sex_age, 2);
			sex_age.setPadding(0, 0, (int) (ACommonHelper.getInstance().dp2px(2)), 0);

			constellationText = addFlowItemToFlowGroup(constellationText, 2);
			constellationText.setBackgroundResource(R.drawable.constellation_bg);

			skill_level = addFlowItemToFlowGroup(skill_level, 2);
			skill_level.setBackgroundResource(R.drawable.skill_level_bg_shape);

			infoViewStub = null;
		}

		if (fee_commentViewstub != null) {
			fee_commentViewstub.inflate();
			yue_fee_text = (TextView) findViewById(R.id.fee_text);
			yue_fee_text.setOnClickListener(this);
			commentView = (CommentCustomView) findViewById(R.id.profile_common_rating);
			commentNum = (TextView) findViewById(R.id.comment_num_text);
			commentRel = (LinearLayout) findViewById(R.id.comment_rel);
			fee_commentViewstub = null;
		}

		// Must run before the distance check, because it resets tag and role from the response.
		refreshAboutTag();

		// 距离
		if (tag == 0) {
			getDataFromServer(EnumTasks.USER_GEOS);
		} else {
			distance.setVisibility(View.GONE);
		}

		uinfo = Util_UserMoreInfo.getUserInfos(mUserMoreInfo);

		// 嘿吧hid
		String oid = Util_Uinfo.getHid(uinfo);
		hid.setText(oid);

		// 评价
		if (mUserMoreInfo != null && mUserMoreInfo.getMore() != null) {
			int starBad = mUserMoreInfo.getMore().getStarBad();
			int starSoso = mUserMoreInfo.getMore().getStarSoso();
			int starGood = mUserMoreInfo.getMore().getStarGood();

			if (starBad <= 0 && starSoso <= 0 && starGood <= 0) {
				commentRel.setVisibility(View.GONE);
			} else {
				commentRel.setVisibility(View.VISIBLE);
				int total = starBad + starSoso + starGood;
				// Shares are truncated percentages, so 1, 1 and 1 ratings give 33 each, summing to
				// 99.
				int badPre = (int) (100.0 * starBad / total);
				int sosoPre = (int) (100.0 * starSoso / total);
				int goodPre = (int) (100.0 * starGood / total);

				commentNum.setText(total + "次");
				commentView.setGoodProgress(goodPre);
				commentView.setMiddleProgress(sosoPre);
				commentView.setBadProgress(badPre);

			}

		}

		// 约费
		AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		// The viewer's own role comes from the cached account info; viewers with role 1 or 3 never
		// see the booking button.
		int myRole = MyInfoUtil.getCurRole(myinfo);

		if (mUserMoreInfo != null && mUserMoreInfo.getMore() != null
				&& mUserMoreInfo.getMore().getIdentityVerify() != null
				&& myRole != 3
				&& myRole != 1) {
			String fee = Util_UserMoreInfo.getFee(mUserMoreInfo);
			double yue_fee = 0.0;
			// A fee that does not parse leaves 0.0, so the button still shows with the raw fee
			// text; a negative fee hides it.
			try {
				yue_fee = Double.valueOf(fee);
			} catch (Exception e) {
			}

			if (yue_fee < 0
					|| (!(role == 3) && !(role == 1))) {

				yue_fee_text.setVisibility(View.GONE);
			} else {
				yue_fee_text.setText("马上约TA(" + fee + "元/小时)");
				yue_fee_text.setVisibility(View.VISIBLE);
				if (role == 1) {
					yue_fee_text.setBackgroundResource(R.drawable.yue_baby_img);
				} else if (role == 3) {
					if(Util_Uinfo.getGender(uinfo)==Uinfo.GENDER_MAN){
						yue_fee_text.setBackgroundResource(R.drawable.yue_coach_bg);
					}else{
						yue_fee_text.setBackgroundResource(R.drawable.yue_angle_img);
					}
				}
			}
		} else {
			yue_fee_text.setVisibility(View.GONE);
		}
		// On a role 5 profile of someone else this button becomes the apprentice request, whatever
		// was set above; it falls through to the invite case in onClick, which requests
		// MASTER_APPLY_INFO.
		if (role == 5) {
			long myUid = LoginUtil.getInstance().getUid();

			if (fuid != myUid) {//他人
				yue_fee_text.setBackgroundResource(R.drawable.bai_star_bg);
				yue_fee_text.setVisibility(View.VISIBLE);
				yue_fee_text.setText("拜TA为师");
			} else {
				yue_fee_text.setVisibility(View.GONE);
			}
		}

		// 所属俱乐部
		if (mUserMoreInfo != null && mUserMoreInfo.getMore() != null
				&& mUserMoreInfo.getMore().getIdentityVerify() != null
				&& mUserMoreInfo.getMore().getIdentityVerify().getRole_4() != null
				&& mUserMoreInfo.getMore().getIdentityVerify().getRole_4()
						.getClubId() != null) {
			String club = mUserMoreInfo.getMore().getIdentityVerify()
					.getRole_4().getClubId().toString();
			// The managed club is used only when the current role is 4.
			if (!TextUtils.isEmpty(club) && role == 4) {
				clubId = club;
				getDataFromServer(EnumTasks.CLOUB_INFO);
			}
		}

		// Only roles 1 and 3 request messages, so the message stub stays uninflated for the
		// others.
		if (role == 3
				|| role == 1) {
			getDataFromServer(EnumTasks.COMMENT_LIST);
		}

		// logo图片
		int identifyBg = Util_Uinfo
				.getIdentifyBg(Util_UserMoreInfo.getUserInfos(mUserMoreInfo));
		// A positive identity background means the header layout is needed, so the logo stub is
		// inflated here if refreshDate has not done it already.
		if (identifyBg > 0) {
			inflateLogoViewStub();
		}
		String bg = Util_UserMoreInfo.getBgImg(mUserMoreInfo);
		if (!TextUtils.isEmpty(bg)) {
			bgUrl = bg;
			if (identifyBg > 0) {
				PictureLoader.getInstance().loadImage(bg, img_logo, identifyBg);
			}
		}

		// 今日约
		if (role != 0) {
			String dateWantTime = Util_UserMoreInfo
					.getDateWantTime(mUserMoreInfo);
			try {
				String nowTime = TimeTransHelper.longToString(HeibaApplication
						.getInstance().currentTimeMillis(),
						"yyyy-MM-dd HH:mm:ss");
				// The first 10 characters of now, the yyyy-MM-dd day part, must appear somewhere
				// in the wanted-date text for the marker to show.
				if (dateWantTime.contains(nowTime.substring(0, 10))) {
					today_date_img.setVisibility(View.VISIBLE);
				} else {
					today_date_img.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			if (today_date_img != null) {
				today_date_img.setVisibility(View.GONE);
			}
		}

		// 战绩
		IdentityVerify identityVerify = Util_UserMoreInfo
				.getIdentify(mUserMoreInfo);
		// A role 5 owner's resume entries are joined with no separator, so ["a","b"] shows "ab". A
		// parse failure keeps what was joined before it, and an empty result hides the section.
		// The text is written only when the stub is first inflated.
		if (role == 5
				&& identityVerify != null
				&& identityVerify.getRole_5() != null) {
			Role_5 role_5 = identityVerify.getRole_5();
			String resumes = "";
			try {
				JSONArray array = new JSONArray(role_5.getResumes());
				for (int i = 0; i < array.length(); i++) {
					resumes +=array.getString(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (zhanjiViewstub != null) {
				zhanjiViewstub.inflate();
				zhanjiLayout = (RelativeLayout) findViewById(R.id.zhanji_layout);
				zhanji = (TextView) findViewById(R.id.zhanji);
				if (TextUtils.isEmpty(resumes)) {
					zhanjiLayout.setVisibility(View.GONE);
				} else {
					zhanji.setText(resumes);
				}
				zhanjiViewstub = null;
			}
		}		
		
		// 语音自介
		introAidUrl = Util_Uinfo.getIntroAidUrl(uinfo);
		// The voice button exists only when the logo stub has been inflated.
		if(language_intro_img!=null) {
			if (TextUtils.isEmpty(introAidUrl)) {
				language_intro_img.setVisibility(View.GONE);
			} else {
				language_intro_img.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Sets tag again from the logged-in uid: 1 for one's own profile, 0 for anyone else, so a
	 * stranger opened with tag 2 is treated as a friend from here on. Own-profile mode also hides
	 * the leave-message link and the bottom bar. It then reloads uinfo and calls refreshDate.
	 */
	private void refreshAboutTag() {
		long uid = LoginUtil.getInstance().getUid();

		if (uid == fuid) {// 我自己
			tag = 1;
			setTitle(R.string.me);
			setRight(null);
			getRightButton().setImageResource(R.drawable.set_selector);
			if (leaveMsgText != null) {
				leaveMsgText.setVisibility(View.GONE);
			}
			mProfileBottomRel.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollview
					.getLayoutParams();
			params.bottomMargin = 0;
			scrollview.setLayoutParams(params);
		} else {
			tag = 0;
		}

		uinfo = Util_UserMoreInfo.getUserInfos(mUserMoreInfo);
		refreshDate();
	}

	/**
	 * Takes role from Util_Uinfo.getPeopleType, requests the role's extra data, styles the bottom
	 * booking button by role and gender, and binds the header and tags again. Both binding methods
	 * remove the tags they added before adding new ones, so the second call in onDataArrival
	 * leaves one copy. With an identity background it also sizes the logo header.
	 */
	private void refreshDate() {
		if (uinfo != null) {
			role = Util_Uinfo.getPeopleType(uinfo);
			// Roles 1 and 3 need the guard ranking and fan count; role 5 needs the apprentice list
			// instead.
			if (role == 1
					|| role == 3) {
				getDataFromServer(EnumTasks.GIFT_GETSENDGIFTORDER);
				getDataFromServer(EnumTasks.FRIEND_BRIEF);
			} else if (role == 5) {// 明星
			    getDataFromServer(EnumTasks.MASTER_APPRENTICES_LIST);

			}

			if (role == 3) {
				int gender = Util_Uinfo.getGender(uinfo);
				if (gender == 0) {
					yue_img.setBackgroundResource(R.drawable.yue_coach_img);
					yue_text.setTextColor(-15770992);
				} else {
					yue_img.setBackgroundResource(R.drawable.yue);
					yue_text.setTextColor(this.getResources().getColor(R.color.yellow));
				}
			} else if (role == 1) {
				yue_img.setBackgroundResource(R.drawable.yue_baby_bg);
				yue_text.setTextColor(this.getResources().getColor(R.color.baby_color));
			} else if (role == 5) {
				yue_img.setBackgroundResource(R.drawable.bai_star_img);
				yue_text.setTextColor(this.getResources().getColor(
						R.color.supstar_color));
				yue_text.setText("拜师");
			}

			bindCommonData2UI(uinfo);
			addVellatorKindAndAgeAndOftenClub();

			int identifyBg = Util_Uinfo.getIdentifyBg(uinfo);
			if (identifyBg != -1) {

				inflateLogoViewStub();
				PictureLoader.getInstance().displayFromDrawable(identifyBg,
						img_logo);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_logo
						.getLayoutParams();
				if (role == 1
						|| role == 3) {
					// Roles 1 and 3 get a logo as tall as screen[0]; the others get nine
					// sixteenths of it, so 1080 gives 607.
					params.height = screen[0];
				} else {
					params.height = (int) ((1.0 * screen[0] / 16) * 9);
				}
				img_logo.setLayoutParams(params);
				if (role != 3
						&& role != 1) {
					// Other roles show their photos in the album section, so the strip inside the
					// header is hidden.
					photo_horizontal_ll.setVisibility(View.INVISIBLE);
				}
				if(role != 3
						&& role != 1) {
					// Sets a 10 dp bottom margin on the voice button for roles other than 1 and 3,
					// whose header has no photo strip.
					RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) language_intro_img
							.getLayoutParams();
					params2.bottomMargin = (int) ACommonHelper
							.getInstance().dp2px(10);
					language_intro_img.setLayoutParams(params2);
				}
			}

		}
	}

	/**
	 * Inflates the logo header once and wires its pager and thumbnail strip to each other. On a
	 * page change the strip's selection follows, and the arrows show which way more pictures lie:
	 * with three pictures, page 0 shows only the right arrow, page 2 only the left, page 1 both.
	 * The voice button starts hidden until refreshUserInfo checks introAidUrl.
	 */
	private void inflateLogoViewStub() {
		if (logoViewStub != null) {
			logoViewStub.inflate();
			img_logo = (ImageView) findViewById(R.id.profile_angel_logo_img);
			img_logo.setOnClickListener(this);
			photo_horizontal_ll = (LinearLayout) findViewById(R.id.photo_horizontal_ll);
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			mHorizontalScrollView = (PhotoHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
			today_date_img = (ImageView) findViewById(R.id.today_date_img);
			album_slid_left_img = (ImageView) findViewById(R.id.album_slid_left_img);
			album_slid_right_img = (ImageView) findViewById(R.id.album_slid_right_img);
			album_slid_left_img.setVisibility(View.INVISIBLE);
			album_slid_right_img.setVisibility(View.INVISIBLE);
			language_intro_img=(ImageView) findViewById(R.id.language_intro_img);
			language_intro_img.setOnClickListener(this);
			language_intro_img.setVisibility(View.GONE);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int page) {
					mHorizontalScrollView.setSeletion(page);
					// With exactly one picture the arrows are left as refreshUI set them.
					if (bigPicArrayList.size() != 1) {
						if (page == 0) {
							album_slid_left_img.setVisibility(View.INVISIBLE);
							album_slid_right_img.setVisibility(View.VISIBLE);
						} else if (page == bigPicArrayList.size() - 1) {
							album_slid_left_img.setVisibility(View.VISIBLE);
							album_slid_right_img.setVisibility(View.INVISIBLE);
						} else {
							album_slid_left_img.setVisibility(View.VISIBLE);
							album_slid_right_img.setVisibility(View.VISIBLE);
						}
					}
				}

				@Override
				public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			// A thumbnail tap moves the pager to that picture and shows the thumbnail's focus
			// border.
			mHorizontalScrollView.setOnItemClickListener(new PhotoHorizontalScrollView.OnItemClickListener() {
				@Override
				public void onClick(View view, int position) {
					viewPager.setCurrentItem(position);
					((ImageView) view.findViewById(R.id.head_border_img))
							.setVisibility(View.VISIBLE);// 控制焦点的显示
				}
			});
			logoViewStub = null;
		}
	}

	/**
	 * Adds the play-style tags found in the owner's preference text, plus an age-of-play tag that
	 * is always added. Each tag is removed from flowGroup before it may be added again, so
	 * repeated calls replace it. For roles 0 and 5 the first frequent club is shown from its local
	 * fields, with counts of 0 and no rating until the club info request fills them.
	 */
	private void addVellatorKindAndAgeAndOftenClub() {

		if (mUserMoreInfo != null) {
			String vellatorKind = Util_UserMoreInfo.getDaqiupianhao(mUserMoreInfo);
			if (chinaBaQiu != null) {
				flowGroup.removeView(chinaBaQiu);
			}

			// A preference text containing several style names gets one tag for each match.
			if (vellatorKind.contains("中式八球")) {
				chinaBaQiu = addFlowItemToFlowGroup(chinaBaQiu, 2);
				chinaBaQiu.setBackgroundResource(R.drawable.identity_bg_shape);
				chinaBaQiu.setText("中式八球");
				GradientDrawable drawable = (GradientDrawable) chinaBaQiu
						.getBackground();
				drawable.setColor(this.getResources().getColor(
						R.color.home_tab_unselect));

			}

			 if (USAJiuQiu != null) {
					flowGroup.removeView(USAJiuQiu);
				}
			if (vellatorKind.contains("美式九球")) {
				USAJiuQiu = addFlowItemToFlowGroup(USAJiuQiu, 2);
				USAJiuQiu.setBackgroundResource(R.drawable.identity_bg_shape);
				USAJiuQiu.setText("美式九球");
				GradientDrawable drawable = (GradientDrawable) USAJiuQiu
						.getBackground();
				drawable.setColor(this.getResources().getColor(
						R.color.home_tab_selected));

			}

			 if (sinuoke != null) {
					flowGroup.removeView(sinuoke);
				}
			if (vellatorKind.contains("斯诺克")) {
				sinuoke = addFlowItemToFlowGroup(sinuoke, 2);
				sinuoke.setBackgroundResource(R.drawable.identity_bg_shape);
				sinuoke.setText("斯诺克");
				GradientDrawable drawable = (GradientDrawable) sinuoke
						.getBackground();
				drawable.setColor(this.getResources().getColor(
						R.color.vip_color));

			}

			String qiuAge = Util_UserMoreInfo.getQiuling(mUserMoreInfo);
			if (vellatorAge != null) {
				flowGroup.removeView(vellatorAge);
			}
			vellatorAge = addFlowItemToFlowGroup(vellatorAge, 2);
			vellatorAge.setBackgroundResource(R.drawable.identity_bg_shape);
			vellatorAge.setText("球龄" + qiuAge + "年");
			GradientDrawable drawable = (GradientDrawable) vellatorAge
					.getBackground();
			drawable.setColor(this.getResources().getColor(R.color.vellator_age));

			if (role == 5 || role == 0) {// 明星和普通用户
				List<Clubs> list = Util_UserMoreInfo
						.getOftenClubsForUser(mUserMoreInfo);
				if (list != null && !list.isEmpty() && list.get(0) != null) {

					if (list.get(0).getClubId() != null) {
						// Only a positive club id is fetched from the server; other entries show
						// only the fields stored in the profile.
						if (list.get(0).getClubId() > 0) {// 用户所属俱乐部
							oftenClubId = list.get(0).getClubId().toString();
							clubId = oftenClubId;
							getDataFromServer(EnumTasks.CLOUB_INFO);
						}
					}
					inflateOftenClubViewstub();
					oftenClubRel.setVisibility(View.VISIBLE);
					oftenClubNameText.setText(list.get(0).getClubName());
					oftenClubRatingBar.setRating(0);

					// Builds a Location from the entry's fields so Util_Club.getDistance can be
					// reused for the distance label.
					Location location = new Location();
					location.setAddress(list.get(0).getAddress());
					location.setAlt(list.get(0).getAlt());
					location.setLat(list.get(0).getLat());
					location.setLon(list.get(0).getLon());
					String distance = BuHelper.paramedDistance(Util_Club
							.getDistance(location));
					oftenClubDistance.setText(distance);

					oftenMermberNum.setText("0");
					oftenAngleNum.setText("0");
					oftenBabyNum.setText("0");
					oftenActionNum.setText("0");
				}

			} else {
				if (oftenClubRel != null) {
					oftenClubRel.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Inflates the frequent-club section once; both refreshClubInfo and
	 * addVellatorKindAndAgeAndOftenClub call it, whichever runs first.
	 */
	private void inflateOftenClubViewstub() {
		if (oftenClubViewstub != null) {
			oftenClubViewstub.inflate();
			oftenClubRel = (RelativeLayout) findViewById(R.id.often_club_rel);
			oftenClubRel.setOnClickListener(this);
			oftenClubDistance = (TextView) findViewById(R.id.often_club_distance);
			oftenClubIcon = (ImageView) findViewById(R.id.profile_often_club_icon);
			oftenClubNameText = (TextView) findViewById(R.id.often_club_name_text);
			oftenClubRatingBar = (RatingBar) findViewById(R.id.often_club_ratingBar);
			oftenMermberNum = (TextView) findViewById(R.id.often_members_num);
			oftenAngleNum = (TextView) findViewById(R.id.often_club_angle_num);
			oftenBabyNum = (TextView) findViewById(R.id.often_club_baby_num);
			oftenActionNum = (TextView) findViewById(R.id.often_action_num);
			oftenClubViewstub = null;
		}
	}

	/**
	 * Fills the header from uinfo: nickname and title, name color, avatar and border, the name
	 * prefix icon, the age, sign and skill tags, the identity tag and the status line. It also
	 * sets invite visibility from both the owner's role and the viewer's own role.
	 */
	private void bindCommonData2UI(Uinfo uinfo) {

		nickName = Util_Uinfo.getNick(uinfo);
		String thumb = Util_Uinfo.getThumb(uinfo);
		// An empty nickname leaves the name and title as they were, though nickName is still
		// overwritten.
		if (!TextUtils.isEmpty(nickName)) {
			name.setText(nickName);
			setTitle(nickName);
		}

		// 颜色
		name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

		// 头像
		if (!TextUtils.isEmpty(thumb)) {
			// Without a thumbnail the default avatar is shown.
			PictureLoader.getInstance().loadImImage(thumb, icon);
		} else {
			icon.setImageResource(R.drawable.user_nor_ico);
		}
		icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

		if (tag == 1) {
			distance.setVisibility(View.GONE);
		}

		// 前缀图标
		int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (resId != -1) {
			beforname_icon.setImageResource(resId);
		} else {
			beforname_icon.setVisibility(View.GONE);
		}

		// 性别，年龄
		int gender = Util_Uinfo.getGender(uinfo);
		sex_age.setText(Util_Uinfo.getAged(uinfo) + "");
		// Gender 0 gets the male background, any other value the female one.
		sex_age.setBackgroundResource(gender == 0 ? R.drawable.sex_male
				: R.drawable.sex_female);

		// 星座
		String constellation = Util_Uinfo.getConstellation(uinfo);
		constellationText.setText(constellation);

		// 球技等级
		skill_level
				.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级"
						: "球技" + Util_Uinfo.getSkillLevel(uinfo));

		// 身份标签
		String identify = Util_Uinfo.getIdentify(uinfo);
		if (identity != null) {
			flowGroup.removeView(identity);
		}

		if (!TextUtils.isEmpty(identify)) {
			// Tag 1 inserts the identity tag at index 0, ahead of the other tags.
			identity = addFlowItemToFlowGroup(identity, 1);
			identity.setBackgroundResource(R.drawable.identity_bg_shape);
			identity.setText(identify);
			GradientDrawable gradientDrawable = (GradientDrawable) identity
					.getBackground();
			gradientDrawable
					.setColor(Util_Uinfo.getNameColorValue(uinfo));
		}

		if (role == 1
				|| role == 3
				|| role == 5) {
			mllinvite.setVisibility(View.VISIBLE);
		} else {
			mllinvite.setVisibility(View.GONE);
		}
		AccountMyinfo accountMyinfo = MyInfoUtil.getInstance()
				.getLastMyInfoData();
		int myRole = MyInfoUtil.getCurRole(accountMyinfo);
		// Invite is hidden when viewer and owner both have role 1 or 3; otherwise role 5 shows it,
		// and roles 1 and 3 keep the visibility set above. A role 0 viewer of a role 3 owner
		// therefore sees it.
		if ((myRole == 1 ||
				myRole == 3)
				&& (role == 1 ||
				role == 3)) {
			mllinvite.setVisibility(View.GONE);
		} else {
			if (role == 5) {
				mllinvite.setVisibility(View.VISIBLE);
			}
		}

		// An empty status hides the line; a non-empty one only sets text, so an earlier hide is
		// not undone.
		if (TextUtils.isEmpty(Util_Uinfo.getState(uinfo))) {
			status.setVisibility(View.GONE);
		} else {
			status.setText(Util_Uinfo.getState(uinfo));
		}
	}

	/**
	 * Always creates a new TextView, 14 dp high with 10 sp white centered text, and adds it to
	 * flowGroup; the passed view is not reused. Tag 1 inserts it first and any other tag appends
	 * it. A previous instance stays in flowGroup unless the caller removes it first.
	 */
	private TextView addFlowItemToFlowGroup(TextView view, int tag) {
		view = new TextView(this);
		view.setHeight((int) ACommonHelper.getInstance().dp2px(14));
		view.setIncludeFontPadding(false);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(10);
		view.setTextColor(this.getResources().getColor(R.color.white));
		view.setPadding((int) (ACommonHelper.getInstance().dp2px(2)), 0, (int) (ACommonHelper.getInstance().dp2px(2)), 0);
		if (tag == 1) {
			flowGroup.addView(view, 0);
		} else {
			flowGroup.addView(view);
		}
		return view;
	}

	/**
	 * Rebuilds the detail list: the intro row first, then one row for each of eleven fixed keys in
	 * a fixed order. A key missing from the map gives a row with a null value. The list is made
	 * visible only when the map has entries.
	 */
	private void refreshParams() {
		if (paramViewstub != null) {
			paramViewstub.inflate();
			paramll = (LinearLayout) findViewById(R.id.profile_params_root);
			paramViewstub = null;
		}

		paramll.removeAllViews();

		if (mUserMoreInfo != null) {
			View itemView = createPersonalExplain();
			paramll.addView(itemView);
			Map<String, String> pmap = Util_UserMoreInfo
					.getPeopleParams(mUserMoreInfo);
			if (pmap != null && pmap.size() > 0) {
				// The server map is looked up with these exact strings, so renaming a key here
				// loses its row.
				String[] key = new String[] { "身高", "体重", "年龄", "星座", "兴趣爱好",
						"情感状态", "公司", "个人职业", "收入", "毕业院校", "常驻城市" };
				String value = null;
				for (int i = 0; i < key.length; i++) {
					value = pmap.get(key[i]);
					itemView = createPersonalParamsItem(key[i], value);
					paramll.addView(itemView);
				}

				paramll.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Inflates one key and value row; the value may be null.
	 */
	private View createPersonalParamsItem(String key, String value) {
		View itemView = LayoutInflater.from(this).inflate(
				R.layout.profile_personal_params, null);
		TextView txt_key = (TextView) itemView
				.findViewById(R.id.peofile_param_key);
		TextView txt_value = (TextView) itemView
				.findViewById(R.id.peofile_param_value);
		txt_key.setText(key);
		txt_value.setText(value);

		return itemView;
	}

	private View createPersonalExplain() {
		View itemView = LayoutInflater.from(this).inflate(
				R.layout.include_profile_personalexplain, null);
		TextView tv_explain = (TextView) itemView
				.findViewById(R.id.profile_explain_tv);
		// An empty intro shows a fixed placeholder sentence.
		String intro = Util_UserMoreInfo.getIntro(mUserMoreInfo);
		if (!TextUtils.isEmpty(intro)) {
			tv_explain.setText(intro);
		} else {
			tv_explain.setText("空白不代表苍白");
		}

		return itemView;
	}

	/**
	 * Draws the gift section once both catalogs are loaded; it is called from the summary, catalog
	 * and master-gift branches, so whichever arrives last draws it. The summary entries are sorted
	 * against both catalogs before the adapter is built. On one's own profile the reward entry is
	 * made invisible, which also blocks the bottom reward button through the isShown check in
	 * onClick.
	 */
	private void refreshGift() {
		if (giftList == null || masterGiftList == null) {
			return;
		}
		if (giftViewStub != null) {
			giftViewStub.inflate();
			giftListView = (HorizontalListView) findViewById(R.id.gift_horizontal_listview);
			rewardRel = (RelativeLayout) findViewById(R.id.reward_rel);
			rewardRel.setOnClickListener(this);
			if (tag == 1) {
				rewardRel.setVisibility(View.INVISIBLE);
			}
			giftNum = (TextView) findViewById(R.id.diamond_num);
			giftTotal = (TextView) findViewById(R.id.diamond_total);
			giftViewStub = null;
		}

		if (giftSumary != null) {
			giftNum.setText("近七日" + giftSumary.getSevenDiamond());
			giftTotal.setText("(历史总额" + giftSumary.getTotalDiamonds());

			if (giftList != null && giftSumary.getList() != null
					&& giftSumary.getList().size() > 0) {
				Collections.sort(giftSumary.getList(),
						new GiftSortComparator(giftList, masterGiftList)); // 对giftSumary根据giftList排序
				GiftAdapter giftAdapter = new GiftAdapter(this, giftList, masterGiftList, giftSumary);
				giftListView.setAdapter(giftAdapter);
				giftListView.setVisibility(View.VISIBLE);
			} else {
				giftListView.setVisibility(View.GONE);
			}
		} else {
			giftListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Inflates the message section once and shows up to three messages. The count is capped as
	 * text, so 100 messages show "99+", three rows and the more button. An empty or missing list
	 * changes nothing, so earlier rows stay in place.
	 */
	private void refreshCommentList() {
		if (msgViewStub != null) {
			msgViewStub.inflate();
			leaveMsgText = (TextView) findViewById(R.id.leave_msg_text);
			leaveMsgText.setOnClickListener(this);
			if (tag == 1) {// 是我自己
				leaveMsgText.setVisibility(View.GONE);
			}
			rl_msg_root = (RelativeLayout) findViewById(R.id.profile_msg_root);
			ll_msg_items_container = (LinearLayout) findViewById(R.id.angel_msg_items_root);
			titleNum = (TextView) findViewById(R.id.title_num);
			btn_checkmore = (Button) findViewById(R.id.angel_checkmore_btn);
			btn_checkmore.setOnClickListener(this);
			msgViewStub = null;
		}

		if (ll_msg_items_container != null && mCommentList != null
				&& mCommentList.getList() != null
				&& mCommentList.getList().size() > 0) {
			ll_msg_items_container.removeAllViews();
			int showSize = 3;
			int realSize = mCommentList.getList().size();
			titleNum.setText(realSize > 99 ? "99+" : realSize + "");
			btn_checkmore.setVisibility(realSize > 3 ? View.VISIBLE
					: View.GONE);
			showSize = realSize > showSize ? showSize : realSize;
			for (int i = 0; i < showSize; i++) {
				CommentNode commentNode = mCommentList.getList().get(i);
				View item = createMsgItem(commentNode);
				ll_msg_items_container.addView(item);
			}
			ll_msg_items_container.setVisibility(View.VISIBLE);
			rl_msg_root.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The holder gets the whole list and the owner's uinfo along with the node.
	 */
	private View createMsgItem(CommentNode node) {
		View itemView = LayoutInflater.from(this).inflate(
				R.layout.personal_homepage_leave_msg_item, null);
		PersonalMsgViewHolder holder = new PersonalMsgViewHolder();
		holder.bindData(this, node, mCommentList, itemView, uinfo);
		return itemView;
	}

	/**
	 * Sets the right button from the relation: relation 1 shows the more icon, whose tap opens the
	 * follow menu, and any other value shows the follow-state resource from Util_FriendRelations.
	 * The last entry decides, and nothing changes on one's own profile.
	 */
	private void refreshRelationInfo() {

		if (mRelationInfo == null)
			return;
		List<RelationInfo> relationList = mRelationInfo.getRelationInfos();
		for (RelationInfo relationInfo : relationList) {
			if (tag != 1) {
				if (Util_FriendRelations.getRelation(relationInfo) == 1) {
					setRight(null);
					getRightButton().setImageResource(
							R.drawable.title_more_selector);
				} else {
					int resID = Util_FriendRelations
							.getFocuseResourceId(relationInfo);
					setRight(resID);
					getRightButton().setImageResource(R.color.transparent);
				}
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {

		if (data != null) {
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);

			if (baseBean != null && baseBean.getError_code() == 10211
					&& TextUtils.equals(apiPath, "/master/apply-info/")) {
				Intent baiIntent = new Intent(this, BaiStarActivity.class);
				baiIntent.putExtra("uinfo", uinfo);
				startActivity(baiIntent);
			} else if (baseBean != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(baseBean.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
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
	public void onClick(View v) {

		if (uinfo == null) {
			ToastSingle.getInstance().show("用户信息加载失败");
			return;
		}

		switch (v.getId()) {
		case R.id.icon: {
			Intent bigPicIntent = new Intent(PersonalHomeActivity.this,
					LookBigPicActivity.class);
			bigPicIntent.putExtra("index", 0);
			// The avatar opens the full-size source image rather than the thumbnail.
			String thumb = Util_Uinfo.getSrc(uinfo);
			List<String> list = new ArrayList<String>();
			list.add(thumb);
			bigPicIntent.putStringArrayListExtra("list", (ArrayList<String>)list);
			startActivity(bigPicIntent);
			break;
		}
		case R.id.zhiding_btn:// 置顶
			teacherNewOkOrCancleDialog.dismiss();
			// Sends the reorder for the position stored when the teacher was tapped.
			getDataFromServer(EnumTasks.MASTER_SORT);
			break;
		case R.id.into_home_page_btn: {// 进入个人主页
			teacherNewOkOrCancleDialog.dismiss();
			// The user is looked up again from the list named by isTeacher_Disciple at the stored
			// position.
			Uinfo uinfo = null;
			if (isTeacher_Disciple == 1
					&& teacher != null && teacher.getList() != null
					&& teacher.getList().size() > 0
					&& teacher.getList().get(position).getMasterUid() != null) {
				uinfo = Util_UserInfos.getUinfo(teacher.getUserInfos(),
						teacher.getList().get(position).getMasterUid().toString());
			} else if (isTeacher_Disciple == 2
					&& disciple != null && disciple.getList() != null
					&& disciple.getList().size() > 0
					&& disciple.getList().get(position).getUid() != null) {
				uinfo = Util_UserInfos.getUinfo(disciple.getUserInfos(), disciple
						.getList().get(position).getUid().toString());
			}
			if (uinfo != null) {

				Intent profileIntent = new Intent(this,
						PersonalHomeActivity.class);
				profileIntent.putExtra("tag", 0);
				profileIntent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(profileIntent);
				finish();

			}

			break;
		}
		case R.id.jiechu_btn:// 解除师徒关系
			// Opens the confirm dialog first; its OK button reaches the dialog_ok_btn case below.
			determineJiechu();
			teacherNewOkOrCancleDialog.dismiss();
			break;
		case R.id.btn_left_base:
			finish();
			break;
		case R.id.btn_right_base:

			// Same logic as onRightClick.
			if (tag == 0) {
				String text = getRightButton().getText().toString().trim();
				if (this.getString(R.string.attention).equals(text)) {
					getDataFromServer(EnumTasks.FRIEND_FOCUS_ADD);
				} else if (this.getString(R.string.cancel_attention).equals(
						text)) {
					getDataFromServer(EnumTasks.FRIEND_FOCUS_CANCEL);
				} else if (memoPopupWindow == null) {
					LayoutInflater layoutInflater = (LayoutInflater) HeibaApplication
							.getInstance().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
					View popView = layoutInflater.inflate(
							R.layout.people_title_menu_layout, null);
					popView.findViewById(R.id.people_title_menu_cancelfocu_bt)
							.setOnClickListener(this);
					popView.findViewById(R.id.people_title_menu_mark_bt)
							.setOnClickListener(this);
					Button button = getRightButton();
					memoPopupWindow = new PopupWindow(popView,
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					memoPopupWindow.setFocusable(true);
					memoPopupWindow.setOutsideTouchable(true);

					memoPopupWindow.setBackgroundDrawable(new BitmapDrawable());
					memoPopupWindow.showAsDropDown(button);
				} else if (memoPopupWindow.isShowing()) {
					memoPopupWindow.dismiss();
				} else {
					memoPopupWindow.showAsDropDown(getRightButton());
				}
			} else if (tag == 1) {
				Intent editIntent = new Intent(this, MeEditActivity.class);
				startActivityForResult(editIntent, EDIT_PEOPLE_CODE);
			}
			break;
		case R.id.dialog_ok_btn:
			// Both the blacklist and the disconnect confirm dialogs share this button, and the one
			// that is showing decides which request is sent.
			if (blackNewOkOrCancleDialog != null
					&& blackNewOkOrCancleDialog.getDialog().isShowing()) {
				getDataFromServer(EnumTasks.FRIEND_BLACK_ADD);
				blackNewOkOrCancleDialog.dismiss();
			}
			if (determineNewOkOrCancleDialog != null
					&& determineNewOkOrCancleDialog.getDialog().isShowing()) {
				getDataFromServer(EnumTasks.MASTER_DISCONNECT);
				determineNewOkOrCancleDialog.dismiss();
			}
			break;
		// The fee button falls through to the invite case: role 5 requests the application status,
		// which then opens BaiStarActivity, and roles 1 and 3 open the booking screen with the
		// owner's id and uinfo.
		case R.id.fee_text:

		case R.id.otherprofile_bottom_layout_invite:

			if (role == 5) {
				getDataFromServer(EnumTasks.MASTER_APPLY_INFO);

			} else if (role == 3
					|| role == 1) {
				Intent appointment = new Intent(PersonalHomeActivity.this,
						AppointmentActivity.class);
				appointment.putExtra("id", fuid + "");
				if (this.uinfo != null) {
					appointment.putExtra("uinfo", this.uinfo);
				}
				startActivity(appointment);

			}

			break;

		case R.id.club_rel:

			// Opens the managed club, passing the Club parsed from CLOUB_INFO, and finishes this
			// screen.
			if (club != null && club.getClubInfo() != null
					&& club.getClubInfo().getClubId() != null) {
				Intent clubIntent = new Intent(this, ClubHomePageActivity.class);
				clubIntent.putExtra("clubId", club.getClubInfo().getClubId()
						.toString());
				clubIntent.putExtra("club", club);
				startActivity(clubIntent);
				finish();
			}

			break;
		case R.id.disciple_more:
			// Moves to the next page; the grid is replaced by that page when it arrives.
			pageStart++;
			getDataFromServer(EnumTasks.MASTER_APPRENTICES_LIST);
			break;

		case R.id.reward_rel:
		case R.id.otherprofile_bottom_layout_reward:
			// Works only when the reward entry is visible, so it does nothing until the gift
			// section is drawn or on one's own profile. The catalog is sorted in place for the
			// popup.
			if (giftList != null && mUserMoreInfo != null
					&& mUserMoreInfo.getUserInfos() != null && rewardRel != null
					&& rewardRel.isShown()) {
				List<Gift> list = giftList.getList();
				Collections.sort(list, new RewardSortComparator());
				giftPopupWindow = new SendGiftPopupWindow(this, list, this,
						mUserMoreInfo.getUserInfos().get(0));
				giftPopupWindow.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.otherprofile_bottom_layout_sendmsg:
			// Opens a single chat with the owner built from uinfo and finishes this screen.
			ChatPeopleBean chat = ChatMessageProxy.createChatPeopleBean(uinfo);
			Intent intent0 = new Intent(PersonalHomeActivity.this,
					ChatActivity_Single.class);
			intent0.putExtra("info", chat);
			startActivity(intent0);
			finish();
			break;
		// Offers blacklisting, which builds a confirm dialog whose OK sends FRIEND_BLACK_ADD, and
		// reporting, which saves an image of the content view and passes its path with the owner's
		// uid, hid and name.
		case R.id.otherprofile_bottom_layout_report:
			new ActionSheetDialog(this)
					.builder()
					.addSheetItem("拉黑", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {

								@Override
								public void onClick(int which) {
									blackNewOkOrCancleDialog = NewOkOrCancleDialog
											.selectInfoDialog(
													PersonalHomeActivity.this,
													PersonalHomeActivity.this,
													true);
									blackNewOkOrCancleDialog.setTitle("提示");
									blackNewOkOrCancleDialog
											.setMsg(getString(R.string.add_black_msg));
								}
							})
					.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									String path = View_to_PicUtil
											.getPic(getmContentView());
									Intent intent = new Intent(
											PersonalHomeActivity.this,
											ReportActivtiy.class);
									intent.putExtra("uid", fuid + "");
									intent.putExtra("path", path);
									intent.putExtra("hid",
											Util_Uinfo.getHid(uinfo));
									intent.putExtra("source", "1");
									intent.putExtra("sourceId", "0");
									intent.putExtra("name",
											Util_Uinfo.getNick(uinfo));
									intent.putExtra("type", 1);
									startActivity(intent);
								}
							}).show();
			break;
		case R.id.often_club_rel:
			List<Clubs> clubs = Util_UserMoreInfo
					.getOftenClubsForUser(mUserMoreInfo);
			// A positive club id opens the full club page; other entries open the plain club page
			// with the stored Clubs entry.
			if (clubs != null && clubs.size() > 0 && clubs.get(0) != null) {
				if (clubs.get(0).getClubId() != null
						&& clubs.get(0).getClubId() > 0) {
					oftenClubId = clubs.get(0).getClubId().toString();
					Intent clubIntent = new Intent(this,
							ClubHomePageActivity.class);
					clubIntent.putExtra("clubId", oftenClubId);
					clubIntent.putExtra("club", club);
					startActivity(clubIntent);
					finish();
				} else {
					Intent clubIntent = new Intent(this, ClubHomePageNorActivity.class);
					clubIntent.putExtra("clubInfo", clubs.get(0));
					startActivity(clubIntent);
					finish();
				}
			} else {
				ToastSingle.getInstance().show("当前俱乐部信息有误！");
			}

			break;
		case R.id.share_feed_text:
			showShareFeedSheetDialog();
			break;
		case R.id.alwaysposition_checkmore_btn:
			ToastSingle.getInstance().show("alwaysposition check more btn clicked");
			break;
		case R.id.profile_angel_logo_img:

			if (bgUrl != null) {
				Intent intent = new Intent(this, LookBigPicActivity.class);
				intent.putExtra("index", 0);
				List<String> picUrls = new ArrayList<String>();
				picUrls.add(bgUrl);
				intent.putStringArrayListExtra("list", (ArrayList<String>)picUrls);
				startActivity(intent);
			}

			break;
			
		case R.id.language_intro_img:
			//播放语音
			
			if(isPlaying) {
				if(animationDrawable!=null){
					animationDrawable.stop();
					animationDrawable=null;
				}
				language_intro_img.setImageResource(R.drawable.language_intro_img3);
				isPlaying=false;
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				return;
			}
			isPlaying=true;
			// The animation drawable is taken from the image once and kept until playback ends.
			if(animationDrawable==null) {
				language_intro_img.setImageResource(R.drawable.language_intro_anim);
				animationDrawable = (AnimationDrawable) language_intro_img.getDrawable();
			}
			if (animationDrawable != null) {
				animationDrawable.start();
			}
			dealWithVoice();
			break;

		case R.id.dynamic_checkmore:
			ToastSingle.getInstance().show("check more btn clicked");
			break;
		case R.id.leave_msg_text:
			// A plain profile message: the post will send juid 0.
			isLeaveMsg = true;
			Intent intent = new Intent(this, LeaveMsgActivity.class);
			startActivityForResult(intent, LEAVE_MSG_CODE);
			break;
		case R.id.angel_checkmore_btn:// 查看更多留言
			Intent moreMsgIntent = new Intent(this, MoreLeaveMsgActivity.class);
			Bundle extras = new Bundle();
			// The whole message list goes to the next screen, so it shows all entries loaded, not
			// just the first three.
			extras.putSerializable("msg", mCommentList);
			moreMsgIntent.putExtra("bundle", extras);
			moreMsgIntent.putExtra("objType", 7);
			moreMsgIntent.putExtra("objId", fuid);
			moreMsgIntent.putExtra("rUid", fuid);
			startActivity(moreMsgIntent);
			break;
		case R.id.what_shouhu_text:

			showWhatShouhu();

			break;
		case R.id.shouhu_fitst_icon:
			// Guard icons map to ranks 0 to 2; empty slots hide their icons, so only filled ranks
			// can be tapped.
			startProfileActivity(0);
			break;
		case R.id.shouhu_second_icon:
			startProfileActivity(1);
			break;
		case R.id.shouhu_third_icon:
			startProfileActivity(2);
			break;
		case R.id.how_bai_text:

			howBaiStar();

			break;
		case R.id.people_title_menu_cancelfocu_bt:
			// Unfollow from the popup menu.
			memoPopupWindow.dismiss();
			getDataFromServer(EnumTasks.FRIEND_FOCUS_CANCEL);
			break;
		case R.id.people_title_menu_mark_bt:
			memoPopupWindow.dismiss();
			// The memo result returns under SET_FRIEND_MEMO_CODE and replaces the shown name.
			Intent intentMeomo = new Intent(this, FriendMemoActivity.class);
			intentMeomo.putExtra("uinfo", uinfo);
			startActivityForResult(intentMeomo, SET_FRIEND_MEMO_CODE);
			break;
		default:
			break;
		}

	}

	/**
	 * 下载并播放语音自介
	 */
	private void dealWithVoice() {
		FileLoader.getInstance().loadFileFromUrl(introAidUrl,
				new FileLoadListenner() {
					// 下载后的语音文件路径
					@Override
					public void loadCallBack(String str) {
						if(TextUtils.isEmpty(str)) {
							ToastSingle.getInstance().show("加载失败");
							return;
						}else{
							mediaPlayer(str);
						}
					}
				});
	}
	/**
	 * Reuses or creates the player, resets it only when it is playing, then prepares synchronously
	 * and starts. On completion or error the player is released and nulled, isPlaying is cleared
	 * and the still image comes back. Any exception takes the same cleanup path with an error
	 * toast.
	 */
	private void mediaPlayer(String path) {
		try {
			if(mediaPlayer==null) {
				mediaPlayer=new MediaPlayer();
			}
			boolean isPlay = false;
			// isPlaying can throw in some player states, so a failure is treated as not playing.
			try {
				isPlay = mediaPlayer.isPlaying();
			} catch (Exception e) {
			}
			if (isPlay) {
				mediaPlayer.reset();
			}
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
			
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					isPlaying=false;
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer=null;
					
					if (animationDrawable != null) {
						animationDrawable.stop();
						animationDrawable=null;
					}
					language_intro_img.setImageResource(R.drawable.language_intro_img3);
				}
			});
			
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					isPlaying=false;
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer=null;
					if (animationDrawable != null) {
						animationDrawable.stop();
						animationDrawable=null;
					}
					language_intro_img.setImageResource(R.drawable.language_intro_img3);
					ToastSingle.getInstance().show("语音播放有误");
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			isPlaying=false;
			// The player may be in any state here, so isPlaying is guarded again before stopping.
			boolean isPlay = false;
			try {
				isPlay = mediaPlayer.isPlaying();
			} catch (Exception e2) {
			}
			if (isPlay) {
				mediaPlayer.stop();
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer=null;
			}
			
			if (animationDrawable != null) {
				animationDrawable.stop();
				animationDrawable=null;
			}
			language_intro_img.setImageResource(R.drawable.language_intro_img3);
			ToastSingle.getInstance().show("语音播放有误");
		}
	}

	/**
	 * Opens the disconnect confirm dialog; OK sends MASTER_DISCONNECT using the position and list
	 * stored by the earlier tap.
	 */
	private void determineJiechu() {
		determineNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
				this, this, true);
		determineNewOkOrCancleDialog.setMsg("你确定要解除师徒关系吗？");
		determineNewOkOrCancleDialog.show();
	}

	/**
	 * Offers two feed types: text and picture opens DynamicCreateActivity for one's own uid with
	 * tag 3, and video opens VideosActiviy, whose result is forwarded to
	 * DynamicCreateVideoActivity in onActivityResult. Both end under SHARE_FEED_CODE, which
	 * reloads the feed.
	 */
	private void showShareFeedSheetDialog() {
		new ActionSheetDialog(this)
				.builder()
				.addSheetItem("图片/文本",
						ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intentFeed = new Intent(
										PersonalHomeActivity.this,
										DynamicCreateActivity.class);
								intentFeed.putExtra("aid",
										HeibaApplication.getInstance()
												.getUid());
								intentFeed.putExtra("tag", 3);
								startActivityForResult(intentFeed,
										SHARE_FEED_CODE);
							}
						})
				.addSheetItem("小视频", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intentDynamic = new Intent(
										PersonalHomeActivity.this,
										VideosActiviy.class);
								startActivityForResult(intentDynamic,
										SHARE_VIDEO_FEED_CODE);
							}
						}).show();
	}

	/**
	 * Info-only dialog with no listener; it explains how to apply to a role 5 user.
	 */
	private void howBaiStar() {
		NewOkOrCancleDialog newOkOrCancleDialog = NewOkOrCancleDialog
				.selectInfoDialog(this, null, false);
		newOkOrCancleDialog
				.setMsg("所有用户都可以向明星进行拜师，可以在你喜欢的明星的个人主页点击拜，拜师成功，对方也会收到奖励。");
		newOkOrCancleDialog.setTitle("如何拜师");
		newOkOrCancleDialog.setTextSize(15);
		newOkOrCancleDialog.setLineSpace(1.2f, 1.2f);
		newOkOrCancleDialog.setOK("我知道了");
	}

	/**
	 * Info-only dialog whose text names the owner twice through nickName.
	 */
	private void showWhatShouhu() {
		NewOkOrCancleDialog newOkOrCancleDialog = NewOkOrCancleDialog
				.selectInfoDialog(this, null, false);
		newOkOrCancleDialog.setMsg("守护栏目所显示的3位用户是历史累计向"
				+ nickName
				+ "打赏价值最高的用户，他们用行动表达了自己是"
				+ nickName + "在嘿吧社区里最忠实的拥护者！");
		newOkOrCancleDialog.setTextSize(15);
		newOkOrCancleDialog.setLineSpace(1.2f, 1.2f);
		newOkOrCancleDialog.setOK("我知道了");
	}

	/**
	 * Opens the profile of the guard at rank i, looked up in the ranking's user infos, and
	 * finishes this screen; nothing happens when the user is missing.
	 */
	private void startProfileActivity(int i) {

		Uinfo uinfo = null;
		if (shouHu != null && shouHu.getList() != null
				&& shouHu.getUserInfos() != null) {
			uinfo = Util_Uinfo.getUinfo(shouHu.getUserInfos(),
					shouHu.getList().get(i).getUid().toString());
		}

		if (uinfo != null) {

			Intent intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
			startActivity(intent);
			finish();

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		switch (requestCode) {
		case EDIT_PEOPLE_CODE:
			// The edit screen returns the new photo list, and refreshUI redraws it right away.
			PhotoLogoList photoLogoList = (PhotoLogoList) data
					.getSerializableExtra("photo");
			thumblist = Util_Photo_List.getThumbList(photoLogoList);
			bigPicArrayList = Util_Photo_List.getBigPicArrayList(photoLogoList);
			refreshUI();
			// Any result code other than 1 reloads the account and moreinfo data through
			// LoginModel.
			if (resultCode != 1) {
				LoginModel loginModel = LoginModel
						.createLoginModel(PersonalHomeActivity.this);
				loginModel.initLoginParams(this);
				loginModel.doAccountMyInfoApi();
				loginModel.doInitMoreInfoApi();
			}
			break;
		case MSG_BACK_CODE:
		case LEAVE_MSG_CODE:
			content = data.getStringExtra("msg");
			isLeaveMsg = data.getBooleanExtra("isLeaveMsg", true);
			mJuid = data.getIntExtra("Juid", 0);
			// Setting feedIndex to -1 makes the post response refresh the profile messages.
			feedIndex = -1;
			if (!TextUtils.isEmpty(content)) {
				getDataFromServer(EnumTasks.COMMENT_POST);
			}
			break;

		case FEED_DETAIL_CODE:
			FeedModel.userFeedList(PersonalHomeActivity.this, fuid + "", "0",
					"0", 20, 0, PersonalHomeActivity.this);
			break;
		case FEED_LEAVE_MSG_CODE:
			String msg = data.getStringExtra("msg");
			// feedIndex is left at the feed's index, which makes the /comment/post/ branch refetch
			// the feed list rather than the messages.
			feedIndex = data.getIntExtra("feedIndex", -1);
			if (feedIndex != -1) {
				CommentModel.postComment(this,
						5,
						mDynamicBeans.get(feedIndex).getUid(), "",
						mDynamicBeans.get(feedIndex).getFid(), msg, "", this);
			}
			break;
		case SHARE_FEED_CODE:
			FeedModel.userFeedList(PersonalHomeActivity.this, fuid + "", "0",
					"0", 20, 0, PersonalHomeActivity.this);
			break;
		case SHARE_VIDEO_FEED_CODE:
			// The intent returned by the video picker is retargeted to DynamicCreateVideoActivity
			// and sent on with SHARE_FEED_CODE, so finishing that screen reloads the feed.
			data.setClass(this, DynamicCreateVideoActivity.class);
			data.putExtra("aid",
					HeibaApplication.getInstance().getUid());
			data.putExtra("tag", 3);
			startActivityForResult(data,
					SHARE_FEED_CODE);
			break;
		case SET_FRIEND_MEMO_CODE:
			// The memo replaces nickName, the title and the name label.
			nickName=data.getStringExtra("memo");
			setTitle(nickName);
			name.setText(nickName);
			break;
		default:
			break;
		}
	}

}
