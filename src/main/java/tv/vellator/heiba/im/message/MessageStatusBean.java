/*
 * Holds one message's read status. Identity rests on mid alone: equals and hashCode both ignore
 * status.
 */
package tv.vellator.heiba.im.message;

import java.io.Serializable;

/**
 * 一条消息的已读状态（查询消息状态的返回列表项）。两个对象 mid 相同即相等。
 */
public class MessageStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mid;
    /** 1 表示已读。 */
    private int status;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Two entries for the same message with different status count as equal, so a HashSet keeps
     * only the first one added. Two null mids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageStatusBean)) {
            return false;
        }
        String other = ((MessageStatusBean) o).mid;
        return mid == null ? other == null : mid.equals(other);
    }

    /**
     * Hashes mid alone to stay consistent with equals. A null mid hashes to 0.
     */
    @Override
    public int hashCode() {
        return mid == null ? 0 : mid.hashCode();
    }
}
