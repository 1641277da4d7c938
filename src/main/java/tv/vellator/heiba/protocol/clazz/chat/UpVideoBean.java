/*
 * Reply bean wrapping one VideoInfo beside error_code. videoInfo is null until set, so reading it
 * from a failure reply may give null.
 */
package tv.vellator.heiba.protocol.clazz.chat;

import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 上传视频（CHAT_UPLOADVIDEO）的返回。
 */
public class UpVideoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private VideoInfo videoInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
