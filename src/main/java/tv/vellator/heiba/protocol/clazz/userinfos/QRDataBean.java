/*
 * Holds QR data (type, info, code) and builds a query URL in toString. The URL's code parameter is
 * computed from type and info through MD5Helper's encrypt, not taken from the code field.
 */
package tv.vellator.heiba.protocol.clazz.userinfos;

import zaltavia.algorithm.MD5Helper;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.define.IDefine;

/**
 * 二维码数据CALSS
 *
 */
public class QRDataBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Path placed after the host in both branches of toString.
	 */
	public static final String qr_url = "/market/appqrcode";
	
	private String qr_type;
	
	private String qr_info;
	
	private String code;

	public String getQr_type() {
		return qr_type;
	}

	public void setQr_type(String qr_type) {
		this.qr_type = qr_type;
	}

	public String getQr_info() {
		return qr_info;
	}

	public void setQr_info(String qr_info) {
		this.qr_info = qr_info;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * A null type or info appears as the text null both in the query and in the string passed to
	 * encrypt.
	 */
	@Override
	public String toString() {
		
		// The two literals differ, so this test is always false and the second branch's host is
		// used.
		if ("tv.vellator.Heiba".equals("tv.vellator.HeibaDevelop")) {
			// develop
			return "http://" + IDefine.HTTP_HOST + qr_url
					+ "?qr_type=" + getQr_type() + "&qr_info=" + getQr_info() + "&code=" + MD5Helper.getInstance().encrypt(getQr_type() + getQr_info());
		} else {
			// release
			return "http://short.example" + qr_url
					+ "?qr_type=" + getQr_type() + "&qr_info=" + getQr_info() + "&code=" + MD5Helper.getInstance().encrypt(getQr_type() + getQr_info());
		}
	}
}
