package tv.vellator.heiba.dao;

import java.util.List;

import tv.vellator.heiba.im.message.Message;

/**
 * DAO for chat messages keyed by a string id; most lookups are scoped to one user's uid.
 */
public abstract interface MessageDao extends BaseDao<Message, String> {

	/**
	 * Accepts a list of any Message subtype, not only Message itself.
	 */
	void save(final List<? extends Message> messages);

	/**
	 * 查找最后一条消息..
	 *
	 * @param uid
	 */
	public Message findLastMesgByUid(String uid);

	/**
	 * 查询对应的消息.
	 *
	 * @param uid the uid
	 * @return the list
	 */
	public List<Message> queryAll(String uid);

	/**
	 * 获取与用户的聊天记录.
	 *
	 * @param offset   the offset
	 * @param pageSize the page size
	 * @param uid      the uid
	 * @return the list
	 */
	public List<Message> findMessageByUid(int offset, final int pageSize,
										  String uid);
	
	/**
	 * 获取与用户的聊天记录.
	 *
	 * @param rowid the rowid
	 * @param uid   the uid
	 * @return the list
	 */
	public List<Message> findMessageByUid(long rowid,
										  String uid);

	/**
	 * 设置对应message数据已读.
	 *
	 * @param uid   the uid
	 * @param rowid the rowid
	 * @param state the state
	 */
	public void updateStateByRowid(String uid, long rowid, int state);

	/**
	 * 首先判断消息是由谁发出
	 *
	 * @param msisdn 用户id
	 * @return boolean 消息确实是由对方发出
	 */
	public boolean checkMsgFormMe(String msisdn);


	/**
	 * 判断消息是否已经到制定状态
	 *
	 * @param msisdn
	 * @param rownum
	 */
	public boolean checkMsgStatus(String msisdn, long rownum);


	/**
	 * Looks up a message by row number across all users.
	 */
	public Message findByRownum(long rownum);

	/**
	 * Looks up the message with this _sn in the given conversation (gid).
	 */
	public Message findBySn(final String gid, long sn);

	/**
	 * Sets the status of the message with this string id and returns an int result.
	 */
	public int updateById(String id, int status);

	/**
	 * 删除指定用户的指定消息
	 *
	 * @param msisdn
	 * @param rowNum
	 */
	public boolean deleteMsg(String msisdn, long rowNum);

	/**
	 * 删除指定用户在指定消息之前的全部消息
	 *
	 * @param msisdn
	 * @param rowNum
	 */
	public boolean deleteMsgBefore(String msisdn, long rowNum);


	/**
	 * 清除某一个用户的所有聊天信息
	 *
	 * @param gid
	 */
	public void clearMesgByGid(String gid);


	/**
	 * @param uid
	 * @param pageSize
	 * @return 消息的最大页码
	 */
	public int getMaxPage(String uid, int pageSize);

	/**
	 * 获取收到但是没有读过的消息..
	 *
	 * @return long
	 */
	public long findReceiveButNotReadByUid(String uid);
}
