package cn.com.norvevia.phoneif.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.jeecgframework.core.common.entity.IdEntity;

/**
 * A row of the platform's type table: a function type (typecode) of the phone screens and the
 * type group it belongs to.
 */
@Entity
@Table(name = "T_S_TYPE")
public class PhoneTypeEntity extends IdEntity {
	private String typecode;//类型编码
	private String typename;//类型名称
	private Integer typegroupid;//类型分组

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
	@Column(name = "TYPEGROUPID", columnDefinition = "bigint")
	public Integer getTypegroupid() {
		return typegroupid;
	}
	public void setTypegroupid(Integer typegroupid) {
		this.typegroupid = typegroupid;
	}
}
