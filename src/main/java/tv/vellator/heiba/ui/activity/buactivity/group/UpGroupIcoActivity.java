/*
 * Last step of group creation. The user keeps the default icon or picks or shoots an image that is
 * cropped, then submits. Submitting creates the group, uploads the cropped image, and sets it as
 * the group icon. Name, intro and location come from the "data" bundle built by the earlier steps.
 * Server replies arrive in onDataArrival and chain create, then upload if an image was cropped,
 * then set, then a success dialog. The fields gid, outUri and photoUpload record how far the chain
 * got, so onRightClick can resume there.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import java.io.File;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.group.CreateGroupBean;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;
import tv.vellator.heiba.protocol.clazz.group.ModifyGroupInfo;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

public class UpGroupIcoActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private ImageView ico;
	/**
	 * Set by the picture dialog's callback when the camera is chosen, and read when result 20
	 * returns.
	 */
	private Uri mCamerUri;
	/**
	 * Holds the finished crop waiting to upload. It is cleared by choosing the default icon or by
	 * a successful upload.
	 */
	private Uri outUri;
	/** 裁剪中的目标文件 */
	private Uri mCropUri;
	/**
	 * 图片上传bean
	 */
	private PhotoUpload photoUpload;
	/** 需要提交申请的位置信息 */
	private LocationDetail locationDetail;
	/** 群名字 */
	private String name;
	/** 群组描述 */
	private String content;
	/** 创建群 后返回的群id */
	private String gid;
	/**
	 * 图片截取helper类
	 */
	private CropImageHelper mImageHelper;
	/**
	 * Created and initialised before the layout. Its create and set requests report back to this
	 * activity's ApiCallBack methods.
	 */
	private GroupModel groupModel;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		HeibaApplication.getInstance().addTemActivity(this);
		groupModel = GroupModel.createGroupModel();
		groupModel.init(this, this);
		setContentView(R.layout.upgroupico_layout);
		initView();
		initData();
		// Read after the views are built. The bundle must carry "location", "name" and "content"
		// from the earlier screens.
		Bundle bundle = getIntent().getBundleExtra("data");
		locationDetail = (LocationDetail) bundle.getSerializable("location");
		name = bundle.getString("name");
		content = bundle.getString("content");
	}

	private void initView() {
		setTitle(R.string.creategroup_setico);
		setLeft(null);
		setRight("提交");
		ico = (ImageView) findViewById(R.id.upgroupico_img);
		findViewById(R.id.upgroupico_defaut_tv).setOnClickListener(this);
		findViewById(R.id.upgroupico_select_tv).setOnClickListener(this);
	}

	@Override
	protected void onRightClick(View view) {
		// Each tap resumes where the chain stopped. With no gid it creates the group. With a
		// stored upload it only resends the icon setting. With a chosen image it retries the
		// upload, otherwise it finishes.
		if (gid == null) {
			getDataFromServer(EnumTasks.GROUP_CREATE);
		} else if (photoUpload != null) {
			ModifyGroupInfo modifyGroupInfo = new ModifyGroupInfo();
			modifyGroupInfo.setGid(gid);
			modifyGroupInfo.setIconPid("" + photoUpload.getPid());
			groupModel.modifyGroupInfo(modifyGroupInfo);
		} else if (outUri != null) {
			getDataFromServer(EnumTasks.PHOTO_UPLOAD);
		} else {
			showSuccessDialog();
		}
	}

	private void initData() {
		mImageHelper = new CropImageHelper(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upgroupico_select_tv:
			PhotoUploadModel.selectPicDialog(this, mImageHelper,
					new PhotoUploadModel.SelectCameraCallBack() {

						@Override
						public void selectCameraUri(Uri camerUri) {
							mCamerUri = camerUri;
						}
					});
			break;
		case R.id.upgroupico_defaut_tv:
			ico.setImageResource(R.drawable.group_msg_nor_ico);
			// Clearing outUri means a later submit skips the upload and ends right after the group
			// is created.
			if (outUri != null)
				outUri = null;
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 10 is a picked file given as "picPath" and 20 is a camera shot at mCamerUri. Both
			// are cropped to 512x512 into mCropUri, and the crop result returns as 2000.
			case 10:
				String picPath = data.getStringExtra("picPath");
				Uri uri = Uri.fromFile(new File(picPath));
				mCropUri = mImageHelper.getOutUri(picPath);
				mImageHelper.goZoomImage(uri, 512, 512, mCropUri);
				break;
			case 20: // 拍照
				if (mCamerUri == null) {
					ToastSingle.getInstance().show("请检查您的SD是否存在");
					return;
				}
				String cameraPath = mCamerUri.getPath();
				mCropUri = mImageHelper.getOutUri(cameraPath);
				mImageHelper.goZoomImage(mCamerUri, 512, 512, mCropUri);
				break;
			case 2000: // 裁剪
				// mCropUri is only set by cases 10 and 20, so a crop result without either shows the
				// failure toast. outUri is set only once the crop has returned.
				if (mCropUri == null) {
					ToastSingle.getInstance().show("图片裁剪失败");
					return;
				}
				outUri = mCropUri;
				mCropUri = null;
				PictureLoader.getInstance().displayFromSDCard(outUri.getPath(),
						ico);
				break;

			default:
				break;
			}
		}
	}

	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.PHOTO_UPLOAD) {// 照片上传
			// The whole cropped file is read into memory. gid is passed along, and it is always
			// set before this runs, because the upload only follows a create reply or a tap made
			// once gid exists.
			byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(outUri
					.getPath());
			PhotoUploadModel photoUploadModel = PhotoUploadModel
					.createPhotoUploadModel();
			photoUploadModel.init(this);
			photoUploadModel.getDataFromServer(this, 1, gid,
					mBitmapByteArray);
		} else if (task == EnumTasks.GROUP_CREATE) {// 创建群组
			// With no location or no coordinates, a toast is shown and nothing is sent. gid stays
			// null, so the next tap tries to create again.
			if (locationDetail == null) {
				ToastSingle.getInstance().show("请选择正确的位置");
			} else if (locationDetail.getLocation() == null) {
				ToastSingle.getInstance().show("请选择正确的位置");
			} else {
				ModifyGroupInfo groupInfo = new ModifyGroupInfo();
				groupInfo.setName(name);
				groupInfo.setIntro(content);
				groupInfo.setAlt("0");
				groupInfo.setLat(locationDetail.getLocation().getLat());
				groupInfo.setLon(locationDetail.getLocation().getLng());
				groupInfo.setLtype(locationDetail.getType()+"");
				// Lat and lon are sent separately, so location and uid are nulled before
				// serialising the rest into address. A copy is altered, so locationDetail stays
				// intact for a later create attempt in this activity.
				LocationDetail addressDetail = JSON.parseObject(
						JSON.toJSONString(locationDetail), LocationDetail.class);
				addressDetail.setLocation(null);
				addressDetail.setUid(null);
				groupInfo.setAddress(JSON.toJSONString(addressDetail));
				groupModel.createGroup(groupInfo);
			}
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (apiPath.equals("/photo/upload/")) {// 照片上传
			// Cleared on success so a later tap never uploads twice. photoUpload is kept so that,
			// if the set request fails, the next tap resends only the set.
			outUri = null;
			photoUpload = JSON.parseObject(jsonStr, PhotoUpload.class);
			ModifyGroupInfo modifyGroupInfo = new ModifyGroupInfo();
			modifyGroupInfo.setGid(gid);
			modifyGroupInfo.setIconPid("" + photoUpload.getPid());
			groupModel.modifyGroupInfo(modifyGroupInfo);
		} else if (apiPath.equals("/group/create/")) {// 创建群组
			CreateGroupBean createGroupBean = JSON.parseObject(jsonStr,
					CreateGroupBean.class);
			// gid is stored before the next step, so if the upload then fails, the next tap
			// retries the upload without creating a second group.
			gid = createGroupBean.getGid();
			if (outUri != null) {
				getDataFromServer(EnumTasks.PHOTO_UPLOAD);
			} else
				showSuccessDialog();
		} else if (apiPath.equals("/group/set/")) {
			// The icon-set reply ends the chain.
			showSuccessDialog();
		}
	}

	/** 需要提交审核的提示框 */
	private NewOkOrCancleDialog newOkOrCancleDialog;

	/**
	 * 显示成功提示框，提示需要审核
	 */
	private void showSuccessDialog() {

		// Dismissing the dialog through its button triggers the listener below. That listener sets
		// RESULT_OK and finishes every activity registered with addTemActivity, including this one
		// and the name input screen.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				"提交成功", "你创建群信息提交成功正在后台审核", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newOkOrCancleDialog.dismiss();
					}
				}, true);
		// 对dialog监听
		newOkOrCancleDialog.getDialog().setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						setResult(Activity.RESULT_OK);
						HeibaApplication.getInstance().finishTemActivity();
					}
				});
		newOkOrCancleDialog.hidenClose(View.GONE);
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
