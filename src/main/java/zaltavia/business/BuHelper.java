/*
 * Static checks and display formatting for user input: regex tests for passwords, email addresses,
 * mobile and landline numbers and postcodes, a blacklist test for symbols, phone-number masking
 * and a distance formatter. Each regex method matches the whole input and swallows any exception,
 * so null or bad input gives false instead of throwing.
 */
package zaltavia.business;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuHelper {

	/**
	 * 数字与字母组成的6至18位密码
	 */
	public static boolean checkPassword(String pwd) {
		boolean flag = false;
		try {
			// Because matches() must cover the whole string, only 6 to 18 ASCII letters or digits
			// pass; a space or any CJK character fails.
			Pattern p = Pattern.compile("^[0-9a-zA-Z]{6,18}$");
			Matcher m = p.matcher(pwd);
			flag = m.matches();
		} catch (Exception e) {
		}
		return flag;
	}
	
	/**
	 * 邮箱验证
	 * @param emailAddress
	 * @return
	 */
	public static boolean isEmailFormat(String emailAddress) {
		boolean flag = false;
		try {
			Pattern p = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
			Matcher m = p.matcher(emailAddress);
			flag = m.matches();
		} catch (Exception e) {
		}
		return flag;
	}
	
	/**
	 * 11位手机号
	 */
	public static boolean isMobilePhoneNo(String mobilePhoneNo) {
		boolean result = false;
		try {
			// Under matches() the input must be exactly 11 digits; the leading digits are not
			// checked.
			Pattern p = Pattern.compile("\\d{11}$");
			Matcher m = p.matcher(mobilePhoneNo);
			result = m.matches();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 验证固话
	 * @param mobilePhoneNo
	 * @return
	 */
	public static boolean checkTel(String mobilePhoneNo) {
		boolean result = false;
		try {
			// Area code 010, 02x or a four-digit 0[3-9]xx code, followed directly by 6 to 8
			// digits: "01012345678" matches as 010 plus eight digits, while "010-12345678" fails
			// on the hyphen.
			Pattern p = Pattern.compile("^(010|02\\d|0[3-9]\\d{2})\\d{6,8}$");
			Matcher m = p.matcher(mobilePhoneNo);
			result = m.matches();
		} catch (Exception e) {
		}
		return result;
	}

	
	/**
	 * Masks the four characters at indices mid-2 to mid+1 around len/2: for "13812345678" mid is
	 * 5, so indices 3 to 6 become '*', giving "138****5678". Null or shorter-than-four input comes
	 * back unchanged, and a four-character input is masked entirely.
	 */
	public static String harfSecMobile(String phoneNumber) {
		String mobile = phoneNumber;
		if (mobile != null && mobile.length() >= 4) {
			int len = mobile.length();
			int mid = len / 2;
			char[] c = mobile.toCharArray();
			for (int i = -2; i < 2; i++) {
				c[mid + i] = '*';
			}
			mobile = String.valueOf(c);
		}
		return mobile;
	}
	
	/**
	 * 正确的邮政编码
	 */
	public static boolean checkPostCode(String postCode) {
		boolean result = false;
		try {
			// With matches() this accepts exactly six digits, such as "100000".
			Pattern p = Pattern.compile("[0-9]\\d{5}(?!\\d)");
			Matcher m = p.matcher(postCode);
			result = m.matches();
		} catch (Exception e) {

		}
		return result;
	}
	
	/**
	 * 输入不能含有特殊字符
	 * @param text
	 * @return
	 */
	public static boolean noSpecialCharactors(String text){
		// Any listed ASCII or full-width punctuation, currency, maths or Greek symbol, or a space,
		// comma or newline, makes this false. Letters, digits and CJK characters pass, and an
		// empty string gives true. text must not be null, since contains is called on it.
		return !text.contains("¿") && !text.contains("¦")
				&& !text.contains("¡") && !text.contains("…") 
				&& !text.contains("￥") && !text.contains("—")
				&& !text.contains(".") && !text.contains(":")
				&& !text.contains(";") && !text.contains("'")
				&& !text.contains("€") && !text.contains("¥")
				&& !text.contains("_") && !text.contains("（")
				&& !text.contains("）") && !text.contains("！")
				&& !text.contains("？") && !text.contains("%")
				&& !text.contains("&") && !text.contains("：")
				&& !text.contains("；") && !text.contains("“")
				&& !text.contains("”") && !text.contains("——") 
				&& !text.contains("-") && !text.contains("+")
				&& !text.contains("=") && !text.contains("、")
				&& !text.contains("*") && !text.contains("`")
				&& !text.contains(".") && !text.contains("/")
				&& !text.contains("'") && !text.contains(";")
				&& !text.contains("\"") && !text.contains("{")
				&& !text.contains("}") && !text.contains("[")
				&& !text.contains("]") && !text.contains("<")
				&& !text.contains(">") && !text.contains("?")
				&& !text.contains("|") && !text.contains("!")
				&& !text.contains("@") && !text.contains("#")
				&& !text.contains("^") && !text.contains("&")
				&& !text.contains("*") && !text.contains("(")
				&& !text.contains(")") && !text.contains("。") 
				&& !text.contains("《") && !text.contains("》")
				&& !text.contains("$") && !text.contains("”")
				&& !text.contains("“")
				&& !text.contains("\"") && !text.contains("×")
				&& !text.contains("÷") && !text.contains("±")
				&& !text.contains("﹤") && !text.contains("﹥")
				&& !text.contains("α") && !text.contains("β")
				&& !text.contains("γ") && !text.contains("δ")
				&& !text.contains("ε") && !text.contains("θ")
				&& !text.contains("λ") && !text.contains("μ")
				&& !text.contains("π") && !text.contains("τ")
				&& !text.contains("ο") && !text.contains("★")
				&& !text.contains("☆") && !text.contains("•")
				&& !text.contains("⊙") && !text.contains("㊣")
				&& !text.contains(" ") && !text.contains("，")
				&& !text.contains("\n") && !text.contains(",");
	}
	
	/**
	 * 格式化距离
	 * @param distance 米
	 * @return
	 */
	public static String paramedDistance(long distance) {
		StringBuilder builder = new StringBuilder();
		// distance is in metres: 100000 and above shows whole kilometres ("100km"), 2000 to 99999
		// shows two decimals (2500 gives "2.50km"), 10 to 1999 shows plain metres ("999m"), and
		// anything lower, negatives included, shows "<10m".
		if (distance >= 100000) {
			builder.append(new BigDecimal((distance * 1.0) / 1000).setScale(0,
					BigDecimal.ROUND_HALF_UP).toString());
			builder.append("km");
		} else if (distance >= 2000) {
			builder.append(new BigDecimal((distance * 1.0) / 1000).setScale(2,
					BigDecimal.ROUND_HALF_UP).toString());
			builder.append("km");
		} else if (distance >= 10) {
			builder.append(distance);
			builder.append("m");
		} else {
			builder.append("<10m");
		}
		return builder.toString();
	}
}
