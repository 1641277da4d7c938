/*
 * Binds the shared DAO contract to MasterInfo records keyed by String.
 */
package tv.vellator.heiba.dao;

import tv.vellator.heiba.protocol.clazz.bai.MasterInfo;

public abstract interface MasterInfoDao extends BaseDao<MasterInfo, String> {

}
