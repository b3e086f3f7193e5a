package cn.com.norvevia.phoneif.command.vo;

import cn.com.norvevia.phoneif.command.Head;

/**
 * Answer of a phone method: the head with code and message, and the data sent back.
 */
public class ResponseBean {
	private Head head;
	private Object businessObject;

	public Head getHead() {
		return head;
	}
	public void setHead(Head head) {
		this.head = head;
	}
	public Object getBusinessObject() {
		return businessObject;
	}
	public void setBusinessObject(Object businessObject) {
		this.businessObject = businessObject;
	}
}
