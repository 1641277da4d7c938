/*
 * Holds the state of leaving a date early: the detach time, a status code, two location strings
 * and a response time, filled either through the five-argument constructor or through setters on
 * an empty instance.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.io.Serializable;

/**
 * 脱离约球深度玩耍
 * 
 * 
 */
public class DetachDate implements Serializable {

    private static final long serialVersionUID = -3555648625946547505L;
    
    /**
     * These status codes are static but not final, so they are not compile-time constants and
     * cannot be used as case labels in a switch on status.
     */
    public static int DATE_DETACH_STATUS_NONE = 0;
    
    public static int DATE_DETACH_STATUS_YES = 1;
    
    public static int DATE_DETACH_STATUS_NO = 2;

    private String detaTime;// 脱离时间
    
    /**
     * Nothing checks that status is one of the three codes above; any int is stored.
     */
    private int status;
    
    private String babyLocation;
    
    private String userLocation;
    
    private String responseTime;

    public String getDetaTime() {
        return detaTime;
    }

    public void setDetaTime(String detaTime) {
        this.detaTime = detaTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBabyLocation() {
        return babyLocation;
    }

    public void setBabyLocation(String babyLocation) {
        this.babyLocation = babyLocation;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @Override
    public String toString() {
        return "DetachDate [detaTime=" + detaTime + ", status=" + status + ", babyLocation=" + babyLocation
                + ", userLocation=" + userLocation + ", responseTime=" + responseTime + "]";
    }

    /**
     * Assigns the five fields in the order given, with no checks, so null strings are kept as
     * null.
     */
    public DetachDate(String detaTime, int status, String babyLocation, String userLocation, String responseTime) {
        super();
        this.detaTime = detaTime;
        this.status = status;
        this.babyLocation = babyLocation;
        this.userLocation = userLocation;
        this.responseTime = responseTime;
    }

    public DetachDate() {
        super();
    }
    
    
}
