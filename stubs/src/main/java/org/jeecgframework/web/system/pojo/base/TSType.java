/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.pojo.base;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.jeecgframework.core.common.entity.IdEntity;

/**
 * One type (dictionary entry) of a type group.
 */
@Entity
@Table(name = "T_S_TYPE")
public class TSType extends IdEntity {
	private String typecode;
	private String typename;

	@Column(name = "TYPECODE", length = 50)
	public String getTypecode() {
		return typecode;
	}
	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}
	@Column(name = "TYPENAME", length = 50)
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
}
