/*
 * Lets the user write a request to join a group and send it, while showing how many more groups
 * they may join. localOnCreate reads the group name and id, builds the views, registers this
 * fragment as the model's callback and asks for the join quota. The quota reply sets isCanApply,
 * which gates sending from the title bar's right button. Tapping a preset tag label appends its
 * text to the input, and a 64-character limit is kept by a TextWatcher that posts to a Handler. A
 * successful apply reply sets an "apply_ok" result and closes the activity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.group.GroupLeftNum;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;

/**
 * 申请进群界面
 */
public class GroupApplayFragment extends BaseFragment implements
		View.OnClickListener, ApiCallBack {

	private GroupInfoModel groupInfoModel;

	private TextView fontNum;
	private TextView joinGroupNum;
	private EditText inputEdit;
	// 加群标签资源id
	private int[] textId = { R.id.vellator, R.id.find_group, R.id.join_action,
			R.id.i_nearby, R.id.same_interest };
	/**
	 * Filled in initViews in the same order as textId, so index i holds the label whose id is
	 * textId[i]; addApply reads labels by that index.
	 */
	private TextView text[] = new TextView[5];
	private String groupName;
	private String gid;
	private boolean isCanApply;

	{
		// Sending is allowed until the quota reply says otherwise, so a tap before that reply
		// arrives is still sent.
		isCanApply = true;
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_group_applay_layout);

		Bundle bundle = getArguments();
		if (bundle != null) {
			groupName = bundle.getString("groupName");
			gid = bundle.getString("gid");
		}
		initViews();
		groupInfoModel = new GroupInfoModel(getContext());
		groupInfoModel.init(this);
		groupInfoModel.getGroupLeftNum();
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		if (isCanApply) {
			// The model is pointed at this fragment again before the request so its reply reaches
			// onDataArrival; the typed text is trimmed before sending.
			groupInfoModel.init(this);
			groupInfoModel.getGroupApply(gid, inputEdit.getText().toString().trim());

		}else {
			ToastSingle.getInstance().show(R.string.join_group_max);
		}
	}

	@Override
	protected boolean onLeftClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("apply", "apply_cancle");
		getActivity().setResult(Activity.RESULT_CANCELED, intent);
		return super.onLeftClick(view);
	}

	private void initViews() {
		setTitle(groupName);
		setLeft(null);
		setRight(R.string.applay_);

		fontNum = (TextView) findViewById(R.id.font_num);
		joinGroupNum = (TextView) findViewById(R.id.can_join_group_num);
		inputEdit = (EditText) findViewById(R.id.input_edit);
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			text[i].setOnClickListener(this);
		}

		inputEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The text is not cut inside this callback; a message is posted and the handler
				// truncates it afterwards, so the counter briefly shows the overlong length, such
				// as "70/64", then "64/64" once setText fires this watcher again.
				if (s.length() > 64) {
					ToastSingle.getInstance().show(R.string.interest_too_long);

					handler.sendEmptyMessage(1);
				}
				fontNum.setText(s.length() + "/64");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "/group/apply/")) {
			Log.d("bbb", "申请加入群 data-------->" + data);
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				Intent intent = new Intent();
				intent.putExtra("apply", "apply_ok");
				getActivity().setResult(Activity.RESULT_CANCELED, intent);
				getActivity().finish();
			}
		} else if (TextUtils.equals(apiPath, "/group/leftnum/")) {
			Log.d("bbb", "加群数量 data-------->" + data);
			GroupLeftNum groupLeftNum = JSON.parseObject(data.toString(),
					GroupLeftNum.class);
			if (groupLeftNum != null) {
				// Applying is allowed only while the joined count is below the maximum: a maximum
				// of 5 with 5 joined disables it, and onRightClick then shows the limit message
				// instead.
				isCanApply = groupLeftNum.getJoinMax() > groupLeftNum.getJoin() ? true
						: false;
				joinGroupNum.setText("你一共可以加入"
						+ groupLeftNum.getJoinMax() + "个群，当前已加入"
						+ groupLeftNum.getJoin() + "个群");
			}
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 截断超过64字的输入
				String interest = inputEdit.getText().toString().trim();
				// Math.min keeps substring in range when trimming left fewer than 64 characters.
				inputEdit.setText(interest.substring(0, Math.min(64, interest.length())));
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// The failure body is parsed as an error bean so that its code can pick the message; if
		// parsing yields null, a generic failure text is shown.
		BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBean.getError_code()));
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vellator:
			addApply(0);
			break;
		case R.id.food:
			addApply(5);
			break;
		case R.id.find_group:
			addApply(1);
			break;
		case R.id.join_action:
			addApply(2);
			break;
		case R.id.i_nearby:
			addApply(3);
			break;
		case R.id.same_interest:
			addApply(4);
			break;

		default:
			break;
		}
	}

	private void addApply(int index) {
		String interest = inputEdit.getText().toString().trim();
		String str = text[index].getText().toString().trim();
		// A label already found anywhere in the input is not added twice; otherwise it is appended
		// after a space, so empty input becomes " " plus the label, and the trim in onRightClick
		// drops that leading space.
		if (!interest.contains(str)) {
			inputEdit.setText(interest + " " + str);
		}
	}
}
