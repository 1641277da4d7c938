/*
 * Runs the VIP purchase screen. It loads the product grid and the available payment channels, and
 * lets the user pick one product and one payment method: balance, WeChat or Alipay. It then either
 * pays from the balance directly, or creates an order and hands it to the chosen payment SDK
 * before confirming it with the server. Every request passes this activity as its callback, and
 * onDataArrival dispatches each response by API path. The shared fields vipProductInfo, type and
 * createOrderData carry the state across the sequence select product, pick channel, commit, create
 * or buy, pay, finish, then reload user info.
 */
package tv.vellator.heiba.ui.activity.buactivity.mall;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderBean;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderData;
import tv.vellator.heiba.protocol.clazz.mall.VipProductBeans;
import tv.vellator.heiba.protocol.clazz.mall.VipProductInfo;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.adapter.MallVIPAdapter;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.pay.PayModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.zfbpay.APayUtil;

public class VIPMallActivity extends BaseActivity implements ApiCallBack,
		View.OnClickListener {
	/**
	 * 商品列表
	 */
	private ArrayList<VipProductInfo> vipProductInfos;

	/**
	 * 渠道列表
	 */
	private ChannelList channelList;

	private GridView vipGridView;
	private TextView changeTv;
	private TextView wxTv;
	private TextView zfbTv;
	private CheckBox changeCheckBox;
	private CheckBox zfbCheckBox;
	private CheckBox wxCheckBox;
	private RelativeLayout weixinRel;
	private RelativeLayout zhifubaoRel;

	/**
	 * Currently selected product. It is null until a grid item is tapped and is reset to null
	 * after an Alipay payment returns; refreshOrderInfo hides the channel area while it is null.
	 */
	private VipProductInfo vipProductInfo;

	private MallVIPAdapter mMallVIPAdapter;
	/**
	 * Chosen payment method: -1 none, 0 WeChat, 1 Alipay, 2 balance; the checkbox listeners keep
	 * at most one method checked.
	 */
	private int type = -1;
	/**
	 * Order returned by create-order; while non-null, payOrder asks before replacing it, and it is
	 * cleared after finish-order or a balance purchase.
	 */
	private CreateOrderData createOrderData;

	// 当前用户信息
	private Uinfo myInfo;

	private NewOkOrCancleDialog newOkOrCancleDialog;
	private View hintView;
	private View channelView;

	private View commitBt;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mall_vip_layout);

		initView();
		initData();
	}

	private void initView() {
		setTitle("购买VIP");
		setLeft(null);
		channelView = findViewById(R.id.mall_vip_channel_view);
		hintView = findViewById(R.id.mall_buyvip_bottom_view);

		vipGridView = (GridView) findViewById(R.id.mall_vip_gridview);
		changeTv = (TextView) findViewById(R.id.date_payorder_change_tv);
		wxTv = (TextView) findViewById(R.id.date_payorder_wx_tv);
		zfbTv = (TextView) findViewById(R.id.date_payorder_zfb_tv);

		weixinRel = (RelativeLayout) findViewById(R.id.date_payorder_weixin_channel_view);
		zhifubaoRel = (RelativeLayout) findViewById(R.id.date_payorder_zfb_channel_view);

		changeCheckBox = (CheckBox) findViewById(R.id.date_payorder_change_cb);
		wxCheckBox = (CheckBox) findViewById(R.id.date_payorder_wx_cb);
		zfbCheckBox = (CheckBox) findViewById(R.id.date_payorder_zfb_cb);

		commitBt = findViewById(R.id.mall_vip_commit_tv);
		commitBt.setOnClickListener(this);

		// Checking one box unchecks the other two, and their unchecked callbacks reset type only
		// when no box remains checked. For example, with WeChat checked (type 0), checking balance
		// sets type 2, then unchecking WeChat sees balance still checked, so type stays 2.
		changeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					type = 2;

					if (zfbCheckBox.isChecked()) {
						zfbCheckBox.setChecked(false);
					}
					if (wxCheckBox.isChecked()) {
						wxCheckBox.setChecked(false);
					}
				} else {
					if (!zfbCheckBox.isChecked() && !wxCheckBox.isChecked()) {
						type = -1;
					}
				}

			}
		});

		wxCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					type = 0;

					// Shows the product price times 100, the same scale payOrder compares against
					// the balance; the row is only visible when refreshOrderInfo has a product
					// selected.
					wxTv.setText("￥"
							+ Util_Uinfo
									.parseMoney(vipProductInfo.getRmb() * 100));

					if (changeCheckBox.isChecked()) {
						changeCheckBox.setChecked(false);
					}
					if (zfbCheckBox.isChecked()) {
						zfbCheckBox.setChecked(false);
					}
				} else {
					wxTv.setText("");

					if (!changeCheckBox.isChecked() && !zfbCheckBox.isChecked()) {
						type = -1;
					}

				}

			}
		});

		zfbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					type = 1;

					zfbTv.setText("￥"
							+ Util_Uinfo
									.parseMoney(vipProductInfo.getRmb() * 100));

					if (changeCheckBox.isChecked()) {
						changeCheckBox.setChecked(false);
					}
					if (wxCheckBox.isChecked()) {
						wxCheckBox.setChecked(false);
					}
				} else {
					zfbTv.setText("");

					if (!changeCheckBox.isChecked() && !wxCheckBox.isChecked()) {
						type = -1;
					}

				}

			}
		});
		
		// Runs before initData with no product selected, so the hint shows, the channel area is
		// hidden and all boxes start unchecked.
		refreshOrderInfo();
	}

	/**
	 * Shows only the channel rows whose ids appear in the server list. If the list is missing, the
	 * rows keep their layout visibility, and the balance row is never touched here.
	 */
	private void refreshChannel() {

		if (channelList == null) {
			return;
		}
		if (channelList.getList() == null) {
			return;
		}

		boolean isShowWeixin = false;
		boolean isShowZhifubao = false;

		for (int i = 0; i < channelList.getList().size(); i++) {
			if (channelList.getList().get(i) == null) {
				continue;
			}
			int id = channelList.getList().get(i).getId();
			// 18：微信，16：支付宝
			if (id == 18) {
				isShowWeixin = true;
			}
			if (id == 16) {
				isShowZhifubao = true;
			}
		}

		weixinRel.setVisibility(isShowWeixin ? View.VISIBLE : View.GONE);
		zhifubaoRel.setVisibility(isShowZhifubao ? View.VISIBLE : View.GONE);

	}

	private void initData() {
		vipProductInfos = new ArrayList<VipProductInfo>();
		mMallVIPAdapter = new MallVIPAdapter(this, vipProductInfos,
				R.layout.mall_vip_item);
		vipGridView.setAdapter(mMallVIPAdapter);

		// updateBackground marks the tapped item and returns its product. refreshOrderInfo then
		// unchecks every box, so after each new selection a channel must be picked again.
		vipGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				vipProductInfo = mMallVIPAdapter.updateBackground(vipGridView,
						position);
				refreshOrderInfo();

			}
		});

		// Both requests go out together and their responses may arrive in either order, told apart
		// by path in onDataArrival.
		PayModel.getVipList(this, this);
		PayModel.getChannel(this, this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The payment result is read from application-wide state only when the recorded time is
		// under 500 ms old. For example, a stored time of 1000 and a current time of 1300 give 300
		// < 500, so errCode is handled. Success uses the pending order id, so createOrderData must
		// still be set.
		long pretime = HeibaApplication.getInstance().getTime();
		long curtime = HeibaApplication.getInstance().currentTimeMillis();
		long prebewteen = 500;
		long curbetween = curtime - pretime;
		if (curbetween < prebewteen) {

			int errCode = HeibaApplication.getInstance().getErrCode();

			switch (errCode) {
			case 0: // 支付成功
				PayModel.finishOrder(this, createOrderData.getOrderId(), this);
				createOrderData = null;
				break;
			case -2: // 取消支付
				ToastSingle.getInstance().show("用户取消支付");
				break;
			case -1:
				ToastSingle.getInstance().show("支付失败");
				break;
			default:
				break;
			}

		}
		// Zeroing the stored time makes later resumes see a large gap and skip the result check.
		HeibaApplication.getInstance().setTime(0);

	}

	/**
	 * 发起微信支付请求
	 */
	public void wxPay() {
		PayModel.weixinPay(this, createOrderData);

	}

	/**
	 * 发起支付宝支付请求
	 */
	public void zfbPay() {

		// Sends the price as text, or "0.01" when the price is zero or negative, along with the
		// name, id and the order's out_trade_no. On success the order is finished with the server,
		// and the order and selection are cleared; the failure callback does nothing.
		final String rmb = vipProductInfo.getRmb() > 0 ? vipProductInfo.getRmb()
				+ "" : "0.01";
		String orderInfo = APayUtil.getOrderInfo(vipProductInfo.getName(), vipProductInfo.getId(),
				rmb, createOrderData.getOut_trade_no());

		PayModel.zfbPay(this, orderInfo, new ApiCallBack() {

			@Override
			public void onNetShow() {

			}

			@Override
			public void onNetDismiss() {

			}

			@Override
			public void onDataFailed(Object data, String apiPath) {

			}

			@Override
			public void onDataArrival(Object data, String apiPath) {

				PayModel.finishOrder(VIPMallActivity.this,
						createOrderData.getOrderId(), VIPMallActivity.this);
				createOrderData = null;

				vipProductInfo = null;
				refreshOrderInfo();
			}
		});

	}

	/**
	 * 刷新订单信息
	 */
	private void refreshOrderInfo() {
		// Uses the cached user info, without a request, for the balance text. Unchecking all three
		// boxes leaves type at -1 through the listeners and also blanks the WeChat and Alipay
		// amounts.
		myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();

		changeTv.setText("￥"
				+ Util_Uinfo.parseMoney(Util_Uinfo.getMoneyValue(myInfo)));

		// 切换订单详情底框
		if (vipProductInfo == null) {
			if (channelView.isShown()) {
				channelView.setVisibility(View.GONE);
			}
			if (!hintView.isShown()) {
				hintView.setVisibility(View.VISIBLE);
			}
		} else {
			if (!channelView.isShown()) {
				channelView.setVisibility(View.VISIBLE);
			}
			if (hintView.isShown()) {
				hintView.setVisibility(View.GONE);
			}
		}

		changeCheckBox.setChecked(false);
		wxCheckBox.setChecked(false);
		zfbCheckBox.setChecked(false);

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Every response body is treated as a JSON string. Paths must match exactly, including the
		// trailing slash on channel-list and myinfo.
		String dataJson = (String) data;
		if (TextUtils.equals(apiPath, "/account/pay/vip-goodslist")) {
			VipProductBeans vipProductBeans = JSON.parseObject(dataJson,
					VipProductBeans.class);
			if (vipProductBeans == null || vipProductBeans.getList() == null
					|| vipProductBeans.getList().isEmpty()) {
				ToastSingle.getInstance().show("暂无商品可购买");
			} else {
				// Appends to the list the adapter holds rather than replacing it, then redraws the
				// grid.
				vipProductInfos.addAll(vipProductBeans.getList());
				mMallVIPAdapter.notifyDataSetChanged();
			}
		} else if (TextUtils.equals("/account/pay/channel-list/", apiPath)) {
			channelList = JSON.parseObject(dataJson, ChannelList.class);

			refreshChannel();
		} else if (TextUtils.equals(apiPath, "/account/pay/money-buy")) {

			// A balance purchase needs no finish-order step. Reloading the account info lets the
			// myinfo branch below refresh the balance text if that response reaches this callback.
			LoginModel loginModel = LoginModel.createLoginModel(this);
			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();

			createOrderData = null;
			
			newOkOrCancleDialog = NewOkOrCancleDialog
					.selectInfoDialog(
							this,
							"支付通知",
							"购买VIP成功",
							new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									newOkOrCancleDialog.dismiss();
								}
							}, true);
			newOkOrCancleDialog.hidenClose(View.GONE);

		} else if (TextUtils.equals(apiPath, "/account/pay/finish-order")) {
			CreateOrderBean createOrderBean = JSON.parseObject(dataJson,
					CreateOrderBean.class);
			if (createOrderBean != null && createOrderBean.getData() != null) {

				// This local variable shadows the field, so the pending order field is left
				// unchanged here.
				CreateOrderData createOrderData = createOrderBean.getData();
				// 0：未完成，1：成功，2：失败
				switch (createOrderData.getStatus()) {
				case 0:
					ToastSingle.getInstance().show("未完成");
					break;
				case 1:
					LoginModel loginModel = LoginModel.createLoginModel(this);
					loginModel.initLoginParams(this);
					loginModel.doAccountMyInfoApi();
					
					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(
									this,
									"支付通知",
									"购买VIP成功",
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											newOkOrCancleDialog.dismiss();
										}
									}, true);
					newOkOrCancleDialog.hidenClose(View.GONE);
					
					break;
				case 2:
					ToastSingle.getInstance().show("支付失败");
					break;
				}
			} else {
				ToastSingle.getInstance().show("支付失败");
			}
		} else if (TextUtils.equals("/account/myinfo/", apiPath)) {
			refreshOrderInfo();
		} else if (TextUtils.equals("/account/pay/create-order", apiPath)) {
			CreateOrderBean createOrderBean = JSON.parseObject(dataJson,
					CreateOrderBean.class);
			if (createOrderBean != null && createOrderBean.getData() != null) {
				// Only types 0 and 1 reach this point, because a balance purchase goes through
				// money-buy instead.
				createOrderData = createOrderBean.getData();

				if (type == 0) {
					wxPay();
				} else if (type == 1) {
					zfbPay();
				}

			} else {
				ToastSingle.getInstance().show("创建订单失败");
			}
		}

	}

	@Override
	public void onDataFailed(Object data, String MessagePath) {
		// An empty body gives the generic failure text; otherwise the error_code in the body is
		// mapped to a message by DError.
		String dataJson = (String) data;
		if (TextUtils.isEmpty(dataJson)) {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		} else {
			BaseBean baseBean = JSON.parseObject(dataJson, BaseBean.class);
			if (baseBean != null) {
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
		// Re-enables the commit button that payOrder disabled, so only one request per tap is in
		// flight.
		mApiView.closeApiView();
		commitBt.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_vip_commit_tv:
			payOrder();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in order: product first, then channel, then any existing order. Confirming the
	 * existing-order dialog clears the order and calls payOrder again, which creates a new one;
	 * cancelling only re-enables the button.
	 */
	private void payOrder() {
		if (vipProductInfo == null) {
			ToastSingle.getInstance().show("请选择购买额度");
		} else {
			if (type == -1) {
				ToastSingle.getInstance().show("请选择一个支付渠道");
			} else {
				if (createOrderData != null) {
					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(this, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									createOrderData = null;
									newOkOrCancleDialog.dismiss();
									commitBt.setEnabled(true);
									payOrder();
								}
							}, true);
					newOkOrCancleDialog
							.setCancelClickLitener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									newOkOrCancleDialog.dismiss();
									commitBt.setEnabled(true);
								}
							});

					newOkOrCancleDialog.setTitle("订单确认");
					newOkOrCancleDialog.setMsg("订单已存在，您确定重新创建订单吗?");
				} else {
					if (type == 2) {

						// Balance and price share a scale. For example, a balance of 500 against a
						// price of 10 (1000) shows the shortfall text and returns before the
						// button is disabled.
						if (Util_Uinfo.getMoneyValue(myInfo) < (vipProductInfo
								.getRmb() * 100)) {
							ToastSingle.getInstance().show("您的零钱余额不足");
							return;
						}

						PayModel.finishMoneyOrder(this, "1",
								vipProductInfo.getProductId(), this);
					} else {
						// Channel "18" is WeChat and "16" is Alipay, the same ids refreshChannel
						// checks.
						PayModel.createOrder(this, "1",
								vipProductInfo.getProductId(), type == 0 ? "18"
										: "16", this);
					}
				}

				// Disabled after a request or after showing the dialog; onNetDismiss or the dialog
				// buttons enable it again.
				commitBt.setEnabled(false);
			}
		}
	}
}
