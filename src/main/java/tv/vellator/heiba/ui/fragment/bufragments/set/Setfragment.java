/*
 * Drives the settings screen, with rows for changing the password, picking a visibility mode,
 * message reminders and clearing the cache. On creation it wires every row to this fragment's
 * click handler and shows the current cache size. Each resume refreshes the visibility label from
 * the last cached profile. Clicks either open a settings activity or wipe the app's data and send
 * the user back to login.
 */
package tv.vellator.heiba.ui.fragment.bufragments.set;

import zaltavia.file.DataClearManager;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.set.ChangePwdActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.ModelActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.MsgRemindActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;

public class Setfragment extends BaseFragment implements View.OnClickListener {
	
	public static final String MODEL_KEY = "stealth_model_key";
	private TextView cacheSizeTv;
	private RelativeLayout changePwdRel;
	private RelativeLayout stealthRel;// 隐身模式
	private RelativeLayout msgRemindRel;
	private TextView stealthText;
		
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_set_layout);
		initViews();
	}

	private void initViews() {
		setTitle(R.string.set);
		setLeft(null);
		changePwdRel = (RelativeLayout) findViewById(R.id.change_pwd_rel);
		stealthRel = (RelativeLayout) findViewById(R.id.stealth_rel);
		msgRemindRel = (RelativeLayout) findViewById(R.id.msg_remind_rel);
		stealthText = (TextView) findViewById(R.id.stealth_model_text);
		cacheSizeTv = (TextView) findViewById(R.id.clear_cache_size_tv);
		findViewById(R.id.clear_cache_rel).setOnClickListener(this);
		changePwdRel.setOnClickListener(this);
		stealthRel.setOnClickListener(this);
		msgRemindRel.setOnClickListener(this);
		// Any exception while measuring the cache falls back to the text "0KB", so the row is
		// never left blank.
		try {
			cacheSizeTv.setText(DataClearManager.getTotalCacheSize(getContext()));
		} catch (Exception e) {
			e.printStackTrace();
			cacheSizeTv.setText("0KB");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AccountMyinfo accountMyinfo = MyInfoUtil.getInstance().getLastMyInfoData();
		// The mode stays 0 when there is no cached profile or no visibility value, so the label
		// then shows the everyone-can-see text.
		int model = 0;
		if (accountMyinfo != null && accountMyinfo.getUinfo().getVisity() != null){
			model = accountMyinfo.getUinfo().getVisity().intValue();
		}
		// Only the values 0, 1 and 2 have labels; any other value leaves the label unchanged.
		switch(model){
			case 0:
				stealthText.setText(getBaseString(R.string.all_people_see)); 
				break;
			case 1:
				stealthText.setText(getBaseString(R.string.stranger_not_see)); 
				break;	
			case 2:
				stealthText.setText(getBaseString(R.string.all_people_not_see)); 
				break;	
			default :
				break;
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
			case R.id.change_pwd_rel :
				intent = new Intent(getActivity(),ChangePwdActivity.class);
				getActivity().startActivity(intent); 
				break;
			case R.id.stealth_rel :
				intent = new Intent(getActivity(),ModelActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.msg_remind_rel :
				intent = new Intent(getActivity(),MsgRemindActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.clear_cache_rel:
				try {
					// After the data is wiped, the application's onCreate is run again, the login
					// screen is opened, and the tracked activities and this host are finished. If
					// any step throws, a failure toast is shown and the user stays on this screen.
					DataClearManager.cleanApplicationData(getContext());
					ToastSingle.getInstance().show("清除成功,请重新登陆！");
					HeibaApplication.getInstance().onCreate();
					Intent toLogin = new Intent(getContext(), LoginActivity.class);
					startActivity(toLogin);
					HeibaApplication.getInstance().finishActivity();
					getContext().finish();
				} catch (Exception e) {
					e.printStackTrace();
					ToastSingle.getInstance().show("清除失败！");
				}
				break;
			default :
				break;
		}
	}
}
