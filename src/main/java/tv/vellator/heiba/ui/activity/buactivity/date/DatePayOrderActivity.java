/*
 * Shows a date order's time, place and price, and lets the user pay it from their balance or, when
 * the balance falls short, top up the shortfall through one of two payment channels. Intent extras
 * fill the views, then account-info and channel-list requests answer through onDataArrival to
 * refresh the balance and the visible channels. Commit pays the date order directly when the
 * balance covers it; otherwise it creates a top-up order, kept in createOrderData until a payment
 * result (checked in onResume, or the zfb callback) triggers finish-order. A finished top-up then
 * pays the date order, and a paid date order shows a result dialog whose dismissal opens a chat
 * with the other user.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.DateOrder;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderBean;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderData;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.adapter.SelectTimeGvAdapter;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.pay.PayModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.zfbpay.APayUtil;

/**
 *支付订单页面
 */
public class DatePayOrderActivity extends BaseActivity implements android.view.View.OnClickListener ,ApiCallBack{

	/**
	 * Read from the "dateOrder" extra without a null check, so callers must always supply it;
	 * initData and both checkbox listeners dereference it.
	 */
	private DateOrder mDateOrder;
	private TextView timeTv,addressTv,orderMoneyTv,changeTv,wxTv,zfbTv;
	private View commitTv;
	private RelativeLayout zhifubaoRel,weixinRel;
	private Dialog mResultDialog;
	/**
	 * The other party, from the optional "uinfo" extra; when absent the second user block in the
	 * result dialog stays unbound, since bindCommonData2UI returns on null.
	 */
	private Uinfo uinfo;
	/**
	 * When equal to "addDateTime", a completed top-up finishes this screen instead of going on to
	 * pay the date order.
	 */
	private String intentTag;
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.date_payorder_layout);
		mDateOrder = (DateOrder) getIntent().getSerializableExtra("dateOrder");
		if(getIntent().hasExtra("uinfo")){
			uinfo = (Uinfo) getIntent().getSerializableExtra("uinfo");
		}
		intentTag = getIntent().getStringExtra("intentTag");
		// initView must run first: initData calls refreshPayInfo, which touches the checkboxes and
		// channel rows found here.
		initView();
		initData();
	}
	
	//0 表示微支付，1表示支付宝
	private int type = -1;
	
	private void initView(){
		setTitle("支付订单");
		setLeft(null);
		
		timeTv = (TextView) findViewById(R.id.date_payorder_time_tv);
		addressTv = (TextView) findViewById(R.id.date_payorder_address_tv);
		orderMoneyTv = (TextView) findViewById(R.id.date_payorder_money_tv);
		changeTv = (TextView) findViewById(R.id.date_payorder_change_tv);
		wxTv =  (TextView) findViewById(R.id.date_payorder_wx_tv);
		zfbTv = (TextView) findViewById(R.id.date_payorder_zfb_tv);
		weixinRel = (RelativeLayout) findViewById(R.id.date_payorder_weixin_channel_view);
		zhifubaoRel = (RelativeLayout) findViewById(R.id.date_payorder_zfb_channel_view);
		wxCheckBox = (CheckBox) findViewById(R.id.date_payorder_wx_cb);
		zfbCheckBox = (CheckBox) findViewById(R.id.date_payorder_zfb_cb);
		wxCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking this box sets type 0 and shows the shortfall. For example, an order of
				// 5000 with a balance of 1200 shows parseMoney(3800); a balance of 5000 or more
				// shows 0.00.
				if(isChecked){
					type = 0;
					long moneyValue = Util_Uinfo.getMoneyValue(myInfo);
					if(moneyValue >= mDateOrder.getPayValueCount()){
						wxTv.setText("￥0.00");
					}else{
						wxTv.setText("￥" + Util_Uinfo.parseMoney(mDateOrder.getPayValueCount() - moneyValue));
					}
					// Unchecking the other box runs its listener, which leaves type at 0 because
					// this box is already checked; this keeps the two boxes mutually exclusive.
					if(zfbCheckBox.isChecked()){
						zfbCheckBox.setChecked(false);
					}
				}else{
					wxTv.setText("");
					// type drops back to -1 only when neither box is checked, so onClick then
					// demands a channel.
					if(!zfbCheckBox.isChecked()){
						type = -1;
					}
				}
			}
		});
		zfbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mirrors the wx listener, with type 1 and the zfb amount label.
				if(isChecked){
					type = 1;
					
					long moneyValue = Util_Uinfo.getMoneyValue(myInfo);
					if(moneyValue >= mDateOrder.getPayValueCount()){
						zfbTv.setText("￥0.00");
					}else{
						zfbTv.setText("￥" + Util_Uinfo.parseMoney(mDateOrder.getPayValueCount() - moneyValue));
					}
					if(wxCheckBox.isChecked()){
						wxCheckBox.setChecked(false);
					}
				}else{
					zfbTv.setText("");
					if(!wxCheckBox.isChecked()){
						type = -1;
					}
				}
			}
		});
		
		commitTv = findViewById(R.id.date_payorder_commit_tv);
		commitTv.setOnClickListener(this);
		
	}
	
	private CheckBox wxCheckBox,zfbCheckBox;
	private Uinfo myInfo;
	private ChannelList channelList;
	
	/**
	 * A row is shown only if the channel list holds its id: 18 for the weixin row, 16 for the
	 * zhifubao row. Null entries are skipped, an empty list hides both rows, and a null list
	 * leaves the layout's visibility untouched.
	 */
	private void refreshChannel(){
		
		if(channelList!=null&&channelList.getList()!=null){
		
			
			boolean isShowWeixin = false,isShowZhifubao = false;
			for(int i = 0;i < channelList.getList().size();i++){
				if(channelList.getList().get(i)!=null){
					int id = channelList.getList().get(i).getId();
					if(id == 18){
						isShowWeixin = true;
					}
					if(id == 16){
						isShowZhifubao = true;
					}
				}
			}
			weixinRel.setVisibility(isShowWeixin?View.VISIBLE:View.GONE);
			zhifubaoRel.setVisibility(isShowZhifubao?View.VISIBLE:View.GONE);
		}
		
	}
	
	private void initData(){
		String dateTimeStr;
		// Each index is a slot counted across days: index / size gives the day offset and index %
		// size the slot label. If the adapter held 48 labels, indices [50,51,52] would give day 1,
		// start label 2, end label 5 and "(1小时)", because the hour count is the slot count halved
		// with integer division.
		ArrayList<Integer> selectTimeIndexs = mDateOrder.getSelectTimeIndexs();
		if(selectTimeIndexs!=null&&!selectTimeIndexs.isEmpty()){
			String timeStr = SelectTimeGvAdapter.getData().get(selectTimeIndexs.get(0) % SelectTimeGvAdapter.getData().size()) + "-";
			int lastIndex = selectTimeIndexs.get(selectTimeIndexs.size() - 1);
			// The end time is the label after the last slot; when the last slot is the final one
			// of a day that wraps to index 0, so "00:00" is written.
			if((lastIndex + 1) % SelectTimeGvAdapter.getData().size() == 0){
				timeStr += "00:00";
			}else{
				timeStr += SelectTimeGvAdapter.getData().get((lastIndex + 1) % SelectTimeGvAdapter.getData().size());
			}
			timeStr += " (" + selectTimeIndexs.size()/2 + "小时)";
			dateTimeStr = Util_SelectDateTime.getTimeValueForIndex(selectTimeIndexs.get(0)/SelectTimeGvAdapter.getData().size(), "MM月dd日 ") + " " + timeStr;
		}else{
			dateTimeStr = mDateOrder.getDateTimeStr();
		}
		timeTv.setText("时间：" + dateTimeStr);
		addressTv.setText("地点：" + mDateOrder.getAddressName());
		orderMoneyTv.setText("￥" + Util_Uinfo.parseMoney(mDateOrder.getPayValueCount()));
		// Fills the balance from cached account data first; the account-info and channel requests
		// then answer through onDataArrival, refreshing the balance and channel rows.
		refreshPayInfo();
		LoginModel lm=LoginModel.createLoginModel(this);
		lm.initLoginParams(this);
		lm.doAccountMyInfoApi();
		PayModel.getChannel(this,this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_payorder_commit_tv:
			
			// If the balance covers the order, the date order is paid directly and any channel
			// choice is ignored.
			long moneyValue = Util_Uinfo.getMoneyValue(myInfo);
			
			if(moneyValue >= mDateOrder.getPayValueCount()){
				DateModel.payOrderDate(this, mDateOrder.getDateOrderId(), this);
				break;
			}
			if(type != -1){
				
				// The channel id sent to createOrder matches the id refreshChannel uses for that
				// row's visibility.
				final String channeId = (type == 0) ? "18" : "16";
				
				// A non-null createOrderData means an earlier top-up order has not been settled;
				// the dialog asks before replacing it, and confirming creates a new order for the
				// shortfall.
				if(createOrderData!=null){
					newOkOrCancleDialog=NewOkOrCancleDialog.selectInfoDialog(this, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							createOrderData=null;
							PayModel.createOrder(DatePayOrderActivity.this,"2","5007",channeId,mDateOrder.getPayValueCount()-moneyValue, DatePayOrderActivity.this);
							newOkOrCancleDialog.dismiss();
						}
					}, true);
					
					newOkOrCancleDialog.setCancelClickLitener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							newOkOrCancleDialog.dismiss();
							// Cancel re-enables commit, because it was disabled below when the
							// dialog opened.
							findViewById(R.id.date_payorder_commit_tv).setEnabled(true);
						}
					});
					
					newOkOrCancleDialog.setTitle("订单确认");
					newOkOrCancleDialog.setMsg("订单已存在，您确定重新创建订单吗?");
				}else{
					PayModel.createOrder(DatePayOrderActivity.this,"2","5007",channeId,mDateOrder.getPayValueCount()-moneyValue, DatePayOrderActivity.this);
				}
				// Commit stays disabled until onNetDismiss re-enables it when a request ends.
				commitTv.setEnabled(false);
				break;
			}
			ToastSingle.getInstance().show("零钱余额不足,请选择一个支付通道");
			break;
		case R.id.date_create_result_hint_ok_bt:
			// Dismissing the result dialog fires its dismiss listener, which may open the chat.
			mResultDialog.dismiss();
			break;
		default:
			break;
		}
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	
		/**
		 * 检测支付情况,如果支付成功则更新回调
		 */
		long time=HeibaApplication.getInstance().getTime();
		// The application's stored time and error code are compared with now; a resume within 500
		// ms of that time takes the stored code as this payment's result, and every handled code
		// clears createOrderData.
		long now=HeibaApplication.getInstance().currentTimeMillis();
		if(now-time<500){//说明一定支付了,就捕捉已经发生的事件
			int errCode=HeibaApplication.getInstance().getErrCode();
			switch (errCode) {
			case 0:
				//0 支付成功
				PayModel.finishOrder(this, createOrderData.getOrderId(), this);
				createOrderData=null;
				break;
			case -1:
				//-1支付失败
				ToastSingle.getInstance().show("支付失败");
				createOrderData=null;
				break;
			case -2:
				//-2用户取消了支付
				ToastSingle.getInstance().show("用户取消支付");
				createOrderData=null;
				break;
			}
		}
		// Resetting the time to 0 keeps later resumes from handling the same result again.
		HeibaApplication.getInstance().setTime(0);
	}
	
	private CreateOrderData createOrderData;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	
	public void wxPay(){
		// No callback is passed here; in this class the outcome is picked up in onResume.
		PayModel.weixinPay(this, createOrderData);
	}
	
	public void zfbPay(){
		String payValue;
		long moneyValue=Util_Uinfo.getMoneyValue(myInfo);
		// The charged amount is the shortfall; when there is none, "0.01" is sent instead.
		if(mDateOrder.getPayValueCount()-moneyValue>0){
			payValue=Util_Uinfo.parseMoney(mDateOrder.getPayValueCount()-moneyValue);
		}else{
			payValue="0.01";
		}
		String payContent=APayUtil.getOrderInfo("约球充值", createOrderData.getOrderId(), payValue,  createOrderData.getOut_trade_no());
		PayModel.zfbPay(this,payContent, new ApiCallBack() {
			
			@Override
			public void onNetShow() {
				
			}
			
			@Override
			public void onNetDismiss() {
				
			}
			
			// A failure does nothing here, so createOrderData stays set and the next commit asks
			// before creating a new order.
			@Override
			public void onDataFailed(Object data, String apiPath) {
				
			}
			
			@Override
			public void onDataArrival(Object data, String apiPath) {
				PayModel.finishOrder(DatePayOrderActivity.this, createOrderData.getOrderId(), DatePayOrderActivity.this);
				createOrderData=null;
			}
		});
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		// A paid date order refreshes account info so the balance updates, and sets createStatus 0
		// so the dialog shows success and its dismissal opens the chat.
		if(TextUtils.equals(apiPath, "/date/payDateOrder/")){
			LoginModel lm=LoginModel.createLoginModel(this);
			lm.initLoginParams(this);
			lm.doAccountMyInfoApi();
			createStatus = 0;
			showDateCreateResult("请耐心等待对方答复");
		}else if(TextUtils.equals("/account/myinfo/", apiPath)){
			
			// Re-reads the cached account data into the balance views and checkbox states.
			refreshPayInfo();
			
		}else if(TextUtils.equals("/account/pay/channel-list/", apiPath)){
			channelList = JSON.parseObject(jsonStr, ChannelList.class);
			refreshChannel();
		}else if(TextUtils.equals("/account/pay/create-order", apiPath)){
			// On success the order is stored, then the channel picked by type is launched; with
			// type -1 nothing is launched.
			CreateOrderBean okBean = JSON.parseObject(jsonStr, CreateOrderBean.class);
			if(okBean!=null&&okBean.getData()!=null){
				createOrderData=okBean.getData();
				if(type == 0){
					wxPay();
				}else if(type == 1){
					zfbPay();
				}
			}else{
				ToastSingle.getInstance().show("创建订单失败");
			}
		}else if(TextUtils.equals(apiPath, "/account/pay/finish-order")){
			CreateOrderBean okBean = JSON.parseObject(jsonStr, CreateOrderBean.class);
			if(okBean!=null&&okBean.getData()!=null){
				CreateOrderData data1 = okBean.getData();
				// Status 1 means the top-up finished: the flow either ends here for "addDateTime"
				// or pays the date order, whose answer comes back to the first branch above.
				switch (data1.getStatus()) {
				case 0:
					ToastSingle.getInstance().show("未完成");
					break;
				case 1:
					ToastSingle.getInstance().show("充值完成");
					if(TextUtils.equals("addDateTime", intentTag)){
						finish();
					}else{
						DateModel.payOrderDate(this, mDateOrder.getDateOrderId(), this);
					}
					break;
				case 2:
					ToastSingle.getInstance().show("充值失败");
					break;
				default:
					break;
				}
			}else{
				ToastSingle.getInstance().show("创建订单失败");
			}
		}
	}
	
	/**
	 * -1 marks failure and 0 success; it picks the dialog title and decides whether dismissal
	 * opens the chat.
	 */
	private int createStatus = -1;
	
	@SuppressLint("InflateParams") 
	private void showDateCreateResult(String resultContent){
		// Any exception while building the dialog is caught and dropped, so no dialog appears and
		// the chat is never opened.
		try {
			mResultDialog = new Dialog(this, R.style.Theme_dialog);
			LayoutInflater infla = LayoutInflater.from(this);
			View view = infla.inflate(R.layout.date_create_result_hint_layout, null);
			mResultDialog.setContentView(view);
			mResultDialog.setCanceledOnTouchOutside(true);// 点击Dialog外部消失

			Button goonBt = (Button) view.findViewById(R.id.date_create_result_hint_ok_bt);
			TextView titleTv = (TextView) view.findViewById(R.id.date_create_result_hint_title_tv);
			TextView contentTv = (TextView) view.findViewById(R.id.date_create_result_hint_content_tv);
			ImageView statusImg = (ImageView) view.findViewById(R.id.date_create_result_hint_status_img);

			contentTv.setText(resultContent);
			
			// On success the layout's own status image is kept; only failure swaps in the fail
			// icon.
			if(createStatus == 0){
				titleTv.setText("约球邀请发送成功");
			}else{
				titleTv.setText("约球下单失败");
				statusImg.setImageResource(R.drawable.date_create_result_hint_fail_ico);
			}
			
			// The block with unsuffixed ids is bound to the user's own cached info, the block with
			// ids ending in 1 to the other party.
			AppointmentActivity.PCommonViewHolder commonViewHolder = new AppointmentActivity.PCommonViewHolder();
			initToUserCommonUI(commonViewHolder,view);
			bindCommonData2UI(commonViewHolder,MyInfoUtil.getInstance().getLastMyInfoData().getUinfo());
			
			AppointmentActivity.PCommonViewHolder toCommonViewHolder = new AppointmentActivity.PCommonViewHolder();
			initUserCommonUI(toCommonViewHolder,view);
			bindCommonData2UI(toCommonViewHolder,uinfo);

			goonBt.setOnClickListener(this);
			// Whether closed by the button or by touching outside, dismissal goes through
			// startChatIntent.
			mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					startChatIntent();
				}
			});
			mResultDialog.show();
		} catch (Exception e) {
			
		}
	}
	
	private void startChatIntent(){
		// Only a successful date payment opens the chat and closes this screen; after a failure
		// the user stays here.
		if(createStatus == 0){
			Intent intentChat = new Intent(DatePayOrderActivity.this,
					ChatActivity_Single.class);
			intentChat.putExtra("info", ChatMessageProxy.createChatPeopleBean(uinfo));
			startActivity(intentChat);
			finish();
		}
	}
	
	/**
	 * Fills the holder from the unsuffixed ids; badge clicks reach onClick, whose default branch
	 * does nothing.
	 */
	private void initToUserCommonUI(AppointmentActivity.PCommonViewHolder mHolder,View view) {
		mHolder.beforname_icon = (ImageView) view
				.findViewById(R.id.beforname_icon);
		mHolder.beforname_icon.setOnClickListener(this);
		mHolder.name = (TextView) view.findViewById(R.id.name);
		mHolder.icon = (RoundImageViewByXfermode) view.findViewById(R.id.icon);

	}
	
	/**
	 * Same as initToUserCommonUI but with the ids ending in 1.
	 */
	private void initUserCommonUI(AppointmentActivity.PCommonViewHolder mHolder,View view) {
		mHolder.beforname_icon = (ImageView) view
				.findViewById(R.id.beforname_icon1);
		mHolder.beforname_icon.setOnClickListener(this);
		mHolder.name = (TextView) view.findViewById(R.id.name1);
		mHolder.icon = (RoundImageViewByXfermode) view.findViewById(R.id.icon1);

	}
	
	private void bindCommonData2UI(
			AppointmentActivity.PCommonViewHolder mHolder, Uinfo uinfo) {
		// A null user leaves the block showing the layout defaults.
		if (uinfo == null)
			return;

		String nickName = Util_Uinfo.getNick(uinfo);
		String thumb = Util_Uinfo.getThumb(uinfo);

		mHolder.name.setText(nickName);
		mHolder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

		// An empty thumb falls back to the default user icon instead of loading an image.
		if (!TextUtils.isEmpty(thumb))
			PictureLoader.getInstance().loadImImage(thumb, mHolder.icon);
		else
			mHolder.icon.setImageResource(R.drawable.user_nor_ico);

		mHolder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

		int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
		// -1 means no badge, so the badge view is hidden rather than left with its layout image.
		if (resId != -1)
			mHolder.beforname_icon.setImageResource(resId);
		else
			mHolder.beforname_icon.setVisibility(View.GONE);

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// The failure body is parsed for an error code; if parsing yields null, a generic failure
		// string is used.
		BaseBean parseObject = JSON.parseObject(jsonStr, BaseBean.class);
		String resultContent;
		if (parseObject != null) {
			resultContent = DError.errorMessage(parseObject.getError_code());
		} else {
			resultContent = getString(R.string.getdata_failed);
		}
		// Only a failed date payment shows the result dialog, with createStatus -1; any other
		// failing request just shows a toast.
		if (TextUtils.equals(apiPath, "/date/payDateOrder/")) {
			createStatus = -1;
			showDateCreateResult(resultContent);
		} else {
			ToastSingle.getInstance().show(resultContent);
		}
	}
	
	private void refreshPayInfo(){
		// Also sets myInfo, which the checkbox listeners and onClick read for the balance.
		myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
		changeTv.setText("￥" + Util_Uinfo.parseMoney(Util_Uinfo.getMoneyValue(myInfo)));
		long myMoney = Util_Uinfo.getMoneyValue(myInfo);
		// A zero balance makes the balance checkbox INVISIBLE, which keeps its space in the
		// layout.
		if(myMoney > 0){
			findViewById(R.id.change_pay_cb).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.change_pay_cb).setVisibility(View.INVISIBLE);
		}
		// A balance covering the order makes both channel boxes unclickable, since commit then
		// pays from the balance alone; boxes already checked stay checked.
		if(myMoney >= mDateOrder.getPayValueCount()){
			wxCheckBox.setClickable(false);
			zfbCheckBox.setClickable(false);
		}else{
			wxCheckBox.setClickable(true);
			zfbCheckBox.setClickable(true);
			// When no channel is chosen yet, the first visible channel is preselected. Visibility depends on refreshChannel
			// having run, so before the channel list arrives the layout's default visibility
			// decides.
			if(type == -1 && weixinRel.isShown()){
				wxCheckBox.setChecked(true);
			}else if(type == -1 && zhifubaoRel.isShown()){
				zfbCheckBox.setChecked(true);
			}
		}
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
		// Runs after every request, so commit is enabled again once any request ends.
		commitTv.setEnabled(true);
	}

}
