/*
 * Holds a single text remark in comment; it stays null until setComment is called.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

/**
 * 训练组的评语。
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
