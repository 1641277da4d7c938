/*
 * Holds the optional arguments a web page passes along with a call into the app. Every field is
 * nullable, and each action reads only the fields it uses. Numeric ids are Number so any JSON
 * numeric type fits, while aid and sendId are kept as strings.
 */
package tv.vellator.heiba.protocol.clazz.js;

import java.io.Serializable;
import java.util.List;

/**
 * 网页通过 JS 调用应用时带的数据（JS.data），各动作用到其中不同的字段。
 */
public class Data implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * User and group ids as Number. A caller needs a null check and then longValue; for example,
     * 12.0 gives 12.
     */
    private Number uid;
    private Number gid;
    private String url;
    /** 红包 id。 */
    private Number rpId;
    /** 文章 id。 */
    private String aid;
    /** 文章属性。 */
    private Integer property;
    /** 回复对象的昵称。 */
    private String rnick;
    /** 要查看的图片地址。 */
    private List<String> imgList;
    /** 先显示的图片下标。 */
    private Number index;
    /** 炸弹发送 id。 */
    private String sendId;

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getGid() {
        return gid;
    }

    public void setGid(Number gid) {
        this.gid = gid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Number getRpId() {
        return rpId;
    }

    public void setRpId(Number rpId) {
        this.rpId = rpId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Integer rather than Number, so it holds whole values only; null means it was not given.
     */
    public Integer getProperty() {
        return property;
    }

    public void setProperty(Integer property) {
        this.property = property;
    }

    public String getRnick() {
        return rnick;
    }

    public void setRnick(String rnick) {
        this.rnick = rnick;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Position in imgList as a Number; nothing here checks it against null or against the list
     * size.
     */
    public Number getIndex() {
        return index;
    }

    public void setIndex(Number index) {
        this.index = index;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}
