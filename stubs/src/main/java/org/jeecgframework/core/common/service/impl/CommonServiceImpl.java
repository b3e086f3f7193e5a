/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.service.impl;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.jeecgframework.core.common.dao.CommonDao;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.common.service.CommonService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class CommonServiceImpl implements CommonService {
	@Autowired
	protected CommonDao commonDao;

	public <T> T get(Class<T> entityClass, Serializable id) {
		return commonDao.get(entityClass, id);
	}

	public <T> T getEntity(Class<T> entityClass, Serializable id) {
		return commonDao.get(entityClass, id);
	}

	public <T> Serializable save(T entity) {
		return commonDao.save(entity);
	}

	public <T> void saveOrUpdate(T entity) {
		commonDao.saveOrUpdate(entity);
	}

	public <T> void delete(T entity) {
		commonDao.delete(entity);
	}

	public <T> List<T> loadAll(Class<T> entityClass) {
		return commonDao.loadAll(entityClass);
	}

	public <T> List<T> getList(Class<T> entityClass) {
		return commonDao.loadAll(entityClass);
	}

	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value) {
		return commonDao.findByProperty(entityClass, propertyName, value);
	}

	public <T> T findUniqueByProperty(Class<T> entityClass, String propertyName, Object value) {
		return commonDao.findUniqueByProperty(entityClass, propertyName, value);
	}

	public <T> List<T> getListByCriteriaQuery(CriteriaQuery cq, Boolean ispage) {
		return commonDao.getListByCriteriaQuery(cq, ispage);
	}

	public DataGrid getDataGridReturn(CriteriaQuery cq, boolean isOffset) {
		return commonDao.getDataGridReturn(cq, isOffset);
	}

	public <T> void batchSave(List<T> entities) {
		commonDao.batchSave(entities);
	}

	public <T> void deleteAllEntitie(Collection<T> entities) {
		commonDao.deleteAllEntitie(entities);
	}
}
