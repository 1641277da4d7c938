/*
 * Reply bean holding the gift entries. The list starts as an empty ArrayList, so getList returns
 * non-null until setList is given null.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.giftlist;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 礼物列表（礼物列表接口的返回）。
 */
public class GiftList extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 初始为空列表。 */
    private List<Gift> list = new ArrayList<Gift>();

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }
}
