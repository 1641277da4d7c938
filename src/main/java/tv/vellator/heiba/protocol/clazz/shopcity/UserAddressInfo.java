/*
 * Holds one shipping address as separate strings for contact name, phone, province, city, county
 * and street detail, plus a numeric address id. Nothing here combines the parts or validates the
 * phone number, so a full address line has to be assembled by the caller.
 */
package tv.vellator.heiba.protocol.clazz.shopcity;

import java.io.Serializable;

/**
 * 用户的一个收货地址。
 */
public class UserAddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Address id as a Number, null until set. longValue narrows a Double such as 5.0 to 5, and
     * Integer 5 and Long 5 are not equal under equals.
     */
    private Number aid;
    private String name;
    private String mobile;
    private String province;
    private String city;
    /** 区/县。 */
    private String county;
    private String detail;

    public Number getAid() {
        return aid;
    }

    public void setAid(Number aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
