package tv.vellator.heiba.dao;

import java.util.List;

import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;

/**
 * DAO for system messages; unlike MessageDao, the uid arguments here are ints.
 */
public abstract interface SysMessageDao extends BaseDao<DefaultSysModuleMessage, String> {

	void save(final List<DefaultSysModuleMessage> messages);

	/**
	 * 查找最后一条消息..
	 */
	public DefaultSysModuleMessage findLastMesgByUid();


	/**
	 * Overload of the last-message lookup that takes an id.
	 */
	public DefaultSysModuleMessage findLastMesgByUid(String id);

	/**
	 * 获取系统消息
	 *
	 * @param offset   the offset
	 * @param pageSize the page size
	 * @param uid      the uid
	 * @return the list
	 */
	public List<DefaultSysModuleMessage> findMessageByUid(int offset, final int pageSize,
														  int uid);

	/**
	 * The id here is a long, while MessageDao.updateById takes a string.
	 */
	public int updateById(long id, int status);

	/**
	 * 获取对应状态的数据..
	 *
	 * @param offset
	 * @param pageSize
	 * @param uid
	 * @param status
	 */
	public List<DefaultSysModuleMessage> findMessageByUidForStatus(int offset, final int pageSize,
																   int uid, int status);

}
