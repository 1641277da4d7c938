/*
 * Edits a club's profile and saves it. Club data comes from the "club" extra or is fetched, along
 * with the photo list and the user infos of both member lists. The user then changes the intro,
 * phone, logo, album and the star and baby members. The right title button sends every field in
 * one CLOUB_SET request. Each server reply arrives in onDataArrival and is sorted by its API path.
 * A logo change runs picker, then gallery (10) or camera (20), then crop (2000), then upload, and
 * the uploaded pid is sent with the next save.
 */
package tv.vellator.heiba.ui.activity.buactivity.club;

import zaltavia.file.FileHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.log.Log;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.EditPhotoActivity;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.adapter.EditClubMemberAdapter;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_Photo_List;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * The activity is its own ApiCallBack for every request and the click listener for its views and
 * for the OK button of both confirmation dialogs. It is also the delete callback for both member
 * adapters.
 */
public class EditClubInfoActivity extends BaseActivity implements ApiCallBack,
		View.OnClickListener, EditClubMemberAdapter.DeletePhoto {

	private ImageView logoImg;
	private TextView name, intro, address, photoNote, albumTemp;
	private EditText phoneNumEdit;
	private ImageView addressImg;
	private HorizontalListView albumLv, addStarlv, addBabylv;
	/**
	 * This is the latest album list, replaced by the photo-list reply and by EditPhotoActivity's
	 * result. It goes back to the caller in the result Intent on save or on confirmed exit.
	 */
	private PhotoLogoList logoList;
	/**
	 * Set by the picture dialog's callback and read when request 20 returns; if it is still null
	 * then, only a toast is shown.
	 */
	private Uri mCamerUri = null;
	private CropImageHelper mImageHelper;
	/**
	 * The crop target, set before cropping starts and read when request 2000 returns.
	 */
	private Uri outUri;
	/**
	 * Holds local crop outputs: it is cleared before each add, so it keeps at most one path, and
	 * that file is deleted on the next crop and in onDestroy.
	 */
	private List<String> picList = new ArrayList<String>();
	private static final int EDIT_PHOTO_CODE = 1000;
	private static final int INTRO_CODE = 1001;
	private ClubModel clubModel;
	private Club club;
	/**
	 * Besides driving the user-info request, this string is compared by equality to work out which
	 * /user/infos/ reply belongs to the star list.
	 */
	private String superStarUids;
	private RelativeLayout introRel;
	private String babyUids;
	private EditClubMemberAdapter starAdapter;
	private EditClubMemberAdapter babyAdapter;
	private String clubId;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * deletePosition and tag are set by selectInfoDialog. They are read both when the remove
	 * request is built and when its reply arrives, so they must not change in between.
	 */
	private int deletePosition;
	/**
	 * Reply of the last logo upload; while it is null, save omits logoPid.
	 */
	private PhotoUpload photoLogoAdd;
	private UserInfos starUserInfos;
	private UserInfos babyUserInfos;
	private NewOkOrCancleDialog exitNewOkOrCancleDialog;
	private int tag;

	private SwitchButton hideTianshi;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The views must exist before initData, because refushClubInfo may fill them at once.
		setContentView(R.layout.activity_edit_club_layout);
		initViews();
		initData();
		mImageHelper = new CropImageHelper(this);
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// The right title button saves all fields.
		getDataFromServer(EnumTasks.CLOUB_SET);
	}

	@Override
	protected boolean onLeftClick(View view) {
		// The back button in the title bar only asks for confirmation; the OK branch in onClick
		// finishes the activity.
		exitNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				this, true);
		exitNewOkOrCancleDialog.setTitle("提示");
		exitNewOkOrCancleDialog.setMsg("你确定要退出编辑俱乐部吗？");
		exitNewOkOrCancleDialog.show();
		return true;
	}

	private void getDataFromServer(EnumTasks task) {
		// Collects the current name, intro, phone, both member lists, the optional logo pid and
		// the hide switch into one save request.
		if (task == EnumTasks.CLOUB_SET) {
			HashMap<String, String> prams = new HashMap<String, String>();
			prams.put("clubId", clubId);
			prams.put("name", name.getText().toString().trim());
			prams.put("intro", intro.getText().toString().trim());
			String mingxingUids = null;
			// Joins the adapter's uids into a bracketed list: uids 5 and 9 give "[5,9]", and an
			// empty list gives "[]". The empty-string check keeps a comma off the first element.
			if (starAdapter != null) {
				mingxingUids = "";
				UserInfos userInfos = starAdapter.getUserInfos();
				for (int i = 0; i < userInfos.getUserInfos().size(); i++) {
					if (!TextUtils.isEmpty(mingxingUids)) {
						mingxingUids += ",";
					}
					mingxingUids += userInfos.getUserInfos().get(i)
							.getUid().toString();
				}
				mingxingUids = "[" + mingxingUids + "]";
			}

			String baobeiUids = null;
			if (babyAdapter != null) {
				baobeiUids = "";
				UserInfos userInfos = babyAdapter.getUserInfos();
				for (int i = 0; i < userInfos.getUserInfos().size(); i++) {
					if (!TextUtils.isEmpty(baobeiUids)) {
						baobeiUids += ",";
					}
					baobeiUids += userInfos.getUserInfos().get(i)
							.getUid().toString();
				}
				baobeiUids = "[" + baobeiUids + "]";
			}

			prams.put("mingxingUids", mingxingUids);

			prams.put("baobeiUids", baobeiUids);
			prams.put("tel", phoneNumEdit.getText().toString().trim());
			if (photoLogoAdd != null) {
				prams.put("logoPid", photoLogoAdd.getPid() + "");
			}
			// A checked switch sends "0" and an unchecked one sends "1", matching refushClubInfo,
			// where 0 checks it.
			int hide = 1;
			if (hideTianshi.isChecked()) {
				hide = 0;
			}
			prams.put("hideTianshi", hide + "");
			EnumTasks.CLOUB_SET.newTaskMessage(this, prams, this);
		} else if (task == EnumTasks.CLOUB_REMOVE_ROLETYPE) {
			HashMap<String, String> prams = new HashMap<String, String>();
			prams.put("clubId", clubId);
			String uid = null;
			String type = null;
			if (tag == 1) {
				uid = starAdapter.getItem(deletePosition).getUid().toString();
				type = "1";
			} else if (tag == 2) {
				uid = babyAdapter.getItem(deletePosition).getUid().toString();
				type = "0";
			}
			prams.put("targetUid", uid);
			prams.put("joinType", type);
			EnumTasks.CLOUB_REMOVE_ROLETYPE.newTaskMessage(this, prams, this);
		}
	}

	private void initData() {
		// If the caller passed no club or one without clubInfo, it is fetched and the /cloub/info/
		// reply fills the views; otherwise the views are filled right away.
		club = (Club) getIntent().getSerializableExtra("club");
		clubId = getIntent().getStringExtra("clubId");
		clubModel = new ClubModel(this);
		clubModel.init(this);
		// The photo list is always requested.
		clubModel.getClubPhotoList(clubId);
		if (club == null || club.getClubInfo() == null) {
			clubModel.getClubInfo(clubId);
		} else {
			refushClubInfo();
		}
		// The third argument is the tag passed back in delete(): 1 for stars, 2 for babies.
		starAdapter = new EditClubMemberAdapter(this, this, 1);
		addStarlv.setAdapter(starAdapter);
		babyAdapter = new EditClubMemberAdapter(this, this,2);
		addBabylv.setAdapter(babyAdapter);
	}

	private void initViews() {
		setLeft(null);
		setTitle("资料编辑");
		setRight(R.string.finished);
		albumTemp = (TextView) findViewById(R.id.temp);
		albumTemp.setOnClickListener(this);
		photoNote = (TextView) findViewById(R.id.photo_note_text);
		name = (TextView) findViewById(R.id.name);
		intro = (TextView) findViewById(R.id.intro);
		address = (TextView) findViewById(R.id.address);
		albumLv = (HorizontalListView) findViewById(R.id.album_horizontal_listview);
		addStarlv = (HorizontalListView) findViewById(R.id.add_star_horizontal_listview);
		addBabylv = (HorizontalListView) findViewById(R.id.add_baby_horizontal_listview);
		addressImg = (ImageView) findViewById(R.id.address_img);
		logoImg = (ImageView) findViewById(R.id.logo_img);
		logoImg.setOnClickListener(this);
		phoneNumEdit = (EditText) findViewById(R.id.phone_num_edit);
		introRel = (RelativeLayout) findViewById(R.id.intro_rel);
		introRel.setOnClickListener(this);
		hideTianshi = (SwitchButton) findViewById(R.id.hideTianshi);
		// Any album item opens EditPhotoActivity with the whole list and tag 3. Integer.valueOf
		// requires clubId to be numeric text.
		albumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent addPhotoIntent = new Intent(EditClubInfoActivity.this,
						EditPhotoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("photo", logoList);
				bundle.putInt("tag", 3);
				bundle.putInt("clubId", Integer.valueOf(clubId));
				addPhotoIntent.putExtra("bundle", bundle);
				startActivityForResult(addPhotoIntent, EDIT_PHOTO_CODE);
			}
		});
		addStarlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only a tap at the position equal to the member count opens AddMemberActivity, or
				// any tap before the infos have loaded. With 3 stars, position 3 opens it and
				// positions 0 to 2 do nothing here.
				if (starUserInfos == null || starUserInfos.getUserInfos() == null
						|| position == starUserInfos.getUserInfos().size()) {
					Intent intent = new Intent(EditClubInfoActivity.this,
							AddMemberActivity.class);
					intent.putExtra("tag", 1);
					intent.putExtra("clubId",clubId);
					// Both uid strings are joined with a comma: "1,2" and "7" give "1,2,7".
					intent.putExtra("uids",superStarUids+ "," + babyUids);
					startActivity(intent);
				}
			}
		});
		addBabylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (babyUserInfos == null || babyUserInfos.getUserInfos() == null
						|| position == babyUserInfos.getUserInfos().size()) {
					Intent intent = new Intent(EditClubInfoActivity.this,
							AddMemberActivity.class);
					intent.putExtra("tag", 2);
					intent.putExtra("clubId",clubId);
					intent.putExtra("uids",superStarUids+ "," + babyUids);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The album placeholder opens the same editor as tapping an album item, with the same
		// request code.
		case R.id.temp:
			Intent addPhotoIntent = new Intent(
					EditClubInfoActivity.this,
					EditPhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("photo", logoList);
			bundle.putInt("tag", 3);
			bundle.putInt("clubId", Integer.valueOf(clubId));
			addPhotoIntent.putExtra("bundle", bundle);
			startActivityForResult(addPhotoIntent, EDIT_PHOTO_CODE);
			break;
		case R.id.intro_rel:
			Intent introIntent = new Intent(EditClubInfoActivity.this,
					LeaveMsgActivity.class);
			// The text comes back under "msg" and is handled in onActivityResult under INTRO_CODE.
			introIntent.putExtra("num", 400);
			introIntent.putExtra("msg", "俱乐部简介");
			startActivityForResult(introIntent, INTRO_CODE);
			break;
		case R.id.logo_img:
			// The callback keeps the camera URI so that request 20 can crop the photo.
			PhotoUploadModel.selectPicDialog(EditClubInfoActivity.this,
					mImageHelper, new PhotoUploadModel.SelectCameraCallBack() {

						@Override
						public void selectCameraUri(Uri camerUri) {
							mCamerUri = camerUri;
						}
					});
			break;
		// Both dialogs are built with this activity as listener, so the one now showing decides
		// the action: removing a member, or returning result 1006 with logoList and finishing.
		case R.id.dialog_ok_btn:
			if (newOkOrCancleDialog != null
					&& newOkOrCancleDialog.getDialog().isShowing()) {
				getDataFromServer(EnumTasks.CLOUB_REMOVE_ROLETYPE);
				newOkOrCancleDialog.dismiss();
			}
			if (exitNewOkOrCancleDialog != null
					&& exitNewOkOrCancleDialog.getDialog().isShowing()) {
				Intent intent = new Intent();
				intent.putExtra("photo", logoList);
				setResult(1006, intent);
				finish();
				exitNewOkOrCancleDialog.dismiss();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		// The paths must match the strings used in the requests exactly, including the "/cloub/"
		// and "/club/" spellings.
		if (TextUtils.equals(apiPath, "/cloub/info/")) {
			club = JSON.parseObject(json, Club.class);
			refushClubInfo();
		} else if (TextUtils.equals(apiPath, "/club/photo/list/")) {
			logoList = JSON.parseObject(json, PhotoLogoList.class);
			List<String> thumblist = Util_Photo_List.getThumbList(logoList);
			refushClubLogo(thumblist);
		} else if (TextUtils.equals(apiPath, "/club/logo/add/")) {
			ToastSingle.getInstance().show("俱乐部头像上传完成");
			// Only the reply is stored; the logo takes effect when the club is saved.
			photoLogoAdd = JSON.parseObject(json, PhotoUpload.class);
		} else if (TextUtils.equals(apiPath, "/user/infos/")) {
			// Star and baby lookups both reply on this path, and refushStar_Baby tells them apart.
			UserInfos userInfos = JSON.parseObject(json, UserInfos.class);
			refushStar_Baby(userInfos);
		} else if (TextUtils.equals(apiPath, "/cloub/set/")) {
			ToastSingle.getInstance().show("恭喜你，俱乐部信息设置成功！");
			Intent intent = new Intent();
			intent.putExtra("photo", logoList);
			// A successful save returns 1005, while a confirmed exit returns 1006; both carry
			// logoList.
			setResult(1005, intent);
			finish();
		} else if (TextUtils.equals(apiPath, "/cloub/remove-roletype/")) {
			// The row leaves the adapter only after the server confirms the removal.
			if (tag == 1) {
				starAdapter.removeUser(deletePosition);
			} else if (tag == 2) {
				babyAdapter.removeUser(deletePosition);
			}
		}
	}

	private void refushStar_Baby(UserInfos userInfos) {
		// Empty replies are ignored. A reply whose uid string equals neither stored string is
		// dropped, and if both strings are equal, only the star list receives it.
		if (userInfos != null && userInfos.getUserInfos().size() > 0) {
			String uids = Util_UserInfos.getUids(userInfos);
			if (uids.equals(superStarUids)) {
				Log.d("bbb", "明星 uids 22222222--------->" + uids);
				Log.d("bbb", "userInfos.getUserInfos().size 3333333--------->"
						+ userInfos.getUserInfos().size());
				starUserInfos = userInfos;
				starAdapter.addUserInfos(userInfos);
			} else if (uids.equals(babyUids)) {
				babyUserInfos = userInfos;
				babyAdapter.addUserInfos(userInfos);
			}
		}
	}

	private void refushClubLogo(List<String> thumblist) {
		if (thumblist != null && thumblist.size() > 0) {
			// The count is shown against 16, for example "(3/16)".
			photoNote.setText("点击编辑相册，添加照片(" + thumblist.size() + "/16)");
			AlbumAdapter albumAdapter = new AlbumAdapter(
					EditClubInfoActivity.this, thumblist);
			albumLv.setAdapter(albumAdapter);
			albumLv.setVisibility(View.VISIBLE);
		}else{
			// A null or empty list hides the album row.
			albumLv.setVisibility(View.GONE);
		}
	}

	private void refushClubInfo() {
		name.setText(Util_Club.getName(club.getClubInfo()));
		PictureLoader.getInstance().loadImage(Util_Club.getIcon(club), logoImg,
				R.drawable.type_select_btn_pressed);
		String tel = Util_Club.getTel(club);
		// Phone and intro are overwritten only when the club has a non-empty value, so existing
		// text stays.
		if (!TextUtils.isEmpty(tel)) {
			phoneNumEdit.setText(tel);
		}
		String introStr = Util_Club.getIntro(club.getClubInfo());
		if (!TextUtils.isEmpty(introStr)) {
			intro.setText(introStr);
		}
		address.setText(Util_Club.getAddress(club.getClubInfo()));

		hideTianshi.setChecked(Util_Club.getClubHideTianshi(club) == 0);

		superStarUids = Util_Club.getSuperStarUids(club);
		Log.d("bbb", "superStarUids 11111111--------->" + superStarUids);
		// User infos are requested only for non-empty uid strings, and each reply goes through
		// onDataArrival to refushStar_Baby.
		if (!TextUtils.isEmpty(superStarUids)) {
			clubModel.getUserInfo(superStarUids);
		}
		babyUids = Util_Club.getBabyUids(club);
		if (!TextUtils.isEmpty(babyUids)) {
			clubModel.getUserInfo(babyUids);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Null data shows nothing. Otherwise the error code is mapped to a message, or a generic
		// failure text is shown if the body does not parse to a BaseBean.
		if (data != null) {
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These two cases need only a data Intent, so they apply whatever the result code is.
		// EDIT_PHOTO_CODE expects a "data" bundle.
		if (data != null) {
			switch (requestCode) {
			case EDIT_PHOTO_CODE:
				logoList = (PhotoLogoList) data.getBundleExtra("data")
						.getSerializable("photo");
				List<String> thumblist = Util_Photo_List.getThumbList(logoList);
				refushClubLogo(thumblist);
				break;
			case INTRO_CODE:
				String msg = data.getStringExtra("msg");
				intro.setText(msg);
				break;
			}
		}
		// The picker and crop cases below require RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path;
		String cameraPath;
		switch (requestCode) {
		case 10:
			// picked from the gallery
			path = data.getStringExtra("picPath");
			Uri uri = Uri.fromFile(new File(path));
			// The crop output URI is derived from the source path, and the crop is requested at
			// 512 by 512; the result returns as request 2000.
			outUri = mImageHelper.getOutUri(path);
			mImageHelper.goZoomImage(uri, 512, 512, outUri);
			break;
		case 20:
			// taken with the camera
			if (mCamerUri != null) {
				cameraPath = mCamerUri.getPath();
				outUri = mImageHelper.getOutUri(cameraPath);
				mImageHelper.goZoomImage(mCamerUri, 512, 512, outUri);
			} else {
				ToastSingle.getInstance().show("请检查您的SD是否存在");
			}
			break;
		case 2000:
			// cropped image is ready
			if (outUri == null) {
				ToastSingle.getInstance().show("图片剪裁失败");
				break;
			}
			path = outUri.getPath();
			PictureLoader.getInstance().displayFromSDCard(path, logoImg);
			ToastSingle.getInstance().show("开始上传头像");
			// Earlier crop files are deleted before the new path is recorded, then the new file is
			// uploaded.
			for (int i = 0; i < picList.size(); i++) {
				FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
			}
			picList.clear();
			picList.add(path);
			photoupFromServer(path);
			break;
		default:
			break;
		}
	}

	private void photoupFromServer(String path) {
		// Sends a multipart upload with fixed fields, the file name "222.png" and type PNG. Any
		// exception while building or sending is printed and dropped, so no toast appears for it.
		// The reply arrives on /club/logo/add/.
		if (!TextUtils.isEmpty(path)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("clubId", clubId + "");
			params.put("clubType", 1 + "");
			params.put("title", "logoicon");
			params.put("exif", "widh=300,height=300");
			byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(path);
			try {
				ImgUploadParams imgUploadParams = new ImgUploadParams(
						"uploadimg", "222.png", "PNG", mBitmapByteArray);
				params.put("ImgUploadParams", imgUploadParams);
				EnumTasks.CLUB_LOGO_ADD.newFileUplodTaskMessage(this, params,
						this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void delete(int index,int tag) {
		selectInfoDialog(index,tag);
	}

	private void selectInfoDialog(int position, int tag) {
		// The position and tag are recorded before the dialog opens, because the OK handler reads
		// them later.
		deletePosition = position;
		this.tag=tag;
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				EditClubInfoActivity.this, true);
		newOkOrCancleDialog.setTitle("提示");
		String title = "";
		if (tag == 1) {
			title = "你确定要删除该明星吗？";
		} else if (tag == 2) {
			title = "你确定要删除该宝贝吗？";
		}
		newOkOrCancleDialog.setMsg(title);
		newOkOrCancleDialog.show();
	}

	/**
	 * Every key press, not only back, is consumed here and opens the exit confirmation.
	 */
	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {
		//重写了父类的按键监听
		exitNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				this, true);
		exitNewOkOrCancleDialog.setTitle("提示");
		exitNewOkOrCancleDialog.setMsg("你确定要退出编辑俱乐部吗？");
		exitNewOkOrCancleDialog.show();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes any crop file still listed when the activity is destroyed.
		for (int i = 0; i < picList.size(); i++) {
			FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
		}
	}
}
