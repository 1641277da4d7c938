/*
 * Pairs a list of ArticleInfo items with the Params of the query that produced it. Both are null
 * until set and stored without copying.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表返回的数据：文章和查询参数。
 */
public class ArticleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ArticleInfo> list;
    private Params params;

    public List<ArticleInfo> getList() {
        return list;
    }

    public void setList(List<ArticleInfo> list) {
        this.list = list;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }
}
