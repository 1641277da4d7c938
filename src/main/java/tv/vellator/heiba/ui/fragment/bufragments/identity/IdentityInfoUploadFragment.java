/*
 * Collects and submits a user's application for role 3, 4 or 5 based on the role number passed in
 * the fragment arguments. initData pre-fills the name, ID number, email, ID photo and idpid from
 * the cached more-info JSON, fills the phone from the last account info, and hides the rows the
 * chosen role does not use. Photos are taken with the camera and uploaded on a background thread,
 * and the returned pid is stored in idpid or companyPid. applyAuthIdentity validates the form and
 * identityAuth posts it. onDataArrival may then send a roleType 7 request, counting successes in
 * authDataNum before reloading more-info and closing the activity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.identity;

import zaltavia.acommon.ACommonHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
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
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Club;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdpidUrl;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_3;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_4;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_5;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Role_7;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.SelectClubActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 各种身份填写认证信息页
 */
public class IdentityInfoUploadFragment extends BaseFragment implements
        View.OnClickListener, ApiCallBack {

    /**
     * Output Uri returned by goCamera when the camera is launched; it is read back when the camera
     * result arrives and is null if goCamera returned null.
     */
    private Uri mCamerUri = null;
    /**
     * zhanjiText holds the role 5 record text returned by LeaveMsgActivity; club1Text to club3Text
     * show the chosen club names and are also compared to reject a club chosen twice.
     */
    private TextView zhanjiText, club1Text, club2Text, club3Text, clubInfo,
            fee_info;
    private TextView club1Tag;
    private TextView phoneNumText;
    private TextView moneyInfoText;
    private Button authBtn;
    private ImageView zhizhaoImg, identityCardImg;
    private RelativeLayout club1, club2, club3, phoneNumRel, zhanjiRel,
            zhizhaoRel, feeRel, weixinRel, zhifubaoRel;
    private EditText nameEdit, identityCardEdit, feeEdit, emailEdit,
            weixinEdit, zhifubaoEdit;// 姓名，身份证号，收费标准
    /**
     * Created after the views in localOnCreate; its goCamera is used by both photo slots, and only
     * isIdentityCard_Zhizhao tells which slot a result belongs to.
     */
    private CropImageHelper mImageHelper;
    /**
     * Read from the "role" argument; Bundle.getInt gives 0 when the key is missing, and 0 matches
     * no role branch anywhere in this class.
     */
    private int role; // 身份类型
    /**
     * Parsed from shared preferences in initData and again after each successful verify response;
     * photoupFromServer reads the uid from it.
     */
    private UserMoreInfo userMoreInfo;
    private NewOkOrCancleDialog newOkOrCancleDialog; // 取消提示
    /**
     * Scratch values for the club last returned by SelectClubActivity; the 1004 branch declares
     * its own local name, so it leaves this field untouched.
     */
    private String name, address;
    /**
     * Filled from the club result extras, which default to -1 when absent; the values are copied
     * into a Club as strings.
     */
    private double lat, lon, alt = 0;
    /**
     * One slot per club row; role 3 submits every non-null slot in slot order, and role 4 submits
     * only clubBean1.
     */
    private  Club clubBean1=null,clubBean2=null,clubBean3=null;
    private boolean isIdentityCard_Zhizhao = true;// 认证身份证还是营业执照
    private String idpid, companyPid; // 身份证图片id,营业执照id
    private long clubId = 0;
    private int authDataNum = 0; //认证请求成功返回的次数

    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * run before initData writes into those views.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_identity_auth_layout);
        Bundle bundle = getArguments();
        if (bundle != null) {
            role = bundle.getInt("role");
        }
        initViews();
        initData();
        mImageHelper = new CropImageHelper(this);
    }

    /**
     * Shows a confirmation dialog rather than leaving directly; the dialog's OK button reaches
     * onClick as dialog_ok_btn, which performs the back navigation.
     */
    @Override
    protected boolean onLeftClick(View view) {

        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
                getContext(), this, true);
        newOkOrCancleDialog.setTitle("提示");
        // For role values other than 3, 4 and 5 the message stays empty.
        String msg = "";
        switch (role) {
            case 3:
                msg = "你确定要放弃申请认证天使吗？";
                break;
            case 4:
                msg = "你确定要放弃申请认证经理吗？";
                break;
            case 5:
                msg = "你确定要放弃申请认证明星吗？";
                break;
        }
        newOkOrCancleDialog.setMsg(msg);
        newOkOrCancleDialog.show();
        return true;
    }

    /**
     * Reads the cached more-info JSON stored under the key uid + "_MoreInfo" for the logged-in
     * user; if it is missing or parses to null, every field stays empty and idpid stays unset.
     */
    private void initData() {
        long uid = LoginUtil.getInstance().getUid();
        String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
        userMoreInfo = JSON.parseObject(moreJson, UserMoreInfo.class);
        String name="",idCard="",idUrl="",email="";
        if (userMoreInfo != null) {
            IdentityVerify identityVerify = Util_UserMoreInfo.getIdentify(userMoreInfo);
            if (identityVerify != null) {
                Role_3 role_3 = identityVerify.getRole_3();
                if(role_3 !=null){
                    // Unlike the later records, role_3 sets idpid even when its value is null or
                    // empty; a non-empty idpid lets applyAuthIdentity pass the "no ID photo" check
                    // without a new upload.
                    idpid=role_3.getIdpid();
                    String nameTemp = role_3.getName();
                    String idCardTemp = role_3.getIdcard();
                    String emailTemp = role_3.getEmail();
                    String idUrlTemp="";
                    IdpidUrl idpidUrl = role_3.getIdpidUrl();
                    if(idpidUrl != null){
                        // Only the thumbnail URL is used, and only to display the earlier ID
                        // photo.
                        idUrlTemp = idpidUrl.getThumb();
                    }
                    if(!TextUtils.isEmpty(nameTemp)){
                        name = nameTemp;
                    }
                    if(!TextUtils.isEmpty(idCardTemp)){
                        idCard = idCardTemp;
                    }
                    if (!TextUtils.isEmpty(emailTemp)) {
                        email = emailTemp;
                    }
                    if(!TextUtils.isEmpty(idUrlTemp)){
                        idUrl = idUrlTemp;
                    }
                }

                // Each later role record is read only while any of name, ID number, photo or email
                // is still empty, and it fills only the fields still empty. idpid is different: it
                // is replaced by every record reached that has a non-empty idpid.
                if(TextUtils.isEmpty(name)||TextUtils.isEmpty(idCard)||TextUtils.isEmpty(idUrl) || TextUtils.isEmpty(email)){
                    Role_4 role_4 = identityVerify.getRole_4();
                    if(role_4 !=null){
                        if(!TextUtils.isEmpty(role_4.getIdpid())) idpid=role_4.getIdpid();
                        String nameTemp = role_4.getName();
                        String idCardTemp = role_4.getIdcard();
                        String emailTemp = role_4.getEmail();
                        String idUrlTemp="";
                        IdpidUrl idpidUrl = role_4.getIdpidUrl();
                        if(idpidUrl != null){
                            idUrlTemp = idpidUrl.getThumb();
                        }
                        if(!TextUtils.isEmpty(nameTemp)){
                            name = nameTemp;
                        }
                        if(!TextUtils.isEmpty(idCardTemp)){
                            idCard = idCardTemp;
                        }
                        if (!TextUtils.isEmpty(emailTemp)) {
                            email = emailTemp;
                        }
                        if(!TextUtils.isEmpty(idUrlTemp)){
                            idUrl = idUrlTemp;
                        }
                    }
                }
                if(TextUtils.isEmpty(name)||TextUtils.isEmpty(idCard)||TextUtils.isEmpty(idUrl) || TextUtils.isEmpty(email)){
                    Role_5 role_5 = identityVerify.getRole_5();
                    if(role_5 !=null){
                        if(!TextUtils.isEmpty(role_5.getIdpid())) idpid=role_5.getIdpid();
                        String nameTemp = role_5.getName();
                        String idCardTemp = role_5.getIdcard();
                        String emailTemp = role_5.getEmail();
                        String idUrlTemp="";
                        IdpidUrl idpidUrl = role_5.getIdpidUrl();
                        if(idpidUrl != null){
                            idUrlTemp = idpidUrl.getThumb();
                        }
                        if(!TextUtils.isEmpty(nameTemp)){
                            name = nameTemp;
                        }
                        if(!TextUtils.isEmpty(idCardTemp)){
                            idCard = idCardTemp;
                        }
                        if (!TextUtils.isEmpty(emailTemp)) {
                            email = emailTemp;
                        }
                        if(!TextUtils.isEmpty(idUrlTemp)){
                            idUrl = idUrlTemp;
                        }
                    }
                }
                if(TextUtils.isEmpty(name)||TextUtils.isEmpty(idCard)||TextUtils.isEmpty(idUrl) ||TextUtils.isEmpty(email)){
                    Role_7 role_7 = identityVerify.getRole_7();
                    if(role_7 !=null){
                        if(!TextUtils.isEmpty(role_7.getIdpid())) idpid=role_7.getIdpid();
                        String nameTemp = role_7.getName();
                        String idCardTemp = role_7.getIdcard();
                        String emailTemp = role_7.getEmail();
                        String idUrlTemp="";
                        IdpidUrl idpidUrl = role_7.getIdpidUrl();
                        if(idpidUrl != null){
                            idUrlTemp = idpidUrl.getThumb();
                        }
                        if(!TextUtils.isEmpty(nameTemp)){
                            name = nameTemp;
                        }
                        if(!TextUtils.isEmpty(idCardTemp)){
                            idCard = idCardTemp;
                        }
                        if (!TextUtils.isEmpty(emailTemp)) {
                            email = emailTemp;
                        }
                        if(!TextUtils.isEmpty(idUrlTemp)){
                            idUrl = idUrlTemp;
                        }
                    }
                }
            }
        }
        // The phone number comes from the account info rather than from the more-info records; the
        // same TextView is later checked for exactly 11 characters.
        AccountMyinfo accountMyinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        String mobile = Util_Uinfo.getMobile(MyInfoUtil.getUinfo(accountMyinfo));
        phoneNumText.setText(mobile);
        nameEdit.setText(name);
        identityCardEdit.setText(idCard);
        emailEdit.setText(email);
        if (!TextUtils.isEmpty(idUrl)) {
            PictureLoader.getInstance().loadImImage(idUrl, identityCardImg);
        }

        // Clears the left header content and hides the right button; the header itself is handled
        // by BaseFragment.
        setLeft(null);
        getRightButton().setVisibility(View.GONE);
        // 根据角色不同显示不同的UI
        switch (role) {
            // Each role hides the rows it does not submit; for a role outside 3, 4 and 5 every row
            // stays visible and no title or button text is set.
            case 3:
                zhanjiRel.setVisibility(View.GONE);
                zhizhaoRel.setVisibility(View.GONE);
                setTitle("申请成为天使");
                authBtn.setText("申请成为天使");
                break;
            case 4:
                zhanjiRel.setVisibility(View.GONE);
                club2.setVisibility(View.GONE);
                club3.setVisibility(View.GONE);
                fee_info.setVisibility(View.GONE);
                feeRel.setVisibility(View.GONE);
                club1Tag.setText("管理的俱乐部");
                setTitle("申请成为俱乐部经理");
                authBtn.setText("申请成为俱乐部经理");
                break;
            case 5:
                clubInfo.setVisibility(View.GONE);
                club1.setVisibility(View.GONE);
                club2.setVisibility(View.GONE);
                club3.setVisibility(View.GONE);
                zhizhaoRel.setVisibility(View.GONE);
                fee_info.setVisibility(View.GONE);
                feeRel.setVisibility(View.GONE);
                setTitle("申请成为明星");
                authBtn.setText("申请成为明星");
                break;
        }
    }

    /**
     * Views are looked up here and this fragment is set as their click listener; phoneNumRel,
     * weixinRel, zhifubaoRel and moneyInfoText are looked up but get no listener.
     */
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.name_edit);
        identityCardEdit = (EditText) findViewById(R.id.card_edit);
        feeEdit = (EditText) findViewById(R.id.fee_edit);
        emailEdit = (EditText) findViewById(R.id.email_edit);
        weixinEdit = (EditText) findViewById(R.id.weixin_num_edit);
        zhifubaoEdit = (EditText) findViewById(R.id.zhifubao_edit);
        identityCardImg = (ImageView) findViewById(R.id.identity_photo_img);
        identityCardImg.setOnClickListener(this);
        zhizhaoImg = (ImageView) findViewById(R.id.zhizhao_img);
        zhizhaoImg.setOnClickListener(this);
        zhanjiText = (TextView) findViewById(R.id.zhanji);
        club1Text = (TextView) findViewById(R.id.club1_);
        club2Text = (TextView) findViewById(R.id.club2_);
        club3Text = (TextView) findViewById(R.id.club3_);
        clubInfo = (TextView) findViewById(R.id.club_info);
        fee_info = (TextView) findViewById(R.id.fee_info);
        club1Tag = (TextView) findViewById(R.id.club1_text);
        phoneNumText = (TextView) findViewById(R.id.phone_num_edit);
        moneyInfoText = (TextView) findViewById(R.id.money_info_text);
        zhanjiRel = (RelativeLayout) findViewById(R.id.zhanji_rel);
        zhanjiRel.setOnClickListener(this);
        club1 = (RelativeLayout) findViewById(R.id.club1_rel);
        club1.setOnClickListener(this);
        club2 = (RelativeLayout) findViewById(R.id.club2_rel);
        club2.setOnClickListener(this);
        club3 = (RelativeLayout) findViewById(R.id.club3_rel);
        club3.setOnClickListener(this);
        phoneNumRel = (RelativeLayout) findViewById(R.id.phone_num_rel);
        zhizhaoRel = (RelativeLayout) findViewById(R.id.zhizhao_rel);
        feeRel = (RelativeLayout) findViewById(R.id.fee_rel);
        weixinRel = (RelativeLayout) findViewById(R.id.weixin_rel);
        zhifubaoRel = (RelativeLayout) findViewById(R.id.zhifubao_rel);
        authBtn = (Button) findViewById(R.id.auth_btn);
        authBtn.setOnClickListener(this);
    }

    /**
     * A single callback serves three request paths: photo upload, role verify (used by both
     * identityAuth and realNameAuth) and the more-info reload.
     */
    @Override
    public void onDataArrival(Object data, String apiPath) {
        String json = data.toString();
        if (TextUtils.equals(apiPath, "/photo/upload/")) {
            ToastSingle.getInstance().show("图片上传完成");
            PhotoUpload photoLogoAdd = JSON.parseObject(json, PhotoUpload.class);
            // The slot is decided by the flag at the time the response arrives, which is the value
            // set by the most recent photo tap.
            if (isIdentityCard_Zhizhao) {
                idpid = photoLogoAdd.getPid() + "";
            } else {
                companyPid = photoLogoAdd.getPid() + "";
            }
        } else if (TextUtils.equals("/user/role/verify/", apiPath)) {
            // Both verify requests answer on this same path and can only be told apart through
            // authDataNum.
            Log.d("bbb", "身份认证 data-------->" + data.toString());
            long uid = LoginUtil.getInstance().getUid();
            String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
            // The cache is read again here, so the real-name status reflects what is stored now
            // rather than what initData saw.
            userMoreInfo = JSON.parseObject(moreJson, UserMoreInfo.class);
            int role7_status = Util_UserMoreInfo.getRealNameStatus(userMoreInfo);
            // Trace when the status is neither 0 nor 1: the first response sends realNameAuth and
            // the count goes from 0 to 1; the second response skips both branches and the count
            // goes from 1 to 2. When the status is 0 or 1: the first response adds 1 here and 1
            // below, reaching 2 at once.
            if (role7_status != 0 && role7_status != 1 && authDataNum == 0) {
                realNameAuth();
            } else if (authDataNum == 0) {
                authDataNum++;
            }
            authDataNum++;
            // The submitted toast and the more-info reload run once the role request and, when
            // sent, the real-name request have succeeded.
            if (authDataNum == 2) {
                ToastSingle.getInstance().show("认证信息已提交，后台审核中!");
                LoginModel loginModel = LoginModel.createLoginModel(getContext());
                loginModel.initLoginParams(this);
                loginModel.doInitMoreInfoApi();
            }
        } else if ("/user/moreinfo/".equals(apiPath)) {
            // The more-info reload requested after submission ends here by closing the host
            // activity.
            Log.d("bbb", "获取更多用户信息 data-------》" + data);
            getActivity().finish();
        }
    }

    /**
     * The failure body is parsed as a BaseBean before the path is checked, so it is used only for
     * paths other than verify and upload.
     */
    @Override
    public void onDataFailed(Object data, String apiPath) {
        BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
        if (TextUtils.equals("/user/role/verify/", apiPath)) {
            // A non-zero count means the role request already succeeded and the later real-name
            // request failed; the more-info reload still runs, so the activity closes as it would
            // on success.
            if (authDataNum != 0) {
                LoginModel loginModel = LoginModel.createLoginModel(getContext());
                loginModel.initLoginParams(this);
                loginModel.doInitMoreInfoApi();
            } else {
                ToastSingle.getInstance().show("提交认证信息失败，\n请检查填入信息是否正确！");
            }
        } else if (TextUtils.equals(apiPath, "/photo/upload/")) {
            ToastSingle.getInstance().show("图片上传失败");
        } else if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    /**
     * Shows or hides the shared progress view during network calls started with this fragment as
     * callback.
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
            // Goes back first and then dismisses the dialog that was created in onLeftClick.
            case R.id.dialog_ok_btn:
                getActivity().onBackPressed();
                newOkOrCancleDialog.dismiss();
                break;
            case R.id.identity_photo_img:
                // Hides the soft keyboard before opening the camera; the zhizhao_img branch does
                // not do this.
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(identityCardImg.getWindowToken(), 0);
                // The flag must be set before the camera opens, because the result and the later
                // upload response both read it to pick the ID-card slot.
                isIdentityCard_Zhizhao = true;
                mCamerUri = mImageHelper.goCamera();
                break;

            case R.id.zhanji_rel:
                // Request codes 1001 to 1004 are handled in the data != null block of
                // onActivityResult, which runs whatever the result code is.
                Intent zhanjiIntent = new Intent(getContext(),
                        LeaveMsgActivity.class);
                startActivityForResult(zhanjiIntent, 1004);
                break;
            case R.id.club1_rel:
                Intent clubIntent1 = new Intent(getContext(),
                        SelectClubActivity.class);
                startActivityForResult(clubIntent1, 1001);
                break;
            case R.id.club2_rel:
                Intent clubIntent2 = new Intent(getContext(),
                        SelectClubActivity.class);
                startActivityForResult(clubIntent2, 1002);
                break;
            case R.id.club3_rel:
                Intent clubIntent3 = new Intent(getContext(),
                        SelectClubActivity.class);
                startActivityForResult(clubIntent3, 1003);
                break;
            case R.id.zhizhao_img:
                // Selects the business-licence slot, so the captured image is shown in zhizhaoImg
                // and its pid is stored in companyPid.
                isIdentityCard_Zhizhao = false;
                mCamerUri = mImageHelper.goCamera();
                break;
            case R.id.auth_btn:
                applyAuthIdentity();
                break;
        }
    }

    /**
     * 申请身份认证
     */
    private void applyAuthIdentity() {
        // The checks run in order and stop at the first failure, showing a toast and usually
        // focusing that field; only when all pass, including the role checks, is identityAuth
        // called.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastSingle.getInstance().show("用户名不能为空");
            nameEdit.requestFocus();
        } else if (identityCardEdit.getText().toString().trim().length() != 18) {
            ToastSingle.getInstance().show("身份证号输入有误");
            identityCardEdit.requestFocus();
        } else if (TextUtils.isEmpty(idpid)) {
            ToastSingle.getInstance().show("您没有上传身份证");
        } else if (phoneNumText.getText().toString().trim().length() != 11) {
            ToastSingle.getInstance().show("手机号输入有误");
            phoneNumText.requestFocus();
        } else if (!isEmail(emailEdit.getText().toString().trim())) {
            ToastSingle.getInstance().show("邮箱输入有误");
            emailEdit.requestFocus();
        } else if (TextUtils.isEmpty(weixinEdit.getText().toString().trim())
                && TextUtils.isEmpty(zhifubaoEdit.getText().toString().trim())) {
            // At least one of weixinEdit and zhifubaoEdit must be non-empty; both are sent,
            // including an empty one.
            ToastSingle.getInstance().show("财务信息不能全部为空");
            weixinEdit.requestFocus();
        } else {
            // Role 3 needs a fee, role 5 needs record text and role 4 needs the first club and a
            // business-licence pid; any other role goes straight to submission.
            if (role == 3) {
                if (TextUtils.isEmpty(feeEdit.getText().toString().trim())) {
                    ToastSingle.getInstance().show("收费标准不能为空");
                    feeEdit.requestFocus();
                    return;
                } else {
                    double doubleValue;
                    try {
                        // Double.valueOf accepts input such as "12.5" or "0", while "abc" throws
                        // and is rejected; a value of 0 passes the check below.
                        doubleValue = Double.valueOf(feeEdit.getText().toString().trim());
                    } catch (Exception e) {
                        ToastSingle.getInstance().show("收费输入不合法");
                        feeEdit.requestFocus();
                        return;
                    }
                    if (doubleValue < 0) {
                        ToastSingle.getInstance().show("收费不能小于0元");
                        feeEdit.requestFocus();
                        return;
                    }
                }
            } else if (role == 5) {
                if (TextUtils.isEmpty(zhanjiText.getText().toString().trim())) {
                    ToastSingle.getInstance().show("战绩不能为空");
                    return;
                }
            } else if (role == 4) {
                if (TextUtils.isEmpty(club1Text.getText().toString().trim())) {
                    ToastSingle.getInstance().show("管理的俱乐部不能为空");
                    return;
                } else if (TextUtils.isEmpty(companyPid)) {
                    ToastSingle.getInstance().show("您没有上传营业执照");
                    return;
                }
            }
            // Reached only when every check above has passed.
            identityAuth();
        }
    }

    /**
     * 身份认证
     */
    private void identityAuth() {
        // Fields common to all roles; idpid is non-empty here because applyAuthIdentity checked
        // it.
        HashMap<String, String> params = new HashMap<>();
        params.put("roleType", role + "");
        params.put("name", nameEdit.getText().toString().trim());
        params.put("idcard", identityCardEdit.getText().toString().trim());
        params.put("idpid", idpid + "");
        params.put("mobile", phoneNumText.getText().toString().trim());
        params.put("email", emailEdit.getText().toString().trim());
        // The entered name is also sent as "alipayRealName".
        params.put("alipayRealName", nameEdit.getText().toString().trim());
        params.put("wxpayAccount", weixinEdit.getText().toString().trim());
        params.put("alipayAccount", zhifubaoEdit.getText().toString().trim());

        // Role 3 sends the fee and every filled club slot, from none to three; with no club
        // chosen, the clubs value serializes as an empty JSON array.
        if (role == 3) {
            params.put("fee", feeEdit.getText().toString().trim());
            List<Club> clubList = new ArrayList<>();
            if(clubBean1!=null){
                clubList.add(clubBean1);
            }
            if(clubBean2!=null){
                clubList.add(clubBean2);
            }
            if(clubBean3!=null){
                clubList.add(clubBean3);
            }
            String clubs = JSONArray.toJSONString(clubList);
            params.put("clubs", clubs);
        } else if (role == 5) {
            // The record text is serialized into a one-element JSON array. For
            // example, the text 3 titles becomes ["3 titles"].
            String resumes = JSON.toJSONString(new String[]{zhanjiText.getText().toString().trim()});
            params.put("resumes", resumes);
        } else if (role == 4) {
            // Role 4 sends only the first club slot, because its other club rows are hidden in
            // initData.
            params.put("companyPid", companyPid);
            List<Club> clubList = new ArrayList<>();
            if(clubBean1!=null){
                clubList.add(clubBean1);
            }
            String clubs = JSONArray.toJSONString(clubList);
            params.put("clubs", clubs);
        }
        // The reply arrives in onDataArrival or onDataFailed under the verify path, where
        // authDataNum decides what follows.
        EnumTasks.USER_ROLE_VERIFY.newTaskMessage(getContext(), params, this);
    }

    /**
     * 实名认证
     */
    private void realNameAuth() {
        // Sent only from onDataArrival after the first verify success; it reuses the same endpoint
        // with roleType "7" and the same name, ID, idpid and payment fields, but without mobile or
        // email.
        HashMap<String, String> params = new HashMap<>();
        params.put("roleType", "7");
        params.put("name", nameEdit.getText().toString().trim());
        params.put("idcard", identityCardEdit.getText().toString().trim());
        params.put("idpid", idpid + "");
        params.put("alipayAccount", zhifubaoEdit.getText().toString().trim());
        params.put("alipayRealName", nameEdit.getText().toString().trim());
        params.put("wxpayAccount", weixinEdit.getText().toString().trim());
        // Its reply also arrives on the verify path and is the one that raises authDataNum to 2.
        EnumTasks.USER_ROLE_VERIFY.newTaskMessage(getContext(), params, this);
    }

    /**
     * 验证邮箱格式
     */
    public boolean isEmail(String email) {
        // The pattern needs a local part of letters, digits, underscore, hyphen or dot, then @,
        // then a bracketed three-number prefix or one or more dotted labels, then 2 to 4 letters
        // or 1 to 3 digits, and an optional closing bracket.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return m.matches();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Club and record results are handled first whenever data is non-null; the image results
        // below also require RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    // The 1001, 1002 and 1003 branches differ only in which slot and text view
                    // they fill.
                    name = data.getStringExtra("club");
                    clubId=0;
                    // clubId is reset to 0 first, so a result without "clubId" gives 0; the value
                    // arrives as a string and is parsed with Long.valueOf.
                    if(data.hasExtra("clubId")){
                        clubId = Long.valueOf(data.getStringExtra("clubId"));
                    }
                    lat = data.getDoubleExtra("lat", -1);
                    lon = data.getDoubleExtra("lon", -1);
                    alt = data.getDoubleExtra("alt", -1);
                    address = data.getStringExtra("address");
                    // A club name already shown in any of the three rows is rejected; for example,
                    // picking for row 1 the club already shown in row 2 leaves clubBean1 unchanged
                    // and shows the haved_club toast.
                    if (!club1Text.getText().toString().trim().equals(name)
                            && !club2Text.getText().toString().trim().equals(name)
                            && !club3Text.getText().toString().trim().equals(name)) {
                        clubBean1=new Club();
                        clubBean1.setAlt(alt+"");
                        clubBean1.setClubId(clubId);
                        clubBean1.setClubName(name);
                        clubBean1.setLat(lat+"");
                        clubBean1.setLon(lon+"");
                        clubBean1.setAddress(address);
                        // Every selected club is given type 3, whatever the applicant's role.
                        clubBean1.setType(3);
                        club1Text.setText(name);
                    } else {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        // Returning here skips the image switch below, which cannot match a 1001
                        // to 1003 request code anyway.
                        return;
                    }
                    break;
                case 1002:
                    name = data.getStringExtra("club");
                    clubId=0;
                    if(data.hasExtra("clubId")){
                        clubId = Long.valueOf(data.getStringExtra("clubId"));
                    }
                    lat = data.getDoubleExtra("lat", -1);
                    lon = data.getDoubleExtra("lon", -1);
                    alt = data.getDoubleExtra("alt", -1);
                    address = data.getStringExtra("address");
                    if (!club1Text.getText().toString().trim().equals(name)
                            && !club2Text.getText().toString().trim().equals(name)
                            && !club3Text.getText().toString().trim().equals(name)) {
                        clubBean2=new Club();
                        clubBean2.setAlt(alt+"");
                        clubBean2.setClubId(clubId);
                        clubBean2.setClubName(name);
                        clubBean2.setLat(lat+"");
                        clubBean2.setLon(lon+"");
                        clubBean2.setAddress(address);
                        clubBean2.setType(3);
                        club2Text.setText(name);
                    } else {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
                    break;
                case 1003:
                    name = data.getStringExtra("club");
                    clubId=0;
                    if(data.hasExtra("clubId")){
                        clubId =Long.valueOf(data.getStringExtra("clubId"));
                    }
                    lat = data.getDoubleExtra("lat", -1);
                    lon = data.getDoubleExtra("lon", -1);
                    alt = data.getDoubleExtra("alt", -1);
                    address = data.getStringExtra("address");
                    if (!club1Text.getText().toString().trim().equals(name)
                            && !club2Text.getText().toString().trim().equals(name)
                            && !club3Text.getText().toString().trim().equals(name)) {
                        clubBean3=new Club();
                        clubBean3.setAlt(alt+"");
                        clubBean3.setClubId(clubId);
                        clubBean3.setClubName(name);
                        clubBean3.setLat(lat+"");
                        clubBean3.setLon(lon+"");
                        clubBean3.setAddress(address);
                        clubBean3.setType(3);
                        club3Text.setText(name);
                    } else {
                        ToastSingle.getInstance().show(R.string.haved_club);
                        return;
                    }
                    break;
                case 1004:
                    // This local name shadows the field, so the record text never changes the club
                    // scratch name.
                    final String name = data.getStringExtra("msg");
                    zhanjiText.setText(name);
                    break;
            }
        }
        // Request 10 returns a chosen file path in the "picPath" extra.
        // Request 20 is the camera, whose output Uri was kept in mCamerUri when the camera was
        // launched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // data is dereferenced without a null check in this branch.
                    String picPath = data.getStringExtra("picPath");
                    final Uri uri = Uri.fromFile(new File(picPath));
                    photoupFromServer(uri);
                    if (isIdentityCard_Zhizhao) {
                        PictureLoader.getInstance().displayFromSDCard(uri.getPath(), identityCardImg);
                    } else {
                        PictureLoader.getInstance().displayFromSDCard(uri.getPath(), zhizhaoImg);
                    }
                    break;
                case 20:
                    // A null Uri from goCamera lands here and shows the toast instead of
                    // uploading.
                    if (mCamerUri == null) {
                        ToastSingle.getInstance().show("请检查您的SD是否存在");
                    } else {
                        photoupFromServer(mCamerUri);
                        if (isIdentityCard_Zhizhao) {
                            PictureLoader.getInstance().displayFromSDCard(mCamerUri.getPath(), identityCardImg);
                        } else {
                            PictureLoader.getInstance().displayFromSDCard(mCamerUri.getPath(), zhizhaoImg);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the progress view on the calling thread, then compresses and uploads on a new thread;
     * the response comes back through onDataArrival or onDataFailed under the upload path.
     */
    private void photoupFromServer(final Uri uri) {
        mApiView.showApiView();
        new Thread() {
            @Override
            public void run() {
                // 压缩图片
                android.graphics.Bitmap mBitmap = PhotoUploadModel
                        .byteCompressImage(uri.getPath(), 1024);
                // 压缩图片
                byte[] mBitmapByteArray = PhotoUploadModel.byteCopressBitmap(
                        mBitmap, 300L);
                // The file is compressed in two steps, first into a Bitmap and then into bytes; a
                // null byte result ends the upload with a toast.
                if (mBitmapByteArray != null) {
                    PhotoUploadModel photoUploadModel = PhotoUploadModel
                            .createPhotoUploadModel();
                    // Registering this fragment as callback is what routes the upload result to
                    // onDataArrival, where the pid is stored according to isIdentityCard_Zhizhao.
                    photoUploadModel.init(IdentityInfoUploadFragment.this);
                    long uid = Util_UserMoreInfo.getUid(userMoreInfo);
                    // The uid is taken from the cached userMoreInfo rather than from LoginUtil,
                    // and 3 is passed as the upload type.
                    photoUploadModel.getDataFromServer(getContext(), 3, uid + "",
                            mBitmapByteArray);
                } else {
                    // Toasts and the progress view must be updated on the UI thread, so the
                    // failure path posts back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastSingle.getInstance().show("上传图片失败");
                            mApiView.closeApiView();
                        }
                    });
                }
            }
        }.start();
    }
}
