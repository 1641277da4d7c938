/*
 * Wraps one Res result in a BaseBean response; res stays null when never set.
 */
package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 完成一组训练（测评）的返回：结果。
 */
public class TeachingUsertrainFinishGroup extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Res res;

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }
}
