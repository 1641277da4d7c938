/*
 * Runs the balance withdrawal screen. On create it shows the cached balance and requests the pay
 * channel list, whose response reveals the weixin and zhifubao rows and picks a default channel.
 * Each resume reads the real-name status from the cached user more-info (or requests it) and
 * rebuilds a conditions dialog that enables or disables the apply button. Apply validates the
 * amount and submits it in cents with channelId. Every server response returns through
 * onDataArrival or onDataFailed, keyed by API path, and isWithDrawal is handed back to the caller
 * as the activity result.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Locale;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_7;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.identity.AppUseProtocolInfo;
import tv.vellator.heiba.ui.fragment.bufragments.identity.AppUseProtocolActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

public class WithDrawalActivity extends BaseActivity implements ApiCallBack, OnClickListener {
	private RelativeLayout weixinRel;
	private TextView weixinName;
	private CheckBox weixinCb;
	private EditText moneyEdit;
	private NewOkOrCancleDialog newOkOrCancleDialog;

	private RelativeLayout zhifubaoRel;
	private TextView zhifubaoText;
	private CheckBox zhifubaoCb;
	private TextView balanceText, top_up_all;
	private TextView applyBtn;
	private ChannelList channelList;
	private LinearLayout channel_ll;
	private String money;
	/**
	 * Channel sent with the request: 18 is set by the weixin checkbox, 16 by the zhifubao
	 * checkbox, and -1 when no row can be selected; onClick refuses to submit while it is -1.
	 */
	private int channelId = 18;
	/**
	 * Stays -1 until initAboutRole7 runs; createWithDrawalDialog treats every value other than 0
	 * or 1 as not verified.
	 */
	private int role7_status = -1;
	/**
	 * Computed in createWithDrawalDialog: true only for status 1 with an identity present and a
	 * balance of at least 100. It drives the apply button state and whether the dialog's OK button
	 * also closes the activity.
	 */
	boolean isCanWithDrawal = false;
	/**
	 * Becomes true only after a successful draw-money response, and is then reported to the caller
	 * when the screen is left by back or the left button.
	 */
	private boolean isWithDrawal = false;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_withdrawal_layout);
		initViews();
		initData();
	}

	@Override
	protected boolean onLeftClick(View v) {
		// The result is set only after a submission; otherwise the activity finishes without
		// setting one.
		if (isWithDrawal) {
			Intent intent = new Intent();
			intent.putExtra("isWithDrawal", isWithDrawal);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 去判断有没有经过实名认证
		long uid = LoginUtil.getInstance().getUid();
		String value = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
		UserMoreInfo userMoreInfo = JSON.parseObject(value, UserMoreInfo.class);
		if (userMoreInfo != null) {
			initAboutRole7(userMoreInfo);
		} else {
			LoginModel model = LoginModel.createLoginModel(WithDrawalActivity.this);
			model.initLoginParams(WithDrawalActivity.this);
			model.doInitMoreInfoApi();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed on pause, since onResume always creates and shows a fresh one.
		if (newOkOrCancleDialog != null) {
			if (newOkOrCancleDialog.getDialog().isShowing())
				newOkOrCancleDialog.getDialog().dismiss();
		}
	}

	private void initAboutRole7(UserMoreInfo userMoreInfo) {
		// The status is stored before anything else because createWithDrawalDialog reads the
		// field.
		role7_status = Util_UserMoreInfo.getRealNameStatus(userMoreInfo);

		// 从“用户信息”获取支付信息,不用服务器提供的接口拿的支付信息
		IdentityVerify identify = Util_UserMoreInfo.getIdentify(userMoreInfo);
		// The account name texts are hidden whenever no identity or no Role_7 data exists.
		if (identify != null) {
			Role_7 role_7 = identify.getRole_7();
			if (role_7 != null) {
				zhifubaoText.setText(role_7.getAlipayAccount());
				zhifubaoText.setVisibility(View.VISIBLE);
				weixinName.setText(role_7.getWxpayAccount());
				weixinName.setVisibility(View.VISIBLE);
			} else {
				zhifubaoText.setVisibility(View.GONE);
				weixinName.setVisibility(View.GONE);
			}
		} else {
			zhifubaoText.setVisibility(View.GONE);
			weixinName.setVisibility(View.GONE);
		}

		createWithDrawalDialog();
	}

	private void initViews() {
		setLeft(null);
		setTitle("提现");
		setRight(null);
		balanceText = (TextView) findViewById(R.id.balance_text);
		channel_ll = (LinearLayout) findViewById(R.id.channel_ll);
		weixinRel = (RelativeLayout) findViewById(R.id.weixin_rel);
		weixinRel.setVisibility(View.GONE);
		zhifubaoRel = (RelativeLayout) findViewById(R.id.zhifubao_rel);
		zhifubaoRel.setVisibility(View.GONE);
		weixinName = (TextView) findViewById(R.id.weixin_name);
		zhifubaoText = (TextView) findViewById(R.id.zhifubao_name);
		weixinCb = (CheckBox) findViewById(R.id.weixin_pay_cb);
		zhifubaoCb = (CheckBox) findViewById(R.id.zhifubao_pay_cb);
		moneyEdit = (EditText) findViewById(R.id.money_edit);
		top_up_all = (TextView) findViewById(R.id.top_up_all_text);
		top_up_all.setOnClickListener(this);
		applyBtn = (TextView) findViewById(R.id.apply_btn);
		applyBtn.setOnClickListener(this);

		// Checking one box clears the other. Unchecking one re-checks the other when its row is
		// shown, so that box's listener sets channelId; if that row is hidden, channelId becomes
		// -1. Example: with both rows shown, unchecking weixin checks zhifubao, and channelId
		// becomes 16.
		weixinCb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (WithDrawalActivity.this.zhifubaoCb.isChecked())
						WithDrawalActivity.this.zhifubaoCb.setChecked(false);
					channelId = 18;
				} else {
					if (zhifubaoRel.isShown()) {
						if (!WithDrawalActivity.this.zhifubaoCb.isChecked())
							WithDrawalActivity.this.zhifubaoCb.setChecked(true);
					} else {
						channelId = -1;
					}
				}
			}
		});

		zhifubaoCb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (WithDrawalActivity.this.weixinCb.isChecked())
						WithDrawalActivity.this.weixinCb.setChecked(false);
					channelId = 16;
				} else {
					if (weixinRel.isShown()) {
						if (!WithDrawalActivity.this.weixinCb.isChecked())
							WithDrawalActivity.this.weixinCb.setChecked(true);
					} else {
						channelId = -1;
					}
				}
			}
		});
	}

	private void initData() {
		// money holds the balance as text and is used three ways: the "all" fill, the over-balance
		// check and the 100 threshold in the dialog.
		AccountMyinfo accountMyinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		money = MyInfoUtil.getMoney(accountMyinfo);
		balanceText.setText("￥" + money + "元");
		getDataFromServer(EnumTasks.ACCOUNT_PAY_CHANNEL_LIST);
	}

	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.ACCOUNT_PAY_CHANNEL_LIST)
			EnumTasks.ACCOUNT_PAY_CHANNEL_LIST.newTaskMessage(this, null, this);
		else if (task == EnumTasks.WALLET_DRAW_MONEY) {
			// Expects the text to have passed the checks in onClick already.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("channelId", channelId + "");
			// 金额换算为分，四舍五入避免浮点误差
			int amount = (int) Math.round(Double.valueOf(moneyEdit.getText().toString().trim()) * 100);
			params.put("amount", amount + "");
			EnumTasks.WALLET_DRAW_MONEY.newTaskMessage(this, params, this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_up_all_text:
			// Fills the field with the whole cached balance.
			moneyEdit.setText(money);
			break;
		case R.id.apply_btn:
			// The checks run in order (empty, not a number, not positive, above balance, no
			// channel), and the first one that fails shows a toast and stops.
			if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
				ToastSingle.getInstance().show("请输入充值金额");
				break;
			}
			double drawMoneyNum;
			try {
				drawMoneyNum = Double.valueOf(moneyEdit.getText().toString().trim());
			} catch (Exception e) {
				ToastSingle.getInstance().show("输入的充值金额不合法");
				break;
			}
			if (drawMoneyNum <= 0) {
				ToastSingle.getInstance().show("输入的充值金额必须大于0");
				break;
			}
			// If the cached balance is not a number, the over-balance check is skipped and
			// submission goes on.
			try {
				if (drawMoneyNum > Double.valueOf(money)) {
					ToastSingle.getInstance().show("输入的充值金额超额");
					break;
				}
			} catch (Exception e) {

			}
			if (channelId == -1) {
				ToastSingle.getInstance().show("请选择支付类型");
				break;
			}
			getDataFromServer(EnumTasks.WALLET_DRAW_MONEY);
			break;
		// The dialog's close button leaves the screen entirely.
		case R.id.dialog_close_btn:
			// 关闭
			newOkOrCancleDialog.dismiss();
			finish();
			break;
		case R.id.dialog_ok_btn:
			newOkOrCancleDialog.dismiss();
			// OK only keeps the screen open when every condition in the dialog is met.
			if (!isCanWithDrawal) {
				finish();
			}
			break;
		case R.id.go_auth:
			// Stores the protocol info (type 7) under the key the protocol screen uses, then opens
			// that screen; the new status is picked up by onResume on return.
			AppUseProtocolInfo inf = new AppUseProtocolInfo();
			inf.setComeFrom("IdentityAuthFragment_Common");
			inf.setType(7);
			IPAHelper.getInstance().saveAppUseProtocolInfo("X_2_AppUseProtocolFragment", inf);
			startActivity(new Intent(this, AppUseProtocolActivity.class));
			newOkOrCancleDialog.dismiss();
			break;
		default:
			break;
		}
	}

	private void createWithDrawalDialog() {
		// The status texts and image start INVISIBLE, and the switch below reveals only those that
		// match the status.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_with_drawal_layout, null);
		TextView authContent = (TextView) view.findViewById(R.id.auth_content);
		TextView authing = (TextView) view.findViewById(R.id.authing);
		TextView go_auth = (TextView) view.findViewById(R.id.go_auth);
		go_auth.setOnClickListener(this);
		ImageView authImg = (ImageView) view.findViewById(R.id.auth_img);
		ImageView balanceImg = (ImageView) view.findViewById(R.id.balance_img);
		authContent.setVisibility(View.INVISIBLE);
		authing.setVisibility(View.INVISIBLE);
		go_auth.setVisibility(View.INVISIBLE);
		authImg.setVisibility(View.INVISIBLE);

		switch (role7_status) {
		case 0:
			// 审核中
			authing.setText("申请已提交，审核中...");
			authing.setVisibility(View.VISIBLE);
			isCanWithDrawal = false;
			break;
		case 1:
			// 通过
			long uid = LoginUtil.getInstance().getUid();
			String value = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
			UserMoreInfo userMoreInfo = JSON.parseObject(value, UserMoreInfo.class);
			IdentityVerify identify = Util_UserMoreInfo.getIdentify(userMoreInfo);
			if (identify != null) {
				Role_7 role_7 = identify.getRole_7();
				authContent.setText(role_7.getName());
				authContent.setVisibility(View.VISIBLE);
				authImg.setVisibility(View.VISIBLE);
				authImg.setBackgroundResource(R.drawable.with_drawal_right_img);
				isCanWithDrawal = true;
			}
			break;
		default:
			// 未认证
			isCanWithDrawal = false;
			go_auth.setVisibility(View.VISIBLE);
			break;
		}

		// 以下判断余额是否满100
		if (Double.valueOf(money) >= 100) {
			balanceImg.setBackgroundResource(R.drawable.with_drawal_right_img);
		} else {
			balanceImg.setBackgroundResource(R.drawable.with_drawal_wrong_img);
			isCanWithDrawal = false;
		}

		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, view, true);
		// The apply button and the dialog's OK button share one look, set from isCanWithDrawal.
		if (!isCanWithDrawal) {
			newOkOrCancleDialog.setOKBackgroundResource(R.drawable.btn_background_no_click);
			applyBtn.setBackgroundResource(R.drawable.btn_background_no_click);
			applyBtn.setClickable(false);
			applyBtn.setFocusable(false);
		} else {
			newOkOrCancleDialog.setOKBackgroundResource(R.drawable.btn_background_cyan);
			applyBtn.setBackgroundResource(R.drawable.btn_background_cyan);
			applyBtn.setClickable(true);
			applyBtn.setFocusable(true);
		}
		// The dialog's buttons report to this activity's onClick, which handles the
		// dialog_close_btn and dialog_ok_btn ids.
		newOkOrCancleDialog.setCancelClickLitener(this);
		newOkOrCancleDialog.setTitle("提现需满足以下条件");
		newOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		newOkOrCancleDialog.setOK("继续提现");
		newOkOrCancleDialog.show();

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Success callbacks are told apart only by API path; paths not listed are ignored.
		String json = data.toString();
		if (TextUtils.equals("/account/pay/channel-list/", apiPath)) {
			channelList = JSON.parseObject(json, ChannelList.class);
			refshChannel();
		} else if (TextUtils.equals("/wallet/draw-money/", apiPath)) {
			ToastSingle.getInstance().show("提现申请已提交，请耐心等待");
			// The apply button is disabled after a success so the same request cannot be sent
			// twice from this screen.
			applyBtn.setBackgroundResource(R.drawable.btn_background_no_click);
			applyBtn.setClickable(false);
			applyBtn.setFocusable(false);
			newOkOrCancleDialog.dismiss();
			// The shown balance is reduced locally before the refreshed account info arrives.
			// Example: "150.00" minus 20.5 gives "129.50"; Locale.US keeps the dot as the decimal
			// separator.
			double amount = Double.valueOf(moneyEdit.getText().toString().trim());
			money = String.format(Locale.US, "%.2f", Double.valueOf(money) - amount);
			balanceText.setText("￥" + money + "元");
			LoginModel model = LoginModel.createLoginModel(this);
			model.initLoginParams(this);
			model.doAccountMyInfoApi();
			isWithDrawal = true;
		} else if (TextUtils.equals("/user/moreinfo/", apiPath)) {
			UserMoreInfo userMoreInfo = JSON.parseObject(json, UserMoreInfo.class);
			initAboutRole7(userMoreInfo);
		}
	}

	/**
	 * Shows the row for each listed id 18 or 16, then checks weixin first, or zhifubao if only
	 * that row shows; the checkbox listener sets channelId. With neither row shown, the whole
	 * channel area is hidden and channelId becomes -1.
	 */
	private void refshChannel() {
		if (null != channelList && null != channelList.getList()) {
			for (int i = 0; i < channelList.getList().size(); i++) {
				if (channelList.getList().get(i) != null) {
					int id = channelList.getList().get(i).getId().intValue();
					if (id == 18) {
						weixinRel.setVisibility(View.VISIBLE);
					}
					if (id == 16) {
						zhifubaoRel.setVisibility(View.VISIBLE);
					}
				}
			}
			if (weixinRel.isShown())
				weixinCb.setChecked(true);
			if (!weixinRel.isShown() && zhifubaoRel.isShown())
				zhifubaoCb.setChecked(true);
			if (!weixinRel.isShown() && !zhifubaoRel.isShown()) {
				channelId = -1;
				channel_ll.setVisibility(View.GONE);
			} else {
				channel_ll.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The error body is parsed as a BaseBean so that its error code can be turned into a
		// message; if that parse gives null, a generic failure string is shown.
		final String jsonStr = (String) data;
		BaseBean baseBeen = null;
		baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBeen != null)
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		else
			ToastSingle.getInstance().show(R.string.getdata_failed);
	}

	@Override
	public void onNetShow() {
		// The loading view from BaseActivity is shown while a request is in flight and closed when
		// it ends.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onBackPressed() {
		// Back behaves like the left button: it reports isWithDrawal only after a successful
		// submission.
		if (isWithDrawal) {
			Intent intent = new Intent();
			intent.putExtra("isWithDrawal", isWithDrawal);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
}
