/*
 * Wraps a list of RelationInfo records in a BaseBean response. The list is null until set, so a
 * lookup has to treat null and empty alike.
 */
package tv.vellator.heiba.protocol.clazz.friendrelations;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;

/**
 * 与一个或多个用户的关系（FRIEND_RELATIONS 的返回）。
 */
public class FriendRelations extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<RelationInfo> relationInfos;

    public List<RelationInfo> getRelationInfos() {
        return relationInfos;
    }

    public void setRelationInfos(List<RelationInfo> relationInfos) {
        this.relationInfos = relationInfos;
    }
}
