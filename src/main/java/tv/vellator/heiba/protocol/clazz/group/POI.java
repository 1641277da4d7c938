/*
 * Holds one map-search place entirely as strings. Coordinates arrive as a single text field that
 * the caller splits on the comma before use.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;

/**
 * 高德地点搜索返回的一个地点。
 */
public class POI implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String address;
    /** 电话，多个以分号分隔。 */
    private String tel;
    /** "经度,纬度"。 */
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returned unparsed. For example, "116.48,39.99" splits into longitude 116.48 first and
     * latitude 39.99 second, the reverse of GDLocation's lat then lng field order.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
