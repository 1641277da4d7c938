package tv.vellator.heiba.protocol.clazz.chat;

import java.io.Serializable;

/**
 * 会话的扩展信息，以 JSON 存于会话表的 exInfo 列（ChatPeopleBean.exInfo）。
 */
public class ChatPeopleExInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
