/*
 * Carries three lists side by side: visitors, user records and relation records. The class does
 * not link them, so matching a Visitor to its Uinfo or RelationInfo is left to the caller, and
 * nothing requires the lists to have equal lengths.
 */
package tv.vellator.heiba.protocol.clazz.friendvisitorlist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 访客列表（访客列表接口的返回）：访客、用户信息和关系。
 */
public class FriendVisitorList extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Each list is null until set, and none is copied: the caller's list instance is stored and
     * returned as is.
     */
    private List<Visitor> list;
    private List<Uinfo> userInfos;
    private List<RelationInfo> relationInfos;

    public List<Visitor> getList() {
        return list;
    }

    public void setList(List<Visitor> list) {
        this.list = list;
    }

    public List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }

    public List<RelationInfo> getRelationInfos() {
        return relationInfos;
    }

    public void setRelationInfos(List<RelationInfo> relationInfos) {
        this.relationInfos = relationInfos;
    }
}
