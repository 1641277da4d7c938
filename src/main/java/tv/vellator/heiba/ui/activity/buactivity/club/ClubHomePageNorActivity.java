/*
 * Displays a club's name and address from the Clubs object passed as the clubInfo extra, and
 * handles taps on the phone icon, the address row and the dialog's OK button. The phone icon opens
 * a confirm dialog showing the first comma-separated number, and OK starts a call to that number.
 * Tapping the address row opens ClubAddressActivity with the club's lat and lon parsed as doubles.
 */
package tv.vellator.heiba.ui.activity.buactivity.club;

import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

@SuppressLint("CutPasteId") public class ClubHomePageNorActivity
		extends
			BaseActivity
		implements
			View.OnClickListener {
	private ImageView clubIconImg;
	private ImageView clubIconBg;
	private ImageView phoneImg;
	private TextView clubNameText;
	private TextView clubAddress;
	private Clubs mClubs;
	private RelativeLayout addressRel;
	private NewOkOrCancleDialog newOkOrCancleDialog;

	@Override protected void localOnCreate(Bundle savedInstanceState) {
		// mClubs is null when the extra is missing; initViews and the phone and address branches
		// of onClick check for that before use.
		mClubs = (Clubs) getIntent().getSerializableExtra("clubInfo");
		setContentView(R.layout.activity_club_home_nor_layout);
		initViews();
	}

	private void initViews() {
		this.setTitle("俱乐部主页");
		this.setLeft(null);
		clubIconImg = (ImageView) findViewById(R.id.club_icon);
		clubIconBg = (ImageView) findViewById(R.id.club_icon_bg);
		phoneImg = (ImageView) findViewById(R.id.phone_img);
		phoneImg.setOnClickListener(this);
		clubIconImg.setOnClickListener(this);
		clubNameText = (TextView) findViewById(R.id.club_name_text);
		clubAddress = (TextView) findViewById(R.id.club_address_text);
		addressRel = (RelativeLayout) findViewById(R.id.address_rel);
		addressRel.setOnClickListener(this);
		if (mClubs != null) {
			clubNameText.setText(mClubs.getClubName());
			if (mClubs.getAddressObj() != null) {
				clubAddress.setText(mClubs.getAddressObj().getDetail());
			}
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.phone_img :
				if (mClubs == null || mClubs.getAddressObj() == null
						|| TextUtils.isEmpty(mClubs.getAddressObj().getTel())) {
					ToastSingle.getInstance().show("当前俱乐部号码为空号");
					break;
				}
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
						this, true);
				
				// Only the first of several comma-separated numbers is shown, so "123,456" shows
				// 123; the call branch splits the number the same way.
				newOkOrCancleDialog.setMsg(mClubs.getAddressObj().getTel().split(",")[0]);
				newOkOrCancleDialog.setOK("呼叫");
				newOkOrCancleDialog.show();
				break;
			case R.id.address_rel :
				// Without both coordinates the tap does nothing. With them, the strings are parsed
				// by Double.valueOf and sent as the lat and log extras that ClubAddressActivity
				// reads.
				if (mClubs == null || TextUtils.isEmpty(mClubs.getLat())
						|| TextUtils.isEmpty(mClubs.getLon())) {
					break;
				}
				Intent addressIntent = new Intent(this,
						ClubAddressActivity.class);
				addressIntent.putExtra("lat",
						Double.valueOf(mClubs.getLat()));
				addressIntent.putExtra("log",
						Double.valueOf(mClubs.getLon()));
				startActivity(addressIntent);
				break;
			// The dialog's OK button id is handled here as well, and the call goes out only while
			// the dialog is showing.
			case R.id.dialog_ok_btn :
				if (newOkOrCancleDialog != null
						&& newOkOrCancleDialog.getDialog().isShowing()) {
					// 用intent启动拨打电话
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" +mClubs.getAddressObj().getTel().split(",")[0]));
					// ACTION_CALL places the call at once rather than opening the dialer, so the
					// dialog is the only confirmation step before dialling.
					startActivity(callIntent);
					newOkOrCancleDialog.dismiss();
				}
				break;
		}
		
	}
}
