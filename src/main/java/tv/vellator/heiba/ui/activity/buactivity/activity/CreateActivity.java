/*
 * Android screen that gathers the details of a new activity and submits it to the server. The
 * form's values are collected in mActivityDetaile: pay options live in separate fields until
 * commit, while times, the maximum number of people and the location are written into it as soon
 * as the user confirms them. Submitting first creates the activity; the returned aid then drives
 * an optional logo upload, and after that the app opens InfoActivity. outUri holds the cropped
 * logo file and is shared by the image-result, upload and cleanup paths. The last location and the
 * last submitted form are stored in shared preferences per uid and restored when the screen opens.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.acommon.ACommonHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.SelectClubActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.dialog.TimeOkOrCancleAlertDialog;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;
import tv.vellator.heiba.util_apix.Util_MemeberTime;

public class CreateActivity extends BaseActivity implements ApiCallBack, View.OnClickListener {
	/**
	 * Request code for picking a location in SelectClubActivity; matched by the last branch of
	 * onActivityResult.
	 */
	private static final int request_code = 2001;
	private EditText name, content;
	private ImageView ico, typeBg1, typeBg2, typeBg3, typeBg4;
	private TextView type1, type2, type3, type4;
	private SwitchButton freeSwitchButton;
	private SwitchButton showSquareSwitchButton;
	private TextView startTime, stopTime, contentNum, address, num;

	/** 付费类型 1、2为固定选项,4为自定义金额 */
	private int payType = 4;
	/** 自定义金额方式 0按小时花费,1按人花费 */
	private int payMode = 1;
	/** 付费数值 */
	private int payValue = 20;
	/** 是否女生免费 */
	private int ladyFree = 0;

	private int showSquare = 0;
	/** 活动类型 */
	private int type;
	/** 如果是群活动就是群id 如果是俱乐部活动就是俱乐部id */
	private String typeId;
	/** 活动数据 */
	private ActivityDetaile mActivityDetaile;
	/** 活动id */
	private String aid;

	/**
	 * Path of the picture from the last result with request code 10; compared with outUri to skip
	 * cropping the same file twice.
	 */
	private String picPath;
	/** 从相机返回的uri */
	private Uri mCamerUri;
	/**
	 * Created in initData; it supplies the crop output uri and starts the crop for both camera and
	 * picked pictures.
	 */
	private CropImageHelper mImageHelper;
	/**
	 * Cropped logo file. A non-null value means a logo is waiting to be uploaded. The file is
	 * deleted when a new crop replaces it, after a successful upload, and in onDestroy. The field
	 * is set to null when the crop is cancelled.
	 */
	private Uri outUri;

	/**
	 * Holds only the latest time dialog; each showSelect method replaces it.
	 */
	private TimeOkOrCancleAlertDialog mTimeOkOrCancleAlertDialog;

	/** 活动开始时间 */
	private Calendar mCalendar;
	/** 活动结束时间 */
	private Calendar mEndCalendar;

	/**
	 * initView must run before initData, because initData writes restored values into the views
	 * that initView looks up.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_create_layout);
		initView();
		initData();
	}

	private void initData() {
		// Defaults to 3 when the caller passes no "type"; startInfoActivity turns 1, 2 and 3 into
		// the screen label.
		type = getIntent().getIntExtra("type", 3);
		typeId = getIntent().getStringExtra("id");
		mActivityDetaile = new ActivityDetaile();
		mActivityDetaile.setType(type);
		// An empty or missing id becomes 0; otherwise the id must be a decimal number for
		// Long.valueOf.
		mActivityDetaile.setTypeId(TextUtils.isEmpty(typeId) ?
				0L : Long.valueOf(typeId).longValue());

		// The key includes the current uid, so each user gets back their own last location. Parse
		// errors are swallowed, which leaves the location unset.
		String lastLocationStr = ACommonHelper.getInstance()
				.getValueInSharedPreference(
						"createActivity_lastLocation_"
								+ HeibaApplication.getInstance().getUid());
		if (!TextUtils.isEmpty(lastLocationStr)) {
			try {
				Location location = JSON.parseObject(lastLocationStr,Location.class);
				mActivityDetaile.setClubId(location.getClubId());
				mActivityDetaile.setLocation(location);
				address.setText(location.getAddress());
			} catch (Exception e) {
			}
		}

		// Restores the last submitted form, saved by commit under a uid-specific key. Only pay
		// settings, title, detail and max number are copied; the times are not, and the location
		// comes from its own key above.
		String lastActivityStr = ACommonHelper.getInstance()
				.getValueInSharedPreference(
						"createActivity_lastActivity_"
								+ HeibaApplication.getInstance().getUid());

		if (!TextUtils.isEmpty(lastActivityStr)) {
			ActivityDetaile activityDetaile = JSON.parseObject(
					lastActivityStr, ActivityDetaile.class);
			if (activityDetaile != null) {
				payType = activityDetaile.getPayType().intValue();
				payMode = activityDetaile.getPayMode().intValue();
				payValue = activityDetaile.getPayValue();
				ladyFree = activityDetaile.getLadyFree().intValue();
				if (ladyFree == 1) {
					freeSwitchButton.setChecked(true);
				}
				name.setText(activityDetaile.getTitle());
				content.setText(activityDetaile.getDetail());
				num.setText(activityDetaile.getMaxNum()+"人");
				mActivityDetaile.setMaxNum(activityDetaile.getMaxNum());
			}
		}

		mImageHelper = new CropImageHelper(this);

		// Runs after the restore, so the highlighted pay option matches the restored payType,
		// payMode and payValue; with no saved form it shows the defaults, "20\n元/人" on the fourth
		// option.
		initPayType();

		// Attached after the restore, so setChecked(true) above does not trigger it; ladyFree was
		// already taken from the stored value.
		freeSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ladyFree = 1;
				} else {
					ladyFree = 0;
				}
			}

		});

	}

	private void initView() {
		setTitle("发起活动");
		setLeft(null);
		setRight("发布");
		name = (EditText) findViewById(R.id.activity_create_name);
		content = (EditText) findViewById(R.id.activity_create_content);
		ico = (ImageView) findViewById(R.id.activity_create_ico_img);
		typeBg1 = (ImageView) findViewById(R.id.activity_create_img_type1);
		typeBg2 = (ImageView) findViewById(R.id.activity_create_img_type2);
		typeBg3 = (ImageView) findViewById(R.id.activity_create_img_type3);
		typeBg4 = (ImageView) findViewById(R.id.activity_create_img_type4);
		type1 = (TextView) findViewById(R.id.activity_create_tv_type1);
		type2 = (TextView) findViewById(R.id.activity_create_tv_type2);
		type3 = (TextView) findViewById(R.id.activity_create_tv_type3);
		type4 = (TextView) findViewById(R.id.activity_create_tv_type4);
		freeSwitchButton = (SwitchButton) findViewById(R.id.activity_create_woman_free_img);
		contentNum = (TextView) findViewById(R.id.activity_create_content_num);
		address = (TextView) findViewById(R.id.activity_create_address);
		startTime = (TextView) findViewById(R.id.activity_create_starttime);
		stopTime = (TextView) findViewById(R.id.activity_create_stoptime);
		num = (TextView) findViewById(R.id.activity_create_num);

		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only shows a toast once the title reaches 20 characters; it does not shorten the
				// text.
				if (name.getText().toString().length() >= 20) {
					ToastSingle.getInstance().showFull("活动主题最长20字",
							1000, Gravity.CENTER);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Longer text is cut to its first 2000 characters. setText calls this watcher
				// again with exactly 2000 characters, which takes the else branch and shows
				// "2000/2000".
				if(s.length()>2000)
				{
					ToastSingle.getInstance().showFull("活动说明最长2000字",
							1000, Gravity.CENTER);
					content.setText(s.subSequence(0, 2000));
				}
				else{
					contentNum.setText(content.getText().toString().length()+"/2000");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		findViewById(R.id.activity_create_commit).setOnClickListener(this);
		findViewById(R.id.activity_create_addrule_bt).setOnClickListener(this);

		ico.setOnClickListener(this);
		typeBg1.setOnClickListener(this);
		typeBg2.setOnClickListener(this);
		typeBg3.setOnClickListener(this);
		typeBg4.setOnClickListener(this);
		address.setOnClickListener(this);
		startTime.setOnClickListener(this);
		stopTime.setOnClickListener(this);
		num.setOnClickListener(this);
		
		findViewById(R.id.activity_create_address_view).setOnClickListener(this);
		findViewById(R.id.activity_create_starttime_view).setOnClickListener(this);
		findViewById(R.id.activity_create_stoptime_view).setOnClickListener(this);
		findViewById(R.id.activity_create_num_view).setOnClickListener(this);
	}

	/**
	 * Resets all four options to the unselected icon and black text, then highlights one of them.
	 * payType 1 or 2 picks the matching fixed option. payType 4 picks option three ("value\n元/小时")
	 * when payMode is 0, otherwise option four ("value\n元/人"). Any other payType leaves all four
	 * unselected.
	 */
	@SuppressWarnings("deprecation")
	public void initPayType() {
		typeBg1.setImageResource(R.drawable.create_activity_nor_paymode_ico);
		typeBg2.setImageResource(R.drawable.create_activity_nor_paymode_ico);
		typeBg3.setImageResource(R.drawable.create_activity_nor_paymode_ico);
		typeBg4.setImageResource(R.drawable.create_activity_nor_paymode_ico);

		type1.setTextColor(Color.BLACK);
		type2.setTextColor(Color.BLACK);
		type3.setTextColor(Color.BLACK);
		type4.setTextColor(Color.BLACK);

		switch (payType) {
		case 1:
			typeBg1.setImageResource(R.drawable.create_activity_select_paymode_ico);
			type1.setTextColor(0xffffc800);
			break;
		case 2:
			typeBg2.setImageResource(R.drawable.create_activity_select_paymode_ico);
			type2.setTextColor(0xffffc800);
			break;
		case 4:
			if (payMode == 0) {
				type3.setText(payValue + "\n元/小时");
				type3.setTextColor(0xffffc800);
				typeBg3.setImageResource(R.drawable.create_activity_select_paymode_ico);
			} else {
				type4.setText(payValue + "\n元/人");
				type4.setTextColor(0xffffc800);
				typeBg4.setImageResource(R.drawable.create_activity_select_paymode_ico);
			}
			break;
		}

	}

	// 上传头像
	private void upIcoToServer() {
		// Needs aid from the create response and a non-null outUri. The bytes are read from the
		// cropped file and uploaded under that aid, with this screen as the callback.
		byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(outUri
				.getPath());
		ActivityModel.upDataToServer(this, aid, mBitmapByteArray, this);
	}

	/**
	 * Chains the two requests. When the create response arrives, aid is kept and the logo is
	 * uploaded if one was cropped. When the logo response arrives, the local crop file is removed
	 * and the info screen opens. If the create response has no "aid", the JSONException is printed
	 * and the user stays on this form.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;

		if (apiPath.equals("/activity/create/")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				aid = jsonObject.getString("aid");
				if (outUri != null) {
					upIcoToServer();
				} else {
					startInfoActivity();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (apiPath.equals("/activity/logo/add/")) {

			if (outUri != null) {

				try {
					FileUtils.deleteSDFileFull(outUri.getPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			outUri = null;
			startInfoActivity();
		}
	}

	/**
	 * Labels the info screen by activity type; any type other than 1–3 gets no name extra.
	 * finish() closes this form once the info screen has started.
	 */
	private void startInfoActivity() {
		Intent intent = new Intent(this, InfoActivity.class);
		intent.putExtra("aid", aid);
		switch (type) {
		case 1:
			intent.putExtra("name", "群活动");
			break;
		case 2:
			intent.putExtra("name", "俱乐部活动");
			break;
		case 3:
			intent.putExtra("name", "临时活动");
			break;
		}
		intent.putExtra("intentTag", "createActivity");
		startActivity(intent);
		finish();
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Shows the message for the server's error_code; if the body parses to null, a generic
		// failure string is shown instead.
		String jsonStr = (String) data;
		BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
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
	protected void onRightClick(View view) {
		commit();
	}

	/**
	 * If aid is already set, the activity was created on an earlier tap, so it is not created
	 * again. The code either retries the logo upload or moves on. Otherwise the pay settings,
	 * trimmed title and detail, and the lady-free flag are copied into mActivityDetaile before the
	 * create request is sent. The snapshot is saved right after the request starts, whether or not
	 * it later succeeds, and initData restores it next time.
	 */
	private void commit() {
		if (!TextUtils.isEmpty(aid)) {
			if (outUri != null) {
				upIcoToServer();
			} else {
				startInfoActivity();
			}
		} else {
			mActivityDetaile.setPayType(payType);
			mActivityDetaile.setPayMode(payMode);
			mActivityDetaile.setPayValue(payValue);
			mActivityDetaile.setTitle(name.getText().toString().trim());
			mActivityDetaile.setDetail(content.getText().toString().trim());
			mActivityDetaile.setLadyFree(ladyFree);
			ActivityModel.createActivity(this, mActivityDetaile, this);

			ACommonHelper
					.getInstance()
					.setValueInSharedPreference(
							"createActivity_lastActivity_"+ HeibaApplication.getInstance().getUid(),
							JSON.toJSONString(mActivityDetaile));
		}
	}
	
	/**
	 * 去除键盘
	 */
	public void dismissKeyBorwd() {
		// getCurrentFocus returns null when no view has focus; the resulting exception is caught
		// and printed.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_create_ico_img:
			dismissKeyBorwd();
			// The camera uri returned through this callback is kept so that the result with
			// request code 20 can find the photo.
			PhotoUploadModel.selectPicDialog(this, mImageHelper,new PhotoUploadModel.SelectCameraCallBack() {
				@Override
				public void selectCameraUri(Uri camerUri) {
					mCamerUri = camerUri;
				}
			});
			break;
		case R.id.activity_create_img_type1:
			// Fixed options store payMode 0 and payValue 0; only the custom options three and four
			// carry a user-entered amount.
			payType = 1;
			payMode = 0;
			payValue = 0;
			initPayType();
			break;
		case R.id.activity_create_img_type2:
			payType = 2;
			payMode = 0;
			payValue = 0;
			initPayType();
			break;
		case R.id.activity_create_img_type3:
			selectInfoDialog(type3, null, "活动花费", 3);
			break;
		case R.id.activity_create_img_type4:
			selectInfoDialog(type4, null, "活动花费", 4);
			break;
		// Each row's text view and its surrounding view share one handler, so a tap anywhere on
		// the row has the same effect.
		case R.id.activity_create_starttime:
		case R.id.activity_create_starttime_view:
				showSelectDate();
			break;
		case R.id.activity_create_stoptime:
		case R.id.activity_create_stoptime_view:
			showSelectEndDate();
			break;
		case R.id.activity_create_num:
		case R.id.activity_create_num_view:
			selectInfoDialog(num, null, "选择活动最大人数", 2);
			break;
		case R.id.activity_create_address:
		case R.id.activity_create_address_view:
			Intent intent = new Intent(this, SelectClubActivity.class);
			intent.putExtra("tag", "selectLocation");
			startActivityForResult(intent, request_code);
			break;
		case R.id.activity_create_addrule_bt:
			// Reveals the extra rule rows and hides the button, so they can only be expanded once.
			findViewById(R.id.activity_create_view0).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_view1).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_view2).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_view3).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_view4).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_view5).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_create_addrule_bt).setVisibility(View.GONE);
			break;
		case R.id.activity_create_commit:
			commit();
			break;
		}
	}

	private NewOkOrCancleDialog newOkOrCancleDialog;

	/**
	 * tag chooses the meaning of the number entered: 2 is the maximum number of people, 3 the cost
	 * per hour, 4 the cost per person. The dialog closes only when the value passes its check. For
	 * example, entering 250 with tag 2 shows the 2–200 toast and leaves the dialog open.
	 */
	private void selectInfoDialog(final TextView textView, String[] array,
			String title, final int tag) {

		final EditText editText = new EditText(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(layoutParams);
		if (tag == 2) {
			editText.setHint("人数范围在2-200人");
		} else if (tag == 3) {
			editText.setHint("输入活动每小时花费");
		} else if (tag == 4) {
			editText.setHint("输入活动每人花费");
		}

		editText.setText("");
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);

		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank or non-numeric input stays 0, and every branch rejects 0.
				int value = 0;
				try {
					value = Integer.valueOf(editText.getText().toString().trim());
				} catch (Exception e) {
				}
				if (tag == 2) {
					if (value < 2 || value > 200) {
						ToastSingle.getInstance().showFull("人数限制范围在2-200人",
								1000, Gravity.CENTER);
						return;
					}
					textView.setText(value+"人 ");
					// The number is stored on mActivityDetaile right away, while pay values stay
					// in fields until commit copies them.
					mActivityDetaile.setMaxNum(value);
				} else if (tag == 3) {
					if(value<=0)
					{
						ToastSingle.getInstance().showFull("每小时单价必须大于0元",
								1000, Gravity.CENTER);
						return;
					}
					payType = 4;
					payMode = 0;
					payValue = value;
					initPayType();
				} else if (tag == 4) {
					if(value<=0)
					{
						ToastSingle.getInstance().showFull("人均消费必须大于0元",
								1000, Gravity.CENTER);
						return;
					}
					payType = 4;
					payMode = 1;
					payValue = value;
					initPayType();
				}
				newOkOrCancleDialog.dismiss();
			}
		}, editText, true);

		newOkOrCancleDialog.setTitle(title);
	}

	private void showSelectDate() {

		// The first call starts from the application's clock; later calls reopen the dialog at the
		// last accepted start time.
		if (mCalendar == null) {
			mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(HeibaApplication.getInstance().currentTimeMillis());
		}

		mTimeOkOrCancleAlertDialog = new TimeOkOrCancleAlertDialog(this, mCalendar,
				new TimeOkOrCancleAlertDialog.SelectTimeCallBack() {
					@Override
					public void changeTime(AlertDialog alertDialog,
							String timeValueStr, long timeValue) {
						mCalendar.setTime(new Date(timeValue));
						startTime.setText(timeValueStr + " ");
						mActivityDetaile.setBeginTime(timeValueStr);
						
						// If an end time was already chosen, a start time that sorts after it as a
						// string, or falls less than 60*1000*15 before it, clears the end time.
						// The label then goes back to "次日凌晨2点", which matches the fifteen-minute
						// rule in the end-time toast.
						if(!TextUtils.isEmpty(mActivityDetaile.getEndTime()))
						{
							if(timeValueStr.compareTo(mActivityDetaile.getEndTime())>0 || Util_MemeberTime.getDistanceTime(timeValueStr, mActivityDetaile.getEndTime())<(60*1000*15))
							{
								mEndCalendar = null;
								stopTime.setText("次日凌晨2点 ");
								mActivityDetaile.setEndTime("");
							}
						}
						
						alertDialog.dismiss();
					}
				}, true);
		mTimeOkOrCancleAlertDialog.setTitle("活动开始时间");
	}

	/**
	 * The end time is checked against the chosen start time. One that sorts before the start or is
	 * within 60*1000*15 of it shows a toast and keeps the dialog open. When no start time has been
	 * chosen, any end time is accepted.
	 */
	private void showSelectEndDate() {
		if (mEndCalendar == null) {
			mEndCalendar = Calendar.getInstance();
			mEndCalendar.setTimeInMillis(HeibaApplication.getInstance().currentTimeMillis());
		}

		mTimeOkOrCancleAlertDialog = new TimeOkOrCancleAlertDialog(this, mEndCalendar,
				new TimeOkOrCancleAlertDialog.SelectTimeCallBack() {
					@Override
					public void changeTime(AlertDialog alertDialog,
							String timeValueStr, long timeValue) {
						
						if(!TextUtils.isEmpty(mActivityDetaile.getBeginTime()))
						{
							if(timeValueStr.compareTo(mActivityDetaile.getBeginTime())<0 || Util_MemeberTime.getDistanceTime(mActivityDetaile.getBeginTime(), timeValueStr)<(60*1000*15))
							{
								ToastSingle.getInstance().show("结束时间要在活动开始15分钟后");
								return;
							}
						}
						
						// The calendar, label and field change only after the check passes, so a
						// rejected pick leaves the previous end time in place.
						mEndCalendar.setTime(new Date(timeValue));
						stopTime.setText(timeValueStr + " ");
						mActivityDetaile.setEndTime(timeValueStr);
						alertDialog.dismiss();
					}
				}, true);
		mTimeOkOrCancleAlertDialog.setTitle("活动结束时间");
	}

	/*** 再次打开后的回调 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled by the switch; apart from a cancelled crop, other
		// results are ignored.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Result from the camera flow. The old crop file is deleted before outUri is replaced,
			// so at most one crop file is kept, and the photo is cropped to 300x300.
			case 20:
				if (mCamerUri == null) {
					ToastSingle.getInstance().show("请检查您的SD是否存在");
					break;
				}
				String cameraPath = mCamerUri.getPath();
				// 这里拿到拍照成功返回后 照片的路径

				if (outUri != null) {
					try {
						FileUtils.deleteSDFileFull(outUri.getPath());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				outUri = mImageHelper.getOutUri(cameraPath);
				mImageHelper
						.goZoomImage(
								mCamerUri,
								300,
								300,
								outUri);

				break;
			// Result carrying a picked picture path. If the path is the current crop output, no
			// new crop starts; otherwise the old file is deleted and a 512x512 crop begins.
			case 10:
				picPath = data.getStringExtra("picPath");

				Uri uri = Uri.fromFile(new File(picPath));
				if (outUri != null) {
					if (TextUtils.equals(picPath, outUri.getPath())) {
						break;
					}
					try {
						FileUtils.deleteSDFileFull(outUri.getPath());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				outUri = mImageHelper.getOutUri(picPath);
				mImageHelper
						.goZoomImage(
								uri,
								512,
								512,
								outUri);
				break;
			// Crop result: the cropped file at outUri is shown in the logo view.
			case 2000:
				if (outUri == null) {
					ToastSingle.getInstance().show("图片裁剪失败");
					break;
				}
				PictureLoader.getInstance().displayFromSDCard(
						outUri.getPath(), ico);
				break;
			// Builds the location from the returned club name, lat and lon, with 0 for a missing
			// coordinate. A missing club id becomes 0 on both the location and the activity. The
			// location is saved per uid so initData can restore it next time.
			case request_code:
				address.setText(data.getStringExtra("club"));
				Location location = new Location("0",data.getDoubleExtra("lat", 0)+"",data.getDoubleExtra("lon", 0)+"");
				location.setAddress(data.getStringExtra("club")+" ");
				String clubId = data.getStringExtra("clubId");
				if(TextUtils.isEmpty(clubId))
				{
					location.setClubId(0);
					mActivityDetaile.setClubId(0);
				}
				else{
					location.setClubId(Long.valueOf(clubId));
					mActivityDetaile.setClubId(Long.valueOf(clubId));
				}

				ACommonHelper
				.getInstance()
				.setValueInSharedPreference(
						"createActivity_lastLocation_"+ HeibaApplication.getInstance().getUid(),
						JSON.toJSONString(location));
				
				mActivityDetaile.setLocation(location);
				break;
			}
		} else if (requestCode == 2000) {
			// The crop was cancelled, so no cropped file was written.
			outUri = null;
		}
	}

	/**
	 * Removes a crop file left behind; after a successful upload outUri is already null, so
	 * nothing is deleted.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (outUri != null) {
			try {
				FileUtils.deleteSDFileFull(outUri.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
