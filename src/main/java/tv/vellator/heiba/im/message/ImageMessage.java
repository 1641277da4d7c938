/*
 * Image message whose content is an ImgInfo; its map form serializes the ImgInfo with fastjson and
 * removes the local file path text before storing it.
 */
package tv.vellator.heiba.im.message;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 
 * @Description 会话通信中的图片消息类
 */
public class ImageMessage extends Message{
	
	private static final long serialVersionUID = 1L;
	
	private ImgInfo content;
	
	public ImageMessage() {
		super();
	}
	
	public ImageMessage(String mid, String targetId, String name, String icoImg, String ctime, String sendUid, long _sn, String gid, String stage, int msgType,
			int status, int from) {
		super(mid, targetId,name,icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from);
	}

	public ImageMessage(String mid, String targetId,  String name,String icoImg,String ctime,  String sendUid, long _sn, String gid, String stage, int msgType,
			int status, int from,ImgInfo imgInfo) {
		super(mid,targetId,name,icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from);
		this.content = imgInfo;
	}

	public ImgInfo getContent() {
		return content;
	}


	public void setContent(ImgInfo imgInfo) {
		this.content = imgInfo;
	}


	
	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = super.toHashMap();
		// content must be non-null. Each occurrence of the path anywhere in the JSON text is
		// removed, not only the filePath field's value.
		String key = content.getFilePath();
		map.put("content", JSON.toJSONString(content).replace(key, ""));
		return map;
	}

}
