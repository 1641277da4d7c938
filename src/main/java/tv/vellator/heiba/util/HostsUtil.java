/*
 * Persists host data in one named list of a shared object-persistence store and reads it back.
 * init must run before any other instance method, because it sets the static helper and creates
 * the list when absent. Each other method reads the whole store map, reads or changes the list,
 * and writes the map back after a change. Saving replaces the list content with the single given
 * object, so getLastHostsData returns that object.
 */
package tv.vellator.heiba.util;

import zaltavia.persist.ObjectPersistHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.protocol.clazz.HostsData;

public class HostsUtil {

	private static HostsUtil sInstance = null;

	private HostsUtil() {
	}

	/**
	 * Creates the single instance lazily, checking again under the class lock so two racing
	 * threads create only one.
	 */
	public static HostsUtil getInstance() {
		if (sInstance == null) {
			synchronized (HostsUtil.class) {
				if (sInstance == null) {
					sInstance = new HostsUtil();
				}
			}
		}
		return sInstance;
	}

	private static final String USERINFO = "hostsinfo";
	private static ObjectPersistHelper userInfoPersistHelper;

	public void init(Context context, String pkgName) {
		if (userInfoPersistHelper == null) {
			userInfoPersistHelper = ObjectPersistHelper.getInstance();
		}

		// 如果不存在则创建
		if (!userInfoPersistHelper.isListExist(USERINFO)) {
			userInfoPersistHelper.addNewObjectList(USERINFO);
		}

	}

	public void saveMyInfoData(Object obj) {
		HashMap<String, ArrayList<Object>> map = userInfoPersistHelper
				.readObjectFromFile();
		// A null object or an unreadable store leaves stored data as it was; nothing is written
		// when the list is missing.
		if (map != null && obj != null) {
			ArrayList<Object> loginData = map.get(USERINFO);
			if (loginData != null) {
				loginData.clear();
				loginData.add(obj);
				userInfoPersistHelper.writeObjectToFile(map);
			}
		}
	}

	public void clearMyInfoData() {
		HashMap<String, ArrayList<Object>> map = userInfoPersistHelper
				.readObjectFromFile();
		if (map != null) {
			ArrayList<Object> loginData = map.get(USERINFO);
			if (loginData != null) {
				loginData.clear();
				userInfoPersistHelper.writeObjectToFile(map);
			}
		}

	}
	
	public ArrayList<Object> getMyInfoData() {
		ArrayList<Object> demoObjList = null;
		HashMap<String, ArrayList<Object>> objects = userInfoPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			demoObjList = objects.get(USERINFO);

		}
		// Returns the list from the read map, or null when the store or the list is missing.
		return demoObjList;
	}
	
	public HostsData getLastHostsData() {
		HostsData accountMyInfo = null;
		HashMap<String, ArrayList<Object>> objects = userInfoPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			ArrayList<Object> dataList = objects.get(USERINFO);
			if(dataList != null && dataList.size() > 0)
			{
				// Takes the last element; throws ClassCastException if anything other than a
				// HostsData was saved.
				accountMyInfo = (HostsData)dataList.get(dataList.size() - 1);
			}

		}
		return accountMyInfo;
	}
	
}
