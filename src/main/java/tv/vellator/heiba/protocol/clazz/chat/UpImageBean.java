/*
 * Reply bean wrapping one ImgInfo beside error_code. imgInfo is null until set, so reading it from
 * a failure reply may give null.
 */
package tv.vellator.heiba.protocol.clazz.chat;

import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 上传聊天图片（CHAT_UPLOADIMG）的返回。
 */
public class UpImageBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private ImgInfo imgInfo;

    public ImgInfo getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(ImgInfo imgInfo) {
        this.imgInfo = imgInfo;
    }
}
