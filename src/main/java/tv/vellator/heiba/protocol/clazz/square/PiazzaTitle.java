/*
 * Serializable response wrapper that pairs error_code and _cost with a Data payload, which in turn
 * carries the ArticleShowTags list.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;

public class PiazzaTitle implements Serializable {
    private static final long serialVersionUID = 1L;
    private Number error_code ;
    private Data data;
    private Number _cost;

    public Number getError_code() {
        return error_code;
    }

    public void setError_code(Number error_code) {
        this.error_code = error_code;
    }

    public Number get_cost() {
        return _cost;
    }

    public void set_cost(Number _cost) {
        this._cost = _cost;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
