/*
 * A process-wide key-value store that lets activities and fragments hand over data, including
 * objects too complex to pass in an intent. One lazily created instance holds a single HashMap.
 * Callers agree on a key, either one of the string constants here or a class name, and the typed
 * getters cast whatever is stored under it. No method removes entries, so a value stays in the map
 * until another value is saved under the same key.
 */
package tv.vellator.heiba.ui.activity;

import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.ui.activity.buactivity.identity.AppUseProtocolInfo;

/******************************************
* 类名称：IPAHelper
* 类描述：
*       一个用于activity和fragment之间保存数据，或者传递复杂类型参数的辅助类。
* 	保存数据的时候，传递一个唯一标识。
*******************************************/
public class IPAHelper
{
    public static final String NearbyFragment_2_MeProfileFragment_Common = "NearbyFragment_2_MeProfileFragment_Common";
    public static final String NearbyFragment_2_ProfileFragmentCommon = "NearbyFragment_2_ProfileFragmentCommon";
    public static final String NearbyFragment_2_ProfileFragmentVip = "NearbyFragment_2_ProfileFragmentVip";
    public static final String NearbyFragment_2_ProfileFragmentAngel = "NearbyFragment_2_ProfileFragmentAngel";


    public static final String MeFragment_2_MeEditActivity = "MeFragment_2_MeEditActivity";
    public static final String MeEditActivity_2_MeFragment = "MeEditActivity_2_MeFragment";

    public static final String MeProfileFragment_Common = "MeProfileFragment_Common";
    public static final String MeProfileFragment_Common_002 = "MeProfileFragment_Common_002";

    public static final String MeFragment = "MeFragment";

    public static final String MeFragment_2_IdentifyAuthActivity = "MeFragment_2_IdentifyAuthActivity";

    public static final String MeFragment_2_MeProfileFragmentCommon = "MeFragment_2_MeProfileFragmentCommon";

    public static final String X_2_AppUseProtocolFragment = "X_2_AppUseProtocolFragment";

    private static IPAHelper sInstance = null;

    /**
     * The lock is taken only while no instance exists, and the second check inside the lock stops
     * two threads from each creating one.
     */
    public static IPAHelper getInstance()
    {
        if (null == sInstance)
        {
            synchronized (IPAHelper.class)
            {
                if (null == sInstance)
                {
                    sInstance = new IPAHelper();
                }
            }
        }
        return sInstance;
    }

    private IPAHelper()
    {
    }

    public void saveData(String key, Object data)
    {
        // Saving under a key that already exists replaces the earlier value.
        mData.put(key, data);
    }

    public Object getData(String key)
    {
        return mData.get(key);
    }

    //附近人业务
    public void saveAbsUser(String key, NearbyAbstractUser absUser)
    {
        saveData(key, absUser);
    }

    public NearbyAbstractUser getAbsUser(String key)
    {
        Object o = mData.get(key);
        // A missing key gives null; a stored value of another type throws ClassCastException here.
        return null != o ? (NearbyAbstractUser)o : null;
    }

    /*****************  map容器  *****************/
    private HashMap<String, Object> mData = new HashMap<>();

    //私人照片业务
    public void saveHeadIcons(java.lang.Class clazz, List<String> urls)
    {
        // Keyed by the class's fully qualified name, so these entries share the map with
        // string-keyed entries, and a string key equal to that name would overwrite them.
        mData.put(clazz.getName(), urls);
    }

    public List<String> getHeadIcons(java.lang.Class clazz)
    {
        Object o = mData.get(clazz.getName());
        // The cast is unchecked: a list with elements of another type passes here and fails only
        // when an element is read.
        return null != o ? (List<String>)o : null;
    }


    // 个人协议业务
    public void saveAppUseProtocolInfo(String key, AppUseProtocolInfo appUseProtolInfo)
    {
        mData.put(key, appUseProtolInfo);
    }

    public AppUseProtocolInfo getAppUseProtocolInfo(String key)
    {
        Object o = mData.get(key);
        return null != o ? (AppUseProtocolInfo)o : null;
    }

}
