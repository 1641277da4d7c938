/*
 * One section of a description: type picks how content is shown, and content holds its strings.
 * Nothing checks type, so an unknown value is kept as given.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;
import java.util.List;

/**
 * 训练项目说明的一段：类型（"title"、"list"、"listNum"、"img"、"p"）和内容。
 */
public class DetailAry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /** 段落文字；类型为 "img" 时为图片地址。 */
    private List<String> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
