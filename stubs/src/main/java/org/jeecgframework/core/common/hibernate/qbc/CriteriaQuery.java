/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.hibernate.qbc;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.tag.vo.datatable.SortDirection;

/**
 * A query over one entity class. Conditions collect until add() puts them into the query; the
 * optional DataGrid receives the page when it is run.
 */
public class CriteriaQuery {
	private final Class<?> entityClass;
	private final DataGrid dataGrid;
	private final DetachedCriteria detachedCriteria;
	private final List<Criterion> pending = new ArrayList<Criterion>();
	private final List<Order> orders = new ArrayList<Order>();

	public CriteriaQuery(Class<?> entityClass) {
		this(entityClass, null);
	}

	public CriteriaQuery(Class<?> entityClass, DataGrid dataGrid) {
		this.entityClass = entityClass;
		this.dataGrid = dataGrid;
		this.detachedCriteria = DetachedCriteria.forClass(entityClass);
	}

	public void eq(String field, Object value) {
		pending.add(Restrictions.eq(field, value));
	}

	public void notEq(String field, Object value) {
		pending.add(Restrictions.ne(field, value));
	}

	public void like(String field, Object value) {
		pending.add(Restrictions.like(field, value));
	}

	public void isNull(String field) {
		pending.add(Restrictions.isNull(field));
	}

	public void addOrder(String field, SortDirection direction) {
		orders.add(direction == SortDirection.desc ? Order.desc(field) : Order.asc(field));
	}

	public void add() {
		for (Criterion criterion : pending) {
			detachedCriteria.add(criterion);
		}
		pending.clear();
	}

	public Class<?> getEntityClass() {
		return entityClass;
	}
	public DataGrid getDataGrid() {
		return dataGrid;
	}
	public DetachedCriteria getDetachedCriteria() {
		return detachedCriteria;
	}
	public List<Order> getOrders() {
		return orders;
	}
}
