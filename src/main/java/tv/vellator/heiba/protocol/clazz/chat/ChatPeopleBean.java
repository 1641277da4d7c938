/*
 * Holds one conversation row as mutable fields with getters and setters, plus the identity and
 * ordering rules used when rows sit in collections. equals and hashCode compare uid by its decimal
 * text, so an Integer 5 and a Long 5 name the same conversation. compare orders by lastTime alone,
 * so two rows with equal times compare as 0 even when they are unequal under equals; a TreeSet
 * ordered this way keeps only one of them.
 */
package tv.vellator.heiba.protocol.clazz.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * 会话列表的一项（一个正在聊天的人、群或系统会话），存于 CHATTING_PEOPLE_&lt;uid&gt; 表，
 * 也放进 Intent（"info"、"chatPeopleBean"、"strangerChatBeans"）。
 * 两个对象 uid 相同即相等（会话表以 uid 为键）；作比较器时按最后消息时间 lastTime 从早到晚排序，
 * 与表查询的 "order by lastTime asc" 一致。
 */
public class ChatPeopleBean implements Serializable, Comparator<ChatPeopleBean> {

    private static final long serialVersionUID = 1L;

    /** 会话 id：单聊为对方 uid，群聊为群 id，系统会话为小号（modid + 3）。 */
    private Number uid;
    /** 会话的 gid，"p" 开头为单聊，"g" 开头为群聊。 */
    private String gid;
    /** 0 单聊，1 群聊，其他为系统会话（取 uid）。 */
    private int type;
    private String name;
    private String ico;
    private String lastMsg;
    private String lastMid;
    /** 最后一条消息的序号，-1 表示未知。 */
    private long lastSn;
    /**
     * The sole key used by compare.
     */
    private long lastTime;
    /** 未读消息数。 */
    private int total;
    /** 1 表示群里有人 @ 我。 */
    private int atState;
    /** 0 为正常会话。 */
    private int status;
    /** 会话里有我发出的消息。 */
    private boolean hasMeMsg;
    private ChatPeopleExInfo exInfo;
    /** 单聊为与对方的关系（0 无，1 好友，3 对方关注我），群聊为群等级或讨论组人数。 */
    private int relation;
    /** 单聊为对方身份图标的资源 id，群聊为群类型。 */
    private int role;
    /** 分页加载消息时当前最早一条的 mid。 */
    private String curMid;
    /** 分页加载消息时当前最早一条的序号。 */
    private long curSn;
    /** 陌生人会话合并成一项时，其中的各个会话。 */
    private ArrayList<ChatPeopleBean> strangerChatBeans;

    public Number getUid() {
        return uid;
    }

    /**
     * Any Number subclass is accepted; equals later looks only at its decimal text.
     */
    public void setUid(Number uid) {
        this.uid = uid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMid() {
        return lastMid;
    }

    public void setLastMid(String lastMid) {
        this.lastMid = lastMid;
    }

    public long getLastSn() {
        return lastSn;
    }

    public void setLastSn(long lastSn) {
        this.lastSn = lastSn;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAtState() {
        return atState;
    }

    public void setAtState(int atState) {
        this.atState = atState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasMeMsg() {
        return hasMeMsg;
    }

    public void setHasMeMsg(boolean hasMeMsg) {
        this.hasMeMsg = hasMeMsg;
    }

    public ChatPeopleExInfo getExInfo() {
        return exInfo;
    }

    public void setExInfo(ChatPeopleExInfo exInfo) {
        this.exInfo = exInfo;
    }

    public int getRelation() {
        return relation;
    }

    /**
     * An int argument picks this overload, while a boxed Integer goes to setRelation(Number),
     * because Integer is a subtype of Number and needs no unboxing.
     */
    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCurMid() {
        return curMid;
    }

    public void setCurMid(String curMid) {
        this.curMid = curMid;
    }

    public long getCurSn() {
        return curSn;
    }

    public void setCurSn(long curSn) {
        this.curSn = curSn;
    }

    /**
     * Returns the held list itself, so edits made by the caller change this bean.
     */
    public ArrayList<ChatPeopleBean> getStrangerChatBeans() {
        return strangerChatBeans;
    }

    public void setStrangerChatBeans(ArrayList<ChatPeopleBean> strangerChatBeans) {
        this.strangerChatBeans = strangerChatBeans;
    }

    /**
     * Number 版本的 setRelation：群等级、讨论组人数等以 Number 给出，null 记为 0。
     */
    public void setRelation(Number relation) {
        // intValue drops any fraction, so a Double 3.9 is stored as 3; a Long beyond int range
        // wraps as narrowing does.
        this.relation = relation == null ? 0 : relation.intValue();
    }

    /**
     * Reads only lhs and rhs, never this, so any instance serves as the comparator; a null
     * argument throws NullPointerException on the field access.
     */
    @Override
    public int compare(ChatPeopleBean lhs, ChatPeopleBean rhs) {
        // Compares with < and == instead of subtracting, because the difference of two long times
        // cannot safely be cast to int. For example, lastTime 1000 against 2000 returns -1, and
        // equal times return 0.
        return lhs.lastTime < rhs.lastTime ? -1 : (lhs.lastTime == rhs.lastTime ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatPeopleBean)) {
            return false;
        }
        Number other = ((ChatPeopleBean) o).uid;
        // A null uid equals only another null uid; uid == other is true here only when both are
        // null.
        if (uid == null || other == null) {
            return uid == other;
        }
        // Comparing text avoids Number.equals, which is false for Integer 5 against Long 5. Double
        // 5.0 prints as "5.0", however, and does not equal Integer 5.
        return uid.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal rows hash alike; a null uid hashes
        // to 0.
        return uid == null ? 0 : uid.toString().hashCode();
    }
}
