package cn.com.norvevia.phoneif.command.vo;

/**
 * What CentreAction reads from a commands request: the commands' ticket and user, the first
 * command's type, seq and priority, and its payload's param and action.
 */
public class RequestParamWrap {
	private String ticket;
	private String user;
	private String commandType;
	private long seq;
	private String priority;
	private String param;
	private String action;

	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getCommandType() {
		return commandType;
	}
	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}
	public long getSeq() {
		return seq;
	}
	public void setSeq(long seq) {
		this.seq = seq;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
}
