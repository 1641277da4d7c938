/*
 * A screen for sending, or adding to, an apprenticeship request to another user, paid in diamonds
 * in units of 1000. On create it binds the views, fills in the target's profile from the "uinfo"
 * intent extra, and asks the server for the gift list. On resume it reads the cached diamond
 * balance and labels the main button. The add button raises the amount while isCanAddMoney allows
 * it. The main button either opens the diamond mall or shows a confirmation dialog, and that
 * dialog's OK button, handled in onClick, sends an apply or append request chosen by tag. Replies
 * arrive in onDataArrival, which closes the screen; after an append it first refreshes account
 * info.
 */
package tv.vellator.heiba.ui.activity.buactivity.people;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_GiftList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class BaiStarActivity extends BaseActivity implements View.OnClickListener, ApiCallBack {

	private TextView baistar_money;
	private Button addMoneyBtn, baiStarBtn;

	private RoundImageViewByXfermode icon;
	private TextView name, hid, identity, sex_text, constellation, skill_level;
	private Uinfo uinfo;
	private ImageView baiBottomImg;

	private int tag = 0;// 0为拜师，1为追加
	private GiftList giftList;
	private String mid;

	private String nickName;// 被拜师的人的昵称
	/**
	 * Starts at one unit and only changes in steps of 1000, so money / 1000 is the count sent as
	 * "num"; for example, two taps of the add button give 3000 and num 3.
	 */
	private int money = 1000;// 实际拜师的金额
	/**
	 * Holds the balance still free after the current amount is reserved; onResume sets it and each
	 * add tap lowers it by 1000.
	 */
	private int diamon;
	/**
	 * Created in baiStarDialog; onClick sends nothing for the OK button while this is null.
	 */
	private NewOkOrCancleDialog newOkOrCancleDialog;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bai_star_layout);
		initViews();
		initData();
		// Both send paths look up a gift id in giftList, which stays null until this request's
		// reply is parsed in onDataArrival.
		getDataFromServer(EnumTasks.MASTER_GIFTS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs again when the user returns from the diamond mall, so the balance and the
		// button label are refreshed then.
		AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		diamon = MyInfoUtil.getDiamon(myinfo);
		if (diamon < 1000) {
			// onClick compares the button text against this exact label to decide whether to open
			// the diamond mall instead of sending.
			baiStarBtn.setText("余额不足需充值");
		} else {
			if (tag == 0) {
				baiStarBtn.setText("发出拜师帖");
			} else if (tag == 1) {
				baiStarBtn.setText("追加拜师帖");
			}
		}
		// For example, a balance of 3500 with money at 1000 leaves 2500 here, so isCanAddMoney
		// enables the add button.
		diamon -= money;
		isCanAddMoney();
	}

	private void initData() {
		setLeft(null);
		setTitle("拜师");
		uinfo = (Uinfo) getIntent().getSerializableExtra("uinfo");
		tag = getIntent().getIntExtra("tag", 0);
		mid = getIntent().getStringExtra("mid");

		if (tag == 0) {
			baiBottomImg.setBackgroundResource(R.drawable.baistar_bottom_bg);
		} else if (tag == 1) {
			baiBottomImg.setBackgroundResource(R.drawable.baistar_bottom_add_bg);
		}

		nickName = Util_Uinfo.getNick(uinfo);
		String thumb = Util_Uinfo.getThumb(uinfo);
		if (!TextUtils.isEmpty(nickName)) {
			name.setText(nickName);
			// A non-empty nickname replaces the plain title set a few lines above.
			setTitle("向" + nickName + "发送拜师帖");
		}
		hid.setText(Util_Uinfo.getHid(uinfo));
		PictureLoader.getInstance().loadImage(thumb, icon, R.drawable.user_nor_ico);
		icon.setDriverColorResId(R.color.supstar_color);

		int gender = Util_Uinfo.getGender(uinfo);
		sex_text.setText("" + Util_Uinfo.getAged(uinfo));
		// Gender 0 selects the male badge; any other value selects the female one.
		sex_text.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);
		constellation.setText(Util_Uinfo.getConstellation(uinfo));
		// An empty skill level shows a placeholder instead of a level.
		skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(uinfo));
		((GradientDrawable) identity.getBackground()).setColor(-367569);
	}

	private void initViews() {
		icon = (RoundImageViewByXfermode) findViewById(R.id.icon);
		baiBottomImg = (ImageView) findViewById(R.id.bai_bottom_img);
		name = (TextView) findViewById(R.id.name);
		hid = (TextView) findViewById(R.id.hid_text);
		identity = (TextView) findViewById(R.id.identity);
		sex_text = (TextView) findViewById(R.id.sex_text);
		constellation = (TextView) findViewById(R.id.constellation);
		skill_level = (TextView) findViewById(R.id.skill_level);
		baistar_money = (TextView) findViewById(R.id.baistar_money_text);
		addMoneyBtn = (Button) findViewById(R.id.add_money_btn);
		baiStarBtn = (Button) findViewById(R.id.baistar_btn);
		addMoneyBtn.setOnClickListener(this);
		baiStarBtn.setOnClickListener(this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "/master/apply/")) {
			ToastSingle.getInstance().show("拜师帖已发出，等待对方确认中");
			this.finish();
		} else if (TextUtils.equals(apiPath, "/master/append/")) {
			ToastSingle.getInstance().show("追加的拜师帖已发出");
			// After an append, account info is reloaded with this activity as the callback; the
			// screen closes only when that "/account/myinfo/" reply arrives.
			LoginModel loginModel = LoginModel.createLoginModel(this);
			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();
		} else if ("/account/myinfo/".equals(apiPath)) {
			this.finish();
		} else if ("/master/gifts/".equals(apiPath)) {
			giftList = JSON.parseObject(data.toString(), GiftList.class);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure body is parsed for an error code; if parsing yields null, a generic failure
		// string is shown instead.
		BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_money_btn:// 追加拜师帖

			// Each tap moves 1000 from diamon into money and then rechecks; for example, money at
			// 9000 becomes 10000, and the recheck disables the button.
			if (isCanAddMoney()) {
				diamon -= 1000;
				money += 1000;
				baistar_money.setText("拜师帖x" + money / 1000 + "（" + money);
				isCanAddMoney();
			}

			break;

		case R.id.baistar_btn:
			String text = baiStarBtn.getText().toString().trim();
			if ("余额不足需充值".equals(text)) {
				Intent diamondIntent = new Intent(this, DiamondMallActivity.class);
				this.startActivity(diamondIntent);
				return;
			}
			// The amount is capped at 10000 diamonds, matching the limit checked in isCanAddMoney.
			if (money > 10000) {
				ToastSingle.getInstance().show("拜师金额不能超过10000钻石");
				return;
			}

			baiStarDialog();

			break;
		case R.id.dialog_ok_btn:// 发送拜师帖
			// tag picks apply or append, and the dialog is dismissed even when getDataFromServer
			// aborts early with a toast.
			if (newOkOrCancleDialog != null) {
				if (tag == 0) {
					getDataFromServer(EnumTasks.MASTER_APPLY);
				} else if (tag == 1) {
					getDataFromServer(EnumTasks.MASTER_APPEND);
				}
				newOkOrCancleDialog.dismiss();
			}
			break;
		}
	}

	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.MASTER_APPLY) {
			// An empty gift id stops the apply with a toast, and no request is sent.
			String giftId = Util_GiftList.getGiftId(giftList, 1000, 5);
			if (TextUtils.isEmpty(giftId)) {
				ToastSingle.getInstance().show("拜师失败");
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			String masterUid = "" + Util_Uinfo.getUid(uinfo);
			params.put("masterUid", masterUid);
			params.put("giftId", giftId);
			// num is the number of 1000-diamond units, not the diamond amount.
			params.put("num", "" + money / 1000);
			EnumTasks.MASTER_APPLY.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.MASTER_APPEND) {
			String giftId = Util_GiftList.getGiftId(giftList, 1000, 6);
			if (TextUtils.isEmpty(giftId)) {
				ToastSingle.getInstance().show("追加拜师帖失败");
				return;
			}
			long masterUid = Util_Uinfo.getUid(uinfo);
			// The append is refused only when both the uid is not positive and mid is empty;
			// either one alone lets the request go out.
			if (masterUid <= 0 && TextUtils.isEmpty(mid)) {
				ToastSingle.getInstance().show("id有误");
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mid", mid);
			params.put("masterUid", masterUid + "");
			params.put("giftId", giftId);
			params.put("num", "" + money / 1000);
			EnumTasks.MASTER_APPEND.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.MASTER_GIFTS) {
			EnumTasks.MASTER_GIFTS.newTaskMessage(this, null, this);
		}
	}

	private void baiStarDialog() {
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, true);
		String msg = "你将要向" + "【" + nickName + "】" + "发送拜师帖吗？";
		// Any tag other than 0 uses the append wording.
		if (tag != 0) {
			msg = "你确定要向" + "【" + nickName + "】" + "追加拜师帖吗？";
		}
		newOkOrCancleDialog.setMsg(msg);
		newOkOrCancleDialog.show();
	}

	// 判断钻石够不够，够了钻石才能再追加拜师帖
	private boolean isCanAddMoney() {
		boolean flag = false;
		// Returns true, and enables the add button, only when at least 1000 diamonds are still
		// free and the amount is below the 10000 cap.
		if (diamon < 1000 || money >= 10000) {
			addMoneyBtn.setClickable(false);
			addMoneyBtn.setFocusable(false);
			addMoneyBtn.setBackgroundResource(R.drawable.btn_background_no_click);
			flag = false;
		} else {
			addMoneyBtn.setClickable(true);
			addMoneyBtn.setFocusable(true);
			addMoneyBtn.setBackgroundResource(R.drawable.btn_background_cyan);
			flag = true;
		}
		return flag;
	}

}
