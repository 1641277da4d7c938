/*
 * Shows a report form for a target whose id, name, image path, source and source type come from
 * the launching Intent. The user picks a reason from an action sheet and types a note capped at
 * 140 characters. Submitting, from either the title bar's right action or the button, validates
 * both and opens a confirm dialog. Confirming uploads the decoded bitmap as PNG, and the upload
 * response's pid is then sent with the USER_REPORT request. On success the bitmap is recycled and
 * the screen closes. reportType, pid and bitmap are the state these steps share.
 */
package tv.vellator.heiba.ui.activity.buactivity.report;

import zaltavia.img.BitmapHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

/**
 * Receives network results through ApiCallBack, dispatched by API path. It also handles clicks
 * both for its own views and for the confirm dialog's OK button.
 */
public class ReportActivtiy extends BaseActivity implements ApiCallBack,
		View.OnClickListener {
	
	/**
	 * 源类型：
	 * 用户
	 */
	public static final int REPORT_SOURCE_TYPE_USER = 1;
	
	/**
	 * 源类型：
	 * 群组
	 */
	public static final int REPORT_SOURCE_TYPE_GROUP = 2;
	
	/**
	 * 源类型：
	 * 活动
	 */
	public static final int REPORT_SOURCE_TYPE_ACTIVITY = 3;
	
	/**
	 * 源类型：
	 * 球馆
	 */
	public static final int REPORT_SOURCE_TYPE_CLOUB = 4;
	
	/**
	 * 源类型：
	 * 图片
	 */
	public static final int REPORT_SOURCE_TYPE_IMAGE = 5;
	
	/**
	 * 源类型：
	 * 动态
	 */
	public static final int REPORT_SOURCE_TYPE_FEED = 6;
	
	
	private TextView hidTitle; // hid hidTitle
	private TextView hidText; // hid text
	private TextView nickText; // nick text
	private RelativeLayout reportCauseRel; // 举报理由层
	private TextView reportCauseText; // 举报理由 text
	private EditText reportNoteEdit; // 举报说明 edit
	private ImageView reportImg; // reportImg
	private Button reportBtn; // 举报 button
	private TextView fontNum; // 字数
	private String uid;
	private String hid;
	private String name;
	private Bitmap bitmap;
	private NewOkOrCancleDialog reportNewOkOrCancleDialog;
	private String path;
	/**
	 * Stays 0 until a photo upload response is parsed, and is sent in the report in every case.
	 */
	private long pid; // 上传图片后服务器返回的图片ID
	/**
	 * Stays -1 until a reason is picked in createReport, which sets it to 1–6. onRightClick
	 * refuses to submit while it is still -1.
	 */
	private int reportType = -1; // 用于上传服务器的type字段
	
	private String source;
	private String sourceId;

	// type 1个人资料不当 2色情广告 3骚扰信息 4垃圾广告 5诈骗 6恶意差评
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_report_layout);
		initViews();
		initData();
	}
	
	/**
	 * Source type from the Intent, separate from reportType. It selects the id label in initData
	 * and the confirm message in reportDialog.
	 */
	private int type = -1;

	private void initData() {
		uid = getIntent().getStringExtra("uid");
		hid = getIntent().getStringExtra("hid");
		name = getIntent().getStringExtra("name");
		path = getIntent().getStringExtra("path");
		source = getIntent().getStringExtra("source");
		sourceId = getIntent().getStringExtra("sourceId");
		// A missing extra gives -1, which falls to the default case below.
		type = getIntent().getIntExtra("type", -1);
		hidText.setText(hid);
		
		// FEED and IMAGE set no text, so the label keeps whatever the layout defines. Any value
		// outside 1–6 shows "举报ID".
		switch (type) {
		case REPORT_SOURCE_TYPE_ACTIVITY:
			hidTitle.setText("举报HID"); break;
		case REPORT_SOURCE_TYPE_CLOUB:
			hidTitle.setText("举报HID"); break;
		case REPORT_SOURCE_TYPE_FEED:
			
			break;
			
		case REPORT_SOURCE_TYPE_GROUP:
			hidTitle.setText("举报QID"); break;
		case REPORT_SOURCE_TYPE_IMAGE:
			
			break;
		case REPORT_SOURCE_TYPE_USER:
			hidTitle.setText("举报HID"); break;

		default:
			hidTitle.setText("举报ID"); break;
		}
		
		nickText.setText(name);
		// decodeFile gives null when the path is null or unreadable. The image view then stays
		// empty, and photoupFromServer does nothing on confirm.
		bitmap = BitmapFactory.decodeFile(path);
		reportImg.setImageBitmap(bitmap);

	}

	private void initViews() {
		setLeft(null);
		setTitle("举报详情");
		setRight("提交");
		hidTitle = (TextView) findViewById(R.id.hid_title);
		hidText = (TextView) findViewById(R.id.hid_text);
		nickText = (TextView) findViewById(R.id.nick_text);
		reportCauseRel = (RelativeLayout) findViewById(R.id.report_cause_rel);
		reportCauseText = (TextView) findViewById(R.id.report_cause_text);
		reportNoteEdit = (EditText) findViewById(R.id.report_note_edit);
		reportImg = (ImageView) findViewById(R.id.report_img);
		reportBtn = (Button) findViewById(R.id.report_btn);
		fontNum = (TextView) findViewById(R.id.font_num);
		// The activity is the single listener, and onClick dispatches on the view id.
		reportCauseRel.setOnClickListener(this);
		reportImg.setOnClickListener(this);
		reportBtn.setOnClickListener(this);

		// 输入说明文字长度按键监听事件
		reportNoteEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// The counter is refreshed after every edit. For example, pasting text that
				// reaches 150 characters cuts it back to the first 140 and toasts. The setText
				// call fires this watcher again with 140 characters, which skips the cut.
				fontNum.setText(s.length() + "/140");
				if (s.length() > 140) {
					reportNoteEdit.setText(s.subSequence(0, 140));
					ToastSingle.getInstance().show("举报说明不能超过140个字");
					fontNum.setText("140/140");
				}
			}
		});
	}

	@Override
	protected void onRightClick(View view) {
		// The reason is checked before the note. The note is trimmed, so a note of only spaces
		// counts as empty.
		if (reportType == -1) {
			ToastSingle.getInstance().show("举报原因不能为空");
		} else if (TextUtils.isEmpty(reportNoteEdit.getText().toString().trim())) {
			ToastSingle.getInstance().show("举报说明不能为空");
			reportNoteEdit.requestFocus();
		} else {
			reportDialog();
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Responses are told apart only by the API path string. An unmatched path is ignored.
		if (TextUtils.equals(apiPath, "/user/report/")) {
			ToastSingle.getInstance().show("举报成功，等待管理员排队核查");
			// The bitmap is recycled only here, after the report has succeeded.
			if(bitmap != null){
				bitmap.recycle();
				bitmap = null;
			}
			finish();
		} else if (TextUtils.equals(apiPath, "/photo/upload/")) {
			// Parsing the upload response yields the pid needed by the report. If no object
			// results, a failure toast is shown and no report is sent.
			PhotoUpload photoLogoAdd = JSON.parseObject(data.toString(), PhotoUpload.class);
			if (photoLogoAdd != null) {
				pid = photoLogoAdd.getPid();
				getDataFromServer(EnumTasks.USER_REPORT);
				// The bitmap is kept until the report succeeds, so a later confirm can upload again.
			} else {
				ToastSingle.getInstance().show("举报失败");
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// A null failure payload shows nothing. Otherwise the server's error_code is turned into a
		// message by DError.
		if (data != null) {
			BaseBean baseBean = JSON
					.parseObject(data.toString(), BaseBean.class);
			if (baseBean != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(baseBean.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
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
		case R.id.report_cause_rel:
			createReport();
			break;
		case R.id.report_img:
			Intent pictureIntent = new Intent(ReportActivtiy.this,
					LookBigPicActivity.class);
			// Opens the single image at path in the viewer, with fixed tag and index extras.
			pictureIntent.putExtra("tag", 1);
			pictureIntent.putExtra("index", 0);
			List<String> list = new ArrayList<String>();
			list.add(path);
			pictureIntent.putStringArrayListExtra("list", (ArrayList<String>) list);
			startActivity(pictureIntent);
			break;
		case R.id.report_btn:
			onRightClick(null);
			break;
		// reportDialog passes this activity as the dialog's listener, so its OK button's id
		// arrives here. The upload starts only while the dialog is showing, and the dialog is
		// dismissed first.
		case R.id.dialog_ok_btn:
			if (reportNewOkOrCancleDialog != null
					&& reportNewOkOrCancleDialog.getDialog().isShowing()) {
				reportNewOkOrCancleDialog.dismiss();
				photoupFromServer(bitmap);
			}
			break;
		}
	}

	/**
	 * Only USER_REPORT builds a request; any other task does nothing.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.USER_REPORT) {
			HashMap<String, String> params = new HashMap<String, String>();
			// String concatenation turns a missing uid into the text "null". source and sourceId,
			// by contrast, go in unchanged and may be null.
			params.put("toUid", "" + uid);
			params.put("targetId", "" + uid);
			params.put("source", source);
			params.put("type", "" + reportType);
			params.put("content", ""
					+ reportCauseText.getText().toString().trim());
			// Carries the id returned by the most recent upload.
			params.put("pid", "" + pid);
			params.put("sourceId", sourceId);

			EnumTasks.USER_REPORT.newTaskMessage(this, params, this);
		}
	}

	// 图片上传
	private void photoupFromServer(Bitmap bitmap) {
		if (bitmap != null) {
			// PNG is lossless, so the quality value 100 has no effect on the encoding.
			byte[] mBitmapByteArray = BitmapHelper.getInstance()
					.convertBitmap2bytes(bitmap, Bitmap.CompressFormat.PNG, 100);
			PhotoUploadModel photoUploadModel = PhotoUploadModel
					.createPhotoUploadModel();
			photoUploadModel.init(this);
			// The upload is made under the logged-in user's id, not the reported uid. Its response
			// comes back to onDataArrival.
			long myUid = LoginUtil.getInstance().getUid();
			photoUploadModel.getDataFromServer(this,
					8, "" + myUid,
					mBitmapByteArray);
		}

	}

	/**
	 * Each item sets reportType to the code listed above localOnCreate and shows its label. If the
	 * sheet is closed without a choice, the previous value stays.
	 */
	private void createReport() {
		new ActionSheetDialog(ReportActivtiy.this)
				.builder()
				.addSheetItem("个人资料不当", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 1;
								reportCauseText.setText("个人资料不当");
							}

						})
				.addSheetItem("色情广告", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 2;
								reportCauseText.setText("色情广告");
							}
						})
				.addSheetItem("骚扰信息", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 3;
								reportCauseText.setText("骚扰信息");
							}
						})
				.addSheetItem("垃圾广告", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 4;
								reportCauseText.setText("垃圾广告");
							}
						})
				.addSheetItem("诈骗违法", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 5;
								reportCauseText.setText("诈骗违法");
							}
						})
				.addSheetItem("恶意差评", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								reportType = 6;
								reportCauseText.setText("恶意差评");
							}
						}).show();
	}

	private void reportDialog() {
		// Any earlier dialog is dismissed before a new one replaces the field. This means the OK
		// check in onClick always looks at the latest dialog.
		if (reportNewOkOrCancleDialog != null) {
			reportNewOkOrCancleDialog.dismiss();
		}
		reportNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
				ReportActivtiy.this, this, true);
		reportNewOkOrCancleDialog.setTitle("提示");
		
		String msg = null;
		// FEED, IMAGE and unknown types leave msg null, and that null is passed to setMsg.
		switch (type) {
		case REPORT_SOURCE_TYPE_ACTIVITY:
			msg = "您确定要举报该活动吗？";
			break;
		case REPORT_SOURCE_TYPE_CLOUB:
			msg = getString(R.string.report_club_msg);
			break;
		case REPORT_SOURCE_TYPE_FEED:
			
			break;
			
		case REPORT_SOURCE_TYPE_GROUP:
			msg = getString(R.string.report_group_msg);
			break;
		case REPORT_SOURCE_TYPE_IMAGE:
			
			break;
		case REPORT_SOURCE_TYPE_USER:
			msg = getString(R.string.report_msg); break;

		default:
			break;
		}
		
		reportNewOkOrCancleDialog.setMsg(msg);
		reportNewOkOrCancleDialog.show();
	}
}
