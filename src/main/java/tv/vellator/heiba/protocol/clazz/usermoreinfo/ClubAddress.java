/*
 * Holds a club's name, phone text and detailed address as plain strings with no parsing. To show
 * one number, a caller splits tel on commas itself; for example, "a,b" gives two entries.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 球房地址（Clubs.addressObj，或选择球房时返回的 address JSON）：名称、电话、详细地址。
 */
public class ClubAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /** 可能有多个号码，以逗号分隔。 */
    private String tel;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
