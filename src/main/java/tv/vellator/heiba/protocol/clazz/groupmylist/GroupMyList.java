/*
 * Pairs a numeric error code with a list of GroupNode entries. Neither field has a default, so
 * both read null until their setters run.
 */
package tv.vellator.heiba.protocol.clazz.groupmylist;

import java.util.List;

/**
 * 我的圈子列表
 */
public class GroupMyList {
    
    /**
     * Typed as Number, so any numeric subclass can be stored here.
     */
    private Number error_code;
    private List<GroupNode> list;
    
    public Number getError_code() {
        return error_code;
    }
    public void setError_code(Number error_code) {
        this.error_code = error_code;
    }
    public List<GroupNode> getList() {
        return list;
    }
    public void setList(List<GroupNode> list) {
        this.list = list;
    }
    
}
