/*
 * Plain holder for a place's display name and its full address text. Both strings stay null until
 * set, and nothing here checks them.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;

/**
 * 地点的地址对象：名称和详细地址（位置的 addressObj，或以 JSON 文本放在 address 里）。
 */
public class AddressObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
