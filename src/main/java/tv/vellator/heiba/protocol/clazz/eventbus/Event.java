/*
 * Carries one post id as a string between components; fid stays null until setFid is called.
 */
package tv.vellator.heiba.protocol.clazz.eventbus;

import java.io.Serializable;

/**
 * 通过 EventBus 传递的一个动态事件：动态 id。
 */
public class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
