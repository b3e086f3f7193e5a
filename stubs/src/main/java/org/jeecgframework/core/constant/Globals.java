/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.constant;

public final class Globals {
	public static final Short Log_Type_INSERT = 1;
	public static final Short Log_Type_UPDATE = 2;
	public static final Short Log_Type_DEL = 3;
	public static final Short Log_Leavel_INFO = 1;
	/** head codes of the phone interface */
	public static final int RETURN_SUCCESS = 100;
	public static final int RETURN_FAIL = 101;
}
