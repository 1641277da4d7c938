/*
 * A Message whose content is a plain string, stored as given, put unchanged into the map form and
 * appended after the base text in toString.
 */
package tv.vellator.heiba.im.message;

import java.util.HashMap;

/**
 * 默认消息类
 */
public class DefaultMessage extends Message {

	private static final long serialVersionUID = 1L;

	private String content;


	public String getContent() {
		return content;
	}

	public DefaultMessage() {
		super();
	}

	public DefaultMessage(String mid, String tagrgetId, String name, String icoImg, String time, String sendUid,
			long _sn, String gid, String stage, int msgType, int status, int from) {
		super(mid, tagrgetId, name, icoImg, time, sendUid, _sn, gid, stage, msgType, status, from);
	}

	public DefaultMessage(String mid, String tagrgetId, String name, String icoImg, String time, String sendUid,
			long _sn, String gid, String stage, int msgType, int status, int from, String content) {
		super(mid, tagrgetId, name, icoImg, time, sendUid, _sn, gid, stage, msgType, status, from);
		this.content = content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = super.toHashMap();
		// Unlike the audio, image and module messages, content goes in as is, with no JSON
		// encoding or path stripping; a null content is stored as a null value.
		map.put("content", content);
		return map;
	}

	@Override
	public String toString() {
		return super.toString() + "DefaultMessage [content=" + content + "]";
	}

}
