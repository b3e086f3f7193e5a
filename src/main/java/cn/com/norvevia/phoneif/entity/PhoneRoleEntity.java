/*
 * Maps one row of t_phone_role in schema EISP, which pairs an integer role id with a menu item id
 * held as text. PhoneInterfaceTest fills this row by casting the newest menu item's numeric ID to
 * varchar.
 */
package cn.com.norvevia.phoneif.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a role to a phone menu item; pflag 1 marks a link saved from the rolefunctionsp list.
 */
@Entity
@Table(name = "t_phone_role", schema = "EISP")
public class PhoneRoleEntity {
	private Integer id;
	private Integer roleid;//角色
	/**
	 * This is a string column while PhoneMenuitemsEntity's id is an Integer, so any join between
	 * them has to convert one side.
	 */
	private String menuid;//手机菜单
	private Integer pflag;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	@Column(name = "ROLEID")
	public Integer getRoleid() {
		return roleid;
	}
	public void setRoleid(Integer roleid) {
		this.roleid = roleid;
	}
	@Column(name = "MENUID", length = 50)
	public String getMenuid() {
		return menuid;
	}
	public void setMenuid(String menuid) {
		this.menuid = menuid;
	}
	@Column(name = "PFLAG")
	public Integer getPflag() {
		return pflag;
	}
	public void setPflag(Integer pflag) {
		this.pflag = pflag;
	}
}
