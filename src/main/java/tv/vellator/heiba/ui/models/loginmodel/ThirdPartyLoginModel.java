/*
 * Runs third-party sign-in through WeChat or QQ and reports the outcome to an ApiCallBack bound
 * first with bindCallBack. WeChat's auth code comes back by broadcast and is traded for a token
 * and open id, while QQ's listener delivers the token directly. Both paths then call getOpenInfo,
 * and the server's reply comes back through onDataArrival or onDataFailed on this object. On
 * success the returned AccountLogin is saved and forwarded. On error 10252 the platform profile is
 * fetched, saved as a LoginBean, and passed on as a 10252 failure so checkOpenInfo can later bind
 * a phone number to it.
 */
package tv.vellator.heiba.ui.models.loginmodel;

import zaltavia.device.DeviceHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountlogin.AccountLogin;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.OpenLoginUtil;
import tv.vellator.heiba.util.DeviceUuidFactory;

/**
 * Every network task is started with this object as its callback, so replies come back here before
 * any result reaches mApiCallBack.
 */
public class ThirdPartyLoginModel implements ApiCallBack {
	public static final String WeiXinLoginAction = "tv.vellator.heiba.WeiXinLogin";
	private Tencent mTencent;
	private ApiCallBack mApiCallBack ;
	private Activity mContext;
	private BroadcastReceiver mThirdPartyReceiver;
	private IUiListener tencntIUiListener;
	/**
	 * expires_in is set only by the QQ listener; onDataFailed relies on that to tell a QQ sign-in
	 * from a WeChat one.
	 */
	private String accesstoken,openId,expires_in;
	/**
	 * Static, so it is shared by all instances; it is set when WeChat is opened and cleared only
	 * after a non-empty auth code is received.
	 */
	public  static boolean isWaitWX = false;
	private LoginBean loginBean;
	/**
	 * Random state sent with the current WeChat request; a response is accepted only if it carries
	 * this same value.
	 */
	private String wxLoginState;

	/**
	 * Produces "heibalogin" followed by 16 random bytes as lowercase hex, 42 characters in all;
	 * the mask turns each byte into 0–255, so a byte of -1 is written as "ff".
	 */
	private static String newLoginState() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder("heibalogin");
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 
	 * 必须绑定回调才能使用
	 * @param apiCallBack
	 */
	public void bindCallBack(Activity context, ApiCallBack apiCallBack) {
		// Every other method uses mApiCallBack and mContext without a null check, so this must be
		// called before any of them.
		mApiCallBack = apiCallBack;
		mContext = context;
	}

	public void sendWeiXinLogin() {// 微信登录
		// Clearing the previous sign-in's values matters because onDataFailed chooses the QQ or
		// WeChat path from whether expires_in is empty.
		openId = null;
		accesstoken=null;
		expires_in = null;
		loginBean = null;
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext,
				Constants.WEICHAT_APP_ID, true);
		api.registerApp(Constants.WEICHAT_APP_ID);
		if (!api.isWXAppInstalled()) {
			ToastSingle.getInstance().show("您还没有安装微信,暂不支持此功能!");
		} else {
			if (!api.isWXAppSupportAPI()) {
				ToastSingle.getInstance().show("你安装的微信版本不支持当前API");
			} else {
				if (!api.openWXApp()) {
					ToastSingle.getInstance().show("打开微信失败");
				} else {
					isWaitWX = true;
					mApiCallBack.onNetShow();
					// The receiver object is built only once and reused, but it is registered
					// again each time this branch runs.
					if (mThirdPartyReceiver == null) {
						mThirdPartyReceiver = new BroadcastReceiver() {

							@Override
							public void onReceive(Context context, Intent intent) {
								if (TextUtils.equals(intent.getAction(),
										WeiXinLoginAction)) {
									Bundle bundle = intent.getBundleExtra("data");
									int errcode = bundle
											.getInt("_wxapi_baseresp_errcode");
									// 0: ok, -2: cancelled by user, -4: denied
									if (errcode == 0) {
										String state = bundle
												.getString("_wxapi_sendauth_resp_state");
										// A missing state or one that differs from the last
										// request is dropped silently, without dismissing the
										// progress indicator.
										if (wxLoginState == null
												|| !TextUtils.equals(wxLoginState, state)) {
											return;
										}
										String token = bundle
												.getString("_wxapi_sendauth_resp_token");
										if (!TextUtils.isEmpty(token)) {
											// The receiver is unregistered only on this success
											// path; after a cancel or a denial it stays registered
											// until destoryLogin.
											weChatLogin(token);
											if (mThirdPartyReceiver != null
													&& mContext != null) {
												mContext.unregisterReceiver(mThirdPartyReceiver);
												mThirdPartyReceiver = null;
												isWaitWX = false;
											}
										} else {
											ToastSingle.getInstance().show("授权信息错误");
											mApiCallBack.onNetDismiss();
										}
									} else if (errcode == -2) {
										ToastSingle.getInstance().show("授权取消");
										mApiCallBack.onNetDismiss();
									} else if (errcode == -4) {
										ToastSingle.getInstance().show("授权被拒绝");
										mApiCallBack.onNetDismiss();
									}
								}
							}
						};
					}
					IntentFilter intentFilter = new IntentFilter();
					intentFilter.addAction(WeiXinLoginAction);
					mContext.registerReceiver(mThirdPartyReceiver, intentFilter);
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					// The state is generated after the receiver is registered and before sendReq,
					// so any response can be checked against it.
					wxLoginState = newLoginState();
					req.state = wxLoginState;
					api.sendReq(req);
				}
			}
		}

	}

	/**
	 * Trades the WeChat auth code for an access token; the reply arrives in onDataArrival under
	 * the WeChat access_token URL.
	 */
	public void weChatLogin(String token) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appid", Constants.APP_ID);
		params.put("secret", Constants.AppSecret);
		params.put("code", token);
		params.put("grant_type", "authorization_code");
		EnumTasks.WEIXIN_GETTOKEN.newTaskMessageNor(mContext, params,
				true,this);
	}

	/**
	 * Called from onDataFailed only for WeChat, when the server has no account for this open id;
	 * it requests the user's WeChat profile.
	 */
	public void weChatInfo(String token, String openId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("openid", openId);
		params.put("access_token", token);
		EnumTasks.WEIXIN_GETUSERINFO.newTaskMessageNor(mContext,
				params, true, this);
	}
	/**
	 * openType is "1" when a unionid is given, as on the WeChat path, and "2" when it is null, as
	 * on the QQ path; the access_token argument is not sent.
	 */
	public void getOpenInfo(String access_token, String openId,String unionid){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("openId",openId);
		if (!TextUtils.isEmpty(unionid)) {
			params.put("unionid", unionid);
			params.put("openType", "1");
		} else {
			params.put("openType","2");
		}
		params.put("uuid",DeviceUuidFactory.getInstance().getDeviceUuid().toString());
		String phoneName = android.os.Build.MODEL;
		String brand = android.os.Build.BRAND;
		// The contains check is case-sensitive; for example, model "M7" with brand "B" becomes "B
		// M7", while a model already containing "B" is left as is.
		if (!phoneName.contains(brand)) {
			phoneName = brand + " " + phoneName;
		}
		// The device name is cut to its first 32 characters.
		if (!TextUtils.isEmpty(phoneName) && phoneName.length() > 32) {
			phoneName = phoneName.substring(0, 32);
		}
		if (TextUtils.isEmpty(phoneName)) {
			phoneName = "暂无设备信息";
		}
		params.put("plat", phoneName);
		params.put("osversion", android.os.Build.VERSION.RELEASE+" "+android.os.Build.VERSION.SDK_INT);
		params.put( "deviceToken", DeviceHelper.getInstance().getDeviceToken());
		EnumTasks.ACCOUNT_GETOPENINFO.newTaskMessage(mContext, params, this);
	}
	/**
	 * 三方绑定手机号码的时候，检验验证码和手机号
	 */
	public void checkOpenInfo(String code,String phoneNum){
		mApiCallBack.onNetShow();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobCode", code);
		params.put("mobCountry", "+86");
		params.put("mobile", phoneNum);
		params.put("fromSource", IDefine.getChannelCode(mContext));

		LoginBean loginBean = OpenLoginUtil.getInstance().getLastLoginData();

		params.put("openId",loginBean.getOpenid());
		// The saved openType decides whether the unionid is sent: WeChat beans are stored with 1
		// and QQ beans with 2.
		if (loginBean.getOpenType()==1) {
			params.put("unionid", loginBean.getUnionid());
			params.put("openType", "1");
		} else {
			params.put("openType","2");
		}
		params.put("uuid",DeviceUuidFactory.getInstance().getDeviceUuid().toString());
		String phoneName = android.os.Build.MODEL;
		String brand = android.os.Build.BRAND;
		if (!phoneName.contains(brand)) {
			phoneName = brand + " " + phoneName;
		}
		if (!TextUtils.isEmpty(phoneName) && phoneName.length() > 32) {
			phoneName = phoneName.substring(0, 32);
		}
		if (TextUtils.isEmpty(phoneName)) {
			phoneName = "暂无设备信息";
		}
		params.put("plat", phoneName);
		params.put("osversion", android.os.Build.VERSION.RELEASE+" "+android.os.Build.VERSION.SDK_INT);
		params.put("deviceToken", DeviceHelper.getInstance().getDeviceToken());
		EnumTasks.ACCOUNT_CHECKOPENMOBILE.newTaskMessage(mContext, params, this);
	}

	public void sendQQlogin() {// qq登录
		openId = null;
		accesstoken=null;
		expires_in = null;
		loginBean = null;
		// A previous Tencent session is logged out first, so the new instance does not find an old
		// valid session.
		if (mTencent !=null){
			mTencent.logout(HeibaApplication.getInstance());
		}
		mTencent = Tencent.createInstance(Constants.TENCENT_APP_ID,
				HeibaApplication.getInstance());
		// If the session is still valid, nothing happens at all: no progress is shown and no
		// callback runs.
		if (!mTencent.isSessionValid()) {
			mApiCallBack.onNetShow();
			tencntIUiListener = new IUiListener() {

				@Override
				public void onCancel() {
					ToastSingle.getInstance().show("登录取消");
					mApiCallBack.onNetDismiss();
				}

				@Override
				public void onComplete(Object response) {
					try {
						JSONObject jsonObject = (JSONObject) response;
						if (jsonObject.has("ret")&&jsonObject.getInt("ret") != 0&&jsonObject.has("msg")) {
							ToastSingle.getInstance().show(jsonObject.getString("msg"));
							mApiCallBack.onNetDismiss();
						}else {
							// QQ returns the token, open id and expiry directly, so it calls
							// getOpenInfo with no unionid; unlike WeChat, no token exchange is
							// needed.
							openId = ((JSONObject) response).getString("openid");
							accesstoken = ((JSONObject) response).getString("access_token");
							expires_in = ((JSONObject) response).getString("expires_in");
							getOpenInfo(accesstoken, openId, null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastSingle.getInstance().show("获取信息异常");
						mApiCallBack.onNetDismiss();
					}
				}

				@Override
				public void onError(UiError error) {
					ToastSingle.getInstance().show(error.errorMessage);
					mApiCallBack.onNetDismiss();
				}
			};
			mTencent.login(mContext, "get_simple_userinfo",
					tencntIUiListener);
		}
	}
	
	/**
	 * Returns the listener created most recently by sendQQlogin or responseComplete; it is null
	 * before either has run.
	 */
	public IUiListener getTencentLoginListener(){
		return tencntIUiListener;
	}
	
	public void destoryLogin(){
		// Dismisses progress and then drops the callback and context, so bindCallBack has to be
		// called again before this object is reused.
		mApiCallBack.onNetDismiss();
		mApiCallBack = null;
		if (mThirdPartyReceiver!=null){
			mContext.unregisterReceiver(mThirdPartyReceiver);
		}
		mThirdPartyReceiver = null;
		mContext = null;
		if (mTencent!=null){
			mTencent.logout(HeibaApplication.getInstance());
		}
		mTencent = null;
		loginBean = null;
	}

	/**
	 * Rebuilds a Tencent instance from the stored open id and token so the QQ profile can be read;
	 * it is reached only when the server answered 10252 on the QQ path.
	 */
	private void responseComplete(String openId ,String accesstoken,String expires_in) {
		mTencent = Tencent.createInstance(Constants.TENCENT_APP_ID,
				HeibaApplication.getInstance());
		mTencent.setOpenId(openId);
		mTencent.setAccessToken(accesstoken,expires_in);
		QQToken qqToken = mTencent.getQQToken();
		UserInfo info = new UserInfo(mContext, qqToken);
		tencntIUiListener = new IUiListener() {

			@Override
			public void onError(UiError error) {
				ToastSingle.getInstance().show(error.errorMessage);
				mApiCallBack.onNetDismiss();
			}

			@Override
			public void onComplete(Object response) {
				mApiCallBack.onNetDismiss();
				try {
					JSONObject jsonObject = (JSONObject) response;
					if (jsonObject.has("ret")&&jsonObject.getInt("ret") != 0&&jsonObject.has("msg")) {
						ToastSingle.getInstance().show(jsonObject.getString("msg"));
						mApiCallBack.onNetDismiss();
					} else {
						ToastSingle.getInstance().show("授权成功");
						String imageUrl = ((JSONObject) response)
								.getString("figureurl_qq_1");
						String nickname = ((JSONObject) response)
								.getString("nickname");
						String sex = ((JSONObject) response).getString("gender");
						int genderValue = 0;
						// Gender "男" maps to 0 and "女" to 1; any other value, including an empty
						// one, stays at 0.
						if ("男".equals(sex)) {
							genderValue = 0;
						} else if ("女".equals(sex)) {
							genderValue = 1;
						}
						loginBean = new LoginBean("QQ", imageUrl, nickname,
								mTencent.getOpenId(), genderValue, "");
						loginBean.setOpenType(2);
						OpenLoginUtil.getInstance().saveLoginData(loginBean);
						// The saved profile is passed on as a failure with code 10252 on the
						// getopeninfo path, the same code and path the server uses for an open id
						// with no account.
						BaseBean baseBean = new BaseBean();
						baseBean.setError_code(10252);
						mApiCallBack.onDataFailed(JSON.toJSONString(baseBean), "/account/getopeninfo/");
					} 
				} catch (JSONException e) {
					e.printStackTrace();
					ToastSingle.getInstance().show("获取信息异常");
					mApiCallBack.onNetDismiss();
				}
			}

			@Override
			public void onCancel() {
				ToastSingle.getInstance().show("登录取消");
				mApiCallBack.onNetDismiss();
			}
		};
		info.getUserInfo(tencntIUiListener);
	}
	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "https://api.weixin.qq.com/sns/oauth2/access_token")) {//登录第一步，获取到基本数据
			try {
				JSONObject jsonObject = new JSONObject(data.toString());
				if (jsonObject.has("errcode") && jsonObject.getInt("errcode") != 0 && jsonObject.has("errmsg")) {
					ToastSingle.getInstance().show (jsonObject.getString("errmsg"));
					mApiCallBack.onNetDismiss();
				} else {
					accesstoken = jsonObject.getString("access_token");
					openId = jsonObject.getString("openid");
					// getString throws when there is no unionid, so a token reply without one ends
					// in the "获取信息异常" toast rather than a call to getOpenInfo.
					String unionid = jsonObject.getString("unionid");
					getOpenInfo(accesstoken, openId, unionid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastSingle.getInstance().show ("获取信息异常");
				mApiCallBack.onNetDismiss();
			}
		} else if (TextUtils.equals(apiPath,"https://api.weixin.qq.com/sns/userinfo")) {//登录第二步，获取用户信息
			mApiCallBack.onNetDismiss();
			try {
				JSONObject jsonObject = new JSONObject(data.toString());
				if (jsonObject.has("errcode") && jsonObject.getInt("errcode") != 0 && jsonObject.has("errmsg")) {
					ToastSingle.getInstance().show ( jsonObject.getString("errmsg"));
				} else{
					// The whole WeChat profile JSON is mapped onto LoginBean; then the source and
					// openType 1 are set before saving.
					loginBean = JSON.parseObject(data.toString(),
							LoginBean.class);
					loginBean.setFrom("WeiXin");
					loginBean.setOpenType(1);
					ToastSingle.getInstance().show ("授权成功");
					OpenLoginUtil.getInstance().saveLoginData(loginBean);
					BaseBean baseBean = new BaseBean();
					baseBean.setError_code(10252);
					mApiCallBack.onDataFailed(JSON.toJSONString(baseBean), "/account/getopeninfo/");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastSingle.getInstance().show ( "获取信息异常");
			}
		} else if(TextUtils.equals("/account/getopeninfo/", apiPath)||//三方获取websession成功
				TextUtils.equals("/account/checkopenmobile/", apiPath)){
			// Both the open-id login and the phone check return an AccountLogin, which is saved
			// before the connect call and before the result goes to the bound callback.
			AccountLogin loginer = JSON.parseObject(data.toString(),
					AccountLogin.class);
			LoginUtil.getInstance().saveLoginData(loginer);
			LoginModel.createLoginModel(mContext).doConnectApi();
			mApiCallBack.onDataArrival(data, apiPath);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		BaseBean baseBean = JSON.parseObject(data.toString(),BaseBean.class);
		if (baseBean != null) {
			// 10252: no account bound to this open id yet, fetch the third party user info
			if (baseBean.getError_code() == 10252&&TextUtils.equals(apiPath, "/account/getopeninfo/")) {
				if (!TextUtils.isEmpty(expires_in)) {
					responseComplete(openId, accesstoken, expires_in);
				} else{
					weChatInfo(accesstoken, openId);
				}
				// Returning here keeps the progress indicator shown while the profile request
				// runs.
				return;
			}
			// Phone-check failures go to the caller unchanged, so it can react to the specific
			// error code itself.
			if (TextUtils.equals("/account/checkopenmobile/",apiPath)) {
				mApiCallBack.onNetDismiss();
				mApiCallBack.onDataFailed(data, apiPath);
			} else {
				ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
			}
		} else {
			ToastSingle.getInstance().show("网络错误");
		}
		// Reached by every path except 10252; in the phone-check branch this is a second dismiss.
		mApiCallBack.onNetDismiss();
	}

	@Override
	public void onNetShow() {
	}

	@Override
	public void onNetDismiss() {
	}
	
}
