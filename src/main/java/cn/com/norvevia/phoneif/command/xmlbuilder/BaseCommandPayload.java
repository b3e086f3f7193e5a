/*
 * Holds the payload fields of one command; CommandBuilder reads and writes them by property name,
 * so the accessors must keep the names action, responseTo, result, resultPush and extra.
 */
package cn.com.norvevia.phoneif.command.xmlbuilder;

public class BaseCommandPayload {
	//行为
	private ActionType action;
	//消息 序列号
	private Long responseTo;
	//响应消息
	private Integer result;
	//是否推送
	private Integer resultPush;
	//消息请求相关参数，或者返回结果
	private Object extra;

	
	public ActionType getAction() {
		return action;
	}
	public void setAction(ActionType action) {
		this.action = action;
	}
	public Long getResponseTo() {
		return responseTo;
	}
	public void setResponseTo(Long seqToProcess) {
		this.responseTo = seqToProcess;
	}
	public Object getExtra() {
		return extra;
	}
	/**
	 * extra carries the request param or the response extra; after parsing from XML it holds that
	 * element's text as a String.
	 */
	public void setExtra(Object parameter) {
		this.extra = parameter;
	}
	public Integer getResult() {
		return result;
	}
	public void setResult(Integer result) {
		this.result = result;
	}
	public Integer getResultPush() {
		return resultPush;
	}
	public void setResultPush(Integer resultPush) {
		this.resultPush = resultPush;
	}
	
	

}
