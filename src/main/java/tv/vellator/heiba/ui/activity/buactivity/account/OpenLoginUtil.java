/*
 * Persists the account data returned by an external login in the openLoginInfo list of the shared
 * ObjectPersistHelper store, the same way LoginUtil keeps its own record. init must run first to
 * set the static helper. Saving clears the list and adds the new object, leaving one entry, which
 * getLastLoginData casts back to LoginBean.
 */
package tv.vellator.heiba.ui.activity.buactivity.account;

import zaltavia.persist.ObjectPersistHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.ui.models.loginmodel.LoginBean;

/**
 * 对外部第三方接口返回的账户信息进行本地持化存储
 * 
 */
public class OpenLoginUtil {
	private static OpenLoginUtil sInstance = null;
	private static final String USERDATAPROXY = "openLoginInfo";
	private static ObjectPersistHelper objPersistHelper;

	private OpenLoginUtil() {

	}

	public static OpenLoginUtil getInstance() {
		if (sInstance == null) {
			synchronized (OpenLoginUtil.class) {
				if (sInstance == null) {
					sInstance = new OpenLoginUtil();
				}
			}
		}
		return sInstance;
	}

	public void init(Context context, String pkgName) {
		// The helper is fetched only once; later init calls just re-check that the list exists.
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
		// Nothing is written when obj is null or when the map or list could not be read.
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
	public LoginBean getLastLoginData() {
		LoginBean accountLogin = null;
		ArrayList<Object> demoObjList = getLoginData();
		// Returns null when the list is missing or empty, for example right after clearLoginData.
		if (demoObjList != null && !demoObjList.isEmpty()) {
			accountLogin = (LoginBean) demoObjList.get(0);
		}
		return accountLogin;
	}

}
