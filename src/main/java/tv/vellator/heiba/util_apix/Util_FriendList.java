/*
 * Reads a friend list's user infos by position and filters that list against a group's members.
 * The positional getters check only that the list exists and is non-empty, so the caller must pass
 * an index in range. removePartFriend edits the friend list in place and returns the same object.
 * getSelectFriendIndex finds a user's position by comparing uids as strings.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;

public class Util_FriendList
{
	public static String getThumb(FriendList friendList, int position)
	{
		if (friendList != null && friendList.getUserInfos() != null && friendList.getUserInfos().size() > 0)
			return Util_Uinfo.getThumb(friendList.getUserInfos().get(position));

		return null;
	}

	public static String getNick(FriendList friendList, int position)
	{
		if (friendList != null && friendList.getUserInfos() != null && friendList.getUserInfos().size() > 0)
			return Util_Uinfo.getNick(friendList.getUserInfos().get(position));

		return null;
	}

	public static Uinfo getUinfo(FriendList friendList, int position)
	{
		// Negative positions return null here; the upper bound is left to the caller.
		if (friendList != null && friendList.getUserInfos() != null && friendList.getUserInfos().size() > 0
				&& position >= 0)
			return friendList.getUserInfos().get(position);

		return null;
	}

	/**
	 * @Description : function 从 friendlist中去除成员管理中已经存在的人物，以便在俱乐部邀约中显示
	 * */
	public static FriendList removePartFriend(FriendList friendList, GroupMemberList realCollect)
	{
		if (realCollect != null && friendList != null)
		{
			for (int i = 0; realCollect.getList() != null && i < realCollect.getList().size(); i++)
			{
				if (realCollect.getList() != null && realCollect.getList().get(i) != null
						&& realCollect.getList().get(i).getUid() != null)
				{
					// Uids are compared as strings via toString, so boxed numbers of different
					// types with the same digits match, e.g. Integer 42 and Long 42 both give
					// "42".
					String uid_real = realCollect.getList().get(i).getUid().toString();
					// 成员的uid
					for (int j = 0; friendList.getUserInfos() != null && j < friendList.getUserInfos().size(); j++)
					{
						if (friendList.getUserInfos() != null && friendList.getUserInfos().get(j) != null
								&& friendList.getUserInfos().get(j).getUid() != null)
						{
							String friendUid = friendList.getUserInfos().get(j).getUid().toString();
							// 好友列表的uid
							if (uid_real.equals(friendUid))
							{
								// Removing by index and then breaking means each member removes at
								// most one friend, the first with that uid, and the inner loop
								// never reads the shifted list.
								friendList.getUserInfos().remove(j);
								break;
							}
						}
					}
				}
			}
		}

		// This is the same FriendList instance with the matching users removed, so anyone else
		// holding it sees the change.
		return friendList;
	}

	/**
	 * @Description : function 查找出该成员所在的索引
	 * @return 索引
	 * */
	public static int getSelectFriendIndex(FriendList friendList, Uinfo clubInfo)
	{
		// Stays -1 when either argument is null, the uid is null, or no friend has that uid.
		int result = -1;
		if (clubInfo != null && friendList != null && clubInfo.getUid() != null)
		{
			String uid_real = clubInfo.getUid().toString();
			// 要查找的uid
			for (int j = 0; friendList.getUserInfos() != null && j < friendList.getUserInfos().size(); j++)
			{
				if (friendList.getUserInfos() != null && friendList.getUserInfos().get(j) != null
						&& friendList.getUserInfos().get(j).getUid() != null)
				{
					String friendUid = friendList.getUserInfos().get(j).getUid().toString();
					// 好友列表的uid
					if (uid_real.equals(friendUid))
					{
						// If the uid appears more than once, the first index wins.
						result = j;
						break;
					}
				}
			}
		}

		return result;
	}
}
