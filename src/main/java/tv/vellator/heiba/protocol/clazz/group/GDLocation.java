/*
 * Keeps a latitude and longitude pair as strings named lat and lng, whereas Location names the
 * second one lon. Parse them before any numeric use.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;

/**
 * 高德坐标（字符串形式的纬度 lat、经度 lng）。
 */
public class GDLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
