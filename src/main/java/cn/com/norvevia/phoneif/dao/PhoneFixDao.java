/*
 * Declares MiniDao metadata queries that list all table names and the columns of one named table,
 * both returned as DBTable rows.
 */
package cn.com.norvevia.phoneif.dao;

import java.util.List;

import org.jeecgframework.core.common.model.common.DBTable;
import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.hibernate.MiniDaoSupportHiber;
import org.jeecgframework.web.demo.entity.test.JeecgMinidaoEntity;

/**
 * The bound entity type JeecgMinidaoEntity is not what either query returns; both yield DBTable
 * lists.
 */
@MiniDao
public interface PhoneFixDao extends MiniDaoSupportHiber<JeecgMinidaoEntity> {
	
	/**获取全部表名**/
	public List<DBTable> getAllTableName();
	
	/**获取该表的字段**/
	@Arguments("tableName")
	public List<DBTable> getColumnsByTableName(String tableName);
	
}
