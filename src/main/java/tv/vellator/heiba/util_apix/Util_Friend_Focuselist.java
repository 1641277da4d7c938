/*
 * Joins a followed-user node with a follow list response by the followed uid, giving address,
 * Data, distance, modification time or current role. The address, distance, time and role lookups
 * return a default for a null or empty list without scanning. getData iterates the user list
 * without that check. Uids are matched by int value after unboxing, and the first match wins.
 */
package tv.vellator.heiba.util_apix;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.friendfocuselist.FriendFocuseNode;
import tv.vellator.heiba.protocol.clazz.friendfocuselist.FriendFocuselist;

public class Util_Friend_Focuselist
{
	public static String getAddress(FriendFocuseNode focuseNode, FriendFocuselist focuseList)
	{
		String result = null;

		// Cast to Integer and unboxed, so the node must hold a non-null Integer.
		int focusUid = (Integer) focuseNode.getFocusUid();

		List<GeoInfo> geoinfolist = focuseList.getGeoInfos();

		// A null or empty geo list leaves the result null.
		if (geoinfolist != null && geoinfolist.size() > 0)
		{

			for (GeoInfo geoinfo : geoinfolist)
			{
				int uid = geoinfo.getUid();

				if (uid == focusUid)
				{
					result = geoinfo.getAddress();
					break;
				}
			}

		}

		return result;
	}

	public static Data getData(FriendFocuseNode focuseNode, FriendFocuselist focuseList)
	{
		// Returned even when nothing matches, with uid and Uinfo left unset.
		Data result = new Data();
		int focusUid = (Integer) focuseNode.getFocusUid();
		// Uid
		// 被关注者的id

		for (Uinfo uinfo : focuseList.getUserInfos())
		{
			// 关注的用户们
			int uinfoUid = (Integer) uinfo.getUid();

			if (focusUid == uinfoUid)
			{
				// 找到该用户
				result.setUid(uinfo.getUid());
				result.setUinfo(uinfo);

				break;
			}
		}

		return result;
	}

	public static int getDistance(FriendFocuseNode focuseNode, FriendFocuselist focuseList)
	{
		// 0 is returned for an empty list and for no match, so it also stands for an unknown
		// distance.
		int result = 0;

		int focusUid = (Integer) focuseNode.getFocusUid();

		List<GeoInfo> geoinfolist = focuseList.getGeoInfos();

		if (geoinfolist != null && geoinfolist.size() > 0)
		{

			for (GeoInfo geoinfo : geoinfolist)
			{
				int uid = geoinfo.getUid();

				if (uid == focusUid)
				{
					// Only the first geo entry with this uid is used; later duplicates are
					// ignored.
					result = geoinfo == null ? 0 : geoinfo.getDistance();
					break;
				}
			}

		}

		return result;
	}

	public static String getMtime(FriendFocuseNode focuseNode, FriendFocuselist focuseList)
	{
		String result = null;

		int focusUid = (Integer) focuseNode.getFocusUid();

		List<GeoInfo> geoinfolist = focuseList.getGeoInfos();

		if (geoinfolist != null && geoinfolist.size() > 0)
		{

			for (GeoInfo geoinfo : geoinfolist)
			{
				int uid = geoinfo.getUid();

				if (uid == focusUid)
				{
					return geoinfo.getMtime();
				}
			}

		}

		// Null when the list is empty or no geo entry matches.
		return result;
	}

	public static Number getCurRole(FriendFocuseNode focuseNode, FriendFocuselist focuseList)
	{
		Number result = null;

		int focusUid = (Integer) focuseNode.getFocusUid();

		List<Uinfo> uinfos = focuseList.getUserInfos();

		if (uinfos != null && uinfos.size() > 0)
		{

			for (Uinfo uinfo : uinfos)
			{
				int uid = (Integer) uinfo.getUid();

				if (uid == focusUid)
				{
					return uinfo.getCurRole();
				}
			}

		}

		// Null when the user list is null or empty, or when no user matches.
		return result;
	}
}
