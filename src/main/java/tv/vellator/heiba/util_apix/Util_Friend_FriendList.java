/*
 * Joins a friend entry with a friend list response by the friend's uid, giving address, Data,
 * distance, modification time or current role. Each lookup scans linearly, takes the first match
 * and iterates its list without a null check. Defaults differ: address and time give null,
 * distance and role give 0, and getData gives an empty Data.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendAbstract;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;

public class Util_Friend_FriendList
{
	public static String getAddress(FriendAbstract friendNode, FriendList frienlist)
	{
		String result = null;

		int friendUid = (Integer) friendNode.getFriendUid();

		for (GeoInfo geoInfo : frienlist.getGeoInfos())
		{

			// The unboxed friend uid is compared with geoInfo.getUid() by value.
			if (friendUid == geoInfo.getUid())
			{
				return geoInfo.getAddress();
			}
		}

		return result;
	}

	public static Data getData(FriendAbstract frienda, FriendList frinedlist)
	{
		Data result = new Data();
		int friendUid = (Integer) frienda.getFriendUid();

		for (Uinfo uinfo : frinedlist.getUserInfos())
		{
			int uinfoUid = (Integer) uinfo.getUid();

			if (friendUid == uinfoUid)
			{
				result.setUid(uinfo.getUid());
				result.setUinfo(uinfo);

				break;
			}
		}

		return result;
	}

	public static Integer getDistance(FriendAbstract friendab, FriendList frinedlist)
	{
		// The default is a boxed 0, not null, when no geo entry matches.
		Integer result = 0;
		int friendUid = (Integer) friendab.getFriendUid();

		for (GeoInfo geoInfo : frinedlist.getGeoInfos())
		{

			if (friendUid == geoInfo.getUid())
			{
				return geoInfo.getDistance();
			}
		}

		return result;
	}

	public static String getMtime(FriendAbstract fa, FriendList frienlist)
	{
		String result = null;
		int friendUid = (Integer) fa.getFriendUid();

		for (GeoInfo geoInfo : frienlist.getGeoInfos())
		{

			if (friendUid == geoInfo.getUid())
			{
				return geoInfo.getMtime();
			}
		}

		return result;
	}

	public static Number getCurRole(FriendAbstract fa, FriendList frienlist)
	{
		Number result = 0;

		// The uid is kept boxed and compared with equals, so a match needs the same boxed type as
		// well as the same value: an Integer 7 does not equal a Long 7.
		Number friendUid = (Integer) fa.getFriendUid();

		for (Uinfo geoInfo : frienlist.getUserInfos())
		{

			if (friendUid != null && friendUid.equals(geoInfo.getUid()))
			{
				return geoInfo.getCurRole();
			}
		}

		return result;
	}
}
