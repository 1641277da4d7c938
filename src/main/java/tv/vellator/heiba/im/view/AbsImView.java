/*
 * Contract for chat message row views: list position, bound message, a user info, and the
 * creation-time list used for time labels; each also serves as context menu info.
 */
package tv.vellator.heiba.im.view;

import android.view.ContextMenu;

import java.util.ArrayList;

import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public interface AbsImView extends ContextMenu.ContextMenuInfo{
	
	void setPosition(int position);
	
	int getPosition();
	
	void setMessage(Message msg);
	
	void setUinfo(Uinfo myInfo);
	
	public Message getMessage();

	void setMessageTimes(ArrayList<String> times);

}
