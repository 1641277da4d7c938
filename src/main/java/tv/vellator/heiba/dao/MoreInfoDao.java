/*
 * Binds the shared DAO contract to More records keyed by String.
 */
package tv.vellator.heiba.dao;

import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;

public abstract interface MoreInfoDao extends BaseDao<More, String> {

}
