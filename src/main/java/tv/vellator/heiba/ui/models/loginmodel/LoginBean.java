/*
 * Serializable holder of a third-party login profile, read and written only through plain getters
 * and setters. The six-argument constructor fills every field except openType, which stays 0 until
 * setOpenType is called.
 */
package tv.vellator.heiba.ui.models.loginmodel;

import java.io.Serializable;

/**
 * 第三方登录（微信、QQ）取得的用户资料，保存在 OpenLoginUtil 中供补全资料时使用。
 */
public class LoginBean implements Serializable {

    /**
     * Java serialization compares this id with the class when reading an instance back, so keeping
     * it fixed lets saved instances still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 来源："WeiXin"、"QQ"。 */
    private String from;
    /** 1 微信，2 QQ。 */
    private int openType;
    private String openid;
    /** 微信 unionid（QQ 为空）。 */
    private String unionid;
    private String nickname;
    private String headimgurl;
    /** 性别，0 为男。 */
    private int sex;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public LoginBean() {
    }

    /**
     * The argument order differs from the field order (headimgurl before nickname, sex before
     * unionid), so callers must follow the parameter list; openType is not set here.
     */
    public LoginBean(String from, String headimgurl, String nickname, String openid, int sex, String unionid) {
        this.from = from;
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.openid = openid;
        this.sex = sex;
        this.unionid = unionid;
    }
}
