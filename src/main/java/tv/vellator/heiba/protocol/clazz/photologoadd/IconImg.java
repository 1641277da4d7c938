package tv.vellator.heiba.protocol.clazz.photologoadd;

import java.io.Serializable;

/**
 * 图片地址：原图 src、缩略图 thumb 和 thumb2（用户头像/背景、群图标、文章配图等）。
 */
public class IconImg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String src;
    private String thumb;
    private String thumb2;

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

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }
}
