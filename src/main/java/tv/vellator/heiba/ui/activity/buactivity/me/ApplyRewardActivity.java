/*
 * Shows the reward amount and gift count for the wallet passed in through the intent, checks the
 * apply conditions each time the page resumes, and sends the apply request. onResume reads the
 * user's extra info from shared preferences under "<uid>_MoreInfo"; if that parses to null, it
 * asks the login model to load it instead. A "/user/moreinfo/" reply that reaches onDataArrival is
 * handled the same way. Either path ends in createWithDrawalDialog, which shows the conditions
 * dialog and enables or disables the apply button. A successful "/wallet/apply-reward/" reply sets
 * isApply_reward, which stops further checks and makes leaving the page return RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_7;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.clazz.wallet.WalletInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.identity.AppUseProtocolInfo;
import tv.vellator.heiba.ui.fragment.bufragments.identity.AppUseProtocolActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;
import tv.vellator.heiba.util_apix.Util_Wallet;

public class ApplyRewardActivity extends BaseActivity implements
		ApiCallBack, OnClickListener {
	
	private TextView reward_money_num;
	private TextView gift_total;
	private Button apply_reward_btn;
	
	private WalletInfo walletInfo;
	
	/**
	 * Set from the real-name status in createWithDrawalDialog: 0 means under review, 1 means
	 * passed, and any other value shows the go-auth entry.
	 */
	private int role7_status = -1;
	
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * True only when the real-name check has passed and the remaining gift diamonds are at least
	 * 2000; it drives both the dialog's OK button and the page's apply button.
	 */
	boolean isCanWithDrawal = false;
	/**
	 * Set once the apply request succeeds; onResume, onLeftClick and onBackPressed all read it.
	 */
	private boolean isApply_reward = false;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_apply_reward_layout);
		
		// Views must be found before initData writes the amount and gift count into them.
		initViews();
		
		initData();
	}

	@Override
	protected void onRightClick(View view) {
		Intent intent = new Intent(this,X5WebActivity.class);
		intent.putExtra("title", "申请记录");
		intent.putExtra("path", "/h5/wallet/applyreward-list/");
		startActivity(intent);
	}

	@Override
	protected boolean onLeftClick(View view) {
		// RESULT_OK is set only after a successful apply, so the caller can tell that the balance
		// changed; otherwise the activity finishes without setting a result.
		if (isApply_reward) {
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After applying there is nothing left to check, so the conditions dialog is not shown
		// again.
		if (isApply_reward) {
			return;
		}
		long uid = LoginUtil.getInstance().getUid();
		String value = ACommonHelper.getInstance().getValueInSharedPreference(
				uid + "_MoreInfo");
		UserMoreInfo userMoreInfo = JSON.parseObject(value, UserMoreInfo.class);
		if (userMoreInfo != null) {
			createWithDrawalDialog(userMoreInfo);
		} else {
			LoginModel loginModel = LoginModel.createLoginModel(this);
			loginModel.initLoginParams(this);
			loginModel.doInitMoreInfoApi();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// A new dialog is built on every resume, so the old one is dismissed here to keep dialogs
		// from stacking.
		if (newOkOrCancleDialog != null
				&& newOkOrCancleDialog.getDialog().isShowing()) {
			
			newOkOrCancleDialog.getDialog().dismiss();
		}
	}

	private void createWithDrawalDialog(UserMoreInfo userMoreInfo) {
		
		role7_status = Util_UserMoreInfo.getRealNameStatus(userMoreInfo);

		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_with_drawal_layout, null);
		TextView auth_content = (TextView) contentView
				.findViewById(R.id.auth_content);
		TextView authing = (TextView) contentView.findViewById(R.id.authing);
		TextView go_auth = (TextView) contentView.findViewById(R.id.go_auth);
		go_auth.setOnClickListener(this);
		TextView balance_title = (TextView) contentView
				.findViewById(R.id.balance_title);

		balance_title.setText("礼物的累计价值超过2000");

		ImageView auth_img = (ImageView) contentView
				.findViewById(R.id.auth_img);
		ImageView balance_img = (ImageView) contentView
				.findViewById(R.id.balance_img);
		ImageView diamon_img = (ImageView) contentView
				.findViewById(R.id.diamon_img);
		diamon_img.setVisibility(View.VISIBLE);
		// All identity widgets start hidden so that the switch below shows only the ones for the
		// current status.
		auth_content.setVisibility(View.INVISIBLE);
		authing.setVisibility(View.INVISIBLE);
		go_auth.setVisibility(View.INVISIBLE);
		auth_img.setVisibility(View.INVISIBLE);
		switch (role7_status) {
		case 0:
			// 审核中
			authing.setText("申请已提交，审核中...");
			authing.setVisibility(View.VISIBLE);
			isCanWithDrawal = false;
			break;
		case 1:
			// 已通过
			IdentityVerify identityVerify = Util_UserMoreInfo
					.getIdentify(userMoreInfo);
			// With status 1 but no identity record, nothing is shown and isCanWithDrawal keeps
			// whatever value it already had.
			if (identityVerify != null) {
				Role_7 role_7 = identityVerify.getRole_7();
				auth_content.setText(role_7.getName());
				auth_content.setVisibility(View.VISIBLE);
				auth_img.setVisibility(View.VISIBLE);
				auth_img.setBackgroundResource(R.drawable.with_drawal_right_img);
				isCanWithDrawal = true;
			}
			break;
		// 其他状态显示去认证入口
		default:
			isCanWithDrawal = false;
			go_auth.setVisibility(View.VISIBLE);
			break;
		}

		// The balance check runs after the status switch, so a balance below 2000 makes
		// isCanWithDrawal false even when the identity check has passed.
		int leftDiamond = Util_Wallet.getLeftGiftDiamond(walletInfo);

		if (leftDiamond >= 2000) {
			balance_img.setBackgroundResource(R.drawable.with_drawal_right_img);
		} else {
			balance_img.setBackgroundResource(R.drawable.with_drawal_wrong_img);
			isCanWithDrawal = false;
		}

		// This activity is passed as the listener, so the dialog's close and OK buttons arrive in
		// onClick as dialog_close_btn and dialog_ok_btn.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				this, contentView, true);

		// The dialog's OK button and the page's apply button get the same style, so both show the
		// same allowed or blocked state.
		if (!isCanWithDrawal) {
			newOkOrCancleDialog
					.setOKBackgroundResource(R.drawable.btn_background_no_click);
			apply_reward_btn.setBackgroundResource(R.drawable.btn_background_no_click);
			apply_reward_btn.setClickable(false);
			apply_reward_btn.setFocusable(false);
		}else{
			newOkOrCancleDialog
			.setOKBackgroundResource(R.drawable.btn_background_cyan);
			apply_reward_btn.setBackgroundResource(R.drawable.btn_background_cyan);
			apply_reward_btn.setClickable(true);
			apply_reward_btn.setFocusable(true);
		}
		newOkOrCancleDialog.setCancelClickLitener(this);
		newOkOrCancleDialog.setTitle("申请奖励需满足以下条件");
		newOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		newOkOrCancleDialog.setOK("继续申请");
		newOkOrCancleDialog.show();
	}

	private void initData() {
		// The same walletInfo is read again in createWithDrawalDialog for the 2000-diamond check.
		walletInfo = (WalletInfo) getIntent().getSerializableExtra("walletInfo");
		reward_money_num.setText("￥"+getMoney(Util_Wallet.getLeftGiftDiamond(walletInfo)));
		gift_total.setText("该奖励由收到的"+Util_Wallet.getRcvNum(walletInfo)+"个礼物计算得出");
	}
	
	/**
	 * Converts diamonds to money at 20 diamonds per unit and formats the result to two decimals.
	 * The dot position decides whether the code pads or cuts: 2000 gives "100.0", which is padded
	 * to "100.00"; 25 gives "1.25", which already has two digits and is left as is.
	 */
	public static String getMoney(int diamond) {
		String money = (Double.valueOf("" + diamond) / 20) + "";
		if (money.contains(".")) {
			int point = money.indexOf(".");
			if (point == money.length()-1) {
				money += "00";
			}else if(point == money.length()-2){
				money += "0";
			}else if(point < money.length()-3){
				money = money.substring(0, point + 3);
			}
		}else{
			money += ".00";
		}
		return money;
		
	}

	private void initViews() {
		setTitle("申请奖励");
		setLeft(null);
		setRight("申请记录");
		reward_money_num = (TextView) findViewById(R.id.reward_money_num);
		gift_total = (TextView) findViewById(R.id.gift_total);
		apply_reward_btn = (Button) findViewById(R.id.apply_reward_btn);
		apply_reward_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_reward_btn:
			// The request carries no parameters; its reply comes back through onDataArrival or
			// onDataFailed.
			EnumTasks.WALLET_APPLY_REWARD.newTaskMessage(this, null, this);
			break;
		case R.id.dialog_close_btn:
			// Closing the dialog leaves the page as well, not just the dialog.
			newOkOrCancleDialog.dismiss();
			finish();
			break;
		case R.id.dialog_ok_btn:
			// When the user may apply, OK only closes the dialog so they can press the apply
			// button; otherwise it leaves the page.
			if (isCanWithDrawal) {
				newOkOrCancleDialog.dismiss();
				
			}else{
				finish();
			}
			break;
		case R.id.go_auth:
			// The protocol info, with come-from and type 7, is saved in IPAHelper under a fixed
			// key before AppUseProtocolActivity opens. onResume rebuilds the dialog when the user
			// returns.
			AppUseProtocolInfo info = new AppUseProtocolInfo();
			info.setComeFrom("IdentityAuthFragment_Common");
			info.setType(7);
			IPAHelper.getInstance().saveAppUseProtocolInfo(
					"X_2_AppUseProtocolFragment", info);
			Intent i = new Intent(this, AppUseProtocolActivity.class);
			startActivity(i);
			newOkOrCancleDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals("/wallet/apply-reward/", apiPath)) {
			ToastSingle.getInstance().show("奖励申请已发出，等待审核中...");
			// After a successful apply, the shown amount drops to zero and the apply button is
			// disabled.
			reward_money_num.setText("￥"+0);
			apply_reward_btn.setBackgroundResource(R.drawable.btn_background_no_click);
			apply_reward_btn.setClickable(false);
			apply_reward_btn.setFocusable(false);
			isApply_reward = true;
		}else if("/user/moreinfo/".equals(apiPath)){
			UserMoreInfo userMoreInfo = JSON.parseObject(data.toString(),
					UserMoreInfo.class);
			createWithDrawalDialog(userMoreInfo);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure data is cast to String; if it does not parse into a BaseBean, a generic
		// failure message is shown instead of a mapped error.
		String errorBean = (String) data;
		BaseBean baseBeen = JSON.parseObject(errorBean, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the base activity's api view while a request runs; onNetDismiss closes it.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onBackPressed() {
		// Does the same as onLeftClick, so the back key also reports a completed apply.
		if (isApply_reward) {
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

}
