/*
 * Shows three mutually exclusive visibility options as image buttons, indexed 0, 1 and 2, and
 * sends the chosen index to the server through StealthModel. The starting index comes from the
 * cached account info's visity value, or stays 0 when that value is absent. Each click highlights
 * the tapped button and immediately issues the request; the reply is only logged.
 */
package tv.vellator.heiba.ui.fragment.bufragments.set;

import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.stealth.StealthModel;

/**
 * @Desc:模式切换
 * 
 */
public class ModelFragment extends BaseFragment implements View.OnClickListener, ApiCallBack {
	private ImageButton allSeeIb, strangerIb, allNotIb;
	/**
	 * Index of the selected option: 0 highlights all_see_img, 1 stranger_not_img, 2 all_not_img.
	 */
	private int model = 0;
	private StealthModel stealthModel;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_model_layout);
		initViews();
		stealthModel = new StealthModel(getContext());
	}

	@SuppressLint("CutPasteId")
	private void initViews() {
		setTitle(R.string.stealth_model);
		setLeft(null);
		allSeeIb = (ImageButton) findViewById(R.id.all_see_img);
		strangerIb = (ImageButton) findViewById(R.id.stranger_not_img);
		allNotIb = (ImageButton) findViewById(R.id.all_not_img);
		AccountMyinfo accountMyinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		if (accountMyinfo != null && accountMyinfo.getUinfo().getVisity() != null) {
			model = accountMyinfo.getUinfo().getVisity();
		}
		// Applies the initial highlight before the listeners are attached, so opening the screen
		// sends no request.
		selectModel(model);

		allSeeIb.setOnClickListener(this);
		strangerIb.setOnClickListener(this);
		allNotIb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_see_img:
			selectModel(0);
			model = 0;

			break;
		case R.id.stranger_not_img:
			selectModel(1);
			model = 1;

			break;
		case R.id.all_not_img:
			selectModel(2);
			model = 2;

			break;
		default:
			break;
		}
		// Sent on every click, including a tap on the option that is already selected.
		stealthModel.initStealthModelParams(model, this);
		stealthModel.doStealthModelApi();

	}

	/**
	 * Gives the button at index i the select_model_bg background and the other two
	 * select_not_model; any other index leaves all backgrounds unchanged.
	 */
	private void selectModel(int i) {
		switch (i) {
		case 0:
			allSeeIb.setBackgroundResource(R.drawable.select_model_bg);
			strangerIb.setBackgroundResource(R.drawable.select_not_model);
			allNotIb.setBackgroundResource(R.drawable.select_not_model);
			break;
		case 1:
			allSeeIb.setBackgroundResource(R.drawable.select_not_model);
			strangerIb.setBackgroundResource(R.drawable.select_model_bg);
			allNotIb.setBackgroundResource(R.drawable.select_not_model);
			break;
		case 2:
			allSeeIb.setBackgroundResource(R.drawable.select_not_model);
			strangerIb.setBackgroundResource(R.drawable.select_not_model);
			allNotIb.setBackgroundResource(R.drawable.select_model_bg);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Writes only the raw reply to the log; the highlight was already changed before the
		// request was sent.
		Log.d("xyf", "data" + "  111111111------>" + data.toString());

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {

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
