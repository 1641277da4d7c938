/*
 * Wraps a single Info object in a BaseBean response. Callers read the detail through getInfo once
 * the response is parsed.
 */
package tv.vellator.heiba.protocol.clazz.date;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 一个约球的详情（约球详情接口的返回）。
 */
public class DateInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
