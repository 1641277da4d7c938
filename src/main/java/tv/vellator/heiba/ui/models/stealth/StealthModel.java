/*
 * Sends the account's stealth (visibility) value through ACCOUNT_UPDATEINFO. Call
 * initStealthModelParams to set the value and callback, then call doStealthModelApi. When the
 * update succeeds, it shows a toast and starts a LoginModel myinfo request with this object as its
 * callback, so that second response also returns here. Every response and failure is passed on to
 * the caller's callback after local handling.
 */
package tv.vellator.heiba.ui.models.stealth;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

/**
 * @描述 修改隐身模式-业务处理接口
 * 
 */
public class StealthModel implements ApiCallBack {

    // 隐身状态
    private int model = 0;
    private ApiCallBack mApiCallBack = null;
    // 客户端的context
    private Context context;

    public StealthModel(Context context) {
        this.context = context;
    }

    /**
     * Must run before any response arrives, because every callback method forwards to
     * mApiCallBack.
     */
    public void initStealthModelParams(int visity, ApiCallBack callback) {
        this.mApiCallBack = callback;
        this.model = visity;
    }

    /**
     * 执行隐身API
     */
    public void doStealthModelApi() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("visity", model + "");
        EnumTasks.ACCOUNT_UPDATEINFO.newTaskMessage(context, params, this);
    }

    @Override
    public void onDataArrival(Object data, String url) {
        // Responses are told apart by their request URL path.
        if (TextUtils.equals(url, "/account/updateinfo/")) {
            BaseBean been = JSON.parseObject(data.toString(), BaseBean.class);
            // Only error code 0 counts as success; it triggers the toast and the profile refresh.
            if (been.getError_code() == 0) {
                ToastSingle.getInstance().show(R.string.change_stealth_model_success);
                LoginModel loginModel = LoginModel.createLoginModel(context);
                loginModel.initLoginParams(this);
                loginModel.doAccountMyInfoApi();
            }
        } else if (TextUtils.equals("/account/myinfo/", url)) {

        }

        // Runs for every URL and every error code, including the follow-up myinfo response.
        mApiCallBack.onDataArrival(data, url);
    }

    @Override
    public void onDataFailed(Object data, String url) {
        // The failure payload is parsed as a JSON string. If parsing yields null, a generic
        // failure message is shown instead of a coded one.
        String jsonStr = (String) data;
        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
        mApiCallBack.onDataFailed(data, url);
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
