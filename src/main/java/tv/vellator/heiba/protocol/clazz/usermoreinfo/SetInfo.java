package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 隐私信息
 */
public class SetInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each flag is a Number that starts null; intValue on null throws NullPointerException, so
	 * check first.
	 */
	private Number strangerMsgNote;
	
	private Number msgNoteState;
	
	private Number newsMsgNote;
	
	/**
	 * chatMsg and chatNick are Number like the other flags, not booleans.
	 */
	private Number chatMsg;
	
	private Number groupMsgNote;
	
	private Number chatNick;
	
	/**
	 * Both time fields are Strings and their format is not checked here, so parse them
	 * defensively.
	 */
	private String dateIgnoreTime;
	
	private Number msgNoteChannel;
	
	private String msgNoteTime;
	
	

	public Number getMsgNoteState() {
		return msgNoteState;
	}

	public void setMsgNoteState(Number msgNoteState) {
		this.msgNoteState = msgNoteState;
	}

	public String getDateIgnoreTime() {
		return dateIgnoreTime;
	}

	public void setDateIgnoreTime(String dateIgnoreTime) {
		this.dateIgnoreTime = dateIgnoreTime;
	}

	public Number getGroupMsgNote() {
		return groupMsgNote;
	}

	public void setGroupMsgNote(Number groupMsgNote) {
		this.groupMsgNote = groupMsgNote;
	}

	public Number getMsgNoteChannel() {
		return msgNoteChannel;
	}

	public void setMsgNoteChannel(Number msgNoteChannel) {
		this.msgNoteChannel = msgNoteChannel;
	}

	public String getMsgNoteTime() {
		return msgNoteTime;
	}

	public void setMsgNoteTime(String msgNoteTime) {
		this.msgNoteTime = msgNoteTime;
	}

	public Number getNewsMsgNote() {
		return newsMsgNote;
	}

	public void setNewsMsgNote(Number newsMsgNote) {
		this.newsMsgNote = newsMsgNote;
	}

	public Number getStrangerMsgNote() {
		return strangerMsgNote;
	}

	public void setStrangerMsgNote(Number strangerMsgNote) {
		this.strangerMsgNote = strangerMsgNote;
	}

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
