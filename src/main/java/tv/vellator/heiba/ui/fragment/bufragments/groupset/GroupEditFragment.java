/*
 * Lets a user edit one group's name, intro, location, avatar and background image, then send all
 * changes in one request. The group id comes from the arguments, and creation loads the group's
 * info and logo list through GroupInfoModel. onDataArrival receives every network reply, picks the
 * branch by API path, and refills the views or stores the result. An avatar or background goes
 * through pick or camera, then crop, then upload, and the uploaded photo's pid is kept in iconPid
 * or bgPid. On "finished", isChangeInfo compares the form with the loaded groupInfo, and either
 * GroupSetModel sends a set request or the activity simply closes.
 */
package tv.vellator.heiba.ui.fragment.bufragments.groupset;

import zaltavia.file.FileHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.group.CreateGroupSelectLocationActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.EditPhotoActivity;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupSetModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Photo_List;

/**
 * Serves as the ApiCallBack for every model it creates, and as the click listener for its own
 * views and for the exit dialog.
 */
public class GroupEditFragment extends BaseFragment implements ApiCallBack, View.OnClickListener {

    /**
     * Group id string from the "gid" argument. The models receive it as text, but the photo editor
     * gets it through Integer.valueOf, which throws if it is null or not numeric.
     */
    private String gid;
    private TextView changeBgText;
    private GroupInfoModel groupInfoModel;

    private EditText groupNameEdit; // 群名称
    private EditText groupIntroEdit; // 群简介
    private TextView groupAddressText;

    private RelativeLayout groupAddressRel;
    private RelativeLayout albumRel;

    private HorizontalListView albumLv; // 照片列表
    private ImageView groupBgImg; // 群背景图
    private ImageView groupIconImg; // 群头像

    private TextView fontNumText;
    /**
     * Placeholder shown instead of the album strip when the group has no logos.
     */
    private TextView temp;

    // 1：群头像，2：群背景图
    private int head_Bg = -1;

    // 相机拍照的图片Uri
    private Uri mCamerUri = null;

    private GroupSetModel groupSetModel;

    /**
     * Last group info reply, used by isChangeInfo as the baseline. While it is null, no text field
     * counts as changed.
     */
    private GroupInfos groupInfo;
    /**
     * Logo list from the server or from the photo editor's result. It is passed to the editor and
     * handed back to the host activity when the set request succeeds.
     */
    private PhotoLogoList logoList;

    /**
     * Change flags filled by isChangeInfo. The name, address and intro flags are only ever set to
     * true here, while the icon and background flags are recomputed from the pids on each call.
     */
    private boolean isGroupName = false;
    private boolean isGroupAddress = false;
    private boolean isGroupIntro = false;
    private boolean isGroupBg = false;
    private boolean isGroupIcon = false;

    // 保存群背景图pid
    private int bgPid = -1;
    // 保存群头像pid
    private int iconPid = -1;

    private CropImageHelper mImageHelper;
    private Uri outUri;
    /**
     * Paths of cropped files on local storage. Each new crop deletes the earlier files first, so
     * the list holds at most one path, and onDestroy deletes that one.
     */
    private List<String> picList = new ArrayList<String>();

    /**
     * Location picked on the select-location screen (request code 0), with name as the text shown
     * in groupAddressText. onRightClick blanks these values, and sets ltype to -1, when the
     * address text is unchanged.
     */
    private String lon;
    private String lat;
    private String alt;
    private int ltype;
    private String address;
    private String name;

    /**
     * Exit confirmation dialog. Its OK button comes back to onClick as dialog_ok_btn.
     */
    private NewOkOrCancleDialog exitNewOkOrCancleDialog;

    /**
     * Sets the layout and reads the gid argument before binding views and starting the two loads
     * that need it. The CropImageHelper is bound to this fragment for the crop steps in
     * onActivityResult.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_group_edit_layout);

        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }

        initViews();

        initData();

        mImageHelper = new CropImageHelper(this);
    }

    /**
     * Requests the group info and the logo list for gid, and both replies come back through
     * onDataArrival. GroupSetModel is only registered here; it is used when the user submits.
     */
    private void initData() {
        groupInfoModel = new GroupInfoModel(getContext());
        groupInfoModel.init(this);

        groupInfoModel.getGroupInfo(gid);

        groupInfoModel.getGroupLogo(gid);

        groupSetModel = new GroupSetModel(getContext());
        groupSetModel.init(this);
    }

    private void initViews() {
        setLeft(null);
        setRight(R.string.finished);
        setTitle(R.string.group_edit);

        groupBgImg = (ImageView) findViewById(R.id.group_bg_img);
        groupBgImg.setOnClickListener(this);
        groupIconImg = (ImageView) findViewById(R.id.group_icon_img);
        groupIconImg.setOnClickListener(this);

        changeBgText = (TextView) findViewById(R.id.change_identify_bg);
        changeBgText.setOnClickListener(this);

        groupAddressText = (TextView) findViewById(R.id.group_address_text);
        fontNumText = (TextView) findViewById(R.id.font_num);
        temp = (TextView) findViewById(R.id.temp);

        groupNameEdit = (EditText) findViewById(R.id.group_name_edit);
        groupIntroEdit = (EditText) findViewById(R.id.group_intro_edit);

        groupAddressRel = (RelativeLayout) findViewById(R.id.group_address_rel);
        groupAddressRel.setOnClickListener(this);
        albumRel = (RelativeLayout) findViewById(R.id.album_rel);
        albumRel.setOnClickListener(this);

        albumLv = (HorizontalListView) findViewById(R.id.album_horizontal_listview);

        // Updates the counter on each edit, so 120 characters shows "120/500". Past 500 characters
        // it only warns by toast and does not trim the text.
        groupIntroEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 500) {
                    ToastSingle.getInstance().show("你输入的群简介，已经超过了500个字");
                }

                fontNumText.setText(s.length() + "/" + "500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping any album item opens the same photo editor as the album row, with tag 2 and
        // request code 1001. The editor's result replaces logoList.
        albumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent addPhotoIntent = new Intent(getActivity(), EditPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photo", logoList);
                bundle.putInt("tag", 2);// 标记从那个界面打开的进入编辑界面的
                bundle.putInt("gid", Integer.valueOf(gid));
                addPhotoIntent.putExtra("bundle", bundle);
                startActivityForResult(addPhotoIntent, 1001);
            }
        });
    }

    /**
     * Info and logo-list replies refill the views. An upload reply stores its pid in the slot that
     * head_Bg names when the reply arrives, so head_Bg must still match the image that was picked.
     * A group-set reply shows a toast and closes the activity.
     */
    @Override
    public void onDataArrival(Object data, String apiPath) {
        String json = data.toString();

        if (TextUtils.equals(apiPath, "/group/info/")) {
            groupInfo = JSON.parseObject(json, GroupInfos.class);
            refushGroupInfo(groupInfo);
        } else if (TextUtils.equals(apiPath, "/group/logo/list/")) {
            logoList = JSON.parseObject(json, PhotoLogoList.class);
            List<String> thumblist = Util_Photo_List.getThumbList(logoList);
            refushGroupLogo(thumblist);
        } else if (TextUtils.equals(apiPath, "/photo/upload/")) {
            PhotoUpload photoLogoAdd = JSON.parseObject(json, PhotoUpload.class);
            if (head_Bg == 1) {
                iconPid = photoLogoAdd.getPid();
            } else if (head_Bg == 2) {
                bgPid = photoLogoAdd.getPid();
            }
        } else if (TextUtils.equals(apiPath, "/group/set/")) {
            // A changed name gets a long, centered notice that it awaits review; any other change
            // gets a plain success toast.
            if (isGroupName) {
                ToastSingle.getInstance().showFull("修改群名称等待审核", Toast.LENGTH_LONG, Gravity.CENTER);
            } else {
                ToastSingle.getInstance().showAfter("信息修改成功");
            }

            // Hands the current logo list back to the host activity with result code 0, then
            // finishes.
            Intent intent = new Intent();
            intent.putExtra("photo", logoList);
            getActivity().setResult(0, intent);

            getActivity().finish();
        }
    }

    /**
     * A null or empty list hides the album strip and shows the placeholder. Otherwise it builds a
     * new AlbumAdapter on each call.
     */
    private void refushGroupLogo(List<String> thumblist) {
        if (thumblist == null || thumblist.size() <= 0) {
            temp.setVisibility(View.VISIBLE);
            albumLv.setVisibility(View.GONE);
            return;
        }

        AlbumAdapter albumAdapter = new AlbumAdapter(getActivity(), thumblist);
        albumLv.setAdapter(albumAdapter);
        albumLv.setVisibility(View.VISIBLE);
        temp.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores replies with no info body, and loads each image only when the reply contains it. The
     * address text comes from Util_GroupInfo.getAddress, the same value isChangeInfo later
     * compares against.
     */
    private void refushGroupInfo(GroupInfos groupInfo) {
        if (groupInfo == null || groupInfo.getInfo() == null) {
            return;
        }

        GroupInfo detail = groupInfo.getInfo();
        if (detail.getBgImg() != null) {
            PictureLoader.getInstance().loadImage(detail.getBgImg().getThumb(), groupBgImg, R.drawable.group_bg);
        }
        if (detail.getIconImg() != null) {
            PictureLoader.getInstance().loadImage(detail.getIconImg().getThumb(), groupIconImg,
                    R.drawable.group_msg_nor_ico);
        }

        groupNameEdit.setText(detail.getName());

        String address = Util_GroupInfo.getAddress(detail);

        groupAddressText.setText(address);

        groupIntroEdit.setText(detail.getIntro());
    }

    /**
     * Expects the failure payload to be a JSON string. If it parses, the toast shows the message
     * mapped from its error code; if not, a generic failure string.
     */
    @Override
    public void onDataFailed(Object data, String apiPath) {
        String jsonStr = (String) data;

        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_rel:
                Intent addPhotoIntent = new Intent(getActivity(), EditPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photo", logoList);
                bundle.putInt("tag", 2);// 标记从那个界面打开的进入编辑界面的
                bundle.putInt("gid", Integer.valueOf(gid));
                addPhotoIntent.putExtra("bundle", bundle);
                startActivityForResult(addPhotoIntent, 1001);
                break;
            // Comes from the exit dialog's OK button: it closes the activity, then dismisses the
            // dialog.
            case R.id.dialog_ok_btn:
                getActivity().finish();

                exitNewOkOrCancleDialog.dismiss();
                break;
            // The background image and its "change" label share one branch. Each image branch sets
            // head_Bg before opening the pick dialog, so the later crop and upload steps know
            // which image to fill. The camera callback keeps the capture Uri for request code 20.
            case R.id.group_bg_img:
            case R.id.change_identify_bg:
                head_Bg = 2;

                PhotoUploadModel.selectPicDialog(getActivity(), mImageHelper,
                        new PhotoUploadModel.SelectCameraCallBack() {

                    @Override
                    public void selectCameraUri(Uri camerUri) {
                        mCamerUri = camerUri;
                    }
                });
                break;
            case R.id.group_icon_img:
                head_Bg = 1;
                PhotoUploadModel.selectPicDialog(getActivity(), mImageHelper,
                        new PhotoUploadModel.SelectCameraCallBack() {

                    @Override
                    public void selectCameraUri(Uri camerUri) {
                        mCamerUri = camerUri;
                    }
                });
                break;
            // onActivityResult handles request code 0 and reads the picked location from its
            // bundle.
            case R.id.group_address_rel:
                Intent addressIntent = new Intent(getActivity(), CreateGroupSelectLocationActivity.class);
                addressIntent.putExtra("tag", 2);
                startActivityForResult(addressIntent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when there are unsaved changes and the confirm dialog is shown; with no
     * changes it returns false.
     */
    @Override
    protected boolean onLeftClick(View view) {
        boolean result = true;
        if (isChangeInfo()) {
            exitNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getActivity(), this, true);

            exitNewOkOrCancleDialog.setTitle("提示");
            exitNewOkOrCancleDialog.setMsg("你确定要退出群编辑？");
            exitNewOkOrCancleDialog.show();
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);

        // isChangeInfo must run first because it sets the flags read below. Unchanged text goes
        // out as an empty string, and an image with no upload goes out as pid -1. For example,
        // with only the intro edited, the request sends name "", blank location with ltype -1, the
        // trimmed intro, and -1 for both pids.
        if (isChangeInfo()) {
            groupSetModel.init(this);

            String name = "";
            if (isGroupName) {
                name = groupNameEdit.getText().toString().trim();
            }
            if (isGroupAddress) {
                groupAddressText.getText().toString().trim();
            } else {
                lon = "";
                lat = "";
                alt = "";
                ltype = -1;
                address = "";
            }
            String intro = "";
            if (isGroupIntro) {
                intro = groupIntroEdit.getText().toString().trim();
            }

            groupSetModel.getGroupSet(gid, name, -1, intro, lon, lat, alt, ltype, address, -1L, -1L, iconPid, bgPid,
                    -1);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Compares each trimmed field with the loaded info. For example, a loaded name "A" and a typed
     * " A " trim to the same value, so the name does not count as a change. Returns true if any
     * flag is set.
     */
    private boolean isChangeInfo() {
        boolean result = false;

        String name = groupNameEdit.getText().toString().trim();
        if (groupInfo != null && groupInfo.getInfo() != null && !name.equals(groupInfo.getInfo().getName())) {
            isGroupName = true;
        }

        String address = groupAddressText.getText().toString().trim();
        if (groupInfo != null && groupInfo.getInfo() != null
                && !address.equals(Util_GroupInfo.getAddress(groupInfo.getInfo()))) {
            isGroupAddress = true;
        }

        String intro = groupIntroEdit.getText().toString().trim();
        if (groupInfo != null && groupInfo.getInfo() != null && !intro.equals(groupInfo.getInfo().getIntro())) {
            isGroupIntro = true;
        }

        // The icon or background counts as changed as soon as an upload reply has stored its pid.
        isGroupIcon = iconPid != -1 ? true : false;
        isGroupBg = bgPid != -1 ? true : false;

        if (isGroupName || isGroupAddress || isGroupIntro || isGroupIcon || isGroupBg) {
            return true;
        } else {
            return result;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When data is present, code 0 brings the location screen's bundle and code 1001 brings
        // the photo editor's updated logo list.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    Bundle bundle = data.getBundleExtra("data");

                    lon = bundle.getString("lon");
                    lat = bundle.getString("lat");
                    alt = bundle.getString("alt");
                    ltype = bundle.getInt("ltype", 0);
                    address = bundle.getString("address");
                    name = bundle.getString("name");
                    groupAddressText.setText(name);
                    break;
                case 1001:
                    logoList = (PhotoLogoList) data.getBundleExtra("data").getSerializable("photo");
                    refushGroupLogo(Util_Photo_List.getThumbList(logoList));
                    break;
                default:
                    break;
            }
        }

        // Only RESULT_OK results enter the image steps. Code 10 brings a picked file path, code 20
        // uses the saved camera Uri, and code 2000 reads the cropped file at outUri.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String picPath = data.getStringExtra("picPath");
                    Uri uri = Uri.fromFile(new File(picPath));
                    outUri = mImageHelper.getOutUri(picPath);
                    if (head_Bg == 1) {
                        // Avatars are cropped to 512x512 and backgrounds to 1280x720. Both crop
                        // into outUri, which was derived from the source path.
                        mImageHelper.goZoomImage(uri, 512, 512, outUri);
                    } else if (head_Bg == 2) {
                        mImageHelper.goZoomImage(uri, 1280, 720, outUri);
                    }
                    break;
                case 20:
                    // A null Uri means the camera callback never supplied one, so the toast asks
                    // the user to check the SD card.
                    if (mCamerUri == null) {
                        ToastSingle.getInstance().show("请检查您的SD是否存在");
                    } else {
                        String cameraPath = mCamerUri.getPath();
                        outUri = mImageHelper.getOutUri(cameraPath);
                        if (head_Bg == 1) {
                            mImageHelper.goZoomImage(mCamerUri, 512, 512, outUri);
                        } else if (head_Bg == 2) {
                            mImageHelper.goZoomImage(mCamerUri, 1280, 720, outUri);
                        }
                    }
                    break;
                case 2000:
                    if (outUri == null) {
                        ToastSingle.getInstance().show("图片裁剪失败");
                    } else {
                        // Shows the cropped file at once, before the upload finishes, on the image
                        // that head_Bg names.
                        if (head_Bg == 1) {
                            PictureLoader.getInstance().displayFromSDCard(outUri.getPath(), groupIconImg);
                        } else if (head_Bg == 2) {
                            PictureLoader.getInstance().displayFromSDCard(outUri.getPath(), groupBgImg);
                        }

                        // Deletes the previous cropped file before recording the new one, then
                        // uploads it. The pid arrives later through onDataArrival.
                        for (int i = 0; i < picList.size(); i++) {
                            FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
                        }
                        picList.clear();
                        picList.add(outUri.getPath());

                        photoupFromServer(outUri.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传群图片
     */
    private void photoupFromServer(String path) {
        // Skips empty paths. Otherwise it reads the file into bytes and sends them with the
        // constant 1 and gid, and the reply arrives on "/photo/upload/".
        if (TextUtils.isEmpty(path)) {
            return;
        }

        byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(path);

        PhotoUploadModel photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
        photoUploadModel.init(this);
        photoUploadModel.getDataFromServer(getContext(), 1, gid, mBitmapByteArray);
    }

    /**
     * Deletes any cropped file still recorded when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (int i = 0; i < picList.size(); i++) {
            FileHelper.getInstance().delFolderOrFileByCommand(picList.get(i));
        }
    }
}
