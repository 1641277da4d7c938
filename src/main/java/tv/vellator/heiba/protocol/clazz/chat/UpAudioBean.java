/*
 * Reply bean wrapping one AudioInfo beside error_code. audioInfo is null until set, so reading it
 * from a failure reply may give null.
 */
package tv.vellator.heiba.protocol.clazz.chat;

import tv.vellator.heiba.im.message.AudioInfo;
import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 上传聊天语音（CHAT_UPLOADAUDIO）的返回。
 */
public class UpAudioBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private AudioInfo audioInfo;

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }
}
