/*
 * Keeps the current account's login record in a named list inside the shared ObjectPersistHelper
 * store. init must run first, because it sets the static helper and creates the list, and every
 * other method dereferences that helper. Each read or write loads the whole map from file, works
 * on the list and writes the map back. Saves replace the list contents, so the list holds only the
 * newest record.
 */
package tv.vellator.heiba.ui.activity.buactivity.account;

import zaltavia.persist.ObjectPersistHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.protocol.clazz.accountlogin.AccountLogin;

public class LoginUtil {
	private static LoginUtil sInstance = null;
	private static final String USERDATAPROXY = "userdataproxy";
	private static ObjectPersistHelper objPersistHelper;

	private LoginUtil() {

	}

	public static LoginUtil getInstance() {
		if (sInstance == null) {
			synchronized (LoginUtil.class) {
				if (sInstance == null) {
					sInstance = new LoginUtil();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Calling init again is harmless: the helper is assigned only once, and the list is added only
	 * when it is missing.
	 */
	public void init(Context context, String pkgName) {
		if (objPersistHelper == null)
			objPersistHelper = ObjectPersistHelper.getInstance();

		// 检测list是否存在
		if (!objPersistHelper.isListExist(USERDATAPROXY)) {
			objPersistHelper.addNewObjectList(USERDATAPROXY);
		}
	}

	/**
	 * 保存登录信息，并实现要单例的原则
	 * 
	 * @param obj
	 */
	public void saveLoginData(Object obj) {
		HashMap<String, ArrayList<Object>> map = objPersistHelper
				.readObjectFromFile();
		// A null obj, a missing map or a missing list leaves the file untouched.
		if (map != null && obj != null) {
			ArrayList<Object> loginData = map.get(USERDATAPROXY);
			if (loginData != null) {
				loginData.clear();
				loginData.add(obj);
				objPersistHelper.writeObjectToFile(map);
			}
		}
	}

	public void clearLoginData() {
		HashMap<String, ArrayList<Object>> map = objPersistHelper
				.readObjectFromFile();
		if (map != null) {
			ArrayList<Object> loginData = map.get(USERDATAPROXY);
			if (loginData != null) {
				loginData.clear();
				objPersistHelper.writeObjectToFile(map);
			}
		}
	}

	/**
	 * 获取读取的登录，或者用户信息
	 * 
	 * @return
	 */
	public ArrayList<Object> getLoginData() {
		ArrayList<Object> demoObjList = null;
		HashMap<String, ArrayList<Object>> objects = objPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			demoObjList = objects.get(USERDATAPROXY);
		}
		return demoObjList;
	}

	/**
	 * 当前用户活着将要进行登录的用户信息
	 * 
	 * @return
	 */
	public AccountLogin getLastLoginData() {
		AccountLogin accountLogin = null;
		ArrayList<Object> demoObjList = getLoginData();
		if (demoObjList != null && !demoObjList.isEmpty()) {
			// After saveLoginData the list holds one entry, so index 0 here and the last index
			// used in getVerify and getUid name the same record.
			accountLogin = (AccountLogin) demoObjList.get(0);
		}
		return accountLogin;
	}

	public String getVerify() {
		String tverify = null;
		ArrayList<Object> dList = getLoginData();
		if (dList != null && dList.size() > 0) {
			AccountLogin aLogin = (AccountLogin) dList.get(dList.size() - 1);
			tverify = aLogin.getVerify();
		}

		return tverify;
	}

	public long getUid() {
		// Returns -1 when no record is stored.
		long uid = -1;
		ArrayList<Object> dList = getLoginData();
		if (dList != null && dList.size() > 0) {
			AccountLogin aLogin = (AccountLogin) dList.get(dList.size() - 1);
			uid = aLogin.getUid();
		}

		return uid;
	}
}
