/*
 * Serializable holder for a list of ArticleShowTags; the setter keeps the caller's list reference,
 * so later changes to that list show through the getter.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ArticleShowTags> articleShowTags;

    public List<ArticleShowTags> getArticleShowTags() {
        return articleShowTags;
    }

    public void setArticleShowTags(List<ArticleShowTags> articleShowTags) {
        this.articleShowTags = articleShowTags;
    }

}
