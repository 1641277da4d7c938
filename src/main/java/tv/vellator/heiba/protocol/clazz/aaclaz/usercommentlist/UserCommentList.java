/*
 * Reply bean carrying the comments and, in a separate list, the info of the users they involve.
 * The two lists are not linked here, so matching a comment to its user is left to the reader.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 用户收到的评价列表（USER_COMMENT_LIST 的返回）：评价和相关用户的信息。
 */
public class UserCommentList extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are null until set.
     */
    private List<CommentList> list;
    private List<Uinfo> userInfos;

    public List<CommentList> getList() {
        return list;
    }

    public void setList(List<CommentList> list) {
        this.list = list;
    }

    public List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }
}
