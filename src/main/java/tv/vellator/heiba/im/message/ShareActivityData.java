/*
 * Carries a shared activity's details together with who shared it (id, name and type) as
 * serializable fields with getters and setters.
 */
package tv.vellator.heiba.im.message;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;

/**
 * 分享活动模块消息（module "shareActivity"）的数据：活动详情和分享来源。
 */
public class ShareActivityData implements Serializable {

    /**
     * Keeps serialized instances readable as long as field names and types stay the same.
     */
    private static final long serialVersionUID = 1L;

    private ActivityDetaile activity;
    /** 分享来源的 id（用户或群）。 */
    private String fromId;
    private String fromName;
    /** 分享来源的类型。 */
    private int fromType;

    public ActivityDetaile getActivity() {
        return activity;
    }

    /**
     * Stores the given details object by reference, so later edits to it show through getActivity.
     */
    public void setActivity(ActivityDetaile activity) {
        this.activity = activity;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
