/*
 * Binds the shared DAO contract to Uinfo records keyed by String.
 */
package tv.vellator.heiba.dao;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public abstract interface UinfoDao extends BaseDao<Uinfo, String> {

}
