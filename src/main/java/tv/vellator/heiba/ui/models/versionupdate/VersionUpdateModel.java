package tv.vellator.heiba.ui.models.versionupdate;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.aaclaz.VersionData;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

/**
 * @描述 检测版本更新业务逻辑处理类
 * 
 */
public class VersionUpdateModel {
    /**
     * The package whose enabled state is checked, and whose app details page is opened when
     * downloading is blocked.
     */
    private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";

    /**
     * 获取当前版本名称
     * 
     * @param context
     * @return
     */
    public static String getCurrentVerName(Context context) {
        // Falls back to "0.0.0" if the package lookup throws. That value is then sent in the
        // version check and used in must-update decisions.
        String currentVerName;
        try {

            PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVerName = info.versionName;
        } catch (Exception e) {
            currentVerName = "0.0.0";
            e.printStackTrace();
        }
        return currentVerName;
    }

    /**
     * 请求版本检测
     * 
     * @param context
     * @param apiCallBack
     */
    public static void updateVersion(Context context, ApiCallBack apiCallBack) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("version", getCurrentVerName(context));
        params.put("channelId", IDefine.getChannelCode(context));
        // The request type is always sent as the fixed string "2".
        params.put("type", "2");
        EnumTasks.CHECK_VERSION.newTaskMessage(context, params, apiCallBack);

    }

    /**
     * 检查下载管理器是否解锁
     * 
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static boolean resolveEnable(Context context) {
        boolean eable = true;
        int state =
                context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                eable = false;
            }
        } else {
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                eable = false;
            }
        }

        return eable;
    }

    /**
     * 使用下载方法
     * 
     * @param context
     * @param versionData
     */
    public static void toDownApk(final Activity context, final VersionData versionData) {
        // Read once here, then used for every must-update decision in this method.
        final String currentVerStr = getCurrentVerName(context);

        try {
            boolean enable = resolveEnable(context);
            if (enable) {
                String apkUrl = versionData.getUrl();
                final DownloadManager downloadManager =
                        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Request request = new Request(Uri.parse(apkUrl));

                // 如果某个文件夹不存在的话,就需要创建文件夹
                // 如果外部存储不存在的话就会引起异常
                try {
                    File extrenal =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // Makes sure the public Downloads folder exists before the request's
                    // destination points into it. Storage errors land in the catch below.
                    if (!extrenal.exists() || !extrenal.isDirectory()) {
                        extrenal.mkdirs();
                    }
                } catch (Exception e) {
                    ToastSingle.getInstance().show("请检查您的SD卡是否正常");
                    // When storage fails, this applies the same exit-or-continue rule as a
                    // successful enqueue, but no download is queued.
                    if (versionData.isMustUpdate(currentVerStr)) {
                        HeibaApplication.getInstance().exit();
                    } else {
                        if (context instanceof SplashActivity) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            context.finish();
                        }
                    }
                    return;
                }

                // The timestamp keeps file names distinct between downloads; for example, version
                // "2.1" and time 123456 give "heiba_2.1_123456.apk".
                String downLoadName =
                        "heiba_" + versionData.getCurrVersion() + "_"
                                + HeibaApplication.getInstance().currentTimeMillis() + ".apk";

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        downLoadName);

                request.setVisibleInDownloadsUi(true);

                request.setTitle("嘿吧更新");
                request.setMimeType("application/vnd.android.package-archive");

                // 设置下载完毕需不需要通知手机栏提示
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                SharedPreferences sPreferences =
                        context.getSharedPreferences("downloadplato", context.MODE_PRIVATE);
                // The default 0 means no earlier download id was stored, so nothing is removed.
                long lastDownloadId = sPreferences.getLong("plato", 0);
                if (lastDownloadId > 0) {
                    downloadManager.remove(lastDownloadId);// 这里是把上一次自己的下载任务rm掉
                }

                // The new id and file name are saved with a synchronous commit, replacing the
                // previous entry. This lets the next call cancel this download.
                long downloadId = downloadManager.enqueue(request);// 系统DownloadManger把下载任务加入队列
                                                              // 返回一个唯一的identifier
                // 把identifier存起来

                sPreferences.edit().putLong("plato", downloadId)
                        .putString("downloadFileName", downLoadName).commit();

                // A mandatory update exits the whole app while the download continues in the
                // system. Otherwise only SplashActivity moves on to login, and any other activity
                // stays open.
                if (versionData.isMustUpdate(currentVerStr)) {
                    HeibaApplication.getInstance().exit();
                } else {
                    if (context instanceof SplashActivity) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }
                }

            } else {
                switchErrorIntent(context, versionData);
            }
        } catch (Exception e) {
            // Any exception along the way, including from resolveEnable, falls back to the browser
            // or settings path.
            switchErrorIntent(context, versionData);
        }
    }

    /**
     * 错误引导
     * 
     * @param context
     * @param versionData
     */
    public static void switchErrorIntent(final Activity context, final VersionData versionData) {
        // Hands the APK URL to any app that can view it, as an alternative to DownloadManager.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(versionData.getUrl()); // 指定网址
        intent.setData(uri); // 设置Uri
        // A null result means no installed app can handle the URL, so the settings dialog is shown
        // instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);

            // Only a mandatory update exits after handing off; for an optional one, the current
            // screen stays.
            if (versionData.isMustUpdate(getCurrentVerName(context))) {
                HeibaApplication.getInstance().exit();
            }

        } else {
            // The final boolean and hidenClose(View.GONE) configure the dialog, and the click
            // handler below leads the user to re-enable the downloads provider.
            NewOkOrCancleDialog.selectInfoDialog(context, "更新失败",
                    "下载器状态异常,请手动打开",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Opens the downloads provider's app details page. If no activity
                                // handles that, the general application management list is opened
                                // instead.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:"
                                        + DOWNLOAD_MANAGER_PACKAGE_NAME));

                                context.startActivity(intent);

                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent intent =
                                        new Intent(
                                                Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                context.startActivity(intent);
                            }

                            // Checks the version again after opening settings, so a mandatory
                            // update still ends the app.
                            if (versionData.isMustUpdate(getCurrentVerName(context))) {
                                HeibaApplication.getInstance().exit();
                            }
                        }
                    }, true).hidenClose(View.GONE);

        }

    }

}
