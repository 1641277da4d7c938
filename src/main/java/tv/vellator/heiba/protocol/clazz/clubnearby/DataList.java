/*
 * Carries one club's data as a Serializable bean: each field has a getter and setter that read or
 * store it with no checks or conversion, and the nested Location and Probs objects are kept by
 * reference.
 */
package tv.vellator.heiba.protocol.clazz.clubnearby;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Probs;

/**
 * 球房数据
 * 
 */
public class DataList implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * DataList objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2092138183393951985L;
    /**
     * Admin ids are kept as Strings while createUid is an int, so checking whether the creator is
     * an admin needs a conversion, e.g. String.valueOf(createUid).
     */
    private List<String> adminUids;// 管理员
    private int albumId;// 球房相册
    private int clubId;// 球房ID
    private int createUid;// 创建者
    private String ctime;//创建时间
    private int distance;// 距离
    private String draftInfo;//备注信息
    private String intro;// 介绍
    private Location location;//地理位置
    private int memberNum;// 成员数
    private int myrelation;// 球房与登录用户关系
    private String name;// 球房名称
    /**
     * setPrivacy and setStatus accept any int; nothing here limits them to the values listed in
     * the field comments.
     */
    private int privacy;// 隐私（1-公开）
    private Probs probs;// 球房发布权限
    private int status;//状态（球号状态，-1-封禁，0-正常）

    public List<String> getAdminUids() {
        return adminUids;
    }

    public void setAdminUids(List<String> adminUids) {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // through getAdminUids, and null is stored as is.
        this.adminUids = adminUids;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getCreateUid() {
        return createUid;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDraftInfo() {
        return draftInfo;
    }

    public void setDraftInfo(String draftInfo) {
        this.draftInfo = draftInfo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        // Keeps the same Location instance the caller passed; the date Info bean uses this same
        // Location type.
        this.location = location;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMyrelation() {
        return myrelation;
    }

    public void setMyrelation(int myrelation) {
        this.myrelation = myrelation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public Probs getProbs() {
        return probs;
    }

    public void setProbs(Probs probs) {
        this.probs = probs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
