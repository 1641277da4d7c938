/*
 * Shows a rating form for a finished date. The user grades the other participant with one of three
 * tabs (sent as 5, 3 or 1), one of five tag phrases from that tab, and a skill level from E to S+.
 * When the date took place at a club, the user can also grade the club with a star bar and a
 * privacy switch. The date record comes from the "dateInfo" intent extra; initView wires the views
 * and sets defaults, then initData shows the other participant from the local user store and asks
 * the server for their profile and, when needed, the club's details. Every network reply reaches
 * onDataArrival, which dispatches on the API path to refresh the profile header, fill the club
 * card, or close the screen once the date comment is accepted.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.date.DateInfo;
import tv.vellator.heiba.protocol.clazz.date.Info;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.CommentCustomView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Acts as its own click listener for every lever, tab, tag and commit view, and as the ApiCallBack
 * for every request it sends, so all replies arrive in onDataArrival and onDataFailed.
 */
public class DateCommentActivity extends BaseActivity implements View.OnClickListener, ApiCallBack {

	/**
	 * Date being rated. It is read from the intent in localOnCreate and replaced when a
	 * "/date/comment-get/" reply arrives; initData and commit dereference it without a null check,
	 * so the extra must be present.
	 */
	private Info mDateInfo = null;

	private EditText userCommentEt, clubCommentEt;

	private ImageView clubImg;
	private TextView clubNameTv;
	private RatingBar clubRb;
	private SwitchButton dateCommentSb;

	/**
	 * Privacy flag sent with the club comment: 1 while the switch is checked, 0 otherwise, and 0
	 * until the switch is first toggled.
	 */
	private int privacy;

	@Override
	protected void localOnCreate(Bundle paramBundle) {
		// The layout must be set before initView looks up views. initView must run before
		// initData, because initData calls refreshView, which writes into the view holder that
		// initView creates.
		setContentView(R.layout.date_commnet_layout);
		mDateInfo = (Info) getIntent().getSerializableExtra("dateInfo");
		initView();
		initData();

	}

	private void refreshDateInfo() {
	}

	/**
	 * The other participant of the date, whose profile is shown and who receives the comment.
	 */
	private String uid;
	private Uinfo uinfo;
	private UserMoreInfo mUserMoreInfo;
	private Club mClubInfo;

	private void initData() {

		uid = mDateInfo.getBabyUid().toString();
		// If the signed-in user is the babyUid side, the person to rate is the date's uid instead,
		// so uid always ends up as the other party.
		if (TextUtils.equals(uid, HeibaApplication.getInstance().getUid())) {
			uid = mDateInfo.getUid().toString();
		}

		// Shows the locally stored copy first so the header fills at once; the "/user/moreinfo/"
		// reply later replaces uinfo through refreshView.
		uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(uid);
		refreshView();
		SearchPeopleModel.getUserMoreInfo(this, uid, this);
		// commentClub is read as a JSON object keyed by user id; a key for the signed-in user
		// marks the club as already rated by them.
		String commnet = mDateInfo.getExtInfo().getCommentClub();
		// Club info is fetched only for a date at a club (non-zero id) that the signed-in user has
		// not rated yet: either the comment string is empty or the JSON has no key for their uid.
		if (mDateInfo.getLocation() != null && mDateInfo.getLocation().getClubId() != null && mDateInfo.getLocation().getClubId() != 0) {
			if (TextUtils.isEmpty(commnet)) {
				ClubModel clubModel = new ClubModel(this);
				clubModel.init(this);
				clubModel.getClubInfo(mDateInfo.getLocation().getClubId().toString());
			} else {
				try {
					JSONObject jsonObject = new JSONObject(commnet);
					if (!jsonObject.has(HeibaApplication.getInstance().getUid())) {
						ClubModel clubModel = new ClubModel(this);
						clubModel.init(this);
						clubModel.getClubInfo(mDateInfo.getLocation().getClubId().toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		commit();
	}

	/**
	 * Skill level sent with the date comment, one of the LEVER_ constants from 1 to 8; it starts
	 * at S+ (8) and only selectLever changes it.
	 */
	private int mCurrentLever = LEVER_S_PLUS;

	private void commit() {

		// The tag is the selected tab's phrase at the selected item; for example, tab 1 with item
		// 2 gives the third entry of contentValues2. selectTab(0) in initView ensures a tab is
		// chosen before any commit.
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
		}

		// tab 0/1/2 is sent as score 5/3/1
		DateModel.commentDate(this, mDateInfo.getDateId().toString(), userCommentEt.getText().toString(), 4 - mSelectedTabIndex * 2 + 1, 0, tag, mCurrentLever, this);

		// Uses the same non-zero club id test as initData; privacy and the club id go with the
		// club comment.
		if (mDateInfo.getLocation() != null && mDateInfo.getLocation().getClubId() != null && mDateInfo.getLocation().getClubId().intValue() != 0) {
			// Worked mapping for the call below: progress 5 gives 5, progress 3 or 4 gives 3, and
			// progress 0 to 2 gives 1.
			int progress = clubRb.getProgress();
			// star rating is reduced to score 5/3/1
			DateModel.commentClubDate(this, mDateInfo.getDateId().toString(), clubCommentEt.getText().toString(), progress > 4 ? 5 : progress > 2 ? 3 : 1, privacy,
					mDateInfo.getLocation().getClubId().toString(), "", this);
		}
	}

	private void initView() {
		setTitle("约球评价");

		setLeft(null);
		setRight("确定");
		dateCommentSb = (SwitchButton) findViewById(R.id.date_commnet_commit_bt_sb);
		// Keeps privacy in step with the switch; commit reads it only when it sends a club
		// comment.
		dateCommentSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				privacy = isChecked ? 1 : 0;
			}
		});
		findViewById(R.id.date_commnet_commit_bt).setOnClickListener(this);
		userCommentEt = (EditText) findViewById(R.id.date_commnet_touser_content_et);
		clubCommentEt = (EditText) findViewById(R.id.date_commnet_club_content_et);
		clubImg = (ImageView) findViewById(R.id.date_commnet_club_img);
		clubNameTv = (TextView) findViewById(R.id.date_commnet_club_name_tv);
		clubRb = (RatingBar) findViewById(R.id.date_commnet_club_star_rat);

		contentTvs[0] = (TextView) findViewById(R.id.date_commnet_tab_content_tv1

		);
		contentTvs[1] = (TextView) findViewById(R.id.date_commnet_tab_content_tv2

		);
		contentTvs[2] = (TextView) findViewById(R.id.date_commnet_tab_content_tv3

		);
		contentTvs[3] = (TextView) findViewById(R.id.date_commnet_tab_content_tv4

		);
		contentTvs[4] = (TextView) findViewById(R.id.date_commnet_tab_content_tv5

		);
		contentTvs[0].setOnClickListener(this);
		contentTvs[1].setOnClickListener(this);
		contentTvs[2].setOnClickListener(this);
		contentTvs[3].setOnClickListener(this);
		contentTvs[4].setOnClickListener(this);
		// The tab index 0, 1 or 2 picks the phrase set and becomes the 5, 3 or 1 score in commit.
		tabs[0] = (TextView) findViewById(R.id.date_commnet_tab_tv1);
		tabs[1] = (TextView) findViewById(R.id.date_commnet_tab_tv2);
		tabs[2] = (TextView) findViewById(R.id.date_commnet_tab_tv3);
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);

		// One underline per tab; selectTab makes only the current tab's line visible.
		lines[0] = (TextView) findViewById(R.id.date_commnet_tab_line_tv1);
		lines[1] = (TextView) findViewById(R.id.date_commnet_tab_line_tv2);
		lines[2] = (TextView) findViewById(R.id.date_commnet_tab_line_tv3);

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

		// The holder must exist before initCommonUIParts fills it and before refreshView, called
		// from initData, binds into it.
		mHolder = new PCommonViewHolder();

		mLeverE.setOnClickListener(this);
		mLeverD.setOnClickListener(this);
		mLeverC.setOnClickListener(this);
		mLeverB.setOnClickListener(this);
		mLeverA.setOnClickListener(this);
		mLeverA_PLUS.setOnClickListener(this);
		mLeverS.setOnClickListener(this);
		mLeverS_PLUS.setOnClickListener(this);
		mLeverExplain = (TextView) findViewById(R.id.lever_explain);

		// Applies the default S+ highlight and explanation text before any click.
		grayAllLevers();
		selectLever(mCurrentLever);

		initCommonUIParts();

		// mSelectedTabIndex starts at -1, so this first call always runs. It fills the tag labels
		// and selects the first tag.
		selectTab(0);
	}

	/**
	 * Skill levels run from lowest (E = 1) to highest (S+ = 8); commit sends the chosen number
	 * unchanged.
	 */
	private final static int LEVER_E = 1;

	private final static int LEVER_D = 2;

	private final static int LEVER_C = 3;

	private final static int LEVER_B = 4;

	private final static int LEVER_A = 5;

	private final static int LEVER_A_PLUS = 6;

	private final static int LEVER_S = 7;

	private final static int LEVER_S_PLUS = 8;

	private TextView mLeverE = null;
	private TextView mLeverD = null;
	private TextView mLeverC = null;
	private TextView mLeverB = null;
	private TextView mLeverA = null;
	private TextView mLeverA_PLUS = null;
	private TextView mLeverS = null;
	private TextView mLeverS_PLUS = null;
	private TextView mLeverExplain = null;

	/**
	 * Club card counters, filled from the "/cloub/info/" reply.
	 */
	private TextView fenNum, angleNum, babyNum, actionNum;

	private TextView tabTv1, tabTv2, tabTv3, lineTab1, lineTab2, lineTab3;
	private TextView contentTv1, contentTv2, contentTv3, contentTv4, contentTv5;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

		case R.id.date_commnet_tab_tv1:
			selectTab(0);
			break;
		case R.id.date_commnet_tab_tv2:
			selectTab(1);
			break;
		case R.id.date_commnet_tab_tv3:
			selectTab(2);
			break;

		// Tag presses change only the selected item within the current tab; the tab's phrase set
		// stays the same.
		case R.id.date_commnet_tab_content_tv1:
			changeIndexContent(0);
			break;
		case R.id.date_commnet_tab_content_tv2:
			changeIndexContent(1);
			break;
		case R.id.date_commnet_tab_content_tv3:
			changeIndexContent(2);
			break;
		case R.id.date_commnet_tab_content_tv4:
			changeIndexContent(3);
			break;
		case R.id.date_commnet_tab_content_tv5:
			changeIndexContent(4);
			break;

		case R.id.date_commnet_commit_bt:
			commit();
			break;
		}
	}

	/**
	 * Resets every level button to the unselected background and text colour, so that after
	 * selectLever exactly one stays highlighted.
	 */
	private void grayAllLevers() {
		mLeverE.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverD.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverC.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverB.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverA.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverA_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverS.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);
		mLeverS_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_nor_bg);

		mLeverE.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverD.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverC.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverB.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverA.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverA_PLUS.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverS.setTextColor(this.getColorValue(R.color.cell_font));
		mLeverS_PLUS.setTextColor(this.getColorValue(R.color.cell_font));
	}

	/**
	 * Stores the level in mCurrentLever, marks its button with the selected background and dark
	 * text, then refreshes the explanation. A value outside 1 to 8 is still stored but highlights
	 * nothing.
	 */
	private void selectLever(int leverx) {
		mCurrentLever = leverx;
		switch (leverx) {
		case LEVER_S_PLUS:
			mLeverS_PLUS.setTextColor(0xFF004444);
			mLeverS_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_S:
			mLeverS.setTextColor(0xFF004444);
			mLeverS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_A_PLUS:
			mLeverA_PLUS.setTextColor(0xFF004444);
			mLeverA_PLUS.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_A:
			mLeverA.setTextColor(0xFF004444);
			mLeverA.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_B:
			mLeverB.setTextColor(0xFF004444);
			mLeverB.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_C:
			mLeverC.setTextColor(0xFF004444);
			mLeverC.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_D:
			mLeverD.setTextColor(0xFF004444);
			mLeverD.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		case LEVER_E:
			mLeverE.setTextColor(0xFF004444);
			mLeverE.setBackgroundResource(R.drawable.date_commnet_user_level_select_bg);
			break;
		}

		updateExplainInfo(mCurrentLever);
	}

	private void updateExplainInfo(int currlever) {

		// The default equals the E text, so any value not matched below shows the beginner's
		// description.
		String leverExplainInfo = "完全不会,正在努力学习";
		switch (currlever) {
		case LEVER_S_PLUS:
			leverExplainInfo = "顶级选手，心理素质出众，思路非常清晰、杆法、线路、力度、准度、节奏掌控非常熟练，掌控局面能力超强，稳定性极高，具备超强的清台能力";
			break;
		case LEVER_S:
			leverExplainInfo = "思路清晰、杆法、线路、力度、准度、节奏掌控熟练，有掌控局面的能力，稳定性比较高，具备较强的纠错能力，清台成功率比较高";
			break;
		case LEVER_A_PLUS:
			leverExplainInfo = "思路较为清晰、杆法、线路、力度、准度、节奏掌控比较熟练，稳定性一般，具备一定的纠错能力，普通局面有不错的清台能力";
			break;
		case LEVER_A:
			leverExplainInfo = "杆法、线路、力度、准度、节奏掌控均具备一定能力，有清台思路，但不够清晰，稳定性稍差，经常需要纠错，简单局面有清台能力";
			break;
		case LEVER_B:
			leverExplainInfo = "在杆法、线路、力度、准度、节奏方面不能合理组合，具备一定的准度，能控制主球的大概走向，但思路模糊，处理球顺序不当，偶尔有清台记录";
			break;
		case LEVER_C:
			leverExplainInfo = "在杆法、线路、力度、准度、节奏方面都有所欠缺，思路混乱，处理球顺序不当，即使局面简单，也很难做到清台";
			break;
		case LEVER_D:
			leverExplainInfo = "初学者，姿势、杆法、线路、力度、准度都做不到位，没有具体思路，在局势较好局面下，偶尔能连续打进两、三颗球";
			break;
		case LEVER_E:
			leverExplainInfo = "完全不会,正在努力学习";
			break;
		}
		mLeverExplain.setText(leverExplainInfo);
	}

	/**
	 * Returns the previously selected tag to normal style, then marks index with white text and a
	 * background chosen by the current tab. mSelectedTabIndex must therefore be set before this is
	 * called, as selectTab does.
	 */
	private void changeIndexContent(int index) {
		if (mSelectedContent != -1) {
			contentTvs[mSelectedContent].setTextColor(this.getColorValue(R.color.cell_font));
			contentTvs[mSelectedContent].setBackgroundResource(R.drawable.date_comment_nor_bg);
		}
		mSelectedContent = index;
		contentTvs[mSelectedContent].setTextColor(0xFFFFFFFF);
		switch (mSelectedTabIndex) {
		case 0:
			contentTvs[mSelectedContent].setBackgroundResource(R.drawable.date_comment_select_bg);
			break;
		case 1:
			contentTvs[mSelectedContent].setBackgroundResource(R.drawable.date_comment_select1_bg);
			break;
		case 2:
			contentTvs[mSelectedContent].setBackgroundResource(R.drawable.date_comment_select2_bg);
			break;
		}
	}

	/**
	 * These arrays are built from view fields that are still null when the object is created;
	 * initView then writes the real views into the slots.
	 */
	private TextView[] tabs = new TextView[] { tabTv1, tabTv2, tabTv3 };
	private TextView[] lines = new TextView[] { lineTab1, lineTab2, lineTab3 };
	private TextView[] contentTvs = new TextView[] { contentTv1, contentTv2, contentTv3, contentTv4, contentTv5 };

	/**
	 * Tag phrases for each tab, five each to match contentTvs: praise for tab 0, mild complaints
	 * for tab 1, strong complaints for tab 2.
	 */
	private String[] contentValues1 = { "球技V5", "颜值爆表", "诚信守时", "为人豁达", "可敬对手" };
	private String[] contentValues2 = { "球技不佳", "相貌平平", "姗姗来迟", "不善言辞", "支付延迟" };
	private String[] contentValues3 = { "素质过低", "丑陋无比", "被放鸽子", "无法沟通", "拒不付款" };
	/**
	 * -1 means no tab is chosen yet; only selectTab changes it.
	 */
	private int mSelectedTabIndex = -1;
	/**
	 * Index into both the current tab's phrase array and contentTvs, from 0 to 4.
	 */
	private int mSelectedContent = 0;

	private void selectTab(int index) {
		// Pressing the current tab again does nothing, so the chosen tag is kept.
		if (index != mSelectedTabIndex) {
			if (mSelectedTabIndex != -1) {
				lines[mSelectedTabIndex].setVisibility(View.INVISIBLE);
			}
			lines[index].setVisibility(View.VISIBLE);
			mSelectedTabIndex = index;
			String[] values = null;
			switch (index) {
			case 0:
				values = contentValues1;
				break;
			case 1:
				values = contentValues2;
				break;
			case 2:
				values = contentValues3;
				break;
			}
			// Relabels the same five views with the new tab's phrases, then resets the selection
			// to the first tag. For example, moving from tab 0, item 3 to tab 2 leaves item 0
			// selected with tab 2's background.
			for (int i = 0; i < values.length; i++) {
				contentTvs[i].setText(values[i]);
			}
			changeIndexContent(0);
		}
	}

	@Override
	public void onDataArrival(Object datas, String apiPath) {
		// Each reply body is passed in as a JSON string, and the branch is picked by the API path
		// of the request.
		String jsonStr = (String) datas;
		if (apiPath.equals("/user/moreinfo/")) {
			mUserMoreInfo = com.alibaba.fastjson.JSON.parseObject(jsonStr, UserMoreInfo.class);
			refreshView();
		} else if (apiPath.equals("/cloub/info/")) {
			mClubInfo = com.alibaba.fastjson.JSON.parseObject(jsonStr, Club.class);
			if (mClubInfo != null && mClubInfo.getClubInfo() != null) {
				findViewById(R.id.date_commnet_club_view).setVisibility(View.VISIBLE);
				fenNum.setText(Util_Club.getMemberNum(mClubInfo.getClubInfo()) + "");
				angleNum.setText(Util_Club.getAngleNum(mClubInfo.getClubInfo()) + "");
				babyNum.setText(Util_Club.getBabyNum(mClubInfo.getClubInfo()) + "");
				actionNum.setText("0");
				clubNameTv.setText(Util_Club.getName(mClubInfo.getClubInfo()));
				String thumb = Util_Club.getIcon(mClubInfo);
				if (!TextUtils.isEmpty(thumb)) {
					PictureLoader.getInstance().loadImImage(thumb, clubImg);
				}
			}
		} else if (apiPath.equals("/date/comment/")) {
			ToastSingle.getInstance().show("评价成功");
			setResult(RESULT_OK);
			finish();
		} else if (apiPath.equals("/date/comment-get/")) {
			DateInfo dateInfo = com.alibaba.fastjson.JSON.parseObject(jsonStr, DateInfo.class);
			if (dateInfo != null && dateInfo.getInfo() != null) {
				mDateInfo = dateInfo.getInfo();
				refreshDateInfo();
			}
		}

	}

	@Override
	public void onDataFailed(Object datas, String apiPath) {
		// Failure bodies are parsed as a BaseBean and its error_code is turned into a message by
		// DError. A body that yields no bean falls back to the generic failure text.
		String jsonStr = (String) datas;
		BaseBean mBaseBean = com.alibaba.fastjson.JSON.parseObject(jsonStr, BaseBean.class);
		if (mBaseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(mBaseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the inherited mApiView when the network layer reports that a request has started;
		// onNetDismiss closes it.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * View references for the profile header at the top of the screen; initCommonUIParts fills
	 * them and bindCommonData2UI writes a Uinfo into them.
	 */
	public class PCommonViewHolder {
		public ImageView beforname_icon;
		public TextView name;
		public RoundImageViewByXfermode icon;
		public TextView age;
		public TextView identity;
		public TextView hid;
		public TextView skill_level;
		public TextView constellation;
		public CommentCustomView commentView;
		public RelativeLayout commentRel;
		public TextView commentNum;
		public TextView praiseTv;
	}

	private PCommonViewHolder mHolder;

	/**
	 * Must run before any refreshView call that binds a profile, because bindCommonData2UI uses
	 * these fields without null checks.
	 */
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

	/**
	 * Writes one user's profile into the header: id number, nickname in its colour, avatar with a
	 * launcher-icon fallback, ring colour, optional badge, identity label, age, skill level and
	 * constellation.
	 */
	private void bindCommonData2UI(Uinfo info) {
		String nickName = Util_Uinfo.getNick(info);
		String thumb = Util_Uinfo.getThumb(info);
		mHolder.hid.setText(info.getOid() + "");
		mHolder.name.setText(nickName);
		mHolder.name.setTextColor(Util_Uinfo.getNameColorValue(info));
		if (!TextUtils.isEmpty(thumb)) {
			PictureLoader.getInstance().loadImImage(thumb, mHolder.icon);
		} else {
			mHolder.icon.setImageResource(R.drawable.ic_launcher);
		}
		mHolder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(info));
		int resId = Util_Uinfo.getBeforNameIconResId(info);
		// A result of -1 means the user has no badge, so the badge view is removed from the
		// layout.
		if (resId != -1) {
			mHolder.beforname_icon.setImageResource(resId);
			mHolder.beforname_icon.setVisibility(View.VISIBLE);
		} else {
			mHolder.beforname_icon.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(Util_Uinfo.getIdentify(info))) {
			mHolder.identity.setVisibility(View.GONE);
		} else {
			mHolder.identity.setText(Util_Uinfo.getIdentify(info));
			mHolder.identity.setVisibility(View.VISIBLE);
			// Tints the identity label's background with the name colour; the cast requires this
			// view's background in the layout to be a GradientDrawable.
			GradientDrawable gradientDrawable = (GradientDrawable) mHolder.identity.getBackground();
			gradientDrawable.setColor(Util_Uinfo.getNameColorValue(info));
		}
		mHolder.age.setText(Util_Uinfo.getAged(info) + "");
		// An empty skill level shows a not-yet-rated text instead of the prefixed level.
		mHolder.skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(info)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(info));
		mHolder.constellation.setText(Util_Uinfo.getConstellation(info));
	}

	/**
	 * Called once from initData with the locally stored user and again when the "/user/moreinfo/"
	 * reply arrives. A reply that contains users replaces uinfo with its first entry before
	 * binding.
	 */
	public void refreshView() {
		if (mUserMoreInfo != null) {
			if (mUserMoreInfo.getUserInfos() != null && !mUserMoreInfo.getUserInfos().isEmpty()) {
				uinfo = mUserMoreInfo.getUserInfos().get(0);
			}
			if (mUserMoreInfo.getMore() != null) {
				int starBad = mUserMoreInfo.getMore().getStarBad().intValue();
				int starSoso = mUserMoreInfo.getMore().getStarSoso().intValue();
				int starGood = mUserMoreInfo.getMore().getStarGood().intValue();
				// Rating shares are shown only if at least one count is positive, which also keeps
				// total from being zero in the divisions below.
				if (starBad > 0 || starSoso > 0 || starGood > 0) {
					mHolder.commentRel.setVisibility(View.VISIBLE);
					int total = starBad + starSoso + starGood;
					// Each share is cut down to a whole percent. For example, bad 1, soso 1 and
					// good 2 give a total of 4 and shares of 25, 25 and 50, while 1, 1 and 1 give
					// 33 each, summing to 99.
					int badPre = (int) (starBad * 100.0 / total);
					int sosoPre = (int) (starSoso * 100.0 / total);
					int goodPre = (int) (starGood * 100.0 / total);
					// The total is shown with a count suffix, and the praise label repeats the
					// good share as a percent.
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

		// uinfo can still be null if the local store has no entry and no reply has arrived yet, so
		// binding is skipped.
		if (uinfo != null) {
			bindCommonData2UI(uinfo);
		}
	}
}
