/*
 * Holds a voice message's content. The server address and extension list travel with the message,
 * while the local file path and recording length stay on this device. All fields are plain values
 * with getters and setters.
 */
package tv.vellator.heiba.im.message;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 聊天语音信息（语音消息的内容）：服务器地址 src、audioExt（第 4 项为时长，秒），
 * 以及只在本机使用的文件路径和录音时长。
 */
public class AudioInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String src;
    /** 语音扩展信息，第 4 项（下标 3）是时长。 */
    private ArrayList<String> audioExt;
    /** 本机录音文件路径，发送时去掉。 */
    private String filePath;
    /** 本机录音时长。 */
    private long fileLength;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Stored and returned by reference, so a caller that edits this list changes this object's
     * extension data.
     */
    public ArrayList<String> getAudioExt() {
        return audioExt;
    }

    public void setAudioExt(ArrayList<String> audioExt) {
        this.audioExt = audioExt;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
