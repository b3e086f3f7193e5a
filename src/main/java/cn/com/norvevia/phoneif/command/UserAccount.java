package cn.com.norvevia.phoneif.command;

/**
 * The phone user of a request: sign-in name and password, the ticket handed out at login, and the
 * user's id and name once signed in. method carries a function type for FuncController.
 */
public class UserAccount {
	private String userName;
	private String password;
	private String method;
	private String ticket;
	private Integer userID;
	private String employName;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public Integer getUserID() {
		return userID;
	}
	public void setUserID(Integer userID) {
		this.userID = userID;
	}
	public String getEmployName() {
		return employName;
	}
	public void setEmployName(String employName) {
		this.employName = employName;
	}
}
