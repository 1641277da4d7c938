/*
 * Groups three independent sections (a Star, a Want and an Activity) into one object. Any of them
 * is null when not set, since nothing here fills defaults.
 */
package tv.vellator.heiba.protocol.clazz.discoverypiazzlist;

import java.io.Serializable;

/**
 * 广场列表（DISCOVERY_PIAZZLIST 返回的 list）：明星、想约和活动各一项。
 */
public class PiazzList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Star star;
    private Want want;
    private Activity activity;

    public Star getStar() {
        return star;
    }

    public void setStar(Star star) {
        this.star = star;
    }

    public Want getWant() {
        return want;
    }

    public void setWant(Want want) {
        this.want = want;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
