/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.service;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;

public interface CommonService {
	<T> T get(Class<T> entityClass, Serializable id);

	<T> T getEntity(Class<T> entityClass, Serializable id);

	<T> Serializable save(T entity);

	<T> void saveOrUpdate(T entity);

	<T> void delete(T entity);

	<T> List<T> loadAll(Class<T> entityClass);

	<T> List<T> getList(Class<T> entityClass);

	<T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value);

	<T> T findUniqueByProperty(Class<T> entityClass, String propertyName, Object value);

	<T> List<T> getListByCriteriaQuery(CriteriaQuery cq, Boolean ispage);

	DataGrid getDataGridReturn(CriteriaQuery cq, boolean isOffset);

	<T> void batchSave(List<T> entities);

	<T> void deleteAllEntitie(Collection<T> entities);
}
