/*
 * Holds one club entry for an outgoing request, with a primitive clubId and type, so both read 0
 * when unset. Coordinates are strings as in Clubs, but the id here is long where Clubs uses Long,
 * and type is int where Clubs uses Number.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 提交认证（USER_ROLE_VERIFY）时 clubs 数组里的一项：认证者选择的球房。
 * 读回时按 Clubs 解析。
 */
public class Club implements Serializable {

    private static final long serialVersionUID = 1L;

    private long clubId;
    private String clubName;
    private String address;
    private String lat;
    private String lon;
    private String alt;
    /**
     * Source type as an int; 0 when not set, so code building a request has to set it explicitly.
     */
    private int type;

    public long getClubId() {
        return clubId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
