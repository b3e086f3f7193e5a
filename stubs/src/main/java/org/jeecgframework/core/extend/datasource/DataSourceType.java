/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.extend.datasource;

public enum DataSourceType {
	dataSource_jeecg
}
