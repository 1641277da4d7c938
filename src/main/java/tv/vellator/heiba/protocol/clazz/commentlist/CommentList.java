/*
 * Holds a list of comment nodes, a total count and a list of user infos, each set and read
 * independently with no link kept between them.
 */
package tv.vellator.heiba.protocol.clazz.commentlist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 评论/回复
 * 
 */
public class CommentList extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<CommentNode> list;
    /**
     * total is a Number kept apart from list, so it is not derived from list.size(); read it with
     * intValue() or longValue().
     */
    private Number total;

    private List<Uinfo> userInfos;

    public List<CommentNode> getList() {
        return list;
    }

    public void setList(List<CommentNode> list) {
        this.list = list;
    }

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }

}
