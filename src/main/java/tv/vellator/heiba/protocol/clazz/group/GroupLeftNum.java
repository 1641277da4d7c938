/*
 * Carries group capacity counters on top of BaseBean: left, now and max as Numbers, plus join and
 * joinMax as Integers. The getters return exactly what the setters stored.
 */
package tv.vellator.heiba.protocol.clazz.group;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class GroupLeftNum extends BaseBean {
    /**
     * Every count is boxed and may be null. No relation between left, now and max is enforced
     * here.
     */
    private Number left;
    private Number now;
    private Number max;
    /**
     * join and joinMax are typed Integer while the other three counters are plain Number. Only
     * these two can be assigned directly to an Integer variable without conversion.
     */
    private Integer join;
    private Integer joinMax;

	private static final long serialVersionUID = 1L;

	public Number getLeft() {
        return left;
    }

    public void setLeft(Number left) {
        this.left = left;
    }

    public Number getNow() {
        return now;
    }

    public void setNow(Number now) {
        this.now = now;
    }

    public Number getMax() {
        return max;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public Integer getJoin() {
        return join;
    }

    public void setJoin(Integer join) {
        this.join = join;
    }

    public Integer getJoinMax() {
        return joinMax;
    }

    public void setJoinMax(Integer joinMax) {
        this.joinMax = joinMax;
    }
}
