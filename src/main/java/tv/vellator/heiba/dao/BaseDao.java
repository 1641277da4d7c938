package tv.vellator.heiba.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Generic DAO contract: T is the stored entity type and ID the key type taken by queryById, which
 * must be Serializable.
 */
public interface BaseDao<T, ID extends Serializable> {

	/**
	 * 添加一个实体
	 * 
	 * @param entity
	 */
	long save(T entity);

	/**
	 * 删除
	 * 
	 * @param entity
	 */
	int delete(T entity);

	/**
	 * 更新
	 * 
	 * @param entity
	 */
	long saveOrUpdate (T entity);

	/**
	 * 根据id查询
	 * 
	 * @param id
	 */
	T queryById(ID id);

	/**
	 * 查询所有
	 */
	List<T> queryAll();

	/**
	 * 获取总条数
	 * 
	 * @param pm
	 */
	int getTotalNumber(PageModel pm);

	/**
	 * 把数据存储到数据库
	 */
	void flush();

	/**
	 * 分页加载
	 * 
	 * @param pm
	 */
	List<T> queryByPage(PageModel pm);

	/**
	 * 查询
	 * 
	 * @param hql
	 * @param pm
	 */
	Object selectByHql(String hql, PageModel pm);

	/**
	 * 返回单条记录
	 * 
	 * @param sql
	 * @param pm
	 */
	Object selectBySql(final String sql, final PageModel pm);

	/**
	 * 查询数量
	 * 
	 * @param sql
	 */
	Long selectBySql(final String sql);

	/**
	 * 通过SQL查询
	 * 
	 * @param sql
	 */
	List<Map<String, Object>> queryDataBySql(final String sql);

	/**
	 * 带参数的查询
	 * 
	 * @param hql
	 * @param pm
	 */
	Object selectWithListParam(String hql, List pm);

}
