/*
 * Activity that builds a shareable group card from a GroupInfo passed in the "group" extra and the
 * current user's cached info, then lets the user pick a day or night style. Views are bound in
 * initViews before initDate fills them. On the share button, the chosen style is applied to
 * share_rel, that layout is turned into a Bitmap by BitmapHelper, and the Bitmap goes to a
 * ShareGroupPopupWindow at the bottom of the screen. The two checkboxes behave as a pair where
 * exactly one stays checked once either is touched.
 */
package tv.vellator.heiba.ui.activity.buactivity.share;

import zaltavia.img.BitmapHelper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ShareGroupActivity extends BaseActivity implements OnClickListener{
	private CheckBox dayCb,nightCb;
	private Button shareBtn;
	private RelativeLayout share_rel;
	private RoundImageViewByXfermode group_icon;
	private RoundImageViewByXfermode group_icon_bg;
	private TextView group_name,qid;

	private RoundImageViewByXfermode head_img;
	private TextView user_name,hid;
	
	/**
	 * Holds the popup currently shown, so a second share tap can dismiss it before a new one
	 * replaces it.
	 */
	private ShareGroupPopupWindow sharePopupWindow;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share_group_layout);
		// initViews must come first because initDate writes into the view fields it assigns.
		initViews();
		initDate();
	}
	
	private void initDate()
	{
		// The extra is cast straight to GroupInfo; it must have been put as a Serializable
		// GroupInfo under "group", or the cast throws.
		GroupInfo detail=(GroupInfo) getIntent().getSerializableExtra("group");
		String thumb=Util_GroupInfo.groupIcon(detail);
		// With a thumbnail URL the coloured background layer is shown behind an image loaded from
		// that URL; without one the background layer is hidden and a local icon resource for the
		// group is drawn instead.
		if (!TextUtils.isEmpty(thumb)) {
			group_icon_bg.setVisibility(View.VISIBLE);
			group_icon_bg.setImageResource(Util_GroupInfo.getIcoBgRes(detail));
			PictureLoader.getInstance().loadImImage(thumb,group_icon);
		}else{
			group_icon_bg.setVisibility(View.GONE);
			group_icon.setImageResource(Util_GroupInfo.getIcoRes(detail));
		}
		group_name.setText(detail.getName());
		qid.setText("QID:" + Util_GroupInfo.getGid(detail));
		
		// User data comes from the last cached account info, not a fresh request, so the card
		// shows whatever was stored most recently.
		AccountMyinfo myinfo=MyInfoUtil.getInstance().getLastMyInfoData();
		String icon=Util_Uinfo.getThumb(MyInfoUtil.getUinfo(myinfo));
		PictureLoader.getInstance().loadImage(icon, head_img, R.drawable.user_nor_ico);
		head_img.setDriverColorResId(Util_Uinfo.getBeforColorResId(MyInfoUtil.getUinfo(myinfo)));
		

		hid.setText("HID:"+Util_Uinfo.getHid(MyInfoUtil.getUinfo(myinfo)));
		user_name.setText(Util_Uinfo.getNick(MyInfoUtil.getUinfo(myinfo)));
		int color=Util_Uinfo.getBeforColorResId(MyInfoUtil.getUinfo(myinfo));
		// -1 is treated as "no colour", so the name keeps the text colour from the layout rather
		// than being passed to getColor.
		if (color!=-1) {
			user_name.setTextColor(getResources().getColor(color));
		}
		
	}

	private void initViews()
	{
		this.setTitle("召唤组织成员");
		this.setLeft(null);
		dayCb=(CheckBox) findViewById(R.id.day_cb);
		nightCb=(CheckBox) findViewById(R.id.night_cb);
		shareBtn=(Button) findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(this);
		share_rel=(RelativeLayout) findViewById(R.id.share_rel);
		group_icon=(RoundImageViewByXfermode) findViewById(R.id.group_icon);
		group_icon_bg=(RoundImageViewByXfermode) findViewById(R.id.group_icon_bg);
		group_name=(TextView) findViewById(R.id.group_name);
		qid=(TextView) findViewById(R.id.qid);
		head_img=(RoundImageViewByXfermode) findViewById(R.id.head_img);
		user_name=(TextView) findViewById(R.id.user_name);
		hid=(TextView) findViewById(R.id.hid);
		// The two listeners keep exactly one box checked. Example: night is checked and the user
		// checks day, so day's listener unchecks night; night's listener then sees day checked and
		// does nothing. If the user unchecks day, its listener checks night, and night's listener
		// stops there because day is already unchecked.
		dayCb.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) 
					{
						if (isChecked) {
							if (nightCb.isChecked()) {
								nightCb.setChecked(false);
							}
							
						}else{
							if (!nightCb.isChecked()) {
								nightCb.setChecked(true);
							}
						}
						
					}
		});
		
		nightCb.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) 
					{
						if (isChecked) {
							if (dayCb.isChecked()) {
								dayCb.setChecked(false);
							}
							
						}else{
							if (!dayCb.isChecked()) {
								dayCb.setChecked(true);
							}
						}
					}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.share_btn:
			{
				// Styling is applied before the Bitmap is taken so the captured image has the
				// chosen background and text colours; if neither box is checked, the layout's
				// current look is captured unchanged.
				if (dayCb.isChecked()) {

					share_rel.setBackgroundResource(R.drawable.share_weixin_day_img);
					group_name.setTextColor(0xFF19A766);
					qid.setTextColor(0xFF19A766);
					
				}else if (nightCb.isChecked()) {
					share_rel.setBackgroundResource(R.drawable.share_weixin_night_img);
					group_name.setTextColor(0xFF8053E7);
					qid.setTextColor(0xFF8053E7);
					
				}
				// share_rel, not the whole screen, is what becomes the shared image, so only the
				// card area is sent.
				Bitmap bitmap=BitmapHelper.getInstance().getBitmap(share_rel);
				// Dismissing the old popup first means repeated taps never leave more than one
				// share popup open.
				if (sharePopupWindow!=null) {
					sharePopupWindow.dismiss();
				}
				sharePopupWindow=new ShareGroupPopupWindow(this, bitmap);
				// Anchored to the activity content view and pinned to the bottom edge with no
				// offset.
				sharePopupWindow.showAtLocation(getmContentView(), Gravity.BOTTOM, 0, 0);
			}
			break;

		default:
			break;
		}
		
	}
}
