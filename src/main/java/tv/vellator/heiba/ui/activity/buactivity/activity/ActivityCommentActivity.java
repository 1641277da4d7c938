/*
 * Rating screen for an activity. The user picks one of three verdict tabs and one of five tag
 * phrases for the activity's creator, can give skill levels to members chosen from a horizontal
 * list, and rates the club venue. Startup reads the activity detail and an optional member list
 * from the intent and binds the views. It then requests the members (if none were passed), the
 * creator's extra profile data and the club's info, and every reply comes back through
 * onDataArrival or onDataFailed, dispatched on the API path. Selection state lives in fields
 * shared by the click handlers: the tab and tag indices, the member being rated, and
 * selectLeverMap. commit, reached from the title's right button or the commit button, turns that
 * state into a comment for the creator, one per other rated member, and a club comment when the
 * activity has a club.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMembers;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.ActivityMemberCommentAdapter;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.CommentCustomView;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Implements ApiCallBack itself, so each model call passes this and the server replies land in the
 * four callback methods below. The one click listener serves tabs, tags, levels and the commit
 * button.
 */
public class ActivityCommentActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private TextView lineTab1, lineTab2, lineTab3;
	private TextView tabTv1, tabTv2, tabTv3;
	/**
	 * The first four show the club's counts once club info arrives; memberLerverTv shows the skill
	 * level of the member last tapped in the list.
	 */
	private TextView fenNum, angleNum, babyNum, actionNum, memberLerverTv;

	/**
	 * Skill levels run from lowest (E = 1) to highest (S_PLUS = 8); the chosen number is what
	 * selectLeverMap stores and what commit sends as a member's level.
	 */
	private static final int LEVER_E = 1;

	private static final int LEVER_D = 2;

	private static final int LEVER_C = 3;

	private static final int LEVER_B = 4;

	private static final int LEVER_A = 5;

	private static final int LEVER_A_PLUS = 6;

	private static final int LEVER_S = 7;

	private static final int LEVER_S_PLUS = 8;

	/**
	 * One tappable label per level; grayAllLevers resets all eight and selectLever highlights one.
	 */
	private TextView mLeverE = null;
	private TextView mLeverD = null;
	private TextView mLeverC = null;
	private TextView mLeverB = null;
	private TextView mLeverA = null;
	private TextView mLeverA_PLUS = null;
	private TextView mLeverS = null;
	private TextView mLeverS_PLUS = null;
	private RatingBar clubRb;
	/**
	 * Starts at the top level, but is only read inside selectLever after being overwritten there.
	 */
	private int mCurrentLever = LEVER_S_PLUS;
	private TextView mLeverExplain = null;

	/**
	 * These arrays are built while the named fields are still null, so they start out holding
	 * nulls; initView fills the array slots directly, and the rest of the class reads the slots.
	 */
	private TextView[] tabs = { tabTv1, tabTv2, tabTv3 };
	private TextView[] lines = { lineTab1, lineTab2, lineTab3 };
	private TextView contentTv1, contentTv2, contentTv3, contentTv4, contentTv5;
	private TextView[] contentTvs = { contentTv1, contentTv2, contentTv3,
			contentTv4, contentTv5 };

	private HorizontalListView memberHorizontalListView;
	private EditText userCommentEt, clubCommentEt;
	private ImageView clubImg;
	private TextView clubNameTv;
	/**
	 * -1 means no tab shown yet, which lets the first selectTab(0) run and skip hiding a previous
	 * underline.
	 */
	private int mSelectedTabIndex = -1;
	/**
	 * Index of the highlighted tag within the current tab's five phrases; commit uses it to pick
	 * the tag string.
	 */
	private int mSelectedContent = 0;
	private SwitchButton dateCommentSb;
	/**
	 * 0 or 1 from the switch; sent only with the club comment.
	 */
	private int privacy;
	/**
	 * Creator's uid as a string; the main comment is addressed to it.
	 */
	private String uid;
	private ActivityDetaile mActivityDetaile;
	private ArrayList<ActivityMember> mActivityMembers;
	private UserMoreInfo mUserMoreInfo;
	/**
	 * Profile shown in the header: first the creator from the activity detail, then replaced by
	 * the first user of the more-info reply when one arrives.
	 */
	private Uinfo uinfo;
	private Club mClubInfo;
	/**
	 * Member last tapped in the list and not deselected since; selectLever refuses to record a
	 * level while it is null.
	 */
	private ActivityMember activityMember;
	/**
	 * Maps member uid to chosen level; the same map instance is given to the adapter, so each put
	 * or remove is followed by notifyDataSetChanged to redraw the list.
	 */
	private HashMap<String, Integer> selectLeverMap;
	private ActivityMemberCommentAdapter mActivityMemberCommentAdapter;

	/**
	 * Tag phrases for tabs 0, 1 and 2; each holds exactly five entries, one per tag view, and
	 * selectTab writes them into contentTvs by index.
	 */
	private String[] contentValues1 = { "球技V5", "颜值爆表", "诚信守时", "为人豁达", "可敬对手" };
	private String[] contentValues2 = { "球技不佳", "相貌平平", "姗姗来迟", "不善言辞", "支付延迟" };
	private String[] contentValues3 = { "素质过低", "丑陋无比", "被放鸽子", "无法沟通", "拒不付款" };

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_comment_layout);
		mActivityDetaile = (ActivityDetaile) getIntent().getSerializableExtra(
				"activityInfo");
		// The member list is optional; when it is absent or empty, initData fetches it instead.
		if (getIntent().hasExtra("memberInfo")) {
			mActivityMembers = ((ActivityMembers) getIntent()
					.getSerializableExtra("memberInfo")).getList();
		}
		// initView must run before initData, because initData uses the list view and refreshView
		// writes into mHolder.
		initView();
		initData();
	}

	private void initData() {
		// A fresh list is created before the request so the adapter below holds the same instance
		// that the members reply later refills in place.
		if (mActivityMembers == null || mActivityMembers.isEmpty()) {
			mActivityMembers = new ArrayList<ActivityMember>();
			ActivityModel.getActivityMembers(this, mActivityDetaile.getAid()
					.toString(), mActivityDetaile.getCurNum(), 0, this);
		}
		selectLeverMap = new HashMap<String, Integer>();
		mActivityMemberCommentAdapter = new ActivityMemberCommentAdapter(
				mActivityMembers, ActivityCommentActivity.this, selectLeverMap);
		memberHorizontalListView.setAdapter(mActivityMemberCommentAdapter);
		memberHorizontalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping a member who already has a level removes that level and clears
						// the target. Tapping one without a level makes them the target, clears
						// the level highlights and shows their current skill level or an unrated
						// label.
						activityMember = mActivityMembers.get(position);
						if (selectLeverMap.containsKey(activityMember.getUid())) {
							selectLeverMap.remove(activityMember.getUid());
							memberLerverTv.setText("选择要评价对象");
							activityMember = null;
							mActivityMemberCommentAdapter.notifyDataSetChanged();
						} else {
							// The member enters selectLeverMap only when a level is picked, so
							// tapping them again before that lands in this branch again.
							view.findViewById(R.id.activity_comment_item_bg)
									.setBackgroundResource(
											R.drawable.activity_comment_item_bg_shape);
							grayAllLevers();
							memberLerverTv
									.setText(TextUtils.isEmpty(Util_Uinfo
											.getSkillLevel(activityMember
													.getUinfo())) ? "暂未评级"
											: "当前球技"
													+ Util_Uinfo
															.getSkillLevel(activityMember
																	.getUinfo()));
						}
					}
				});

		// This first refreshView shows the creator from the activity detail straight away; the
		// more-info reply calls it again with fuller data.
		uid = mActivityDetaile.getCreateUid().toString();
		uinfo = mActivityDetaile.getCreator();
		refreshView();
		SearchPeopleModel.getUserMoreInfo(this, uid, this);
		// Club info is requested only when the location carries a non-zero club id; the club
		// section stays hidden until that reply arrives with data.
		if (mActivityDetaile.getLocation() != null
				&& mActivityDetaile.getLocation().getClubId() != null
				&& mActivityDetaile.getLocation().getClubId().longValue() != 0) {
			ClubModel clubModel = new ClubModel(this);
			// init registers this activity as the callback before the request, so the reply
			// arrives in onDataArrival under the club info path.
			clubModel.init(this);
			clubModel.getClubInfo(mActivityDetaile.getLocation().getClubId()
					.toString());
		}
	}

	@Override
	protected void onRightClick(android.view.View v) {
		super.onRightClick(v);

		// The right title button set in initView submits the same way as the commit button.
		commit();
	}

	private void commit() {

		// The tag is the phrase at the selected tag index within the selected tab's array;
		// initView always selects tab 0 first, so one of the three cases applies.
		String tag = "";
		switch (mSelectedTabIndex) {
		case 0:
			tag = contentValues1[mSelectedContent];
			break;
		case 1:
			tag = contentValues2[mSelectedContent];
			break;
		case 2:
			tag = contentValues3[mSelectedContent];
			break;
		default:
			break;
		}
		// -1 is sent when the creator got no skill level. The creator's entry is taken out of the
		// map so the loop below does not send the creator a second, level-only comment.
		int createrLever = -1;
		if (selectLeverMap.containsKey(mActivityDetaile.getCreateUid()
				.toString())) {
			createrLever = selectLeverMap.get(mActivityDetaile.getCreateUid()
					.toString());
			selectLeverMap.remove(mActivityDetaile.getCreateUid().toString());
		}
		// tabs 0, 1, 2 map to star values 5, 3, 1
		ActivityModel.commentActivity(this, mActivityDetaile.getAid()
				.toString(), uid, userCommentEt.getText().toString(),
				4 - (mSelectedTabIndex * 2) + 1, 0, tag, createrLever, this);
		// Each remaining member with a level gets its own comment with empty text and tag, star -1
		// and the chosen level; levels given to two other members mean two extra requests.
		for (Map.Entry<String, Integer> entry : selectLeverMap.entrySet()) {
			ActivityModel.commentActivity(this, mActivityDetaile.getAid()
					.toString(), entry.getKey(), "", -1, 0, "",
					entry.getValue(), this);
		}

		// Same club condition as the info request, so a club comment is sent only when the club
		// section could have been loaded.
		if (mActivityDetaile.getLocation() != null
				&& mActivityDetaile.getLocation().getClubId() != null
				&& mActivityDetaile.getLocation().getClubId().intValue() != 0) {
			// The bar's progress becomes 5, 3 or 1 stars: progress 5 or more gives 5, 3 or 4 gives
			// 3, and 0 to 2 gives 1.
			int progress = clubRb.getProgress();
			ActivityModel.commentClubActivity(this, mActivityDetaile.getAid()
					.toString(), clubCommentEt.getText().toString(),
					progress > 4 ? 5 : (progress > 2 ? 3 : 1), privacy,
					mActivityDetaile.getLocation().getClubId().toString(), "",
					this);
		}
	}

	private void initView() {
		setTitle("活动评价");
		setLeft(null);
		setRight("确定");
		dateCommentSb = (SwitchButton) findViewById(R.id.activity_commnet_commit_bt_sb);
		dateCommentSb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The switch state is kept only in privacy, which commit passes with the
						// club comment.
						privacy = isChecked ? 1 : 0;
					}
				});
		memberLerverTv = (TextView) findViewById(R.id.activity_comment_member_lever_tv);
		memberHorizontalListView = (HorizontalListView) findViewById(R.id.activity_comment_member_listview);
		findViewById(R.id.activity_commnet_commit_bt).setOnClickListener(this);
		userCommentEt = (EditText) findViewById(R.id.activity_commnet_touser_content_et);
		clubCommentEt = (EditText) findViewById(R.id.activity_commnet_club_content_et);
		clubImg = (ImageView) findViewById(R.id.activity_commnet_club_img);
		clubNameTv = (TextView) findViewById(R.id.activity_commnet_club_name_tv);
		clubRb = (RatingBar) findViewById(R.id.activity_commnet_club_star_rat);

		// Tag and tab views go into the array slots by index; onClick, selectTab and
		// changeIndexContent reach them only through these arrays.
		contentTvs[0] = (TextView) findViewById(R.id.activity_commnet_tab_content_tv1);
		contentTvs[1] = (TextView) findViewById(R.id.activity_commnet_tab_content_tv2);
		contentTvs[2] = (TextView) findViewById(R.id.activity_commnet_tab_content_tv3);
		contentTvs[3] = (TextView) findViewById(R.id.activity_commnet_tab_content_tv4);
		contentTvs[4] = (TextView) findViewById(R.id.activity_commnet_tab_content_tv5);
		contentTvs[0].setOnClickListener(this);
		contentTvs[1].setOnClickListener(this);
		contentTvs[2].setOnClickListener(this);
		contentTvs[3].setOnClickListener(this);
		contentTvs[4].setOnClickListener(this);

		tabs[0] = (TextView) findViewById(R.id.activity_commnet_tab_tv1);
		tabs[1] = (TextView) findViewById(R.id.activity_commnet_tab_tv2);
		tabs[2] = (TextView) findViewById(R.id.activity_commnet_tab_tv3);
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);
		lines[0] = (TextView) findViewById(R.id.activity_commnet_tab_line_tv1);
		lines[1] = (TextView) findViewById(R.id.activity_commnet_tab_line_tv2);
		lines[2] = (TextView) findViewById(R.id.activity_commnet_tab_line_tv3);

		mLeverE = (TextView) findViewById(R.id.lever_e);
		mLeverD = (TextView) findViewById(R.id.lever_d);
		mLeverC = (TextView) findViewById(R.id.lever_c);
		mLeverB = (TextView) findViewById(R.id.lever_b);
		mLeverA = (TextView) findViewById(R.id.lever_a);
		mLeverA_PLUS = (TextView) findViewById(R.id.lever_a_plus);
		mLeverS = (TextView) findViewById(R.id.lever_s);
		mLeverS_PLUS = (TextView) findViewById(R.id.lever_s_plus);
		fenNum = (TextView) findViewById(R.id.club_fen_num);
		angleNum = (TextView) findViewById(R.id.club_angel_num);
		babyNum = (TextView) findViewById(R.id.club_baby_num);
		actionNum = (TextView) findViewById(R.id.club_activity_num);

		// mHolder must exist before initCommonUIParts fills it.
		mHolder = new PCommonViewHolder();
		mLeverE.setOnClickListener(this);
		mLeverD.setOnClickListener(this);
		mLeverC.setOnClickListener(this);
		mLeverB.setOnClickListener(this);
		mLeverA.setOnClickListener(this);
		mLeverA_PLUS.setOnClickListener(this);
		mLeverS.setOnClickListener(this);
		mLeverS_PLUS.setOnClickListener(this);
		// mLeverExplain is looked up before grayAllLevers because that method clears its text.
		mLeverExplain = (TextView) findViewById(R.id.lever_explain);
		grayAllLevers();
		initCommonUIParts();
		// Runs last so tabs, underlines and tag views are all bound; it shows tab 0's phrases and
		// highlights the first tag.
		selectTab(0);
	}

	private void selectTab(int tabIndex) {
		// Reselecting the current tab does nothing, so the chosen tag survives. Switching tabs
		// moves the underline, rewrites all five tag texts and resets the selection to the first
		// tag.
		if (tabIndex != mSelectedTabIndex) {
			if (mSelectedTabIndex != -1) {
				lines[mSelectedTabIndex].setVisibility(View.INVISIBLE);
			}
			lines[tabIndex].setVisibility(View.VISIBLE);
			mSelectedTabIndex = tabIndex;
			String[] values = null;
			switch (tabIndex) {
			case 0:
				values = contentValues1;
				break;
			case 1:
				values = contentValues2;
				break;
			case 2:
				values = contentValues3;
				break;
			default:
				break;
			}
			// Relies on each phrase array having the same five entries as contentTvs.
			for (int i = 0; i < values.length; i++) {
				contentTvs[i].setText(values[i]);
			}
			changeIndexContent(0);
		}
	}

	private void changeIndexContent(int index) {
		// Restores the previously highlighted tag to the normal colour and background before the
		// new one is highlighted in white.
		if (mSelectedContent != -1) {
			contentTvs[mSelectedContent]
					.setTextColor(getColorValue(R.color.cell_font));
			contentTvs[mSelectedContent]
					.setBackgroundResource(R.drawable.date_comment_nor_bg);
		}
		mSelectedContent = index;
		contentTvs[mSelectedContent].setTextColor(0xffffffff);
		// Each tab has its own selected background, so the highlight follows the verdict tab.
		switch (mSelectedTabIndex) {
		case 0:
			contentTvs[mSelectedContent]
					.setBackgroundResource(R.drawable.date_comment_select_bg);
			break;
		case 1:
			contentTvs[mSelectedContent]
					.setBackgroundResource(R.drawable.date_comment_select1_bg);
			break;
		case 2:
			contentTvs[mSelectedContent]
					.setBackgroundResource(R.drawable.date_comment_select2_bg);
			break;
		default:
			break;
		}

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Every reply body is a JSON string; the API path decides which type it is parsed into.
		String jsonStr = (String) data;
		if (apiPath.equals("/user/moreinfo/")) {
			mUserMoreInfo = JSON.parseObject(jsonStr,
					UserMoreInfo.class);
			refreshView();
		} else if (apiPath.equals("/cloub/info/")) {
			mClubInfo = JSON.parseObject(jsonStr, Club.class);
			if (mClubInfo != null && mClubInfo.getClubInfo() != null) {
				findViewById(R.id.activity_commnet_club_view).setVisibility(
						View.VISIBLE);
				fenNum.setText(Util_Club.getMemberNum(mClubInfo.getClubInfo())
						+ "");
				angleNum.setText(Util_Club.getAngleNum(mClubInfo.getClubInfo())
						+ "");
				babyNum.setText(Util_Club.getBabyNum(mClubInfo.getClubInfo())
						+ "");
				// The activity count is always shown as 0, not read from the club.
				actionNum.setText("0");
				clubNameTv.setText(Util_Club.getName(mClubInfo.getClubInfo()));
				String thumb = Util_Club.getIcon(mClubInfo);
				if (!TextUtils.isEmpty(thumb)) {
					PictureLoader.getInstance().loadImImage(thumb, clubImg);
				}
			}
		} else if (apiPath.equals("/activity/comment/")) {
			// A comment reply closes the screen with RESULT_OK only when mApiView reports it is
			// not showing. commit may send several comment requests, and any one reply that meets
			// this test finishes the activity.
			if (!mApiView.isShowApiView()) {
				ToastSingle.getInstance().show("评价成功");
				setResult(Activity.RESULT_OK);
				finish();
			}
		} else if (TextUtils.equals(apiPath, "/activity/members/")) {
			ActivityMembers activityMembers = JSON.parseObject(jsonStr,
					ActivityMembers.class);
			// A missing or empty list leaves the current members untouched; otherwise the shared
			// list is refilled in place, so the adapter's reference stays valid.
			if (activityMembers != null && activityMembers.getList() != null
					&& !activityMembers.getList().isEmpty()) {
				mActivityMembers.clear();
				mActivityMembers.addAll(activityMembers.getList());
				mActivityMemberCommentAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure body is parsed as a BaseBean and its error code is turned into a message by
		// DError; a generic failure string is shown when parsing yields null.
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows or closes the loading view that onDataArrival checks before finishing on a comment
		// reply.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		// Each level case grays all levels first, so at most one is highlighted, even when
		// selectLever then refuses because no member is selected.
		switch (v.getId()) {
		case R.id.activity_commnet_tab_tv1:
			selectTab(0);
			break;
		case R.id.activity_commnet_tab_tv2:
			selectTab(1);
			break;
		case R.id.activity_commnet_tab_tv3:
			selectTab(2);
			break;

		case R.id.activity_commnet_tab_content_tv1:
			changeIndexContent(0);
			break;

		case R.id.activity_commnet_tab_content_tv2:
			changeIndexContent(1);
			break;

		case R.id.activity_commnet_tab_content_tv3:
			changeIndexContent(2);
			break;

		case R.id.activity_commnet_tab_content_tv4:
			changeIndexContent(3);
			break;

		case R.id.activity_commnet_tab_content_tv5:
			changeIndexContent(4);
			break;
		case R.id.lever_s_plus:
			grayAllLevers();
			selectLever(LEVER_S_PLUS);
			break;
		case R.id.lever_s:
			grayAllLevers();
			selectLever(LEVER_S);
			break;
		case R.id.lever_a_plus:
			grayAllLevers();
			selectLever(LEVER_A_PLUS);
			break;
		case R.id.lever_a:
			grayAllLevers();
			selectLever(LEVER_A);
			break;
		case R.id.lever_b:
			grayAllLevers();
			selectLever(LEVER_B);
			break;
		case R.id.lever_c:
			grayAllLevers();
			selectLever(LEVER_C);
			break;
		case R.id.lever_d:
			grayAllLevers();
			selectLever(LEVER_D);
			break;
		case R.id.lever_e:
			grayAllLevers();
			selectLever(LEVER_E);
			break;
		case R.id.activity_commnet_commit_bt:
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Also clears the explanation text, so that area stays blank until a level is selected again.
	 */
	private void grayAllLevers() {
		mLeverE.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverD.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverC.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverB.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverA.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverA_PLUS
				.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverS.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverS_PLUS
				.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);

		mLeverE.setTextColor(getColorValue(R.color.cell_font));
		mLeverD.setTextColor(getColorValue(R.color.cell_font));
		mLeverC.setTextColor(getColorValue(R.color.cell_font));
		mLeverB.setTextColor(getColorValue(R.color.cell_font));
		mLeverA.setTextColor(getColorValue(R.color.cell_font));
		mLeverA_PLUS.setTextColor(getColorValue(R.color.cell_font));
		mLeverS.setTextColor(getColorValue(R.color.cell_font));
		mLeverS_PLUS.setTextColor(getColorValue(R.color.cell_font));
		mLeverExplain.setText("");
	}

	private void selectLever(int leverx) {
		// Without a tapped member no level is recorded, and the highlights stay as the caller
		// cleared them.
		if (activityMember == null) {
			ToastSingle.getInstance().show("请选择评价球技对象");
		} else {
			mCurrentLever = leverx;
			switch (leverx) {

			case LEVER_E:
				mLeverE.setTextColor(0xff004444);
				mLeverE.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_D:
				mLeverD.setTextColor(0xff004444);
				mLeverD.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_C:
				mLeverC.setTextColor(0xff004444);
				mLeverC.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_B:
				mLeverB.setTextColor(0xff004444);
				mLeverB.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_A:
				mLeverA.setTextColor(0xff004444);
				mLeverA.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_A_PLUS:
				mLeverA_PLUS.setTextColor(0xff004444);
				mLeverA_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_S:
				mLeverS.setTextColor(0xff004444);
				mLeverS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			case LEVER_S_PLUS:
				mLeverS_PLUS.setTextColor(0xff004444);
				mLeverS_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			default:
				// An unknown level value falls back to E, both in the highlight and in the value
				// stored for the member.
				mCurrentLever = LEVER_E;
				mLeverE.setTextColor(0xff004444);
				mLeverE.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
				break;
			}
			// The level is stored under the member's uid, replacing any earlier level for that
			// member, and the list is redrawn to show it.
			updateExplainInfo(mCurrentLever);
			selectLeverMap.put(activityMember.getUid(), mCurrentLever);
			mActivityMemberCommentAdapter.notifyDataSetChanged();
		}
	}

	private void updateExplainInfo(int currlever) {
		// Starts with the E text, so a value outside 1 to 8 shows the lowest level's explanation.
		String leverExplainInfo = "完全不会,正在努力学习";
		switch (currlever) {
		case LEVER_E:
			leverExplainInfo = "完全不会,正在努力学习";
			break;
		case LEVER_D:
			leverExplainInfo = "初学者，姿势、杆法、线路、力度、准度都做不到位，没有具体思路，在局势较好局面下，偶尔能连续打进两、三颗球";
			break;
		case LEVER_C:
			leverExplainInfo = "在杆法、线路、力度、准度、节奏方面都有所欠缺，思路混乱，处理球顺序不当，即使局面简单，也很难做到清台";
			break;
		case LEVER_B:
			leverExplainInfo = "在杆法、线路、力度、准度、节奏方面不能合理组合，具备一定的准度，能控制主球的大概走向，但思路模糊，处理球顺序不当，偶尔有清台记录";
			break;
		case LEVER_A:
			leverExplainInfo = "杆法、线路、力度、准度、节奏掌控均具备一定能力，有清台思路，但不够清晰，稳定性稍差，经常需要纠错，简单局面有清台能力";
			break;
		case LEVER_A_PLUS:
			leverExplainInfo = "思路较为清晰、杆法、线路、力度、准度、节奏掌控比较熟练，稳定性一般，具备一定的纠错能力，普通局面有不错的清台能力";
			break;
		case LEVER_S:
			leverExplainInfo = "思路清晰、杆法、线路、力度、准度、节奏掌控熟练，有掌控局面的能力，稳定性比较高，具备较强的纠错能力，清台成功率比较高";
			break;
		case LEVER_S_PLUS:
			leverExplainInfo = "顶级选手，心理素质出众，思路非常清晰、杆法、线路、力度、准度、节奏掌控非常熟练，掌控局面能力超强，稳定性极高，具备超强的清台能力";
			break;
		}
		mLeverExplain.setText(leverExplainInfo);
	}

	private PCommonViewHolder mHolder;

	/**
	 * Holds the profile header views from this screen's own layout; initCommonUIParts fills it
	 * once and bindCommonData2UI writes into it.
	 */
	public class PCommonViewHolder {
		public ImageView beforname_icon;
		public TextView name;
		public RoundImageViewByXfermode icon;
		public TextView age;
		public TextView skill_level;
		public TextView identity;
		public TextView hid;
		public TextView constellation;
		public CommentCustomView commentView;
		public RelativeLayout commentRel;
		public TextView commentNum;
		public TextView praiseTv;
	}

	private void initCommonUIParts() {
		mHolder.beforname_icon = (ImageView) findViewById(R.id.beforname_icon);
		mHolder.name = (TextView) findViewById(R.id.name);
		mHolder.icon = (RoundImageViewByXfermode) findViewById(R.id.icon);
		mHolder.icon.setOnClickListener(this);
		mHolder.age = (TextView) findViewById(R.id.sex_text);
		mHolder.skill_level = (TextView) findViewById(R.id.skill_level);
		mHolder.identity = (TextView) findViewById(R.id.identity);
		mHolder.hid = (TextView) findViewById(R.id.hid_text);
		mHolder.constellation = (TextView) findViewById(R.id.constellation);
		mHolder.commentView = (CommentCustomView) findViewById(R.id.profile_common_rating);
		mHolder.commentRel = (RelativeLayout) findViewById(R.id.comment_rel);
		mHolder.commentNum = (TextView) findViewById(R.id.comment_num_text);
		mHolder.praiseTv = (TextView) findViewById(R.id.appoint_praise_tv);
	}

	private void bindCommonData2UI(Uinfo uinfo) {
		String nickName = Util_Uinfo.getNick(uinfo);
		String thumb = Util_Uinfo.getThumb(uinfo);
		// The hid view shows the user's oid number.
		mHolder.hid.setText("" + uinfo.getOid());
		mHolder.name.setText(nickName);
		mHolder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

		if (!TextUtils.isEmpty(thumb)) {
			PictureLoader.getInstance().loadImImage(thumb, mHolder.icon);
		} else {
			mHolder.icon.setImageResource(R.drawable.ic_launcher);
		}
		mHolder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		// -1 means there is no prefix icon, and the icon view is then hidden.
		int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (resId != -1) {
			mHolder.beforname_icon.setImageResource(resId);
		} else {
			mHolder.beforname_icon.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(Util_Uinfo.getIdentify(uinfo))) {
			mHolder.identity.setVisibility(View.GONE);
		} else {
			mHolder.identity.setText(Util_Uinfo.getIdentify(uinfo));
			// The identity label's background must be a GradientDrawable in the layout, since it
			// is cast here to tint it with the name colour.
			GradientDrawable gradientDrawable = (GradientDrawable) mHolder.identity
					.getBackground();
			gradientDrawable.setColor(Util_Uinfo.getNameColorValue(uinfo));
		}
		mHolder.age.setText(Util_Uinfo.getAged(uinfo) + "");
		// Shows the unrated label when the user has no skill level, otherwise the level after a
		// fixed prefix.
		mHolder.skill_level
				.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级"
						: "球技" + Util_Uinfo.getSkillLevel(uinfo));
		mHolder.constellation.setText(Util_Uinfo.getConstellation(uinfo));
	}

	public void refreshView() {
		// Before the more-info reply arrives, mUserMoreInfo is null and only the creator profile
		// from the activity detail is bound.
		if (mUserMoreInfo != null) {
			if (mUserMoreInfo.getUserInfos() != null
					&& !mUserMoreInfo.getUserInfos().isEmpty()) {
				uinfo = mUserMoreInfo.getUserInfos().get(0);
			}

			// When the more block is missing, the comment block keeps whatever visibility it
			// already had.
			if (mUserMoreInfo.getMore() != null) {
				int starBad = mUserMoreInfo.getMore().getStarBad();
				int starSoso = mUserMoreInfo.getMore().getStarSoso();
				int starGood = mUserMoreInfo.getMore().getStarGood();
				// Each percentage is truncated toward zero: bad 1, soso 1, good 1 gives a total of
				// 3 and 33% each, summing to 99. The division only runs inside this branch, where
				// at least one count is positive.
				if (starBad > 0 || starSoso > 0 || starGood > 0) {
					mHolder.commentRel.setVisibility(View.VISIBLE);
					int total = starBad + starSoso + starGood;
					int badPre = (int) (starBad * 100.0 / total);
					int sosoPre = (int) (starSoso * 100.0 / total);
					int goodPre = (int) (starGood * 100.0 / total);
					mHolder.commentNum.setText(total + "次");
					mHolder.commentView.setGoodProgress(goodPre);
					mHolder.commentView.setMiddleProgress(sosoPre);
					mHolder.commentView.setBadProgress(badPre);
					mHolder.praiseTv.setText(goodPre + "%");
				} else {
					mHolder.commentRel.setVisibility(View.GONE);
				}
			}
		}
		if (uinfo != null) {
			bindCommonData2UI(uinfo);
		}
	}
}
