/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.pojo.base;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.jeecgframework.core.common.entity.IdEntity;

/**
 * One line of the platform's operation log.
 */
@Entity
@Table(name = "T_S_LOG")
public class TSLog extends IdEntity {
	private String logcontent;
	private Short operatetype;
	private Short loglevel;
	private Date operatetime;

	@Column(name = "LOGCONTENT", length = 2000)
	public String getLogcontent() {
		return logcontent;
	}
	public void setLogcontent(String logcontent) {
		this.logcontent = logcontent;
	}
	@Column(name = "OPERATETYPE")
	public Short getOperatetype() {
		return operatetype;
	}
	public void setOperatetype(Short operatetype) {
		this.operatetype = operatetype;
	}
	@Column(name = "LOGLEVEL")
	public Short getLoglevel() {
		return loglevel;
	}
	public void setLoglevel(Short loglevel) {
		this.loglevel = loglevel;
	}
	@Column(name = "OPERATETIME")
	public Date getOperatetime() {
		return operatetime;
	}
	public void setOperatetime(Date operatetime) {
		this.operatetime = operatetime;
	}
}
