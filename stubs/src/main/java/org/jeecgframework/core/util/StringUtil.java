/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.util;

public class StringUtil {
	public static boolean isNotEmpty(Object object) {
		return object != null && !"".equals(object.toString());
	}
}
