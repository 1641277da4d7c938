/*
 * Receives the WeChat SDK callback after a login or share request. The SDK API object is created
 * from the app id and asked to parse the launching intent, and the SDK then calls onReq or onResp
 * on this activity. onResp forwards an auth response as a broadcast limited to this package when
 * the login model is waiting for one. Every other response is handled as a share result: it is
 * shown as a toast, and on success share-completion flags are set in shared preferences. The
 * activity finishes after handling a response.
 */
package tv.vellator.heiba.wxapi;

import zaltavia.acommon.ACommonHelper;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import tv.vellator.heiba.R;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.ui.models.loginmodel.ThirdPartyLoginModel;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "xxx";
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() current for this reused activity before the new intent is
		// passed to the SDK.
		setIntent(intent);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Both conditions must hold; an auth response that arrives while isWaitWX is false falls
		// through to the share branch and shows a share message.
		if ((resp instanceof SendAuth.Resp) && ThirdPartyLoginModel.isWaitWX) {
			SendAuth.Resp wxResp = (SendAuth.Resp) resp;
			Bundle bundle = new Bundle();
			wxResp.toBundle(bundle);
			Intent intent = new Intent();
			intent.setAction("tv.vellator.heiba.WeiXinLogin");
			intent.setPackage(getPackageName());
			intent.putExtra("data", bundle);
			sendBroadcast(intent);
			finish();
		} else {

			String result = "";

			switch (resp.errCode) {

			case BaseResp.ErrCode.ERR_OK:
				result = "分享成功";

				//写文章分享结果标示
				String article_id_string = ACommonHelper.getInstance().getValueInSharedPreference("share_article_id");
				if (!TextUtils.isEmpty(article_id_string)) {
					ACommonHelper.getInstance().setValueInSharedPreference("share_article_result", "1");
				}

				//写分享完成结果标示
				String share_type = ACommonHelper.getInstance().getValueInSharedPreference("share_finish_type");
				if (!TextUtils.isEmpty(share_type)) {
					ACommonHelper.getInstance().setValueInSharedPreference("share_finish_result", "1");
				}

				
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "分享取消";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "分享被拒绝";
				break;
			default:
				result = "分享失败";
				break;
			}

			ToastSingle.getInstance().show(result);
			finish();
		}

	}
}
