/*
 * Converts strings to typed values. toInteger returns null for any unparsable input, null
 * included, and to calls a public static valueOf(String) whose return type is exactly the target
 * class.
 */
package cn.com.norvevia.phoneif.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ConvertUtils {
	
	public static Integer toInteger(String string) {
		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException nfe) {
			return null;
		}
	}
	public static <T> T to(Class<T> clz, String string) {
		try {
			Method method = clz.getMethod("valueOf", String.class);
			if(Modifier.isStatic(method.getModifiers()) && method.getReturnType() == clz) {
				@SuppressWarnings("unchecked")//在已经判断出类型后，不再显示警告信息
				T result = (T)method.invoke(null, string);
				return result;
			}
		} catch (NoSuchMethodException e) {
			// 忽略，继续按字符串处理
		} catch (IllegalArgumentException e) {
			// 忽略，继续按字符串处理
		} catch (IllegalAccessException e) {
			// 忽略，继续按字符串处理
		} catch (InvocationTargetException e) {
			// 忽略，继续按字符串处理
		}
		// This fallback runs when valueOf is missing or fails: to(Integer.class, "x") gives null,
		// while to(Object.class, "x") returns the string itself.
		if(clz.isAssignableFrom(String.class)) {
			@SuppressWarnings("unchecked")
			T result = (T)string;
			return result;
		}
		return null;
	}
}
