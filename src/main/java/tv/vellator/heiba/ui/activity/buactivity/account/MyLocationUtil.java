/*
 * Keeps the latest Location in the mylocation list of the shared ObjectPersistHelper store and
 * tells the caller whether enough time has passed for it to be uploaded. init must run before any
 * other method, because it sets the static helper they all use. Reads and writes load the whole
 * map and write it back, and the list keeps only the newest Location.
 */
package tv.vellator.heiba.ui.activity.buactivity.account;

import zaltavia.persist.ObjectPersistHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

/**
 * 位置信息保存在本地
 * 
 * 
 */
public class MyLocationUtil {
	private static MyLocationUtil sInstance = null;
	private static final String USERINFO = "mylocation";
	private static ObjectPersistHelper userInfoPersistHelper;

	private MyLocationUtil() {

	}

	public static MyLocationUtil getInstance() {
		if (sInstance == null) {
			synchronized (MyLocationUtil.class) {
				if (sInstance == null) {
					sInstance = new MyLocationUtil();
				}
			}
		}
		return sInstance;
	}

	public void init(Context context, String pkgName) {
		if (userInfoPersistHelper == null)
			userInfoPersistHelper = ObjectPersistHelper.getInstance();

		// 检测list是否存在
		if (!userInfoPersistHelper.isListExist(USERINFO)) {
			userInfoPersistHelper.addNewObjectList(USERINFO);
		}
	}

	/**
	 * @param obj
	 * @return 是否应该上传
	 */
	public boolean saveMyInfoData(Object obj) {
		HashMap<String, ArrayList<Object>> map = userInfoPersistHelper
				.readObjectFromFile();
		if (map != null && obj != null) {
			ArrayList<Object> loginData = map.get(USERINFO);
			if (loginData != null) {
				// Starts at 0, so when there is no earlier record, any new location whose time is
				// more than 120000 counts as due for upload.
				long lastTimeValue = 0;
				// 距上次保存超过两分钟才需要上传
				if (!loginData.isEmpty()) {
					Location lalLocation = (Location) loginData.get(0);
					lastTimeValue = lalLocation.getLastTime();
				}

				// The new location is written before the time check, so it is stored whether or
				// not true is returned. obj must be a Location for the cast below.
				loginData.clear();
				loginData.add(obj);
				userInfoPersistHelper.writeObjectToFile(map);
				// Times are compared in milliseconds against 120000. If the last save was at
				// 1000000 and the new one is at 1150000, the gap is 150000 and the method returns
				// true. A new time of 1100000 gives 100000 and returns false, yet the stored time
				// still moves forward.
				if (((Location) obj).getLastTime() - lastTimeValue > 2 * 60 * 1000) {
					return true;
				}
			}
		}

		return false;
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

	/**
	 * 如果user比较多，这里也可以进行拓展
	 * 
	 * @return
	 */
	public ArrayList<Object> getMyInfoData() {
		ArrayList<Object> demoObjList = null;
		HashMap<String, ArrayList<Object>> objects = userInfoPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			demoObjList = objects.get(USERINFO);
		}
		return demoObjList;
	}

	/**
	 * 获取最后一条位置信息
	 * 
	 * @return
	 */
	public Location getRealLastLocation() {
		Location accountMyInfo = null;
		HashMap<String, ArrayList<Object>> objects = userInfoPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			ArrayList<Object> dataList = objects.get(USERINFO);
			if (dataList != null && dataList.size() > 0) {
				accountMyInfo = (Location) dataList.get(dataList.size() - 1);
			}
		}

		return accountMyInfo;
	}

}
