/*
 * Holds an error_code, a Filter and a _cost value, and isFit reports whether that filter differs
 * from its unset state.
 */
package tv.vellator.heiba.protocol.clazz.fitluser;

import android.text.TextUtils;

import java.io.Serializable;

public class FiltUser implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Number error_code;

	private Filter filter;
	
	private Number _cost; 

	public Number getError_code() {
		return error_code;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public Number get_cost() {
		return _cost;
	}

	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

	/**
	 * Static accessor for the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * 是否使用了筛选功能
	 */
	public boolean isFit(){
		// Reads filter without a null check, so a null Filter throws NullPointerException. Returns
		// false only when gender is 2, roles is null or empty, height is "0" or empty, and the
		// other checked ints are 0; for example, age 1 alone yields true.
		int genderValue = filter.getGender();
		int dateValue = filter.getRtime();
		if ((genderValue == 2) && (dateValue == 0)
				&& ((filter.getRoles() == null) || (filter.getRoles().size() == 0))
				&& (filter.getAge() == 0)
				&& (filter.getConstellation() == 0)
				&& (filter.getCredit() == 0)
				&& (filter.getVellatorLevel() == 0)
				&& (("0".equals(filter.getHeight()))||(TextUtils.isEmpty(filter.getHeight())))) {
			return false;
		}
		return true;
	}
}
