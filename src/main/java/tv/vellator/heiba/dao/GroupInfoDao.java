/*
 * Binds the shared DAO contract to GroupInfo records keyed by String.
 */
package tv.vellator.heiba.dao;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;

public abstract interface GroupInfoDao extends BaseDao<GroupInfo, String> {

}
