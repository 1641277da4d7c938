/*
 * A Message whose content is a ModuleBean subtype; the map form serializes that bean with fastjson
 * and, for location modules only, removes the image file path text.
 */
package tv.vellator.heiba.im.message;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class ModuleMessage extends Message {

	private static final long serialVersionUID = 1L;

	private ModuleBean content;

	public ModuleMessage(String mid, String tagrgetId, String name, String icoImg, String ctime, String sendUid,
			long _sn, String gid, String stage, int msgType, int status, int from,ModuleBean content) {
		super(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from);
		this.content = content;
	}

	public ModuleMessage() {
		super();
	}

	public ModuleBean getContent() {
		return content;
	}

	public void setContent(ModuleBean content) {
		this.content = content;
	}

	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = super.toHashMap();
		String key = "";
		// content and its module name must be non-null. For a location module, the cast to
		// LocationModule must hold and its data, image and path must all be present.
		if(content.getModule().equals(DEFINETYPE_LOCATION)){
			key = ((LocationModule)content).getData().getImg().getFilePath();
		}
		map.put("content", JSON.toJSONString(content).replace(key, ""));
		return map;
	}

	@Override
	public String toString() {
		return "ModuleMessage [content=" + content + ", toString()=" + super.toString() + "]";
	}

}
