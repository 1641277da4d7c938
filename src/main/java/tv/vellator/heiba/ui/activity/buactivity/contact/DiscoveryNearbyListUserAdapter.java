/*
 * Converts friend, fan and followed-user lists into one DiscoveryNearbyListUser, so that all three
 * can use the model of the nearby list. Each public adapter overload builds its result in two
 * steps. First, createList turns every node into a NearbyAbstractUser by asking the matching
 * Util_Friend_* helper for each field. Then createRelationInfos supplies the relation data. All
 * methods are static and keep no state, and each call builds fresh LinkedLists for the converted
 * users.
 */
package tv.vellator.heiba.ui.activity.buactivity.contact;

import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.friendfanlist.FansNode;
import tv.vellator.heiba.protocol.clazz.friendfanlist.FriendFanList;
import tv.vellator.heiba.protocol.clazz.friendfocuselist.FriendFocuseNode;
import tv.vellator.heiba.protocol.clazz.friendfocuselist.FriendFocuselist;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendAbstract;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.util_apix.Util_Friend_Fanlist;
import tv.vellator.heiba.util_apix.Util_Friend_Focuselist;
import tv.vellator.heiba.util_apix.Util_Friend_FriendList;

/**
 * 好友、粉丝与关注列表模型适配到 周边列表<DiscoveryNearbyListUser>模型
 *
 */
public class DiscoveryNearbyListUserAdapter {
	
	
// 		=================================================== 创建 DiscoveryNearbyListUser ==========================        
       public static DiscoveryNearbyListUser adapter(FriendList friendlist,int relation){
    	   // Both lists come from walking friendlist.getList() in the same order, so entry i of
    	   // the user list and entry i of the relation list describe the same friend. For example,
    	   // three friends with relation 2 give three users and three RelationInfos, each carrying
    	   // relation 2.
    	   DiscoveryNearbyListUser dnlu = new DiscoveryNearbyListUser();
    	   dnlu.setList(createList(friendlist));
    	   dnlu.setRelationInfos(createRelationInfos(friendlist, relation));
    	   
    	   return dnlu;
       }
       public static DiscoveryNearbyListUser adapter(FriendFanList fanslist,int relation){
    	   // The relation data is taken as the fan list already holds it, not built from the
    	   // nodes.
    	   DiscoveryNearbyListUser dnlu = new DiscoveryNearbyListUser();
    	   dnlu.setList(createList(fanslist));
    	   dnlu.setRelationInfos(createRelationInfos(fanslist));
    	   
    	   return dnlu;
       }
       public static DiscoveryNearbyListUser adapter(FriendFocuselist focuseList,int relation){
    	   // Same two-step build as the fan overload, with the relation data taken from the
    	   // followed list.
    	   DiscoveryNearbyListUser dnlu = new DiscoveryNearbyListUser();
    	   dnlu.setList(createList(focuseList));
    	   dnlu.setRelationInfos(createRelationInfos(focuseList));
    	   
    	   return dnlu;
       }
//    		================================================= 创建 NearbyAbstractUser ==========================================
       /** 好友列表适配成周边用户列表*/
       private static List<NearbyAbstractUser> createList(FriendList friendlist) {
   		// A LinkedList keeps the input order. An empty friend list gives an empty result, and
   		// getList() must not be null or the loop throws NullPointerException.
   		List<NearbyAbstractUser> list = new LinkedList<NearbyAbstractUser>();
   		for (FriendAbstract fabs : friendlist.getList()) {
   			NearbyAbstractUser absUser = new NearbyAbstractUser();
   			absUser.setAddress(Util_Friend_FriendList.getAddress(fabs,
   					friendlist));
   			absUser.setData(Util_Friend_FriendList.getData(fabs, friendlist));
   			absUser.setDistance(Util_Friend_FriendList.getDistance(fabs,
   					friendlist));
   			absUser.setMtime(Util_Friend_FriendList.getMtime(fabs, friendlist));
   			absUser.setType(Util_Friend_FriendList.getCurRole(fabs,
   					friendlist));
   			// One user is appended per friend, so the output size equals the input size.
   			list.add(absUser);
   		}
   		return list;
   	}
    /** 粉丝列表适配成周边用户列表*/   	
       private static List<NearbyAbstractUser> createList(FriendFanList fanslist) {
   		// Mirrors the friend version: one NearbyAbstractUser per fan, in order, with fields read
   		// through Util_Friend_Fanlist.
   		List<NearbyAbstractUser> list = new LinkedList<NearbyAbstractUser>();
   		for (FansNode fabs : fanslist.getList()) {
   			NearbyAbstractUser absUser = new NearbyAbstractUser();
   			absUser.setAddress(Util_Friend_Fanlist.getAddress(fabs, fanslist));
   			absUser.setData(Util_Friend_Fanlist.getData(fabs, fanslist));
   			absUser.setDistance(Util_Friend_Fanlist.getDistance(fabs, fanslist));
   			absUser.setMtime(Util_Friend_Fanlist.getMtime(fabs, fanslist));
   			absUser.setType(Util_Friend_Fanlist.getCurRole(fabs, fanslist));
   			list.add(absUser);
   		}
   		return list;
   	}
       /** 关注列表适配成周边用户列表*/
       private static List<NearbyAbstractUser> createList(FriendFocuselist focuseList) {
          		// Mirrors the friend version for followed users, reading fields through
          		// Util_Friend_Focuselist.
          		List<NearbyAbstractUser> list = new LinkedList<NearbyAbstractUser>();
          		for (FriendFocuseNode fabs : focuseList.getList()) {
          			NearbyAbstractUser absUser = new NearbyAbstractUser();
          			absUser.setAddress(Util_Friend_Focuselist.getAddress(fabs, focuseList));
          			absUser.setData(Util_Friend_Focuselist.getData(fabs, focuseList));
          			absUser.setDistance(Util_Friend_Focuselist.getDistance(fabs, focuseList));
          			absUser.setMtime(Util_Friend_Focuselist.getMtime(fabs, focuseList));
          			absUser.setType(Util_Friend_Focuselist.getCurRole(fabs, focuseList));
          			list.add(absUser);
          		}
          		return list;
          	}

//		    ===================================================== 创建 RelationInfo ====================================
       
       private static List<RelationInfo> createRelationInfos(FriendList friendlist,int relation) {
   		// Builds one RelationInfo per friend, pairing that friend's uid with the single relation
   		// value the caller passed, so every entry carries the same relation.
   		List<RelationInfo> relationInfos = new LinkedList<RelationInfo>();

   		for (FriendAbstract fabs : friendlist.getList()) {
   			RelationInfo relationInfo = new RelationInfo();
   			relationInfo.setFUid(fabs.getFriendUid());
   			relationInfo.setRelation(relation);
   			relationInfos.add(relationInfo);
   		}
   		return relationInfos;
   	}
       private static List<RelationInfo> createRelationInfos(FriendFanList fanslist) {
          		// Returns the fan list's own relation data unchanged; nothing is built or filtered
          		// here.
          		return fanslist.getRelationInfos();
          	}
          private static List<RelationInfo> createRelationInfos(FriendFocuselist focuseList) {
        		// Returns the followed list's own relation data unchanged.
        		return focuseList.getRelationInfos();
        	}
}
