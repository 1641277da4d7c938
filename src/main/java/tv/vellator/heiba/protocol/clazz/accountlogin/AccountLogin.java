/*
 * Holds a login result, made up of a user ID, a verify string and an error code.
 */
package tv.vellator.heiba.protocol.clazz.accountlogin;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class AccountLogin extends BaseBean implements Serializable{
	/**
	 * 登录返回的用户信息 error_code = 0
	 */
	private static final long serialVersionUID = -4082014905017712424L;

	private int error_code;
	/**
	 * 用户ID
	 */
	private long uid;
	/**
	 * 验证码
	 */
	private String verify;

	/**
	 * Overrides BaseBean's accessors to read and write this class's own private error_code field,
	 * so values set here live only in this class and not in any field BaseBean keeps for itself.
	 */
	@Override
	public int getError_code() {
		return error_code;
	}

	@Override
	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

}
