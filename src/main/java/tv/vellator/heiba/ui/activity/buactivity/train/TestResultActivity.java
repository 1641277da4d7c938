/*
 * Shows a Chinese billiards rating result and lets the user share it: score, level, date, per-item
 * comments and scores, and the avatars of users who finished the test. localOnCreate reads tid,
 * tag and uid from the intent and binds the views. initData then sends the info and list requests,
 * plus the target's profile when someone else's result is shown. Every response returns through
 * onDataArrival, which picks a handler by API path. In-app sharing snapshots resultImgRel, uploads
 * the image, and on the upload response routes by the shareToWhere field. External sharing goes
 * through share(), and onResume sends a one-time share-finish report driven by two
 * shared-preference keys.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.train.Comment;
import tv.vellator.heiba.protocol.clazz.train.Group;
import tv.vellator.heiba.protocol.clazz.train.SetInfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingUserratingStart;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 测评结果界面
 */
public class TestResultActivity extends BaseActivity implements
		ApiCallBack, View.OnClickListener {

	/**整个界面的背景*/
	private RelativeLayout resultBgll;
	/**用户名称和内容*/
	private TextView nameText,contentText;
	/**结果图片区域，分享时截取为图片*/
	private RelativeLayout resultImgRel;
	/**日期*/
	private TextView dateText;
	/**具体内容和评价导致的分值添加*/
	private TextView[] commentText = new TextView[20];
	/**
	 * Position i here pairs with commentText[i] and with group i in addComment, so the order of
	 * entries decides which view shows which group, not the digit in each id name; its 20 entries
	 * fill the 20 slots of commentText.
	 */
	private int[] commentTextId = {
			R.id.test_comment_text1,
			R.id.test_comment_text2,
			R.id.test_comment_text3,
			R.id.test_comment_text4,
			R.id.test_comment_text5,
			R.id.test_comment_text6,
			R.id.test_comment_text7,
			R.id.test_comment_text8,
			R.id.test_comment_text14,
			R.id.test_comment_text10,
			R.id.test_comment_text11,
			R.id.test_comment_text17,
			R.id.test_comment_text13,
			R.id.test_comment_text9,
			R.id.test_comment_text15,
			R.id.test_comment_text16,
			R.id.test_comment_text12,
			R.id.test_comment_text18,
			R.id.test_comment_text19,
			R.id.test_comment_text20
	};
	
	
	/**已完成测评的人数*/
	private RelativeLayout completePeoplesNumRel;
	private TextView completePeoplesNumText;
	/**
	 * Eight avatar slots; refreshCompletePeoples fills them from the first eight list entries and
	 * hides the rest.
	 */
	private RoundImageViewByXfermode[] completePeoplesImg = new RoundImageViewByXfermode[8];
	private int[] completePeoplesImgId = {
			R.id.vellator_video_complete_people_img1,
			R.id.vellator_video_complete_people_img2,
			R.id.vellator_video_complete_people_img3,
			R.id.vellator_video_complete_people_img4,
			R.id.vellator_video_complete_people_img5,
			R.id.vellator_video_complete_people_img6,
			R.id.vellator_video_complete_people_img7,
			R.id.vellator_video_complete_people_img8
			};
	/**重测按钮*/
	private Button reTestBtn;
	/**测评记录*/
	private Button resulteRcordBtn;
	/**复测的部分拼接*/
	private LinearLayout infoContainerll;
	/**
	 * Share menu, built once by showSelectShareMenu on first use and reused afterwards.
	 */
	private Dialog mDialog;
	/**要分享到动态圈的内容*/
	private FeedShareBean feedShareBean;
	/**该变量是为了请求接口时向后台传递字段，与接口名称有关*/
	private String share_finish_type="";
	/**屏幕的尺寸*/
	private int[] screen = new int[2];
	
	/**
	 * Null until the info response arrives; refreshUI and every share method return early while it
	 * or its info is null.
	 */
	private TeachingUserratingStart teachingUserratingStart; //中式台球测评开始数据模型
	private TeachingUsertrainList teachingUsertrainList; //已完成测评的列表
	
	/**
	 * Test id from the intent, -1 when absent; sent with the info request and placed in every
	 * share payload and in the web link.
	 */
	private int tid; 
	private int uid; //我要测评进入查看，需要该字段
	private int tag=1;  //2是我要测评进入查看，1是我的测评结果
	
	/**
	 * Holds whichever dialog was shown last, the feed-post dialog or the post-success dialog;
	 * onClick dismisses through this field, so it must be assigned before those dialogs' buttons
	 * can be tapped.
	 */
	private NewOkOrCancleDialog shareToFeedDialog;
	/**
	 * Set by the share menu (1 feed, 2 friends, 3 groups) before the upload starts and read when
	 * "/photo/upload/" returns; share() does not use it.
	 */
	private int shareToWhere=1;//分享到哪里，默认是分享到黑吧动态
	/**
	 * Message box of the feed-post dialog; its text becomes the post body when OK is tapped.
	 */
	private EditText shareMsgEdit;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_vellator_test_result_layout);
		screen = ACommonHelper.getInstance().getWindowSize(this);
		tid = getIntent().getIntExtra("tid",-1);
		tag = getIntent().getIntExtra("tag", 1);
		uid = getIntent().getIntExtra("uid", 0);
		// uid is 0 when the extra is missing. When the viewed uid equals the logged-in uid, tag
		// becomes 1 even if the caller passed 2, so the record and share buttons stay available.
		if(LoginUtil.getInstance().getUid()==uid){
			tag=1;  //应该是我看自己的时候，显示我的测评记录
		}
		// initViews reads the final tag to relabel buttons, and it binds the views before any
		// response handler writes to them.
		initViews();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(tag==1){
			// For tag 1 the name comes from cached JSON stored under "<uid>_MoreInfo"; for other
			// tags it comes from the USER_MOREINFO response instead.
			String morejson = ACommonHelper.getInstance().getValueInSharedPreference(LoginUtil.getInstance().getUid()+"_MoreInfo");
			UserMoreInfo userMoreInfo = JSON.parseObject(morejson, UserMoreInfo.class);
			initName(userMoreInfo);
		}

		share_finish_type = ACommonHelper.getInstance().getValueInSharedPreference("share_finish_type");
		String result = ACommonHelper.getInstance().getValueInSharedPreference("share_finish_result");
		// The report is sent only when both keys are non-empty, and both are cleared right after
		// so later resumes do not send it again; share() writes the type key as "2", and this
		// class only clears the result key.
		if(!TextUtils.isEmpty(share_finish_type) && (!TextUtils.isEmpty(result))){
			getDadaFromServer(EnumTasks.TEACHING_SHARE_FINISH);
			ACommonHelper.getInstance().setValueInSharedPreference("share_finish_type", "");
			ACommonHelper.getInstance().setValueInSharedPreference("share_finish_result", "");
		}
	}
	private void initData(){
		setLeft(null);
		setTitle("评测结果");
		setRight(null);
		getRightButton().setImageResource(R.drawable.share_img_selector);
		if(tag!=1){
			// Someone else's result hides the share button and fetches that user's profile to show
			// their name.
			getRightButton().setVisibility(View.GONE);
			getDadaFromServer(EnumTasks.USER_MOREINFO);
		}else{
			setTitle("我的评测结果");
		}
		// Both requests run for every tag; the responses may arrive in either order, and each
		// refreshes only its own section.
		getDadaFromServer(EnumTasks.TEACHING_USERRATING_INFO);
		getDadaFromServer(EnumTasks.TEACHING_USERRATING_LIST);
	}
	@Override
	protected void onRightClick(View v) {
		showSelectShareMenu();
	}
	@SuppressLint("InflateParams")
	private void showSelectShareMenu() {
		// The menu is configured once: full width, gravity bottom, closes on an outside touch, its
		// close icon hidden, and five share items routed to onClick.
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.Share_Theme_dialog);
			View rootView = this.getLayoutInflater().inflate(R.layout.share_activity_menu_layout, null);
			Window dialogWindow = mDialog.getWindow();
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			dialogWindow.setGravity(Gravity.BOTTOM);
			mDialog.setContentView(rootView);
			mDialog.setCanceledOnTouchOutside(true);
			Button dialog_ok_btn = (Button) rootView.findViewById(R.id.dialog_ok_btn);
			ImageView dialog_close_btn = (ImageView) rootView.findViewById(R.id.dialog_close_btn);
			dialog_ok_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mDialog.dismiss();
				}
			});
			dialog_close_btn.setVisibility(View.GONE);
			rootView.findViewById(R.id.activity_share_friends_tv).setOnClickListener(this);
			rootView.findViewById(R.id.activity_share_groups_tv).setOnClickListener(this);
			rootView.findViewById(R.id.activity_share_wxfriend_tv).setOnClickListener(this);
			rootView.findViewById(R.id.activity_share_wxfriends_tv).setOnClickListener(this);
			rootView.findViewById(R.id.activity_share_heiba_dynamics_tv).setOnClickListener(this);
		}
		// A second tap on the share button while the menu is showing closes it.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		} else if (mDialog != null) {
			mDialog.show();
		}
	}
	/**
	 *
	 * 在中式台球部分，如果是个人中心调用"评测结果"接口，需要传targetUid字段：查看其他人，
	 * 如果是没有targetUid字段说明是个人中心查看"我的评测结果"
     */
	private void getDadaFromServer(EnumTasks task){
		if(task == EnumTasks.TEACHING_USERRATING_INFO){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tid", ""+tid);
			// targetUid is sent only for a positive uid; the default 0 means the user's own
			// result.
			if(uid>0){
				params.put("targetUid", ""+uid);
			}
			EnumTasks.TEACHING_USERRATING_INFO.newTaskMessage(this, params, this);
		}else if(task == EnumTasks.TEACHING_USERRATING_LIST){

			HashMap<String, String> params = new HashMap<String, String>();
			// Asks for the first page, starting at offset 0 with 20 entries; the size of the
			// returned list becomes the completion count.
			params.put("getcount", "1");
			params.put("start", "0");
			params.put("pageNum", "20");
			EnumTasks.TEACHING_USERRATING_LIST.newTaskMessage(this, params, this);
			
		}else if(task == EnumTasks.TEACHING_SHARE_FINISH){

			HashMap<String, String> params = new HashMap<String, String>();
			// The type comes from the preference value that onResume read just before.
			params.put("type", share_finish_type);
			EnumTasks.TEACHING_SHARE_FINISH.newTaskMessage(this, params, this);
			
		}else if(task == EnumTasks.USER_MOREINFO){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fUid", "" + uid);
			params.put("roleKeyForAndroid", "1");
			EnumTasks.USER_MOREINFO.newTaskMessage(this, params, this);
		}
	}
	
	private void initViews(){
		resultBgll = (RelativeLayout) findViewById(R.id.train_test_result_bg_ll);
		resultImgRel = (RelativeLayout) findViewById(R.id.train_test_result_img_rel);
		// Heights are derived from the screen width (screen[0]); the image area uses four fifths
		// of that width.
		ACommonHelper.getInstance().setViewHeight(screen[0], 1.6891891891891893, resultBgll);
		ACommonHelper.getInstance().setViewHeight(screen[0]*4/5, 1.5789473684210527, resultImgRel);
		nameText = (TextView) findViewById(R.id.name_text);
		contentText = (TextView) findViewById(R.id.content_text);
		dateText = (TextView) findViewById(R.id.train_test_date_text);
		//具体项目评价
		for(int i=0;i<commentText.length;i++){
			commentText[i] = (TextView) findViewById(commentTextId[i]);
		}
		completePeoplesNumRel = (RelativeLayout) findViewById(R.id.vellator_video_complete_peoples_num_rel);
		completePeoplesNumText = (TextView) findViewById(R.id.vellator_video_complete_peoples_num_text);
		for(int i=0;i<completePeoplesImg.length;i++){
			completePeoplesImg[i] = (RoundImageViewByXfermode) findViewById(completePeoplesImgId[i]);
		}
		reTestBtn = (Button) findViewById(R.id.test_result_again_btn);
		resulteRcordBtn = (Button) findViewById(R.id.vellator_test_result_record_Btn);
		// Tag 2 turns the retest button into a start-test button and hides the record button.
		if(tag==2){
			reTestBtn.setText("我要测评");
			resulteRcordBtn.setVisibility(View.GONE);
		}
		infoContainerll = (LinearLayout) findViewById(R.id.test_result_complete_info_container_ll);
		resulteRcordBtn.setOnClickListener(this);
		reTestBtn.setOnClickListener(this);
		completePeoplesNumRel.setOnClickListener(this);
	}
	@Override
	public void onDataArrival(Object obj, String apiPath) {
		// The response is turned into a string and parsed with fastjson into the class matching
		// apiPath; unlisted paths are ignored.
		String json = obj.toString();
		if(TextUtils.equals(apiPath, "/teaching/userrating-info/")){
			teachingUserratingStart  = JSON.parseObject(json, TeachingUserratingStart.class);
			refreshUI();
		}else if(TextUtils.equals(apiPath, "/teaching/userrating-list/")){
			teachingUsertrainList = JSON.parseObject(json, TeachingUsertrainList.class);
			refreshCompletePeoples();
		}else if(TextUtils.equals(apiPath, "/teaching/share-finish/")){
			
		}else if(TextUtils.equals(apiPath, "/photo/upload/")){
			PhotoUpload photoLogoAdd = JSON.parseObject(json, PhotoUpload.class);
			//分享到动态
			if(shareToWhere==1){
				shareToFeed(photoLogoAdd);
			}
			//分享到黑友
			if(shareToWhere==2){
				shareToFriends_Groups("fragment_share_friends",photoLogoAdd);
			}
			//分享到群组
			if(shareToWhere==3){
				shareToFriends_Groups("fragment_share_groups",photoLogoAdd);
			}
		}else if(TextUtils.equals(apiPath, "/user/feed/post/")){
			//分享到动态圈成功
			shareToWhere();
		}else if(TextUtils.equals(apiPath, "/user/moreinfo/")){
			UserMoreInfo userInfos  = JSON.parseObject(json, UserMoreInfo.class);
			// The title uses the viewed user's nick followed by the result suffix.
			setTitle(Util_Uinfo.getNick(Util_UserMoreInfo.getUserInfos(userInfos))+"的评测结果");
			initName(userInfos);
		}
	}
	private void initName(UserMoreInfo userInfos){
		Uinfo uinfo = Util_UserMoreInfo.getUserInfos(userInfos);
		// The size and colour spans cover the whole nick, and the HID suffix is then appended to
		// the same TextView.
		SpannableString ss = new SpannableString(Util_Uinfo.getNick(uinfo));
	    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true); //第二个参数boolean dip
	    ss.setSpan(ass, 0, Util_Uinfo.getNick(uinfo).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    ForegroundColorSpan fg = new ForegroundColorSpan(Util_Uinfo.getNameColorValue(uinfo));
		ss.setSpan(fg, 0, Util_Uinfo.getNick(uinfo).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		nameText.setText(ss);
		nameText.append("(HID:"+Util_Uinfo.getHid(uinfo)+")：");
	}
	private void refreshCompletePeoples(){
		// The section is hidden when there are no user infos, but the count and avatars are read
		// from getList().
		if(teachingUsertrainList==null||teachingUsertrainList.getUserInfos()==null||teachingUsertrainList.getUserInfos().isEmpty()){
			completePeoplesNumRel.setVisibility(View.GONE);
			return;
		}else{
			completePeoplesNumRel.setVisibility(View.VISIBLE);
		}
		// Example: 12 entries give "12次完成"; all eight avatar slots are filled and the other four
		// users are not shown.
		completePeoplesNumText.setText(teachingUsertrainList.getList().size()+"次完成");
		for(int i=0;i<8;i++){
			if(i<teachingUsertrainList.getList().size()&&teachingUsertrainList.getList().get(i)!=null){
				// The entry's uid is turned into a string key to look up that user's info.
				Uinfo uinfo = Util_UserInfos.getUinfo(teachingUsertrainList.getUserInfos(),teachingUsertrainList.getList().get(i).getUid()+"");
				PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), completePeoplesImg[i], R.drawable.user_default_square);
				completePeoplesImg[i].setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
				completePeoplesImg[i].setVisibility(View.VISIBLE);
			}else{
				completePeoplesImg[i].setVisibility(View.GONE);
			}
		}
	
	}
	
	private void refreshUI(){
		// Returns before touching any view when the info is missing, so earlier content stays.
		if(teachingUserratingStart==null||teachingUserratingStart.getInfo()==null){
			return;
		}
		TeachingUsertrainItem item = teachingUserratingStart.getInfo();
		// The sentence is built by appends in order: leading spaces, the score in a red 18dip
		// span, "分，评定为", the level name, then "级。".
		contentText.setText("     在中式台球等级测评中获得");
		SpannableString ss= new SpannableString(item.getScore()+"");
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_e72a46));
		ss.setSpan(colorSpan, 0, (item.getScore()+"").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18,true);
		ss.setSpan(ass, 0, (item.getScore()+"").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentText.append(ss);
		contentText.append("分，评定为");
		SpannableString levelSpan= new SpannableString(item.getLevelName()+"");
		Drawable drawable= getResources().getDrawable(Util_UserMoreInfo.getLevel(item.getLevel()));
		drawable.setBounds(0, 0, (int)ACommonHelper.getInstance().dp2px(20), (int)ACommonHelper.getInstance().dp2px(20));
		ImageSpan imgspan = new ImageSpan(drawable,ImageSpan.ALIGN_BOTTOM);
		// The image span covers the level name's first character, so that character is drawn as
		// the 20dp level icon and the rest stays text.
		levelSpan.setSpan(imgspan, 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentText.append(levelSpan);
		contentText.append("级。");
		try {
			// The end time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as a date only; on
			// ParseException the date text is left unchanged.
			long endTimeLong = TimeTransHelper.stringToLong(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
			dateText.setText(TimeTransHelper.longToString(endTimeLong,"yyyy年MM月dd日"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// addComment does its own empty check, so it can run before the group check below.
		addComment(item.getSetInfo());
		// Cleared first so that a repeated info response does not stack duplicate rows.
		infoContainerll.removeAllViews();
		if(teachingUserratingStart.getInfo().getSetInfo()==null||teachingUserratingStart.getInfo().getSetInfo().getGroup()==null||teachingUserratingStart.getInfo().getSetInfo().getGroup().isEmpty()){
			return;
		}
		// Row 0 is the header, and each following row pairs group k (left) with group (size+1)/2+k
		// (right). Example: 6 groups give 4 rows; rows 1 to 3 show groups 0/3, 1/4 and 2/5.
		int num = teachingUserratingStart.getInfo().getSetInfo().getGroup().size()/2+1;
		for(int i=0;i<num;i++){
			infoContainerll.addView(createInfoView(i));
		}
		// Odd count example: 5 groups give num 3 (rows 0 to 2), and this adds row 3. Row 3 pairs
		// group 2 with index 5, which is past the list, so its right cell is hidden.
		if(teachingUserratingStart.getInfo().getSetInfo().getGroup().size()%2!=0){
			infoContainerll.addView(createInfoView(teachingUserratingStart.getInfo().getSetInfo().getGroup().size()/2+1));
		}
		
	}
	private void addComment(SetInfo setInfo){
		if(setInfo==null||setInfo.getGroup()==null||setInfo.getGroup().isEmpty()){
			return;
		}
		// Group i writes to commentText[i]; a group with a null comment keeps the text and style
		// from the layout.
		for(int i=0;i<setInfo.getGroup().size();i++){
			Comment comment = setInfo.getGroup().get(i).getComment();
			if(comment!=null){
				commentText[i].setText(comment.getComment());
				double score =setInfo.getGroup().get(i).getScore();
				// Bands by score: 0.5 gets the first style, 2.5 the second, and 4 the third with
				// white text.
				if(score<=1){
					commentText[i].setBackgroundResource(R.drawable.shape_bg_fa7e8e);
					commentText[i].setTextColor(getResources().getColor(R.color.color_fa7e8e));
				}else if(score<=3){
					commentText[i].setBackgroundResource(R.drawable.shape_bg_78a3da);
					commentText[i].setTextColor(getResources().getColor(R.color.color_78a3da));
				}else{
					commentText[i].setBackgroundResource(R.drawable.shape_bg_3db783);
					commentText[i].setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
	}
	/**
	 * 复测部分内容的拼接
	 * @param i 行号，0为标题行
	 * @return 拼接好的行视图
	 */
	private View createInfoView(int i){
		// Every row comes from the same layout; row 0 shows only the title part, and other rows
		// show the info part with the gap line hidden.
		View itemView = LayoutInflater.from(this).inflate(R.layout.item_vellator_test_result_info_layout, null);
		LinearLayout titlell = (LinearLayout) itemView.findViewById(R.id.train_test_result_title_ll);
		LinearLayout infoll= (LinearLayout) itemView.findViewById(R.id.train_test_result_info_ll);
		TextView title1 = (TextView) itemView.findViewById(R.id.vellator_test_title_text1);
		TextView num1 = (TextView) itemView.findViewById(R.id.vellator_test_complete_num_text1);
		TextView title2 = (TextView) itemView.findViewById(R.id.vellator_test_title_text2);
		TextView num2 = (TextView) itemView.findViewById(R.id.vellator_test_complete_num_text2);
		View view = itemView.findViewById(R.id.gap_line);
		if(i==0){
			titlell.setVisibility(View.VISIBLE);
			infoll.setVisibility(View.GONE);
		}else{
			titlell.setVisibility(View.GONE);
			infoll.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			// Right-column index is (size+1)/2+i-1. The right cell is made invisible (not gone) when
			// that index runs past the list, which keeps the left cell's width.
			int size = (teachingUserratingStart.getInfo().getSetInfo().getGroup().size()+1)/2;
			// The left cell shows group i-1, because row 0 is the header.
			Group group1 = teachingUserratingStart.getInfo().getSetInfo().getGroup().get(i-1);
			title1.setText(group1.getName());
			num1.setText(group1.getScore()+"");
			Group group2;
			if(size+i-1<teachingUserratingStart.getInfo().getSetInfo().getGroup().size()){
				group2 = teachingUserratingStart.getInfo().getSetInfo().getGroup().get(size+i-1);
				title2.setText(group2.getName());
				num2.setText(group2.getScore()+"");
			}else{
				title2.setVisibility(View.INVISIBLE);
				num2.setVisibility(View.INVISIBLE);
			}
		}
		return itemView;
	}
	@Override
	public void onDataFailed(Object obj, String apiPath) {
		// The failure payload is cast to String and parsed; a null parse result falls back to the
		// generic failure text.
		BaseBean baseBeen = JSON.parseObject((String) obj, BaseBean.class);
		if(baseBeen!=null){
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		}else{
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
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.test_result_again_btn:
				//再次测评
				Intent intent2 = new Intent(this,VellatorLevelTestActivity.class);
				startActivity(intent2);
				// finish() closes this result page after the test screen opens.
				finish();
				break;
			case R.id.vellator_test_result_record_Btn:
				Intent intent = new Intent(this,TestRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.cancle_share_article_btn:
				shareToFeedDialog.dismiss();
				break;
			case R.id.ok_share_article_btn:
				shareToFeedDialog.dismiss();
				// The post body is the typed message, and feedShareBean (built in shareToFeed) is
				// sent as JSON. Its "/user/feed/post/" response opens the post-success dialog.
				FeedModel.addClubFeed(this, shareMsgEdit.getText().toString(), 2, "", "", "分享台球测评结果", JSON.toJSONString(feedShareBean), this);
				break;

			case R.id.share_to_chat_btn:
				shareToFeedDialog.dismiss();
				Intent intentFeed = new Intent(this, DynamicListActivity.class);
				// Opens the feed list for the current user with objType 5.
				intentFeed.putExtra("aid", HeibaApplication.getInstance().getUid());
				intentFeed.putExtra("objType", 5);
				startActivity(intentFeed);
				break;
			case R.id.share_to_article_btn:
				shareToFeedDialog.dismiss();
				break;
			case R.id.vellator_video_complete_peoples_num_rel:
				ToastSingle.getInstance().show("完成训练的人数");
				break;
			case R.id.activity_share_heiba_dynamics_tv:
				// All three in-app targets first upload a snapshot of the result image;
				// onDataArrival continues once the upload returns.
				mDialog.dismiss();
				//分享到动态圈
				//生成图片上传服务器后，分享到黑吧动态圈
				shareToWhere=1;
				photoUpFromServer();
				
				break;
			case R.id.activity_share_friends_tv:
				mDialog.dismiss();
				//分享到朋友
				shareToWhere=2;
				photoUpFromServer();
				break;
			case R.id.activity_share_groups_tv:
				mDialog.dismiss();
				//分享到群组
				shareToWhere=3;
				photoUpFromServer();
				break;
			case R.id.activity_share_wxfriends_tv:
				mDialog.dismiss();
				// 分享到微信朋友圈
				share(1); 
				break;
			case R.id.activity_share_wxfriend_tv:
				mDialog.dismiss();
				// 分享到微信好友
				share(0);
				break;
			default:
				break;
		}
	}

	/**
	 * 分享到动态圈
	 * @param photoLogoAdd 上传后的结果图片
	 */
	private void shareToFeed(final PhotoUpload photoLogoAdd) {
		if(teachingUserratingStart==null||teachingUserratingStart.getInfo()==null||photoLogoAdd==null){
			return;
		}
		// Kept in a field because the OK button later serializes it for the post.
		feedShareBean = new FeedShareBean();
		feedShareBean.setType(FeedShareBean.APP_OBJTYPE_TEACHING_RATING);
		feedShareBean.setTargetId(tid+"");
		VellatorTestFeedShare vellatorTestFeedShare = new VellatorTestFeedShare();
		TeachingUsertrainItem item = teachingUserratingStart.getInfo();
		vellatorTestFeedShare.setTid(tid);
		vellatorTestFeedShare.setLevelName(item.getLevelName());
		vellatorTestFeedShare.setLevel(item.getLevel());
		vellatorTestFeedShare.setScore(item.getScore());
		vellatorTestFeedShare.setUid(item.getUid());
		vellatorTestFeedShare.setSrc(photoLogoAdd.getSrc());
		feedShareBean.setVellatorTestFeedShare(vellatorTestFeedShare);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_vellator_test_result_layout, null);
		ImageView img= (ImageView) view.findViewById(R.id.dialog_share_vellator_test_result_img);
		TextView desc = (TextView) view.findViewById(R.id.dialog_share_vellator_test_result_text);
		view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(this);
		view.findViewById(R.id.ok_share_article_btn).setOnClickListener(this);
		final TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
		shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
		// The preview shows the uploaded image by its returned src.
		PictureLoader.getInstance().loadImImage(vellatorTestFeedShare.getSrc(), img);
		desc.setText(vellatorTestFeedShare.getScore() + "分！掐指一算，你的台球等级不如我，敢不敢来试一试？");
		
		shareMsgEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Example: pasting 130 characters shows the toast and cuts the text to its first
				// 100. That setText runs this watcher again with length 100, which passes the
				// check and only updates the counter to "100/100".
				int length=s.length();
				if(length>100){
					ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
					shareMsgEdit.setText(shareMsgEdit.getText().toString().substring(0,100));
				}
				
				fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
			}
		});
		// The dialog's own OK and cancel are hidden; the layout's buttons, routed to onClick, post
		// or close instead.
		shareToFeedDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(this, this, view, true);
		shareToFeedDialog.setTitle("分享测评结果");
		shareToFeedDialog.getCancel().setVisibility(View.GONE);
		shareToFeedDialog.getOk().setVisibility(View.GONE);
		shareToFeedDialog.show();
	}
	
	/**
	 * 分享到动态圈成功后，跳转
	 */
	private void shareToWhere() {
		// Shown after the feed post succeeds. The chat button opens the feed list, and the article
		// button only closes the dialog.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_to_where_layout, null);
		Button btn1 = (Button) view.findViewById(R.id.share_to_chat_btn);
		btn1.setOnClickListener(this);
		Button btn2 = (Button) view.findViewById(R.id.share_to_article_btn);
		btn2.setOnClickListener(this);
		shareToFeedDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, view, true);
		btn1.setText("前往动态圈");
		btn2.setText("返回测评结果页");
		shareToFeedDialog.setTitle("分享测评结果");
		shareToFeedDialog.getCancel().setVisibility(View.GONE);
		shareToFeedDialog.getOk().setVisibility(View.GONE);
		shareToFeedDialog.show();
	}
	/**
	 * 结果图片压缩后请求图片上传服务器接口
	 */
	private void photoUpFromServer(){
		// The progress view is shown on the calling thread before the work moves to a background
		// thread.
		mApiView.showApiView();
		new Thread(){
			@Override
			public void run() {
				byte[] mBitmapByteArray = null;
				try {
					// Snapshots resultImgRel and compresses it with 100; an exception leaves the
					// array null, and then no upload is made.
					mBitmapByteArray = PhotoUploadModel.byteCopressBitmap(ACommonHelper.getInstance().getBitmap(resultImgRel), 100, true);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(mBitmapByteArray!=null){
					PhotoUploadModel photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
					photoUploadModel.init(TestResultActivity.this);
					long uid = LoginUtil.getInstance().getUid();
					// Uploads for the logged-in uid with this activity as callback, so the result
					// comes back to onDataArrival as "/photo/upload/".
					photoUploadModel.getDataFromServer(TestResultActivity.this, 0, uid+"", mBitmapByteArray);
				}
				
			}
		}.start();
	}
	
	/**
	 * 分享到黑友或群组，跳转新界面
	 */
	private void shareToFriends_Groups(String intentTag,PhotoUpload photoLogoAdd) {
		if(teachingUserratingStart==null||teachingUserratingStart.getInfo()==null||photoLogoAdd==null){
			return;
		}
		// Same payload as shareToFeed without the FeedShareBean wrapper, passed as the "article"
		// extra with tag 4 and intentTag naming the friends or groups target.
		VellatorTestFeedShare vellatorTestFeedShare = new VellatorTestFeedShare();
		TeachingUsertrainItem item = teachingUserratingStart.getInfo();
		vellatorTestFeedShare.setTid(tid);
		vellatorTestFeedShare.setLevelName(item.getLevelName());
		vellatorTestFeedShare.setLevel(item.getLevel());
		vellatorTestFeedShare.setScore(item.getScore());
		vellatorTestFeedShare.setUid(item.getUid());
		vellatorTestFeedShare.setSrc(photoLogoAdd.getSrc());
		Intent intent = new Intent(this,ShareArticleActivity.class);
		intent.putExtra("article", vellatorTestFeedShare);
		intent.putExtra("tag", 4);
		intent.putExtra("intentTag", intentTag);
		startActivity(intent);
	}

	/**
	 * 分享到微信
	 * @param type 1为朋友圈，0为好友
	 */
	private void share(int type){
		if(teachingUserratingStart==null||teachingUserratingStart.getInfo()==null){
			return;
		}
		TeachingUsertrainItem item = teachingUserratingStart.getInfo();
		// Stores type "2" so a later onResume can send the share-finish report, provided the
		// result key is also set.
		ACommonHelper.getInstance().setValueInSharedPreference("share_finish_type","2");
		// The link is built from the logged-in uid, not from the viewed uid field, together with
		// tid.
		String newPath = "/h5/teaching/rating/?targetUid="+LoginUtil.getInstance().getUid()+"&tid="+tid;
		List<String> paramPathList = new ArrayList<String>();
		paramPathList.add(newPath);
		String url=JSEnumTasks.createTaskUrl(paramPathList);
		// The thumbnail is compressed with 30 here, compared with 100 for the upload.
		byte[] bytes = PhotoUploadModel.byteCopressBitmap(ACommonHelper.getInstance().getBitmap(resultImgRel), 30, true);
		ShareUtil.shareWeb(this, "我的中式台球水平"+item.getScore()+"分！你怎么样？快来和我比一比", "嘿吧，台球高手速成宝典", url, bytes, type);
	}
	
}
