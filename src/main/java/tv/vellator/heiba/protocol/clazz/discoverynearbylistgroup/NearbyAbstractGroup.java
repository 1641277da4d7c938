/*
 * Pairs one GroupInfo with a distance and an item type for a nearby list. All three are plain
 * properties taken from the setters without checks.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;

/**
 * 附近群组列表的一项：群信息、距离和类型。
 */
public class NearbyAbstractGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Group details; null until set, so list code should check it before reading group fields.
     */
    private GroupInfo data;
    /** 距离（米），0 表示未给出。 */
    private int distance;
    /** 列表项类型，群组为 1。 */
    private int type;

    public GroupInfo getData() {
        return data;
    }

    public void setData(GroupInfo data) {
        this.data = data;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
