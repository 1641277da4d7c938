/*
 * Describes one map point from either a map search or a club, with a source type telling the two
 * apart, plus a link to its on-screen Marker. Java serialization keeps every field except the
 * transient marker. The marker comes back null and has to be set again before use.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;

import com.amap.api.maps.model.Marker;

/**
 * 地图上的一个地点（高德地点或球房）：名称、地址、电话、坐标和来源类型。
 * 放进 Bundle（"location"）时地图标记不随之保存。
 */
public class LocationDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 高德地点 id，或球房 id 的字符串。 */
    private String uid;
    /** 球房 id，不是球房时为 null。 */
    private Long clubId;
    private String name;
    private String address;
    private String tel;
    /**
     * Coordinates as a string pair; null until set.
     */
    private GDLocation location;
    /** 来源类型：5 为球房（坐标不需转换），其他为地图搜索分类。 */
    private int type;
    /** 地图上对应的标记，只在本页使用。 */
    private transient Marker marker;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getClubId() {
        return clubId;
    }

    /**
     * Narrows any Number to a Long with longValue, so 7.0 gives 7. Null keeps the point marked as
     * not being a club.
     */
    public void setClubId(Number clubId) {
        this.clubId = clubId == null ? null : clubId.longValue();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public GDLocation getLocation() {
        return location;
    }

    public void setLocation(GDLocation location) {
        this.location = location;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * 电话号码的另一种写法，与 setTel 相同。
     */
    public void setTelephone(String tel) {
        // Writes the same tel field as setTel, so whichever of the two runs last wins.
        this.tel = tel;
    }
}
