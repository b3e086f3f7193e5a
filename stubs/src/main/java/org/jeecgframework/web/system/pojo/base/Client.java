/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.pojo.base;

import java.util.Date;

/**
 * A signed-in client: its user and when it signed in.
 */
public class Client {
	private Date logindatetime;
	private TSUser user;

	public Date getLogindatetime() {
		return logindatetime;
	}
	public void setLogindatetime(Date logindatetime) {
		this.logindatetime = logindatetime;
	}
	public TSUser getUser() {
		return user;
	}
	public void setUser(TSUser user) {
		this.user = user;
	}
}
