/*
 * Extends the shared DAO contract for ChatPeopleBean records keyed by String. It adds batch save
 * and update, a status reset for one record, and a check for whether anyone is still chatting with
 * a given user.
 */
package tv.vellator.heiba.dao;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;

/**
 * 聊天中的人的DAO
 */
public abstract interface ChattingPeopleDao extends BaseDao<ChatPeopleBean, String> {

	void save(final List<ChatPeopleBean> chatPeopleBeans);

	public List<ChatPeopleBean> queryAllNor();

	public void clearStatus(final ChatPeopleBean chatPeopleBean);

	long update(final ChatPeopleBean chatPeopleBean);

	public void update(final List<ChatPeopleBean> chatPeopleBeans);

	/**
	 * 查询本地是否还有在聊天的人
	 */
	public boolean peopleChatting(String me);
}
