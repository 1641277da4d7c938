package tv.vellator.heiba.network.msg;

import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.network.AbsMessage;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

/**
 * One file upload: a multipart/form-data POST to an EnumTasks path. The parameter map holds
 * plain String fields and, under the key "ImgUploadParams", one {@link ImgUploadParams} that
 * becomes the file part (its own field name, file name and content type).
 */
public class H8FileUploadMessage extends AbsMessage {

	/** Key of the file entry in the parameter map. */
	public static final String KEY_UPLOAD_PARAMS = "ImgUploadParams";

	// API路径(EnumTasks中的定义)
	public String apiPath;
	// 请求方式, 上传总是以multipart POST发出
	public String method = METHOD_POST;

	// 发送时所用的上下文和回调
	private Context context;
	private ApiCallBack callBack;

	public H8FileUploadMessage() {
		msgType = CONNECT_FILEUPLOAD;
	}

	/**
	 * Builds the upload; "_version" and, once logged in, "_verify" are added to the fields like
	 * for the other session requests.
	 */
	@SuppressWarnings("rawtypes")
	public static H8FileUploadMessage createForHttp(String apiPath, HashMap apiParams, String method) {
		H8FileUploadMessage message = new H8FileUploadMessage();
		message.apiPath = apiPath;
		if (!TextUtils.isEmpty(method)) {
			message.method = method;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (apiParams != null) {
			for (Object key : apiParams.keySet()) {
				params.put(String.valueOf(key), apiParams.get(key));
			}
		}
		params.put(HTTP_KEY_VERSION, "2.10.2");
		String verify = LoginUtil.getInstance().getVerify();
		if (!TextUtils.isEmpty(verify)) {
			params.put(HTTP_KEY_VERIFY, verify);
		}
		message.apiParams = params;
		return message;
	}

	/**
	 * The multipart body: every String field as a form field, the ImgUploadParams as the file part.
	 * Null entries are left out.
	 */
	@SuppressWarnings("unchecked")
	public RequestParams getRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.setForceMultipartEntityContentType(true);
		if (apiParams instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) apiParams).entrySet()) {
				Object value = entry.getValue();
				if (value == null) {
					continue;
				}
				if (value instanceof ImgUploadParams) {
					ImgUploadParams file = (ImgUploadParams) value;
					byte[] data = file.getData() == null ? new byte[0] : file.getData();
					requestParams.put(file.getName(), new ByteArrayInputStream(data), file.getFileName(),
							file.getContentType());
				} else {
					requestParams.put(entry.getKey(), String.valueOf(value));
				}
			}
		}
		return requestParams;
	}

	/**
	 * The String fields only, for logging.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getTextParams() {
		HashMap<String, String> text = new HashMap<String, String>();
		if (apiParams instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) apiParams).entrySet()) {
				if (entry.getValue() != null && !(entry.getValue() instanceof ImgUploadParams)) {
					text.put(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
		}
		return text;
	}

	/**
	 * Keeps the context and the callback that excute hands to the manager.
	 */
	public void setTarget(Context context, ApiCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	/**
	 * Posts this upload through the manager.
	 */
	@Override
	public void excute() {
		IMNWManager.getInstance().upload(context, this, callBack);
	}
}
