/*
 * CommandBuilder.parseCommands fills this holder from XML, and CommandLayerTest reads the user,
 * the ticket and the first Command back from it.
 */
package cn.com.norvevia.phoneif.command.xmlbuilder;

import java.util.List;

/**
 * A parsed commands element: its attributes (ver, count, user, ticket) and its commands.
 */
public class Commands {
	private Integer ver;
	private Integer count;
	private String user;
	private String ticket;
	private List<Command> commands;

	public Integer getVer() {
		return ver;
	}
	public void setVer(Integer ver) {
		this.ver = ver;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public List<Command> getCommands() {
		return commands;
	}
	public void setCommands(List<Command> commands) {
		this.commands = commands;
	}
	/**
	 * Prints only the user, the ticket and the commands list, which depends on each Command's own
	 * toString; ver and count are left out.
	 */
	public String toString() {
		return "Commands[user:" + user + ", ticket:" + ticket + "]" + commands;
	}
}
