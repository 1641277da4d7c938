package zaltavia.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears what the app keeps on the device. getTotalCacheSize counts the internal and
 * external cache folders; cleanApplicationData wipes the caches together with the databases,
 * shared preferences and files, so the user has to log in again afterwards.
 */
public class DataClearManager {

    /**
     * Size of the internal cache plus the external cache, formatted like "0KB", "12.35MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Clears the internal and external caches, the databases, the shared preferences and the
     * files folder of the app.
     */
    public static void cleanApplicationData(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanDatabases(context);
        cleanSharedPreference(context);
        cleanFiles(context);
    }

    private static void cleanInternalCache(Context context) {
        deleteFolderContents(context.getCacheDir());
    }

    private static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolderContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes every database through the context, so open helpers see them gone; whatever is left
     * in the folder (journals) goes with it.
     */
    private static void cleanDatabases(Context context) {
        String[] names = context.databaseList();
        if (names != null) {
            for (String name : names) {
                context.deleteDatabase(name);
            }
        }
        File dbDir = context.getDatabasePath("x").getParentFile();
        deleteFolderContents(dbDir);
    }

    /**
     * Empties every preferences file through the API first, so copies that the process holds in
     * memory are cleared too, then removes the files.
     */
    private static void cleanSharedPreference(Context context) {
        File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = prefsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".xml")) {
                    name = name.substring(0, name.length() - ".xml".length());
                    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
                }
            }
        }
        deleteFolderContents(prefsDir);
    }

    private static void cleanFiles(Context context) {
        deleteFolderContents(context.getFilesDir());
    }

    /**
     * Deletes everything inside directory, keeping the directory itself.
     */
    private static void deleteFolderContents(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FileHelper.deleteRecursively(child);
        }
    }

    /**
     * Total size in bytes of the files under file (0 for null or a missing path).
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Formats a byte count with two decimals in the largest fitting unit: under 1 KB gives "0KB",
     * 1536 bytes give "1.50KB", 5 MiB give "5.00MB".
     */
    private static String getFormatSize(double size) {
        double value = size / 1024;
        if (value < 1) {
            return "0KB";
        }
        String[] units = { "KB", "MB", "GB", "TB" };
        int unit = 0;
        while (unit < units.length - 1 && value >= 1024) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + units[unit];
    }
}
