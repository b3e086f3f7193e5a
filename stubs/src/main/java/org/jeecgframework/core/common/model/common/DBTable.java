/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.model.common;

/**
 * A database table, or one column of it.
 */
public class DBTable {
	private String tableName;
	private String columnName;
	private String dataType;

	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
