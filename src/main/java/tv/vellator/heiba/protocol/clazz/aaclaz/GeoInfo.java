/*
 * Serializable holder for one user's location entry: the user's uid, the address, the distance
 * both as a number and as display text, and the update time as a raw string, each reached through
 * its own getter and setter.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import java.io.Serializable;

/**
 * 一个用户的位置信息（用户列表返回的 geoInfos 列表项）：地址、距离和位置更新时间。
 */
public class GeoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int uid;
    private String address;
    /** 距离（米）。 */
    private int distance;
    /** 显示用的距离文字，如 "2345m"、"2.3km"。 */
    private String pdistance;
    /** 位置更新时间，"yyyy-MM-dd HH:mm:ss"。 */
    private String mtime;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Metres as an int; nothing here keeps it in step with the display text in pdistance.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPdistance() {
        return pdistance;
    }

    public void setPdistance(String pdistance) {
        this.pdistance = pdistance;
    }

    /**
     * Returns the text unparsed; turning it into a time is left to the caller.
     */
    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }
}
