/*
 * Serializable node of a two-level region tree: a name plus the cities under it in sub, which
 * stays null until set rather than empty.
 */
package tv.vellator.heiba.protocol.clazz.address;

import java.io.Serializable;
import java.util.List;

/**
 * 省份：名称和下属城市。
 */
public class Province implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<City> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getSub() {
        return sub;
    }

    public void setSub(List<City> sub) {
        this.sub = sub;
    }
}
