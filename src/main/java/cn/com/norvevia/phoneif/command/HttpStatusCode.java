/*
 * Defines numeric result codes and maps each one to a Chinese message. Codes 1001 to 1013 name
 * request-validation, JSON, I/O, class-lookup and reflection failures. The map is filled once in
 * the static initializer and afterwards is only read, through getMessage.
 */
package cn.com.norvevia.phoneif.command;

import java.util.HashMap;

/**
 * 名称：HttpStatusCode.java
 * 描述：状态码
 */

public class HttpStatusCode {

	// 处理成功
	public static final int SERVER_OP_SUCCESS = 100;

	// 404
	public static final int NOT_FOUNT = 404;

	// 500
	public static final int SERVER_ERROR = 500;

	// 请求参数不能为空
	public static final int REQUEST_PARAMS_MUST_NOT_NULL = 1001;

	// 调用方法不能为空
	public static final int INVOK_MENTHOD_MUST_NOT_NULL = 1002;

	// 类名称不能为空
	public static final int CLASSNAME_MUST_NOT_NULL = 1003;

	// JSON对象转换异常
	public static final int JSON_MAPPING_EXCEPTION = 1004;

	// JSON解析转换异常
	public static final int JSON_PARSE_EXCEPTION = 1005;

	// IO异常
	public static final int IO_EXCEPTION = 1006;

	// 类实例查找异常
	public static final int CLASS_NOT_FOUND_EXCEPTION = 1007;

	// 对象实例化异常
	public static final int INSTANTIATION_EXCEPTION = 1008;

	// 非法访问异常
	public static final int ILLEGAL_ACCESS_EXCEPTION = 1009;

	// 没有找到调用的方法
	public static final int NO_SUCH_METHOD_EXCEPTION = 1010;

	// 非法参数
	public static final int ILLEGAL_ARGUMENT_EXCEPTION = 1011;

	// 调用目标方法异常
	public static final int INVOCATION_TARGET_EXCEPTION = 1012;
	
	//方法参数不能为空
	public static final int INVOK_MENTHOD_ARGUMENT_MUST_NOT_NULL = 1013;
	
	/**
	 * Holds a message for each of the sixteen constants above. The map is unsynchronized, but it
	 * is written only during class initialization.
	 */
	private static HashMap<Integer, String> map = new HashMap<Integer, String>();

	static {

		map.put(SERVER_OP_SUCCESS, "服务端处理成功!");

		map.put(NOT_FOUNT, "未找到相应资源");

		map.put(SERVER_ERROR, "服务端内部错误");
		
		map.put(REQUEST_PARAMS_MUST_NOT_NULL, "请求参数不能为空");

		map.put(INVOK_MENTHOD_MUST_NOT_NULL, "调用方法不能为空");
		
		map.put(INVOK_MENTHOD_ARGUMENT_MUST_NOT_NULL, "参数不能为空");

		map.put(CLASSNAME_MUST_NOT_NULL, "类名称不能为空");

		map.put(JSON_MAPPING_EXCEPTION, "JSON对象转换异常");

		map.put(JSON_PARSE_EXCEPTION, "JSON解析转换异常");

		map.put(IO_EXCEPTION, "程序I/O异常");

		map.put(CLASS_NOT_FOUND_EXCEPTION, "未找到对应的处理类");
		
		map.put(INSTANTIATION_EXCEPTION, "对象实例化异常");

		map.put(ILLEGAL_ACCESS_EXCEPTION, "非法访问异常");

		map.put(NO_SUCH_METHOD_EXCEPTION, "调用方法不存在");

		map.put(ILLEGAL_ARGUMENT_EXCEPTION, "非法参数");

		map.put(INVOCATION_TARGET_EXCEPTION, "调用目标方法异常");
	}

	/**
	 * 获取指定状态码对应的描述信息
	 * @param code
	 * @return
	 */
	public static String getMessage(int code) {
		// The code is boxed to Integer for the lookup; any value without an entry, for example
		// 200, returns null rather than a default message.
		return map.get(code);
	}

}
