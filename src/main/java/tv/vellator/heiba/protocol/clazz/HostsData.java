/*
 * Holds one group of server addresses in four lists (short connection, https, long socket and
 * log), plus a timestamp set when the object is built. HostsBean.check reads these lists through
 * the getters and expects each to hold two entries with a non-empty first.
 */
package tv.vellator.heiba.protocol.clazz;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;

public class HostsData extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    /**
     * Read from the application singleton at construction, so HeibaApplication.getInstance() must
     * already return an instance whenever a HostsData is created, including through the no-arg
     * constructor.
     */
    private long lastTime  = HeibaApplication.getInstance().currentTimeMillis();
    private ArrayList<String> shortex;
    private ArrayList<String> https;
    private ArrayList<String> longSocket;
    private ArrayList<String> log;
    
    public HostsData() {
        
    }
    
    /**
     * Keeps the caller's lists by reference, so later changes to them show through here; lastTime
     * still gets its initializer value.
     */
    public HostsData(ArrayList<String> shortex, ArrayList<String> https,
            ArrayList<String> longSocket, ArrayList<String> log) {
        super();
        this.shortex = shortex;
        this.https = https;
        this.longSocket = longSocket;
        this.log = log;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public ArrayList<String> getShortex() {
        return shortex;
    }

    public void setShortex(ArrayList<String> shortex) {
        this.shortex = shortex;
    }

    public ArrayList<String> getHttps() {
        return https;
    }

    public void setHttps(ArrayList<String> https) {
        this.https = https;
    }

    /**
     * The getLong and setLong pair reads and writes longSocket, so tools that go by accessors see
     * this list under the property name long.
     */
    public ArrayList<String> getLong() {
        return longSocket;
    }

    public void setLong(ArrayList<String> longSocket) {
        this.longSocket = longSocket;
    }

    public ArrayList<String> getLog() {
        return log;
    }

    public void setLog(ArrayList<String> log) {
        this.log = log;
    }

    /**
     * lastTime is left out of the text.
     */
    @Override
    public String toString() {
        return "HostsData [shortex=" + shortex + ", https=" + https
                + ", longSocket=" + longSocket + ", log=" + log + "]";
    }

   
}
