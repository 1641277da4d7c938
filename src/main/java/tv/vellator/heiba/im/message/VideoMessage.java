/*
 * Video message whose content is a VideoInfo. The map form turns the VideoInfo into JSON text with
 * fastjson, reparses it with org.json to drop local-only keys, and stores the trimmed text.
 */
package tv.vellator.heiba.im.message;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description 会话通信中的视频消息类
 */
public class VideoMessage extends Message{
	
	private static final long serialVersionUID = 1L;
	
	private VideoInfo content;
	
	public VideoMessage() {
		super();
	}
	
	public VideoMessage(String mid, String targetId, String name, String icoImg, String ctime, String sendUid, long _sn, String gid, String stage, int msgType,
			int status, int from) {
		super(mid, targetId,name,icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from);
	}

	public VideoMessage(String mid, String targetId,  String name,String icoImg,String ctime,  String sendUid, long _sn, String gid, String stage, int msgType,
			int status, int from, VideoInfo imgInfo) {
		super(mid,targetId,name,icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from);
		this.content = imgInfo;
	}

	public VideoInfo getContent() {
		return content;
	}


	public void setContent(VideoInfo imgInfo) {
		this.content = imgInfo;
	}


	
	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = super.toHashMap();
		try {
			// 去掉本地字段后再发送
			JSONObject jsonObject = new JSONObject(JSON.toJSONString(content));
			jsonObject.remove("error_code");
			jsonObject.remove("filePath");
			jsonObject.remove("sTime");

			// getJSONObject throws JSONException when "imgInfo" is absent or not an object, as
			// when the VideoInfo's imgInfo is null and fastjson leaves it out. The catch then
			// returns the map with only the base fields and no "content" entry.
			JSONObject imgObject = jsonObject.getJSONObject("imgInfo");

			imgObject.remove("error_code");
			imgObject.remove("filePath");


			map.put("content", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

}
