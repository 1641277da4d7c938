/*
 * Reads group list display values from a GroupNode's detail and substitutes fixed defaults when
 * the detail or a field is missing. Membership follows the relation value: only a positive
 * relation counts as joined.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;

public class Util_Discovery_Nearbylist_Group {

	public static String getName(GroupNode groupNode) {
		// This is the only getter here that checks the node itself for null.
		return groupNode != null
				&& groupNode.getDetail() != null ? groupNode
				.getDetail().getName()  : null;
	}

	public static String getAddress(GroupNode groupNode) {
		return groupNode.getDetail() != null
				&& groupNode.getDetail().getLocation() != null
				&& groupNode.getDetail().getLocation()
						.getAddressObj() != null ? groupNode.getDetail().getLocation()
				.getAddressObj().getName()  : null;
	}

	// member
	public static String getMemberString(GroupNode groupNode) {
		// Example: 3 members of 10 gives "3/10". With no detail the defaults give "-1/1".
		int member_num = getMemberNum(groupNode);
		int member_num_max = getMemberNumMax(groupNode);
		return member_num+"/"+member_num_max;
	}
	public static int getMemberNum(GroupNode groupNode) {
		return groupNode.getDetail() != null
				&& groupNode.getDetail().getMemberNum() != null ? groupNode.getDetail()
				.getMemberNum().intValue() : -1;
	}

	public static int getMemberNumMax(GroupNode groupNode) {
		return groupNode.getDetail() != null
				&& groupNode.getDetail().getMemberNumMax() != null ? groupNode.getDetail()
				.getMemberNumMax().intValue() : 1;
	}

	public static int getMyrelation(GroupNode groupNode) {
		return groupNode.getDetail() != null ? groupNode.getDetail()
				.getMyrelation().intValue() : -1;
	}

	public static int getGid(GroupNode groupNode) {
		return groupNode.getDetail() != null ? groupNode.getDetail().getGid().intValue()
				 : -1;
	}
	
	public static int getJoinOrNotResId(GroupNode groupNode) {
		// Shows join_bg for members and join for everyone else.
		return isInGroup(groupNode)? R.drawable.join_bg : R.drawable.join;
	}
	
	public static boolean isInGroup(GroupNode groupNode) {
		// 0 and negative values, including the -1 returned when the detail is missing, all mean
		// not in the group.
		int myrelation = getMyrelation(groupNode);
		if (myrelation == 0) {
			return false;
		}if (myrelation > 0) {
			return true;
		}
		return false;
	}
	
	public static void exitGroupMyRelation(GroupNode tempGroupNode) {
		// Sets the node's relation to 0, the value isInGroup treats as not a member.
		tempGroupNode.setRelation(0);
	}
}
