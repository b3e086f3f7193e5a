/*
 * Declares lookups of the database's tables and of one table's columns, both returned as DBTable
 * lists.
 */
package cn.com.norvevia.phoneif.service;

import java.util.List;

import org.jeecgframework.core.common.model.common.DBTable;
import org.jeecgframework.core.common.service.CommonService;

public interface PhoneFixServiceI extends CommonService{

	/**
	 * 获得数据库所有表
	 * @return
	 */
	public List<DBTable> getAllDbTableName();
	
	/**
	 * 根据表名称查询表结构
	 * @param dbTables
	 * @return
	 */
	public List<DBTable> getColumnByTableName(String dbTables);
	
	
}
