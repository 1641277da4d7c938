/*
 * Extends Logo with one more image address, thumb2, which stays null when absent. Everything else
 * comes from the parent class.
 */
package tv.vellator.heiba.protocol.clazz.photologoadd;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;

/**
 * 图片地址：原图 src、缩略图 thumb 和 thumb2（用户头像/背景、群图标、文章配图等）。
 */
public class IconImg extends Logo {

    private static final long serialVersionUID = 1L;

    private String thumb2;

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }
}
