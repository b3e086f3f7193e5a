/*
 * Converts the JSON businessObject into a caller-chosen class, then lets that class post-process
 * the instance through its own fulFill method; head is carried alongside and not read here.
 */
package cn.com.norvevia.phoneif.command.vo;

import cn.com.norvevia.phoneif.command.Head;
import cn.com.norvevia.phoneif.command.JsonMapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;

public class RequestBean <T> {
	private Logger logger = Logger.getLogger(RequestBean.class);
	public JsonNode businessObject;
	public Head head;

	public T getBody(Class<T> entityClass) {
		// A null or empty node, or any conversion or invocation failure, yields null.
		if (businessObject != null && businessObject.size()>0) {
			try {
				T t = JsonMapper.node2pojo(businessObject, entityClass);
				try {
					// getDeclaredMethod with no parameter types finds only a no-argument fulFill
					// declared on entityClass itself, so an inherited one counts as missing.
					Method method = entityClass.getDeclaredMethod("fulFill");
					method.setAccessible(true);
					t =(T) method.invoke(t);		
				} catch (SecurityException e) {
					logger.error("Security in fulFill");
				} catch (NoSuchMethodException e) {
					logger.error("NoSuchMethod of fulFill.");
				}
				// When fulFill is absent, the converted instance is returned as it is.
				return t;
			} catch (JsonProcessingException e) {
				logger.error(businessObject.toString());
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InvocationTargetException ite) {
				ite.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
