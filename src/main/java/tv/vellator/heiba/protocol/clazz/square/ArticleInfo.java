/*
 * Serializable record of one article: id, title, summary, thumbnail ids, flags, author and editor
 * ids, time strings, counters, rewards, image, tags, link and image list. It has only accessors
 * and a toString, with no checks, so every field may be null. The int codes declared at the end
 * are plain constants, and nothing in this class compares a field against them.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class ArticleInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Number aid;
    private String title;
    private String  summary;
    /**
     * Thumbnail ids and tags are List<Number>, so each element's boxed type is whatever the list
     * was filled with.
     */
    private List<Number> thumbPids;
    private Integer property;
    private Number top;
    private Number status;

    private String author;
    private Number adminUid;
    private String ctime;
    private Number editUid;
    private String mtime;

    /**
     * Counters are Integer while the reward fields are Number; all are boxed, so unboxing one that
     * was never set throws NullPointerException.
     */
    private Integer click;
    private Integer zan;
    private Integer comment;
    private Number reward;
    private Number rewardDiamonds;
    /**
     * Original is capitalised, unlike the other fields, and setOriginal assigns it without this
     * because the parameter is spelled original in lowercase.
     */
    private Integer Original;
    private Integer top147;
    private IconImg image;
    private List<Number> tags;
    private Map<String,String> tagNames;

    private String href;
    /**
     * The image list holds plain strings, kept apart from the IconImg image and the numeric
     * thumbnail ids.
     */
    private List<String> imageAry;

    public Number getAid() {
        return aid;
    }

    public void setAid(Number aid) {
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

    public List<Number> getThumbPids() {
        return thumbPids;
    }

    public void setThumbPids(List<Number> thumbPids) {
        this.thumbPids = thumbPids;
    }

    public Integer getTop147() {
        return top147;
    }

    public void setTop147(Integer top147) {
        this.top147 = top147;
    }

    public Integer getProperty() {
        return property;
    }

    public void setProperty(Integer property) {
        this.property = property;
    }

    public Number getTop() {
        return top;
    }

    public void setTop(Number top) {
        this.top = top;
    }

    public Number getStatus() {
        return status;
    }

    public void setStatus(Number status) {
        this.status = status;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Number getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(Number adminUid) {
        this.adminUid = adminUid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Number getEditUid() {
        return editUid;
    }

    public void setEditUid(Number editUid) {
        this.editUid = editUid;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public Integer getClick() {
        return click;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getZan() {
        return zan;
    }

    public void setZan(Integer zan) {
        this.zan = zan;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public Number getReward() {
        return reward;
    }

    public void setReward(Number reward) {
        this.reward = reward;
    }

    public Number getRewardDiamonds() {
        return rewardDiamonds;
    }

    public void setRewardDiamonds(Number rewardDiamonds) {
        this.rewardDiamonds = rewardDiamonds;
    }

    public Integer getOriginal() {
        return Original;
    }

    /**
     * Original and original differ only in case, so this assignment reaches the field; naming the
     * parameter Original as well would shadow the field and the setter would do nothing.
     */
    public void setOriginal(Integer original) {
        Original = original;
    }

    public IconImg getImage() {
        return image;
    }

    public void setImage(IconImg image) {
        this.image = image;
    }

    public List<Number> getTags() {
        return tags;
    }

    public void setTags(List<Number> tags) {
        this.tags = tags;
    }

    public Map<String, String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(Map<String, String> tagNames) {
        this.tagNames = tagNames;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public List<String> getImageAry() {
        return imageAry;
    }

    public void setImageAry(List<String> imageAry) {
        this.imageAry = imageAry;
    }

    /**
     * Each string field is wrapped in single quotes, so a null title prints as title='null', while
     * numbers, lists, the map and image print through their own toString; for aid 5 and no title
     * the output starts ArticleInfo{aid=5, title='null'.
     */
    @Override
    public String toString() {
        return "ArticleInfo{" +
                "aid=" + aid +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", thumbPids=" + thumbPids +
                ", property=" + property +
                ", top=" + top +
                ", status=" + status +
                ", author='" + author + '\'' +
                ", adminUid=" + adminUid +
                ", ctime='" + ctime + '\'' +
                ", editUid=" + editUid +
                ", mtime='" + mtime + '\'' +
                ", click=" + click +
                ", zan=" + zan +
                ", comment=" + comment +
                ", reward=" + reward +
                ", rewardDiamonds=" + rewardDiamonds +
                ", Original=" + Original +
                ", top147=" + top147 +
                ", image=" + image +
                ", tags=" + tags +
                ", tagNames=" + tagNames +
                ", href='" + href + '\'' +
                ", imageAry=" + imageAry +
                '}';
    }

    /**
     * ARTICLE_NOT_ORIGINAL and ARTICLE_IS_TOP147 are both 1, so a bare 1 only has meaning once you
     * know which field it came from.
     */
    public static final int ARTICLE_NOT_ORIGINAL=1;//转发
    public static final int ARTICLE_IS_ORIGINAL=0;//原创
    public static final int ARTICLE_IS_TOP147=1;

    /**
     * Type codes run from 1 to 3 and do not overlap with the 0/1 codes above in meaning, only in
     * value.
     */
    public static final int ARTICLE_TYPE_NOMARL = 1;//普通
    public static final int ARTICLE_TYPE_VIDEO = 2;//视频
    public static final int ARTICLE_TYPE_PHOTO = 3;//图片

}
