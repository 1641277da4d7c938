/*
 * Shows the user's small-change balance and links to top-up, withdrawal and an H5 detail page. The
 * balance comes from cached account info on every resume, while one wallet-info request on create
 * decides whether withdrawal stays available. The withdrawal button is disabled when wallet info
 * reports MONEY_DRAW_WITH_HAVE, when the reply lacks data or a draw status, or when
 * WithDrawalActivity returns RESULT_OK. No code here turns it back on.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.wallet.Data;
import tv.vellator.heiba.protocol.clazz.wallet.WalletInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;

public class LittleMoneyActivity extends BaseActivity implements ApiCallBack,
		OnClickListener {
	private TextView balanceText;
	private Button topUpBtn, withDrawalBtn;
	/**
	 * Pairs the startActivityForResult call in onClick with the check in onActivityResult.
	 */
	private static final int WITH_DRAWAL_CODE = 1001;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_layout);
		initViews();
		getDataFromServer(EnumTasks.WALLET_INFO);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance comes from MyInfoUtil's last cached data, not from the wallet reply, and is
		// refreshed on every resume, such as after returning from top-up.
		AccountMyinfo accountMyinfo = MyInfoUtil.getInstance()
				.getLastMyInfoData();
		String money = MyInfoUtil.getMoney(accountMyinfo);
		balanceText.setText("￥" + money);
		
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		Intent intent = new Intent(this,X5WebActivity.class);
		intent.putExtra("title", "零钱明细");
		intent.putExtra("path", "/h5/order/wallet_line/");
		startActivity(intent);
	}
	
	/**
	 * Only WALLET_INFO is handled; any other task sends nothing.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.WALLET_INFO) {
			EnumTasks.WALLET_INFO.newTaskMessage(this, null, this);
		}
	}

	private void initViews() {
		setLeft(null);
		setTitle("零钱");
		setRight("零钱明细");
		balanceText = (TextView) findViewById(R.id.little_money_num);
		// Typeface.createFromAsset throws if the font asset is missing.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/impact.ttf");
		balanceText.setTypeface(typeFace);
		topUpBtn = (Button) findViewById(R.id.top_up_btn);
		withDrawalBtn = (Button) findViewById(R.id.withdrawal_btn);
		topUpBtn.setOnClickListener(this);
		withDrawalBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_up_btn:
			Intent topUpIntent = new Intent(this, LittleMoneyTopUpActivity.class);
			// Passes this activity's "comment" extra through to the top-up page unchanged, which
			// is null if it was not supplied.
			String comment = getIntent().getStringExtra("comment");
			topUpIntent.putExtra("comment", comment);
			startActivity(topUpIntent);
			break;
		case R.id.withdrawal_btn:
			Intent withDrawalIntent = new Intent(this, WithDrawalActivity.class);
			startActivityForResult(withDrawalIntent, WITH_DRAWAL_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		if (TextUtils.equals("/wallet/info/", apiPath)) {
			WalletInfo walletInfo = JSON.parseObject(json, WalletInfo.class);
			// Any missing piece of the reply disables withdrawal, just as the "have" status does;
			// for any other status the button keeps its layout state.
			if (null != walletInfo && null != walletInfo.getData()
					&& null != walletInfo.getData().getMoneyDrawStatus()) {
				if (walletInfo.getData().getMoneyDrawStatus() == Data.MONEY_DRAW_WITH_HAVE) {
					withDrawalBtn
							.setBackgroundResource(R.drawable.btn_background_no_click);
					withDrawalBtn.setClickable(false);
					withDrawalBtn.setFocusable(false);
				}
			}else{
				withDrawalBtn
				.setBackgroundResource(R.drawable.btn_background_no_click);
				withDrawalBtn.setClickable(false);
				withDrawalBtn.setFocusable(false);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Expects the failure data to be a JSON string; if it does not parse into a BaseBean, the
		// generic failure text is shown.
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
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful withdrawal the button is disabled at once, without waiting for fresh
		// wallet info.
		if (requestCode == WITH_DRAWAL_CODE && resultCode == RESULT_OK) {
			withDrawalBtn
					.setBackgroundResource(R.drawable.btn_background_no_click);
			withDrawalBtn.setClickable(false);
			withDrawalBtn.setFocusable(false);
		}
	}
}
