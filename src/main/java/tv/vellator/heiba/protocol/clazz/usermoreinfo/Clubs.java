/*
 * Holds one club entry as read back from stored or passed data, with boxed clubId and type so that
 * a missing value stays null. It overlaps Club but differs in types: Long rather than long for the
 * id and Number rather than int for type. It also adds an addressObj and a tel of its own.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 常去/所属球房：ROLE 认证或用户设置里 clubs 数组（JSON 字符串）的一项，也放进 Intent（"clubInfo"）。
 */
public class Clubs implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 没有球房 id 时为 null 或 0。 */
    private Long clubId;
    private String clubName;
    private String address;
    /** 地址详情（名称、电话、详细地址）。 */
    private ClubAddress addressObj;
    /**
     * Phone text on the entry itself, separate from the tel inside addressObj; nothing here keeps
     * the two in sync.
     */
    private String tel;
    /** 坐标以字符串保存（"" + double）。 */
    private String lat;
    private String lon;
    private String alt;
    /** 球房来源类型，用户选择的为 3。 */
    private Number type;

    public Long getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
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

    public ClubAddress getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(ClubAddress addressObj) {
        this.addressObj = addressObj;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public Number getType() {
        return type;
    }

    /**
     * Any Number is stored as is, so compare it with 3 through intValue, since Integer 3 and Long
     * 3 are not equal under equals.
     */
    public void setType(Number type) {
        this.type = type;
    }
}
