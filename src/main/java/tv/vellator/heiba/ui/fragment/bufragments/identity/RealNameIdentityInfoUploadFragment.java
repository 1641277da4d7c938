/*
 * A form where the user gives a real name, an 18-character ID number, an ID photo and at least one
 * of two payment accounts, and submits them as a verification request or, when the "tag" argument
 * is 2, as a modification request. On creation it reads the cached more-info JSON for the
 * logged-in uid and pre-fills name, ID number, photo and idpid from roles 3, 4, 5 and 7, in that
 * order. Tapping the photo opens the camera through CropImageHelper. onActivityResult compresses
 * the image on a worker thread and uploads it, and the upload response stores the returned pid in
 * idpid. A successful submit asks for fresh more-info data, and when that data arrives the
 * activity finishes.
 */
package tv.vellator.heiba.ui.fragment.bufragments.identity;

import zaltavia.acommon.ACommonHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdpidUrl;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_3;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_4;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_5;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_7;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * Serves as the click listener for its own views and for the confirm dialog. It is also the
 * ApiCallBack for every request it starts, so onDataArrival and onDataFailed tell requests apart
 * only by apiPath.
 */
public class RealNameIdentityInfoUploadFragment extends BaseFragment implements View.OnClickListener, ApiCallBack {

    private EditText nameEdit, identityCardEdit;
    private EditText zhifubaoEdit, weixinEdit;
    /**
     * Server id of the ID photo. It is set from cached role data in initData or from the pid of an
     * upload response, and it must be non-empty before applyAuthIdentity submits.
     */
    private String idpid;

    /**
     * Labels above the two payment account fields, relabelled as new accounts when tag is 2.
     */
    private TextView zhifubaoText,weixinText;

    private ImageView identityCardImg;
    private RelativeLayout phoneNumRel;
    private Button authBtn;

    // 添加图片的对象
    private CropImageHelper mImageHelper;
    //camera
    private Uri mCamerUri = null;

    /**
     * Parsed cached profile, used to pre-fill the form and to supply the uid for photo uploads.
     */
    private UserMoreInfo userMoreInfo;

    private NewOkOrCancleDialog newOkOrCancleDialog;

    /**
     * Mode flag: 1 sends USER_ROLE_VERIFY and 2 sends USER_ROLE_MODIFY_REALNAME with a different
     * title and labels. Any other value passes validation without sending a request.
     */
    private int tag = 1;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_real_name_auth_layout);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Bundle.getInt gives 0 when the "tag" key is absent, so a bundle without that key
            // replaces the default 1 with 0.
            tag = bundle.getInt("tag");
        }
        // Order matters. tag must be read first because initViews picks the title and labels from
        // it, and initViews must run before initData because initData writes into the views it
        // looks up.
        initViews();
        initData();

        // The helper is needed only once the photo is tapped, so creating it after the views are
        // set up is enough.
        mImageHelper = new CropImageHelper(this);

    }

    @Override
    protected boolean onLeftClick(View v) {
        // The dialog gets this fragment as its listener, so its OK button comes back through
        // onClick as dialog_ok_btn, which performs the actual back navigation.
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this, true);
        newOkOrCancleDialog.setTitle("警告");
        String msg = "你确定要放弃财务认证申请吗？";
        newOkOrCancleDialog.setMsg(msg);
        newOkOrCancleDialog.show();
        return true;
    }

    /**
     * Fills the form from the cached more-info JSON, then adjusts the header buttons.
     */
    private void initData() {
        long uid = LoginUtil.getInstance().getUid();
        // The cache key is the uid followed by "_MoreInfo", for example "1024_MoreInfo" for uid
        // 1024.
        String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
        userMoreInfo = JSON.parseObject(moreJson, UserMoreInfo.class);
        String name = "";
        String idCard = "";
        String idUrl = "";

        // If nothing parseable is cached, userMoreInfo is null and no field is pre-filled.
        if(userMoreInfo != null){
            IdentityVerify identityVerify = Util_UserMoreInfo.getIdentify(userMoreInfo);
            if(identityVerify != null){
                IdpidUrl idpidUrl = null;
                String nameTemp = "";
                String idCardTemp = "";
                String idUrlTemp = "";

                // Roles are read in the order 3, 4, 5, 7. A later role is read only while name, ID
                // number or photo URL is still empty, and only its non-empty values overwrite the
                // earlier ones.
                Role_3 role_3 = identityVerify.getRole_3();
                if (role_3 != null) {
                    idpid = role_3.getIdpid();
                    nameTemp = role_3.getName();
                    idCardTemp = role_3.getIdcard();
                    idUrlTemp = "";
                    idpidUrl = role_3.getIdpidUrl();
                    if(idpidUrl != null)
                        idUrlTemp = idpidUrl.getThumb();

                    if(!TextUtils.isEmpty(nameTemp))
                        name = nameTemp;
                    if(!TextUtils.isEmpty(idCardTemp))
                        idCard = idCardTemp;
                    if(!TextUtils.isEmpty(idUrlTemp))
                        idUrl = idUrlTemp;
                }
                // Worked case: role 3 gives a name and an ID number but no thumb, so role 4 is
                // read. If role 4 has only a thumb, the name and ID number stay from role 3 and
                // the URL comes from role 4. idpid also comes from role 4, because each role read
                // overwrites idpid, even with a null or empty value.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(idUrl)){
                    Role_4 role_4 = identityVerify.getRole_4();
                    if (role_4 != null) {
                        idpid = role_4.getIdpid();
                        nameTemp = role_4.getName();
                        idCardTemp = role_4.getIdcard();
                        idUrlTemp = "";
                        idpidUrl = role_4.getIdpidUrl();
                        if(idpidUrl != null)
                            idUrlTemp = idpidUrl.getThumb();


                        if(!TextUtils.isEmpty(nameTemp))
                            name = nameTemp;
                        if(!TextUtils.isEmpty(idCardTemp))
                            idCard = idCardTemp;
                        if(!TextUtils.isEmpty(idUrlTemp))
                            idUrl = idUrlTemp;
                    }
                }
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(idUrl)){
                    Role_5 role_5 = identityVerify.getRole_5();
                    if (role_5 != null) {
                        idpid = role_5.getIdpid();
                        nameTemp = role_5.getName();
                        idCardTemp = role_5.getIdcard();
                        idUrlTemp = "";
                        idpidUrl = role_5.getIdpidUrl();
                        if(idpidUrl != null)
                            idUrlTemp = idpidUrl.getThumb();

                        if(!TextUtils.isEmpty(nameTemp))
                            name = nameTemp;
                        if(!TextUtils.isEmpty(idCardTemp))
                            idCard = idCardTemp;
                        if(!TextUtils.isEmpty(idUrlTemp))
                            idUrl = idUrlTemp;
                    }
                }
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(idUrl)){
                    Role_7 role_7 = identityVerify.getRole_7();
                    if (role_7 != null) {
                        idpid = role_7.getIdpid();
                        nameTemp = role_7.getName();
                        idCardTemp = role_7.getIdcard();
                        idUrlTemp = "";
                        idpidUrl = role_7.getIdpidUrl();
                        if(idpidUrl != null)
                            idUrlTemp = idpidUrl.getThumb();
                        if(!TextUtils.isEmpty(nameTemp))
                            name = nameTemp;
                        if(!TextUtils.isEmpty(idCardTemp))
                            idCard = idCardTemp;
                        if(!TextUtils.isEmpty(idUrlTemp))
                            idUrl = idUrlTemp;
                    }
                }
            }
            // The photo preview is loaded only when some role supplied a non-empty thumb URL.
            nameEdit.setText(name);
            identityCardEdit.setText(idCard);
            if (!TextUtils.isEmpty(idUrl)) {
                PictureLoader.getInstance().loadImImage(idUrl, identityCardImg);
            }

        }
                // These header changes run whether or not cached data existed.
                setLeft(null);
        getRightButton().setVisibility(View.GONE);
    }

    /**
     * Looks up the form views and wires the photo and submit button to onClick. It relies on tag
     * already being set.
     */
    private void initViews() {
        setRight(null);
        setLeft(null);
        String title = "财务认证";
        if(tag == 2){
            title = "修改财务支付账号";
        }
        setTitle(title);
        nameEdit = (EditText) findViewById(R.id.name_edit);

        identityCardEdit = (EditText) findViewById(R.id.card_edit);
        zhifubaoEdit = (EditText) findViewById(R.id.zhifubao_edit);
        weixinEdit = (EditText) findViewById(R.id.weixin_num_edit);
        zhifubaoText = (TextView) findViewById(R.id.zhifubao_text);
        weixinText = (TextView) findViewById(R.id.weixin_text);
        if(tag == 2){
            zhifubaoText = (TextView) findViewById(R.id.zhifubao_text);
            weixinText = (TextView) findViewById(R.id.weixin_text);
            zhifubaoText.setText("新的支付宝账号");
            weixinText.setText("新的微信账号");
        }
        identityCardImg = (ImageView) findViewById(R.id.identity_photo_img);
        identityCardImg.setOnClickListener(this);
        phoneNumRel = (RelativeLayout) findViewById(R.id.phone_num_rel);
        authBtn = (Button) findViewById(R.id.auth_btn);
        authBtn.setOnClickListener(this);
    }

    /**
     * Routes each successful response by apiPath. data is turned into a JSON string, so it must
     * not be null.
     */
    @Override
    public void onDataArrival(Object data, String apiPath) {
        String json = data.toString();
        if (TextUtils.equals(apiPath, "/photo/upload/")) {// 图片上传
            ToastSingle.getInstance().show("图片上传完成");
            PhotoUpload photoLogoAdd = JSON.parseObject(json, PhotoUpload.class);
            // The new pid replaces any idpid taken from the cache, so the next submit refers to
            // the photo just uploaded.
            idpid = photoLogoAdd.getPid() + "";
        } else if( TextUtils.equals("/user/role/verify/", apiPath)
                || TextUtils.equals("/user/role/modify-realname/", apiPath)){
            ToastSingle.getInstance().show("认证信息已提交，后台审核中!");
            // A fresh more-info request is sent with this fragment as the callback. Its
            // "/user/moreinfo/" response then reaches the branch below and closes the activity.
            LoginModel loginModel = LoginModel.createLoginModel(getContext());
            loginModel.initLoginParams(this);
            loginModel.doInitMoreInfoApi();
        }else if ("/user/moreinfo/".equals(apiPath)) {
            getActivity().finish();
        }

    }

    /**
     * data is cast straight to String, so a failure passed as another type would throw here.
     */
    @Override
    public void onDataFailed(Object data, String apiPath) {
        String json = (String) data;
        BaseBean baseBeen = JSON.parseObject(json, BaseBean.class);
        // A failed verify submit and a failed photo upload each get a fixed message. Other paths,
        // including a failed modify-realname submit, show the server's error code message when the
        // body parses, or a generic message otherwise.
        if (TextUtils.equals("/user/role/verify/", apiPath)
         ) {
            ToastSingle.getInstance().show("提交认证信息失败！");
        } else
            if (TextUtils.equals(apiPath, "/photo/upload/")) {
            ToastSingle.getInstance().show("图片上传失败");
        } else if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    /**
     * The network layer calls these two methods to show and hide the shared progress view.
     */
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
            case R.id.dialog_ok_btn:
                getActivity().onBackPressed();
                // The dialog is dismissed after the back press has been sent to the activity.
                newOkOrCancleDialog.dismiss();
                break;
            case R.id.identity_photo_img: {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        getContext().INPUT_METHOD_SERVICE);
                // The keyboard is closed so it is not left open over the screen when the camera
                // returns.
                imm.hideSoftInputFromWindow(identityCardImg.getWindowToken(), 0);
                // The camera result carries no path, so this Uri is kept for the requestCode 20
                // branch of onActivityResult.
                mCamerUri = mImageHelper.goCamera();
                break;
            }
            case R.id.auth_btn:
                applyAuthIdentity();
                break;

            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing a toast and focusing the
     * field where one exists. The ID number must be exactly 18 characters after trimming, so a
     * 17-character number is rejected. Only one of the two payment accounts needs to be filled in.
     */
    private void applyAuthIdentity() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastSingle.getInstance().show("用户名不能为空");
            nameEdit.requestFocus();
        } else if (identityCardEdit.getText().toString().trim().length() != 18) {
            ToastSingle.getInstance().show("身份证号输入有误");
            identityCardEdit.requestFocus();
        } else if (TextUtils.isEmpty(idpid)) {
            ToastSingle.getInstance().show("您没有上传身份证");
        } else if(TextUtils.isEmpty(zhifubaoEdit.getText().toString().trim()) && TextUtils.isEmpty(weixinEdit.getText().toString().trim()) ){
            ToastSingle.getInstance().show("财务账号不能全部为空");
        }else{
            if(tag == 1)
                getDataFromServer(EnumTasks.USER_ROLE_VERIFY);
            else if(tag == 2){
                getDataFromServer(EnumTasks.USER_ROLE_MODIFY_REALNAME);
            }
        }
    }

    /**
     * Both tasks send the same five trimmed fields, and only the verify task adds roleType "7". An
     * empty payment account is sent as an empty string.
     */
    private void getDataFromServer(EnumTasks task) {
        if(task == EnumTasks.USER_ROLE_VERIFY){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("roleType", "7");
            params.put("name", nameEdit.getText().toString().trim());
            params.put("idcard", identityCardEdit.getText().toString().trim());
            // Appending an empty string makes this a String, but the value is already known to be
            // non-empty at this point.
            params.put("idpid", idpid + "");
            params.put("alipayAccount", zhifubaoEdit.getText().toString().trim());
            params.put("wxpayAccount", weixinEdit.getText().toString().trim());
            EnumTasks.USER_ROLE_VERIFY.newTaskMessage(getContext(), params, RealNameIdentityInfoUploadFragment.this);
        }else if(task == EnumTasks.USER_ROLE_MODIFY_REALNAME){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("name", nameEdit.getText().toString().trim());
            params.put("idcard", identityCardEdit.getText().toString().trim());
            params.put("idpid", idpid + "");
            params.put("alipayAccount", zhifubaoEdit.getText().toString().trim());
            params.put("wxpayAccount", weixinEdit.getText().toString().trim());
            EnumTasks.USER_ROLE_MODIFY_REALNAME.newTaskMessage(getContext(), params, RealNameIdentityInfoUploadFragment.this);
        }

    }

    /**
     * Only RESULT_OK results are handled. Code 10 carries a file path in the "picPath" extra, and
     * code 20 relies on the Uri saved when the camera opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // picked from album
                    case 10:
                        String picPath = data.getStringExtra("picPath");
                        if (TextUtils.isEmpty(picPath)) {
                            ToastSingle.getInstance().show("图片选取失败");
                            return;
                        } else {
                            // The upload starts and the local preview is shown right away; the
                            // preview does not wait for the upload to finish.
                            Uri uri = Uri.fromFile(new File(picPath));
                            photoupFromServer(uri);
                            PictureLoader.getInstance().displayFromSDCard(uri.getPath(), identityCardImg);

                        }
                        break;
                    // taken with camera
                    case 20:
                        // A null Uri means goCamera returned no target file, so there is nothing
                        // to upload.
                        if(mCamerUri == null){
                            ToastSingle.getInstance().show("请检查您的SD是否存在");
                            return;
                        }
                        photoupFromServer(mCamerUri);
                        PictureLoader.getInstance().displayFromSDCard(mCamerUri.getPath(), identityCardImg);
                        break;
                }
                break;
        }
    }

    /**
     * Uploads the image at uri. The progress view is shown on the calling thread, and the
     * compression and upload run on a new worker thread.
     */
    private void photoupFromServer(final Uri uri) {
        mApiView.showApiView();
        ToastSingle.getInstance().show("开始上传图片");
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The file is compressed in two stages. A null byte array at the end means failure
                // and no upload is attempted.
                byte[] mBitmapByteArray = PhotoUploadModel.
                        byteCopressBitmap(PhotoUploadModel.
                                byteCompressImage(uri.getPath(), 512), 200L);

                if (mBitmapByteArray != null) {
                    // A new upload model is created for each image with this fragment as its
                    // callback, so the "/photo/upload/" response reaches onDataArrival.
                    PhotoUploadModel photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
                    photoUploadModel.init(RealNameIdentityInfoUploadFragment.this);
                    // The uid is read from userMoreInfo, not from LoginUtil, so this depends on
                    // the cached profile loaded in initData.
                    long uid = Util_UserMoreInfo.getUid(userMoreInfo);
                    photoUploadModel.getDataFromServer(getContext(), 3, uid + "", mBitmapByteArray);
                } else {
                    // The toast and the progress view are touched on the UI thread because this
                    // code runs on the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastSingle.getInstance().show("上传图片失败");
                            mApiView.closeApiView();
                        }
                    });

                }

            }

        };
        thread.start();
    }

}
