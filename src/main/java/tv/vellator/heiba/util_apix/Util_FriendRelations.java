/*
 * Interprets a RelationInfo for the follow button and for membership checks by reading its
 * relation code and comparing its uid and fUid with the logged-in uid from LoginUtil.
 * getFocuseResourceId and isFriendRelation both read the code through getRelation. Every method
 * dereferences the RelationInfo without a null check, and the uid comparisons unbox uid and fUid,
 * so callers must pass complete objects.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

public class Util_FriendRelations
{

	/**
	 * 根据好友关系返回关注按钮的文字资源id
	 */
	public static int getFocuseResourceId(RelationInfo relationInfo)
	{
		// The relation code is used only when the record's uid is the logged-in user; otherwise,
		// and for codes outside 0 to 3, the text stays attention. Example: own uid with relation 2
		// gives cancel_attention.
		int resourceId = R.string.attention;
		long uid = relationInfo.getUid().longValue();
		long loginUid = LoginUtil.getInstance().getUid();

		if (uid == loginUid)
		{
			int relation = getRelation(relationInfo);

			switch (relation)
			{
			case 0:
			case 3:
				resourceId = R.string.attention;
				break;
			case 1:
			case 2:
				resourceId = R.string.cancel_attention;
				break;

			default:
				break;
			}

		} else
		{
			resourceId = R.string.attention;
		}

		return resourceId;
	}

	public static boolean isFriendRelation(RelationInfo relationInfo)
	{
		int relation = getRelation(relationInfo);
		// Any positive code counts, so 1, 2 and 3 are all treated as a relation, while 0 and
		// negative codes are not.
		return relation > 0 ? true : false;
	}

	/**
	 * 判断关系中是否包含自己
	 */
	public static boolean isRelationContainsMe(RelationInfo relationInfo)
	{
		long uid = relationInfo.getUid().longValue();
		long fUid = relationInfo.getFUid().longValue();
		long loginUid = LoginUtil.getInstance().getUid();

		return uid == loginUid || fUid == loginUid ? true : false;
	}

	/**
	 * @Description : function 用户关系列表中是否有该人物
	 * */
	public static boolean isRelationContainsPeople(RelationInfo relationInfo, long uid)
	{
		long myuid = relationInfo.getUid().longValue();
		long fuid = relationInfo.getFUid().longValue();

		return fuid == uid || myuid == uid;
	}

	/**
	 * 和用户的关系
	 */
	public static int getRelation(RelationInfo relationInfo)
	{
		// A null relation throws NullPointerException on unboxing.
		return relationInfo.getRelation();
	}

}
