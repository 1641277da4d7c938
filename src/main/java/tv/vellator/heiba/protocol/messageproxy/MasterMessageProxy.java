/*
 * Handles connection messages from the master service. A connect reply marks the socket connected,
 * reads the indexId, starts login through AccountMessageProxy, and reports success. A disconnect
 * calls the application's reLogin and reports -1 under the same connect notification.
 */
package tv.vellator.heiba.protocol.messageproxy;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWProxy;
import tv.vellator.heiba.network.IMNWSocketConnect;

public class MasterMessageProxy extends IMNWProxy {
	
	private static MasterMessageProxy mInstance = null;
	
	private MasterMessageProxy(){
		// Registers the single instance in the inherited proxys map on the first getInstance call.
		proxys.put(getClass().getName(), this);
	}
	
	public static MasterMessageProxy getInstance(){
		if(mInstance == null){
			mInstance = new MasterMessageProxy();
		}
		
		return mInstance;
	}
	
	/**
	 * connect-N 返回请求login
	 * @param object
	 */
	public void parseTypeConnectN(Object object){
		// 设置连接状态成功
		IMNWManager.getInstance().getSocketConnect().setStatus(IMNWSocketConnect.SOCKET_CONNECTED);

	JSONObject bodyJson = (JSONObject)object;

		// This stays 0, and a missing indexId throws before the login and the report, so nothing
		// is reported in that case.
		int errCode = 0;//默认成功
		try {
			// 获取indexId
			String indexId = bodyJson.getString(DSMessage.KEYP_MASTER_CONNECTN_INDEXID);
            AccountMessageProxy.getInstance().sendTypeLogin(indexId);
            
            //上报连接成功通知
            super.processErrorCode(errCode, DSMessage.NOTI_MASTER_CONNECTN);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 断开连接，重新登录
	 */
	public void parseTypeDisConnectN(Object object){
		// reLogin runs before the report, so a failure there throws before processErrorCode is
		// reached.
		HeibaApplication.getInstance().reLogin();

		// 上报断开连接通知
		super.processErrorCode(-1, DSMessage.NOTI_MASTER_CONNECTN);
	}
}
