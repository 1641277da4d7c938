/*
 * Carries an action code and a list of Event items. The constants give the 1, 2 and 3 codes noted
 * beside action, and a new instance's action of 0 matches none of them.
 */
package tv.vellator.heiba.protocol.clazz.eventbus;

import java.io.Serializable;
import java.util.List;

public class EventBusBean implements Serializable {

	public static final int MSG_ACTOIN = 1;
	public static final int TRAIN_ACTOIN = 2;
	public static final int DYNAMIC_ACTOIN = 3;
	
	
	private int action;  //1: 消息 2: 训练提醒 3 : 动态
	private List<Event> list;
	
	public int getAction() {
		return action;
	}
	public List<Event> getList() {
		return list;
	}
	public void setAction(int action) {
		this.action = action;
	}
	public void setList(List<Event> list) {
		this.list = list;
	}
}
