/*
 * Holds a server's version notice (newest and minimum versions, a message and a link) and decides
 * whether the installed version needs an update. compareVersion orders two version strings segment
 * by segment; isUpdate checks against the newest version and isMustUpdate against the minimum.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import java.io.Serializable;

public class VersionData implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * 最新版本号
     */
    private String currVersion;
    
    /**
     * 最小版本号
     */
    private String minVersion;
    
    /**
     * 提示信息
     */
    private String msg;

    /**
     * 链接地址
     */
    private String url;

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // 非正常情况,将空的版本设定为低版本
        if(version1 == null && version2 == null)
            return 0;
        else if(version1 == null)
            return -1;
        else if(version2 == null)
            return 1;
        // 开始比较
        String[] vals1 = version1.split("[^a-zA-Z0-9]+");
        // Runs of non-alphanumerics split segments, so "1.2-beta" gives 1, 2, beta; a leading
        // separator adds an empty first segment.
        String[] vals2 = version2.split("[^a-zA-Z0-9]+");
        
        int i = 0;
        int max = Math.min(vals1.length, vals2.length);
        // Running to max inclusive lets the step past the common prefix decide: both ended means
        // equal, otherwise the shorter is lower, e.g. 1.2 before 1.2.1.
        while (i <= max) {
            // 如果i已经到了最后
            if(i == vals1.length) {
                if(i == vals2.length) 
                    break;
                else 
                    return -1;
            } else if(i == vals2.length)
                return 1;
            // A segment that is not a plain int, such as letters, an empty segment or too many
            // digits, counts as MAX_VALUE and ranks above any number: 1.2 before 1.beta.
            int v1 = Integer.MAX_VALUE;
            try { v1 = Integer.parseInt(vals1[i]); } catch(Exception e) { }
            int v2 = Integer.MAX_VALUE;
            try { v2 = Integer.parseInt(vals2[i]); } catch(Exception e) { }
            // Segments carry no sign, so both values lie in 0 to MAX_VALUE and the difference
            // cannot overflow.
            if(v1 != v2)
                return v1-v2;
            else {
                // Equal values fall back to text order, so words compare alphabetically and 01
                // sorts below 1, making 1.01 older than 1.1.
                int cmp = vals1[i].compareTo(vals2[i]);
                if(cmp != 0)
                    return cmp;
            }
            i++;
        }
        return 0;
    }

    /**
     * 比较判定是否更新
     * @param currentVerName 
     * @return
     */
    public boolean isUpdate(String currentVerName) {
        try {
            // A null currVersion counts as lowest and gives false; a null current name with a
            // non-null currVersion gives true.
            if (compareVersion(currVersion, currentVerName) > 0)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 比较判定是否强制更新
     * @return
     */
    public boolean isMustUpdate(String currentVerName) {
        try {
            // True only when the installed name is below minVersion, e.g. minimum 2.0 against
            // installed 1.9.
            if (compareVersion(minVersion, currentVerName) > 0)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    
}
