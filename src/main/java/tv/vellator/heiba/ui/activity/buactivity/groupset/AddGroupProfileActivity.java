/*
 * Lets a user create or edit a group's join profile: four capped text fields, an image that is
 * picked or shot, cropped, compressed and uploaded, and a final create or edit request. The
 * bundle's tag decides the mode: 1 means editing an existing GroupProfile, which fills the form,
 * and any other value means creating one. Image flow runs onClick, then onActivityResult for the
 * pick or camera result, then the crop result, then photoupFromServer on a worker thread; the
 * upload reply sets photoUpload in onDataArrival. onRightClick then compares the form with
 * groupProfile and validates it before sending the create or edit task, whose success finishes the
 * activity with RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import zaltavia.file.FileHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

/**
 * 入群简介
 *
 */
public class AddGroupProfileActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private EditText whereFromEdit;
	private EditText jobEdit;
	private EditText addressEdit;
	private EditText profileEdit;

	private TextView whereFromText;
	private TextView jobText;
	private TextView addressText;
	private TextView profileText;

	private ImageView uploadImg;
	private Button okBtn;

	/**
	 * 1 selects edit mode; any other value, including the default 0 when no bundle arrives,
	 * selects create mode.
	 */
	private int tag;
	private String gid;
	/**
	 * Profile being edited; it is both the source for initData and the baseline isNeedUpload
	 * compares against.
	 */
	private GroupProfile groupProfile;
	/**
	 * Result of the latest image upload, null until a /photo/upload/ reply arrives; its pid goes
	 * into create and edit requests.
	 */
	private PhotoUpload photoUpload;

	private NewOkOrCancleDialog newOkOrCancleDialog;

	private CropImageHelper mImageHelper;

	/**
	 * Camera output target handed back by the selectCameraUri callback and read when request code
	 * 20 returns.
	 */
	private Uri mCamerUri = null;
	/**
	 * Crop output for the current image, set before each goZoomImage call and read when request
	 * code 2000 returns.
	 */
	private Uri outUri;
	/**
	 * Holds at most one path, the latest crop output; older ones are deleted before a new one is
	 * added and the last is deleted in onDestroy.
	 */
	private List<String> picList = new ArrayList<String>();

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_group_add_profile_layout);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			gid = bundle.getString("gid");
			tag = bundle.getInt("tag");
			groupProfile = (GroupProfile) bundle.getSerializable("groupProfile");
		}
		// Views must exist before initData writes into them; mImageHelper is needed only later, by
		// clicks and results.
		initView();
		initData();
		mImageHelper = new CropImageHelper(this);
	}

	private void initData() {
		// Filling the fields with setText runs their TextWatchers, so the counters show the stored
		// lengths at once.
		if (tag == 1 && groupProfile != null) {
			String thumb = null;
			if (groupProfile.getIconImg() != null) {
				thumb = groupProfile.getIconImg().getThumb();
			}
			PictureLoader.getInstance().loadImImage(thumb, uploadImg);
			whereFromEdit.setText(groupProfile.getFrom());
			jobEdit.setText(groupProfile.getCompany());
			addressEdit.setText(groupProfile.getAddress());
			profileEdit.setText(groupProfile.getDesc());
		}
	}

	private void initView() {
		setTitle("入群介绍");
		setRight("完成");
		setLeft(null);

		uploadImg = (ImageView) findViewById(R.id.upload_img);

		whereFromText = (TextView) findViewById(R.id.where_from_text);
		jobText = (TextView) findViewById(R.id.job_text);
		addressText = (TextView) findViewById(R.id.address_text);
		profileText = (TextView) findViewById(R.id.profile_text);

		whereFromEdit = (EditText) findViewById(R.id.where_from_edit);
		jobEdit = (EditText) findViewById(R.id.job_edit);
		addressEdit = (EditText) findViewById(R.id.address_edit);
		profileEdit = (EditText) findViewById(R.id.profile_edit);

		okBtn = (Button) findViewById(R.id.ok_btn);

		uploadImg.setOnClickListener(this);
		okBtn.setOnClickListener(this);

		whereFromEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Cuts input to 6 characters; the setText call runs this watcher again with the cut
			// text, which then passes the check. Pasting "abcdefgh" leaves "abcdef", shows "6/6"
			// and puts the cursor at the end, since setText would otherwise move it.
			@Override
			public void afterTextChanged(Editable s) {
				String whereFrom = s.toString();
				if (whereFrom.length() > 6) {
					whereFromEdit.setText(whereFrom.substring(0, 6));
				}
				whereFromText.setText(whereFromEdit.getText().toString()
						.length() + "/6");
				whereFromEdit.setSelection(whereFromEdit.getText().toString()
						.length());
			}
		});

		jobEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Same cap-and-count pattern with a 30-character limit.
			@Override
			public void afterTextChanged(Editable s) {
				String job = s.toString();
				if (job.length() > 30) {
					jobEdit.setText(job.substring(0, 30));
				}
				jobText.setText(jobEdit.getText().toString().length() + "/30");
				jobEdit.setSelection(jobEdit.getText().toString().length());

			}
		});

		addressEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Same cap-and-count pattern with a 15-character limit.
			@Override
			public void afterTextChanged(Editable s) {
				String address = s.toString();
				if (address.length() > 15) {
					addressEdit.setText(address.substring(0, 15));
				}
				addressText
						.setText(addressEdit.getText().toString().length() + "/15");
				addressEdit.setSelection(addressEdit.getText().toString()
						.length());

			}
		});

		profileEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Same cap-and-count pattern with a 150-character limit.
			@Override
			public void afterTextChanged(Editable s) {
				String profile = s.toString();
				if (profile.length() > 150) {
					profileEdit.setText(profile.substring(0, 150));
				}
				profileText.setText(profileEdit.getText().toString().length()
						+ "/150");
				profileEdit.setSelection(profileEdit.getText().toString()
						.length());
			}
		});
	}

	@Override
	protected void onRightClick(View view) {
		// In edit mode an unchanged form just closes without a request.
		if (tag == 1 && !isNeedUpload()) {
			finish();
			return;
		}
		// isLegal runs first and shows its own toast on failure; in that case the screen stays
		// open unless nothing changed.
		if (isLegal() && isNeedUpload()) {
			if (tag != 1) {
				getDataFromServer(EnumTasks.GROUP_CARD_CREATE);
			} else {
				getDataFromServer(EnumTasks.GROUP_CARD_EDIT);
			}
		} else if (!isNeedUpload()) {
			finish();
		}
	}

	/**
	 * Returns false only when an existing profile is present, all four fields equal its stored
	 * values and no upload with a positive pid has happened; with no groupProfile it is always
	 * true.
	 */
	private boolean isNeedUpload() {
		boolean needUpload = true;
		if (groupProfile != null) {
			String whereFrom = whereFromEdit.getText().toString();
			String job = jobEdit.getText().toString();
			String address = addressEdit.getText().toString();
			String profile = profileEdit.getText().toString();
			if (TextUtils.equals(groupProfile.getFrom(), whereFrom)
					&& TextUtils.equals(groupProfile.getCompany(), job)
					&& TextUtils.equals(groupProfile.getAddress(), address)
					&& TextUtils.equals(groupProfile.getDesc(), profile)
					&& (photoUpload == null || photoUpload.getPid() <= 0)) {
				needUpload = false;
			}
		}
		return needUpload;
	}

	/**
	 * Fields are checked in screen order and only the first failing one gets focus and a toast; an
	 * image upload is required only outside edit mode.
	 */
	private boolean isLegal() {
		boolean legal = false;
		String whereFrom = whereFromEdit.getText().toString();
		String job = jobEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String profile = profileEdit.getText().toString();
		if (TextUtils.isEmpty(whereFrom) || whereFrom.length() > 6) {
			whereFromEdit.requestFocus();
			ToastSingle.getInstance().show("来自哪里请限制在1-6个字以内");
		} else if (TextUtils.isEmpty(job) || job.length() > 30) {
			jobEdit.requestFocus();
			ToastSingle.getInstance().show("公司职业请限制在1-30个字以内");
		} else if (TextUtils.isEmpty(address) || address.length() > 15) {
			addressEdit.requestFocus();
			ToastSingle.getInstance().show("住址请限制在1-15个字以内");
		} else if (TextUtils.isEmpty(profile) || profile.length() > 150) {
			profileEdit.requestFocus();
			ToastSingle.getInstance().show("个性简介请限制在1-150个字以内");
		} else if ((tag == 1 || (photoUpload != null && photoUpload.getPid() >= 0))) {
			legal = true;
		} else {
			ToastSingle.getInstance().show("请上传简介图片");
		}
		return legal;
	}

	/**
	 * The create branch reads photoUpload without a null check, relying on isLegal having required
	 * an upload when tag is not 1.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.GROUP_CARD_CREATE) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gid", gid);
			params.put("pid", photoUpload.getPid() + "");
			params.put("from", whereFromEdit.getText().toString());
			params.put("company", jobEdit.getText().toString());
			params.put("address", addressEdit.getText().toString());
			params.put("desc", profileEdit.getText().toString());
			EnumTasks.GROUP_CARD_CREATE.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.GROUP_CARD_EDIT) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gid", gid);
			// The pid falls back in order: 0, then the stored profile's pid in edit mode, then a
			// new upload's pid. With a stored pid of 12 and no upload, 12 is sent; after an upload
			// returning 40, 40 is sent.
			long pid = 0;
			if (tag == 1 && groupProfile != null) {
				pid = groupProfile.getPid();
			}
			if (photoUpload != null) {
				pid = photoUpload.getPid();
			}
			params.put("pid", pid + "");
			params.put("from", whereFromEdit.getText().toString());
			params.put("company", jobEdit.getText().toString());
			params.put("address", addressEdit.getText().toString());
			params.put("desc", profileEdit.getText().toString());
			EnumTasks.GROUP_CARD_EDIT.newTaskMessage(this, params, this);
		}
	}

	@Override
	protected boolean onLeftClick(View view) {
		// The confirm dialog is built once and reused on later back presses; returning true marks
		// the left click as handled here.
		if (newOkOrCancleDialog == null) {
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
					this, true);
			newOkOrCancleDialog.setTitle("提示");
			String msg = "你确定要放弃编辑入群简介吗？";
			newOkOrCancleDialog.setMsg(msg);
		}
		newOkOrCancleDialog.show();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			onRightClick(null);
			break;
		// Confirm button of the discard dialog: closes the screen and the dialog.
		case R.id.dialog_ok_btn:
			finish();
			if (newOkOrCancleDialog != null) {
				newOkOrCancleDialog.dismiss();
			}
			break;
		// Hides the keyboard before the picture-source dialog opens; for the camera the dialog
		// hands back the target Uri through the callback.
		case R.id.upload_img:
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(uploadImg.getWindowToken(), 0);
			PhotoUploadModel.selectPicDialog(this, mImageHelper,
					new PhotoUploadModel.SelectCameraCallBack() {

						@Override
						public void selectCameraUri(Uri camerUri) {
							mCamerUri = camerUri;
						}
					});

			break;
		default:
			break;
		}
	}

	/**
	 * Dispatch is by API path; the upload reply only stores the result, and the create or edit
	 * reply ends the screen with RESULT_OK and an empty Intent.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		if (TextUtils.equals(apiPath, "/photo/upload/")) {
			ToastSingle.getInstance().show("图片上传完成");
			photoUpload = JSON.parseObject(json, PhotoUpload.class);
		} else if (TextUtils.equals(apiPath, "/group/card/create/")) {
			ToastSingle.getInstance().show("入群简介创建完成");
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (TextUtils.equals(apiPath, "/group/card/edit/")) {
			ToastSingle.getInstance().show("入群简介修改完成");
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure payload is cast to String and parsed as BaseBean so its error code can be
		// mapped to a message; if parsing yields null, a generic failure text is shown.
		String jsonStr = (String) data;
		BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so no crop or upload starts.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Picked-file result: the file path arrives in the "picPath" extra and is sent to crop
			// at 1280x1280 into a new output Uri.
			case 10:
				String path = data.getStringExtra("picPath");
				Uri uri = Uri.fromFile(new File(path));
				outUri = mImageHelper.getOutUri(path);
				mImageHelper.goZoomImage(uri, 1280, 1280, outUri);
				break;
			case 20:
				// A null camera Uri means no capture target was set, so the storage hint is shown
				// instead of cropping.
				if (mCamerUri == null) {
					ToastSingle.getInstance().show("请检查您的SD是否存在");
				} else {
					String path20 = mCamerUri.getPath();
					outUri = mImageHelper.getOutUri(path20);
					mImageHelper.goZoomImage(mCamerUri, 1280, 1280, outUri);
				}
				break;
			// Crop result: shows the cropped file, swaps it into picList after deleting the
			// previous crop file, then uploads it.
			case 2000:

				if (outUri == null) {
					ToastSingle.getInstance().show("图片裁剪失败");
				} else {
					PictureLoader.getInstance().displayFromSDCard(
							outUri.getPath(), uploadImg);
					for (int i = 0; i < picList.size(); i++) {
						FileHelper.getInstance().delFolderOrFileByCommand(
								picList.get(i));
					}
					picList.clear();
					picList.add(outUri.getPath());
					ToastSingle.getInstance().show("开始上传图片");
					photoupFromServer(outUri);
				}
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Shows the loading view on the UI thread, then encodes and uploads off it; when encoding
	 * yields no bytes, only the loading view is closed.
	 */
	private void photoupFromServer(final Uri uri) {
		mApiView.showApiView();

		new Thread() {
			public void run() {
				String imgPath = uri.getPath();
				byte[] mBitmapByteArray = null;
				try {
					Bitmap bitmap = ImageLoader.getInstance().getMemoryCache()
							.get(imgPath.contains("file://") ? imgPath
									: "file://" + imgPath);
					if (bitmap == null) {
						bitmap = BitmapHelper.getInstance().decodeLocalPicFile(
								imgPath, 70);
					}
					mBitmapByteArray = BitmapHelper.getInstance()
							.convertBitmap2bytes(bitmap,
									Bitmap.CompressFormat.JPEG, 100);
					// JPEG output above 4 MiB is re-encoded with quality scaled by the overshoot:
					// an 8 MiB first pass gives (4/8)*100 = 50.
					if (mBitmapByteArray.length > 4 * 1024 * 1024) {
						mBitmapByteArray = BitmapHelper
								.getInstance()
								.convertBitmap2bytes(
										bitmap,
										Bitmap.CompressFormat.JPEG,
										(int) ((4 * 1024 * 1024 / (double) mBitmapByteArray.length) * 100));
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					// On running out of memory, decodes again with 20 instead of 70 as the second
					// argument and encodes at quality 100; a second failure leaves the bytes null.
					try {
						Bitmap bitmap = BitmapHelper.getInstance()
								.decodeLocalPicFile(imgPath, 20);
						mBitmapByteArray = BitmapHelper.getInstance()
								.convertBitmap2bytes(bitmap,
										Bitmap.CompressFormat.JPEG, 100);
					} catch (OutOfMemoryError e1) {
						e1.printStackTrace();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mBitmapByteArray != null) {
					PhotoUploadModel photoUploadModel = PhotoUploadModel
							.createPhotoUploadModel();
					photoUploadModel.init(AddGroupProfileActivity.this);
					photoUploadModel.getDataFromServer(
							AddGroupProfileActivity.this, 1, gid,
							mBitmapByteArray);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mApiView.closeApiView();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Deletes the remaining crop file when the screen is destroyed.
	 */
	public void onDestroy() {
		super.onDestroy();

		for (int i = 0; i < picList.size(); i++) {
			FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
		}
	};
}
