/*
 * Edits an existing activity's title, description and logo and sends only the changed values to
 * the server. initData copies the aid of the passed-in ActivityDetaile into a fresh
 * mActivityDetaile, and commit fills in title or detail only when they differ from the originals.
 * When a cropped logo is pending in outUri, commit uploads it first, and the "/activity/logo/add/"
 * response then sends the field changes; otherwise the changes go out directly, and the
 * "/activity/set/" response closes the screen with RESULT_OK. Logo images come from a local picker
 * (request 10) or the camera (request 20) and pass through a 512x512 crop (request 2000). The
 * cropped file is deleted when it is replaced, after it is uploaded, or when the screen is
 * destroyed.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.ImagesActiviy;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;

public class EditActivity extends BaseActivity implements ApiCallBack, View.OnClickListener{
	
	private ImageView ico;
	private EditText name;
	private EditText content;
	private TextView contentNum;
	/**
	 * Original values as received; used for prefill and comparison and not modified here.
	 */
	private ActivityDetaile activityDetaile;
	/**
	 * Request body: holds the aid plus only the fields the user changed, so unchanged values stay
	 * unset.
	 */
	private ActivityDetaile mActivityDetaile;
	private CropImageHelper mImageHelper;
	/**
	 * Cropped logo file awaiting upload; while it is non-null, commit uploads a logo before
	 * sending field changes.
	 */
	private Uri outUri;
	private String picPath;
	/**
	 * Camera capture target, set by selectCamera or by the selection dialog callback and read when
	 * request 20 returns.
	 */
	private Uri mCamerUri;	
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_layout);
		initView();
		initData();
	}
	private void initData() {
		// The "activityDetaile" extra is required: its aid, logo, title and detail are read
		// immediately.
		activityDetaile = (ActivityDetaile) getIntent().getSerializableExtra("activityDetaile");
		mActivityDetaile = new ActivityDetaile();
		mActivityDetaile.setAid(activityDetaile.getAid());
		mImageHelper = new CropImageHelper(this);
		if (activityDetaile.getLogo() != null && !TextUtils.isEmpty(activityDetaile.getLogo().getThumb())) {
		    PictureLoader.getInstance().loadImImage(activityDetaile.getLogo().getThumb(), ico);
		}
		name.setText(activityDetaile.getTitle());
		content.setText(activityDetaile.getDetail());
		
	}
	private void initView() {
		setTitle("修改活动");
		setLeft(null);
		setRight("完成");
		name = (EditText) findViewById(R.id.activity_create_name);
		content = (EditText) findViewById(R.id.activity_create_content);
		ico = (ImageView) findViewById(R.id.activity_create_ico_img);
		contentNum = (TextView) findViewById(R.id.activity_create_content_num);
		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only warns at 20 or more characters; the text itself is left as typed.
				if (name.getText().toString().length() >= 20) {
					ToastSingle.getInstance().showFull("活动主题最长20字", 1000, Gravity.CENTER);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (content.getText().toString().length() > 2000) {
					ToastSingle.getInstance().showFull("活动说明最长2000字", 1000, Gravity.CENTER);
					// Trimming to 2000 characters calls setText, which fires this watcher again;
					// the second pass takes the else branch and shows "2000/2000".
					content.setText(s.subSequence(0, 2000));
				}else {
					contentNum.setText(content.getText().toString().length()+"/2000");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		ico.setOnClickListener(this);
	}
	private void upIcoToServer(){
		byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(outUri.getPath());
		ActivityModel.upDataToServer(EditActivity.this, mActivityDetaile.getAid().toString(), mBitmapByteArray, this);
	}
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String s = (String) data;
		if(apiPath.equals("/activity/set/")){
			ToastSingle.getInstance().show("修改成功");
			setResult(RESULT_OK);
			finish();
		}else if(apiPath.equals("/activity/logo/add/")){
			// The logo is uploaded, so the local cropped file is removed and outUri is cleared,
			// keeping onDestroy and later commits from using it.
			if (outUri != null) {
				try {
					FileUtils.deleteSDFileFull(outUri.getPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			outUri = null;
			
			if (!activityDetaile.getTitle().equals(name.getText().toString().trim())) {
				mActivityDetaile.setTitle(name.getText().toString().trim());
			}
			
			if (!activityDetaile.getDetail().equals(content.getText().toString().trim())) {
				mActivityDetaile.setDetail(content.getText().toString().trim());
			}
			// A false return is handled like a finished save: toast, RESULT_OK and finish, without
			// waiting for "/activity/set/".
			boolean startHttpIsFiled = ActivityModel.setActivity(this, mActivityDetaile, this);
			if (!startHttpIsFiled) {
				ToastSingle.getInstance().show("修改成功");
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// Error bodies are parsed as BaseBean so error_code can be mapped to a message; a null
		// parse result falls back to the generic failure string.
		BaseBean accountLogin = JSON.parseObject(jsonStr,BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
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
	private void commit(){
		// With a pending logo, the field changes are sent later, from the logo upload response in
		// onDataArrival.
		if (outUri != null) {
			upIcoToServer();
		}else {
			if (!activityDetaile.getTitle().equals(name.getText().toString().trim())) {
				mActivityDetaile.setTitle(name.getText().toString().trim());
			}
			
			if (!activityDetaile.getDetail().equals(content.getText().toString().trim())) {
				mActivityDetaile.setDetail(content.getText().toString().trim());
			}
			boolean startHttpIsFiled = ActivityModel.setActivity(this, mActivityDetaile, this);
			if (!startHttpIsFiled) {
				ToastSingle.getInstance().show("修改成功");
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	public void dismissKeyBorwd() {
		try {
			InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_create_ico_img:
			dismissKeyBorwd();
			PhotoUploadModel.selectPicDialog(this, mImageHelper, new PhotoUploadModel.SelectCameraCallBack() {
				
				@Override
				public void selectCameraUri(Uri camerUri) {
					// Keeps the camera target so request 20 can crop it.
					mCamerUri = camerUri;
				}
			});
			break;

		default:
			break;
		}
		
	}
	
	protected void selectCamera() {
		// The returned target is what request 20 crops when the camera finishes.
		mCamerUri = mImageHelper.goCamera();
	}
	protected void selectLocalPicture() {
		// Request code 10 is handled as a local pick in onActivityResult, which reads a "picPath"
		// extra from the result.
		startActivityForResult(new Intent(this, ImagesActiviy.class), 10);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			
			// picture picked from local storage
			case 10:
				picPath = data.getStringExtra("picPath");
				Uri localPhotoUri = Uri.fromFile(new File(picPath));
				if (outUri != null) {
					// Picking the file whose path matches outUri keeps the current crop and starts
					// nothing new; any other pick deletes the previous cropped file first.
					if (!TextUtils.equals(picPath, outUri.getPath())) {
						try {
							FileUtils.deleteSDFileFull(outUri.getPath());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else {
						break;
					}
				}
				
				// New crop output target; it is displayed when request 2000 comes back.
				outUri = mImageHelper.getOutUri(picPath);
				mImageHelper.goZoomImage(localPhotoUri, 512, 512, outUri);
				break;

			// picture taken with the camera
			case 20:
				if (mCamerUri == null) {
					// Without a camera target there is nothing to crop, so only a toast is shown
					// and outUri stays as it was.
					ToastSingle.getInstance().show("请检查您的SD是否存在");
				}else {
					
					String path = mCamerUri.getPath();
					
					if (outUri != null) {
						try {
							// Unlike request 10, any earlier crop output is deleted here without
							// comparing paths.
							FileUtils.deleteSDFileFull(outUri.getPath());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					outUri = mImageHelper.getOutUri(path);
					mImageHelper.goZoomImage(mCamerUri, 512, 512, outUri);
				}
				break;

			// cropped picture is ready
			case 2000: {
				if (outUri != null) {
					// outUri was set before the crop started, so a successful return displays the
					// file written at that path.
					PictureLoader.getInstance().displayFromSDCard(outUri.getPath(), ico);
				}else {
					ToastSingle.getInstance().show("图片裁剪失败");
				}
				break;
			}
			default:
				break;
			}
		} else if (requestCode == 2000) {
			// The crop was cancelled, so no cropped file was written.
			outUri = null;
		}
	    
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a cropped logo that was never uploaded.
		if (outUri != null) {
			try {
				FileUtils.deleteSDFileFull(outUri.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
