/*
 * Reports one added entry as an error code, a qid and a tid, each null until set.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TeachingUsertrainAddItem implements Serializable {
	private Integer error_code; // error_code为0成功 ,其他失败
	private Number qid;
	private Integer tid;

	public void setError_code(Integer error_code) {
		this.error_code = error_code;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setTid(Integer tid) {
		this.tid = tid;
	}

	/**
	 * Returns the boxed value, so a check against 0 should use intValue() after a null test, since
	 * unboxing null throws.
	 */
	public Integer getError_code() {
		return error_code;
	}

	public Number getQid() {
		return qid;
	}

	public Integer getTid() {
		return tid;
	}

}
