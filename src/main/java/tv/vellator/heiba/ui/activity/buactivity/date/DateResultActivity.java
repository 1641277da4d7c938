/*
 * Shows the outcome of a finished ball date between the logged-in user and one other participant:
 * venue, times, billed amount and each side's comment. The RelatedDate passed in the Intent is
 * drawn first, and a fresh copy is then fetched. Every network reply comes back through
 * onDataArrival, which routes by API path to rebind the other user's header, store one of the two
 * comments, or redraw the date. refreshDateInfo reads the date's comment JSON to set the comment
 * button and to request each existing comment. A Handler-posted runnable ticks a countdown beside
 * the user's own comment between onStart and onStop, and a successful return from
 * DateCommentActivity reloads the date.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentInfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.date.DateInfo;
import tv.vellator.heiba.protocol.clazz.date.Info;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.DateTimeView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_DateInfo;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class DateResultActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {
	/**
	 * Request code passed to startActivityForResult for the comment screen and matched again in
	 * onActivityResult.
	 */
	private static final int REQUEST_COMMNET = 1001;
	private TextView commentTimeTv;
	private ImageView commentEtTv;
	private TextView dateAddressTv;
	private TextView dateTimeTv;
	private TextView dateTimeLenghtTv;
	private TextView datePayTv;
	private Info mDateInfo;
	/**
	 * Logged-in user, read once in initData and used to work out which side of the date is "me".
	 */
	private Uinfo myInfo;
	private DateTimeView dateTimeView;
	/**
	 * The other participant's profile; it starts from the local DAO, may be null, and is replaced
	 * when the /user/infos/ reply arrives.
	 */
	private Uinfo uinfo;
	/**
	 * Uid of the other participant, compared against comment sender uids to route comment replies.
	 */
	private String toUid;
	/**
	 * Built with no looper argument, so it uses the looper of the thread that creates the
	 * activity, and the runnable's view updates run there.
	 */
	private Handler mUiHandler = new Handler();
	// Shows the re-comment countdown for up to a week after the comment, refreshed about every second
	private Runnable mUiRunnable = new Runnable() {
		@Override
		public void run() {
			// No comment of mine is loaded yet, so the countdown views are hidden and the runnable
			// does not repost itself.
			if (mToCommentInfo == null) {
				commentTimeTv.setVisibility(View.GONE);
				commentEtTv.setVisibility(View.GONE);
				return;
			}
			long distanceTime = HeibaApplication.getInstance().currentTimeMillis()
					- MessageTimeUtil.getTimeValue(mToCommentInfo.getDetail().getCtime());
			// The "first_" test is a substring search over the raw comment JSON text. The timer
			// shows only when that key is absent, the comment's ctime and lasttime differ, and
			// under 7 days have passed since ctime.
			if (!mDateInfo.getExtInfo().getComment().contains("first_"+myInfo.getUid().toString())
					&&	!TextUtils.equals(mToCommentInfo.getDetail().getCtime(), mToCommentInfo.getDetail().getLasttime())
					&& distanceTime < 7 * 24 * 3600L * 1000L) {
				edView.setVisibility(View.VISIBLE);
				// Remaining time is one week minus elapsed time; e.g. 2 days elapsed passes 5
				// days' worth of milliseconds. The 950 ms repost keeps the second display current,
				// and the chain stops by itself once any condition fails.
				String timeStr = Util_MemeberTime.getReCommentDistanceDisplayTime(Math.abs(7 * 24 * 3600L * 1000L
						- distanceTime));
				commentTimeTv.setText(timeStr);
				mUiHandler.postDelayed(mUiRunnable, 950L);

			} else {
				edView.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The layout must be set and mDateInfo read from the Intent before initView and initData,
		// because both touch the views and the date.
		setContentView(R.layout.date_result_layout);
		mDateInfo = ((RelatedDate) getIntent().getSerializableExtra(
				"relatedDate")).getInfo();
		initView();
		initData();
	}

	private void initView() {
		// Each holder is created before the init*UI/init*Comment calls below, which fill its
		// fields and would otherwise hit null.
		setTitle("约球结果");
		setLeft(null);
		commentTimeTv = (TextView) findViewById(R.id.date_result_commenttime_tv);
		commentEtTv = (ImageView) findViewById(R.id.date_result_commentet_tv);

		dateAddressTv = (TextView) findViewById(R.id.date_result_clubname_tv);
		dateTimeTv = (TextView) findViewById(R.id.date_result_time_tv);
		dateTimeLenghtTv = (TextView) findViewById(R.id.date_result_timelenght_tv);
		datePayTv = (TextView) findViewById(R.id.date_result_pay_tv);
		dateTimeView = (DateTimeView) findViewById(R.id.date_result_time_dtv);
		mToUserCommentViewHolder = new CommentViewHolder();
		mUserCommentViewHolder = new CommentViewHolder();

		mToUserHolder = new PCommonViewHolder();
		mUserHolder = new PCommonViewHolder();

		commentBt = (Button) findViewById(R.id.date_result_commit_bt);
		commentView1 = findViewById(R.id.date_result_comment_view1);
		commentView2 = findViewById(R.id.date_result_comment_view2);

		edView = findViewById(R.id.date_result_commnet_ed_view);

		initToUserCommonUI();
		initUserCommonUI();

		initToUserComment();
		initUserComment();

		commentBt.setOnClickListener(this);
		// Both the commit button and the edit icon open the comment screen through onClick.
		commentEtTv.setOnClickListener(this);

	}

	private void initData() {
		// Works out the other party: it defaults to the date's baby uid, but when that uid is mine
		// the date's own uid is used instead.
		myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
		toUid = mDateInfo.getBabyUid().toString();
		if (myInfo.getUid().toString().equals(toUid)) {
			toUid = mDateInfo.getUid().toString();
		}
		// The local cache lookup may return null, in which case bindCommonData2UI leaves
		// mUserHolder empty until the network reply rebinds it.
		uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(toUid);
		// mToUserHolder (icon/name views) shows myInfo and mUserHolder (the "1" views) shows the
		// other party, matching the R.id.icon and R.id.icon1 cases in onClick.
		bindCommonData2UI(mToUserHolder, myInfo);
		bindCommonData2UI(mUserHolder, uinfo);

		SearchPeopleModel peopleModel = SearchPeopleModel
				.createSearchPeopleModel(this);
		peopleModel.init(this);
		// Fresh user info arrives at onDataArrival under /user/infos/. The date is then drawn from
		// the Intent copy and refetched, and the reply redraws it under /date/info/.
		peopleModel.getUserInfo(toUid);
		refreshDateInfo();
		DateModel.getDateInfo(this, mDateInfo.getDateId().toString(), this);

	}

	private void refreshDateInfo() {
		dateAddressTv.setText(mDateInfo.getLocation().getAddressObj().getName());
		// Header text is the date part of dtime plus timeStr and the whole hours between dtime and
		// endTime. Integer division truncates, so 5,400,000 ms shows as 1小时.
		String timeStr = Util_DateInfo.parseAddTime(mDateInfo.getDtime(),mDateInfo.getEndTime());
		long distanceTime = Util_MemeberTime.getDistanceTime(
				mDateInfo.getDtime(), mDateInfo.getEndTime());

		try {
			dateTimeTv.setText(TimeTransHelper.dateToString(
					TimeTransHelper.stringToDate(mDateInfo.getDtime(),
							"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd ")
					+ timeStr
					+ " ("
					+ distanceTime
					/ 3600000L + "小时)");
		} catch (ParseException e) {
			// If dtime does not parse, dateTimeTv keeps its previous text and the rest of the
			// method still runs.
			e.printStackTrace();
		}
		// distanceTime is reused here for the span between finish time and sign time, which drives
		// both the length label and the billed hours.
		distanceTime = Util_MemeberTime.getDistanceTime(
				mDateInfo.getFinishTime(), mDateInfo.getSignTime());
		String timeLengthStr = Util_MemeberTime.getDistanceDisplayTime(distanceTime);
		// At least one hour is billed, so any span of 3,600,000 ms or less, including zero, bills
		// as 1. For example, 1 h 20 min = 4,800,000 ms gives (4,800,000 + 2,700,000) / 3,600,000 =
		// 2, while 1 h 10 min gives 1.
		int hours = 1;
		if (distanceTime > 3600000L) {
			// rounds up once 15 minutes of the next hour have been played
			hours = (int) ((distanceTime + 2700000L) / 3600000L);
		}
		// The total is the per-hour payValue times the rounded hours, formatted by
		// Util_Uinfo.parseMoney before the unit is appended.
		String onePayValue = Util_Uinfo.parseMoney(mDateInfo.getPayValue().longValue()
				* hours);
		dateTimeLenghtTv.setText(timeLengthStr);
		SpannableString msp = new SpannableString(onePayValue + "元");
		// The amount digits are drawn at 24 dp and the single trailing 元 character at 14 dp; the
		// second span covers exactly that one character.
		msp.setSpan(new AbsoluteSizeSpan(24, true), 0, onePayValue.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(14, true), onePayValue.length(),
				onePayValue.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		datePayTv.setText(msp);
		dateTimeView.setBeginTimeStr(mDateInfo.getSignTime());
		dateTimeView.setEndTimeStr(mDateInfo.getFinishTime());
		// The comment string is a JSON object keyed by uid, each value being a comment id for
		// /date/comment-get/. An empty string hides both comment panels.
		String comenntStr = mDateInfo.getExtInfo().getComment();
		if (TextUtils.isEmpty(comenntStr)) {
			commentView1.setVisibility(View.GONE);
			commentView2.setVisibility(View.GONE);
		} else {
			try {
				// Both panels stay hidden until each comment-get reply arrives and
				// refreshToUserComment or refreshUserComment makes its panel visible.
				commentView1.setVisibility(View.GONE);
				commentView2.setVisibility(View.GONE);
				JSONObject jsonObject = new JSONObject(comenntStr);
				// num counts how many sides have commented. Mine alone gives 1 with the disabled
				// "我已评价" button; the other side alone gives 1 with a two-line label; both give 2
				// and "双方已评".
				int num = 0;
				if (jsonObject.has(myInfo.getUid().toString())) {
					String cid = jsonObject.getString(myInfo.getUid()
							.toString());
					DateModel.getDateComment(this, mDateInfo.getDateId()
							.toString(), cid, this);
					num++;
					commentBt.setText("我已评价");
					commentBt.setEnabled(false);
					findViewById(R.id.date_result_auto_commment_hint_tv).setVisibility(View.GONE);
				}else {
					findViewById(R.id.date_result_auto_commment_hint_tv).setVisibility(View.VISIBLE);
				}
				if (jsonObject.has(toUid)) {
					String cid = jsonObject.getString(toUid);
					DateModel.getDateComment(this, mDateInfo.getDateId()
							.toString(), cid, this);
					// Reaching 1 here means only the other side has commented. The first 4
					// characters ("评价对方") are drawn at 16 dp and the line below at 12 dp.
					if ((++num) == 1) {
						String str = "评价对方\n对方已评";
						SpannableString msp1 = new SpannableString(str);
						msp1.setSpan(new AbsoluteSizeSpan(16, true), 0, 4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						msp1.setSpan(new AbsoluteSizeSpan(12, true), 4,
								str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						commentBt.setText(msp1);
					}
				}
				if (num == 2) {
					commentBt.setText("双方已评");
					commentBt.setEnabled(false);
				}
			} catch (JSONException e) {
				// Malformed comment JSON stops the parsing midway; views already updated in this
				// block keep their new state.
				e.printStackTrace();
			}
		}
	}

	private Button commentBt;
	PCommonViewHolder mToUserHolder;
	PCommonViewHolder mUserHolder;

	/**
	 * Only the three views set here are filled for the header holders; their age, hid and other
	 * fields stay null and are never read for them.
	 */
	private void initToUserCommonUI() {
		mToUserHolder.beforname_icon = (ImageView) findViewById(R.id.beforname_icon);
		mToUserHolder.beforname_icon.setOnClickListener(this);
		mToUserHolder.name = (TextView) findViewById(R.id.name);
		mToUserHolder.icon = (RoundImageViewByXfermode) findViewById(R.id.icon);
		mToUserHolder.icon.setOnClickListener(this);
	}

	private void initUserCommonUI() {
		mUserHolder.beforname_icon = (ImageView) findViewById(R.id.beforname_icon1);
		mUserHolder.beforname_icon.setOnClickListener(this);
		mUserHolder.name = (TextView) findViewById(R.id.name1);
		mUserHolder.icon = (RoundImageViewByXfermode) findViewById(R.id.icon1);
		mUserHolder.icon.setOnClickListener(this);
	}

	/**
	 * A null user leaves the holder untouched. Without a thumbnail the launcher icon is shown, and
	 * a -1 name-icon id hides the badge and resets the name color to cell_font.
	 */
	private void bindCommonData2UI(PCommonViewHolder mHolder, Uinfo uinfo) {
		if (uinfo != null) {
			String nickName = Util_Uinfo.getNick(uinfo);
			String thumb = Util_Uinfo.getThumb(uinfo);
			mHolder.name.setText(nickName);
			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImImage(thumb,
						mHolder.icon);
			} else {
				mHolder.icon.setImageResource(R.drawable.ic_launcher);
			}
			mHolder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (resId != -1) {
				mHolder.beforname_icon.setVisibility(View.VISIBLE);
				mHolder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
				mHolder.beforname_icon.setImageResource(resId);
			} else {
				mHolder.name.setTextColor(getColorValue(R.color.cell_font));
				mHolder.beforname_icon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shared view slots for one user's profile row; each init method fills only the slots its
	 * layout section has.
	 */
	class PCommonViewHolder {
		public ImageView beforname_icon;
		public TextView name;
		public RoundImageViewByXfermode icon;
		public TextView age;
		public TextView hid;
		public TextView skill_level;
		public TextView identity;
		public TextView constellation;
	}

	/**
	 * One comment panel: the star badge, skill and tag line, text, time, and the author's profile
	 * row.
	 */
	class CommentViewHolder {
		PCommonViewHolder commonViewHolder = new PCommonViewHolder();
		RelativeLayout commentTypeView;
		TextView commentTypeLevel;
		TextView commentTypeContent;
		TextView content;
		TextView time;
	}

	private CommentViewHolder mToUserCommentViewHolder;
	private CommentViewHolder mUserCommentViewHolder;

	public void initToUserComment() {
		mToUserCommentViewHolder.commentTypeView = (RelativeLayout) findViewById(R.id.date_result_comment_type_view);
		mToUserCommentViewHolder.commentTypeLevel = (TextView) findViewById(R.id.date_result_comment_type_level_tv);
		mToUserCommentViewHolder.commentTypeContent = (TextView) findViewById(R.id.date_result_comment_type_content_tv);
		mToUserCommentViewHolder.content = (TextView) findViewById(R.id.comment_content_text3);
		mToUserCommentViewHolder.time = (TextView) findViewById(R.id.comment_time_text3);
		mToUserCommentViewHolder.commonViewHolder.beforname_icon = (ImageView) findViewById(R.id.beforname_icon3);
		mToUserCommentViewHolder.commonViewHolder.name = (TextView) findViewById(R.id.name3);
		mToUserCommentViewHolder.commonViewHolder.icon = (RoundImageViewByXfermode) findViewById(R.id.icon3);
		mToUserCommentViewHolder.commonViewHolder.age = (TextView) findViewById(R.id.sex_text3);
		mToUserCommentViewHolder.commonViewHolder.hid = (TextView) findViewById(R.id.hid_text3);
		mToUserCommentViewHolder.commonViewHolder.skill_level = (TextView) findViewById(R.id.skill_level3);
		mToUserCommentViewHolder.commonViewHolder.identity = (TextView) findViewById(R.id.identity3);
		mToUserCommentViewHolder.commonViewHolder.constellation = (TextView) findViewById(R.id.constellation3);
		mToUserCommentViewHolder.commonViewHolder.icon.setOnClickListener(this);
	}

	/**
	 * The lower panel's profile row has only a badge and a name, so its icon slot stays null and
	 * refreshUserComment never reads it.
	 */
	public void initUserComment() {
		mUserCommentViewHolder.commentTypeView = (RelativeLayout) findViewById(R.id.date_result_comment_type_view1);
		mUserCommentViewHolder.commentTypeLevel = (TextView) findViewById(R.id.date_result_comment_type_level_tv1);
		mUserCommentViewHolder.commentTypeContent = (TextView) findViewById(R.id.date_result_comment_type_content_tv1);
		mUserCommentViewHolder.content = (TextView) findViewById(R.id.comment_content_text1);
		mUserCommentViewHolder.time = (TextView) findViewById(R.id.comment_time_text1);
		mUserCommentViewHolder.commonViewHolder.beforname_icon = (ImageView) findViewById(R.id.type_img1);
		mUserCommentViewHolder.commonViewHolder.name = (TextView) findViewById(R.id.name_text1);
		mUserCommentViewHolder.commonViewHolder.name.setOnClickListener(this);
	}

	private CommentInfo mToCommentInfo;// 评论别人 上方
	private CommentInfo mFromCommentInfo;// 被别人评论 下方
	private View edView;


	public void refreshToUserComment() {
		if (mToCommentInfo == null) {
			commentView1.setVisibility(View.GONE);
		} else {
			commentView1.setVisibility(View.VISIBLE);
			CommentNode comment = mToCommentInfo.getDetail();
			int star = comment.getStar();
			// Star 1 selects the bad badge and 3 the so-so badge; any other value, such as 2 or 5,
			// falls to the good badge.
			switch (star) {
			case 1:
				mToUserCommentViewHolder.commentTypeView
						.setBackgroundResource(R.drawable.date_result_commnet_tobad_ico);
				break;
			case 3:
				mToUserCommentViewHolder.commentTypeView
						.setBackgroundResource(R.drawable.date_result_commnet_tososo_ico);
				break;
			default:
				mToUserCommentViewHolder.commentTypeView
						.setBackgroundResource(R.drawable.date_result_commnet_togood_ico);
				break;
			}
			String levelName = Util_Uinfo.getSkillLevel(uinfo);
			mToUserCommentViewHolder.commentTypeLevel
					.setText(TextUtils.isEmpty(levelName) ? "暂未评级" : "球技"
							+ levelName);
			mToUserCommentViewHolder.commentTypeContent.setText(comment.getTag());
			String content = comment.getContent();
			mToUserCommentViewHolder.content.setText(TextUtils.isEmpty(content)?"没有做出文字评价。":content);
			mToUserCommentViewHolder.time.setText(comment.getCtime());

			String nickName = Util_Uinfo.getNick(uinfo);
			String thumb = Util_Uinfo.getThumb(uinfo);
			mToUserCommentViewHolder.commonViewHolder.name.setText(nickName);
			mToUserCommentViewHolder.commonViewHolder.name
					.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImImage(thumb,
						mToUserCommentViewHolder.commonViewHolder.icon);
			} else {
				mToUserCommentViewHolder.commonViewHolder.icon
						.setImageResource(R.drawable.user_nor_ico);
			}

			mToUserCommentViewHolder.commonViewHolder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (resId!=-1) {
				mToUserCommentViewHolder.commonViewHolder.beforname_icon.setVisibility(View.VISIBLE);
				mToUserCommentViewHolder.commonViewHolder.beforname_icon.setImageResource(resId);
			}else {
				mToUserCommentViewHolder.commonViewHolder.beforname_icon.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(Util_Uinfo.getIdentify(uinfo))) {
				mToUserCommentViewHolder.commonViewHolder.identity.setVisibility(View.GONE);
			} else {
				mToUserCommentViewHolder.commonViewHolder.identity
						.setText(Util_Uinfo.getIdentify(uinfo));
				mToUserCommentViewHolder.commonViewHolder.identity
						.setBackgroundColor(Util_Uinfo.getNameColorValue(uinfo));
			}
			mToUserCommentViewHolder.commonViewHolder.hid.setText(Util_Uinfo
					.getHid(uinfo));
			mToUserCommentViewHolder.commonViewHolder.constellation
					.setText(Util_Uinfo.getConstellation(uinfo));
			mToUserCommentViewHolder.commonViewHolder.age.setText(""+Util_Uinfo.getAged(uinfo));
			mToUserCommentViewHolder.commonViewHolder.skill_level
			.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级"
					: "球技" + Util_Uinfo.getSkillLevel(uinfo));
			// Starts the countdown chain; onStart may post it again after the activity returns to
			// the foreground.
			mUiHandler.post(mUiRunnable);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mToCommentInfo != null) {
			// Removing before posting keeps a single pending runnable, so returning to the
			// foreground does not start a second 950 ms chain.
			mUiHandler.removeCallbacks(mUiRunnable);
			mUiHandler.post(mUiRunnable);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the countdown while the activity is not visible; onStart restarts it only if my
		// comment is already loaded.
		mUiHandler.removeCallbacks(mUiRunnable);
	}

	/**
	 * Fills the lower panel with the other party's comment about me, so the skill line uses myInfo
	 * while the name row uses uinfo.
	 */
	public void refreshUserComment() {
		if (mFromCommentInfo == null) {
			commentView2.setVisibility(View.GONE);
		} else {
			commentView2.setVisibility(View.VISIBLE);
			CommentNode comment = mFromCommentInfo.getDetail();
			int star = comment.getStar();
			switch (star) {
			case 1:
				mUserCommentViewHolder.commentTypeView.setBackgroundResource(R.drawable.date_result_commnet_bad_ico);
				break;
			case 3:
				mUserCommentViewHolder.commentTypeView.setBackgroundResource(R.drawable.date_result_commnet_soso_ico);
				break;
			default:
				mUserCommentViewHolder.commentTypeView.setBackgroundResource(R.drawable.date_result_commnet_good_ico);
				break;
			}
			String levelName = Util_Uinfo.getSkillLevel(myInfo);
			mUserCommentViewHolder.commentTypeLevel.setText(TextUtils.isEmpty(levelName)?"暂未评级":"球技"+levelName);
			mUserCommentViewHolder.commentTypeContent.setText(comment.getTag());
			String content = comment.getContent();
			mUserCommentViewHolder.content.setText(TextUtils.isEmpty(content)?"很遗憾，对方没有做出文字评价。":content);
			mUserCommentViewHolder.time.setText(comment.getCtime());

			String nickName = Util_Uinfo.getNick(uinfo);
			// " 评价我" is 4 characters (a space plus three), so the 12 dp span ends exactly at the
			// string's end while the nickname is drawn at 16 dp.
			SpannableString msp = new SpannableString(nickName+" 评价我");
			msp.setSpan(new AbsoluteSizeSpan(16, true), 0, nickName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new AbsoluteSizeSpan(12, true), nickName.length(),
					nickName.length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mUserCommentViewHolder.commonViewHolder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
			mUserCommentViewHolder.commonViewHolder.name.setText(msp);
			
			int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (resId != -1) {
				mUserCommentViewHolder.commonViewHolder.beforname_icon
						.setVisibility(View.VISIBLE);
				mUserCommentViewHolder.commonViewHolder.beforname_icon
						.setImageResource(resId);
			} else {
				// INVISIBLE keeps the badge's space, so the name does not shift when the user has
				// no name icon.
				mUserCommentViewHolder.commonViewHolder.beforname_icon
						.setVisibility(View.INVISIBLE);
			}
		}
	}

	private View commentView1;
	private View commentView2;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// My header icon opens my own home page; the "1" and "3" views fall through to open the
		// other party's page.
		case R.id.icon:// my
			cumpIntent(myInfo);
			break;
		case R.id.icon1:// to1
		case R.id.name_text1:
			
		case R.id.icon3:// to3
			cumpIntent(uinfo);
			break;
		case R.id.date_result_commit_bt:
		case R.id.date_result_commentet_tv:
			// 已经评论 或之前未评论
			if (mDateInfo != null) {
				Intent intent = new Intent(this, DateCommentActivity.class);
				intent.putExtra("dateInfo", mDateInfo);
				startActivityForResult(intent, REQUEST_COMMNET);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful comment, the date is refetched; its /date/info/ reply redraws the
		// date and requests the comments again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_COMMNET:
				DateModel.getDateInfo(DateResultActivity.this, mDateInfo
						.getDateId().toString(), this);
				break;

			default:
				break;
			}
		}

	}

	private void cumpIntent(Uinfo uinfo) {
		// Nothing happens while the profile is still null, e.g. before the other party's info has
		// loaded.
		if (uinfo != null) {
			Intent intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
			startActivity(intent);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Replies are expected as JSON strings and are told apart only by apiPath.
		String jsonStr = (String) data;
		if (apiPath.equals("/user/infos/")) {
			UserInfos userInfos = JSON.parseObject(jsonStr, UserInfos.class);
			if (userInfos != null && userInfos.getList() != null
					&& !userInfos.getList().isEmpty()) {
				// Only the first user in the list is used; an empty or missing list leaves the
				// current header as it is.
				uinfo = userInfos.getList().get(0);
				bindCommonData2UI(mUserHolder, uinfo);
			}
		} else if (apiPath.equals("/date/comment-get/")) {
			CommentInfo commentInfo = JSON.parseObject(jsonStr,
					CommentInfo.class);
			if (commentInfo != null && commentInfo.getDetail() != null) {
				Util_CommentList.getCommnetTag(commentInfo.getDetail());
				String sendUid = commentInfo.getDetail().getSuid().toString();
				// A comment sent by the other party is the one about me (lower panel); any other
				// sender is treated as my comment about them (upper panel).
				if (TextUtils.equals(sendUid, toUid)) {
					mFromCommentInfo = commentInfo;
					refreshUserComment();
				} else {
					mToCommentInfo = commentInfo;
					refreshToUserComment();
				}
			}
		} else if (apiPath.equals("/date/info/")) {
			DateInfo dateInfo = JSON.parseObject(jsonStr, DateInfo.class);
			if (dateInfo != null && dateInfo.getInfo() != null) {
				// The fresh date replaces the Intent copy, and refreshDateInfo then re-reads its
				// comment JSON and re-requests the comments.
				mDateInfo = dateInfo.getInfo();
				refreshDateInfo();
			}
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			// Error code 10050 is dropped silently; other codes show the DError message, and a
			// reply that cannot be parsed shows the generic failure text.
			if (accountLogin.getError_code() != 10050) {
				ToastSingle.getInstance().show(
						DError.errorMessage(accountLogin.getError_code()));
			}
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the inherited loading view while a request is running; onNetDismiss closes it.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

}
