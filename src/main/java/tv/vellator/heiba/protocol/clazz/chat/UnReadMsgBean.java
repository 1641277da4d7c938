/*
 * Reply bean with an unread count and the messages themselves. total is kept as its own int and is
 * not derived from list, so the two may differ, and list stays null until set.
 */
package tv.vellator.heiba.protocol.clazz.chat;

import java.util.List;

import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 一个会话的未读消息（拉取未读消息的返回）：未读总数和消息列表。
 */
public class UnReadMsgBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int total;
    /** 最新的在前；消息的发送者键 suid 在解析前已换成 sendUid。 */
    private List<DefaultMessage> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DefaultMessage> getList() {
        return list;
    }

    public void setList(List<DefaultMessage> list) {
        this.list = list;
    }
}
