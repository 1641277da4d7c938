/*
 * Mutable filter criteria, mostly ints plus a height string and a list of role ids, that
 * FiltUser.isFit reads to decide whether filtering is active.
 */
package tv.vellator.heiba.protocol.clazz.fitluser;

import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * vip is not among the values isFit checks, so setting it alone still counts as no filter.
	 */
	private int vip;
	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	/**
	 * Compared as text in isFit, so "0" and an empty or null string count as unset, while "00"
	 * counts as set.
	 */
	private String height;
	
	private List<Integer> roles;
	
	public List<Integer> getRoles() {
		return roles;
	}

	public void setRoles(List<Integer> roles) {
		this.roles = roles;
	}

	/**
	 * A new Filter holds gender 0, which isFit treats as set because its unset value is 2.
	 */
	private int gender;
	
	private int rtime;
	
	private int age;
	
	private int constellation;
	
	private int credit;
	
	private int vellatorLevel;

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getRtime() {
		return rtime;
	}

	public void setRtime(int rtime) {
		this.rtime = rtime;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getConstellation() {
		return constellation;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public int getVellatorLevel() {
		return vellatorLevel;
	}

	public void setVellatorLevel(int vellatorLevel) {
		this.vellatorLevel = vellatorLevel;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
	
}
