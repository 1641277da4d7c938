/*
 * Wraps a VersionData payload in a BaseBean subclass; the data stays null until setData assigns
 * it.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class VersionBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }
    
    

}
