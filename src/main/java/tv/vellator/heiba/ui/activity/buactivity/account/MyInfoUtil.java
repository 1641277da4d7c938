/*
 * Stores the signed-in user's AccountMyinfo in the userinfo list of the shared ObjectPersistHelper
 * and offers null-tolerant getters over it. init must be called before the instance methods, since
 * it is the only place the static helper is set. Save and clear then load the whole map, change
 * the list and write the map back. The static getters take an AccountMyinfo, pass its Uinfo to
 * Util_Uinfo, and return a fixed default when the argument is null.
 */
package tv.vellator.heiba.ui.activity.buactivity.account;

import zaltavia.persist.ObjectPersistHelper;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * myinfo信息保存在本地
 * 
 * 
 */
public class MyInfoUtil {
	private static MyInfoUtil sInstance = null;
	private static final String USERINFO = "userinfo";
	private static ObjectPersistHelper userInfoPersistHelper;

	private MyInfoUtil() {

	}

	public static MyInfoUtil getInstance() {
		if (sInstance == null) {
			synchronized (MyInfoUtil.class) {
				if (sInstance == null) {
					sInstance = new MyInfoUtil();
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
	 * 保存个人信息 ，实现单例的方式
	 * 
	 * @param obj
	 */
	public void saveMyInfoData(Object obj) {
		HashMap<String, ArrayList<Object>> map = userInfoPersistHelper
				.readObjectFromFile();
		if (map != null && obj != null) {
			ArrayList<Object> loginData = map.get(USERINFO);
			if (loginData != null) {
				// Clearing before adding keeps at most one record, so the last element that
				// getLastMyInfoData reads is the one just saved.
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
	 * 获取最后一条个人信息
	 * 
	 * @return
	 */
	public AccountMyinfo getLastMyInfoData() {
		AccountMyinfo accountMyInfo = null;
		HashMap<String, ArrayList<Object>> objects = userInfoPersistHelper
				.readObjectFromFile();
		if (objects != null) {
			ArrayList<Object> dataList = objects.get(USERINFO);
			// Reads the file directly rather than going through getMyInfoData; an empty or missing
			// list gives null.
			if (dataList != null && dataList.size() > 0) {
				accountMyInfo = (AccountMyinfo) dataList.get(dataList.size() - 1);
			}
		}

		return accountMyInfo;
	}
	
	
	/**
	 * 判读个人信息是否存在
	 * @return true表示存在，false不存在
	 */
	public boolean isAccountInfoExist() {
		// Returns true only when a record exists, it has a Uinfo, and that Uinfo's nick is neither
		// null nor empty. For example, a stored nick of "" returns false.
		String nickname = null;
		AccountMyinfo info = MyInfoUtil.getInstance().getLastMyInfoData();
		if(info != null && info.getUinfo() != null) {
		   nickname = info.getUinfo().getNick();
		}
		
		return !TextUtils.isEmpty(nickname);
		
	}

	/**
	 * Unlike the AccountMyinfo overload below, this one has no null check in this class and hands
	 * uinfo straight to Util_Uinfo.
	 */
	public static int getPeopleType(Uinfo uinfo) {
		return Util_Uinfo.getPeopleType(uinfo);
	}

	/**
	 * 获取钻石
	 * 
	 * @param myinfo
	 * @return
	 */
	public static int getDiamon(AccountMyinfo myinfo) {
		// A null myinfo gives 0 diamonds, while a non-null myinfo with a null Uinfo is still
		// passed on to Util_Uinfo.
		return myinfo != null ? Util_Uinfo.getDiamond(myinfo.getUinfo()) : 0;
	}

	/**
	 * 获取剩余金额
	 * 
	 * @param myinfo
	 * @return
	 */
	public static String getMoney(AccountMyinfo myinfo) {
		// Defaults to the string "0.00" rather than a number when myinfo is null.
		String money = "0.00";
		if (myinfo != null)
			money = Util_Uinfo.getMoney(myinfo.getUinfo());
		return money;
	}

	/**
	 * 获取VIP类型
	 * 
	 * @param myinfo
	 * @return
	 */
	public static int getVip(AccountMyinfo myinfo) {

		return myinfo != null ? Util_Uinfo.getVip(myinfo.getUinfo()) : 0;
	}

	/**
	 * 获取VIP功能标识
	 * 
	 * @param myinfo
	 * @return
	 */
	public static int getVipFuc(AccountMyinfo myinfo) {

		return myinfo != null ? Util_Uinfo.getVipFuc(myinfo.getUinfo()) : 0;
	}

	/**
	 * 获取过期时间
	 * 
	 * @param myinfo
	 * @return
	 */
	public static String getVipExpire(AccountMyinfo myinfo) {

		return myinfo != null ? Util_Uinfo.getVipExpire(myinfo.getUinfo())
				: "";
	}

	/**
	 * 获取黑吧级别
	 * 
	 * @param myinfo
	 * @return
	 */
	public static int getCurRole(AccountMyinfo myinfo) {

		// -1 is the no-data value for role and for people type, while VIP type and VIP function
		// default to 0 and the expiry defaults to an empty string.
		return myinfo != null ? Util_Uinfo.getCurRole(myinfo.getUinfo()) : -1;
	}

	/**
	 * 人群类型
	 * 
	 * @param myinfo
	 * @return
	 */
	public static int getPeopleType(AccountMyinfo myinfo) {

		return myinfo != null ? Util_Uinfo.getPeopleType(myinfo.getUinfo())
				: -1;
	}

	/**
	 * 个人信息
	 * 
	 * @param myinfo
	 * @return
	 */
	public static Uinfo getUinfo(AccountMyinfo myinfo) {

		return myinfo != null ? myinfo.getUinfo() : null;
	}

	/**
	 * 个人黑号
	 * 
	 * @param myinfo
	 * @return
	 */
	public static String getHid(AccountMyinfo myinfo) {

		// Goes through getUinfo, which already returns null for null input; the outer check
		// returns null before that call is made.
		return myinfo != null ? Util_Uinfo.getHid(getUinfo(myinfo)) : null;
	}

}
