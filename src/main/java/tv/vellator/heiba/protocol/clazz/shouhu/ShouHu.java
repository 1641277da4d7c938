/*
 * Serializable response that holds an error code, a list of this package's List entries, a list of
 * Uinfo entries and a _cost number.
 */
package tv.vellator.heiba.protocol.clazz.shouhu;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class ShouHu implements Serializable {
    private static final long serialVersionUID = 1L;
    private Number error_code;
    /**
     * Here List means this package's entry class, which hides java.util.List by its simple name,
     * so the collection type must be written fully qualified.
     */
    private java.util.List<List> list;
    private java.util.List<Uinfo> userInfos;
    private Number _cost;

    public Number getError_code() {
        return error_code;
    }

    public void setError_code(Number error_code) {
        this.error_code = error_code;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(java.util.List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }

    public Number get_cost() {
        return _cost;
    }

    public void set_cost(Number _cost) {
        this._cost = _cost;
    }
}
