/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class MyBeanUtils {
	/**
	 * Copies each property of source that is not null onto target.
	 */
	public static void copyBeanNotNull2Bean(Object source, Object target) {
		BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
		BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
		for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
			String name = pd.getName();
			if (from.isReadableProperty(name) && to.isWritableProperty(name) && from.getPropertyValue(name) != null) {
				to.setPropertyValue(name, from.getPropertyValue(name));
			}
		}
	}
}
