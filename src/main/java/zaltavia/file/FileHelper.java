package zaltavia.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File operations of the library: reading a whole file into memory and deleting files or folders.
 */
public final class FileHelper {
    private static FileHelper sInstance = null;

    private FileHelper() {
    }

    public static FileHelper getInstance() {
        if (sInstance == null) {
            synchronized (FileHelper.class) {
                if (sInstance == null) {
                    sInstance = new FileHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
    }

    /**
     * Deletes the file, or the folder with everything in it, at path (like "rm -r"). A missing
     * path or an empty one is left alone.
     *
     * @return true when nothing is left at path
     */
    public boolean delFolderOrFileByCommand(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Paths handed over as "file://..." strings are accepted too.
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return deleteRecursively(file);
    }

    /**
     * Deletes file, and everything in it when it is a folder.
     *
     * @return true when it is gone
     */
    static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Reads the whole file at path.
     *
     * @return its bytes, or null when the path is empty, is not a readable file or reading fails
     */
    public static byte[] readByteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
