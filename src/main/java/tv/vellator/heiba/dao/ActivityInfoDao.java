/*
 * Binds the shared DAO contract to ActivityDetaile records keyed by String.
 */
package tv.vellator.heiba.dao;

import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;

public abstract interface ActivityInfoDao extends BaseDao<ActivityDetaile, String> {

}
