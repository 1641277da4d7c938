/*
 * Shows a club's home page, filled in from several network replies. On create, ClubModel is asked
 * for the club info, the photo list and the feed list. Every reply comes back through
 * onDataArrival, which picks a handler by API path, parses the JSON with fastjson and refreshes
 * one section. The club-info reply starts more requests: one user-info request for each non-empty
 * uid string (admins, angels, babies, stars) and one for the comment list. Clicks and child
 * screens started for a result feed onActivityResult, which posts comments or re-fetches the
 * affected list. Several fields (club, the uid strings, mCommentList, mDynamicBeans, mJuid) carry
 * state between these callbacks.
 */
package tv.vellator.heiba.ui.activity.buactivity.club;

import zaltavia.acommon.ACommonHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.adapter.ClubAngleAdapter;
import tv.vellator.heiba.ui.adapter.ClubBabyAdapter;
import tv.vellator.heiba.ui.adapter.ClubManagerAdapter;
import tv.vellator.heiba.ui.adapter.ClubStarAdapter;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.comment.CommentMyApiCallBack;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ImagesDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareActivityDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareNewsDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TextDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VideoDynamicViewHolder;
import tv.vellator.heiba.ui.widget.ExpandGridView;
import tv.vellator.heiba.util.View_to_PicUtil;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Photo_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * 俱乐部主页
 */
@SuppressLint("CutPasteId")
public class ClubHomePageActivity extends BaseActivity implements ApiCallBack,
		OnClickListener {

	/** 动态列表 */
	private LinearLayout dynamicLayout;
	/** 动态数量 */
	private TextView dynamicNum;
	/** 俱乐部名字 */
	private TextView clubNameText;
	/** 星级评 */
	private RatingBar ratingBar;
	/** 会员数 */
	private TextView memberNumText;
	/** 俱乐部宝宝数量 */
	private TextView babyNum;
	/** 留言按钮 */
	private TextView leaveMsgText;
	/** 举报 / 发动态 */
	private TextView reportText;
	/** 留言 */
	private TextView rewardText;
	/**
	 * Parsed club reply. It is null until "/cloub/info/" arrives, and is read through Util_Club
	 * helpers by the click handlers and by the comment-list and comment-post requests.
	 */
	private Club club;
	private HorizontalListView managerlv;
	/** 管理员详细信息 */
	private UserInfos managerUserInfos;
	/**
	 * The admin, angel, baby and star uid strings are taken from the club info. They serve both as
	 * the argument of each user-info request and as the key that refushAngle_admin_baby_star uses
	 * to tell which group a "/user/infos/" reply belongs to.
	 */
	private String adminUids;
	private String clubId;
	private ClubModel clubModel;
	private HorizontalListView angleLv;
	private String angleUids;
	private UserInfos angleUserInfos;// 天使
	private ExpandGridView babyGrid;
	private TextView babyNumText;
	private String babyUids;
	private UserInfos babyUserInfos;
	private String starUids;
	private UserInfos starUserInfos;
	private Button btn_checkmore = null;
	private HorizontalListView albumLv;
	private TextView temp;
	private RelativeLayout rl_msg_root = null;
	private RelativeLayout angleRel, clubFeedRel, babyRel;
	private LinearLayout ui_container = null;
	private ImageView clubIconImg;
	private ImageView clubIconBg;
	/**
	 * Full-size picture URLs in the same order as the thumbnails given to AlbumAdapter, since both
	 * come from one PhotoLogoList. The album click passes this list with the clicked position as
	 * "index", so the two orders must stay in step.
	 */
	private List<String> bigPicArrayList = new ArrayList<String>();
	private RelativeLayout adminRel, albumRel;
	/**
	 * Last parsed comment list. It drives the three visible message items and is passed whole to
	 * MoreLeaveMsgActivity.
	 */
	private CommentList mCommentList = null;
	private TextView titleNum = null;
	private LinearLayout ll_msg_items_container = null;
	private TextView StarTitle;
	private TextView angleNum;
	private TextView angleNumText, adminNumText, adminMoreText;
	private TextView clubIntroText;
	private HorizontalListView starHl;
	private TextView clubAddress;
	private TextView albumNumText;
	private RelativeLayout starLayout;
	private RelativeLayout addressRel;
	private TextView how_bai_text;
	private TextView actionNumText;
	/** 留言或回复的内容 */
	private String content;
	private TextView StarNum;
	/**
	 * Created once, on the first feed refresh, then re-initialised with each new feed list and
	 * shared by every feed view holder built from it.
	 */
	private CommentMyApiCallBack commentMyApiCallBack;
	/**
	 * Feed entries from the latest "/cloub/feedlist/" reply. Feed rows are built from its
	 * positions, and their click and delete handlers look entries up in it again when clicked.
	 */
	private List<DynamicBean> mDynamicBeans;
	private LinearLayout mllinvite;
	private LinearLayout mllmsg;
	private LinearLayout mllreport;
	private LinearLayout mllreward;
	private ImageView phoneImg;
	private ImageView reportImg;
	private ImageView rewardImg;
	/**
	 * One dialog field is shared by the phone-call prompt and the feed-delete prompt. The
	 * dialog_ok_btn branch acts only while the dialog held here is showing.
	 */
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * true: 留言或者回复; false: 动态的评论
	 */
	private boolean isLeaveMsg_FeedMsg = true;
	/** 回复时候的id */
	private long mJuid = 0;
	/** 跳转到俱乐部编辑界开的标示 */
	public static final int EDIT_CLUB_CODE = 1004;
	/** 点击动态按钮时跳转 */
	public static final int FEEDCODE = 1001;
	/** 点击详情回复时跳转 */
	private static final int FEEDDETAILCODE = 1002;
	/** 留言 */
	public static final int LEAVEMSGCODE = 1003;
	/** 点击发布动态 */
	public static final int SEED_FEED_CODE = 1007;
	/** 俱乐部编辑或创建成功 */
	public static final int EDIT_CLUB_SUCCESS_CODE = 1005;
	/** 俱乐部编辑或创建失败 */
	public static final int EDIT_CLUB_FAIL_CODE = 1006;

	/**
	 * Order matters here. initData creates clubModel, which the next two lines use. addView at
	 * index 4 needs ui_container to already hold at least four children from the inflated layout,
	 * because ViewGroup.addView throws when the index is past the child count.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_club_home_layout);
		initViews();
		initData();
		clubModel.getClubGroup(this, clubId);
		ui_container.addView(clubModel.getRootView(), 4);
	}

	/**
	 * The button's current text chooses the action. "取消关注" unfollows and "关注" follows; the focus
	 * and unfocus replies in onDataArrival then swap that text. Any other text, such as when
	 * setFouc has shown the settings image for the viewer's own club, opens EditClubInfoActivity
	 * with the club, and its result is handled under EDIT_CLUB_CODE.
	 */
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		String focu = getRightButton().getText().toString().trim();
		if ("取消关注".equals(focu)) {
			clubModel.getClubCancleFocus(clubId);
		} else if ("关注".equals(focu)) {
			clubModel.getClubFocus(clubId);
		} else {
			Intent intent = new Intent(ClubHomePageActivity.this,
					EditClubInfoActivity.class);
			intent.putExtra("clubId", clubId);
			intent.putExtra("club", club);
			startActivityForResult(intent, EDIT_CLUB_CODE);
		}

	}

	/**
	 * The club id comes from the "clubId" intent extra and is reused by every later request. The
	 * feed list is requested with (0, 20) here, and every refresh in this class uses the same
	 * arguments.
	 */
	private void initData() {
		clubModel = new ClubModel(this);
		clubModel.init(this);
		clubId = getIntent().getStringExtra("clubId");
		clubModel.getClubInfo(clubId);
		clubModel.getClubPhotoList(clubId);
		clubModel.getClubFeedList(clubId, 0, 20);

	}

	/**
	 * The right title button stays hidden until setFouc decides from the club's relation value.
	 * The bottom bar reuses a shared profile layout: the send-message and invite slots are hidden,
	 * the reward slot is relabelled "留言", and the report slot starts as "举报".
	 */
	private void initViews() {
		setTitle("俱乐部主页");
		setLeft(null);
		setRight(null);
		getRightButton().setVisibility(View.GONE);
		ui_container = (LinearLayout) findViewById(R.id.ui_container);
		clubIconImg = (ImageView) findViewById(R.id.club_icon);
		clubIconBg = (ImageView) findViewById(R.id.club_icon_bg);
		phoneImg = (ImageView) findViewById(R.id.phone_img);
		phoneImg.setOnClickListener(this);

		clubIconImg.setOnClickListener(this);
		clubNameText = (TextView) findViewById(R.id.club_name_text);
		memberNumText = (TextView) findViewById(R.id.members_num);
		angleRel = (RelativeLayout) findViewById(R.id.angle_rel);

		angleNum = (TextView) findViewById(R.id.club_angle_num);
		babyNum = (TextView) findViewById(R.id.club_baby_num);
		actionNumText = (TextView) findViewById(R.id.action_num);
		adminRel = (RelativeLayout) findViewById(R.id.club_admin_rel);
		adminNumText = (TextView) findViewById(R.id.admin_num);
		adminMoreText = (TextView) findViewById(R.id.look_more);
		clubAddress = (TextView) findViewById(R.id.club_address_text);
		addressRel = (RelativeLayout) findViewById(R.id.address_rel);
		addressRel.setOnClickListener(this);
		angleNumText = (TextView) findViewById(R.id.angle_num);
		albumRel = (RelativeLayout) findViewById(R.id.club_album_rel);
		albumNumText = (TextView) findViewById(R.id.album_num);
		temp = (TextView) findViewById(R.id.temp);
		clubIntroText = (TextView) findViewById(R.id.group_intro);
		ratingBar = (RatingBar) findViewById(R.id.club_ratingBar);
		managerlv = (HorizontalListView) findViewById(R.id.club_manager_hlv);
		angleLv = (HorizontalListView) findViewById(R.id.angle_hlv);
		albumLv = (HorizontalListView) findViewById(R.id.club_album_hlv);
		leaveMsgText = (TextView) findViewById(R.id.leave_msg_text);
		leaveMsgText.setOnClickListener(this);
		rl_msg_root = (RelativeLayout) findViewById(R.id.profile_msg_root);
		ll_msg_items_container = (LinearLayout) findViewById(R.id.angel_msg_items_root);
		titleNum = (TextView) findViewById(R.id.title_num);
		btn_checkmore = (Button) findViewById(R.id.angel_checkmore_btn);
		btn_checkmore.setOnClickListener(this);
		clubFeedRel = (RelativeLayout) findViewById(R.id.club_feed_rel);
		dynamicLayout = (LinearLayout) findViewById(R.id.club_feed_ui_container);
		dynamicNum = (TextView) findViewById(R.id.club_feed_num);
		mllmsg = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_sendmsg);
		mllmsg.setVisibility(View.GONE);
		mllreward = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_reward);
		mllreward.setOnClickListener(this);
		mllreport = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_report);
		mllreport.setOnClickListener(this);
		mllinvite = (LinearLayout) findViewById(R.id.otherprofile_bottom_layout_invite);
		mllinvite.setVisibility(View.GONE);
		reportText = (TextView) findViewById(R.id.report_text);
		reportText.setText("举报");
		rewardImg = (ImageView) findViewById(R.id.reward_img);
		rewardImg.setBackgroundResource(R.drawable.club_bottom_leave_msg_img);
		reportImg = (ImageView) findViewById(R.id.report_img);
		rewardText = (TextView) findViewById(R.id.reward_text);
		rewardText.setText("留言");
		starLayout = (RelativeLayout) findViewById(R.id.teacher_layout);
		StarNum = (TextView) findViewById(R.id.teacher_num);
		StarTitle = (TextView) findViewById(R.id.teacher_title);
		StarTitle.setText("驻场明星");
		how_bai_text = (TextView) findViewById(R.id.how_bai_text);
		how_bai_text.setVisibility(View.INVISIBLE);
		starHl = (HorizontalListView) findViewById(R.id.my_teacher_hl);
		babyRel = (RelativeLayout) findViewById(R.id.club_baby_rel);
		babyNumText = (TextView) findViewById(R.id.baby_num);
		babyGrid = (ExpandGridView) findViewById(R.id.baby_grid);
		// Opens the big-picture viewer at the tapped position over bigPicArrayList.
		albumLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ClubHomePageActivity.this,
						LookBigPicActivity.class);
				intent.putExtra("index", position);
				intent.putStringArrayListExtra("list",
						(ArrayList<String>) bigPicArrayList);
				startActivity(intent);
			}
		});
		// Maps the tapped position back to a Uinfo in managerUserInfos, the same object the
		// adapter was built from. The other three people lists below follow the same pattern with
		// their own UserInfos.
		managerlv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Uinfo uinfo = Util_UserInfos.getUinfo(managerUserInfos,
						position);
				Intent intent = new Intent(ClubHomePageActivity.this,
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);

			}
		});
		angleLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Uinfo uinfo = Util_UserInfos.getUinfo(angleUserInfos, position);
				Intent intent = new Intent(ClubHomePageActivity.this,
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);

			}
		});
		babyGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Uinfo uinfo = Util_UserInfos.getUinfo(babyUserInfos, position);
				Intent intent = new Intent(ClubHomePageActivity.this,
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);

			}
		});
		starHl.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Uinfo uinfo = Util_UserInfos
						.getUinfo(starUserInfos, position);
				Intent intent = new Intent(ClubHomePageActivity.this,
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the club icon is passed, with no "index" extra.
		case R.id.club_icon:
			Intent intentLookPic = new Intent(ClubHomePageActivity.this,
					LookBigPicActivity.class);
			List<String> list = new ArrayList<String>();
			list.add(Util_Club.getIconSrc(club));
			intentLookPic.putStringArrayListExtra("list", (ArrayList<String>) list);
			startActivity(intentLookPic);
			break;
		case R.id.phone_img:
			// A club with no phone number shows a toast and skips the dialog.
			if(TextUtils.isEmpty(Util_Club.getTel(club))){
				ToastSingle.getInstance().show("当前俱乐部号码为空号");
				return;
			}
			// This activity is passed as the dialog's click listener, and the OK press is handled
			// by the dialog_ok_btn case below.
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
					ClubHomePageActivity.this, ClubHomePageActivity.this, true);
			// Only the first comma-separated number is offered. For example, "111,222" shows
			// "111". A value made only of commas, such as ",", splits into an empty array and
			// reaches the toast in the else branch.
			String[] array = Util_Club.getTel(club).split(",");
			if (array != null && array.length > 0) {
				newOkOrCancleDialog.setMsg(array[0]);
				newOkOrCancleDialog.setOK("呼叫");
				newOkOrCancleDialog.show();
			}else {
				ToastSingle.getInstance().show("当前俱乐部号码为空号");
			}
			break;
		case R.id.address_rel:
			Intent addressIntent = new Intent(ClubHomePageActivity.this,
					ClubAddressActivity.class);
			addressIntent.putExtra("lat", Double.valueOf(Util_Club.getClubLat(club)));
			addressIntent.putExtra("log", Double.valueOf(Util_Club.getClubLog(club)));
			addressIntent.putExtra("thumb", Util_Club.getIcon(club));
			startActivity(addressIntent);
			break;
		case R.id.dialog_ok_btn:
			// Dials the first comma-separated number straight away through ACTION_CALL instead of
			// opening the dialer, then closes the dialog.
			if (null != newOkOrCancleDialog
					&& newOkOrCancleDialog.getDialog().isShowing()) {
				// 只拨打对话框中显示的第一个号码
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + Util_Club.getTel(club).split(",")[0]));
				startActivity(callIntent);
				newOkOrCancleDialog.dismiss();
			}
			break;
		case R.id.otherprofile_bottom_layout_report:
			// The label set by setFouc picks the branch. "发动态", shown for the viewer's own club,
			// opens the feed editor with tag 2, and a RESULT_OK result re-fetches the feed under
			// SEED_FEED_CODE. Any other label goes to the report screen.
			if ("发动态".equals(reportText.getText().toString().trim())) {

				Intent intentDynamic = new Intent(ClubHomePageActivity.this,
						DynamicCreateActivity.class);
				intentDynamic.putExtra("aid", clubId);
				intentDynamic.putExtra("tag", 2);
				startActivityForResult(intentDynamic, SEED_FEED_CODE);
			} else {
				// The report carries a picture rendered from the current content view.
				String path = View_to_PicUtil.getPic(getmContentView());
				Intent reportIntent = new Intent(ClubHomePageActivity.this,
						ReportActivtiy.class);
				reportIntent
						.putExtra("uid", "" + Util_Club.getClubCreatorId(club));
				reportIntent.putExtra("path", path);
				// The hid is looked up in managerUserInfos by the creator's uid, so it depends on
				// the admin user-info reply having arrived.
				reportIntent
						.putExtra(
								"hid",
								Util_Uinfo.getHid(Util_UserInfos.getUinfo(
										managerUserInfos,
										"" + Util_Club.getClubCreatorId(club))));
				reportIntent.putExtra("source", "2");
				reportIntent.putExtra("sourceId", "" + clubId);
				reportIntent.putExtra("name", Util_Club.getName(club));
				reportIntent.putExtra("type", 4);
				startActivity(reportIntent);
			}
			break;
		// Both the bottom button and the text open the leave-message screen. The result is handled
		// under LEAVEMSGCODE as a plain message with no reply target.
		case R.id.otherprofile_bottom_layout_reward:
		case R.id.leave_msg_text:
			mJuid = 0;
			Intent intent = new Intent(this, LeaveMsgActivity.class);
			startActivityForResult(intent, LEAVEMSGCODE);
			break;

		// Hands the whole comment list to the "more" screen. The objType 6 here matches the type
		// used when posting club messages in onActivityResult.
		case R.id.angel_checkmore_btn:
			Intent moreMsgIntent = new Intent(ClubHomePageActivity.this,
					MoreLeaveMsgActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("msg", mCommentList);
			moreMsgIntent.putExtra("bundle", b);
			moreMsgIntent.putExtra("objType", 6);
			moreMsgIntent.putExtra("objId", Long.valueOf(clubId));
			moreMsgIntent.putExtra("rUid", Util_Club.getClubCreatorId(club));
			startActivity(moreMsgIntent);
			break;
		default:
			break;
		}

	}

	/**
	 * Every reply is routed by comparing its path exactly with the literal strings below. A path
	 * that matches none of them is ignored.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		if (TextUtils.equals(apiPath, "/cloub/info/")) {
			club = JSON.parseObject(json, Club.class);
			refushClubInfo();
		} else if (TextUtils.equals(apiPath, "/user/infos/")) {
			// All four people groups share this path, so the reply is matched to a group by its
			// uid string and not by the path.
			UserInfos userInfos = JSON.parseObject(json, UserInfos.class);
			refushAngle_admin_baby_star(userInfos);
		} else if (TextUtils.equals(apiPath, "/club/photo/list/")) {
			// Thumbnails go to the album strip and full-size URLs replace bigPicArrayList from the
			// same list, keeping their positions in step.
			PhotoLogoList logoList = JSON.parseObject(json,
					PhotoLogoList.class);
			List<String> thumblist = Util_Photo_List.getThumbList(logoList);
			bigPicArrayList = Util_Photo_List.getBigPicArrayList(logoList);
			refushGroupLogo(thumblist);
		} else if (TextUtils.equals(apiPath, "/club/focus/")) {
			// When the follow succeeds, the right button shows "取消关注", so the next right click
			// unfollows.
			BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
			if (baseBean.getError_code() == 0) {
				getRightButton().setText("取消关注");
				getRightButton().setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals(apiPath, "/club/unfocus/")) {
			// When the unfollow succeeds, the button reads "关注" again and the leave-message text
			// is shown.
			BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
			if (baseBean.getError_code() == 0) {
				getRightButton().setText("关注");
				getRightButton().setVisibility(View.VISIBLE);
				leaveMsgText.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals(apiPath, "/comment/list/")) {
			mCommentList = JSON.parseObject(json,
					CommentList.class);
			refushLeaveMsg();
		} else if (TextUtils.equals(apiPath, "/cloub/feedlist/")) {
			// A null reply or a null list leaves the current feed views as they are.
			DynamicBeans dynamicBeans = JSON.parseObject(json,
					DynamicBeans.class);
			if (dynamicBeans != null && dynamicBeans.getList() != null) {
				mDynamicBeans = dynamicBeans.getList();
				initDynamicLayout();
			}
		} else if (TextUtils.equals(apiPath, "/comment/post/")) {// 留言返回
			// After a successful post, isLeaveMsg_FeedMsg, set in onActivityResult, decides
			// whether the club message list or the feed list is fetched again.
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				if (isLeaveMsg_FeedMsg) {
					clubModel.getClubCommentList(clubId,
							Util_Club.getClubCreatorId(club));
				} else {
					clubModel.getClubFeedList(clubId, 0, 20);
				}
			}
		} else if (TextUtils.equals(apiPath, "/user/report/")) {
			// Only the success case shows a toast. Other error codes are silent.
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				ToastSingle.getInstance().show("举报成功，等待管理员排队核查");
			}
		}
	}

	/**
	 * 更新动态layout
	 */
	public void initDynamicLayout() {
		// Rebuilds the feed block from scratch. At most three entries are shown, while the count
		// shows the full list size. For example, 5 entries produce rows 0 to 2, then a "查看更多"
		// link, and the count reads "5". With 3 entries, all three rows are added and no link
		// appears. An empty list hides the section.
		dynamicLayout.removeAllViews();
		dynamicNum.setText(mDynamicBeans.size() + "");
		if (mDynamicBeans.size() <= 0) {
			clubFeedRel.setVisibility(View.GONE);
		} else {
			clubFeedRel.setVisibility(View.VISIBLE);
		}
		// The callback is kept across refreshes and handed the current list before any holder is
		// bound to it.
		if (commentMyApiCallBack == null) {
			commentMyApiCallBack = CommentMyApiCallBack
					.createCommentMyApiCallBack();
		}
		commentMyApiCallBack.init(mDynamicBeans);
		for (int i = 0; i < mDynamicBeans.size(); i++) {
			// At index 3 the link replaces the fourth row and the loop stops. It is the last
			// child, so row positions still match list indexes.
			if (i == 3 && mDynamicBeans.size() >= 4) {
				TextView textView = new TextView(ClubHomePageActivity.this);
				textView.setText("查看更多");
				textView.setTextColor(0xffaaaaaa);
				textView.setPadding(10, 10, 10, 10);
				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastSingle.getInstance().show("查看更多");
						Intent intent = new Intent(ClubHomePageActivity.this,
								DynamicListActivity.class);
						intent.putExtra("aid", clubId);
						intent.putExtra("objType", 11);
						startActivity(intent);
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				dynamicLayout.addView(textView, params);
				break;
			} else {
				dynamicLayout.addView(getDynamicView(i));
			}
		}
	}

	/**
	 * 根据动态内容类型返回视图类型
	 * 
	 * @param position
	 * @return
	 */
	public int getItemViewType(int position) {
		// Maps the entry's content type to a holder kind: text 0, image 1, shared activity 2,
		// video 3, shared article 4. For a share entry, the url field is parsed as FeedShareBean
		// JSON to pick 2 or 4. A share of any other kind, or an unknown content type, stays -1.
		int type = -1;
		switch (mDynamicBeans.get(position).getCType()) {
		case DynamicBean.DYNAMIC_TXT_TYPE:
			type = 0;
			break;
		case DynamicBean.DYNAMIC_IMAGE_TYPE:
			type = 1;
			break;

		case DynamicBean.DYNAMIC_VIDEO_TYPE:
			type = 3;
			break;
		default:
			break;
		// Listed after default, but a switch matches by label, so share entries still reach this
		// case.
		case DynamicBean.DYNAMIC_SHARE_TYPE:
			FeedShareBean mShareBean = JSON.parseObject(mDynamicBeans.get(position)
					.getUrl(), FeedShareBean.class);
			switch (mShareBean.getType()) {
			case FeedShareBean.APP_OBJTYPE_ACTIVITY:
				type = 2;
				break;
			case FeedShareBean.APP_OBJTYPE_ARTICLE:
				type = 4;
				break;
			}
		}
		return type;
	}

	/**
	 * Builds one feed row. It picks the holder for the entry's kind, wires delete and open-detail
	 * clicks, then binds the shared comment callback and the entry.
	 */
	public View getDynamicView(final int position) {
		int viewType = getItemViewType(position);
		final DynamicBean myshareBean = mDynamicBeans.get(position);
		BaseDynamicViewHolder vh = null;
		switch (viewType) {
		// The outer switch has only a default branch, so the if-chain makes the choice. Kind -1
		// falls back to the text holder.
		default:
			if (viewType == 0) {
				vh = new TextDynamicViewHolder();
			} else if (viewType == 1) {
				vh = new ImagesDynamicViewHolder();
			} else if (viewType == 3) {
				vh = new VideoDynamicViewHolder();
			} else if (viewType == 2) {
				vh = new ShareActivityDynamicViewHolder();
			} else if (viewType == 4) {
				vh = new ShareNewsDynamicViewHolder();
			} else {
				vh = new TextDynamicViewHolder();
			}
			break;
		}
		View convertView = vh.getContentView(this);
		// The delete button asks for confirmation, then deletes the entry at this row's position
		// by its objId and fid.
		vh.getDelView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
						ClubHomePageActivity.this, "删除提示",
						"确定删除这条动态？", new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								newOkOrCancleDialog.dismiss();

								ClubModel.clubFeedDel(ClubHomePageActivity.this,
										mDynamicBeans.get(position).getObjId(),
										mDynamicBeans.get(position)
												.getFid(), new ApiCallBack() {
											@Override
											public void onNetDismiss() {
											}

											@Override
											public void onNetShow() {
											}

											// On failure the reply is parsed as a BaseBean to show
											// the matching DError message. If parsing yields null,
											// the generic load-failed string is shown.
											@Override
											public void onDataFailed(
													Object data, String apiPath) {
												String jsonStr = (String) data;
												BaseBean accountLogin = JSON
														.parseObject(
																jsonStr,
																BaseBean.class);
												if (accountLogin != null) {
													ToastSingle
															.getInstance()
															.show(DError.errorMessage(accountLogin
																	.getError_code()));
												} else {
													ToastSingle
															.getInstance()
															.show(R.string.getdata_failed);
												}
											}

											// On success the feed list is fetched again, which
											// rebuilds every row through initDynamicLayout.
											@Override
											public void onDataArrival(
													Object data, String apiPath) {
												clubModel.getClubFeedList(
														clubId, 0, 20);
											}
										});

							}
						}, true);
			}
		});
		vh.bindCommentMyApiCallBack(commentMyApiCallBack);
		vh.bindBean(this, myshareBean);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ClubHomePageActivity.this,
						DynamicDetailActivity.class);
				// The entry is found from the row's index in dynamicLayout at click time. Rows are
				// added from index 0 in list order, so the index equals the list position. The
				// result returns under FEEDDETAILCODE and re-fetches the feed.
				intent.putExtra("dynamicBean", (Serializable) mDynamicBeans.get(dynamicLayout.indexOfChild(v)));
				intent.putExtra("objType", 11);
				startActivityForResult(intent, FEEDDETAILCODE);
			}
		});
		return convertView;
	}

	/**
	 * Shows up to three messages and the full count. For example, 5 messages set the title to "5",
	 * show the check-more button and add items for indexes 0 to 2. 2 messages add both and hide
	 * the button. A null or empty list hides the whole message section.
	 */
	private void refushLeaveMsg() {

		if (mCommentList != null && mCommentList.getList() != null
				&& mCommentList.getList().size() > 0) {
			ll_msg_items_container.removeAllViews();
			int realSize = mCommentList.getList().size();
			titleNum.setText("" + realSize);
			if (realSize <= 3) {
				btn_checkmore.setVisibility(View.GONE);
			} else {
				btn_checkmore.setVisibility(View.VISIBLE);
			}
			// Caps the number of items built at three.
			int size = 3;
			if (realSize <= 3) {
				size = realSize;
			}

			for (int i = 0; i < size; i++) {
				final CommentNode commentNode = mCommentList.getList().get(i);
				Log.d("ccc", "commentNode---------->"+commentNode);
				View item = createMsgItem(commentNode);
				ll_msg_items_container.addView(item);
			}
			ll_msg_items_container.setVisibility(View.VISIBLE);
			rl_msg_root.setVisibility(View.VISIBLE);
		} else {
			// Old items are not removed here, but they are hidden along with the section root.
			rl_msg_root.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills every group whose stored uid string equals the reply's joined uids. Two groups with
	 * identical strings are both filled from one reply. A null or empty reply changes nothing.
	 */
	private void refushAngle_admin_baby_star(UserInfos userInfos) {

		if (userInfos != null && userInfos.getUserInfos().size() > 0) {
			String uids = Util_UserInfos.getUids(userInfos);
			if (uids.equals(angleUids)) {
				angleUserInfos = userInfos;
				ClubAngleAdapter adapter = new ClubAngleAdapter(
						ClubHomePageActivity.this, userInfos);
				angleLv.setAdapter(adapter);
			}
			// The admin adapter also gets the creator's uid. The count shows every admin, and
			// "look more" appears above three. For example, 4 admins show "4" with the link, and 3
			// hide it.
			if (uids.equals(adminUids)) {
				managerUserInfos = userInfos;
				ClubManagerAdapter adapter = new ClubManagerAdapter(
						ClubHomePageActivity.this, userInfos,
						Util_Club.getClubCreatorId(club));
				managerlv.setAdapter(adapter);
				adminNumText.setText(""+managerUserInfos.getUserInfos().size());
				adminMoreText.setVisibility(managerUserInfos.getUserInfos().size()>3?View.VISIBLE:View.GONE);
			}
			if (uids.equals(babyUids)) {
				babyUserInfos = userInfos;
				ClubBabyAdapter babyAdapter = new ClubBabyAdapter(
						ClubHomePageActivity.this, userInfos);
				babyGrid.setAdapter(babyAdapter);
			}
			// The star count is read through getList(), where the other groups use getUserInfos().
			if (uids.equals(starUids)) {
				starUserInfos = userInfos;
				StarNum.setText("" + starUserInfos.getList().size());
				ClubStarAdapter starAdapter = new ClubStarAdapter(this,
						starUserInfos);
				starHl.setAdapter(starAdapter);
			}
		}
	}

	/**
	 * Uses the thumbnail count as the album count. An empty or null list hides the album and shows
	 * the temp placeholder.
	 */
	private void refushGroupLogo(List<String> thumblist) {
		if (thumblist != null && thumblist.size() > 0) {
			albumNumText.setText("" + thumblist.size());
			AlbumAdapter albumAdapter = new AlbumAdapter(this, thumblist);
			albumLv.setAdapter(albumAdapter);
			albumLv.setVisibility(View.VISIBLE);
			albumRel.setVisibility(View.VISIBLE);
		} else {
			temp.setVisibility(View.VISIBLE);
			albumLv.setVisibility(View.GONE);
			albumRel.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the header from the club info. It then stores the four uid strings before issuing the
	 * user-info requests, so each reply can be matched when it arrives. Empty strings skip the
	 * request and hide their section. The comment list is requested last, keyed by club id and
	 * creator uid.
	 */
	private void refushClubInfo() {
		if (club != null && club.getClubInfo() != null) {
			Data data = club.getClubInfo();
			String iconThumb = Util_Club.getIcon(data);
			if (!TextUtils.isEmpty(iconThumb)) {
				PictureLoader.getInstance().loadImImage(iconThumb, clubIconImg);
				clubIconBg.setVisibility(View.VISIBLE);
			} else {
				clubIconImg.setImageResource(R.drawable.club_normal_bg);
				clubIconBg.setVisibility(View.INVISIBLE);
			}
			clubNameText.setText(Util_Club.getName(data));
			ratingBar.setRating((float)Util_Club.getScore(data));
			memberNumText.setText("" + Util_Club.getMemberNum(data));
			// An angel count of zero or less hides the angel section.
			int angle_num = Util_Club.getAngleNum(data);
			angleNum.setText("" + angle_num);
			if (angle_num <= 0) {
				angleRel.setVisibility(View.GONE);
			}
			babyNum.setText("" + Util_Club.getBabyNum(data));
			babyNumText.setText("" + Util_Club.getBabyNum(data));
			actionNumText.setText("" + 0);
			clubAddress.setText(Util_Club.getAddress(data));
			if (TextUtils.isEmpty(Util_Club.getIntro(data))) {
				clubIntroText.setText("无");
			} else {
				clubIntroText.setText(Util_Club.getIntro(data));
			}
			angleNumText.setText("" + Util_Club.getAngleNum(data));
			setFouc(Util_Club.getRelation(data));
			// Admin and angel uids are read from the info object, and baby and star uids from the
			// whole club.
			adminUids = Util_Club.getAdminUids(data);
			angleUids = Util_Club.getAngleUids(data);
			babyUids = Util_Club.getBabyUids(club);
			starUids = Util_Club.getSuperStarUids(club);

			if (TextUtils.isEmpty(adminUids)) {
				adminRel.setVisibility(View.GONE);
			}

			// The phone icon's background marks whether a number exists. The click handler checks
			// the number again.
			String phoneNum = Util_Club.getTel(club);
			if (TextUtils.isEmpty(phoneNum)) {
				phoneImg.setBackgroundResource(R.drawable.phone_error_bg);
			}else {
				phoneImg.setBackgroundResource(R.drawable.phone_bg);
			}
			// The admin section was already hidden above when empty, so no else branch is needed
			// here.
			if (!TextUtils.isEmpty(adminUids)) {
				clubModel.getUserInfo(adminUids);
			}
			if (!TextUtils.isEmpty(angleUids)) {
				clubModel.getUserInfo(angleUids);
			} else {
				angleLv.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(babyUids)) {
				clubModel.getUserInfo(babyUids);
			} else {
				babyRel.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(starUids)) {
				clubModel.getUserInfo(starUids);
			} else {
				starLayout.setVisibility(View.GONE);
			}
			clubModel
					.getClubCommentList(clubId, Util_Club.getClubCreatorId(club));
		}
	}

	/**
	 * Sets the title button and the bottom bar from the relation value. -1 hides the button. 0
	 * shows "关注" with the leave-message text. 1 is the viewer's own club: it shows the settings
	 * image, hides the message slot and the leave-message text, and turns the report slot into
	 * "发动态". 2 and 3 both show "取消关注", and differ only in whether the leave-message text is
	 * visible. Any other value changes nothing.
	 */
	private void setFouc(int relation) {
		switch (relation) {
		case -1:
			getRightButton().setVisibility(View.GONE);
			
			break;
		case 0:
			getRightButton().setText("关注");
			getRightButton().setVisibility(View.VISIBLE);
			leaveMsgText.setVisibility(View.VISIBLE);
			break;
		case 1:// 自己俱乐部
			getRightButton().setVisibility(View.VISIBLE);
			getRightButton().setImageResource(R.drawable.set_selector);
			mllreward.setVisibility(View.GONE);
			reportImg.setBackgroundResource(R.drawable.club_bottom_feed_img);
			reportText.setText("发动态");
			leaveMsgText.setVisibility(View.GONE);
			break;
		case 2:
			getRightButton().setVisibility(View.VISIBLE);
			getRightButton().setText("取消关注");
			leaveMsgText.setVisibility(View.GONE);
			break;
		case 3:
			getRightButton().setVisibility(View.VISIBLE);
			getRightButton().setText("取消关注");
			leaveMsgText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Failures are only logged. The screen keeps whatever it last showed.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		Log.d("bbb", "apiPath=" + apiPath);
	}

	/**
	 * Forwards request progress to mApiView from BaseActivity, and onNetDismiss closes it again.
	 */
	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * Holds the views of one message item. It is built fresh for each item and not reused. Field a
	 * holds the commenter's name and b the reply target's name.
	 */
	public class MsgViewHolder {
		public RoundImageViewByXfermode commenter_icon = null;
		public ImageView identify_icon = null;
		public ImageView beforname_icon = null;
		public TextView peofile_param_value_a = null;
		public TextView peofile_param_value_b = null;
		public TextView angel_state = null;
		public TextView time = null;
		public TextView back_text = null;// 回复二字
		public TextView msg_back_text = null;
	}

	/**
	 * 产生一条信息 这个是获取的每条信息做的view
	 * 
	 */
	private View createMsgItem(final CommentNode commentNode) {
		// Inflates one message row and binds it from the comment node, with names, icons and
		// colours resolved against mCommentList.
		View msgItemView = ACommonHelper.getInstance().inflateView(
				R.layout.personal_homepage_leave_msg_item);
		MsgViewHolder msgVH = new MsgViewHolder();
		msgVH.commenter_icon = (RoundImageViewByXfermode) msgItemView
				.findViewById(R.id.commenter_icon);
		msgVH.identify_icon = (ImageView) msgItemView
				.findViewById(R.id.identify_icon);
		msgVH.beforname_icon = (ImageView) msgItemView
				.findViewById(R.id.beforname_icon);
		msgVH.peofile_param_value_a = (TextView) msgItemView
				.findViewById(R.id.peofile_param_value_a);
		msgVH.peofile_param_value_b = (TextView) msgItemView
				.findViewById(R.id.peofile_param_value_b);
		msgVH.angel_state = (TextView) msgItemView
				.findViewById(R.id.angel_state);
		msgVH.time = (TextView) msgItemView
				.findViewById(R.id.leave_msg_time_text);
		msgVH.back_text = (TextView) msgItemView.findViewById(R.id.back_text);
		msgVH.msg_back_text = (TextView) msgItemView
				.findViewById(R.id.msg_back_text);

		// Reply sets mJuid to this message's sender, so the message posted from LeaveMsgActivity
		// under LEAVEMSGCODE targets that sender. The commenter's name is passed as "msg".
		msgVH.msg_back_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mJuid = Util_CommentList.getSuid(commentNode);
				Intent intent = new Intent(ClubHomePageActivity.this,
						LeaveMsgActivity.class);
				intent.putExtra("msg", Util_CommentList.getCommenterName(mCommentList, commentNode));
				startActivityForResult(intent, LEAVEMSGCODE);

			}
		});

		// 点击显示个人主页
		msgVH.commenter_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uinfo uinfo = Util_CommentList.getSenderUinfos(mCommentList, commentNode);
				Intent intent = new Intent(ClubHomePageActivity.this,
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);
			}
		});

		// With no thumbnail, the layout's default image stays.
		String commenterThumb = Util_CommentList.getCommenterIcon(mCommentList, commentNode);
		if (!TextUtils.isEmpty(commenterThumb)) {
			PictureLoader
					.getInstance()
					.loadImage(
							commenterThumb,
							msgVH.commenter_icon, R.drawable.user_nor_ico);
		}
		// 设置边框颜色
		msgVH.commenter_icon.setDriverColorResId(Util_CommentList.getBeforColorResId(
				mCommentList, commentNode));
		// 身份标识图标
		int identify = Util_CommentList.getBeforNameIconResId(mCommentList, commentNode);
		// -1 means no identity icon, so the view is removed.
		if (identify != -1) {
			msgVH.identify_icon.setImageResource(identify);
		} else {
			msgVH.identify_icon.setVisibility(View.GONE);
		}

		String commenterName = Util_CommentList.getCommenterName(mCommentList, commentNode);
		if (!TextUtils.isEmpty(commenterName)) {
			msgVH.peofile_param_value_a.setText(commenterName);
			msgVH.peofile_param_value_a.setTextColor(Util_CommentList.getNameColorResId(mCommentList,
					commentNode, 1));
		}
		msgVH.time.setText(Util_CommentList.getTimeStr(commentNode));
		// Chooses the plain or the reply form. For example, suid 12 with juid 0, or with juid 12,
		// is plain: the reply label, target icon and target name turn INVISIBLE and keep their
		// space. suid 12 with juid 34 shows "回复" and the target.
		long juid = Util_CommentList.getJuid(commentNode);
		long suid = Util_CommentList.getSuid(commentNode);
		if (suid == juid || juid == 0) {
			msgVH.back_text.setVisibility(View.INVISIBLE);
			msgVH.beforname_icon.setVisibility(View.INVISIBLE);
			msgVH.peofile_param_value_b.setVisibility(View.INVISIBLE);
			msgVH.identify_icon.setVisibility(View.VISIBLE);
			msgVH.peofile_param_value_a.setVisibility(View.VISIBLE);

		} else {
			msgVH.back_text.setVisibility(View.VISIBLE);
			msgVH.beforname_icon.setVisibility(View.VISIBLE);
			msgVH.peofile_param_value_b.setVisibility(View.VISIBLE);

			// -1 again means no icon, here for the reply target.
			int identify_icon_id = Util_CommentList.getJoinBeforNameIconResId(mCommentList, commentNode);
			if (identify_icon_id != -1) {
				msgVH.beforname_icon.setImageResource(identify_icon_id);
			} else {
				msgVH.beforname_icon.setVisibility(View.GONE);
			}

			String joinName = Util_CommentList.getJoinName(mCommentList, commentNode);
			if (!TextUtils.isEmpty(joinName)) {
				msgVH.peofile_param_value_b.setText(joinName);
				msgVH.peofile_param_value_b.setTextColor(Util_CommentList.getNameColorResId(
						mCommentList, commentNode, 2));
				// When the target name is shown, the commenter's own name and identity icon are
				// removed.
				msgVH.identify_icon.setVisibility(View.GONE);
				msgVH.peofile_param_value_a.setVisibility(View.GONE);
			}
		}

		String content = Util_CommentList.getContent(commentNode);
		if (!TextUtils.isEmpty(content)) {
			msgVH.angel_state.setText(content);
		}
		return msgItemView;
	}

	/**
	 * SEED_FEED_CODE is checked before the null-data test, so a successful new feed refreshes even
	 * when no data is returned. The other codes need a result Intent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SEED_FEED_CODE && resultCode == RESULT_OK) {
			clubModel.getClubFeedList(clubId, 0, 20);
		}
		if (data != null) {
			// 点完留言
			if (requestCode == LEAVEMSGCODE) {
				// Marks the next "/comment/post/" success as a club message, so the comment list
				// is re-fetched. Posts use objType 6, the club id, the creator's uid and mJuid,
				// which is 0 for a plain message. An empty message posts nothing.
				isLeaveMsg_FeedMsg = true;
				content = data.getStringExtra("msg");
				if (!TextUtils.isEmpty(content)) {
					// 调取接口发送评论
					clubModel.getClubCommentPost(6, clubId,
							Util_Club.getClubCreatorId(club), mJuid, content);
				}
			} else if (requestCode == FEEDCODE) {
				// A feed comment: the next successful post re-fetches the feed. A "Juid" extra
				// becomes its decimal string, otherwise an empty string.
				isLeaveMsg_FeedMsg = false;
				content = data.getStringExtra("msg");
				String Juid = "";
				if (data.hasExtra("Juid")) {
					Juid = "" + data.getIntExtra("Juid", 0);
				}
				if (!TextUtils.isEmpty(content)) {
					// Posts with the target uid and fuid taken from BaseDynamicViewHolder's static
					// fields, with this activity as the callback. The fields are then cleared, so
					// a later post cannot reuse them.
					CommentModel.postComment(
							this,
							11,
							BaseDynamicViewHolder.uid,
							Juid,
							BaseDynamicViewHolder.fuid,
							content,
							"", this);
					BaseDynamicViewHolder.uid = null;
					BaseDynamicViewHolder.fuid = null;
				}

			} else if (requestCode == FEEDDETAILCODE) {
				// Returning from feed detail always reloads the feed.
				clubModel.getClubFeedList(clubId, 0, 20);
			} else if (requestCode == EDIT_CLUB_CODE) {// 俱乐部编辑返回
				// The club info is fetched again only on EDIT_CLUB_SUCCESS_CODE. The "photo" extra
				// is applied to the album whatever the result code.
				if(resultCode == EDIT_CLUB_SUCCESS_CODE){//成功
					clubModel.getClubInfo(clubId);
				}
				PhotoLogoList logoList = (PhotoLogoList) data.getSerializableExtra("photo");
				List<String> thumblist = Util_Photo_List.getThumbList(logoList);
				bigPicArrayList = Util_Photo_List.getBigPicArrayList(logoList);
				refushGroupLogo(thumblist);
			}
		}

	}
}
