/*
 * Plain serializable holder with a getter and setter for each field and no checks or defaults. A
 * field that is never set stays null, including the two Integer fields.
 */
package tv.vellator.heiba.im.message;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

/**
 * 分享文章模块消息（module "shareArticle"）的数据：文章 id、标题、摘要、链接、配图和属性。
 */
public class ShareArticleData implements Serializable {

    /**
     * Fixed at 1, so instances serialized before a compatible field change still deserialize.
     * Changing this value makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String aid;
    private String title;
    private String summary;
    private String href;
    private IconImg image;
    /**
     * Boxed Integer, so a missing value is null rather than 0. Unboxing getProperty() or
     * getTop147() into an int while unset throws NullPointerException.
     */
    private Integer property;
    private Integer top147;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public IconImg getImage() {
        return image;
    }

    public void setImage(IconImg image) {
        this.image = image;
    }

    public Integer getProperty() {
        return property;
    }

    public void setProperty(Integer property) {
        this.property = property;
    }

    public Integer getTop147() {
        return top147;
    }

    public void setTop147(Integer top147) {
        this.top147 = top147;
    }
}
