/*
 * Describes one member's self-introduction in a group together with that member's profile fields,
 * as a flat set of properties with no logic between them. Ids are primitive longs, so a missing id
 * reads as 0 rather than null, while age is a Number that may be null. Every reference field,
 * including both image holders and the interest list, is stored exactly as passed in.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

/**
 * 入群简介（群资料列表的一项）：成员在群里的自我介绍，附带该成员的基本资料。
 */
public class GroupProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Group id and member id; being primitive, each reads 0 when never set.
     */
    private long gid;
    private long uid;
    /** 简介图片 id。 */
    private long pid;
    /** HID。 */
    private String oid;
    private String nick;
    /** 成员头像。 */
    private IconImg logoImg;
    /** 简介图片。 */
    private IconImg iconImg;
    /**
     * Role, gender, VIP and level codes are ints that default to 0 when never set; their allowed
     * values are not defined in this class.
     */
    private int curRole;
    private int gender;
    private int vipFuc;
    private int vellatorLevel;
    /**
     * Typed as Number so a JSON parser can hand in an Integer, Long or Double alike. A caller
     * wanting an int needs a null check and then intValue; for example, 25.0 gives 25.
     */
    private Number age;
    /** 星座。 */
    private String xz;
    /** 来自哪里。 */
    private String from;
    /** 职业。 */
    private String company;
    private String address;
    /** 简介正文。 */
    private String desc;
    /**
     * Interest tags as given; may be null, and the list is kept without copying.
     */
    private List<String> interest;
    /** 发表时间，"yyyy-MM-dd HH:mm:ss"。 */
    private String ctime;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public IconImg getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(IconImg logoImg) {
        this.logoImg = logoImg;
    }

    public IconImg getIconImg() {
        return iconImg;
    }

    public void setIconImg(IconImg iconImg) {
        this.iconImg = iconImg;
    }

    public int getCurRole() {
        return curRole;
    }

    public void setCurRole(int curRole) {
        this.curRole = curRole;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getVipFuc() {
        return vipFuc;
    }

    public void setVipFuc(int vipFuc) {
        this.vipFuc = vipFuc;
    }

    public int getVellatorLevel() {
        return vellatorLevel;
    }

    public void setVellatorLevel(int vellatorLevel) {
        this.vellatorLevel = vellatorLevel;
    }

    public Number getAge() {
        return age;
    }

    /**
     * Stores the Number without conversion, so a Double such as 25.0 stays a Double and getAge
     * returns the same object.
     */
    public void setAge(Number age) {
        this.age = age;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getInterest() {
        return interest;
    }

    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
