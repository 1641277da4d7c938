/*
 * Holds one visitor record: a uid, the visiting user's uid in vUid, and mtime kept as an unparsed
 * string.
 */
package tv.vellator.heiba.protocol.clazz.friendvisitorlist;

public class Visitor {
    private Number uid;
    private Number vUid;
    private String mtime;

    public Number getUid() {
        return this.uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getVUid() {
        return this.vUid;
    }

    public void setVUid(Number vUid) {
        this.vUid = vUid;
    }

    public String getMtime() {
        return this.mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }
}
