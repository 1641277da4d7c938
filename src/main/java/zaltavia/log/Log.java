package zaltavia.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library's logger. With the log open (setsOpenLog(true)) every line goes to logcat, and to the
 * day's log file while writing to the file is on (setsLog2SDCard(true), which the server's client-log
 * setting turns on); with the log closed only errors are kept. The log
 * files ("yyyy-MM-dd.log") sit in getRootDir() and are uploaded and deleted by the app
 * (LogUploadUtil), which closes the streams around reading the current file and reopens them with
 * init(). Writers and readers of the files lock Log.class.
 */
public class Log {
    private static final String LOG_DIR = "log";

    private static boolean sOpenLog = true;
    private static boolean sLog2SDCard = false;
    private static File sRootDir = null;
    private static Writer sWriter = null;
    private static String sWriterDay = null;

    /**
     * Sets the folder of the log files under the app's files folder and opens today's file.
     */
    public static synchronized void init(Context context) {
        sRootDir = new File(context.getFilesDir(), LOG_DIR);
        init();
    }

    /**
     * Opens (again) the stream to today's log file; does nothing before init(Context).
     */
    public static synchronized void init() {
        if (sRootDir == null) {
            return;
        }
        closeStreams();
        if (!sRootDir.exists() && !sRootDir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try {
            sWriter = new OutputStreamWriter(new FileOutputStream(new File(sRootDir, day + ".log"), true), "UTF-8");
            sWriterDay = day;
        } catch (IOException e) {
            sWriter = null;
            sWriterDay = null;
            android.util.Log.e("Log", "cannot open the log file", e);
        }
    }

    /**
     * The folder holding the log files, or null before init(Context).
     */
    public static synchronized File getRootDir() {
        return sRootDir;
    }

    /**
     * Flushes and closes the stream to the log file; lines logged until the next init() reach
     * logcat only.
     */
    public static synchronized void closeStreams() {
        if (sWriter != null) {
            try {
                try {
                    sWriter.flush();
                } finally {
                    sWriter.close();
                }
            } catch (IOException e) {
                android.util.Log.e("Log", "cannot close the log file", e);
            }
            sWriter = null;
            sWriterDay = null;
        }
    }

    public static synchronized void setsOpenLog(boolean openLog) {
        sOpenLog = openLog;
    }

    public static synchronized void setsLog2SDCard(boolean log2SDCard) {
        sLog2SDCard = log2SDCard;
    }

    public static void d(String tag, String msg) {
        if (sOpenLog) {
            android.util.Log.d(tag, String.valueOf(msg));
            write("D", tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sOpenLog) {
            android.util.Log.w(tag, String.valueOf(msg));
            write("W", tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    /**
     * Appends one line "time level/tag: msg" to today's file, switching files when the day has
     * changed since the stream was opened.
     */
    private static synchronized void write(String level, String tag, String msg) {
        if (sWriter == null || !sLog2SDCard) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        if (!day.equals(sWriterDay)) {
            init();
            if (sWriter == null) {
                return;
            }
        }
        try {
            sWriter.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + level + "/" + tag + ": " + msg + "\n");
            sWriter.flush();
        } catch (IOException e) {
            android.util.Log.e("Log", "cannot write the log file", e);
        }
    }
}
