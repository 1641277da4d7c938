/*
 * Sends password-change and login requests and relays their results to a caller-supplied callback,
 * adding a toast on failure. initChangePwdParams stores the callback and both passwords and must
 * come first, because every callback method forwards to the stored callback. Both requests use
 * this object as their handler, so the caller tells the two results apart by apiPath.
 */
package tv.vellator.heiba.ui.models.changepwd;

import zaltavia.acommon.ACommonHelper;
import zaltavia.device.DeviceHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.util.DeviceUuidFactory;

public class ChangePwdModel implements ApiCallBack{
    private String mPassword = null;
    private String mNewpassword = null;

    private ApiCallBack mApiCallBack = null;


    public ChangePwdModel(){}
    public void initChangePwdParams(String password, String newpassword,ApiCallBack apiCallBack){
        mApiCallBack = apiCallBack;
        mPassword = password;
        mNewpassword = newpassword;
    }

    public void doChangePwdApi(Context context){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("password", mPassword);
        params.put("newpassword", mNewpassword);
        EnumTasks.ACCOUNT_PSWDMOD.newTaskMessage(context, params, this);
    }

    @Override
    public void onDataArrival(Object data,String apiPath) {
        mApiCallBack.onDataArrival(data,apiPath);
    }

    public void doLoginApi(Context context){
        // Logs in again with the phone number and password kept in shared preferences, along with
        // device UUID, brand, OS release and device token; the country code is fixed at +86.
        String lastUname = ACommonHelper.getInstance().getValueInSharedPreference("sp_key_phonenumber");
        String lastPassword = ACommonHelper.getInstance().getValueInSharedPreference("sp_key_password");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", lastUname);
        params.put("mobCountry", "+86");
        params.put("password", lastPassword);
        params.put("uuid",DeviceUuidFactory.getInstance().getDeviceUuid().toString());
        params.put("plat", Build.BRAND);
        params.put("osversion", Build.VERSION.RELEASE);
        params.put("deviceToken", DeviceHelper.getInstance().getDeviceToken());
        EnumTasks.ACCOUNT_LOGIN.newTaskMessage(context, params, this);
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // The caller learns of the failure before the toast appears. The payload is cast to
        // String, so it must be JSON text; when parsing gives null, the generic failure string is
        // shown instead of the message for the error code.
        mApiCallBack.onDataFailed(data,apiPath);
        String jsonStr = (String) data;
        final BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
        if (accountLogin != null) {
            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
        }else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        mApiCallBack.onNetShow();
    }

    @Override
    public void onNetDismiss() {
        mApiCallBack.onNetDismiss();
    }
}
