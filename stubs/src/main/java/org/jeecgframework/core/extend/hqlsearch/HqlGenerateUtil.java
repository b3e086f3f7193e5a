/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.extend.hqlsearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.util.ApplicationContextUtil;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Turns a search bean into query conditions: each mapped property that holds a non-empty value
 * must equal it. The conditions are added to the query.
 */
public class HqlGenerateUtil {
	public static void installHql(CriteriaQuery cq, Object searchObj) {
		installHql(cq, searchObj, null);
	}

	public static void installHql(CriteriaQuery cq, Object searchObj, Map<String, String[]> parameterMap) {
		if (searchObj == null) {
			return;
		}
		ClassMetadata metadata = ApplicationContextUtil.getContext().getBean(SessionFactory.class)
				.getClassMetadata(cq.getEntityClass());
		List<String> names = new ArrayList<String>();
		names.add(metadata.getIdentifierPropertyName());
		for (String name : metadata.getPropertyNames()) {
			names.add(name);
		}
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(searchObj);
		for (String name : names) {
			Object value = bean.isReadableProperty(name) ? bean.getPropertyValue(name) : null;
			if (value != null && !"".equals(value)) {
				cq.eq(name, value);
			}
		}
		cq.add();
	}
}
