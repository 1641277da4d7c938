/*
 * Lets the user view, add and delete photos in a grid for one of three owners, chosen by the "tag"
 * argument: 2 for a group, 3 for a club, and any other value for the user's own logos. Tapping the
 * cell just past the last thumbnail opens a picker. The chosen or captured image is cropped, and
 * the cropped file at path is uploaded through getDataFromServer. Tapping a thumbnail opens the
 * big-picture viewer at that index, while a delete tap from the adapter is confirmed in a dialog
 * and then sent using deletePosition. List responses in onDataArrival replace photoLogoList and
 * refresh the adapter, and both title-bar buttons hand photoLogoList back to the activity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.me;

import zaltavia.file.FileHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.adapter.EditPhotoAdapter;
import tv.vellator.heiba.ui.adapter.EditPhotoAdapter.DeletePhoto;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.logomodel.LogoModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Photo_List;

/**
 * Serves as its own network callback and as the adapter's delete listener, so every request result
 * and delete tap comes back to this instance.
 */
public class EditPhotoFragment extends BaseFragment implements OnClickListener,
		ApiCallBack, DeletePhoto {

	private PhotoLogoList photoLogoList;
	private GridView photoGrid;
	private GroupInfoModel groupInfoModel;
	/**
	 * Thumbnails shown by the adapter; a grid click at a position equal to its size is treated as
	 * the add action.
	 */
	private List<String> thumblist = new LinkedList<String>();
	/**
	 * Full-size pictures handed to the viewer; replaced together with thumblist on each list
	 * reload.
	 */
	private List<String> bigPicArrayList = new ArrayList<String>();

	private EditPhotoAdapter adapter;
	private CropImageHelper mImageHelper;
	/**
	 * Crop destination set while handling request codes 10 and 20 and read when code 2000 arrives,
	 * so it must outlive a single result.
	 */
	private Uri outUri;

	/**
	 * Set by the picker dialog's callback; if it is still null when result 20 arrives, a toast is
	 * shown instead of cropping.
	 */
	private Uri mCamerUri = null;
	private byte[] mBitmapByteArray = null;
	/**
	 * Holds the current cropped file; older entries are deleted before a new path is added, and
	 * what remains is deleted in onDestroy.
	 */
	private List<String> picList = new ArrayList<String>();
	/**
	 * Path of the latest cropped image; each upload branch sends nothing while it is empty.
	 */
	private String path;
	private int gid;// 群号
	private int tag;
	private int clubId;
	private ClubModel clubModel;

	/**
	 * Adapter index of the photo awaiting delete confirmation; -1 until the first delete tap.
	 */
	private int deletePosition = -1;
	private NewOkOrCancleDialog newOkOrCancleDialog;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.edit_photo_layout);
		// Arguments are optional; without them photoLogoList stays null and tag, gid and clubId
		// stay 0, which selects the user's own logos.
		Bundle bundle = getArguments();
		if (bundle != null) {
			photoLogoList = (PhotoLogoList) bundle
					.getSerializable("photoLogoList");
			tag = bundle.getInt("tag");
			gid = bundle.getInt("gid");
			clubId = bundle.getInt("clubId");
		}
		initViews();
		mImageHelper = new CropImageHelper(this);
	}

	private void initViews() {
		setTitle(R.string.edit_photo);
		setLeft(null);
		setRight(R.string.finished);
		groupInfoModel = new GroupInfoModel(getContext());
		clubModel = new ClubModel(getContext());
		photoGrid = (GridView) findViewById(R.id.edit_photo_grid);
		// The field keeps its empty initial list when there are no thumbnails, so the adapter is
		// never given null.
		if (Util_Photo_List.getThumbList(photoLogoList) != null) {
			thumblist = Util_Photo_List.getThumbList(photoLogoList);
		}
		bigPicArrayList = Util_Photo_List.getBigPicArrayList(photoLogoList);
		adapter = new EditPhotoAdapter(getContext(), thumblist, this);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With 3 thumbnails, positions 0 to 2 open the viewer at that index and position 3
				// opens the picker.
				if (position == thumblist.size()) {
					PhotoUploadModel.selectPicDialog(getActivity(),
							mImageHelper,
							new PhotoUploadModel.SelectCameraCallBack() {
								public void selectCameraUri(Uri camerUri) {
									mCamerUri = camerUri;
								}
							});
				} else {
					Intent intent = new Intent(getActivity(),
							LookBigPicActivity.class);
					intent.putExtra("index", position);
					intent.putStringArrayListExtra("list",
							(ArrayList<String>) bigPicArrayList);
					getActivity().startActivity(intent);
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so outUri keeps whatever value it had before.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Codes 10 (gallery) and 20 (camera) both start a 1280 by 1280 crop into outUri, and
			// the crop's own result comes back as code 2000.
			case 10:
				// picture picked from the gallery
				final String picPath = data.getStringExtra("picPath");
				Uri uri = Uri.fromFile(new File(picPath));

				outUri = mImageHelper.getOutUri(picPath);
				mImageHelper.goZoomImage(uri, 1280, 1280, outUri);
				break;
			case 20:
				// picture taken with the camera
				if (mCamerUri != null) {
					String path = mCamerUri.getPath();

					outUri = mImageHelper.getOutUri(path);
					mImageHelper.goZoomImage(mCamerUri, 1280, 1280, outUri);
				} else {
					ToastSingle.getInstance().show("请检查您的SD是否存在");
				}
				break;
			case 2000:
				// cropped picture is ready for upload
				if (outUri != null) {
					path = outUri.getPath();
					// Earlier cropped files are removed first, so only the newest one is kept on
					// disk.
					for (int i = 0; i < picList.size(); i++) {
						FileHelper.getInstance().delFolderOrFileByCommand(
								picList.get(i));
					}
					picList.clear();
					picList.add(path);
					ToastSingle.getInstance().show("开始上传图片");
					// Uses the same tag-to-owner mapping as the delete dialog.
					if (tag == 2) {
						getDataFromServer(EnumTasks.GROUP_LOGO_ADD);
					} else if (tag == 3) {
						getDataFromServer(EnumTasks.CLUB_PHOTO_ADD);
					} else {
						getDataFromServer(EnumTasks.PHOTO_LOGO_ADD);
					}
				} else {
					ToastSingle.getInstance().show("图片裁剪失败");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the parameter map for the given task and sends it with this fragment as the callback.
	 * The add tasks read the file at path into mBitmapByteArray and send it as an image upload,
	 * while the delete tasks look up the pid at deletePosition in photoLogoList.
	 */
	public void getDataFromServer(EnumTasks value) {
		if (value == EnumTasks.PHOTO_LOGO_ADD) {
			if (!TextUtils.isEmpty(path)) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("title", "headicon");
				params.put("exif", "widh=300,height=300");
				mBitmapByteArray = PhotoUploadModel.getUpFileData(path);
				// A failure while building or sending the upload is only printed, and no toast or
				// retry follows.
				try {
					ImgUploadParams param = new ImgUploadParams("uploadimg",
							"222.png", "PNG", mBitmapByteArray);
					params.put("ImgUploadParams", param);
					EnumTasks.PHOTO_LOGO_ADD.newFileUplodTaskMessage(
							getContext(), params, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (value == EnumTasks.GROUP_LOGO_ADD) {
			if (!TextUtils.isEmpty(path)) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("gid", "" + gid);
				params.put("title", "groupicon");
				params.put("exif", "widh=300,height=300");
				mBitmapByteArray = PhotoUploadModel.getUpFileData(path);
				try {
					ImgUploadParams param = new ImgUploadParams("uploadimg",
							"222.png", "PNG", mBitmapByteArray);
					params.put("ImgUploadParams", param);
					EnumTasks.GROUP_LOGO_ADD.newFileUplodTaskMessage(
							getContext(), params, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (value == EnumTasks.PHOTO_LOGO_DEL) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The adapter position is used directly as an index into photoLogoList's list, so the
			// grid and that list must keep the same order.
			int i = photoLogoList.getList().get(deletePosition).getPid();
			params.put("pid", "" + i);
			EnumTasks.PHOTO_LOGO_DEL.newTaskMessage(getContext(), params, this);
		} else if (value == EnumTasks.GROUP_LOGO_DEL) {
			HashMap<String, String> params = new HashMap<String, String>();
			String pid = photoLogoList.getList().get(deletePosition).getPid()
					.toString();
			params.put("pid", pid);
			params.put("gid", "" + gid);

			EnumTasks.GROUP_LOGO_DEL.newTaskMessage(getContext(), params, this);
		} else if (value == EnumTasks.CLUB_PHOTO_DEL) {
			HashMap<String, String> params = new HashMap<String, String>();
			String pid = photoLogoList.getList().get(deletePosition).getPid()
					.toString();
			// Club requests also carry the club id and a club type of 1.
			params.put("clubId", "" + clubId);
			params.put("clubType", "1");
			params.put("pid", "" + pid);
			EnumTasks.CLUB_PHOTO_DEL.newTaskMessage(getContext(), params, this);
		} else if (value == EnumTasks.CLUB_PHOTO_ADD) {
			if (!TextUtils.isEmpty(path)) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("clubId", "" + clubId);
				params.put("clubType", "1");
				params.put("title", "clubicon");
				params.put("exif", "widh=300,height=300");
				mBitmapByteArray = PhotoUploadModel.getUpFileData(path);
				try {
					ImgUploadParams param = new ImgUploadParams("uploadimg",
							"222.png", "PNG", mBitmapByteArray);
					params.put("ImgUploadParams", param);
					EnumTasks.CLUB_PHOTO_ADD.newFileUplodTaskMessage(
							getContext(), params, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "/photo/logo-add/")) {
			ToastSingle.getInstance().show("图片上传成功");
			new LogoModel(getContext()).init(this);
		} else if (TextUtils.equals(apiPath, "/group/logo/add/")) {
			ToastSingle.getInstance().show("群图片上传成功");
			groupInfoModel.init(this);
			groupInfoModel.getGroupLogo("" + gid);
		} else if (TextUtils.equals(apiPath, "/club/photo/add/")) {
			ToastSingle.getInstance().show("俱乐部图片上传成功");
			clubModel.init(this);
			clubModel.getClubPhotoList("" + clubId);
		} else if (TextUtils.equals(apiPath, "/photo/logo-list/")
				|| TextUtils.equals(apiPath, "/group/logo/list/")
				|| TextUtils.equals(apiPath, "/club/photo/list/")) {
			// The parsed list becomes the value returned by the title-bar buttons.
			photoLogoList = JSON.parseObject(data.toString(),
					PhotoLogoList.class);
			thumblist = Util_Photo_List.getThumbList(photoLogoList);
			bigPicArrayList = Util_Photo_List.getBigPicArrayList(photoLogoList);
			// A null thumbnail list resets both lists to empty, so neither the adapter nor the
			// viewer receives null.
			if (thumblist == null) {
				thumblist = new LinkedList<String>();
				bigPicArrayList = new ArrayList<String>();
			}
			// Hands the new list object to the adapter, because thumblist was reassigned rather
			// than changed in place.
			adapter.setThumbList(thumblist);
		} else if (TextUtils.equals(apiPath, "/photo/logo-del/")) {
			ToastSingle.getInstance().show("图片删除成功");
			new LogoModel(getContext()).init(this);
		} else if (TextUtils.equals(apiPath, "/group/logo/del/")) {
			ToastSingle.getInstance().show("图片删除成功");
			groupInfoModel.init(this);
			groupInfoModel.getGroupLogo("" + gid);
		} else if (TextUtils.equals(apiPath, "/club/photo/del/")) {
			ToastSingle.getInstance().show("图片删除成功");
			clubModel.init(this);
			clubModel.getClubPhotoList("" + clubId);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// A null payload shows nothing; otherwise the parsed error code is turned into a message,
		// and the generic failure text is used only when parsing yields null.
		if (data != null) {
			BaseBean parseObject = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (parseObject != null) {
				ToastSingle.getInstance().show(
						DError.errorMessage(parseObject.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
		}
	}

	@Override
	public void onNetShow() {
		// Shows and hides the shared request overlay while a network call runs.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("photo", photoLogoList);
		intent.putExtra("data", bundle);
		getActivity().setResult(0, intent);
		getActivity().finish();
	}

	@Override
	protected boolean onLeftClick(View view) {
		// Sets the same result as the right button but does not finish the activity itself, and
		// returns false.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("photo", photoLogoList);
		intent.putExtra("data", bundle);
		getActivity().setResult(0, intent);
		return false;
	}

	@Override
	public void delete(int index) {
		// The index is stored before the dialog opens because the OK listener reads it only after
		// confirmation.
		this.deletePosition = index;
		selectInfoDialog();
	}

	private void selectInfoDialog() {
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tag == 2) {
					getDataFromServer(EnumTasks.GROUP_LOGO_DEL);
				} else if (tag == 3) {
					getDataFromServer(EnumTasks.CLUB_PHOTO_DEL);
				} else {
					getDataFromServer(EnumTasks.PHOTO_LOGO_DEL);
				}
				// The dialog is dismissed after the request has been started.
				newOkOrCancleDialog.dismiss();
			}
		};

		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
				getContext(), okListener, true);
		newOkOrCancleDialog.setTitle("提示");
		newOkOrCancleDialog.setMsg("你确定要删除该张图片吗？");
		newOkOrCancleDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the last cropped temp file when the fragment goes away.
		for (int i = 0; i < picList.size(); i++) {
			FileHelper.getInstance()
					.delFolderOrFileByCommand(picList.get(i));
		}
	}
}
