/*
 * Reads the database's table names and one table's columns by passing each call straight to
 * PhoneFixDao, with no filtering of its own.
 */
package cn.com.norvevia.phoneif.service.impl;

import cn.com.norvevia.phoneif.dao.PhoneFixDao;
import cn.com.norvevia.phoneif.service.PhoneFixServiceI;

import java.util.List;

import org.jeecgframework.core.common.model.common.DBTable;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pfService")
@Transactional
public class PhoneFixServiceImpl extends CommonServiceImpl implements PhoneFixServiceI {

	@Autowired
	private PhoneFixDao pfDao;

	@Override
	public List<DBTable> getAllDbTableName() {
		return pfDao.getAllTableName();
	}

	@Override
	public List<DBTable> getColumnByTableName(String tableName) {
		// The table name is handed to the DAO unchanged.
		return pfDao.getColumnsByTableName(tableName);
	}


	
}
