/*
 * Wraps the place list of a map search. pois is null until set, and each POI keeps its coordinates
 * as one text field.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;
import java.util.List;

/**
 * 高德地点搜索（周边/关键字）的返回：地点列表。
 */
public class GaoDeLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<POI> pois;

    public List<POI> getPois() {
        return pois;
    }

    public void setPois(List<POI> pois) {
        this.pois = pois;
    }
}
