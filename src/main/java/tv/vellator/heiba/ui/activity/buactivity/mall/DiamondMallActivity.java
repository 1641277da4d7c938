/*
 * Runs the diamond top-up screen: it loads purchasable packages and payment channels through
 * PayModel, lets the user pick a package in a grid and one of three payment methods, then places
 * and settles the order. Every network reply comes back through onDataArrival and is routed by its
 * API path, so products, channels, order creation, order finishing and account refresh all meet
 * there. The fields productsInfo (chosen package), type (chosen method) and createOrderData
 * (pending order) carry state between these steps. A WeChat result is picked up in onResume from
 * values held on the application object.
 */
package tv.vellator.heiba.ui.activity.buactivity.mall;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import tv.vellator.heiba.protocol.clazz.mall.ProductsBean;
import tv.vellator.heiba.protocol.clazz.mall.ProductsInfo;
import tv.vellator.heiba.protocol.clazz.wallet.Channel;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.adapter.MallDiamondAdapter;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.pay.PayModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.zfbpay.APayUtil;

public class DiamondMallActivity extends BaseActivity implements ApiCallBack,
		OnClickListener {

	private GridView vipGridView;

	private RelativeLayout weixinRel, zhifubaoRel;

	private TextView changeTv, wxTv, zfbTv, nameTv, diamondTv;

	private CheckBox changeCheckBox, wxCheckBox, zfbCheckBox;

	/**
	 * Order returned by create-order; non-null means an order awaits payment or finishing, so
	 * payOrder asks before replacing it; cleared once finish-order is sent or a balance purchase
	 * succeeds.
	 */
	private CreateOrderData createOrderData;

	private MallDiamondAdapter mDiamondAdapter;

	private View commitBt;

	private Uinfo myInfo;

	private ChannelList channelList;

	private NewOkOrCancleDialog newOkOrCancleDialog;

	private ArrayList<ProductsInfo> productsInfos;
	/**
	 * Package tapped in the grid; stays null until a tap, and every checkbox listener and payOrder
	 * stop with a toast while it is null.
	 */
	private ProductsInfo productsInfo;

	// Selected payment: 0 WeChat, 1 Alipay, 2 balance, -1 none
	private int type = -1;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {

		setContentView(R.layout.productions_layout);
		initView();
		initData();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Always reports RESULT_OK with an empty intent, whatever happened on this screen.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		Intent intent = new Intent(this, X5WebActivity.class);
		intent.putExtra("title", "钻石明细");
		intent.putExtra("path", "/h5/order/diamond_list/");
		startActivity(intent);
	}

	private void initView() {
		setTitle("充值");
		setLeft(null);
		setRight("钻石明细");
		nameTv = (TextView) findViewById(R.id.name);
		diamondTv = (TextView) findViewById(R.id.product_diamond_tv);
		vipGridView = (GridView) findViewById(R.id.mall_diamond_gridview);
		changeTv = (TextView) findViewById(R.id.date_payorder_change_tv);
		wxTv = (TextView) findViewById(R.id.date_payorder_wx_tv);
		zfbTv = (TextView) findViewById(R.id.date_payorder_zfb_tv);
		weixinRel = (RelativeLayout) findViewById(R.id.date_payorder_weixin_channel_view);
		zhifubaoRel = (RelativeLayout) findViewById(R.id.date_payorder_zfb_channel_view);

		changeCheckBox = (CheckBox) findViewById(R.id.date_payorder_change_cb);
		wxCheckBox = (CheckBox) findViewById(R.id.date_payorder_wx_cb);
		zfbCheckBox = (CheckBox) findViewById(R.id.date_payorder_zfb_cb);
		commitBt = findViewById(R.id.mall_diamond_commit_tv);
		commitBt.setOnClickListener(this);

		// The three listeners keep at most one box checked: checking a box sets type and unchecks
		// the others, which runs their listeners with isChecked false; those only reset type to -1
		// when all three are off. For example, checking WeChat while balance is on sets type 0,
		// then unchecks balance, whose listener sees WeChat still checked and leaves type at 0.
		changeCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (productsInfo == null) {
							ToastSingle.getInstance().show("请选择购买钻石额度");
							return;
						}
						if (isChecked) {
							type = 2;
							if (zfbCheckBox.isChecked()) {
								zfbCheckBox.setChecked(false);
							}

							if (wxCheckBox.isChecked()) {
								wxCheckBox.setChecked(false);
							}

						} else {
							if ((!zfbCheckBox.isChecked())
									&& (!wxCheckBox.isChecked())) {
								type = -1;
							}
						}
					}
				});
		wxCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (productsInfo == null) {
					ToastSingle.getInstance().show("请选择购买钻石额度");
					return;
				}
				if (isChecked) {
					type = 0;
					// The price is scaled by 100 before parseMoney, the same scale payOrder
					// compares against getMoneyValue.
					wxTv.setText("￥"
							+ Util_Uinfo.parseMoney(productsInfo.getRmb() * 100));
					if (changeCheckBox.isChecked()) {
						changeCheckBox.setChecked(false);
					}
					if (zfbCheckBox.isChecked()) {
						zfbCheckBox.setChecked(false);
					}
				} else {
					// Clearing the label means only the selected channel ever shows an amount.
					wxTv.setText("");
					if ((!changeCheckBox.isChecked())
							&& (!zfbCheckBox.isChecked())) {
						type = -1;
					}
				}
			}
		});
		zfbCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (productsInfo == null) {
					ToastSingle.getInstance().show("请选择购买钻石额度");
					return;
				}
				if (isChecked) {
					type = 1;
					zfbTv.setText("￥"
							+ Util_Uinfo.parseMoney(productsInfo.getRmb() * 100));
					if (changeCheckBox.isChecked()) {
						changeCheckBox.setChecked(false);
					}
					if (wxCheckBox.isChecked()) {
						wxCheckBox.setChecked(false);
					}
				} else {
					zfbTv.setText("");
					if ((!changeCheckBox.isChecked())
							&& (!wxCheckBox.isChecked())) {
						type = -1;
					}
				}
			}
		});
		// Runs after the listeners are attached; since the boxes start unchecked, its
		// setChecked(false) calls change nothing and fire no listener.
		refreshOrderInfo();
	}

	private void refreshChannel() {
		// If the channel list has not arrived yet, both rows keep their layout visibility; once it
		// arrives, a row is hidden unless its channel id is in the list.
		if (channelList == null || channelList.getList() == null) {
			return;
		}
		boolean isShowWeixin = false;
		boolean isShowZhifubao = false;

		// Channel 18 is WeChat, 16 is Alipay
		for (int i = 0; i < channelList.getList().size(); i++) {
			if (channelList.getList().get(i) == null) {
				continue;
			}
			int id = channelList.getList().get(i).getId();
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
		productsInfos = new ArrayList<ProductsInfo>();
		mDiamondAdapter = new MallDiamondAdapter(this, productsInfos,
				R.layout.mall_zuanshi_item);
		vipGridView.setAdapter(mDiamondAdapter);
		vipGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// updateBackground returns the tapped item. refreshOrderInfo then unchecks every
				// box, so a method checked for the previous package is cleared through its
				// listener and type falls back to -1.
				productsInfo = mDiamondAdapter.updateBackground(vipGridView,
						position);

				refreshOrderInfo();
			}
		});

		// Both requests go out together and may answer in either order; each reply is matched by
		// path in onDataArrival.
		PayModel.getProducts(this, this);
		PayModel.getChannel(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Handle a WeChat pay result delivered just before returning here
		long time = HeibaApplication.getInstance().getTime();
		long now = HeibaApplication.getInstance().currentTimeMillis();
		if (now - time < 500) {
			int code = HeibaApplication.getInstance().getErrCode();
			switch (code) {
			case 0:
				// Code 0 settles the order created before wxPay, then drops it so payOrder will
				// not treat it as pending.
				PayModel.finishOrder(this, createOrderData.getOrderId(), this);
				createOrderData = null;
				break;
			case -1:
				ToastSingle.getInstance().show("支付失败");
				break;
			case -2:
				ToastSingle.getInstance().show("用户取消支付");
				break;

			default:
				break;
			}
		}

		HeibaApplication.getInstance().setTime(0);
	}

	public void wxPay() {
		PayModel.weixinPay(this, createOrderData);
	}

	public void zfbPay() {
		String amount = "0.01";
		// The amount is getRmb() turned into a string as-is, falling back to "0.01" when it is
		// zero or negative.
		if (productsInfo.getRmb() > 0) {
			amount = productsInfo.getRmb() + "";
		}
		String info = APayUtil.getOrderInfo(productsInfo.getName(),
				productsInfo.getId(), amount, createOrderData.getOut_trade_no());
		// Only the success callback acts: it asks the server to finish the order; failures are
		// left silent here.
		PayModel.zfbPay(this, info, new ApiCallBack() {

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
				PayModel.finishOrder(DiamondMallActivity.this,
						createOrderData.getOrderId(), DiamondMallActivity.this);
				createOrderData = null;

			}
		});
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Every reply body is taken as a JSON string and parsed into the bean for its path.
		String result = (String) data;
		if (TextUtils.equals(apiPath, "/account/pay/android-products")) {
			ProductsBean products = JSON.parseObject(result,
					ProductsBean.class);
			if (products != null && products.getProducts() != null
					&& products.getProducts().isEmpty() == false) {
				// Products are appended to the adapter's list, so a second products reply would
				// add them again.
				productsInfos.addAll(products.getProducts());
				mDiamondAdapter.notifyDataSetChanged();
			} else {
				ToastSingle.getInstance().show("暂无商品可购买");
			}
		} else if (TextUtils.equals("/account/pay/channel-list/", apiPath)) {
			channelList = JSON.parseObject(result, ChannelList.class);
			refreshChannel();
		} else if (TextUtils.equals(apiPath, "/account/pay/finish-order")) {
			CreateOrderBean orderBean = JSON.parseObject(result,
					CreateOrderBean.class);
			if (orderBean == null || orderBean.getData() == null) {
				ToastSingle.getInstance().show("支付失败");
				return;
			}
			CreateOrderData data2 = orderBean.getData();
			// Status 0 shows an unfinished notice, 1 a success dialog, 2 a failure toast; other
			// values do nothing.
			switch (data2.getStatus()) {
			case 0:
				ToastSingle.getInstance().show("未完成");
				break;
			case 1:
				LoginModel loginModel = LoginModel
						.createLoginModel(DiamondMallActivity.this);
				// Asks for fresh account info; when "/account/myinfo/" comes back here,
				// refreshOrderInfo redraws the balance and clears the boxes.
				loginModel.initLoginParams(this);
				loginModel.doAccountMyInfoApi();
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
						this, "支付通知", "购买钻石成功",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								newOkOrCancleDialog.dismiss();
							}
						}, true);

				newOkOrCancleDialog.hidenClose(View.GONE);
				break;
			case 2:
				ToastSingle.getInstance().show("充值失败");
				break;

			default:
				break;
			}
		} else if (TextUtils.equals(apiPath, "/account/pay/money-buy")) {
			// A balance purchase is settled by money-buy alone, so any pending created order is
			// dropped.
			createOrderData = null;
			LoginModel loginModel = LoginModel.createLoginModel(this);
			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
					"支付通知", "钻石购买成功", new OnClickListener() {

						@Override
						public void onClick(View v) {
							newOkOrCancleDialog.dismiss();
						}
					}, true);

			newOkOrCancleDialog.hidenClose(View.GONE);

		} else if (TextUtils.equals("/account/myinfo/", apiPath)) {
			refreshOrderInfo();
		} else if (TextUtils.equals("/account/pay/create-order", apiPath)) {
			CreateOrderBean orderBean = JSON.parseObject(result,
					CreateOrderBean.class);
			if (orderBean != null && orderBean.getData() != null) {
				createOrderData = orderBean.getData();
				// Only WeChat and Alipay reach create-order; balance payments go through
				// finishMoneyOrder instead.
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

	private void refreshOrderInfo() {
		// Reads the cached account data rather than calling the server; the diamond count is shown
		// truncated to an int.
		myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
		changeTv.setText("￥"
				+ Util_Uinfo.parseMoney(Util_Uinfo.getMoneyValue(myInfo)));
		String nick = Util_Uinfo.getNick(myInfo);
		nameTv.setText("(帐号:" + nick + ")");
		diamondTv.setText("当前余额：" + myInfo.getDiamond().intValue() + " ");
		// Clearing all three boxes forces a fresh method choice after each package change or
		// account refresh.
		changeCheckBox.setChecked(false);
		wxCheckBox.setChecked(false);
		zfbCheckBox.setChecked(false);

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String result = (String) data;
		// A failure body that parses is shown as the message DError maps its error code to;
		// otherwise a generic string resource is shown.
		BaseBean error = JSON.parseObject(result, BaseBean.class);
		if (error != null) {
			ToastSingle.getInstance()
					.show(DError.errorMessage(error.getError_code()));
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
		// Re-enables the commit button that payOrder disabled, once any request finishes.
		commitBt.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_diamond_commit_tv:
			payOrder();
			break;
		default:
			break;
		}
	}

	private void payOrder() {
		if (productsInfo == null) {
			ToastSingle.getInstance().show("请选择购买额度");
			return;
		}

		if (type == -1) {
			ToastSingle.getInstance().show("请选择一个支付渠道");
			return;
		}
		// With an order still pending, confirming clears it and runs payOrder again to create a
		// new one; cancelling only dismisses and re-enables the button, because the disable at the
		// end of this method also runs on this path.
		if (createOrderData != null) {
			// An order is pending: ask before creating a new one
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							createOrderData = null;
							newOkOrCancleDialog.dismiss();
							payOrder();
						}
					}, true);

			newOkOrCancleDialog.setCancelClickLitener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					newOkOrCancleDialog.dismiss();
					commitBt.setEnabled(true);
				}
			});
			newOkOrCancleDialog.setTitle("订单确认");
			newOkOrCancleDialog.setMsg("订单已存在，您确定重新创建订单吗?");
		} else if (type == 2) {
			// Balance and price are compared in the same scale: a package with getRmb() of 6 needs
			// a getMoneyValue of at least 600. A shortfall returns before the button is disabled.
			if (Util_Uinfo.getMoneyValue(myInfo) < productsInfo.getRmb() * 100) {
				ToastSingle.getInstance().show("您的零钱余额不足");
				return;
			} else {
				PayModel.finishMoneyOrder(this, "0",
						productsInfo.getProductId(), this);

			}
		} else {
			PayModel.createOrder(this, "0", productsInfo.getProductId(),
					type == 0 ? "18" : "16", this);
		}
		// The early returns skip this, so the button is only disabled when a dialog or request was
		// started; onNetDismiss or the dialog's cancel turns it back on.
		commitBt.setEnabled(false);
	}
}
