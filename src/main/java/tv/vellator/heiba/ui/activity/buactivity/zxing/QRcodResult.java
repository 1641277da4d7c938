/*
 * Parses a scanned string into query parameters and, when a qr_type parameter is present, builds a
 * QRDataBean from code, qr_type and qr_info. Parsing happens only for http or https strings whose
 * host contains the short host or IDefine.HTTP_HOST; otherwise the map and bean stay null and only
 * isURL reflects the input.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.net.Uri;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.vellator.heiba.protocol.clazz.userinfos.QRDataBean;
import tv.vellator.heiba.protocol.define.IDefine;

public class QRcodResult {
    /** url参数 */
    private static final String MATCH_PARAMS = "(?:[\\?|&]+)(.+?)=([^&?]*)";
    private HashMap<String, String> mHashMap = null;
    private QRDataBean qrDataBean;
    private String mHost;
    private String resultString;

    public QRcodResult(String url) {
        resultString = url;
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        mHost = Uri.parse(url).getHost();
        // A URL with no host leaves mHost null, so isHeiba returns false.
        if (mHost == null) {
            return;
        }
        if (mHost.contains("short.example")
                || (mHost = Uri.parse(url).getHost())
                .contains(IDefine.HTTP_HOST)) {

            String pakStr = MATCH_PARAMS;
            Pattern p = Pattern.compile(pakStr);
            Matcher match = p.matcher(url);
            String patk;
            while (match != null && match.find()) {
                patk = match.group(1);
                if (mHashMap == null) {
                    mHashMap = new HashMap<String, String>();
                }
                // A later duplicate name replaces the earlier value.
                mHashMap.put(patk, match.group(2));
            }
            //如果有 qr_type 那么就构建实体
            if (mHashMap != null && mHashMap.containsKey("qr_type")) {
                qrDataBean = new QRDataBean();
                // code and qr_info are null when the link lacks them.
                qrDataBean.setCode(mHashMap.get("code"));
                qrDataBean.setQr_type(mHashMap.get("qr_type"));
                qrDataBean.setQr_info(mHashMap.get("qr_info"));
            }

        }
    }

    public QRDataBean getQrDataBean() {
        return qrDataBean;
    }

    public void setQrDataBean(QRDataBean qrDataBean) {
        this.qrDataBean = qrDataBean;
    }

    /**
     * 获取相应protocol
     *
     * @return
     */
    public String getType() {
        return mHashMap == null ? null : mHashMap.get("qr_type");
    }

    /**
     * 获取所有参数
     *
     * @return 相应参数集合
     */
    public Set<String> getParamNames() {
        return mHashMap == null ? null : mHashMap.keySet();
    }

    /**
     * 获取相应参数
     *
     * @param name 参数名
     * @return 值
     */
    public String getParam(String name) {
        return mHashMap == null ? null : mHashMap.get(name);
    }

    /**
     * 结果是否为本应用的URL
     *
     * @return
     */
    public boolean isHeiba() {
        // True only for the short host, not for IDefine.HTTP_HOST.
        return mHost != null && mHost.contains("short.example");
    }

    /**
     * 是否为URL
     *
     * @return
     */
    public boolean isURL() {
        // Checks the original string, so it holds for any http or https text even when no
        // parameters were parsed.
        return URLUtil.isNetworkUrl(resultString);
    }

}
