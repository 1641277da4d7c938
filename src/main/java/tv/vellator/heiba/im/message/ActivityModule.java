/*
 * Adds an activity id and an event type to the shared module message fields. Both are plain values
 * with getters and setters.
 */
package tv.vellator.heiba.im.message;

/**
 * 活动模块消息（module "activity"）：活动 id 和活动事件类型（如 "create"）。
 */
public class ActivityModule extends ModuleBean {

    /**
     * A fixed version id lets serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    private String aid;
    /** 活动事件，如 "create"。 */
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
