package tv.vellator.heiba.zfbpay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Alipay payment: builds the order string for an order the server has created and runs the
 * payment through the Alipay SDK. The merchant settings below are filled in per build.
 */
public class APayUtil {

	/** Merchant partner id (2088...). */
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	/** Merchant's receiving Alipay account. */
	public static final String SELLER = "YOUR_ALIPAY_SELLER";
	/** Merchant's RSA private key, PKCS#8, Base64. */
	public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	/** resultStatus of a paid order. */
	public static final String STATUS_PAID = "9000";
	/** resultStatus while Alipay has not yet confirmed the payment. */
	public static final String STATUS_CONFIRMING = "8000";
	/** resultStatus of a payment the user cancelled. */
	public static final String STATUS_CANCELLED = "6001";

	/**
	 * The order string Alipay pays, signed with RSA_PRIVATE (unsigned when no usable key is set).
	 *
	 * @param subject what is bought, shown to the payer
	 * @param body its description
	 * @param price the amount in yuan, e.g. "0.01"
	 * @param outTradeNo the order number the server gave the order
	 */
	public static String getOrderInfo(String subject, String body, String price, String outTradeNo) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER).append('"');
		sb.append("&seller_id=\"").append(SELLER).append('"');
		sb.append("&out_trade_no=\"").append(outTradeNo).append('"');
		sb.append("&subject=\"").append(subject).append('"');
		sb.append("&body=\"").append(body).append('"');
		sb.append("&total_fee=\"").append(price).append('"');
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		sb.append("&it_b_pay=\"30m\"");
		sb.append("&return_url=\"m.alipay.com\"");
		String orderInfo = sb.toString();
		String sign = sign(orderInfo, RSA_PRIVATE);
		if (TextUtils.isEmpty(sign)) {
			return orderInfo;
		}
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
	}

	/**
	 * Pays orderInfo through Alipay; blocks until the payment ends, so call it off the main
	 * thread.
	 *
	 * @return Alipay's result, read with getResultStatus
	 */
	public static String pay(Activity activity, String orderInfo) {
		PayTask payTask = new PayTask(activity);
		return payTask.pay(orderInfo, true);
	}

	/**
	 * The resultStatus of an Alipay result "resultStatus={9000};memo={...};result={...}", or ""
	 * when it has none.
	 */
	public static String getResultStatus(String result) {
		return getValue(result, "resultStatus");
	}

	private static String getValue(String result, String key) {
		if (TextUtils.isEmpty(result)) {
			return "";
		}
		for (String part : result.split(";")) {
			if (part.startsWith(key + "={") && part.endsWith("}")) {
				return part.substring(key.length() + 2, part.length() - 1);
			}
		}
		return "";
	}

	/**
	 * SHA1withRSA signature of content, Base64; null when the key is not a usable PKCS#8 key.
	 */
	private static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
