/*
 * Sends HTTP GET or POST requests through one shared async client and turns each reply into
 * callbacks on an ApiCallBack. sendHttpRequest builds the URL, picks the verb and attaches a
 * response handler that tracks the call in the ApiRecord singleton, keyed by listener and message
 * path. That tracking drives the listener's onNetShow and onNetDismiss. Replies, successful or
 * failed, are parsed as BaseBean JSON. On success, dealJsonData routes by error code to
 * onDataArrival or onDataFailed, or to a forced logout that returns to the splash screen.
 */
package tv.vellator.heiba.network;

import zaltavia.acommon.ACommonHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.msg.H8HttpMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;

public class IMNWHttpConnect {

	public AsyncHttpClient client = null;
	public String host = null;
	public String port = null;
	
	public IMNWHttpConnect(){
		client = new AsyncHttpClient();
	}
	
	/**
	 * The int port goes only to the AsyncHttpClient constructor; the port field stays null.
	 */
	public IMNWHttpConnect(String host, int port){
		client = new AsyncHttpClient(port);
		this.host = host;
	}
	
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void sendHttpRequest(Context context, final H8HttpMessage message, final ApiCallBack listener) {
		
		String realUrl = null;
		
		if(TextUtils.isEmpty(message.url)){
			if(message.useSSL){
				realUrl = "https://"+host+":"+IDefine.HTTPS_PORT + message.path;
			}else{
				realUrl = "http://"+host+":"+IDefine.HTTP_PORT + message.path;
			}
		}else{
			realUrl = message.url;
		}
		
		// log uploads always go to the dedicated log server
		if(!realUrl.endsWith("/log/upload")){
			Log.d("sendHttpRequest", realUrl+"?"+message.getHttpParams());
		}else{
			// This is rebuilt as plain http even when useSSL is true.
			realUrl = "http://"+IDefine.LOG_HOST+":"+IDefine.LOG_PORT+"/log/upload";
			Log.d("sendHttpRequest", realUrl);
		}
		
		// The socket factory is set on the shared client, so it stays in place for later requests
		// that use the same instance. Any exception is swallowed.
		if(message.useSSL){
			try {
				client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
			} catch (Exception e) {
			}
		}
		
		
		// The method check is exact and case-sensitive, so any value other than "POST", such as
		// "post", is sent as GET.
		if(message.method.equals("POST")){
			client.post(context, realUrl, new RequestParams(message.getHttpParams()), new TextHttpResponseHandler(){
				
				@Override
				public void onStart() {
					super.onStart();
					// A path already running for this listener is not registered twice. onFinish
					// unregisters it.
					if(! ApiRecord.getInstance().isApiRunning(listener, message.path)){
						ApiRecord.getInstance().registApi(listener, message.path);
					} 
					// The progress callback fires only while ApiRecord still holds an unfinished
					// call for this listener.
					if(!ApiRecord.getInstance().allApiFinish(listener)){
						listener.onNetShow();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					ApiRecord.getInstance().unregistApi(listener, message.path);
					// onNetDismiss waits until the last tracked call for this listener ends. It
					// runs after the success or failure callback.
					if(ApiRecord.getInstance().allApiFinish(listener)){
						listener.onNetDismiss();
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					dealJsonData(message, listener, responseString);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if(listener!=null){
						BaseBean baseBean = null;
						try {
							// Error bodies are checked for BaseBean JSON. An unparsable or null
							// body is replaced with a BaseBean whose error_code is -1, so
							// listeners always receive JSON.
							baseBean = JSON.parseObject(responseString, BaseBean.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(baseBean==null){
							BaseBean newBaseBean = new BaseBean();
							newBaseBean.setError_code(-1);
							responseString = JSON.toJSONString(newBaseBean);
						}
						Log.w(message.method + " "+ message.path + " ", responseString);
						listener.onDataFailed(responseString, message.path);
					}
				}
				
			});
		}else{
			client.get(context, realUrl, new RequestParams(message.getHttpParams()), new TextHttpResponseHandler(){
				
				@Override
				public void onStart() {
					super.onStart();
					if(! ApiRecord.getInstance().isApiRunning(listener, message.path)){
						ApiRecord.getInstance().registApi(listener, message.path);
					} 
					if(!ApiRecord.getInstance().allApiFinish(listener)){
						listener.onNetShow();
					}
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
					ApiRecord.getInstance().unregistApi(listener, message.path);
					if(ApiRecord.getInstance().allApiFinish(listener)){
						listener.onNetDismiss();
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					dealJsonData(message, listener, responseString);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if(listener!=null){
						BaseBean baseBean = null;
						try {
							baseBean = JSON.parseObject(responseString, BaseBean.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(baseBean==null){
							BaseBean newBaseBean = new BaseBean();
							newBaseBean.setError_code(-1);
							responseString = JSON.toJSONString(newBaseBean);
						}
						
						Log.w(message.method + " "+ message.path + " ", responseString);
						listener.onDataFailed(responseString, message.path);
					}
				}
				
			});
		}
	}

	/**
	 * Parses the body once and replaces it with {error_code:-1} JSON when parsing fails. Code 0
	 * calls onDataArrival, the four listed codes trigger the logout path, and any other code calls
	 * onDataFailed. Nothing happens when listener is null.
	 */
	private void dealJsonData(final H8HttpMessage message,
			final ApiCallBack listener, String responseString) {
		if(listener!=null){
			Log.w(message.method + " "+ message.path + " ", responseString);
			BaseBean baseBean = null;
			try {
				baseBean = JSON.parseObject(responseString, BaseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(baseBean==null){
				baseBean = new BaseBean();
				baseBean.setError_code(-1);
				responseString = JSON.toJSONString(baseBean);
			}
			
			if(baseBean.getError_code()==0){
				listener.onDataArrival(responseString, message.path);
			} else if(baseBean.getError_code() == 10107 || 
					baseBean.getError_code() == 10042 ||
					baseBean.getError_code() == 10016 ||
					baseBean.getError_code() == 10008){
				
				// session no longer valid: clear login data and restart from the splash screen
				try {
					// For these codes, neither onDataArrival nor onDataFailed is called on the
					// listener.
					ToastSingle.getInstance().showFull(R.string.connect_conflict, 1000, Gravity.CENTER);
					
					// If getTop returns null, the call on top throws, the catch below prints it,
					// and the logout is skipped.
					final Activity top = HeibaApplication.getInstance().getTop();
					Handler mHandler = new Handler(top.getMainLooper());
					// The 2000 ms delay lets the 1000 ms toast finish before the data is wiped and
					// the app restarts.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							
							MyInfoUtil.getInstance().clearMyInfoData();
							LoginUtil.getInstance().clearLoginData();
							// The stored password is blanked along with the cleared info and login
							// data, so the splash screen cannot sign back in with it.
							ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password", "");
							
							top.startActivity(new Intent(top, SplashActivity.class));
							HeibaApplication.getInstance().exit();
						}
					}, 2000);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}else{
				listener.onDataFailed(responseString, message.path);
			}
		}
	}
	
	public void cancelAllRequests(Context context){
		// This cancels only requests started with this Context, interrupting them if they are
		// already running.
		client.cancelRequests(context, true);
	}
	
	public void cancelAllRequests(){
		client.cancelAllRequests(true);
	}
}
