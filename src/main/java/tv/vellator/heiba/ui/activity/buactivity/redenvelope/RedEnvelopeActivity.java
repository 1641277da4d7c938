/*
 * Collects and checks the input for sending a red envelope, either to one user (intent tag 1) or
 * to a group (tag 2), then passes the checked values on to RedEnvelopePayActivity. On create the
 * views are bound, the tag and id extras are read, and a user or group lookup is started;
 * onDataArrival parses its JSON reply into userInfos or groupInfo. Three text watchers re-run the
 * amount, count and message checks on every edit, show the first failing rule in errorRemindText,
 * and enable the send button only when every check passes. For groups, tapping the type text
 * switches shouqi_normal between a split total and a fixed per-envelope amount, converting the
 * figure already entered. The moneyText preview holds the total that is sent on.
 */
package tv.vellator.heiba.ui.activity.buactivity.redenvelope;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;

public class RedEnvelopeActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private static final int RED_ENVELOPE_CODE = 10001;
	/**
	 * Stays -1 until initData reads the "tag" extra; 1 means a personal envelope and 2 a group
	 * envelope, and nearly every branch on the form keys off it.
	 */
	private int tag = -1;

	private RelativeLayout envelopeNumRel;
	private EditText envelopeNumEdit;
	private TextView groupNumText;

	private RelativeLayout moneyTotalRel;
	private TextView moneyTotalText;
	private EditText moneyTotalEdit;

	private TextView envelopeTypeText;

	private EditText envelopeMsgEdit;
	private TextView fontNum;

	private TextView moneyText;
	private Button senEnvelopeBtn;

	private TextView errorRemindText;

	private String id;// uid/gid

	/**
	 * Only meaningful for groups: 1 means the amount field holds a total split among the
	 * envelopes, 2 means it holds each envelope's amount, so the total is count × amount. onClick
	 * toggles it, and it is passed on as an extra.
	 */
	private int shouqi_normal = 1;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_red_envelope_layout);
		HeibaApplication.getInstance().addTemActivity(this);

		// initViews must run first because initData hides rows and restyles labels on the views it
		// binds. tag is only known after initData, so the keyboard branch comes last.
		initViews();
		initData();

		// Personal envelopes focus the amount field and group envelopes the count field. With tag
		// -1 (no extra) no keyboard is requested, and KeyBoard acts 300 ms later.
		if (tag == 1) {
			KeyBoard(moneyTotalEdit, "open");
		} else if (tag == 2) {
			KeyBoard(envelopeNumEdit, "open");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tag == 1) {
			KeyBoard(moneyTotalEdit, "open");
		} else if (tag == 2) {
			KeyBoard(envelopeNumEdit, "open");
		}
	}

	private void startErrorMsg() {
		errorRemindText.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		// id is the user id for tag 1 and the group id for tag 2, sent as the "uids" or "gid"
		// request parameter.
		tag = getIntent().getIntExtra("tag", -1);
		id = getIntent().getStringExtra("id");
		if (tag == 1) {// 发送个人红包
			// Only the amount and message inputs stay visible, so isLegal_EnvelopeNum, which
			// always fails for tag 1, is never reached by typing in the hidden count field.
			envelopeNumRel.setVisibility(View.GONE);
			envelopeNumEdit.setVisibility(View.GONE);
			envelopeTypeText.setVisibility(View.GONE);
			groupNumText.setVisibility(View.GONE);
			// 获取用户信息
			getDataFromServer(EnumTasks.USER_INFOS);
		} else if (tag == 2) {
			moneyTotalText.setText("总金额");
			moneyTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.red_envelope_luck_img, 0);
			moneyTotalText.setCompoundDrawablePadding((int) ACommonHelper
					.getInstance().dp2px(2.0F));
			// Groups start in lucky mode, with the label reading 总金额; setEnvelopeTypeText and
			// onClick both use that label text to tell which mode is active.
			shouqi_normal = 1;
			setEnvelopeTypeText();
			getDataFromServer(EnumTasks.GROUP_INFO);
		}
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/impact.ttf");
		moneyText.setTypeface(typeface);
	}

	// 获取服务器数据
	private void getDataFromServer(EnumTasks task) {
		// 获取用户信息
		if (task == EnumTasks.USER_INFOS) {
			HashMap<String, String> params = new HashMap<>();
			params.put("uids", id);
			EnumTasks.USER_INFOS.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.GROUP_INFO) {
			// 群信息
			HashMap<String, String> prams = new HashMap<String, String>();
			prams.put("gid", "" + id);
			EnumTasks.GROUP_INFO.newTaskMessage(this, prams, this);
		}
	}

	// 变色显示
	private void setEnvelopeTypeText() {
		// Colours the type text in red from startIndex to the end. In lucky mode onClick sets
		// 当前为拼手气红包，改为普通红包, whose first 9 characters run through the comma, so index 9 starts the
		// 改为 phrase. The normal-mode text has one character fewer before its comma, hence 8. A
		// text shorter than startIndex makes setSpan throw.
		String envelopeType = envelopeTypeText.getText().toString().trim();
		int startIndex;
		if (moneyTotalText.getText().toString().trim().equals("总金额")) {
			startIndex = 9;
		} else {
			startIndex = 8;
		}
		SpannableString spanString = new SpannableString(envelopeType);
		ForegroundColorSpan span = new ForegroundColorSpan(0xffff424f);
		spanString.setSpan(span, startIndex, envelopeType.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		envelopeTypeText.setText(spanString);
	}

	private void initViews() {
		setLeft(null);
		setTitle("发红包");

		// Starts invisible; startErrorMsg hides it again once every check passes.
		errorRemindText = (TextView) findViewById(R.id.error_remind_text);
		errorRemindText.setVisibility(View.INVISIBLE);
		envelopeNumRel = (RelativeLayout) findViewById(R.id.envelope_num_rel);
		envelopeNumEdit = (EditText) findViewById(R.id.envelope_num_edit);
		groupNumText = (TextView) findViewById(R.id.group_num_text);

		moneyTotalRel = (RelativeLayout) findViewById(R.id.money_total_rel);
		moneyTotalText = (TextView) findViewById(R.id.money_total_text);
		moneyTotalEdit = (EditText) findViewById(R.id.money_total_edit);
		envelopeTypeText = (TextView) findViewById(R.id.envelope_type_text);
		envelopeTypeText.setOnClickListener(this);

		envelopeMsgEdit = (EditText) findViewById(R.id.envelope_msg_edit);
		fontNum = (TextView) findViewById(R.id.font_num_text);
		moneyText = (TextView) findViewById(R.id.money_text);
		senEnvelopeBtn = (Button) findViewById(R.id.send_envelope_btn);
		senEnvelopeBtn.setOnClickListener(this);

		// 总金额
		moneyTotalEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int after) {
				// 1、验证金额、2、验证个数（群红包）、3、验证祝福语
				boolean isCanSend = isLegal_MoneyTotal();
				// The checks short-circuit, so the message left in errorRemindText comes from the
				// first rule that fails, and each watcher puts its own field's rule first. The
				// count check runs only for groups because isLegal_EnvelopeNum returns false for
				// tag 1.
				if (isCanSend) {
					if (tag == 2) {
						isCanSend = isLegal_EnvelopeNum();
					}
				}
				if (isCanSend) {
					isCanSend = isLegal_EnvelopeMsg();
				}
				if (isCanSend) {
					// The message is cleared only when every check passes. An empty field fails
					// without writing a message, so an older message can stay visible.
					if (errorRemindText.isShown()) {
						startErrorMsg();
					}
				}
				senEnvelopeBtn.setEnabled(isCanSend);
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {

			}
		});

		// 个数
		envelopeNumEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int after) {
				// 个数合法才往下验证 总金额
				// 1、验证个数、2、验证总金额、3、验证祝福语
				boolean isCanSend = isLegal_EnvelopeNum();
				// There is no tag check here because the count field is hidden for tag 1.
				if (isCanSend) {
					isCanSend = isLegal_MoneyTotal();
				}
				if (isCanSend) {
					isCanSend = isLegal_EnvelopeMsg();
				}
				if (isCanSend) {
					if (errorRemindText.isShown()) {
						startErrorMsg();
					}
				}
				senEnvelopeBtn.setEnabled(isCanSend);
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {

			}
		});

		// 祝福语
		envelopeMsgEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The counter shows the raw length, spaces included, while isLegal_EnvelopeMsg
				// limits the trimmed length to 20.
				fontNum.setText(s.length() + "/" + 20);
				// 1、验证祝福语、2、验证个数、3、验证金额
				boolean isCanSend = isLegal_EnvelopeMsg();
				if (isCanSend) {
					if (tag == 2) {
						isCanSend = isLegal_EnvelopeNum();
					}
				}
				if (isCanSend) {
					isCanSend = isLegal_MoneyTotal();
				}
				if (isCanSend) {
					if (errorRemindText.isShown()) {
						startErrorMsg();
					}
				}
				senEnvelopeBtn.setEnabled(isCanSend);
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {

			}
		});
	}

	// 延时显示/隐藏键盘
	public void KeyBoard(final EditText editText, final String status) {

		// One-shot Timer: the task runs once after 300 ms on the Timer's own thread, and cancel()
		// at the end stops that thread. "open" shows the soft keyboard, and any other status hides
		// it from the field's window.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {

				InputMethodManager m = (InputMethodManager) editText
						.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				if (status.equals("open")) {
					m.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

				} else {
					m.hideSoftInputFromWindow(editText.getWindowToken(), 0);

				}
				timer.cancel();
			}
		}, 300);

	}

	/**
	 * Pads or cuts a decimal string to two fraction digits without rounding: "5" → "5.00", "5." →
	 * "5.00", "5.1" → "5.10", "5.12" unchanged, and "3.3333333333333335" → "3.33".
	 */
	public static String getMoney(String money) {
		if (money.contains(".")) {
			int index = money.indexOf(".");
			if (index == money.length() - 1) {
				money += "00";
			} else if (index == money.length() - 2) {
				money += "0";
			} else if (index < money.length() - 3) {
				money = money.substring(0, index + 3);
			}
		} else {
			money += ".00";
		}

		return money;
	}

	// 验证红包个数
	public boolean isLegal_EnvelopeNum() {
		// 拼手气/普通
		if (tag == 2) {
			// A group count must parse as an int in 1..100. Empty text fails with no message,
			// while non-integer text, or a value too large for int, shows the 输入异常 message.
			try {
				if (!TextUtils.isEmpty(envelopeNumEdit.getText().toString())) {
					int num = Integer.valueOf(envelopeNumEdit.getText()
							.toString());
					if (num > 100) {// 不大于100
						errorRemindText.setText("红包个数不能超过100个");
						errorRemindText.setVisibility(View.VISIBLE);
						return false;
					} else if (num < 1) {
						errorRemindText.setText("红包个数至少为1个");
						errorRemindText.setVisibility(View.VISIBLE);
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				errorRemindText.setVisibility(View.VISIBLE);
				errorRemindText.setText("红包个数输入异常");
				return false;
			}
			return true;
		}
		// 个人红包没有个数
		return false;
	}

	/**
	 * Reads the amount according to the mode, writes the moneyText preview and reports whether the
	 * rules hold. A parse failure of either the amount or the count lands in the catch, which
	 * shows the amount message.
	 */
	public boolean isLegal_MoneyTotal() {
		String moneyTotal = moneyTotalEdit.getText().toString().trim();
		boolean isLegal = true;
		try {
			if (!TextUtils.isEmpty(moneyTotal)) {
				double money = Double.valueOf(moneyTotal);
				// Lucky group: the field is the total, capped at 5000, and once a count is given
				// each share (total/count) must lie in 0.01..200. For example, 300 over 2 gives
				// 150 and passes, 300 over 1 fails the 200 cap, and 0.05 over 10 gives 0.005 and
				// fails. A count of 0 makes the share Infinity, which trips the 200 check.
				if (tag == 2 && shouqi_normal == 1) {// 群拼手气红包
					if (money > 5000) {// 不能大于5000元
						isLegal = false;
						errorRemindText.setVisibility(View.VISIBLE);
						errorRemindText.setText("单次支付金额不可超过5000元");
					} else if (!TextUtils.isEmpty(envelopeNumEdit.getText()
							.toString().trim())) {// 红包个数不为空
						int num = Integer.valueOf(envelopeNumEdit.getText()
								.toString().trim());
						// 单个红包红包在0.01~200元之间
						if (money / num < 0.01) {// 单个小于0.01元
							isLegal = false;
							errorRemindText.setVisibility(View.VISIBLE);
							errorRemindText.setText("单个红包金额不可低于0.01元");
						} else if (money / num > 200) {// 单个大于200元
							isLegal = false;
							errorRemindText.setVisibility(View.VISIBLE);
							errorRemindText.setText("单个红包金额不可大于200元");
						}
					}
					// The preview is the total as typed, cut to two decimals.
					moneyText.setText(getMoney(moneyTotal));
				} else if (tag == 2 && shouqi_normal == 2) {// 群普通红包
					String envelopeNum = envelopeNumEdit.getText().toString()
							.trim();
					if (!TextUtils.isEmpty(envelopeNum)) {
						int num = Integer.valueOf(envelopeNum);
						if (num * money > 5000) {
							isLegal = false;
							errorRemindText.setVisibility(View.VISIBLE);
							errorRemindText.setText("单次支付金额不可超过5000元");
						}
						moneyText.setText(getMoney(Math.round(num * money * 100) / 100.0 + ""));
					} else {
						moneyText.setText(getMoney("0.00"));
					}

					// The isLegal guard keeps the 5000 message when both rules fail; for example,
					// 30 × 200.5 reports the total cap, not the 200 cap.
					if (isLegal && money > 200) {// 不能大于200元
						isLegal = false;
						errorRemindText.setVisibility(View.VISIBLE);
						errorRemindText.setText("单个红包金额不可超过200元");
					} else if (isLegal && money < 0.01) {// 不能少于0.01元
						isLegal = false;
						errorRemindText.setVisibility(View.VISIBLE);
						errorRemindText.setText("单个红包金额不可低于0.01元");
					}
				} else if (tag == 1) {
					if (money > 200) {// 不能大于200元
						isLegal = false;
						errorRemindText.setVisibility(View.VISIBLE);
						errorRemindText.setText("单个红包金额不可超过200元");
					} else if (money < 0.01) {// 不能少于0.01元
						isLegal = false;
						errorRemindText.setVisibility(View.VISIBLE);
						errorRemindText.setText("单个红包金额不可低于0.01元");
					}
					moneyText.setText(getMoney(moneyTotal));
				}
			} else {
				// An empty amount is not legal here. The send button stays disabled, and the
				// preview reads 0.00.
				moneyText.setText("0.00");
				isLegal = false;
			}
		} catch (Exception e) {
			// Reached by amounts such as "." or "1.2.3" that Double.valueOf rejects, and by a
			// non-integer count in group mode.
			moneyText.setText("0.00");
			errorRemindText.setVisibility(View.VISIBLE);
			errorRemindText.setText("金额输入异常");
			isLegal = false;
		}
		return isLegal;
	}

	// 验证祝福语
	public boolean isLegal_EnvelopeMsg() {
		// Trimmed, so leading and trailing spaces don't count toward the 20.
		if (envelopeMsgEdit.getText().toString().trim().length() > 20) {// 不超过20字
			errorRemindText.setVisibility(View.VISIBLE);
			errorRemindText.setText("红包赠言不可超出限制范围20个字");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// 类型
		case R.id.envelope_type_text:
			// The label text decides the current mode: 总金额 means lucky, so a tap switches to
			// normal, and any other label switches back to lucky.
			String type = moneyTotalText.getText().toString().trim();
			// 拼手气红包
			if (type.equals("总金额")) {
				// 改为普通红包
				moneyTotalText.setText("单个金额");
				moneyTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
				// shouqi_normal changes before moneyTotalEdit.setText, so the amount watcher that
				// setText triggers already validates under the new mode and rewrites moneyText.
				shouqi_normal = 2;
				envelopeTypeText.setText("当前为普通红包，改为拼手气红包");
				// 设置为普通->已经输入了总金额
				try {
					String moneyTotal = moneyTotalEdit.getText().toString()
							.trim();
					double money = Double.valueOf(moneyTotal);
					moneyText.setText(getMoney(moneyTotal));
					int num = Integer.valueOf(envelopeNumEdit.getText()
							.toString());
					// The total becomes a truncated per-envelope amount. A total of 10 with 4
					// envelopes gives 2.50, and the watcher then shows 10.00; with 3 envelopes it
					// gives 3.33, and the watcher shows 9.99. An empty or non-numeric amount or
					// count lands in the catch, which sets a 0.00 preview.
					moneyTotalEdit.setText(getMoney(money / num + ""));
				} catch (Exception e) {
					moneyText.setText("0.00");
				}
			} else {
				moneyTotalText.setText("总金额");
				moneyTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.red_envelope_luck_img, 0);
				moneyTotalText.setCompoundDrawablePadding((int) ACommonHelper
						.getInstance().dp2px(2.0F));
				shouqi_normal = 1;
				envelopeTypeText.setText("当前为拼手气红包，改为普通红包");
				// 设置为拼手气->已经输入了单个金额
				try {
					String moneyTotal = moneyTotalEdit.getText().toString()
							.trim();
					double money = Double.valueOf(moneyTotal);
					int num = Integer.valueOf(envelopeNumEdit.getText()
							.toString());
					// The per-envelope amount times the count becomes the new total; for example,
					// 4 × 2.50 gives "10.0", which becomes "10.00". Setting the field re-runs the
					// watcher under lucky rules.
					moneyText.setText(getMoney(num * money + ""));
					moneyTotalEdit.setText(getMoney(num * money + ""));
				} catch (Exception e) {
					moneyText.setText("0.00");
				}
			}
			// Recolour after the new text is set, since setText replaced the previous spanned
			// text.
			setEnvelopeTypeText();
			break;
		// 发送
		case R.id.send_envelope_btn:
			// Send waits for the lookup reply. Until userInfos or groupInfo is stored, a tap only
			// shows a toast.
			if (tag == 1 && userInfos == null) {
				ToastSingle.getInstance().show("数据异常");
				return;
			}
			if (tag == 2 && groupInfo == null) {
				ToastSingle.getInstance().show("数据异常");
				return;
			}

			Intent intent = new Intent(this, RedEnvelopePayActivity.class);
			intent.putExtra("tag", tag);
			int maxNum = 1;
			if (tag == 2) {
				// Integer.valueOf needs an integer in the count field; for groups, after any edit
				// the watchers leave the button enabled only when the count is in 1..100.
				maxNum = Integer.valueOf(envelopeNumEdit.getText().toString()
						.trim());
			}
			intent.putExtra("maxNum", maxNum);
			if (tag == 1) {

				intent.putExtra("bean", userInfos);
			} else if (tag == 2) {

				intent.putExtra("bean", groupInfo);
			}
			intent.putExtra("shouqi_normal", shouqi_normal);// 1拼手气，2普通
			intent.putExtra("content", envelopeMsgEdit.getText().toString()
					.trim());// 祝福语
			// The amount passed on is the preview total, not the field, so for normal envelopes it
			// is count × per-envelope amount.
			intent.putExtra("red_envelope", moneyText.getText().toString()
					.trim());// 红包金额

			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Both fields are filled by onDataArrival and stay null until a reply is parsed, which gates
	 * the send button's action.
	 */
	private UserInfos userInfos;

	private GroupInfos groupInfo;

	@Override
	public void onDataArrival(Object data, String apiPath) {// 请求成功
		String json = data.toString();
		// The API path picks the target type, and replies on other paths are ignored. For groups,
		// the member count from the reply is shown in groupNumText.
		if (TextUtils.equals(apiPath, "/user/infos/")) {
			userInfos = JSON.parseObject(json, UserInfos.class);

		} else if (TextUtils.equals(apiPath, "/group/info/")) {

			groupInfo = JSON.parseObject(json, GroupInfos.class);
			
			String groupNum = groupInfo.getInfo().getMemberNum().toString();
			groupNumText.setText("本群共" + groupNum + "人");
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {// 请求失败
		// The failure body is parsed as a BaseBean so its error code maps to a message; if parsing
		// yields null, the generic load-failure string is shown instead.
		BaseBean bean = JSON.parseObject(data.toString(), BaseBean.class);
		if (bean != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(bean.getError_code()));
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

	// 支付成功后关闭
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for RED_ENVELOPE_CODE closes the form; any other result leaves it open.
		if (requestCode == RED_ENVELOPE_CODE && resultCode == RESULT_OK) {
			finish();
		}
	}
}
