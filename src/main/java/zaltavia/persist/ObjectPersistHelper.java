/*
 * Stores a map from list name to object list in one private app file using Java serialization, and
 * keeps a copy of the map in memory in a process-wide instance. init must run first. It stores the
 * Context used for every file access. If the file is missing, it writes a new one holding an empty
 * "demo" list; otherwise it loads the map from disk. addNewObjectList changes the in-memory map
 * and rewrites the whole file, while isListExist reads only the in-memory map.
 */
package zaltavia.persist;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ObjectPersistHelper {
    private static final String PERSIST_FILENAME = "adevlib_obj_persist.asc";//文件全路径：/data/data/packageName/files/adevlib_xxx.asc
    private static final String DEMO = "demo";//表示demo的名字，应用中列表的名字，具体看应用场景

    private static ObjectPersistHelper sInstance;
    /**
     * Null until init runs; addNewObjectList and isListExist need it set.
     */
    private HashMap<String, ArrayList<Object>> mListMap = null;
    private Context mContext = null;

    private ObjectPersistHelper() {
    }

    public static ObjectPersistHelper getInstance() {
        if (sInstance == null) {
            synchronized (ObjectPersistHelper.class) {
                if (sInstance == null) {
                    sInstance = new ObjectPersistHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String packageName) {
        mContext = context;
        // The file is looked up in the context's own files directory, the same one openFileOutput
        // writes.
        File file = context.getFileStreamPath(PERSIST_FILENAME);
        if (!file.exists()) {
            mListMap = new HashMap<String, ArrayList<Object>>();
            mListMap.put(DEMO, new ArrayList<Object>());
            writeObjectToFile(mListMap);
        }

        // The map is read only when none is held yet. A freshly seeded map is not read back, and a
        // second init keeps the map already in memory.
        if (mListMap == null) {
            mListMap = readObjectFromFile();
        }
    }

    /**
     * A failed write is only printed. The caller is not told, and the in-memory map is not rolled
     * back.
     */
    public synchronized void writeObjectToFile(HashMap<String, ArrayList<Object>> obj) {
        ObjectOutputStream objOut = null;
        try {
            // Each write replaces the whole file.
            FileOutputStream out = mContext.openFileOutput(PERSIST_FILENAME, Context.MODE_PRIVATE);
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing objOut also closes the FileOutputStream it wraps.
            if (objOut != null) {
                try {
                    objOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized HashMap<String, ArrayList<Object>> readObjectFromFile() {
        // The map starts empty and is filled only on success, so a missing or unreadable file
        // gives an empty map, not null.
        HashMap<String, ArrayList<Object>> map = new HashMap<String, ArrayList<Object>>();
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = mContext.openFileInput(PERSIST_FILENAME);
            in = new ObjectInputStream(fileIn);
            // An unchecked cast: if the stored object is not a HashMap, a ClassCastException is
            // thrown and the catch above prints it.
            map.putAll((HashMap<String, ArrayList<Object>>) in.readObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in also closes fileIn. fileIn is closed by itself only when the
            // ObjectInputStream could not be built, such as with a bad stream header.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return map;
    }

    public synchronized void addNewObjectList(String listName) {
        // A list that already has this name is replaced by an empty one.
        mListMap.put(listName, new ArrayList<Object>());
        writeObjectToFile(mListMap);
    }

    public synchronized boolean isListExist(String listName) {
        // Checks only the in-memory map, not the file.
        return null != mListMap.get(listName);
    }
}
