/*
 * Adds one ArticleInfo payload, under data, to the shared BaseBean fields; it is stored and
 * returned by reference.
 */
package tv.vellator.heiba.protocol.clazz.square;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class ArticleDetailInfo extends BaseBean {

    private ArticleInfo data;

    public ArticleInfo getData() {
        return data;
    }

    public void setData(ArticleInfo data) {
        this.data = data;
    }
}
