/*
 * Holds seven lists of strings, one for each numbered role key from role_0 to role_6, each null
 * until its setter runs. The club Data field with this type name imports it from the club package
 * rather than this one, so this class is not what that field holds.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

import java.util.List;

public class Special {

	/**
	 * Each field's getter and setter carry the underscore too, so renaming a field means renaming
	 * both accessors.
	 */
	private List<String> role_0;
	private List<String> role_1;
	private List<String> role_2;
	private List<String> role_3;
	private List<String> role_4;
	private List<String> role_5;
	private List<String> role_6;

	@Override
	public String toString() {
		return "Special [role_0=" + role_0 + ", role_1=" + role_1 + ", role_2=" + role_2 + ", role_3=" + role_3
				+ ", role_4="
				+ role_4 + ", role_5=" + role_5 + ", role_6=" + role_6 + "]";
	}

	public List<String> getRole_0() {
		return role_0;
	}

	public void setRole_0(List<String> role_0) {
		this.role_0 = role_0;
	}

	public List<String> getRole_1() {
		return role_1;
	}

	public void setRole_1(List<String> role_1) {
		this.role_1 = role_1;
	}

	public List<String> getRole_2() {
		return role_2;
	}

	public void setRole_2(List<String> role_2) {
		this.role_2 = role_2;
	}

	public List<String> getRole_3() {
		return role_3;
	}

	public void setRole_3(List<String> role_3) {
		this.role_3 = role_3;
	}

	public List<String> getRole_4() {
		return role_4;
	}

	public void setRole_4(List<String> role_4) {
		this.role_4 = role_4;
	}

	public List<String> getRole_5() {
		return role_5;
	}

	public void setRole_5(List<String> role_5) {
		this.role_5 = role_5;
	}

	public List<String> getRole_6() {
		return role_6;
	}

	public void setRole_6(List<String> role_6) {
		this.role_6 = role_6;
	}

}
