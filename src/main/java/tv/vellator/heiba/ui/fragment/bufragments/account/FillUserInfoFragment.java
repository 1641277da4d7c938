/*
 * Collects a new account's profile (nickname, age, star sign, gender, billiards preference and
 * avatar) and submits it. An avatar comes either from the last login's image URL or from a gallery
 * or camera pick. The pick is cropped to 512x512 through request codes 10, 20 and 2000 into the
 * file held by outUri. That file is then uploaded. A successful upload stores its result in
 * photoLogoAdd and deletes the file. The commit button checks the fields and sends
 * "/account/updateinfo/" with the uploaded picture's pid. Success there requests
 * "/account/myinfo/", whose arrival opens HomePageActivity and finishes the host.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.img.CropImageHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountupdateinfo.AccountUpdateinfo;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.OpenLoginUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.loginmodel.LoginBean;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Acts as the ApiCallBack for its upload, update and my-info requests, and onDataArrival tells
 * them apart by apiPath.
 */
public class FillUserInfoFragment extends BaseFragment implements
        OnClickListener, ApiCallBack {

    private ImageView imgViewReginfoLogo;
    private TextView tvReginfoOid;
    private TextView likeVellator;
    private EditText etNick = null;

    private TextView etAge = null;
    private TextView etXingZuo = null;
    private Button mGenderManTv = null;
    private Button mGenderWomanTv = null;
    /**
     * 0 means the man button is highlighted and 1 the woman button; only changeGender flips it,
     * and it is sent as the "gender" parameter.
     */
    private int genderValue = 0;
    /**
     * Passed back into Util_Uinfo.parseBirthDay on every commit, so a second commit starts from
     * the value the first one produced.
     */
    private String birthValue="";
    private NewOkOrCancleDialog newOkOrCancleDialog;
    private String uid;
    /**
     * Set by the photo-source dialog's callback and read only when the camera result (request code
     * 20) arrives.
     */
    private Uri mCamerUri;
    private LoginBean loginBean;
    /**
     * Stays null until an upload succeeds; commit refuses to send the profile update while it is
     * null.
     */
    private PhotoUpload photoLogoAdd;
    private String oid;
    /**
     * Points at the local avatar file waiting for upload; while non-null, that file is deleted on
     * a new pick, after a successful upload and in onDestroy.
     */
    private Uri outUri;
    /**
     * Snapshot of the picker's target text taken when a picker opens, so cancelling can restore
     * it; only the latest picker's snapshot is kept.
     */
    private String content;
    private String picPath;

    // 资料更新完成后进入首页
    public BroadcastReceiver accountUpdateinfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle errorInfo = intent.getBundleExtra("errorInfo");
            if (errorInfo == null) {
                Intent doneIntent = new Intent(getContext(), HomePageActivity.class);
                getContext().startActivity(doneIntent);
                getContext().finish();
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dismissInput();
        return super.onTouch(v, event);
    }

    private void dismissInput() {
        // Any exception from hiding the keyboard is ignored, so touch and click handling still go
        // ahead.
        try {
            InputMethodManager imm = (InputMethodManager) HeibaApplication
                    .getInstance().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0); // 强制隐藏键盘
        } catch (Exception e) {
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // initUI must run first, because initData writes into views that initUI looks up, and the
        // upload it may start needs the uid that initUI reads.
        setContentView(R.layout.activity_reginfo);
        initUI();
        initData();
    }

    private void initData() {
        loginBean = OpenLoginUtil.getInstance().getLastLoginData();

        // Without last login data the form stays empty and no avatar is fetched.
        if (loginBean != null) {
            etNick.setText(loginBean.getNickname());
            // changeGender toggles, so one call aligns the buttons with the login's sex. Any sex
            // other than 0, for example 2, ends with genderValue 1.
            if (loginBean.getSex() != genderValue)
                changeGender();

            PictureLoader.getInstance().downloadPic(loginBean.getHeadimgurl(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            ToastSingle.getInstance().show("加载用户头像失败");
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap bitmap) {
                            // Writes the downloaded avatar straight to a new file and uploads it
                            // without cropping; setting outUri makes that file subject to the same
                            // cleanup as a cropped one.
                            File picFile = new CropImageHelper(FillUserInfoFragment.this)
                                    .getUri();
                            if (picFile == null) {
                                ToastSingle.getInstance().show("SdCard异常");
                            } else {
                                FileUtils.writeBitmapByPath(picFile.getPath(),
                                        bitmap);
                                outUri = Uri.fromFile(picFile);
                                PictureLoader
                                        .getInstance()
                                        .displayFromSDCard(outUri.getPath(),
                                                imgViewReginfoLogo);
                                photoupFromServer();
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }
    }

    private void initUI() {
        setTitle(R.string.personinfo);
        setRight(R.string.commit);

        imgViewReginfoLogo = (ImageView) findViewById(R.id.imgViewReginfoLogo);
        tvReginfoOid = (TextView) findViewById(R.id.tvReginfoOid);

        // The arguments must carry "oid" and "uid". uid goes with each photo upload, and oid is
        // shown here and reported on completion.
        oid = getArguments().getString("oid");
        uid = getArguments().getString("uid");
        tvReginfoOid.setText("HID:" + oid);

        etNick = (EditText) findViewById(R.id.etReginfoNick);
        etNick.addTextChangedListener(new Imp_TextWatcher(etNick, null, 8,
                getString(R.string.name_rule)));

        etAge = (TextView) findViewById(R.id.tvReginfoAge);
        etXingZuo = (TextView) findViewById(R.id.tvReginfoxingzuo);
        mGenderManTv = (Button) findViewById(R.id.userinfo_gender_man);
        mGenderWomanTv = (Button) findViewById(R.id.userinfo_gender_woman);
        likeVellator = (TextView) findViewById(R.id.like_vellator);


        imgViewReginfoLogo.setOnClickListener(this);
        etAge.setOnClickListener(this);
        etXingZuo.setOnClickListener(this);
        mGenderManTv.setOnClickListener(this);
        mGenderWomanTv.setOnClickListener(this);
        likeVellator.setOnClickListener(this);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // The commit button runs the whole check-and-submit path; nothing is sent if a check
        // fails.
        getDataFromServer("/account/updateinfo/");
    }


    /**
     * 信息选择dialog
     */
    private void selectInfoDialog(final TextView textView, String[] items, String title,
                                  int tag) {
        // Fills a wheel picker with items and preselects the entry equal to the target's trimmed
        // text, or index 0 when none matches. Scrolling writes each selection into the target at
        // once. The OK listener only dismisses, so the scrolled value stays, while cancel restores
        // the snapshot.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_change_info_layout, null);
        WheelView pickerView = (WheelView) view.findViewById(R.id.info_picker);

        content = textView.getText().toString();
        List<String> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            data.add(items[i]);
        }
        // Example: with age items "10".."99" and the field showing "25", select is 15.
        int select = data.indexOf(textView.getText().toString().trim());

        if (select == -1) {
            select = 0;
        }

        pickerView.setOffset(2);
        pickerView.setItems(data);
        pickerView.setSeletion(select);
        pickerView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                textView.setText(item);
            }
        });
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
                getContext(), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        newOkOrCancleDialog.dismiss();
                    }
                }, view, true);

        newOkOrCancleDialog.setTitle(title);
        newOkOrCancleDialog.setCancelClickLitener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 复原
                textView.setText(content);
                newOkOrCancleDialog.dismiss();
            }
        });
    }

    /**
     * Builds a four-option multi-select. list holds 1-based option numbers and is local to this
     * dialog, so the label changes only when OK is pressed.
     */
    private void selectLikedVellatorKind() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_like_vellator_kind_layout, null);
        TextView chinaBaqiu = (TextView) view.findViewById(R.id.vellator_kind_text_1);
        TextView USAJiuqiu = (TextView) view.findViewById(R.id.vellator_kind_text_2);
        TextView sinuoke = (TextView) view.findViewById(R.id.vellator_kind_text_3);
        TextView other = (TextView) view.findViewById(R.id.vellator_kind_text_4);
        final ImageView chinaBaqiuImg = (ImageView) view.findViewById(R.id.vellator_kind_img_1);
        final ImageView USAJiuqiuImg = (ImageView) view.findViewById(R.id.vellator_kind_img_2);
        final ImageView sinuokeImg = (ImageView) view.findViewById(R.id.vellator_kind_img_3);
        final ImageView otherImg = (ImageView) view.findViewById(R.id.vellator_kind_img_4);

        final String[] vellator_kind = new String[]{"中式八球", "美式九球", "斯诺克", "其它"};
        final List<Integer> list = new ArrayList<>();

        // Preselects by substring match on the current label. For example, "中式八球,斯诺克" gives [1,
        // 3], and "请选择" gives an empty list.
        String vellatorKind = likeVellator.getText().toString().trim();
        for (int i = 0; i < vellator_kind.length; i++) {
            if (vellatorKind.contains(vellator_kind[i])) {
                list.add(i + 1);
            }
        }
        initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);


        chinaBaqiu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(1)) {
                    list.add(1);
                } else {
                    // indexOf is needed because remove(int) removes by position. remove(1) would
                    // drop the second element, not the value 1.
                    list.remove(list.indexOf(1));
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        USAJiuqiu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(2)) {
                    list.add(2);
                } else {
                    list.remove(list.indexOf(2));
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        sinuoke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(3)) {
                    list.add(3);
                } else {
                    list.remove(list.indexOf(3));
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(4)) {
                    list.add(4);
                } else {
                    list.remove(list.indexOf(4));
                }
                initImg(list, chinaBaqiuImg, USAJiuqiuImg, sinuokeImg, otherImg);
            }
        });
        OnClickListener okOnClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                // Sorting makes the text follow the order of vellator_kind rather than the click
                // order. For example, tapping 斯诺克 and then 中式八球 gives "中式八球,斯诺克".
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    // Adds a comma only before the second and later names.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(vellator_kind[list.get(i) - 1]);
                }
                // An empty selection resets the label to the prompt text, which commit later
                // encodes as an empty array.
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append("请选择");
                }
                likeVellator.setText(sb.toString());
                newOkOrCancleDialog.dismiss();
            }
        };
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(),
                okOnClickListener, view, true);
        newOkOrCancleDialog.setGravity(Gravity.CENTER);// 设置居中Gravity
        newOkOrCancleDialog.setTitle("台球偏好");

        newOkOrCancleDialog.show();
    }

    /**
     * Expects at least four images in the order of vellator_kind, with img[0] for value 1. Fewer
     * images throw ArrayIndexOutOfBoundsException.
     */
    protected void initImg(List<Integer> list, ImageView... img) {
        // Value i lights img[i - 1]. For example, list [2] marks only the second image as
        // selected.
        for (int i = 1; i <= 4; i++) {
            if (list.contains(i)) {
                img[i - 1].setBackgroundResource(R.drawable.selected);
            } else {
                img[i - 1].setBackgroundResource(R.drawable.select_nor);
            }
        }
    }

    /**
     * Flips genderValue and swaps the two buttons' backgrounds and text colors to match the new
     * value.
     */
    private void changeGender() {
        if (genderValue == 1) {
            genderValue = 0;
            mGenderManTv
                    .setBackgroundResource(R.drawable.userinfo_gender_shape_select);
            mGenderWomanTv
                    .setBackgroundResource(R.drawable.userinfo_gender_shape_nor);
            mGenderManTv.setTextColor(getColor(R.color.yellow));
            mGenderWomanTv.setTextColor(getColor(R.color.text_userinfo_gray));
        } else {
            genderValue = 1;
            mGenderWomanTv
                    .setBackgroundResource(R.drawable.userinfo_gender_shape_select);
            mGenderManTv
                    .setBackgroundResource(R.drawable.userinfo_gender_shape_nor);
            mGenderWomanTv.setTextColor(0xFFF6B933);
            mGenderManTv.setTextColor(0xFFE2E2E2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewReginfoLogo:
                dismissInput();
                // Opens the photo-source choice. A gallery pick comes back as request code 10 and
                // a camera shot as request code 20 in onActivityResult.
                PhotoUploadModel.selectPicDialog(getActivity(), mImageHelper,
                        new PhotoUploadModel.SelectCameraCallBack() {

                            @Override
                            public void selectCameraUri(Uri camerUri) {
                                mCamerUri = camerUri;
                            }
                        });
                break;
            case R.id.tvReginfoAge:
                // Ages run from 10 to 99: i = 0 gives "10" and i = 89 gives "99".
                String[] age = new String[90];
                for (int i = 0; i < age.length; i++) {
                    age[i] = (i + 10) + "";
                }
                selectInfoDialog(etAge, age, "年龄(岁)", 1);
                break;
            case R.id.userinfo_gender_man:
                // Only switches when the other gender is active, so tapping the already chosen
                // button changes nothing.
                if (genderValue == 1) {
                    changeGender();
                }
                break;
            case R.id.userinfo_gender_woman:

                if (genderValue == 0) {
                    changeGender();
                }

                break;
            case R.id.like_vellator:
                selectLikedVellatorKind();
                break;
            case R.id.tvReginfoxingzuo:
                // Star sign entries come from XINGZUO, whose first entry is "保密".
                selectInfoDialog(etXingZuo, XINGZUO, "选择星座", 1);
                break;
            default:
                break;
        }
    }

    private void getDataFromServer(String apiPath) {
        // Checks the nickname first, then the age; the star sign and billiards preference are
        // optional.
        if (TextUtils.equals(apiPath, "/account/updateinfo/")) {
            if("".equals(etNick.getText().toString().trim())){
                ToastSingle.getInstance().show("请输入您的昵称");
            }else if("".equals(etAge.getText().toString())){
                ToastSingle.getInstance().show("请选择个年龄吧");
            }else {//parseBirthDay
                // Age is applied before star sign. The sign has "座" removed first, so "狮子座" is
                // passed as "狮子".
                birthValue = Util_Uinfo.parseBirthDay(birthValue, Integer.valueOf(etAge.getText().toString()));
                birthValue = Util_Uinfo.parseBirthDay(birthValue, etXingZuo.getText().toString().replace("座", ""));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("gender", genderValue + "");
                params.put("birthday", birthValue);
                params.put("nick", etNick.getText().toString().trim());
                params.put("state", "");
                // No code here changes mCurrentLever, so this sends 1.
                params.put("vellatorLevel",  mCurrentLever+"");

                // Encodes the preference as a JSON array of 1-based option numbers. "中式八球,斯诺克"
                // becomes "[1,3]" and "请选择" becomes "[]".
                List<Integer> list = new ArrayList<>();
                String[] marry = new String[]{"中式八球", "美式九球", "斯诺克", "其它"};
                String likeVellator = this.likeVellator.getText().toString().trim();
                for (int j = 0; j < marry.length; j++) {
                    if (likeVellator.contains(marry[j])) {
                        list.add(j + 1);
                    }
                }
                String json = JSON.toJSONString(list);
                params.put("daqiupianhao", json);

                // With no upload result but a local file, this only retries the upload. The update
                // is not sent, so the user must commit again after "头像上传完成".
                if (photoLogoAdd == null) {
                    if (outUri != null) {
                        ToastSingle.getInstance().show("正在尝试重新上传头像");
                        photoupFromServer();
                    } else
                        ToastSingle.getInstance().show("请上传一张您的靓照吧");
                } else {
                    params.put("iconPid", photoLogoAdd.getPid()+"");
                    EnumTasks.ACCOUNT_UPDATEINFO.newTaskMessage(getContext(),
                            params, this);
                }
            }

        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Every response body is expected to be a String.
        String jsonStr = (String) data;
        if (TextUtils.equals(apiPath, "/account/updateinfo/")) {
            AccountUpdateinfo updateinfo = JSON.parseObject(jsonStr,
                    AccountUpdateinfo.class);
            // A successful update then fetches the account's own info with this fragment as
            // callback, so the result comes back below under "/account/myinfo/".
            LoginModel loginModel = LoginModel
                    .createLoginModel(getContext());
            loginModel.initLoginParams(this);
            loginModel.doAccountMyInfoApi();

        } else if (TextUtils.equals(apiPath, "/photo/upload/")) {

            // After a successful upload the local file is no longer needed. Clearing outUri stops
            // commit from retrying and stops onDestroy from deleting again.
            if (outUri != null)
                try {
                    FileUtils.deleteSDFileFull(outUri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            outUri = null;
            ToastSingle.getInstance().show("头像上传完成");
            // Its pid becomes the "iconPid" of the next commit.
            photoLogoAdd = JSON
                    .parseObject(jsonStr, PhotoUpload.class);

        } else if (apiPath.equals("/account/myinfo/")) {
            // Clears the stored login data so it does not prefill another form, reports the
            // registration with oid, then moves to the home screen.
            OpenLoginUtil.getInstance().clearLoginData();//清楚注册或者登录信息
            TalkingDataAppCpa.onRegister(oid);
            Intent doneIntent = new Intent(getContext(), HomePageActivity.class);
            getContext().startActivity(doneIntent);
            getContext().finish();
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // Shows the message for the body's error code; when parsing yields no bean, shows the
        // generic failure string instead.
        String jsonStr = (String) data;
        BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBean != null)
            ToastSingle.getInstance().show(
                    DError.errorMessage(baseBean.getError_code()));
        else
            ToastSingle.getInstance().show(R.string.getdata_failed);
    }


    @Override
    public void onNetShow() {
        // onNetShow and onNetDismiss bracket each request with the shared loading view.
        mApiView.showApiView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a cropped or downloaded avatar that was never uploaded.
        if (outUri != null)
            try {
                FileUtils.deleteSDFileFull(outUri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    /**
     * Constructed with this fragment so crop requests report back to its onActivityResult.
     */
    private CropImageHelper mImageHelper = new CropImageHelper(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A gallery pick gives the picture's path, and a fresh output file is made from it
                // for cropping.
                case 10:// 从相册选择图片剪切
                    picPath = data.getStringExtra("picPath");
                    Uri uri = Uri
                            .fromFile(new File(picPath));
                    if (outUri != null) {
                        // If the picked file is the current output file, cropping is skipped so
                        // that file is not deleted and cropped onto itself.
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
                    // Crops to 512x512 into outUri, and the result returns as request code 2000.
                    mImageHelper.goZoomImage(uri, 512, 512, outUri);
                    break;
                case 20:// 拍照选择图片剪切
                    // Without a camera URI there is no photo to crop, so the user is told to check
                    // the SD card.
                    if (mCamerUri != null) {
                        String cameraPath = mCamerUri.getPath();
                        if (outUri != null)
                            try {
                                FileUtils.deleteSDFileFull(outUri.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        outUri = mImageHelper.getOutUri(cameraPath);
                        mImageHelper.goZoomImage(mCamerUri, 512, 512, outUri);
                    } else {
                        ToastSingle.getInstance().show("请检查您的SD是否存在");
                    }
                    break;
                case 2000:// 剪切完成
                    if (outUri == null)
                        ToastSingle.getInstance().show("图片裁剪失败");
                    else {
                        // Shows the cropped file locally before the upload finishes.
                        PictureLoader.getInstance().displayFromSDCard(
                                outUri.getPath(), imgViewReginfoLogo);
                        ToastSingle.getInstance().show("开始上传头像");
                        photoupFromServer();
                    }

                    break;
                default:
                    break;
            }
        } else if (requestCode == 2000) {
            // The crop was cancelled, so no cropped file was written.
            outUri = null;
        }
    }

    private void photoupFromServer() {
        // Does nothing when no local avatar file is pending. Otherwise it reads the file's bytes
        // through getUpFileData with 50 and uploads them with uid. The outcome comes back through
        // onDataArrival or onDataFailed as "/photo/upload/".
        if (outUri != null) {
            byte[] mBitmapByteArray = PhotoUploadModel.getUpFileData(
                    outUri.getPath(), 50);
            PhotoUploadModel photoUploadModel = PhotoUploadModel
                    .createPhotoUploadModel();
            photoUploadModel.init(this);
            photoUploadModel
                    .getDataFromServer(getContext(), 0, uid,
                            mBitmapByteArray);
        }
    }

    /**
     * The levels run from 1 to 8; mCurrentLever starts at 1, the same value as LEVER_E.
     */
    private static final int LEVER_E = 1;
    private static final int LEVER_D = 2;
    private static final int LEVER_C = 3;
    private static final int LEVER_B = 4;
    private static final int LEVER_A = 5;
    private static final int LEVER_A_PLUS = 6;
    private static final int LEVER_S = 7;
    private static final int LEVER_S_PLUS = 8;
    // 星座
    public final static String[] XINGZUO = {"保密", "魔羯座", "水瓶座", "双鱼座", "牡羊座",
            "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};

    private int mCurrentLever = 1;

}
