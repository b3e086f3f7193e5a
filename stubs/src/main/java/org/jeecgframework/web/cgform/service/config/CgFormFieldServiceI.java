/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.cgform.service.config;

public interface CgFormFieldServiceI {
	/**
	 * Creates in schema the table of one function, a column for each of its field rows.
	 * @return true when the table was created
	 */
	boolean createTabByFun(String functiontype, String schema);
}
