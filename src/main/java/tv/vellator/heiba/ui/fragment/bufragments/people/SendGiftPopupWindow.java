/*
 * Shows a bottom popup where the user picks one gift from a grid, may type a message, and sends it
 * to the user given as Uinfo. Tapping a gift highlights it and reveals the bottom bar. It also
 * labels the button as top-up or send by comparing the gift's diamond price with the cached
 * account balance from MyInfoUtil. The button either opens DiamondMallActivity or posts a
 * HOME_SENDGIFT request with this window as its callback; on a zero error code it refreshes
 * account info, tells the outer callback and dismisses. Network progress and failures are passed
 * on to the outer ApiCallBack.
 */
package tv.vellator.heiba.ui.fragment.bufragments.people;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary.GiftContent;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

public class SendGiftPopupWindow extends PopupWindow implements View.OnClickListener,
        ApiCallBack {

    private View mMenuView;

    private GridView giftGrid;

    private LinearLayout sendGiftBottomll;

    private TextView sendToName;

    private TextView balance;

    private EditText sendMsg;

    private TextView fontNum;

    private Button sendBtn;

    private LayoutInflater inflater = null;

    private GiftContent myGiftSumary = null;

    /**
     * 缓存的用户信息
     */
    private Uinfo mUserMoreInfo = null;

    /**
     * Position of the highlighted gift in list, or -1 when none is highlighted. getDataFromServer
     * reads list.get(index), so sending needs a selection.
     */
    private int index = -1;

    private Context context;

    private List<Gift> list;

    private ApiCallBack mApiCallBack;

    /**
     * Diamond price of the last selected gift, which onClick compares with the balance. It is set
     * on selection and kept as is when the selection is cleared.
     */
    private int price;

    public SendGiftPopupWindow(Context context, List<Gift> list, ApiCallBack apiCallBack,
                               Uinfo uInfo) {
        super(context);
        this.context = context;
        this.list = list;
        this.mApiCallBack = apiCallBack;

        this.mUserMoreInfo = uInfo;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // initView must come before the adapter setup, because it inflates mMenuView and looks up
        // giftGrid and sendBtn.
        initView();

        MyAdapter adapter = new MyAdapter();
        giftGrid.setAdapter(adapter);
        giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (index > -1) {
                    // getChildAt counts only on-screen children, so the offset converts the
                    // adapter position. With index 7 and first visible position 4, child 3 is
                    // reset. If the old item has scrolled out of view, null comes back and nothing
                    // is reset.
                    View selected = giftGrid.getChildAt(index - giftGrid.getFirstVisiblePosition());
                    if (selected != null) {
                        selected.setBackgroundColor(Color.WHITE);
                    }
                }
                // Tapping the selected gift again turns the selection off and hides the bottom
                // bar; tapping a different gift moves the highlight.
                if (index != position) {
                    index = position;
                    view.setBackgroundColor(SendGiftPopupWindow.this.context.getResources().getColor(R.color.yellow));
                    price = SendGiftPopupWindow.this.list.get(position).getDiamond().intValue();
                    AccountMyinfo myinfo = MyInfoUtil.getInstance()
                            .getLastMyInfoData();
                    // Example: a 50-diamond gift with a 30-diamond balance shows top_up_now.
                    // Missing account data is also treated as not enough diamonds.
                    if (myinfo == null || myinfo.getUinfo() == null
                            || price > myinfo.getUinfo().getDiamond()
                            .intValue()) {
                        sendBtn.setText(R.string.top_up_now);
                    } else {
                        sendBtn.setText(R.string.send_now);
                    }
                    sendGiftBottomll.setVisibility(View.VISIBLE);
                } else {
                    index = -1;
                    sendGiftBottomll.setVisibility(View.GONE);
                }
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the EditText take keyboard input inside the popup. Together with the
        // transparent background and outside-touchable setting below, a tap outside the popup
        // dismisses it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        /* 设置外面可点击 */
        this.setOutsideTouchable(true);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch that reaches the root view hides the soft keyboard when the finger is
                // lifted, and returning true consumes the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    InputMethodManager input = (InputMethodManager) SendGiftPopupWindow.this.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(mMenuView.getWindowToken(), 0);
                }
                return true;
            }
        });
    }

    public void setUserInfo(Uinfo userInfo) {
        this.mUserMoreInfo = userInfo;
    }

    /**
     * Fills in the recipient nick and the balance label from the user info held at the time of the
     * call. setUserInfo only assigns the field, so the text changes only when this runs again.
     */
    public void initData() {

        if (mUserMoreInfo != null) {
            sendToName.setText(mUserMoreInfo.getNick());
        }

        AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        if (myinfo != null && myinfo.getUinfo() != null) {
            balance.setText("充值(余额" + myinfo.getUinfo().getDiamond() + ")");
        }
    }

    private void initView() {
        mMenuView = inflater.inflate(R.layout.send_gift_layout, null);
        giftGrid = (GridView) mMenuView.findViewById(R.id.send_gift_grid);
        sendGiftBottomll = (LinearLayout) mMenuView.findViewById(R.id.send_gift_bottom_ll);
        sendToName = (TextView) mMenuView.findViewById(R.id.send_to_name_text);
        balance = (TextView) mMenuView.findViewById(R.id.balance_text);
        sendMsg = (EditText) mMenuView.findViewById(R.id.send_gift_edit);
        fontNum = (TextView) mMenuView.findViewById(R.id.font_num_text);
        sendBtn = (Button) mMenuView.findViewById(R.id.send_gift_ok);

        sendMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Past 100 characters a toast is shown. The counter still shows the real length,
                // for example 120/100.
                if (s.length() > 100) {
                    ToastSingle.getInstance().show(R.string.font_num);
                }
                fontNum.setText(s.length() + "/100");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendBtn.setOnClickListener(this);

        // Runs during construction, so the labels reflect the Uinfo passed to the constructor.
        initData();
    }

    private void getDataFromServer(EnumTasks task) {
        // Only HOME_SENDGIFT builds a request; any other task does nothing.
        if (task == EnumTasks.HOME_SENDGIFT) {
            if (context instanceof ChatActivity_Single) {
                ((ChatActivity_Single) context).getmApiView().showApiView();
            }

            HashMap<String, String> body = new HashMap<String, String>();
            String giftId = list.get(index).getGiftId();
            // Needs a non-null recipient with a uid. The gift goes to whatever mUserMoreInfo holds
            // at click time.
            long targetId = mUserMoreInfo.getUid().longValue();
            // Each request sends exactly one gift.
            int num = 1;
            String msg = sendMsg.getText().toString();
            // An empty message is replaced with the send_msg string, so the msg field is never
            // blank.
            if (TextUtils.isEmpty(msg)) {
                msg = context.getString(R.string.send_msg);
            }
            body.put("giftId", giftId);
            body.put("targetUid", "" + targetId);
            body.put("num", "" + num);
            body.put("msg", msg);

            // Passing this as the callback routes the response to onDataArrival below before
            // anything reaches the outer callback.
            EnumTasks.HOME_SENDGIFT.newTaskMessage(context, body, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_gift_ok:
                AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
                // Without cached account data the balance cannot be checked, so the user is taken
                // to the diamond mall instead of sending.
                if (myinfo == null || myinfo.getUinfo() == null) {
                    Intent intent = new Intent(context, DiamondMallActivity.class);
                    context.startActivity(intent);
                    return;
                }

                if (price > myinfo.getUinfo().getDiamond().intValue()) {
                    // 余额不足，跳转充值
                    Intent intent = new Intent(context, DiamondMallActivity.class);
                    context.startActivity(intent);
                } else {
                    getDataFromServer(EnumTasks.HOME_SENDGIFT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataArrival(Object responseObj, String path) {
        // Responses for other paths are ignored. A non-zero error_code leaves the popup open and
        // shows no message here.
        if (TextUtils.equals("/home/sendgift/", path)) {
            BaseBean baseBean = JSON.parseObject(responseObj.toString(),
                    BaseBean.class);
            if (baseBean.getError_code() == 0) {
                ToastSingle.getInstance().show(R.string.send_success);
                // Reloads the account info so the cached diamond balance reflects the spent gift;
                // the outer callback receives that response.
                LoginModel loginModel = LoginModel.createLoginModel(context);
                loginModel.initLoginParams(mApiCallBack);
                loginModel.doAccountMyInfoApi();
                if (mApiCallBack != null) {
                    // After a successful send the outer callback receives "success" with the path
                    // "send_gift".
                    mApiCallBack.onDataArrival("success","send_gift");
                }
                dismiss();
            }
        }
    }

    @Override
    public void onDataFailed(Object failObj, String msg) {
        // Failures and progress events are only forwarded, and the popup stays open.
        if (mApiCallBack != null) {
            mApiCallBack.onDataFailed(failObj, msg);
        }
    }

    @Override
    public void onNetShow() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetShow();
        }
    }

    @Override
    public void onNetDismiss() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetDismiss();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so a row never
            // carries a previous row's background.
            convertView = inflater.inflate(R.layout.item_send_gift_layout, null);
            ImageView sendGiftImg = (ImageView) convertView.findViewById(R.id.send_gift_img);
            TextView sendGiftPriceText = (TextView) convertView.findViewById(R.id.send_gift_price_text);
            TextView giftNameText = (TextView) convertView.findViewById(R.id.gift_name_text);
            // A null entry yields an empty row. The price is shown as the whole diamond count, for
            // example 50.
            if (list.get(position) != null) {
                if (list.get(position).getIconUrl() != null) {
                    String picUrl = list.get(position).getIconUrl().getSrc();
                    PictureLoader.getInstance().loadImImage(picUrl, sendGiftImg);
                }
                sendGiftPriceText.setText(
                        "" + list.get(position).getDiamond().intValue());
                giftNameText.setText(list.get(position).getName());
            }
            return convertView;
        }
    }

}
