/*
 * Supplies icons, badge backgrounds, chat titles, subtitles and display text for system messages,
 * chosen by module id, and sends a join response request. The text helpers switch on getModid()
 * and fall back to the message's own title or content when a module has no special case.
 * getContent also reads the JSON params string: group messages parse it into GroupSysParam, and
 * auth messages read authStatus from it.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.GroupSysParam;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.network.EnumTasks;

public class Util_Sysmsg {
	
	//获取消息模块图标，未列出的模块使用系统消息图标
	public static int getSysmsgRes(int model_id){
		int res_msg=R.drawable.system_msg_ico;
		switch (model_id) {
		case 4:
			res_msg=R.drawable.group_msg_ico;
			break;
		case 9:
			res_msg=R.drawable.club_msg_ico;
			break;
		case 6:
			res_msg=R.drawable.activity_msg_ico;
			break;
		case 7:
			res_msg=R.drawable.yueqiu_msg_ico;
			break;
		case 10:
			res_msg=R.drawable.gift_msg_ico;
			break;
		case 15:
			res_msg=R.drawable.bomb_msg_ico;
			break;
		}
		return res_msg;
	}
	//获取未读消息背景
	public static int getSysmsgNumBgRes(int model_id){
		// Only ids 7 and 10 get their own badge background; every other id keeps the normal one.
		int sysmsgNumBgRes = R.drawable.msg_nor_ico;
		switch (model_id) {
		case 7:
			sysmsgNumBgRes=R.drawable.msg_yueqiu_ico;
			break;
		case 10:
			sysmsgNumBgRes = R.drawable.msg_gift_ico;
			break;
		}
		return sysmsgNumBgRes;
	}
	//聊天界面标题
	public static String getChatTitle(DefaultSysModuleMessage message){
		String title;
		// Modules with a fixed heading ignore the message's title; the account, auth, user,
		// wallet, comment and redbag modules share one generic system heading.
		switch (message.getModid()) {
		case SysModuleMessage.MODULE_FRIEND:
			title = "好友关注集合";
			break;
		case SysModuleMessage.MODULE_CLOUB:
			title = "俱乐部组织信息";
			break;
		case SysModuleMessage.MODULE_GROUP:
			title = "群组织信息";
			break;
		case SysModuleMessage.MODULE_ACTIVITY:
			title = "活动信息";
			break;
		case SysModuleMessage.MODULE_DATE:
			title = "约球信息集合";
			break;
		case SysModuleMessage.MODULE_GIFT:
			title = "礼物";
			break;
		case SysModuleMessage.MODULE_PHOTO:
			title = "照片信息集合";
			break;
		case SysModuleMessage.MODULE_ACCOUNT:
		case SysModuleMessage.MODULE_AUTH:
		case SysModuleMessage.MODULE_USER:
		case SysModuleMessage.MODULE_WALLET:
		case SysModuleMessage.MODULE_COMMENT:
		case SysModuleMessage.MODULE_REDBAG:
			title = "系统信息";
			break;
		case SysModuleMessage.MODULE_CLUB:
			title = "公众号";
			break;
		case SysModuleMessage.MODULE_ADMIN:
			title = "管理后台信息";
			break;
		case SysModuleMessage.MODULE_BOOM:
			title = "炸弹";
			break;

		default:
			// Unlisted modules use the message's own title.
			title = message.getTitle();
			break;
		}
		return title;
	}
	//聊天信息的子标题
	public static String getTitle(DefaultSysModuleMessage message){
		String title;
		switch (message.getModid()) {
		case SysModuleMessage.MODULE_DATE:
			title = message.getTitle();
			// TextUtils.isEmpty treats null and "" alike, so a date message with either falls back
			// to the fixed label.
			if(TextUtils.isEmpty(title)){
				title = "约球信息";
			}
			break;
		case SysModuleMessage.MODULE_AUTH:
			title = "系统信息";
			break;
		default:
			title = message.getTitle();
			break;
		}
		return title;
	}
  
	public static String getContent(DefaultSysModuleMessage sysMsg){
		String content = "";
		String params = sysMsg.getParams();
		int ajoinType = sysMsg.getType();
		int status;
		switch (sysMsg.getModid()) {
		case SysModuleMessage.MODULE_GROUP:
			content = sysMsg.getContent();
			GroupSysParam groupSysParam = JSON.parseObject(params, GroupSysParam.class);
			// The status prefix is added only for types 1 and 2 when params parsed: status 1 adds
			// the accepted prefix for type 1 or the agreed prefix for type 2, status 2 adds the
			// rejected prefix, and any other status leaves the text unchanged. Type -1 adds the
			// failure prefix instead. Example: type 2, status 1 and content X give 已同意X.
			if((ajoinType == 1 || ajoinType == 2) && groupSysParam != null){
				status = groupSysParam.getStatus();
				switch(status){
					case 1:
						if(ajoinType == 1){
							content = "已接受"+content;
						}else
							 content = "已同意"+content;
					   break;
					case 2:
						content = "已拒绝"+content;
						break;
				}
			}else if(ajoinType == -1){
				content="处理失败"+content;
			}
			break;
		case SysModuleMessage.MODULE_DATE:
			content = sysMsg.getContent();
			if(TextUtils.isEmpty(content)){
				content = sysMsg.getTitle();
			}
			break;
		case SysModuleMessage.MODULE_AUTH:
			String[] types = {"用户身份审核","申请群审核","群活动审核","群名称审核","用户注册审核","图片添加审核","文字编辑审核","官方认证群审核"};
			String[] status_sp = {"未审核","通过","拒绝","取消","撤销审核"};
			// status stays 0 when authStatus is missing or params fail to parse, so the message
			// shows its plain content.
			status=0;
			try {
				JSONObject param_json = new JSONObject(sysMsg.getParams());
				status = param_json.getInt("authStatus");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only authStatus 1 builds text from types, indexed by getType()-1, so type 3 yields
			// the third label followed by the passed suffix; any other status shows the stored
			// content.
			if(status==1){
				//审核通过才的显示内容
				content=types[sysMsg.getType()-1]+"通过";
			}else{
				content=sysMsg.getContent();
			}
			break;
		default:
			content = sysMsg.getContent();
			break;
		}
		return content;
	}
	
	/**
	 * Sends rid and the response status as the request body through the CLOUB_JOINRESPONSE task;
	 * the outcome reaches the caller through callBack.
	 */
	public static void joinResponse(Context context,String rid,String responseType,ApiCallBack callBack){
		HashMap<String, String> map_body = new HashMap<String, String>();
		map_body.put("rid",rid);
		map_body.put("status",responseType);
		EnumTasks.CLOUB_JOINRESPONSE.newTaskMessage(context,map_body,callBack);
	}

}
