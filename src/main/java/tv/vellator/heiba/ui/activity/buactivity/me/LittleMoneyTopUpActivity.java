/*
 * Runs a wallet top-up screen. It shows the user's avatar, nickname and balance, loads a product
 * list and a payment-channel list from the server, and lets the user pick a preset amount or type
 * one and choose WeChat (channel 18) or Alipay (channel 16). Pressing OK creates an order through
 * PayModel. The create-order response starts the chosen payment, and completion goes to a
 * finish-order request whose status decides between the success dialog with a balance refresh and
 * a failure toast. The fields createOrderData, pos, projectId, amount and channelId are shared
 * across these callbacks, so they must be set in that sequence before each is read.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Random;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderBean;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderData;
import tv.vellator.heiba.protocol.clazz.mall.ProductsBean;
import tv.vellator.heiba.protocol.clazz.mall.ProductsInfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_7;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.simcpux.MD5;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.adapter.MoneySelectAdapter;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.pay.PayModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;
import tv.vellator.heiba.zfbpay.APayUtil;

/**
 * The activity is the ApiCallBack for every request it sends, so one onDataArrival and one
 * onDataFailed handle all responses and tell them apart by apiPath.
 */
public class LittleMoneyTopUpActivity extends BaseActivity implements
		ApiCallBack, View.OnClickListener {

	/** 微信支付参数 */
	public static final int WEIXIN_PAY_CODE = 10001;

	/** 商品 */
	private ArrayList<ProductsInfo> products = new ArrayList<ProductsInfo>();
	/**
	 * Index into products of the product the current order is for; payOrder sets it, zhifubaoPay
	 * reads it and the Alipay callback resets it to -1.
	 */
	private int pos = -1;
	/** 支付渠道（18 微信，16 支付宝，-1 未选择） */
	private int channelId = 18;

	/**
	 * Built with this activity as context while the activity is being constructed; the app id is
	 * registered in localOnCreate before any WeChat call uses it.
	 */
	private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	private PayReq req;
	private String payValue = null;
	/**
	 * Product id sent with createOrder; payOrder recomputes it on every press.
	 */
	private String projectId = null;
	/**
	 * Order amount in cents passed to createOrder, derived from the typed text in payOrder.
	 */
	private int amount = 0;
	/**
	 * Grid position currently highlighted, or -1 for none, kept so the next click can restore that
	 * cell's normal background.
	 */
	private int beforePos = -1;

	/** 头像 */
	private RoundImageViewByXfermode icon;
	/** 身份标示 */
	private ImageView identityIcon;
	/** 昵称 */
	private TextView name;
	/** 余额 */
	private TextView balanceText;
	/** 给会员的留言 */
	private TextView commentText;
	/** 自定义金额 */
	private EditText moneyEdit;
	/** 确定支付按钮 */
	private Button okBtn;
	/** 快捷支付选择布局 */
	private GridView moneyGrid;
	/**
	 * Wraps the same products list instance, so appending to products and calling
	 * notifyDataSetChanged updates the grid.
	 */
	private MoneySelectAdapter adapter;
	/** 渠道layout */
	private LinearLayout channel_ll;
	/** 微信 */
	private RelativeLayout weixinRel;
	/** 支付宝 */
	private RelativeLayout zhifubaoRel;
	/** 微信名字 */
	private TextView weixinName;
	/** 支付宝名字 */
	private TextView zhifubaoText;
	/** 微信选择框 */
	private CheckBox weixinCb;
	/** 支付宝选择框 */
	private CheckBox zhifubaoCb;
	/**
	 * Last channel list parsed from the server; refshChannel decides row visibility from it.
	 */
	private ChannelList channelList;
	/** 创建订单后的返回数据 */
	private CreateOrderData createOrderData;
	/** 提示重新创建订单的框 */
	private NewOkOrCancleDialog newOkOrCancleDialog;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// Views must be found first, because initData and initAboutRole7 write into them straight
		// away.
		setContentView(R.layout.activity_little_money_layout);
		initViews();
		initData();
		initAboutRole7();
		req = new PayReq();
		msgApi.registerApp(Constants.APP_ID);
	}

	/**
	 * The right title button opens a web page for the given path with its own title.
	 */
	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		Intent intent = new Intent(this, X5WebActivity.class);
		intent.putExtra("title", "零钱明细");
		intent.putExtra("path", "/h5/order/wallet_line/");
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The application keeps a timestamp and an error code, set outside this class, when a
		// WeChat payment result arrives. A gap under 500 ms means this resume directly follows
		// that result; for example, a stored 1000 and a current 1300 give 300, which is handled.
		long value = HeibaApplication.getInstance().getTime();
		long curTime = HeibaApplication.getInstance().currentTimeMillis();
		// 刚从微信支付返回时处理支付结果
		if (curTime - value < 500) {
			int erroCode = HeibaApplication.getInstance().getErrCode();
			switch (erroCode) {
			case 0:
				// Error code 0 asks the server to finish the order, using the order id saved when
				// the create-order response arrived.
				PayModel.finishOrder(this, createOrderData.getOrderId(), this);
				break;
			case -2:
				ToastSingle.getInstance().show("用户取消支付");
				break;
			case -1:
				ToastSingle.getInstance().show("支付失败");
				break;
			default:
				break;
			}
			// Cleared so the next OK press does not ask about an existing order that has already
			// been settled.
			createOrderData = null;
		}
		// Zeroing the timestamp makes later resumes see a large gap and skip the result handling.
		HeibaApplication.getInstance().setTime(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApiView.closeApiView();
	}

	/**
	 * The balance always comes from the cached account info. The header, the grid adapter and both
	 * server requests are set up only when that cache yields a Uinfo.
	 */
	private void initData() {
		AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		String money = MyInfoUtil.getMoney(myinfo);
		balanceText.setText("￥" + money + "元");
		Uinfo uinfo = MyInfoUtil.getUinfo(myinfo);
		if (uinfo != null) {
			PictureLoader.getInstance().loadImage(
					Util_Uinfo.getThumb(uinfo), icon, R.drawable.user_nor_ico);
			icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

			name.setText(Util_Uinfo.getNick(uinfo));

			// A colour resource id of -1 means no special colour, so the default text colour
			// stays.
			if (Util_Uinfo.getBeforColorResId(uinfo) != -1)
				name.setTextColor(getResources().getColor(
						Util_Uinfo.getBeforColorResId(uinfo)));

			if (Util_Uinfo.getBeforNameIconResId(uinfo) != -1) {
				identityIcon.setImageResource(Util_Uinfo
						.getBeforNameIconResId(uinfo));
				identityIcon.setVisibility(View.VISIBLE);
			} else {
				identityIcon.setVisibility(View.GONE);
			}
			// The message passed as the "comment" extra is shown only when it is non-empty and the
			// current role is 3 or 1; INVISIBLE keeps the layout space reserved.
			String comment = getIntent().getStringExtra("comment");
			int role = Util_Uinfo.getCurRole(uinfo);
			if (!TextUtils.isEmpty(comment)
					&& (role == 3 || role == 1)) {
				commentText.setVisibility(View.VISIBLE);
				commentText.setText(comment);
			} else {
				commentText.setVisibility(View.INVISIBLE);
			}
			// The adapter is attached before the requests go out, so the products response can
			// call notifyDataSetChanged on it.
			adapter = new MoneySelectAdapter(this, products);
			moneyGrid.setAdapter(adapter);
			getDataFromServer(EnumTasks.ACCOUNT_PAY_CHANNEL_LIST);
			getDataFromServer(EnumTasks.ACCOUNT_PAY_MONEY_PRODUCTS);
		}
	}

	/**
	 * initAboutRole7
	 * <p>
	 * 初始化微信支付宝相关布局数据
	 */
	private void initAboutRole7() {
		// Per-user extra info is cached in shared preferences under the key uid + "_MoreInfo" and
		// parsed with fastjson. When the cache has no Role_7 data, both account-name labels are
		// hidden.
		long uid = LoginUtil.getInstance().getUid();
		String jsonstr = ACommonHelper.getInstance()
				.getValueInSharedPreference(uid + "_MoreInfo");
		UserMoreInfo userMoreInfo = JSON.parseObject(jsonstr,
				UserMoreInfo.class);
		IdentityVerify identityVerify = Util_UserMoreInfo
				.getIdentify(userMoreInfo);
		if (identityVerify != null) {

			Role_7 role_7 = identityVerify.getRole_7();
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
	}

	private void getDataFromServer(EnumTasks taskType) {
		// Each request is sent with this activity as its callback; any other task type is ignored.
		if (taskType == EnumTasks.ACCOUNT_PAY_MONEY_PRODUCTS) {
			// 获取商品
			EnumTasks.ACCOUNT_PAY_MONEY_PRODUCTS.newTaskMessage(this, null, this);
		} else if (taskType == EnumTasks.ACCOUNT_PAY_CHANNEL_LIST) {
			EnumTasks.ACCOUNT_PAY_CHANNEL_LIST.newTaskMessage(this, null, this);
		}
	}

	/**
	 * initViews
	 * <p>
	 * 初始化布局
	 * 
	 */
	private void initViews() {
		setLeft(null);
		setTitle("充值");
		setRight("零钱明细");
		icon = (RoundImageViewByXfermode) findViewById(R.id.head_img);
		identityIcon = (ImageView) findViewById(R.id.identity_icon_img);
		name = (TextView) findViewById(R.id.name_text);
		balanceText = (TextView) findViewById(R.id.balance_text);
		commentText = (TextView) findViewById(R.id.user_comment_text);
		moneyEdit = (EditText) findViewById(R.id.money_edit);
		okBtn = (Button) findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(this);

		moneyGrid = (GridView) findViewById(R.id.money_grid);
		channel_ll = (LinearLayout) findViewById(R.id.channel_ll);
		weixinRel = (RelativeLayout) findViewById(R.id.weixin_rel);
		zhifubaoRel = (RelativeLayout) findViewById(R.id.zhifubao_rel);
		weixinName = (TextView) findViewById(R.id.weixin_name);
		zhifubaoText = (TextView) findViewById(R.id.zhifubao_name);
		weixinCb = (CheckBox) findViewById(R.id.weixin_pay_cb);
		zhifubaoCb = (CheckBox) findViewById(R.id.zhifubao_pay_cb);

		// Without a usable WeChat app, Alipay is preselected and channelId set to 16, overriding
		// the default of 18 (the box's listener is not registered yet).
		if (!isWXAppInstalledAndSupported(msgApi)) {
			weixinRel.setVisibility(View.GONE);
			zhifubaoCb.setChecked(true);
			channelId = 16;
		} else {
			weixinRel.setVisibility(View.VISIBLE);
		}

		// getChildAt counts only the visible children, so the previous cell is found at beforePos
		// minus the first visible position. For example, position 7 with 4 as the first visible
		// position is child 3; a null result means that cell has scrolled off. The chosen
		// product's rmb value is written into the edit box, and payOrder later matches that text
		// back to the product.
		moneyGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (beforePos != -1) {
							View beforeView = moneyGrid.getChildAt(beforePos
									- moneyGrid.getFirstVisiblePosition());
							if (beforeView != null) {
								beforeView
										.findViewById(R.id.money_)
										.setBackgroundResource(
												R.drawable.little_money_num);
							}
						}
						view
								.findViewById(R.id.money_)
								.setBackgroundResource(
										R.drawable.btn_background_yellow);
						beforePos = position;
						moneyEdit
								.setText(""
										+ adapter.getItem(position).getRmb());
					}
				});
		// Keeps the two boxes mutually exclusive. Unchecking WeChat while the Alipay row is shown
		// checks Alipay, whose listener sets channelId to 16; otherwise channelId becomes -1,
		// which payOrder rejects as no channel chosen.
		weixinCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (zhifubaoCb.isChecked()) {
						zhifubaoCb.setChecked(false);
					}
					channelId = 18;
				} else {
					if (zhifubaoRel.isShown()) {
						if (!zhifubaoCb.isChecked()) {
							zhifubaoCb.setChecked(true);
						}
					} else {
						channelId = -1;
					}
				}
			}
		});

		// Mirror of the WeChat listener: checking Alipay clears WeChat and sets 16, and unchecking
		// falls back to WeChat when its row is shown or to -1 when it is not.
		zhifubaoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (weixinCb.isChecked()) {
						weixinCb.setChecked(false);
					}
					channelId = 16;
				} else {
					if (weixinRel.isShown()) {
						if (!weixinCb.isChecked()) {
							weixinCb.setChecked(true);
						}
					} else {
						channelId = -1;
					}
				}
			}
		});
	}

	private static boolean isWXAppInstalledAndSupported(IWXAPI msgApi) {
		// WeChat is usable only when the app is both installed and supports the SDK API.
		boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
				&& msgApi.isWXAppSupportAPI();
		return sIsWXAppInstalledAndSupported;
	}

	@Override
	public void onDataArrival(Object result, String apiPath) {
		String contentStr = result.toString();
		// Paths are compared as exact strings, so the trailing slash matters and the create-order
		// and finish-order paths have none.
		if (TextUtils.equals(apiPath, "/account/pay/money-products/")) {
			ProductsBean productsBean = JSON.parseObject(contentStr,
					ProductsBean.class);
			if (productsBean != null && productsBean.getProducts() != null
					&& !productsBean.getProducts().isEmpty()) {
				// Products are appended to the shared list; a missing or empty product list leaves
				// the grid unchanged.
				products.addAll(productsBean.getProducts());
				adapter.notifyDataSetChanged();
			}
		} else if (TextUtils.equals("/account/pay/channel-list/", apiPath)) {
			channelList = JSON.parseObject(contentStr, ChannelList.class);
			refshChannel();
		} else if (TextUtils.equals("/account/pay/create-order", apiPath)) {
			CreateOrderBean createOrderBean = JSON.parseObject(contentStr,
					CreateOrderBean.class);
			// The order data is stored before the payment starts, because the payment result
			// handlers read its order id. Alipay is tried first if its box is checked.
			if (createOrderBean != null && createOrderBean.getData() != null) {
				createOrderData = createOrderBean.getData();
				if (zhifubaoCb.isChecked()) {
					zhifubaoPay();
				} else if (weixinCb.isChecked()) {
					weixinPay();
				}
				mApiView.showApiView();
			} else {
				ToastSingle.getInstance().show("创建订单失败");
			}

		} else if (TextUtils.equals(apiPath, "/account/pay/finish-order")) {
			CreateOrderBean createOrderBean = JSON.parseObject(contentStr,
					CreateOrderBean.class);
			if (createOrderBean != null && createOrderBean.getData() != null) {
				CreateOrderData data = createOrderBean.getData();
				// 订单状态：0 未完成，1 成功，2 失败
				switch (data.getStatus()) {
				case 0:
					ToastSingle.getInstance().show("未完成");
					break;
				case 1:
					// Status 1 shows the success dialog and requests account info again; the
					// /account/myinfo/ branch below redraws the balance from the cache.
					top_up_dialog();
					LoginModel loginModel = LoginModel
							.createLoginModel(LittleMoneyTopUpActivity.this);
					loginModel.initLoginParams(LittleMoneyTopUpActivity.this);
					loginModel.doAccountMyInfoApi();
					break;
				case 2:
					ToastSingle.getInstance().show("充值失败");
					break;

				default:
					break;
				}
			} else {
				ToastSingle.getInstance().show("创建订单失败");
			}
		} else if (TextUtils.equals(apiPath, "/account/myinfo/")) {
			refshBanlance();
		}
	}

	/**
	 * refshChannel
	 * <p>
	 * 刷新支付类型界面
	 * 
	 */
	private void refshChannel() {
		// Entries that are null are skipped. The WeChat row needs the server to offer id 18 and a
		// usable WeChat app, while the Alipay row needs only id 16. WeChat is preferred as the
		// checked default, and when neither row is visible the whole channel block is hidden.
		// isShown is true only if the row and all its ancestors are visible.
		if (channelList != null && channelList.getList() != null) {
			boolean isShowWeixin = false;
			boolean isShowZhifubao = false;
			for (int i = 0; i < channelList.getList().size(); i++) {
				if (channelList.getList().get(i) != null) {
					int id = channelList.getList().get(i).getId().intValue();
					// 18 微信
					if (id == 18) {
						isShowWeixin = true;
					}
					// 16 支付宝
					if (id == 16) {
						isShowZhifubao = true;
					}
				}
			}
			weixinRel.setVisibility(isShowWeixin
					&& isWXAppInstalledAndSupported(msgApi) ? View.VISIBLE
					: View.GONE);
			zhifubaoRel.setVisibility(isShowZhifubao ? View.VISIBLE : View.GONE);
			if (weixinRel.isShown()) {
				weixinCb.setChecked(true);
			}
			if (!weixinRel.isShown() && zhifubaoRel.isShown()) {
				zhifubaoCb.setChecked(true);
			}
			if (!weixinRel.isShown() && !zhifubaoRel.isShown()) {
				channel_ll.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * refshBanlance
	 * <p>
	 * 刷新零钱数目
	 * 
	 */
	private void refshBanlance() {
		// Reads the cached account info rather than the response body, so it shows whatever the
		// cache holds when this runs.
		AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		balanceText.setText("￥" + MyInfoUtil.getMoney(myinfo) + "元");
	}

	/**
	 * 支付宝支付
	 */
	public void zhifubaoPay() {
		// Amount in yuan as a string. Null or empty means it is below the 0.01 minimum, and then
		// no Alipay payment is started and no message is shown.
		String payValue = getPayValue(2);
		if (!TextUtils.isEmpty(payValue)) {
			String content = APayUtil.getOrderInfo(products.get(pos).getName(),
					products.get(pos).getId(), payValue,
					createOrderData.getOut_trade_no());
			// Only onDataArrival acts: it resets pos, asks the server to finish the saved order,
			// and then clears createOrderData.
			PayModel.zfbPay(this, content, new ApiCallBack() {

				@Override
				public void onNetShow() {
				}

				@Override
				public void onNetDismiss() {
				}

				@Override
				public void onDataFailed(Object result, String apiPath) {
				}

				@Override
				public void onDataArrival(Object result, String apiPath) {
					pos = -1;
					PayModel.finishOrder(LittleMoneyTopUpActivity.this,
							createOrderData.getOrderId(),
							LittleMoneyTopUpActivity.this);
					createOrderData = null;
				}
			});
		}
	}

	/**
	 * 生成订单微信支付
	 */
	private void weixinPay() {
		// Starts WeChat payment with the server's order data; its result comes back through
		// onResume rather than through a callback here.
		PayModel.weixinPay(this, createOrderData);
	}

	/**
	 * 按支付方式计算支付金额（1 以分为单位，2 以元为单位），低于最小金额时返回 null
	 */
	private String getPayValue(int flag) {
		String money = moneyEdit.getText().toString().trim();
		double mon = 0;
		double temp = 0;
		String payValue = "";

		// Flag 1 converts yuan to cents with a minimum of 1, and flag 2 keeps yuan with a minimum
		// of 0.01.
		if (flag == 1) {
			payValue = "1";
			temp = 1;
			mon = Double.valueOf(money) * 100;
		} else if (flag == 2) {
			payValue = "0.01";
			temp = 0.01;
			mon = Double.valueOf(money);
		}
		String packageValue = "tv.vellator.Heiba";
		if ("tv.vellator.Heiba".equals(packageValue)) {
			// Below the minimum the result is null. For example, with flag 2, "0.005" gives null
			// and "12.5" gives "12.5", while flag 1 turns "12.5" into "1250.0".
			if (!(mon >= temp)) {
				return null;
			}
			try {
				payValue = "" + mon;
			} catch (Exception e) {
				ToastSingle.getInstance().show("你输入金额不合法");
				return null;
			}
		}

		return payValue;
	}

	/** 生成随机数 */
	private String genNonceStr() {
		Random random = new Random();
		// MD5 digest of a random integer from 0 to 9999 written as decimal text.
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	/** 时间戳 */
	private long genTimeStamp() {
		// Seconds since the epoch, taken from the application's clock.
		long time = HeibaApplication.getInstance().currentTimeMillis() / 1000L;
		return time;
	}

	@Override
	public void onDataFailed(Object result, String apiPath) {
		// An empty body shows the generic failure text. Otherwise the body's error_code is parsed
		// and mapped to a message through DError, with the generic text used if parsing yields
		// nothing.
		String jsonStr = (String) result;

		if (TextUtils.isEmpty(jsonStr)) {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		} else {
			BaseBean bean = JSON.parseObject(jsonStr, BaseBean.class);
			if (bean != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(bean.getError_code()));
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
		// Re-enables the OK button that payOrder disables, so another attempt is possible once any
		// request finishes.
		mApiView.closeApiView();
		if (okBtn != null) {
			okBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			payOrder();
			break;
		}
	}

	/**
	 * payOrder
	 * <p>
	 * 支付订单 ( 创建订单,然后支付)
	 * 
	 */
	private void payOrder() {
		// Validation runs in sequence: non-empty text, then a number, then a value above 0, then a
		// chosen channel.
		String money = moneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(money)) {
			ToastSingle.getInstance().show("请输入充值金额");
		} else {
			double inputMoney = 0;
			try {
				inputMoney = Double.valueOf(moneyEdit.getText().toString().trim());
			} catch (Exception e) {
				ToastSingle.getInstance().show("输入的充值金额不合法");
				return;
			}
			if (inputMoney <= 0) {
				ToastSingle.getInstance().show("输入的充值金额必须大于0");
				return;
			} else if (channelId == -1) {
				ToastSingle.getInstance().show("请选择支付类型");
			} else {
				projectId = null;
				for (int i = 0; i < products.size(); i++) {
					// Exact string comparison with "" + getRmb(), so "10" and "10.00" do not match
					// each other; when several products match, the last one wins.
					if (money.equals("" + products.get(i).getRmb())) {
						projectId = products.get(i).getProductId();
						pos = i;
					}
				}
				// 没有匹配的商品时使用最后一个商品
				if (TextUtils.isEmpty(projectId)) {
					if (products.isEmpty()) {
						ToastSingle.getInstance().show(R.string.getdata_failed);
						return;
					}
					projectId = products.get(products.size() - 1)
							.getProductId();
					pos = products.size() - 1;
				}
				try {
					// Amount in cents, rounded to the nearest cent: "12.5" gives 1250
					// and "1.15" gives 115.
					this.amount = (int) Math.round(Double.valueOf(money) * 100);
				} catch (Exception e) {
				}
				// An unsettled earlier order triggers a confirmation dialog. Confirming drops the
				// old order and creates a new one, and cancelling re-enables the button.
				if (createOrderData != null) {
					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(this, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									createOrderData = null;
									PayModel.createOrder(
											LittleMoneyTopUpActivity.this, "2",
											projectId, channelId + "", amount,
											LittleMoneyTopUpActivity.this);
									newOkOrCancleDialog.dismiss();
								}
							}, true);
					newOkOrCancleDialog
							.setCancelClickLitener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									newOkOrCancleDialog.dismiss();
									okBtn.setEnabled(true);
								}
							});
					newOkOrCancleDialog.setTitle("订单确认");
					newOkOrCancleDialog.setMsg("订单已存在，您确定重新创建订单吗?");
				} else {
					PayModel.createOrder(this, "2",
							projectId, channelId + "", amount, this);
				}
				// The button stays disabled until onNetDismiss or the dialog's cancel action
				// enables it again.
				okBtn.setEnabled(false);
			}
		}
	}

	/**
	 * top_up_dialog
	 * <p>
	 * 充值完成提示框
	 * 
	 */
	public void top_up_dialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_top_up_success_layout, null);
		TextView top_up = (TextView) view.findViewById(R.id.top_up_num);
		// The amount shown is the text in the edit box, not an amount returned by the server.
		top_up.setText("你的充值" + moneyEdit.getText().toString().trim() + "元已完成");
		NewOkOrCancleDialog okOrCancleDialog = NewOkOrCancleDialog
				.selectInfoDialog(this, null, view, false);
		okOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		okOrCancleDialog.setOK("我知道了");
	}
}
