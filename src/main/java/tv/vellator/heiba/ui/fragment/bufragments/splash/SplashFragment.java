/*
 * Drives the startup screen: it resolves the server hosts, then runs a version check and an ad
 * request in parallel, and navigates once both answers are in. onResume starts the flow once, with
 * a 200 ms delay, and arms a 5 s timeout that falls back to LoginActivity. Every network reply
 * comes back through onDataArrival or onDataFailed, dispatched on the API path. The two isArrive
 * flags track which replies have come in. The isStartActivity flag makes sure only the first
 * navigation attempt takes effect.
 */
package tv.vellator.heiba.ui.fragment.bufragments.splash;

import zaltavia.net.business.apiview.IApiView;
import zaltavia.netloopj.ApiCallBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.HostsBean;
import tv.vellator.heiba.protocol.clazz.HostsData;
import tv.vellator.heiba.protocol.clazz.aaclaz.VersionBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.VersionData;
import tv.vellator.heiba.protocol.clazz.adinfo.AdInfo;
import tv.vellator.heiba.ui.activity.JumpCenter;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.versionupdate.VersionUpdateModel;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.HostsUtil;

public class SplashFragment extends Fragment implements ApiCallBack {

	private NewOkOrCancleDialog newOkOrCancleDialog;
	private VersionBean versionBean;
	/**
	 * Set when the ad reply arrives, whether it succeeded or failed; navigation waits until this
	 * and isArrive_Version are both true.
	 */
	private boolean isArrive_Ad = false;
	private boolean isArrive_Version = false;

	protected IApiView mApiView = null;
    public View mContentView;
    /**
     * Parsed ad reply; only its first list entry is used, and only when that entry has content.
     */
    private AdInfo adInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a recreated view hierarchy shows the same
        // layout and keeps the same IApiView.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_splash, null);
            if (mApiView == null) {
                mApiView = creatApiView();
            }
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against restarting the connect flow and rearming the timeout each time the
        // fragment resumes.
        if (isConnectStarted) {
            return;
        }
        isConnectStarted = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initConnect();
            }
        }, 200);
        // Timeout fallback: if nothing has navigated within 5000 ms, the runnable forces the
        // LoginActivity path. It is removed when an update dialog or the hosts-failure dialog must
        // stay on screen.
        handler.postDelayed(runnable, 5000);
    }

    private boolean isConnectStarted = false;
    private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		public void run() {
			handerJumpMainActivity(true);
		}
	};

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the timeout runnable is removed here; the 200 ms initConnect post is not.
        handler.removeCallbacks(runnable);
    }

    protected IApiView creatApiView() {
        return new CustomDialogApiView(getContext());
    }

    /**
     * Prefers the Activity that owns the inflated view, so the result stays usable even where
     * getActivity would differ. Callers rely on it being an Activity so they can call finish().
     */
    public Activity getContext() {
        return mContentView == null ? getActivity() : (Activity) mContentView.getContext();
    }

    private void getAd() {
		HashMap<String, String> params = new HashMap<>();
		params.put("areaType", "1");
		// The reply arrives at onDataArrival or onDataFailed under the "/ad/getAd/" path.
		EnumTasks.AD_GETAD.newTaskMessage(getContext(), params, this);
	}

	private void initConnect() {
		// 1.读取上次请求的时间 （上次请求的地址） 如果超过一周或者为空 重新请求
		// 2 如果不超过一周或者上次的不为空 直接赋值给全局变量调取

		HostsData hostsData = HostsUtil.getInstance().getLastHostsData();
		// 604800000L 为一周的毫秒数
		if (hostsData!=null&&HeibaApplication.getInstance().currentTimeMillis()
				- hostsData.getLastTime() < 604800000L) {// 请求本地
			// Fresh cached hosts skip the gateway round trip. Setup continues exactly as it does
			// after a gateway reply.
			HeibaApplication.getInstance().initIDefine(hostsData);
			updateVersion();
			getAd();
		} else {// 请求服务器
			// The hosts reply is handled by the gateway branch of onDataArrival, or of
			// onDataFailed on error.
			LoginModel.doInitConnectApi(getContext(), this);
		}

	}

	/**
	 * [检测Apk更新]
	 */
	private void updateVersion() {
		VersionUpdateModel.updateVersion(getContext(), this);
	}

	/**
	 * 跳转至主界面
	 */
	private void handerJumpMainActivity(boolean isStart) {
		// First caller wins: the timeout, the version reply and the ad reply can each reach this
		// method.
		if (isStartActivity) {
			return;
		}
		// true means the timeout fired: go straight to LoginActivity and ignore any ad.
		if (isStart) {
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
			getContext().finish();
			isStartActivity = true;
		} else {
			// 如果当前登录信息不存在于本地,并且公告存在 跳转至广告界面
			if (MyInfoUtil.getInstance().isAccountInfoExist()) {
				// With stored account info, navigation is deferred: the myinfo reply in
				// onDataArrival later chooses between the ad and the main screen. The flag is
				// still set now, so the timeout can no longer interfere.
				LoginModel.createLoginModel(null).doConnectApi();

				LoginModel accountLoginModel = LoginModel
						.createLoginModel(getContext());
				accountLoginModel.initLoginParams(this);
				accountLoginModel.doAccountMyInfoApi();
				isStartActivity = true;
			} else {
				// Example: with no stored account, a list of one entry whose content is non-null
				// shows the ad. An empty list, a null list or null content opens LoginActivity
				// instead.
				if (adInfo != null && adInfo.getList() != null
						&& adInfo.getList().size() > 0
						&& adInfo.getList().get(0).getContent() != null) {
					jumpToAdvertisementfragment();
				} else {
					Intent intent = new Intent(getContext(),
							LoginActivity.class);
					getContext().startActivity(intent);
					getContext().finish();
				}
				isStartActivity = true;
			}
		}
	}

	private void jumpToAdvertisementfragment() {
		// Relies on the caller having checked that the first list entry and its content are
		// non-null.
		String imgUrl = adInfo.getList().get(0).getContent().getImgUrl();
		String adUrl = adInfo.getList().get(0).getContent().getUrl();
		AdvertiseMentFragment advertiseMentFragment = new AdvertiseMentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("imgUrl", imgUrl);
		bundle.putString("adUrl", adUrl);
		advertiseMentFragment.setArguments(bundle);
		FragmentTransform.showFragments(getFragmentManager(),
				advertiseMentFragment, null);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "http://203.0.113.10/gateway.php")) {
			HostsBean hostsBean = JSON.parseObject(jsonStr, HostsBean.class);
			HostsData hostsData = null;
			// A valid reply replaces the cache with its first host entry; an invalid one falls
			// back to whatever was cached before.
			if (hostsBean != null && hostsBean.check()) {
				hostsData = hostsBean.getHosts().get(0);
				HostsUtil.getInstance().saveMyInfoData(hostsData);
			} else {// 返回数据非法

				hostsData = HostsUtil.getInstance().getLastHostsData();
			}

			if (hostsData != null) {// 如果上次数据存在
				HeibaApplication.getInstance().initIDefine(hostsData);
				updateVersion();
				getAd();
			} else {// 本地不存在,服务器没读着
				// With no hosts at all, the app cannot continue. The dialog's only action exits
				// the app, and removing the timeout keeps the screen from navigating away under
				// it.
				newOkOrCancleDialog = NewOkOrCancleDialog
						.selectInfoDialog(getContext(), "错误提示",
								"动态链接初始化失败,请检查您的网络稍后再试",
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										newOkOrCancleDialog.dismiss();
										HeibaApplication.getInstance().exit();
									}
								}, true);
				newOkOrCancleDialog.getDialog().setCancelable(false);
				newOkOrCancleDialog.hidenClose(View.GONE);
				handler.removeCallbacks(runnable);

			}
		} else if (TextUtils.equals(apiPath, "/system/check-version")) {
			// Set before parsing, so a malformed body still counts as arrived.
			isArrive_Version = true;
			versionBean = JSON.parseObject(jsonStr, VersionBean.class);
			if (versionBean != null
					&& versionBean.getData() != null
					&& versionBean.getData().isUpdate(
							VersionUpdateModel.getCurrentVerName(getContext()))) {
				// An update is offered, so automatic navigation is stopped; the user's dialog
				// choice decides what happens next.
				handler.removeCallbacks(runnable);
				final VersionData versionData = versionBean.getData();

				SharedPreferences prefs = getContext().getSharedPreferences(
						"downloadplato", Context.MODE_PRIVATE);
				// A positive stored value is taken to mean a download was already started, so the
				// user is asked whether to restart it rather than shown the release notes.
				long lastDownloadId = prefs.getLong("plato", 0);

				if (lastDownloadId > 0) {
					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(getContext(),
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											newOkOrCancleDialog.dismiss();
											VersionUpdateModel.toDownApk(
													getContext(), versionData);
										}
									}, true);

					newOkOrCancleDialog.setTitle("安装提示");

					newOkOrCancleDialog
							.setCancelClickLitener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									newOkOrCancleDialog.dismiss();
									// Declining a mandatory update only finishes the activity;
									// declining an optional one opens LoginActivity first.
									if (!versionData
											.isMustUpdate(VersionUpdateModel
													.getCurrentVerName(getContext()))) {
										Intent intent = new Intent(
												getContext(), LoginActivity.class);
										getContext().startActivity(intent);
									}
									getContext().finish();

								}
							});
					newOkOrCancleDialog.getDialog().setCancelable(false);
					newOkOrCancleDialog.setMsg("应用后台正在下载新版本,下载完成后将会提示您安装,是否重新开始下载？");
				} else {

					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(getContext(),
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											newOkOrCancleDialog.dismiss();

											VersionUpdateModel.toDownApk(
													getContext(), versionData);

										}
									}, true);

					newOkOrCancleDialog
							.setCancelClickLitener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									newOkOrCancleDialog.dismiss();
									if (!versionData
											.isMustUpdate(VersionUpdateModel
													.getCurrentVerName(getContext()))) {
										Intent intent = new Intent(
												getContext(), LoginActivity.class);
										getContext().startActivity(intent);
									}
									getContext().finish();

								}
							});
					newOkOrCancleDialog.getDialog().setCancelable(false);

					newOkOrCancleDialog.setTitle("发现新版本");

					// Shows the server-provided release notes, left-aligned because they may span
					// several lines.
					newOkOrCancleDialog.setMsg(versionData.getMsg());

					newOkOrCancleDialog.getContentView().setGravity(
							Gravity.LEFT);
				}
			} else {
				// 这种情况下要进行页面跳转

				if (isArrive_Version && isArrive_Ad) {
					// Example: the ad reply came first (isArrive_Ad true, no jump yet); now the
					// version reply has no update, so both flags are true and navigation happens
					// here.
					handerJumpMainActivity(false);
				}
			}
		} else if (TextUtils.equals("/account/myinfo/", apiPath)) {
			// 如果有广告信息直接跳转至广告界面,否则跳转至主界面
			if (adInfo != null && adInfo.getList() != null
					&& adInfo.getList().size() > 0
					&& adInfo.getList().get(0).getContent() != null) {
				jumpToAdvertisementfragment();
			} else {
				JumpCenter.jump2MainActivity(getContext());
				getContext().finish();
			}

		} else if (TextUtils.equals("/ad/getAd/", apiPath)) {
			// Mirror of the version branch. The extra update check stops a later ad reply from
			// navigating past an update dialog that is already showing.
			isArrive_Ad = true;
			adInfo = JSON.parseObject(jsonStr, AdInfo.class);

			// 这种情况下要进行页面跳转
			if (isArrive_Version
					&& isArrive_Ad
					&& (versionBean == null
							|| versionBean.getData() == null
							|| !versionBean.getData().isUpdate(
									VersionUpdateModel
											.getCurrentVerName(getContext())))) {
				handerJumpMainActivity(false);
			}

		}

	}

	/**
	 * Failures still set the arrival flags, so one failed request does not block navigation
	 * forever; only the timeout removal differs from the success path.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "http://203.0.113.10/gateway.php")) {// 请求配置文件
			// Same fallback as an invalid gateway reply: use cached hosts if present, otherwise
			// show the exit-only error dialog.
			HostsData hostsData = HostsUtil.getInstance().getLastHostsData();
			if (hostsData != null) {// 如果上次数据存在
				HeibaApplication.getInstance().initIDefine(hostsData);
				updateVersion();
				getAd();
			} else {// 本地不存在,服务器没读着
				newOkOrCancleDialog = NewOkOrCancleDialog
						.selectInfoDialog(getContext(), "错误提示",
								"动态链接初始化失败,请检查您的网络稍后再试",
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										newOkOrCancleDialog.dismiss();
										HeibaApplication.getInstance().exit();
									}
								}, true);
				newOkOrCancleDialog.hidenClose(View.GONE);
			}
		} else if (TextUtils.equals("/system/check-version", apiPath)) {
			isArrive_Version = true;
			if (isArrive_Version && isArrive_Ad) {
				handerJumpMainActivity(false);
			}
		} else if (TextUtils.equals("/ad/getAd/", apiPath)) {
			isArrive_Ad = true;
			// 这种情况下要进行页面跳转
			if (isArrive_Version
					&& isArrive_Ad
					&& (versionBean == null
							|| versionBean.getData() == null
							|| !versionBean.getData().isUpdate(
									VersionUpdateModel
											.getCurrentVerName(getContext())))) {
				handerJumpMainActivity(false);
			}

		} else {
			// Any other failed path, including myinfo, goes to LoginActivity regardless of
			// isStartActivity.
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
			getContext().finish();
		}

	}

	/**
	 * Set by handerJumpMainActivity once it has acted, and read only there.
	 */
	private boolean isStartActivity = false;

	/**
	 * The network progress callbacks are deliberately left empty; this screen shows no loading
	 * indicator of its own.
	 */
	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

}
