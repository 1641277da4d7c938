/*
 * Reply bean wrapping one club record of type Data, the class shared with the nearby-club list
 * package; the record is null until set.
 */
package tv.vellator.heiba.protocol.clazz.club;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;

/**
 * 俱乐部（球房）信息（CLOUB_INFO 的返回）。
 */
public class Club extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Data clubInfo;

    public Data getClubInfo() {
        return clubInfo;
    }

    public void setClubInfo(Data clubInfo) {
        this.clubInfo = clubInfo;
    }
}
