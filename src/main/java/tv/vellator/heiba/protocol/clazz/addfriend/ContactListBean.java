/*
 * Reply bean with three collections: the matched contacts, their user info and their relations.
 * list is typed ArrayList, unlike the other two Lists, so a caller of setList must pass an
 * ArrayList. All three are null until set.
 */
package tv.vellator.heiba.protocol.clazz.addfriend;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 通讯录中已注册用户的列表（CONTACT_USERLIST 的返回）：联系人、用户信息和关系。
 */
public class ContactListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private ArrayList<ContactBean> list;
    /**
     * Not linked to list here; pairing entries by uid is left to the reader.
     */
    private List<Uinfo> userInfos;
    private List<RelationInfo> relationInfos;

    public ArrayList<ContactBean> getList() {
        return list;
    }

    public void setList(ArrayList<ContactBean> list) {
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
