/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.tag.vo.datatable;

public enum SortDirection {
	asc, desc
}
