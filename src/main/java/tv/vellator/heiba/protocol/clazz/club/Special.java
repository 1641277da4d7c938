/*
 * Three independent lists of Uid wrappers, one for each role number. Only roles 1, 3 and 5 have
 * fields, so a role with another number has nowhere to go here, and each list is null until set.
 */
package tv.vellator.heiba.protocol.clazz.club;

import java.io.Serializable;
import java.util.List;

/**
 * 俱乐部的特殊身份名单：role_1 宝贝、role_3 天使、role_5 超人（明星）。
 */
public class Special implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Uid> role_1;
    private List<Uid> role_3;
    private List<Uid> role_5;

    public List<Uid> getRole_1() {
        return role_1;
    }

    public void setRole_1(List<Uid> role_1) {
        this.role_1 = role_1;
    }

    public List<Uid> getRole_3() {
        return role_3;
    }

    public void setRole_3(List<Uid> role_3) {
        this.role_3 = role_3;
    }

    public List<Uid> getRole_5() {
        return role_5;
    }

    public void setRole_5(List<Uid> role_5) {
        this.role_5 = role_5;
    }
}
