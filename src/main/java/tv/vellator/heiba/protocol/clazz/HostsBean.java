/*
 * Holds the host address groups a server returns and decides whether they are usable. getHosts
 * hands the list back unchecked; check looks only at the first HostsData group and requires each
 * of its four address lists to be well formed.
 */
package tv.vellator.heiba.protocol.clazz;

import android.text.TextUtils;

import java.util.ArrayList;

public class HostsBean extends BaseBean {

    private static final long serialVersionUID = -3382968818338322115L;
    
    private ArrayList<HostsData> hosts;
    
    public HostsBean(){}

    public ArrayList<HostsData> getHosts() {
        return hosts;
    }

    public void setHosts(ArrayList<HostsData> hosts) {
        this.hosts = hosts;
    }
    
    /**
     * 检查第一组地址:https、shortex、long、log 都必须有两项且第一项不为空
     */
    public boolean check() {
        // A missing or empty list fails at once, before get(0) could throw.
        if(hosts == null || hosts.isEmpty())
            return false;
        // Later groups are never inspected, so a malformed second group still passes.
        HostsData hd = hosts.get(0);
        // Each list needs exactly two entries with a non-empty first; the second may be empty,
        // e.g. ["a", ""] passes while ["a"] or ["", "b"] fail.
        if(hd.getHttps() == null || hd.getHttps().size() != 2 || TextUtils.isEmpty(hd.getHttps().get(0)))
            return false;
        if(hd.getShortex() == null || hd.getShortex().size() != 2 || TextUtils.isEmpty(hd.getShortex().get(0)))
            return false;
        if(hd.getLong() == null || hd.getLong().size() != 2 || TextUtils.isEmpty(hd.getLong().get(0)))
            return false;
        if(hd.getLog() == null || hd.getLog().size() != 2 || TextUtils.isEmpty(hd.getLog().get(0)))
            return false;
        return true;
    }
    

}
