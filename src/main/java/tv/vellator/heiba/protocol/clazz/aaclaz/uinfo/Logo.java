/*
 * Serializable pair of image address strings, src for the original and thumb for the reduced copy;
 * each is null until set and is not checked against the other.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.uinfo;

import java.io.Serializable;

/**
 * 图片地址：原图 src 和缩略图 thumb（头像、活动/俱乐部/动态图片等）。
 */
public class Logo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String src;
    private String thumb;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
