/*
 * Process-wide single dialog that checks whether the user may go on to make an appointment. init
 * stores the context, target id and optional Uinfo, and must run before showCheckDialog, which
 * builds and shows the dialog and sets the buttons from cached own account info. It then requests
 * fresh account info with itself as the callback. Any arriving response re-applies the cached
 * state. The buy button opens the VIP mall, and the continue button opens the appointment screen.
 * destroy nulls every field, including the instance, so the next getInstance builds a new object.
 */
package tv.vellator.heiba.ui.models.date;

import zaltavia.netloopj.ApiCallBack;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.date.AppointmentActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

public class DateHintDialogModel implements OnClickListener, ApiCallBack {

	private static DateHintDialogModel sInstance;

	private DateHintDialogModel() {
	}

	/**
	 * Double-checked creation: the unlocked test skips locking once an instance exists, and the
	 * second test stops two threads that both saw null from each creating one.
	 */
	public static DateHintDialogModel getInstance() {
		if (sInstance == null) {
			synchronized (FocuseModel.class) {
				if (sInstance == null) {
					sInstance = new DateHintDialogModel();
				}
			}
		}
		return sInstance;
	}

	private Context context;
	private String id;
	private Uinfo uinfo;

	public void init(Context context, String id, Uinfo uinfo){
		this.context  = context;
		this.id = id;
		this.uinfo = uinfo;
	}
	
	public void destroy(){
		context  = null;
		id = null;
		uinfo = null;
		mDialog = null;
		buyVIP = null;
		goonBt = null;
		// Clearing the singleton makes a later getInstance return a fresh object, which needs init
		// again before use.
		sInstance = null;
	}
	
	private Dialog mDialog;
	private Button buyVIP,goonBt;

	public void showCheckDialog() {
		// Each call creates a new Dialog and buttons, replacing references to any dialog shown
		// before.
		mDialog = new Dialog(context, R.style.Theme_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.date_hint_layout, null);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		
		buyVIP = (Button) view.findViewById(R.id.date_hint_check_buyvip_bt);
		buyVIP.setOnClickListener(this);
		goonBt = (Button) view.findViewById(R.id.date_hint_goon_bt);
		goonBt.setOnClickListener(this);
		
		refreshDialogView();
		
		mDialog.show();
		// Refresh own account info so the dialog reflects the current VIP state
		LoginModel loginModel = LoginModel.createLoginModel(context);
		loginModel.initLoginParams(this);
		loginModel.doAccountMyInfoApi();
	}
	
	private void refreshDialogView(){
		// Reads the last cached own info, not the response data, so onDataArrival only helps if
		// the account request has refreshed that cache.
		Uinfo myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
		
		// A vipFuc of 0 shows the buy-VIP button and disables continue; any other value hides buy
		// and enables continue.
		if(myInfo.getVipFuc() == 0 ){
			buyVIP.setVisibility(View.VISIBLE);
		}else{
			buyVIP.setVisibility(View.GONE);
		}
		
		if(myInfo.getVipFuc() == 0){
			goonBt.setEnabled(false);
		}else{
			goonBt.setEnabled(true);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_hint_check_buyvip_bt:
			Intent vipIntent = new Intent(context, VIPMallActivity.class);
			context.startActivity(vipIntent);
			mDialog.dismiss();
			break;
		case R.id.date_hint_goon_bt:
			Intent appointment = new Intent(context,
					AppointmentActivity.class);
			appointment.putExtra("id", id);
			// The uinfo extra is added only when init received one; the id extra is always added,
			// even if null.
			if (uinfo != null) {
				appointment.putExtra("uinfo", uinfo);
			}
			context.startActivity(appointment);
			// When launched from a personal home screen, that screen is closed so returning skips
			// it.
			if(context instanceof PersonalHomeActivity){
				((PersonalHomeActivity)context).finish();
			}
			mDialog.dismiss();
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Any arriving response, whatever its apiPath, re-reads the cached own info into the
		// dialog, unless destroy has already released the dialog views.
		if (buyVIP == null || goonBt == null) {
			return;
		}
		refreshDialogView();
	}

	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		
	}


}
