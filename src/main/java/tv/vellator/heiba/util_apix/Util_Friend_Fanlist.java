/*
 * Joins a fan node with a fan list response by the fan's uid, giving address, distance,
 * modification time, a Data wrapper or current role. Address, distance and time come from the
 * geo-info list; Data and role come from the user-info list. Each method scans linearly, takes the
 * first match and iterates its list without a null check. The fan uid and the user uids are cast
 * to Integer and unboxed, so they must be non-null Integers.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.friendfanlist.FansNode;
import tv.vellator.heiba.protocol.clazz.friendfanlist.FriendFanList;

public class Util_Friend_Fanlist
{
	public static String getAddress(FansNode fans, FriendFanList fanslist)
	{
		String result = null;
		// Unboxed once before the loop; geo entries are then compared by int value.
		int fanUid = (Integer) fans.getFanUid();
		// Uid 粉丝的id

		for (GeoInfo geoinfo : fanslist.getGeoInfos())
		{
			int geoinfoUid = geoinfo.getUid();

			if (geoinfoUid == fanUid)
				return geoinfo.getAddress();
		}

		// Null when no geo entry has the fan's uid.
		return result;
	}

	public static Number getDistance(FansNode fans, FriendFanList fanslist)
	{
		Number result = null;

		int fanUid = (Integer) fans.getFanUid();
		// Uid 粉丝的id

		for (GeoInfo geoinfo : fanslist.getGeoInfos())
		{
			int geoinfoUid = geoinfo.getUid();

			if (geoinfoUid == fanUid)
				return geoinfo.getDistance();
		}

		return result;
	}

	public static Data getData(FansNode fans, FriendFanList fanslist)
	{
		// A fresh Data is returned even with no match, with uid and Uinfo unset, so callers get an
		// empty object rather than null.
		Data result = new Data();

		int fanUid = (Integer) fans.getFanUid();
		// Uid 粉丝的id

		for (Uinfo uinfo : fanslist.getUserInfos())
		{
			// 粉丝们
			int uinfoUid = (Integer) uinfo.getUid();

			if (fanUid == uinfoUid)
			{
				// 找到该用户
				result.setUid(uinfo.getUid());
				result.setUinfo(uinfo);

				break;
			}
		}

		return result;
	}

	public static String getMtime(FansNode fans, FriendFanList fanslist)
	{
		String result = null;

		int fanUid = (Integer) fans.getFanUid();
		// Uid 粉丝的id

		for (GeoInfo geoinfo : fanslist.getGeoInfos())
		{
			int geoinfoUid = geoinfo.getUid();

			if (geoinfoUid == fanUid)
				return geoinfo.getMtime();
		}

		return result;
	}

	public static Number getCurRole(FansNode fabs, FriendFanList fanslist)
	{
		Number result = null;

		for (Uinfo uinfo : fanslist.getUserInfos())
		{
			int uid = (Integer) uinfo.getUid();

			// The fan uid is unboxed inside the loop here, once per user; with an empty user list
			// it is never read and the result is null.
			int fuid = (Integer) fabs.getFanUid();

			if (fuid == uid)
			{
				return uinfo.getCurRole();
			}
		}

		return result;
	}
}
