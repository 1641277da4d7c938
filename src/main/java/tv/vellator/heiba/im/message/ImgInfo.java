/*
 * Stores a picture's server address, thumbnail address and local path as plain bean fields with
 * getters and setters. It extends BaseBean.
 */
package tv.vellator.heiba.im.message;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 聊天图片信息（图片消息的内容，位置消息和视频消息的图片）：服务器地址 src、缩略图 thumbnail，
 * 以及只在本机使用的文件路径 filePath（发送前从 JSON 中去掉）。上传图片的返回也是这个结构。
 */
public class ImgInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String src;
    private String thumbnail;
    /** 本机文件路径，发送时去掉。 */
    private String filePath;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Stays null unless set. The path is local, so it means nothing on another device.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
