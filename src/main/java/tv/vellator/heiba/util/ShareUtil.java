/*
 * Shares content to WeChat through its SDK: share sends an image, and shareWeb sends a web page
 * link with a thumbnail. Both create and register an API instance with the app id, stop with a
 * toast when openWXApp returns false, build a media message with a time-based transaction id, and
 * choose the scene from type.
 */
package tv.vellator.heiba.util;

import zaltavia.img.BitmapHelper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;

public class ShareUtil {

	public static String app_id = Constants.APP_ID;
	
	public static void share(Context context,Bitmap bitmap, int type) {

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(context, app_id, true);

		// 将应用的appId注册到微信
		api.registerApp(app_id);

		// The result of openWXApp gates the share; on false a toast is shown and nothing is sent.
		if (api.openWXApp()) {

		} else {
			ToastSingle.getInstance().show("未安装微信");
			return;
		}

		// 初始化一个WXImageObject对象
		WXImageObject wxImageObject = new WXImageObject(bitmap);

		// 用WXImageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(wxImageObject);

		msg.description = "嘿吧社区，台球爱好者自己的社区";

		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		
		// Recycles the caller's bitmap after the thumbnail is scaled from it, so the caller must
		// not draw that bitmap again.
		bitmap.recycle();
		
		// 设置消息的缩略图
		msg.thumbData = PhotoUploadModel.byteCopressBitmap(thumb, 30, true);
		msg.title = "嘿吧社区";

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		// transaction字段用于唯一标识一个请求（必须）
		req.transaction = "" + HeibaApplication.getInstance().currentTimeMillis();

		// 加载一个WXMediaMessage对象
		req.message = msg;

		// 0 selects the timeline, 1 a chat session; any other value leaves scene at the Req
		// default.
		switch (type) {

		case 0:

			// 发送到朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;

		case 1:
			// 发送到微信好友列表
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		}
		// 调用api接口发送数据到微信
		api.sendReq(req);
	}
	
	
	public static void shareWeb(Context context,String title,String desc,String url,byte[] imgData, int type) {

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(context, app_id, true);

		// 将应用的appId注册到微信
		api.registerApp(app_id);

		if (api.openWXApp()) {

		} else {
			ToastSingle.getInstance().show("未安装微信");
			return;
		}

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);

		msg.description = desc;

		// Without a supplied thumbnail, the app logo is encoded as JPEG at quality 100 instead.
		if(imgData == null || imgData.length == 0){
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_ico);
			imgData = BitmapHelper.getInstance().convertBitmap2bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
		}
		
		// 设置消息的缩略图
		msg.thumbData = imgData;
		msg.title = title;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction字段用于唯一标识一个请求（必须）
		req.transaction = "" + HeibaApplication.getInstance().currentTimeMillis();
		// 加载一个WXMediaMessage对象
		req.message = msg;
		
		// Same type mapping as share: 0 timeline, 1 session, others keep the default scene.
		switch (type) {

		case 0:

			// 发送到朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;

		case 1:
			// 发送到微信好友列表
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		}
		
		// 调用api接口发送数据到微信
		api.sendReq(req);
	}
	
	
}
