/*
 * Stores five independent int counters with plain accessors. None is derived from another here, so
 * left holds whatever was set and is not recomputed from now and max.
 */
package tv.vellator.heiba.protocol.clazz.groupmylist;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 圈子数量及加入上限 <br />
 * 获取某用户创建、加入的圈子数以及上限
 */
public class GroupNum extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive ints default to 0, so an unset counter reads as zero rather than null, unlike the
     * Number fields in the other beans.
     */
    private int left;
    private int now;
    private int max;
    private int join;
    private int joinMax;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public int getJoinMax() {
        return joinMax;
    }

    public void setJoinMax(int joinMax) {
        this.joinMax = joinMax;
    }

}
