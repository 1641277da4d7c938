/*
 * Serializable privacy and message-notification settings: boxed integer flags, two Number flags,
 * and string time values for message notes and ignored dates. Each is stored and returned as
 * given.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 隐私信息
 */
public class SetInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each flag is boxed and starts null; intValue on null throws NullPointerException, so
	 * check first.
	 */
	private Integer strangerMsgNote;
	
	/**
	 * msgNoteState, newsMsgNote and groupMsgNote are boxed like strangerMsgNote and carry the same
	 * null caveat.
	 */
	private Integer msgNoteState;
	
	private Integer newsMsgNote;
	
	/**
	 * chatMsg and chatNick are numbers like the other flags, not booleans.
	 */
	private Number chatMsg;
	
	private Integer groupMsgNote;
	
	private Number chatNick;
	
	/**
	 * dateIgnoreTime and msgNoteTime are raw Strings, and no format is parsed or checked here.
	 */
	private String dateIgnoreTime;
	
	/**
	 * msgNoteChannel is a nullable Integer, and no range of values is enforced.
	 */
	private Integer msgNoteChannel;
	
	private String msgNoteTime;
	
	

	public Integer getMsgNoteState() {
		return msgNoteState;
	}

	public void setMsgNoteState(Integer msgNoteState) {
		this.msgNoteState = msgNoteState;
	}

	public String getDateIgnoreTime() {
		return dateIgnoreTime;
	}

	public void setDateIgnoreTime(String dateIgnoreTime) {
		this.dateIgnoreTime = dateIgnoreTime;
	}

	public Integer getGroupMsgNote() {
		return groupMsgNote;
	}

	public void setGroupMsgNote(Integer groupMsgNote) {
		this.groupMsgNote = groupMsgNote;
	}

	public Integer getMsgNoteChannel() {
		return msgNoteChannel;
	}

	public void setMsgNoteChannel(Integer msgNoteChannel) {
		this.msgNoteChannel = msgNoteChannel;
	}

	public String getMsgNoteTime() {
		return msgNoteTime;
	}

	public void setMsgNoteTime(String msgNoteTime) {
		this.msgNoteTime = msgNoteTime;
	}

	public Integer getNewsMsgNote() {
		return newsMsgNote;
	}

	public void setNewsMsgNote(Integer newsMsgNote) {
		this.newsMsgNote = newsMsgNote;
	}

	public Integer getStrangerMsgNote() {
		return strangerMsgNote;
	}

	public void setStrangerMsgNote(Integer strangerMsgNote) {
		this.strangerMsgNote = strangerMsgNote;
	}

	/**
	 * Returns the Number as stored, so its concrete type depends on the setter's caller; call
	 * intValue only after a null check.
	 */
	public Number getChatMsg() {
		return chatMsg;
	}

	public void setChatMsg(Number chatMsg) {
		this.chatMsg = chatMsg;
	}

	public Number getChatNick() {
		return chatNick;
	}

	public void setChatNick(Number chatNick) {
		this.chatNick = chatNick;
	}
	
}
