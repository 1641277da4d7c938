/*
 * Serializable detail response for a red packet: an error code, one Info record, a list of Uinfo
 * entries and a _cost number, each set and read through plain accessors.
 */
package tv.vellator.heiba.protocol.clazz.redenvelope;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class RedEnvelopeInfo implements Serializable {
    //红包详情页
    private static final long serialVersionUID = 1L;
   /**
    * error_code and _cost are Number, so their concrete boxed type depends on what was set.
    */
   private Number error_code;
    private List<Uinfo> userInfos; //头像详情信息
    private Info info;
    private Number _cost;

    public Number getError_code() {
        return error_code;
    }

    public void setError_code(Number error_code) {
        this.error_code = error_code;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<Uinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Uinfo> userInfos) {
        this.userInfos = userInfos;
    }

    public Number get_cost() {
        return _cost;
    }

    public void set_cost(Number _cost) {
        this._cost = _cost;
    }
}
