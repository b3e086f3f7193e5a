/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.exception;

public class BusinessException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
