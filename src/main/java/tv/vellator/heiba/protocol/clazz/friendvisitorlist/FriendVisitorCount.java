package tv.vellator.heiba.protocol.clazz.friendvisitorlist;

import java.io.Serializable;

/**
 * 访客数
 */
public class FriendVisitorCount implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields are boxed and may be null. Check total for null before calling intValue().
	 */
	private Number error_code;
    private Integer total;
    
    public Number getError_code() {
      return this.error_code;
    }
    
    public void setError_code(Number error_code) {
      this.error_code = error_code;
    }
    
    public Integer getTotal() {
      return this.total;
    }
    
    public void setTotal(Integer total) {
      this.total = total;
    }
}
