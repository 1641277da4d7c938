/*
 * Pays for a red envelope sent to a user or a group. The balance is used when it covers the
 * amount; otherwise the shortfall is charged through one of two payment channels before the
 * envelope is created. Start-up reads the target, count, mode and amount from the intent, then
 * requests the channel list so the rows for channel ids 18 and 16 can be shown. onResume compares
 * the amount with the cached balance to pick balance mode or channel mode, and also handles a
 * channel result the application recorded just before. In channel mode the button creates an
 * order, onDataArrival launches the chosen channel, finish-order confirms it, and only then is the
 * envelope created. isPay_Complete, createOrderData and the pay button's enabled state are shared
 * by these callbacks and carry the flow between them.
 */
package tv.vellator.heiba.ui.activity.buactivity.redenvelope;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.UUID;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderBean;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderData;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.clazz.wallet.ChannelList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.pay.PayModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;
import tv.vellator.heiba.zfbpay.APayUtil;

public class RedEnvelopePayActivity extends BaseActivity implements View.OnClickListener, ApiCallBack {

    private TextView canPayText;// 非零钱,支付余额确认

    private LinearLayout weixinll;
    private TextView weixinName;
    private CheckBox weixinCb;

    private LinearLayout zhifubaoll;
    private TextView zhifubaoName;
    private CheckBox zhifubaoCb;

    private Button payBtn;

    private ImageView identityImg;
    private TextView nameText;
    private TextView littleMoneyText, moneyText;

    private UserInfos userInfos;
    private GroupInfos groupInfo;
    /**
     * Target kind read from the intent: 1 sends to the user in userInfos and 2 to the group in
     * groupInfo. Any other value leaves the target id empty and the icon resource at -1.
     */
    private int tag = -1;
    private int maxNum = 1;// 发送红包数量
    /**
     * Intent mode: 1 maps to moneyType 1 in the create request and 2 maps to moneyType 0. The
     * intent default of -1 also yields 0.
     */
    private int shouqi_normal = 1;// 收齐退回,手气随机
    /**
     * Amount as the decimal string passed in the intent; it is parsed with Double.valueOf wherever
     * a number is needed and converted to cents for requests.
     */
    private String red_envelope;// 金额

    /**
     * Order returned by create-order that has not yet been finished. Non-null means an order
     * exists, which makes the pay button ask before creating another. It is cleared once
     * finish-order is sent or when the channel reports cancel or failure.
     */
    private CreateOrderData createOrderData;

    private ChannelList channelList;

    private NewOkOrCancleDialog newOkOrCancleDialog;// 订单确认

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.red_envelope_pay_layout);
        // One lock code per activity instance, with hyphens removed. Every envelope create request
        // from this screen sends the same value, including a retry after a failed create.
        uuID = UUID.randomUUID().toString().replaceAll("-", "");
        // Registers this screen so that finishTemActivity, called after the account info reloads,
        // can close it.
        HeibaApplication.getInstance().addTemActivity(this);
        initViews();
        initData();
        // The channel list is requested at once. Its reply only reveals channel rows and does not
        // select either checkbox.
        getDataFromServer(EnumTasks.ACCOUNT_PAY_CHANNEL_LIST);
    }

    private String content;

    /**
     * Builds and sends one of two requests; any other task is ignored. Replies return through
     * onDataArrival or onDataFailed, because this activity is passed as the callback.
     */
    private void getDataFromServer(EnumTasks task) {
        if (task == EnumTasks.ACCOUNT_PAY_CHANNEL_LIST) {
            EnumTasks.ACCOUNT_PAY_CHANNEL_LIST.newTaskMessage(this, null, this);
        } else if (task == EnumTasks.REDPACKAGE_CREATE) {

            HashMap<String, String> params = new HashMap<>();
            params.put("rpType", "" + tag);
            int moneyType = 0;
            if (shouqi_normal == 1) { // 0为收齐退回 1为手气随机
                moneyType = 1;
            } else if (shouqi_normal == 2) {
                moneyType = 0;
            }
            params.put("moneyType", "" + moneyType);

            // targetId is the user uid for tag 1 or the group gid for tag 2, otherwise the empty
            // string.
            String id = "";
            if (tag == 1) {
                id = Util_UserInfos.getUid(userInfos).toString();
            } else if (tag == 2) {
                id = Util_GroupInfo.getGid(groupInfo.getInfo());
            }
            params.put("targetId", "" + id);
            params.put("maxNum", "" + maxNum);
            // The amount is sent in cents, and any fraction of a cent is dropped: "12.5" becomes 1250.
            int moneyNum = BigDecimal.valueOf(Double.valueOf(red_envelope)).movePointRight(2).intValue();
            params.put("moneyNum", "" + moneyNum);
            // A null or empty message is replaced by the default title and stored back into
            // content, so retries send the same title.
            if (TextUtils.isEmpty(content)) {
                content = "小小红包，略表心意！";
            }
            params.put("title", "" + content);
            params.put("lockCode", uuID);
            EnumTasks.REDPACKAGE_CREATE.newTaskMessage(this, params, this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance comes from the cached account info, not a fresh request; it is refreshed
        // only after an envelope is created.
        AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        String money = MyInfoUtil.getMoney(myinfo);
        // After a channel payment completes, the label shows the envelope amount instead of the
        // balance, since the charged money now covers it.
        if (!isPay_Complete) {
            littleMoneyText.setText("￥" + money);
        } else {
            littleMoneyText.setText("￥" + red_envelope);
        }

        double red_envelope_dou = Double.valueOf(red_envelope);
        double little_money_dou = Double.valueOf(money);
        // Balance mode applies when the amount is covered or a channel payment already succeeded:
        // the checkboxes are locked and the button sends the create request directly. Example:
        // amount "10" with balance "12.3" gives balance mode, while balance "3.5" gives channel
        // mode with a shortfall of 6.5.
        if (red_envelope_dou <= little_money_dou || isPay_Complete) {
            zhifubaoCb.setEnabled(false);
            weixinCb.setEnabled(false);
            isUse_LittleMoney = true;
            payBtn.setText("确认支付");
        } else {
            isUse_LittleMoney = false;
            // The shortfall is formatted to at most two decimals and then padded by initMoney, so
            // 6.5 is shown as "￥6.50" in both channel rows.
            DecimalFormat format = new DecimalFormat("#.##");
            zhifubaoName.setText("￥" + initMoney(format.format(red_envelope_dou - little_money_dou)));
            zhifubaoName.setVisibility(View.VISIBLE);

            weixinName.setText("￥" + initMoney(format.format(red_envelope_dou - little_money_dou)));
            weixinName.setVisibility(View.VISIBLE);
            zhifubaoCb.setEnabled(true);
            weixinCb.setEnabled(true);
        }

        // 检测微信、支付宝支付情况
        long time = HeibaApplication.getInstance().getTime();
        long now = HeibaApplication.getInstance().currentTimeMillis();
        if ((now - time) < 500) {
            int errCode = HeibaApplication.getInstance().getErrCode();
            switch (errCode) {
                // Code 0 confirms the stored order with finish-order. Codes -2 and -1 drop the
                // order and re-enable the button so the user can try again. Any other code changes
                // nothing.
                case 0:
                    PayModel.finishOrder(this, createOrderData.getOrderId(), this);
                    createOrderData = null;
                    break;
                case -2:
                    ToastSingle.getInstance().show("用户取消支付");
                    createOrderData = null;
                    payBtn.setEnabled(true);
                    break;
                case -1:
                    ToastSingle.getInstance().show("支付失败");
                    createOrderData = null;
                    payBtn.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
        // Reset after every check, whatever the outcome.
        HeibaApplication.getInstance().setTime(0);
    }

    /**
     * Normalizes a decimal string to exactly two fraction digits, padding or truncating without
     * rounding: "5" becomes "5.00", "5." becomes "5.00", "5.5" becomes "5.50", "5.25" is unchanged
     * and "5.257" becomes "5.25".
     */
    public static String initMoney(String money) {
        if (money.contains(".")) {
            int index = money.indexOf(".");
            if (index == money.length() - 1) {
                money = money + "00";
            } else if (index == money.length() - 2) {
                money = money + "0";
            } else if (index < money.length() - 3) {
                money = money.substring(0, index + 3);
            }
        } else {
            money = money + ".00";
        }
        return money;
    }

    private void initData() {
        tag = getIntent().getIntExtra("tag", -1);
        maxNum = getIntent().getIntExtra("maxNum", 1);
        // Defaults to -1 when the extra is absent, unlike the field's initial value of 1, so the
        // request then sends moneyType 0.
        shouqi_normal = getIntent().getIntExtra("shouqi_normal", -1);
        red_envelope = getIntent().getStringExtra("red_envelope");
        content = getIntent().getStringExtra("content");
        // The "bean" extra is cast to the type that matches tag, so the caller must pass a
        // UserInfos for 1 and a GroupInfos for 2.
        if (tag == 1) {
            userInfos = (UserInfos) getIntent().getSerializableExtra("bean");
        } else if (tag == 2) {
            groupInfo = (GroupInfos) getIntent().getSerializableExtra("bean");
        }
        int resId = -1;
        String name = null;
        if (tag == 1) {
            resId = Util_Uinfo.getBeforNameIconResId(Util_UserInfos.getUinfo(userInfos));
            name = Util_UserInfos.getNick(userInfos);
        } else if (tag == 2) {
            resId = Util_GroupInfo.getLevelIdenRes(groupInfo.getInfo());
            name = Util_GroupInfo.getGroupName(groupInfo);
        }

        identityImg.setImageResource(resId);
        nameText.setText(name);
        moneyText.setText(red_envelope);
        // The amount label uses the impact font, loaded from the app assets each time the screen
        // is created.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");
        moneyText.setTypeface(typeface);
    }

    private void initViews() {
        setLeft(null);
        setTitle("红包支付");

        identityImg = (ImageView) findViewById(R.id.identity_img);
        nameText = (TextView) findViewById(R.id.name);
        moneyText = (TextView) findViewById(R.id.money_text);

        littleMoneyText = (TextView) findViewById(R.id.little_money_text);
        canPayText = (TextView) findViewById(R.id.can_pay_text);

        weixinll = (LinearLayout) findViewById(R.id.weixin_rel);
        weixinName = (TextView) findViewById(R.id.weixin_name_text);
        weixinCb = (CheckBox) findViewById(R.id.weixin_cb);
        zhifubaoll = (LinearLayout) findViewById(R.id.zhifubao_rel);
        zhifubaoName = (TextView) findViewById(R.id.zhifubao_name_text);
        zhifubaoCb = (CheckBox) findViewById(R.id.zhifubao_cb);
        payBtn = (Button) findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(this);
        // The two listeners keep the channels exclusive while unpaid: checking one unchecks the
        // other, and unchecking one re-checks the other, so once either is chosen exactly one
        // stays checked. After payment completes the rule is off, which lets onDataFailed clear
        // both boxes.
        weixinCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isPay_Complete) {// 未进行进行支付
                    if (isChecked) {
                        if (zhifubaoCb.isChecked()) {
                            zhifubaoCb.setChecked(false);
                        }
                    } else {
                        if (!zhifubaoCb.isChecked()) {
                            zhifubaoCb.setChecked(true);
                        }
                    }
                }
            }
        });
        zhifubaoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isPay_Complete) {// 未进行进行支付
                    if (isChecked) {
                        if (weixinCb.isChecked()) {
                            weixinCb.setChecked(false);
                        }
                    } else {
                        if (!weixinCb.isChecked()) {
                            weixinCb.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // Balance mode needs no order, so the envelope is created straight away.
                if (isUse_LittleMoney) {
                    getDataFromServer(EnumTasks.REDPACKAGE_CREATE);
                } else {// 使用微信或支付宝继续支付
                    // With neither channel checked, the break leaves the switch before the button
                    // is disabled, so the button stays clickable.
                    if (!weixinCb.isChecked() && !zhifubaoCb.isChecked()) {
                        ToastSingle.getInstance().show("零钱余额不足,请选择一个支付通道");
                        break;
                    } else {
                        if (weixinCb.isChecked()) {
                            channeId = 18;
                        } else if (zhifubaoCb.isChecked()) {
                            channeId = 16;
                        }
                        // Envelope amount in cents as a long, for example "10.00" gives 1000. The
                        // order amount is this value minus what getMoneyValue returns for the
                        // cached account.
                        long moneyNum = BigDecimal.valueOf(Double.valueOf(red_envelope)).movePointRight(2).longValue();
                        // 调用服务器支付操作
                        AccountMyinfo myInfo = MyInfoUtil.getInstance().getLastMyInfoData();
                        Uinfo uinfo = MyInfoUtil.getUinfo(myInfo);
                        long myMoney = Util_Uinfo.getMoneyValue(uinfo);
                        // An order still pending from an earlier attempt triggers a confirmation
                        // dialog. Confirming drops that order and creates a new one for the
                        // current channel; cancelling keeps it and re-enables the button.
                        if (createOrderData != null) {
                            newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    createOrderData = null;
                                    PayModel.createOrder(RedEnvelopePayActivity.this, "2", "5007", "" + channeId, moneyNum - myMoney, RedEnvelopePayActivity.this);
                                    newOkOrCancleDialog.dismiss();
                                }
                            }, true);
                            newOkOrCancleDialog.setCancelClickLitener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    newOkOrCancleDialog.dismiss();
                                    payBtn.setEnabled(true);
                                }
                            });
                            newOkOrCancleDialog.setTitle("订单确认");
                            newOkOrCancleDialog.setMsg("订单已存在，您确定重新创建订单吗?");
                        } else {
                            PayModel.createOrder(this, "2", "5007", "" + channeId, moneyNum - myMoney,
                                    this);
                        }
                    }
                }
                // Disabled on every path that reaches here, including while the dialog is open.
                // The callbacks and the dialog's cancel button re-enable it.
                payBtn.setEnabled(false);
                break;
        }

    }

    private String uuID;

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Replies are dispatched on the API path string; a path that matches none of the branches
        // is ignored.
        String json = data.toString();
        if (TextUtils.equals("/account/pay/channel-list/", apiPath)) {
            channelList = JSON.parseObject(json, ChannelList.class);
            refshChannel();
        }
        if (TextUtils.equals("/redpackage/create/", apiPath)) {
            // A created envelope triggers a fresh account info request; the reply to that request
            // saves the new balance and closes the screen.
            LoginModel loginModel = LoginModel.createLoginModel(this);
            loginModel.initLoginParams(this);
            loginModel.doAccountMyInfoApi();
        } else if (TextUtils.equals("/account/pay/create-order", apiPath)) {
            CreateOrderBean createOrderBean = JSON.parseObject(json, CreateOrderBean.class);
            if (createOrderBean != null && createOrderBean.getData() != null) {
                createOrderData = createOrderBean.getData();
                // The channel launched follows the checkbox state when the reply arrives, not when
                // the button was clicked.
                if (weixinCb.isChecked()) {
                    wxPay();
                } else if (zhifubaoCb.isChecked()) {
                    zfbPay();
                }
            } else {
                ToastSingle.getInstance().show("创建订单失败");
                payBtn.setEnabled(true);
            }
        } else if (TextUtils.equals(apiPath, "/account/pay/finish-order")) {
            CreateOrderBean createOrderBean = JSON.parseObject(json, CreateOrderBean.class);
            if (createOrderBean != null && createOrderBean.getData() != null) {
                // This local variable shadows the field, so the stored order is not replaced here.
                CreateOrderData createOrderData = createOrderBean.getData();
                switch (createOrderData.getStatus()) {
                    case 0:
                        ToastSingle.getInstance().show("未完成");
                        payBtn.setEnabled(true);
                        break;
                    case 1:
                        // Setting isPay_Complete first makes a later onResume show balance mode
                        // and lets a failed create clear the channel rows. The create request then
                        // carries the same lock code as any earlier attempt.
                        isPay_Complete = true;
                        // 支付完成
                        getDataFromServer(EnumTasks.REDPACKAGE_CREATE);
                        break;
                    case 2:
                        ToastSingle.getInstance().show("充值失败");
                        payBtn.setEnabled(true);
                        break;
                }
            } else {
                ToastSingle.getInstance().show("创建订单失败");
            }
        } else if (TextUtils.equals("/account/myinfo/", apiPath)) {
            AccountMyinfo accountMyinfo = JSON.parseObject(json, AccountMyinfo.class);
            MyInfoUtil.getInstance().saveMyInfoData(accountMyinfo);
            // Ends the activities registered with addTemActivity, this one included.
            HeibaApplication.getInstance().finishTemActivity();
        }
    }

    public void wxPay() {
        PayModel.weixinPay(this, createOrderData);
    }

    public void zfbPay() {
        // Fallback value used when the shortfall is zero or negative. Otherwise parseMoney
        // converts the positive shortfall, for example amount 10.00 with getMoneyValue 350 passes
        // 1000 - 350 = 650.
        String payValue = "0.01";
        AccountMyinfo myInfo = MyInfoUtil.getInstance().getLastMyInfoData();
        Uinfo uinfo = MyInfoUtil.getUinfo(myInfo);
        long myMoney = Util_Uinfo.getMoneyValue(uinfo);
        long moneyNum = BigDecimal.valueOf(Double.valueOf(red_envelope)).movePointRight(2).longValue();
        if (moneyNum - myMoney > 0) {
            payValue = Util_Uinfo.parseMoney(moneyNum - myMoney);
        }

        String orderInfo = APayUtil.getOrderInfo("红包充值", createOrderData.getOrderId(), payValue, createOrderData.getOut_trade_no());
        // Success from this channel calls finish-order directly and clears the order. Failure only
        // re-enables the button and leaves createOrderData set, so the next click asks about the
        // existing order.
        PayModel.zfbPay(this, orderInfo, new ApiCallBack() {

            @Override
            public void onNetShow() {

            }

            @Override
            public void onNetDismiss() {

            }

            @Override
            public void onDataFailed(Object data, String apiPath) {
                payBtn.setEnabled(true);
            }

            @Override
            public void onDataArrival(Object data, String apiPath) {
                PayModel.finishOrder(RedEnvelopePayActivity.this, createOrderData.getOrderId(), RedEnvelopePayActivity.this);
                createOrderData = null;
            }
        });
    }

    /**
     * Only reveals rows. Ids other than 18 and 16 and null entries are skipped, and a row that is
     * already visible is never hidden here.
     */
    private void refshChannel() {
        if (channelList != null && channelList.getList() != null) {
            for (int i = 0; i < channelList.getList().size(); i++) {
                if (channelList.getList().get(i) != null) {
                    int id = channelList.getList().get(i).getId();
                    if (id == 18) {
                        weixinll.setVisibility(View.VISIBLE);
                    } else if (id == 16) {
                        zhifubaoll.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * True selects balance mode; the value is recomputed on every onResume.
     */
    private boolean isUse_LittleMoney = true;

    /**
     * Set on each channel click to 18 or 16 from the checked box; the dialog callback reads it
     * when it runs.
     */
    private int channeId = -1;

    /**
     * Set once finish-order reports status 1 and never reset on this screen.
     */
    private boolean isPay_Complete = false;

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // The failure payload is cast to String and parsed as the common error body.
        String jsonStr = (String) data;
        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        // A create-order failure re-enables the button and then still reaches the error toast
        // below, because the next check is a separate if.
        if (TextUtils.equals("/account/pay/create-order", apiPath)) {
            payBtn.setEnabled(true);
        }
        if (TextUtils.equals(apiPath, "/account/pay/finish-order")) {
            payBtn.setEnabled(true);
        } else if (TextUtils.equals("/redpackage/create/", apiPath)) {
            payBtn.setEnabled(true);
            // When the envelope create fails after a channel order was paid, the screen shows the
            // amount as the balance and clears both channel boxes and their shortfall labels.
            if (isPay_Complete) {
                littleMoneyText.setText("￥" + red_envelope);
                zhifubaoCb.setChecked(false);
                weixinCb.setChecked(false);
                zhifubaoName.setText("");
                weixinName.setText("");
            }
        } else if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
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
}
