package cn.com.norvevia.phoneif.command;

/**
 * Head of a phone request or response: the method called ("bean:method") and the result code and
 * message.
 */
public class Head {
	private int code;
	private String message;
	private String method;

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
}
