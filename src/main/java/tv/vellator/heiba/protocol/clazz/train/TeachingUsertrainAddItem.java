package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TeachingUsertrainAddItem implements Serializable {
	/**
	 * Boxed, so compare with intValue() after a null check, since equals fails across Number
	 * subclasses such as Integer and Long.
	 */
	private Number error_code; // error_code为0成功 ,其他失败
	private Number qid;
	private Number tid;

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setTid(Number tid) {
		this.tid = tid;
	}

	public Number getError_code() {
		return error_code;
	}

	public Number getQid() {
		return qid;
	}

	public Number getTid() {
		return tid;
	}

}
