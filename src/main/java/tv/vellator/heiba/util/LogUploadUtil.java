/*
 * Sends client logs to the server through the LOG_UPLOAD task in two ways. uploadLog posts an
 * error log string kept in shared preferences and clears it once the server answers with data.
 * upLoadDebugLog runs on a background thread under the Log class lock, reads each file in the log
 * directory, deleting it as it goes, and posts one file upload per non-empty file on the main
 * looper. Both sign requests with an MD5 of the uid string plus a fixed suffix.
 */
package tv.vellator.heiba.util;

import zaltavia.algorithm.MD5Helper;
import zaltavia.app.AppHelper;
import zaltavia.log.Log;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.sharedpref.SPUtils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

public class LogUploadUtil
{
    /**
     * Shared-preferences key of the pending error log text; uploadLog reads it and clears it after
     * a successful send.
     */
    public static String errorLogName = "errorLog";

    public static void uploadLog(Context context)
    {
        String errorLog = SPUtils.getInstance().getValueInSharedPreference(errorLogName);
        // Nothing is sent when no error log is stored or it is empty.
        if (!TextUtils.isEmpty(errorLog))
        {
            HashMap<String, String> params = new HashMap<String, String>();
            // String concatenation turns the uid into text; the same text feeds the verify hash
            // below, so both always match.
            String uid = "" + LoginUtil.getInstance().getUid();
            params.put("uid", uid);
            // A fresh random UUID per request with dashes removed, giving 32 hex characters.
            params.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            params.put("apiVersion", "2.10.2");//接口版本
            params.put("clientVersion", AppHelper.getInstance().getVersionName());
            params.put("type", "1");
            params.put("logLevel", "3");
            // verify is the MD5 of the uid text followed by clientlog, e.g. uid 42 hashes
            // "42clientlog".
            params.put("verify", MD5Helper.getInstance().encrypt(uid + "clientlog"));
            params.put("log", errorLog);

            EnumTasks.LOG_UPLOAD.newTaskMessageNor(context, params, new ApiCallBack()
            {
                @Override
                public void onNetShow()
                {

                }

                @Override
                public void onNetDismiss()
                {

                }

                @Override
                public void onDataArrival(Object data, String apiPath)
                {
                    // The stored log is cleared only on arrival; after a failure it stays and is
                    // sent again by the next call.
                    SPUtils.getInstance().setValueInSharedPreference(errorLogName, "");
                }

                @Override
                public void onDataFailed(Object data, String apiPath)
                {

                }
            });
        }
    }

    public static void upLoadDebugLog(final Context context)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Synchronizes on the Log class for the whole scan, so a second call of this
                // method waits until the first has read every file.
                synchronized (Log.class)
                {
                    File logRootFile = Log.getRootDir();
                    // Stops when the uid is below 1 or the log directory is missing.
                    if (LoginUtil.getInstance().getUid() < 1 || logRootFile == null || !logRootFile.exists())
                    {
                        return;
                    }

                    File[] logFiles = logRootFile.listFiles();
                    if (logFiles == null || logFiles.length < 1)
                    {
                        return;
                    }

                    for (int i = 0; i < logFiles.length; i++)
                    {
                        // For the last listed file only, Log streams are closed before reading and
                        // Log.init runs right after; earlier files are read with the streams left
                        // open.
                        if (i == (logFiles.length - 1))
                        {
                            Log.closeStreams();
                        }
                        // readLogFileContent also deletes the file, so its content leaves disk
                        // even if the upload later fails.
                        final byte[] debugLog = readLogFileContent(logFiles[i]);
                        if (i == (logFiles.length - 1))
                        {
                            Log.init();
                        }

                        // Empty or unreadable files post nothing.
                        if (debugLog == null || debugLog.length <= 0)
                        {
                            continue;
                        }

                        // Each upload is posted to the main looper, so the network task starts on
                        // the main thread while this loop keeps reading files.
                        new Handler(HeibaApplication.getInstance().getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                HashMap<String, Object> params = new HashMap();
                                params.put("uuid", UUID.randomUUID().toString().replace("-", ""));
                                params.put("apiVersion", "2.10.2");//接口版本
                                params.put("clientVersion", AppHelper.getInstance().getVersionName());
                                params.put("type", "3");
                                params.put("logLevel", "0");

                                ImgUploadParams imgs = null;
                                try
                                {
                                    // File name is the device UUID plus .txt; if building the
                                    // params throws, null is put and the upload still goes ahead.
                                    imgs = new ImgUploadParams("logfile",
                                            DeviceUuidFactory.getInstance().getDeviceUuid() + ".txt", "txt", debugLog);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                params.put("ImgUploadParams", imgs);
                                String uid = "" + LoginUtil.getInstance().getUid();
                                params.put("uid", uid);
                                params.put("verify", MD5Helper.getInstance().encrypt(uid + "clientlog"));

                                // Only failure is handled: the log bytes are written back through
                                // Log.e under the logUpload tag.
                                EnumTasks.LOG_UPLOAD.newFileUplodTaskMessage(context, params, new ApiCallBack()
                                {
                                    @Override
                                    public void onNetShow()
                                    {

                                    }

                                    @Override
                                    public void onNetDismiss()
                                    {

                                    }

                                    @Override
                                    public void onDataArrival(Object data, String apiPath)
                                    {

                                    }

                                    @Override
                                    public void onDataFailed(Object data, String apiPath)
                                    {
                                        Log.e("logUpload",new String(debugLog));
                                    }
                                });
                            }
                        });

                    }
                }
            }
        }).start();
    }

    /**
     * Reads a whole file into a byte array in 1 KB chunks, then deletes the file whether or not
     * the read worked. Returns null for a null or missing file, or when reading throws.
     */
    public static byte[] readLogFileContent(File logFile)
    {
        byte[] logByte = null;
        if (logFile == null || !logFile.exists())
        {
            return logByte;
        }

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try
        {
            fis = new FileInputStream(logFile);
            bis = new BufferedInputStream(fis);

            bos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = bis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, length);
            }
            logByte = bos.toByteArray();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // Each step has its own try, so a null stream after a failed open, or a failing
                // close, does not skip the delete below.
                bos.flush();
            }
            catch (Exception eg)
            {
                eg.printStackTrace();
            }

            try
            {
                bis.close();
            }
            catch (Exception eg)
            {
                eg.printStackTrace();
            }

            try
            {
                fis.close();
            }
            catch (Exception eg)
            {
                eg.printStackTrace();
            }

            try
            {
                // Runs on every path past the null check, so the file is removed even when its
                // content could not be read.
                logFile.delete();
            }
            catch (Exception eg)
            {
                eg.printStackTrace();
            }
        }
        return logByte;
    }
}
