/*
 * Reads and writes bean-style properties of an object by reflection, matching names without regard
 * to case. The first call for a class scans its public instance methods once and pairs getters and
 * setters into descriptors keyed by lowercased name. That map is cached for the runtime class, and
 * later gets, sets, listings and type lookups read it. A missing descriptor or accessor throws
 * NoSuchMethodException, while the Safely variants log and return null or false.
 */
package cn.com.norvevia.phoneif.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class PropertyUtils {
	/**
	 * Every lowercasing here uses this fixed locale, so keys built at scan time and at lookup time
	 * match whatever the JVM default locale is.
	 */
	private static Locale defaultLocale = Locale.ENGLISH;
	private static Logger logger = Logger.getLogger(PropertyUtils.class);
	/**
	 * Holds one descriptor map per runtime class, filled lazily and never removed; a subclass gets
	 * its own entry.
	 */
	private static Map<Class<?>, Map<String, PropertyDescriptor>> beanPropertiesMap = new ConcurrentHashMap<Class<?>, Map<String, PropertyDescriptor>>();
	/**
	 * Holds the accessor pair for one property; propertyName is the lowercased key, and baseClass
	 * appears only in log text.
	 */
	static class PropertyDescriptor {
		private final String propertyName;
		private final Class<?> baseClass;
		private Method getter;
		private Method setter;
		private Class<?> propertyType;

		public PropertyDescriptor(String name, Class<?> baseClass) {
			this.propertyName = name;
			this.baseClass = baseClass;
		}

		public String getPropertyName() {
			return propertyName;
		}

		/**
		 * @return the getter
		 */
		public Method getGetter() {
			return getter;
		}

		/**
		 * @param getter
		 *            the getter to set
		 */
		public void setGetter(Method getter) {
			// The first getter registered wins, and a later one with the same key, such as isFoo
			// after getFoo, is only logged; which comes first follows the unspecified order of
			// Class.getMethods.
			if (this.getter != null) {
				logger.warn("duplicated getter for " + baseClass.getCanonicalName() + "." + propertyName);
			} else {
				this.getter = getter;
				logger.debug("set getter for " + baseClass.getCanonicalName() + "." + propertyName + " to " + getter.toGenericString());
			}
		}

		/**
		 * @return the setter
		 */
		public Method getSetter() {
			return setter;
		}

		/**
		 * @param setter
		 *            the setter to set
		 */
		public void setSetter(Method setter) {
			if (this.setter != null) {
				logger.warn("duplicated setter for " + baseClass.getCanonicalName() + "." + propertyName);
			} else {
				this.setter = setter;
				logger.debug("set setter for " + baseClass.getCanonicalName() + "." + propertyName + " to " + setter.toGenericString());
			}
		}

		/**
		 * @return the propertyType
		 */
		public Class<?> getPropertyType() {
			return propertyType;
		}

		/**
		 * @param propertyType
		 *            the propertyType to set
		 */
		public void setPropertyType(Class<?> propertyType) {
			this.propertyType = propertyType;
		}

	}
	private static Map<String, PropertyDescriptor> initAndGetBeanPropsMap(Object bean) {
		Class<?> beanClass = bean.getClass();
		Map<String, PropertyDescriptor> propsMap = beanPropertiesMap.get(beanClass);
		if (propsMap == null) {
			Map<String, PropertyDescriptor> tmpPropsMap = parseProperties(bean);
			// The scan runs outside the lock, so two threads may both parse a new class, but the
			// recheck stores only the first result and both return that stored map; bean must be
			// non-null.
			synchronized (beanPropertiesMap) {
				propsMap = beanPropertiesMap.get(beanClass);
				if (propsMap == null) {
					beanPropertiesMap.put(beanClass, tmpPropsMap);
					propsMap = tmpPropsMap;
				}
			}
		}
		return propsMap;
	}

	public static Object getProperty(Object bean, String property) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		Map<String, PropertyDescriptor> propsMap = initAndGetBeanPropsMap(bean);
		// The name is lowercased before lookup, so "UserName", "username" and "USERNAME" all reach
		// the descriptor built from getUserName.
		PropertyDescriptor pd = propsMap.get(property.toLowerCase(defaultLocale));
		if (pd == null) {
			String detailedErrorMsg = "No property found for " + property + " in class: " + bean.getClass();
			logger.error(detailedErrorMsg);
			throw new NoSuchMethodException(detailedErrorMsg);
		}
		Method method = pd.getGetter();
		if (null == method) {
			String detailedErrorMsg = "No proper getter found for " + property + " in class: " + bean.getClass();
			logger.error(detailedErrorMsg);
			throw new NoSuchMethodException(detailedErrorMsg);
		}
		logger.debug("Property method " + method.toGenericString() + " found for " + property);
		Object ret;
		// The flag lets the finally block log only when invoke threw, and the exception still
		// reaches the caller; a getter's own failure arrives wrapped in InvocationTargetException.
		boolean invokeSucc = false;
		try {
			ret = method.invoke(bean);
			invokeSucc = true;
		} finally {
			if (!invokeSucc)
				logger.error("Exception Raise in property getter call. " + method.toGenericString());
		}
		return ret;
	}

	/**
	 * A null result means either a failed lookup or a getter that returned null.
	 * IllegalArgumentException is unchecked and is not caught here.
	 */
	public static Object getPropertySafely(Object bean, String property) {
		try {
			return getProperty(bean, property);
		} catch (NoSuchMethodException e) {
			logger.warn("", e);
		} catch (IllegalAccessException e) {
			logger.warn("", e);
		} catch (InvocationTargetException e) {
			logger.warn("", e);
		} catch (NoSuchMethodError e) {
			logger.warn("fetch non-existed property " + property);
		}
		return null;
	}

	/**
	 * The value goes straight to Method.invoke, so a value of the wrong type, or null for a
	 * primitive parameter, ends in IllegalArgumentException.
	 */
	public static void setProperty(Object bean, String property, Object value) throws NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		Map<String, PropertyDescriptor> propsMap = initAndGetBeanPropsMap(bean);
		PropertyDescriptor pd = propsMap.get(property.toLowerCase(defaultLocale));
		if (pd == null) {
			String detailedErrorMsg = "No property found for " + property + " in class: " + bean.getClass();
			logger.error(detailedErrorMsg);
			throw new NoSuchMethodException(detailedErrorMsg);
		}
		Method setter = pd.getSetter();
		if (null == setter) {
			String detailedErrorMsg = "No proper setter found for " + property + " in class: " + bean.getClass();
			logger.error(detailedErrorMsg);
			throw new NoSuchMethodException(detailedErrorMsg);
		}
		boolean success = false;
		try {
			setter.invoke(bean, value);
			success = true;
		} finally {
			if (!success)
				logger.error("Exception raised in property setter call" + setter.toGenericString());
		}
	}

	public static boolean setPropertySafely(Object bean, String property, Object value) {
		boolean success = false;
		try {
			setProperty(bean, property, value);
			success = true;
		} catch (NoSuchMethodException e) {
			logger.warn("", e);
		} catch (IllegalAccessException e) {
			logger.warn("", e);
		} catch (InvocationTargetException e) {
			logger.warn("", e);
		}
		return success;
	}

	/**
	 * Names come out lowercased and in no fixed order, including names seen only in setters.
	 * Because remove is refused, the shared cached map cannot be changed through the iterator.
	 */
	public static Iterator<String> getProperties(Object bean) {
		final Map<String, PropertyDescriptor> propsMap = initAndGetBeanPropsMap(bean);
		return new Iterator<String>() {
			private final Iterator<Map.Entry<String, PropertyDescriptor>> it = propsMap.entrySet().iterator();

			public boolean hasNext() {
				return it.hasNext();
			}

			public String next() {
				return it.next().getValue().getPropertyName();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
	
	public static Class<?> getPropertyType(Object bean, String property) {
		Map<String, PropertyDescriptor> propsMap = initAndGetBeanPropsMap(bean);
		property = property.toLowerCase(defaultLocale);
		PropertyDescriptor pd = propsMap.get(property);
		return pd == null ? null : pd.getPropertyType();
	}

	/**
	 * Each qualifying method creates or updates the descriptor for its key. The descriptor is
	 * stored before any type check, so a rejected setter still leaves an entry.
	 */
	private static Map<String, PropertyDescriptor> parseProperties(Object bean) {
		Method[] methods = bean.getClass().getMethods();
		Map<String, PropertyDescriptor> propertyMap = new HashMap<String, PropertyDescriptor>();
		for (Method method : methods) {
			String propertyName;
			// static 或是非 public 的方法都不进行处理
			int modifiers = method.getModifiers();
			if (Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers))
				continue;
			// A getter must be public, non-static, take no parameters, return non-void, and start
			// with get, or with is or has when returning boolean or Boolean; isReady() returning
			// boolean yields "ready", but returning String yields nothing.
			if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class && (null != (propertyName = splitPropertyName(method.getName(), isMethodBooleanReturn(method))))) {
				propertyName = propertyName.toLowerCase(defaultLocale);
				if ("class".equals(propertyName)) {
					// 过滤掉java基类本身的class属性
					continue;
				}
				PropertyDescriptor pd = propertyMap.get(propertyName);
				if (pd == null) {
					pd = new PropertyDescriptor(propertyName, bean.getClass());
					propertyMap.put(propertyName, pd);
				}
				pd.setGetter(method);
				pd.setPropertyType(method.getReturnType());
			} else if (method.getParameterTypes().length == 1 && method.getReturnType() == void.class && method.getName().startsWith("set")) {
				// Everything after the three-letter prefix becomes the key, so setUserName maps to
				// "username".
				String setterPropertyName = method.getName().substring(3).toLowerCase(defaultLocale);
				PropertyDescriptor pd = propertyMap.get(setterPropertyName);
				if (pd == null) {
					pd = new PropertyDescriptor(setterPropertyName, bean.getClass());
					propertyMap.put(setterPropertyName, pd);
				}
				Class<?> propertyType;
				// When the setter is met before its getter, the type comes from scanning the
				// getters directly. When no getter exists, the type stays null and the missing
				// type is logged.
				if (null == (propertyType = pd.getPropertyType())) {
					propertyType = findPropertyType(bean, setterPropertyName);
					pd.setPropertyType(propertyType);
				}
				if (null == propertyType) {
					logger.error("no proper property type find for " + setterPropertyName);
				}
				// The comparison is exact, so setAge(int) next to an Integer getAge() is not
				// registered, and a setter with no getter never matches the null type.
				if (method.getParameterTypes()[0] == propertyType) { // 属性的setter参数需要和getter的返回类型一致，不然先不设置
					pd.setSetter(method);
				}
			}
		}
		return propertyMap;
	}

	/**
	 * Uses the getter rule of parseProperties but compares names ignoring case, and returns the
	 * return type of the first match in getMethods order, or null.
	 */
	private static Class<?> findPropertyType(Object bean, String propertyName) {
		Method[] methods = bean.getClass().getMethods();
		for (Method method : methods) {
			// static 或是非 public 的方法都不进行处理
			int modifiers = method.getModifiers();
			if (Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers))
				continue;
			String tempPropName;
			if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class && (null != (tempPropName = splitPropertyName(method.getName(), isMethodBooleanReturn(method))))) {
				if (propertyName.equalsIgnoreCase(tempPropName)) {
					return method.getReturnType();
				}
			}
		}
		return null;
	}

	/**
	 * 根据给定的方法，返回该方法是否是返回 boolean/Boolean 类型的方法
	 * 
	 * @param method
	 * @return 如果返回值类型为 boolean/Boolean 则返回 true， 否则 false
	 */
	private static boolean isMethodBooleanReturn(Method method) {
		return method.getReturnType() == Boolean.class || method.getReturnType() == boolean.class;
	}

	/**
	 * Strips two letters for an is prefix and three for get or has; a method named just get yields
	 * an empty name.
	 */
	private static String splitPropertyName(final String methodName, final boolean isBooleanReturn) {
		return ((methodName.startsWith("get") || (isBooleanReturn && (methodName.startsWith("is") || methodName.startsWith("has"))))) ? methodName
				.substring(methodName.startsWith("is") ? 2 : 3) : null;
	}
}
