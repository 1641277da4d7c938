/*
 * Serializable response wrapper that holds an ArticleData payload under data, next to error_code
 * and _cost, all through plain accessors.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;

public class Artice implements Serializable {
    private static final long serialVersionUID = 1L;
    private Number error_code ;
    private ArticleData data;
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

    public ArticleData getData() {
        return data;
    }

    public void setData(ArticleData data) {
        this.data = data;
    }
}
