/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Hibernate access shared by all services; runs in the caller's transaction.
 */
@Repository
public class CommonDao {
	@Autowired
	private SessionFactory sessionFactory;

	private Session session() {
		return sessionFactory.getCurrentSession();
	}

	/** The id as the entity's id type: an Integer is accepted for a String id and the reverse. */
	private Serializable toIdType(Class<?> entityClass, Serializable id) {
		Class<?> type = sessionFactory.getClassMetadata(entityClass).getIdentifierType().getReturnedClass();
		if (id == null || type.isInstance(id)) {
			return id;
		}
		return type == String.class ? id.toString() : Integer.valueOf(id.toString());
	}

	public <T> T get(Class<T> entityClass, Serializable id) {
		return session().get(entityClass, toIdType(entityClass, id));
	}

	public <T> Serializable save(T entity) {
		return session().save(entity);
	}

	public <T> void saveOrUpdate(T entity) {
		session().saveOrUpdate(entity);
	}

	public <T> void delete(T entity) {
		session().delete(entity);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> loadAll(Class<T> entityClass) {
		return session().createCriteria(entityClass).list();
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value) {
		return session().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).list();
	}

	@SuppressWarnings("unchecked")
	public <T> T findUniqueByProperty(Class<T> entityClass, String propertyName, Object value) {
		return (T) session().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).uniqueResult();
	}

	/** The query's rows, one page of them when ispage and the query has a DataGrid. */
	@SuppressWarnings("unchecked")
	public <T> List<T> getListByCriteriaQuery(CriteriaQuery cq, Boolean ispage) {
		Criteria criteria = cq.getDetachedCriteria().getExecutableCriteria(session());
		for (Order order : cq.getOrders()) {
			criteria.addOrder(order);
		}
		DataGrid dataGrid = cq.getDataGrid();
		if (dataGrid != null) {
			if (dataGrid.getSort() != null && !dataGrid.getSort().isEmpty()) {
				criteria.addOrder("desc".equalsIgnoreCase(dataGrid.getOrder()) ? Order.desc(dataGrid.getSort()) : Order.asc(dataGrid.getSort()));
			}
			if (Boolean.TRUE.equals(ispage)) {
				criteria.setFirstResult((Math.max(dataGrid.getPage(), 1) - 1) * dataGrid.getRows());
				criteria.setMaxResults(dataGrid.getRows());
			}
		}
		return criteria.list();
	}

	/** Fills the query's DataGrid with the total and the rows of its page. */
	public DataGrid getDataGridReturn(CriteriaQuery cq, boolean isOffset) {
		Criteria count = cq.getDetachedCriteria().getExecutableCriteria(session());
		long total = ((Number) count.setProjection(Projections.rowCount()).uniqueResult()).longValue();
		count.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY);
		DataGrid dataGrid = cq.getDataGrid();
		dataGrid.setTotal(total);
		dataGrid.setResults(getListByCriteriaQuery(cq, isOffset));
		return dataGrid;
	}

	public <T> void batchSave(List<T> entities) {
		for (T entity : entities) {
			session().save(entity);
		}
	}

	public <T> void deleteAllEntitie(Collection<T> entities) {
		for (T entity : entities) {
			session().delete(entity);
		}
	}
}
