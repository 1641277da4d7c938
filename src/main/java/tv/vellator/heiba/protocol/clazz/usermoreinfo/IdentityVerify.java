/*
 * Serializable identity verification holder that declares auth status codes 0 to 4 next to seven
 * role fields. Each role field is stored and returned as given.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 身份认证
 */
public class IdentityVerify implements Serializable {

	/**
	 * These five codes are plain ints, not an enum, so any other int passes the compiler
	 * unchecked.
	 */
	public static final int AUTH_STATUS_NONE = 0;
	
	public static final int AUTH_STATUS_PASSED = 1;
	
	public static final int AUTH_STATUS_REFUSED = 2;
	
	public static final int AUTH_STATUS_CANCEL = 3;
	
	public static final int AUTH_STATUS_REVOKE = 4;

	private static final long serialVersionUID = 1L;
	
	private Role_1 role_1;
	
	private Role_2 role_2;
	
	private Role_4 role_4;
	
	private Role_5 role_5;
	
	private Role_3 role_3;
	
	/**
	 * role_6 is typed Role_2, so it shares that class with role_2 instead of having a type of its
	 * own.
	 */
	private Role_2 role_6;
	
	private Role_7 role_7;

	public Role_1 getRole_1() {
		return role_1;
	}

	public void setRole_1(Role_1 role_1) {
		this.role_1 = role_1;
	}

	public Role_2 getRole_2() {
		return role_2;
	}

	public void setRole_2(Role_2 role_2) {
		this.role_2 = role_2;
	}

	public Role_4 getRole_4() {
		return role_4;
	}

	public void setRole_4(Role_4 role_4) {
		this.role_4 = role_4;
	}

	public Role_5 getRole_5() {
		return role_5;
	}

	public void setRole_5(Role_5 role_5) {
		this.role_5 = role_5;
	}

	public Role_3 getRole_3() {
		return role_3;
	}

	public void setRole_3(Role_3 role_3) {
		this.role_3 = role_3;
	}

	public Role_2 getRole_6() {
		return role_6;
	}

	public void setRole_6(Role_2 role_6) {
		this.role_6 = role_6;
	}

	public Role_7 getRole_7() {
		return role_7;
	}

	public void setRole_7(Role_7 role_7) {
		this.role_7 = role_7;
	}
	
}
