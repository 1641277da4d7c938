/*
 * Stores one position as string coordinates with optional address text, address object and club
 * id, stamped at construction. Fields come from the setters or the three-argument constructor.
 * lastTime lets callers compare how old stored positions are.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;

/**
 * 一个位置：经纬度、海拔（字符串）、地址、地址对象、所在球房 id，以及取得该位置的时间。
 * 本机定位结果也用它保存（MyLocationUtil），按 lastTime 判断是否过期。
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Latitude, longitude and altitude are strings, so numeric use needs parsing by the caller;
     * each is null until set.
     */
    private String lat;
    private String lon;
    private String alt;
    /** 地址文字，或 AddressObj 的 JSON 文本。 */
    private String address;
    private AddressObj addressObj;
    /** 所在球房 id，0 或 null 表示不在球房。 */
    private Long clubId;
    /** 取得该位置的时间（毫秒），新建时为当前时间。 */
    private long lastTime = System.currentTimeMillis();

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressObj getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(AddressObj addressObj) {
        this.addressObj = addressObj;
    }

    public Long getClubId() {
        return clubId;
    }

    /**
     * Accepts any Number, such as an Integer, Long or Double from a JSON parser, and narrows it
     * with longValue. For example, 12.9 becomes 12, and null stays null.
     */
    public void setClubId(Number clubId) {
        this.clubId = clubId == null ? null : clubId.longValue();
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * The field initializer stamps the current time on every construction. A copy rebuilt through
     * the no-arg constructor therefore reports a fresh time unless this setter restores the old
     * one.
     */
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public Location() {
    }

    /**
     * Arguments come in the order alt, lat, lon; swapping them silently stores wrong coordinates.
     * address, addressObj and clubId stay null, and lastTime is set to now.
     */
    public Location(String alt, String lat, String lon) {
        this.alt = alt;
        this.lat = lat;
        this.lon = lon;
    }
}
