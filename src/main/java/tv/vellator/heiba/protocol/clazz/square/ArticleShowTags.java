/*
 * Holds one section's id and display name. tid is a Number, so compare ids through longValue
 * rather than equals, since Integer 3 and Long 3 are not equal.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;

/**
 * 广场文章栏目：栏目 id 和名称。
 */
public class ArticleShowTags implements Serializable {

    private static final long serialVersionUID = 1L;

    private Number tid;
    private String name;

    public Number getTid() {
        return tid;
    }

    public void setTid(Number tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
