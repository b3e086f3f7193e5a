/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.pojo.base;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.jeecgframework.core.common.entity.IdEntity;

/**
 * A group of types, found by its code.
 */
@Entity
@Table(name = "T_S_TYPEGROUP")
public class TSTypegroup extends IdEntity {
	private String typegroupcode;
	private String typegroupname;
	private List<TSType> TSTypes = new ArrayList<TSType>();

	@Column(name = "TYPEGROUPCODE", length = 50)
	public String getTypegroupcode() {
		return typegroupcode;
	}
	public void setTypegroupcode(String typegroupcode) {
		this.typegroupcode = typegroupcode;
	}
	@Column(name = "TYPEGROUPNAME", length = 50)
	public String getTypegroupname() {
		return typegroupname;
	}
	public void setTypegroupname(String typegroupname) {
		this.typegroupname = typegroupname;
	}
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "TYPEGROUPID", columnDefinition = "bigint")
	public List<TSType> getTSTypes() {
		return TSTypes;
	}
	public void setTSTypes(List<TSType> TSTypes) {
		this.TSTypes = TSTypes;
	}
}
