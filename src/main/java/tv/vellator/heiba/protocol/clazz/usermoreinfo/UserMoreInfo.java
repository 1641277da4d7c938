/*
 * Response bean that adds a list of Uinfo records and a More attribute object to the fields
 * inherited from BaseBean. It only stores what is set, with no copying and no defaults, so readers
 * must check both fields themselves.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 用户详细资料（USER_MOREINFO 的返回）：用户信息列表和用户属性。
 */
public class UserMoreInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 只用第一项，可能为空或 null。 */
    private List<Uinfo> userInfos;
    /** 用户属性，缺省为 null。 */
    private More more;

    public List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }

    public More getMore() {
        return more;
    }

    public void setMore(More more) {
        this.more = more;
    }
}
