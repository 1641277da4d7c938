/*
 * Wraps a single CommentNode under detail; toString delegates to that node's toString and prints
 * "null" when no detail is set.
 */
package tv.vellator.heiba.protocol.clazz.commentlist;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class CommentInfo extends BaseBean {

    private static final long serialVersionUID = -3426202161680215333L;

    private CommentNode detail;

    public CommentNode getDetail() {
        return detail;
    }

    public void setDetail(CommentNode detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "CommentInfo [detail=" + detail + "]";
    }

}
